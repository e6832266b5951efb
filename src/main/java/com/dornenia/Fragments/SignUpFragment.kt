/*
 * Shows a registration form, checks it on the device, sends it to the remote service, and returns
 * to UserScreenFragment when sign-up succeeds. onAttach stores the host Context. onViewCreated
 * casts that Context to IReplaceFragment, binds the views and routes both buttons to onClick. The
 * send button runs apiStart, which checks the spinner choice, the required fields and the password
 * match before it enqueues an IMangaService call built from RetrofitClient. The callback shows a
 * Toast and switches fragments only when the result string equals "true".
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
import android.widget.Spinner
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Interfaces.IReplaceFragment
import com.dornenia.Pojos.User.SignUpPojo.SignUpPojo
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignUpFragment : Fragment(), View.OnClickListener {
    lateinit var edt_username: EditText
    lateinit var edt_name: EditText
    lateinit var edt_surname: EditText
    lateinit var edt_password: EditText
    lateinit var edt_email: EditText
    lateinit var edt_answer: EditText
    lateinit var edt_passwordagain: EditText
    lateinit var spn_questions: Spinner
    lateinit var btn_send: Button
    lateinit var btn_back: ImageView
    lateinit var listener: IReplaceFragment
    /**
     * Set in onAttach and used for Toasts, the listener cast and the Glide load. Because it is
     * lateinit, reading it before attach throws.
     */
    lateinit var _context: Context
    lateinit var img : ImageView
    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sign_up, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must implement IReplaceFragment, or this cast throws ClassCastException when
        // the view is created.
        listener = _context as IReplaceFragment
        img =view.findViewById(R.id.gif2)
        edt_answer = view.findViewById(R.id.ftSignUp_edt_answer)
        edt_email = view.findViewById(R.id.ftSignUp_edt_email)
        edt_name = view.findViewById(R.id.ftSignUp_edt_name)
        edt_surname = view.findViewById(R.id.ftSignUp_edt_surname)
        edt_password = view.findViewById(R.id.ftSignUp_edt_password)
        edt_passwordagain = view.findViewById(R.id.ftSignUp_edt_againpassword)
        edt_username = view.findViewById(R.id.ftSignUp_edt_username)
        spn_questions = view.findViewById(R.id.ftSignUp_spn_questions)
        btn_send = view.findViewById(R.id.ftSignUp_btn_SignUp)
        btn_back = view.findViewById(R.id.ftSignUp_btn_back)
        btn_send.setOnClickListener(this)
        btn_back.setOnClickListener(this)


        GlideCentralPoint.gif(_context,img)
    }

    override fun onClick(v: View?) {
        // Both registered views arrive here. Any other id falls through the when and nothing
        // happens.
        when (v!!.id) {
            R.id.ftSignUp_btn_SignUp -> {
                apiStart()
            }
            R.id.ftSignUp_btn_back -> {
                listener.changeFragment(UserScreenFragment())
            }


        }
    }

    private fun apiStart() {
        // The spinner text is compared with the exact placeholder entry, so a real question must
        // be chosen before any other check runs.
        if (spn_questions.selectedItem.toString() == "Gizli Soru Seçiniz...") {
            Toast.makeText(_context, "Gizli Soru Seçiniz", Toast.LENGTH_SHORT).show()
        } else if (edt_username.text.toString() != "" && edt_password.text.toString() != ""
            && edt_name.text.toString() != "" && edt_surname.text.toString() != ""
            && edt_email.text.toString() != "" && edt_answer.text.toString() != ""
        ) {
            // A field that holds only whitespace passes the emptiness test above, because it is
            // compared only with the empty string.
            var psw = edt_password.text.toString()
            // The repeated password is compared with exact string equality.
            if (psw != edt_passwordagain.text.toString()) {
                Toast.makeText(
                    _context,
                    "Şifreler Uyuşmuyor!",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // A new service proxy is created from RetrofitClient.getClient() for each
                // submission.
                val apiService: IMangaService =
                    RetrofitClient.getClient().create(IMangaService::class.java)
                // getUyeOl takes positional strings, so their order matters. The first two come
                // from string resources. Then come the username, the same password twice, the
                // email, the question text exactly as the spinner shows it, the answer, the name
                // and the surname.
                val call = apiService.getUyeOl(
                    getString(R.string.username),
                    getString(R.string.password),
                    edt_username.text.toString(),
                    psw,
                    psw,
                    edt_email.text.toString(),
                    spn_questions.selectedItem.toString(),
                    edt_answer.text.toString(),
                    edt_name.text.toString(),
                    edt_surname.text.toString()
                )
                // enqueue runs the request off the calling thread. On Android, Retrofit delivers
                // the callbacks on the main thread, so Toasts can be shown from them.
                call.enqueue(object : Callback<SignUpPojo?> {
                    override fun onResponse(
                        call: Call<SignUpPojo?>,
                        response: Response<SignUpPojo?>
                    ) {
                        // body() is null for a non-2xx response, and in that case nothing is
                        // shown.
                        val data = response.body()
                        if (data != null) {
                            // Only the exact string "true" counts as success. Any other value is
                            // shown as it is, and a null result prints as "null".
                            if (data.getUyeOlResult == "true") {
                                Toast.makeText(
                                    _context,
                                    "Kayıt Başarılı !",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                                listener.changeFragment(UserScreenFragment())
                            } else {
                                Toast.makeText(
                                    _context,
                                    data.getUyeOlResult.toString() + "",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                    }

                    override fun onFailure(call: Call<SignUpPojo?>, t: Throwable) {}
                })
            }
        } else {
            // Reached when any of the six listed fields is empty. The repeated password is not in
            // that list, but an empty repeat still fails the equality check unless the password is
            // empty too.
            Toast.makeText(_context, "Boş Alanları Doldurunuz!", Toast.LENGTH_SHORT).show()
        }
    }

}
