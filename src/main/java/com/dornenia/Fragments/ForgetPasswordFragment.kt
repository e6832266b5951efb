/*
 * Lets a user reset a password by filling in a username, a secret answer and the new password
 * twice. onViewCreated looks up the views and sends clicks on the accept and back views to a
 * single onClick. Accept compares the two password entries locally, and only if they match does it
 * send all four field values to the reset endpoint through Retrofit. Back, and a successful reset,
 * both ask the host to show a new LoginFragment. The _context captured in onAttach is used for
 * that host cast, the gif and every toast, so it has to be set before onViewCreated runs.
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
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Interfaces.IReplaceFragment
import com.dornenia.Pojos.User.ResetPasswordPojo.ResetPasswordPojo
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgetPasswordFragment : Fragment() , View.OnClickListener {
    lateinit var _context: Context

    /**
     * Set in onViewCreated by casting the host context; the `as` cast throws ClassCastException if
     * the host does not implement IReplaceFragment.
     */
    lateinit var IListener: IReplaceFragment

    lateinit var img : ImageView
    lateinit var btn_backButton: ImageView
    lateinit var edt_username: EditText
    lateinit var edt_secretAnswer: EditText
    lateinit var edt_newPassword: EditText
    lateinit var edt_newPasswordAgain: EditText
    lateinit var btn_accept: Button

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_forget_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast happens here rather than in onAttach, so a host that does not implement
        // IReplaceFragment fails only once the view has been created.
        IListener = _context as IReplaceFragment

        img = view.findViewById(R.id.gif2)
        btn_backButton = view.findViewById(R.id.ftForgetPassword_btn_Back)
        edt_username = view.findViewById(R.id.ftForgetPassword_edt_username)
        edt_secretAnswer = view.findViewById(R.id.ftForgetPassword_edt_secretanswer)
        edt_newPassword = view.findViewById(R.id.ftForgetPassword_edt_newPassword)
        edt_newPasswordAgain = view.findViewById(R.id.ftForgetPassword_edt_newPasswordAgain)
        btn_accept = view.findViewById(R.id.ftForgetPassword_btn_Accept)

        btn_accept.setOnClickListener(this)
        btn_backButton.setOnClickListener(this)

        GlideCentralPoint.gif(_context, img)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // The listener receives a nullable view, so a null view or id skips all handling.
        if (id != null)
        {
            when(id)
            {
                R.id.ftForgetPassword_btn_Accept -> { val newPassword = edt_newPassword.text.toString()
                    val newPasswordAgain = edt_newPasswordAgain.text.toString()
                    // This is exact string equality, so two empty fields count as matching and
                    // still send a request, while "abc" and "abc " differ and show the mismatch
                    // toast.
                    if(newPassword == newPasswordAgain)
                    {
                        resetPassword()
                    }
                else
                    {
                        Toast.makeText(_context, "Şifreler Aynı Değil !", Toast.LENGTH_SHORT).show()
                    }
                }

                R.id.ftForgetPassword_btn_Back -> IListener.changeFragment(LoginFragment())

            }
        }
    }

    private fun resetPassword()
    {
        val iMangaService = RetrofitClient.getClient().create(IMangaService::class.java)
        // The string resources username and password are sent as the first two request arguments,
        // ahead of the four values the user typed.
        val p_username = getString(R.string.username)
        val p_password = getString(R.string.password)
        val kullaniciAdi = edt_username.text.toString()
        val secretAns = edt_secretAnswer.text.toString()
        val yeniSifre = edt_newPassword.text.toString()
        val yeniSifreTekrar = edt_newPasswordAgain.text.toString()

        // The request is asynchronous, so the fragment keeps running and the result arrives later
        // in one of the two callbacks below.
        iMangaService.resetPassword(p_username, p_password, kullaniciAdi, secretAns, yeniSifre, yeniSifreTekrar)
            .enqueue(object: Callback<ResetPasswordPojo> {
                override fun onFailure(call: Call<ResetPasswordPojo>, t: Throwable) {
                    Toast.makeText(_context, "Beklenmeyen bir hata meydana geldi.S14", Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(
                    call: Call<ResetPasswordPojo>,
                    response: Response<ResetPasswordPojo>
                ) { val sonuc = response.body()
                    // A null body, which Retrofit gives for a non-2xx status delivered to
                    // onResponse, produces no feedback at all.
                    if (sonuc != null)
                    {
                        val resetPasswordResult = sonuc.SifremiUnuttumResult
                        // The server reports success as the literal string "true"; any other
                        // result text is shown as-is in the toast.
                        if (resetPasswordResult == "true")
                        {
                            IListener.changeFragment(LoginFragment())
                        }
                        else
                        Toast.makeText(_context, resetPasswordResult, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }
}
