/*
 * Shows a filter dialog whose choices are content type, series state, payment state, series type
 * and categories, and reports each choice to the host as soon as it is made, through the attached
 * context cast to ISelectedSeriType. The public selection fields are read when the view is built,
 * to tick the matching options. Picking a content type starts an asynchronous Retrofit request for
 * that type's categories, and the response fills the category spinner. A manga response also fills
 * the series-type spinner. onAttach must run before onViewCreated so the context can be cast, and
 * selectedCategoriesPosition must be set before any category response arrives.
 */
package com.dornenia.Fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.dornenia.Adapters.SA_CategorySpinner
import com.dornenia.Adapters.SA_SeriTypeSpinner
import com.dornenia.Interfaces.ISelectedSeriType
import com.dornenia.Pojos.news.AnimeCategoryPojo.AnimeCategoryPojo
import com.dornenia.Pojos.Manga.MangaCategoryPojo.MangaCategoryList
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient
import com.dornenia.Usefull.OwnCategoryClass

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FilterAlertFragment : DialogFragment() {
    lateinit var spinner: Spinner
    lateinit var lnrSeriType: LinearLayout
    lateinit var lnrSeriState: LinearLayout
    lateinit var lnrPaymentState: LinearLayout
    lateinit var spinner_seritype: Spinner
    lateinit var rdgroup_contentype: RadioGroup
    lateinit var rdgroup_state: RadioGroup
    lateinit var rdgroup_paymetState: RadioGroup
    lateinit var lnr: LinearLayout
    lateinit var btn_search: ImageView
    lateinit var btn_sifirla: Button
    lateinit var listenerSeriType: ISelectedSeriType
    /**
     * "Anime" ticks the anime option when the view is built; any other value, including the empty
     * default, ticks manga.
     */
    var selectedContentType = ""
    /**
     * "true" ticks ongoing, "false" ticks completed, and null or any other value ticks all; the
     * state group's listener keeps this field in step with the ticked option.
     */
    var selectedState: String? = null
    /**
     * Only the two literal strings below tick a specific option; the payment listener reports
     * changes to the host but never writes this field.
     */
    var selectedPaymentState = ""
    /**
     * Spinner position, not a series-type ID, so position 0 means the leading entry; it is
     * re-applied each time manga series types load.
     */
    var selectedTypePosition: Int? = null
    /**
     * Set in onAttach and used as the listener, as the adapter context and as the Toast context.
     */
    var _context: Context? = null
    /**
     * Shared with every category adapter; it is dereferenced with !!, so a null here throws once
     * any category response arrives.
     */
    var selectedCategoriesPosition: ArrayList<Int>? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_filter_alert, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        spinner = view.findViewById(R.id.ftFilter_Spinner)
        lnrSeriType = view.findViewById(R.id.ftFilter_layout_seritype)
        lnrSeriState = view.findViewById(R.id.ftFilter_lnr_seristate)
        lnrPaymentState = view.findViewById(R.id.ftFilter_lnr_statepayment)
        spinner_seritype = view.findViewById(R.id.ftFilter_SpinnerSeriType)
        rdgroup_contentype = view.findViewById(R.id.ftFilter_rdgroup_contentype)
        rdgroup_state = view.findViewById(R.id.ftFilter_rdgroup_state)
        rdgroup_paymetState = view.findViewById(R.id.ftFilter_rdgroup_statepayment)
        lnr = view.findViewById(R.id.ftFilter_linear)
        btn_search = view.findViewById(R.id.ftFilter_btn_search)
        // Throws ClassCastException if the host context does not implement ISelectedSeriType.
        listenerSeriType = _context as ISelectedSeriType
        // The state and payment checks run before their listeners are attached, so restoring the
        // saved choice reports nothing to the host.
        if (selectedState.equals("true")) rdgroup_state.check(R.id.ftFilter_rd_ongoing) else if (selectedState.equals("false")) rdgroup_state.check(R.id.ftFilter_rd_completed) else rdgroup_state.check(R.id.ftFilter_rd_all)
        if (selectedPaymentState == "Ücretli") rdgroup_paymetState.check(R.id.ftFilter_rd_cost) else if (selectedPaymentState == "Ücretsiz") rdgroup_paymetState.check(
            R.id.ftFilter_rd_free
        ) else rdgroup_paymetState.check(R.id.ftFilter_rd_allPayment)
        // The "all" option reports null rather than a string, so the host receives no payment
        // filter.
        rdgroup_paymetState.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.ftFilter_rd_allPayment -> listenerSeriType.selectedPaymentState(null)
                    R.id.ftFilter_rd_cost -> listenerSeriType.selectedPaymentState("Ücretli")
                    R.id.ftFilter_rd_free -> listenerSeriType.selectedPaymentState("Ücretsiz")
                }
            }
        })
        rdgroup_contentype.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.ftFilter_rd_anime -> {
                        // Series type, state and payment rows apply only to manga, so they are
                        // hidden and the host's series state is cleared.
                        lnrSeriType.visibility = View.GONE
                        lnrSeriState.visibility = View.GONE
                        lnrPaymentState.visibility = View.GONE
                        listenerSeriType.selectedSeriState(null)
                        selectedContentType = "Anime"
                        listenerSeriType.selectedContentType(selectedContentType)
                        getCategoriesForAnime()
                    }
                    R.id.ftFilter_rd_manga -> {
                        lnrSeriType.visibility = View.VISIBLE
                        lnrSeriState.visibility = View.VISIBLE
                        lnrPaymentState.visibility = View.VISIBLE
                        // The state shown ticked is sent again, as switching to anime cleared it.
                        listenerSeriType.selectedSeriState(selectedState)
                        selectedContentType = "Manga"
                        listenerSeriType.selectedContentType(selectedContentType)
                        getCategoriesForManga()
                    }
                }
            }
        })
        // The listener is already attached, so this initial check also loads the categories.
        if (selectedContentType == "Anime") {
            rdgroup_contentype.check(R.id.ftFilter_rd_anime)
        } else {
            rdgroup_contentype.check(R.id.ftFilter_rd_manga)
        }
        // Attached after the content-type check, so at open the manga branch has already sent
        // selectedState; from here on each change updates both the host and the field.
        rdgroup_state.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.ftFilter_rd_ongoing -> {
                        listenerSeriType.selectedSeriState("true")
                        selectedState = "true"
                    }
                    R.id.ftFilter_rd_completed -> {
                        listenerSeriType.selectedSeriState("false")
                        selectedState = "false"
                    }
                    R.id.ftFilter_rd_all -> {
                        listenerSeriType.selectedSeriState(null)
                        selectedState = null
                    }
                }
            }
        })
        // Every choice has already reached the host, so searching only closes the dialog.
        btn_search.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Android calls this before onViewCreated, so _context is set before the cast there.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
    }

    /**
     * Sends the username and password from string resources, then handles the reply in the
     * callbacks; each content-type switch to manga issues a fresh request.
     */
    fun getCategoriesForManga() {
        val client = RetrofitClient.getClient()
        val service = client.create(IMangaService::class.java)
        val usernma = getString(R.string.username)
        val password = getString(R.string.password)
        service.getMangaCategoryList(usernma, password).enqueue(object : Callback<MangaCategoryList?> {
            override fun onFailure(call: Call<MangaCategoryList?>, t: Throwable) {
                // On failure both spinners keep whatever adapters they already had.
                Toast.makeText(_context, "Beklenmeyen bir hata meydana geldi.S4", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<MangaCategoryList?>, response: Response<MangaCategoryList?>) {
                // A null body or a null result list leaves every spinner unchanged, without any
                // message.
                if (response.body()?.newCategoryListResult != null) {
                    val ownCategoryClasses = ArrayList<OwnCategoryClass>()
                    // Only ID and name are copied, so the category adapter sees the same shape for
                    // anime and manga.
                    for (categoryModel in response.body()!!.newCategoryListResult.CategoryModel) {
                        val ownCategoryClass = OwnCategoryClass()
                        ownCategoryClass.categoryID = categoryModel.CategoryID
                        ownCategoryClass.categoryName = categoryModel.CategoryName
                        ownCategoryClasses.add(ownCategoryClass)
                    }
                    addCategoryRecycler(ownCategoryClasses)
                    val adapterSeriType = SA_SeriTypeSpinner(_context!!, response.body()!!.newCategoryListResult.SeriTurModel)
                    spinner_seritype.setAdapter(adapterSeriType)
                    // The saved position is applied right after the adapter is set and before the
                    // selection listener is attached.
                    if (selectedTypePosition != null) {
                        spinner_seritype.setSelection(selectedTypePosition!!)
                    }
                    // Each manga response replaces this listener, and the listener reads
                    // series-type IDs from the response it was created with.
                    spinner_seritype.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            selectedTypePosition = position
                            // Position 0 is the spinner's leading entry ("all types"), reported as
                            // -1; series types start at 1.
                            if (position != 0) {
                                // The model list is offset by one from the spinner, so position 3
                                // reads SeriTurModel[2].
                                listenerSeriType.selectedSeriType(
                                    response.body()!!.newCategoryListResult.SeriTurModel[position - 1].SeriTurID,
                                    selectedTypePosition!!
                                )
                            } else
                                listenerSeriType.selectedSeriType(-1, 0)
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                }
            }
        })
    }

    /**
     * The series-type spinner is not touched here, because its row is hidden while anime is
     * selected.
     */
    fun getCategoriesForAnime() {
        val client = RetrofitClient.getClient()
        val service = client.create(IMangaService::class.java)
        val usernma = getString(R.string.username)
        val password = getString(R.string.password)
        service.getAnimeCategoryList(usernma, password).enqueue(object : Callback<AnimeCategoryPojo?> {
            override fun onFailure(call: Call<AnimeCategoryPojo?>, t: Throwable) {
                // Same handling as the manga failure, with a different code suffix in the message.
                Toast.makeText(_context, "Beklenmeyen bir hata meydana geldi.S5", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(
                call: Call<AnimeCategoryPojo?>,
                response: Response<AnimeCategoryPojo?>
            ) {
                // Same guard as the manga path: a missing result changes nothing.
                if (response.body()?.getAnimeKategoriListResult != null) {
                    val ownCategoryClasses = ArrayList<OwnCategoryClass>()
                    for (getAnimeKategoriList in response.body()!!.getAnimeKategoriListResult) {
                        val ownCategoryClass = OwnCategoryClass()
                        ownCategoryClass.categoryID = getAnimeKategoriList.KategoriID
                        ownCategoryClass.categoryName = getAnimeKategoriList.KategoriAdi
                        ownCategoryClasses.add(ownCategoryClass)
                    }
                    addCategoryRecycler(ownCategoryClasses)
                }
            }
        })
    }


    /**
     * Each call builds a new adapter and replaces the previous category list on the spinner.
     */
    fun addCategoryRecycler(categoryList: ArrayList<OwnCategoryClass>) {
        // The same selection list is handed to every new adapter; the host clears it when the
        // content type switches.
        val adapter = SA_CategorySpinner(_context!!, categoryList, selectedCategoriesPosition!!)
        spinner.adapter = adapter
    }
}
