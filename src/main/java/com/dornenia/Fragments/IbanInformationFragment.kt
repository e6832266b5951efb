/*
 * Shows bank transfer (IBAN) payment details loaded from the service. On view creation the
 * fragment binds its views and sends one asynchronous request. When the reply arrives, its body
 * fills several views: a spinner of bank accounts, a note text, a question-and-answer dialog
 * button, a copy-to-clipboard button and a recycler list. Choosing a spinner entry writes that
 * account's bank name, IBAN and holder name into the text views, and the copy button reads the
 * IBAN text view.
 */
package com.dornenia.Fragments

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Adapters.RA_HavaleList
import com.dornenia.Adapters.SA_IbanOptions
import com.dornenia.Pojos.ForPayments.IbanPaymentOptionsPojo.PaymentOptionsPojo
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IbanInformationFragment : Fragment() {

    /**
     * These lateinit views are assigned only in onViewCreated, and every response callback writes
     * to them, so reading one earlier throws an uninitialized-property error.
     */
    lateinit var recyclerView : RecyclerView
    lateinit var txt_adsoyad : TextView
    lateinit var txt_not : TextView
    lateinit var txt_iban : TextView
    lateinit var txt_banka : TextView
    lateinit var img_copy : ImageView
    lateinit var img_sss : Button
    lateinit var spinner : Spinner
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_iban_information, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.ftiban_recyclerView)
        txt_adsoyad = view.findViewById(R.id.ftIban_txt_adsoyad)
        txt_not = view.findViewById(R.id.ftIban_txt_not)
        txt_iban = view.findViewById(R.id.ftIban_txt_iban)
        txt_banka =view.findViewById(R.id.ftIban_txt_banka)
        img_copy =view.findViewById(R.id.ftIban_img_copy)
        img_sss = view.findViewById(R.id.ftIban_img_sss)
        spinner = view.findViewById(R.id.ftIban_spinner)
        // The request starts only after all views are bound, because the callbacks below use these
        // fields.
        apiStart()

    }

    /**
     * Builds the service proxy, reads the credentials from string resources and enqueues the call.
     * On Android, Retrofit delivers the callbacks on the main thread, so they may touch views
     * directly.
     */
    private fun apiStart() {
        val mService = RetrofitClient.getClient().create(IMangaService::class.java)
        val username = getString(R.string.username)
        val password = getString(R.string.password)

        mService.getHavaleInformation(username,password).enqueue(object : Callback<PaymentOptionsPojo>{
            override fun onResponse(
                call: Call<PaymentOptionsPojo>,
                response: Response<PaymentOptionsPojo>
            ) {
                // A reply that comes after the user has left finds no context: it is dropped.
                if (!isAdded) return
                // Retrofit returns a null body for a non-success status or an empty reply. Here
                // only a toast shows and no view is filled.
                if(response.body() == null)
                {
                    Toast.makeText(context,"Boş",Toast.LENGTH_SHORT).show()
                }
                else {
                    // The selection handler below maps spinner position p to list index p - 1. It
                    // therefore assumes that the adapter's row 0 is not an item from this list.
                    val spinnerAdapter = SA_IbanOptions(
                        context!!,
                        response.body()!!.vipHavaleBilgisiResult.bankaBilgileriModel
                    )
                    spinner.adapter = spinnerAdapter

                    txt_not.setText(response.body()!!.vipHavaleBilgisiResult.aciklama)


                    // The listener is set after the adapter. A Spinner reports its initial
                    // selection of position 0 as well, and that case leaves the three text views
                    // as inflated.
                    spinner.onItemSelectedListener =
                        object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parent: AdapterView<*>?,
                                view: View?,
                                position: Int,
                                id: Long
                            ) {
                                // The first spinner entry is a placeholder, not a bank
                                if(position == 0)
                                {

                                }
                                else
                                {
                                    // For example, choosing position 2 reads
                                    // bankaBilgileriModel[1]. Each of the three lines calls
                                    // response.body() again on the same captured response.
                                    txt_banka.setText(response.body()!!.vipHavaleBilgisiResult.bankaBilgileriModel.get(position - 1).bankaAdi)
                                    txt_iban.setText(response.body()!!.vipHavaleBilgisiResult.bankaBilgileriModel.get(position - 1).iban)
                                    txt_adsoyad.setText(response.body()!!.vipHavaleBilgisiResult.bankaBilgileriModel.get(position - 1).adSoyad)

                                }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {

                            }
                        }
                    // Each click inflates a fresh alert view, so question rows from earlier clicks
                    // are never added twice. An empty soruCevapModel list shows a dialog with no
                    // rows.
                    img_sss.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(view: View?) {
                            val dialog = AlertDialog.Builder(context).create()
                            val inflater = LayoutInflater.from(context)
                            val alertView = inflater.inflate(R.layout.custom_alert_sss, null)
                            val alertLnr =alertView.findViewById<LinearLayout>(R.id.alert_lnr)

                            val vipHavaleBilgisiResult = response.body()!!.vipHavaleBilgisiResult

                            for(soruCevap in vipHavaleBilgisiResult.soruCevapModel)
                            {

                                // One params object is shared by both TextViews of the pair. Its
                                // margins are in pixels, not dp, so the spacing varies with screen
                                // density.
                                val params = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )

                                params.setMargins(15, 20, 15, 10)
                                params.gravity = Gravity.CENTER

                                val txtViewSoru = TextView(context)
                                txtViewSoru.textSize = 18f
                                txtViewSoru.text = "Soru: ${soruCevap.soru}"
                                txtViewSoru.layoutParams = params
                                txtViewSoru.setTextColor(context!!.resources.getColor(R.color.MainPageTopTextColor))

                                val txtViewCevap = TextView(context)
                                txtViewCevap.textSize = 12f
                                txtViewCevap.text = "Cevap: ${soruCevap.cevap}"
                                txtViewCevap.layoutParams = params
                                txtViewCevap.setTextColor(context!!.resources.getColor(R.color.MainPageTopTextColor))

                                alertLnr.addView(txtViewSoru)
                                alertLnr.addView(txtViewCevap)
                            }


                            dialog.setView(alertView)
                            dialog.show()

                        }

                    })



                    // The listener copies whatever the IBAN text view shows at click time. Before
                    // any bank is chosen, that is the inflated text, not an account number.
                    img_copy.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(view: View?) {
                            val clipboardManager = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clipData = ClipData.newPlainText("iban",txt_iban.text)
                            clipboardManager.setPrimaryClip(clipData)
                            Toast.makeText(context,"IBAN kopyalandı!",Toast.LENGTH_SHORT).show()
                        }
                    })

                    // The recycler adapter gets the whole response body, not only the bank list. A
                    // vertical linear layout manager stacks its rows top to bottom.
                    val adapter = RA_HavaleList(response.body()!!,context!!)
                    val layoutManager = LinearLayoutManager(context)
                    layoutManager.orientation = LinearLayoutManager.VERTICAL

                    recyclerView.adapter = adapter
                    recyclerView.layoutManager = layoutManager
                }

            }

            // On a transport failure only a toast shows and the views keep their inflated state.
            override fun onFailure(call: Call<PaymentOptionsPojo>, t: Throwable) {
                // The isAdded check skips the toast once the fragment has left its activity,
                // because context would then be null.
                if (isAdded) Toast.makeText(context, "Beklenmeyen bir hata meydana geldi.", Toast.LENGTH_SHORT).show()
            }

        })
    }

}
