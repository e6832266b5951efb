/*
 * Login screen that checks that both fields are filled in, sends the entered credentials to
 * IMangaService.getLogin together with two values from string resources, and on success saves the
 * returned account data through LoginSettings. Navigation to the user, sign-up and forgot-password
 * screens goes through the host activity, which is cast to IReplaceFragment. The lifecycle sets
 * the order: onAttach stores the context, and onViewCreated binds the views and registers the
 * click handler. Only after that can onClick reach apiStart, whose Retrofit callback finishes the
 * flow asynchronously.
 */
package com.dornenia.Fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.cunoraz.gifview.library.GifView
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Interfaces.IReplaceFragment
import com.dornenia.LoginSettings
import com.dornenia.Pojos.User.LoginPojo.LoginPojo
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient
import com.dornenia.SharedPrefenrencesManager
import com.dornenia.Usefull.ProgressBarManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class LoginFragment : Fragment(), View.OnClickListener {
    lateinit var txt_forgetPassword: TextView
    lateinit var txt_signUp: TextView
    lateinit var btn_back: ImageView
    lateinit var btn_login: Button
    lateinit var edt_password: EditText
    lateinit var edt_username: EditText
    /**
     * Set in onViewCreated by casting the host context, so a host that does not implement
     * IReplaceFragment makes that cast throw ClassCastException.
     */
    lateinit var listener: IReplaceFragment
    /**
     * Assigned in onAttach, which runs before onViewCreated, so every later method can read it.
     */
    lateinit var _context: Context
    lateinit var progressBarManager: ProgressBarManager
    lateinit var progressBar: ProgressBar
    lateinit var gif: GifView
    lateinit var gif2: ImageView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        progressBarManager = ProgressBarManager(_context)
        progressBar = v.findViewById(R.id.ftLogin_progressBar)
        // The bar is stored through a class-level property of ProgressBarManager, not on the
        // instance created just above, so it is shared by every ProgressBarManager.
        ProgressBarManager.progressBar = progressBar

        txt_forgetPassword = v.findViewById(R.id.ftLogin_txt_forgetPassword)
        edt_password = v.findViewById(R.id.ftLogin_edt_password)
        edt_username = v.findViewById(R.id.ftLogin_edt_username)
        btn_login = v.findViewById(R.id.ftLogin_btn_Login)
        btn_back = v.findViewById(R.id.ftLogin_btn_Back)
        txt_signUp = v.findViewById(R.id.ftLogin_txt_signUp)

        gif2=v.findViewById(R.id.gif2)
        listener=(_context as IReplaceFragment)

        btn_login.setOnClickListener(this)
        btn_back.setOnClickListener(this)
        txt_signUp.setOnClickListener(this)
        txt_forgetPassword.setOnClickListener(this)
        GlideCentralPoint.gif(_context, gif2)
    }

    override fun onClick(v: View?) {
        // The four views registered in onViewCreated are routed here; any other id matches no
        // branch and does nothing.
        when (v!!.id) {
            R.id.ftLogin_btn_Back -> {
                listener.changeFragment(UserScreenFragment())
            }
            R.id.ftLogin_btn_Login -> {
                disableAllView()
                // The spinner starts before validation, so apiStart must pause it on every exit
                // path.
                progressBarManager.play()
                apiStart()
            }
            R.id.ftLogin_txt_forgetPassword -> {
                listener.changeFragment(ForgetPasswordFragment())
            }
            R.id.ftLogin_txt_signUp -> {
                listener.changeFragment(SignUpFragment())
            }
        }
    }

    private fun apiStart() {
        // Username is checked before password, so when both are empty only one toast appears.
        // isEmpty tests length, so whitespace-only input passes.
        if (edt_username.text.isEmpty()) {
            Toast.makeText(_context, "Boş", Toast.LENGTH_SHORT).show()
            progressBarManager.pause()
            enableAllView()
            return
        }
        if (edt_password.text.isEmpty()) {
            Toast.makeText(_context, "Boş", Toast.LENGTH_SHORT).show()
            progressBarManager.pause()
            enableAllView()
            return
        }
        progressBarManager.play()
        val service = RetrofitClient.getClient().create(IMangaService::class.java)
        // The first two arguments come from string resources and the last two from the user's
        // input. enqueue runs the request off the main thread, and on Android Retrofit delivers
        // the callback on the main thread.
        service.getLogin(
            getString(R.string.username), getString(R.string.password),
            edt_username.text.toString(), edt_password.text.toString()
        )
            .enqueue(object : Callback<LoginPojo?> {
                // Handles network errors and, through onResponse, responses without a body. It
                // stops the spinner before returning.
                override fun onFailure(call: Call<LoginPojo?>, t: Throwable) {
                    Toast.makeText(
                        _context,
                        "Beklenmeyen bir hata meydana geldi.S4111",
                        Toast.LENGTH_SHORT
                    ).show()
                    progressBarManager.pause()
                    enableAllView()
                }

                override fun onResponse(
                    call: Call<LoginPojo?>,
                    response: Response<LoginPojo?>
                ) {
                    // body() is null for unsuccessful HTTP responses, so these are wrapped in
                    // HttpException and handled like a network failure.
                    if (response.body() == null) return onFailure(call, HttpException(response))

                    // Read before the branch; it can be null when the server sends no message.
                    val hataMesajı: String? =
                        response.body()?.getLoginResult?.HataMesajı
                    response.body()?.let {
                        if (it.getLoginResult.GirisDurumu) {
                            // The password saved is the one typed into the field, not one from the
                            // response. The display name joins member_Ad and member_Soyad with a
                            // space, for example "Ali" and "Kaya" becoming "Ali Kaya".
                            LoginSettings(_context).login(
                                it.getLoginResult.username,
                                edt_password.text.toString(),
                                it.getLoginResult.PremiumDurumu,
                                it.getLoginResult.PremiumBitisTarihi,
                                it.getLoginResult.email,
                                it.getLoginResult.token,
                                it.getLoginResult.member_Ad + " " + it.getLoginResult.member_Soyad,
                                it.getLoginResult.rozet,
                                it.getLoginResult.profileImage,
                                it.getLoginResult.OkunmamisMangaBildirimSayisi
                            )
                            // Navigation happens only if the saved login flag now reads true;
                            // otherwise the fragment stays on screen after a successful response.
                            if(SharedPrefenrencesManager().getPrefLogin(_context))
                                    listener.changeFragment(UserScreenFragment())
                        }
                        else {
                            // When GirisDurumu is false, the server's message is shown as a long
                            // toast.
                            if (hataMesajı != null) {
                                if (hataMesajı.contains("doğrulama"))
                                    Toast.makeText(
                                        _context,
                                        hataMesajı,
                                        Toast.LENGTH_LONG
                                    ).show()
                                else
                                    Toast.makeText(
                                        _context,
                                        hataMesajı,
                                        Toast.LENGTH_LONG
                                    ).show()
                            } else
                                Toast.makeText(
                                    _context,
                                    hataMesajı,
                                    Toast.LENGTH_LONG
                                ).show()
                        }
                        // Runs after both branches, including right after a fragment change has
                        // been requested.
                        enableAllView()
                        progressBarManager.pause()
                    }
                }
            })
    }

    fun disableAllView() {

    }
    fun enableAllView() {

    }
}
