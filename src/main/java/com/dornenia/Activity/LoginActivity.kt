package com.dornenia.Activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.dornenia.Fragments.LoginFragment
import com.dornenia.Interfaces.IChangeAvatarProfile
import com.dornenia.Interfaces.IReplaceFragment
import com.dornenia.R

/**
 * The login screen that list rows open when nobody is logged in. It hosts LoginFragment, and the
 * fragments it switches to (sign up, password reset, user screen) cast this context to
 * IReplaceFragment and IChangeAvatarProfile.
 */
class LoginActivity : AppCompatActivity(), IReplaceFragment, IChangeAvatarProfile {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        changeFragment(LoginFragment())
    }

    override fun changeFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.ActLogin_frm_fragment,fragment).commit()
    }

    // There is no tab to redraw here, and UserScreenFragment draws its own avatar in
    // onViewCreated and onResume.
    override fun changeAvatar(avatarName: String) {
    }
}
