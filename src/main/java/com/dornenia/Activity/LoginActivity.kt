package com.dornenia.Activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.dornenia.Fragments.LoginFragment
import com.dornenia.Fragments.UserScreenFragment
import com.dornenia.Ids
import com.dornenia.Interfaces.IChangeAvatarProfile
import com.dornenia.Interfaces.IReplaceFragment
import com.dornenia.LoginSettings
import com.dornenia.MainActivity
import com.dornenia.R

/**
 * The login screen that list rows open when nobody is logged in. It hosts LoginFragment, and the
 * fragments it switches to (sign up, password reset, user screen) cast this context to
 * IReplaceFragment and IChangeAvatarProfile. Once logged in, the user screen is shown in
 * MainActivity's user tab, whose notification list needs MainActivity (INotificationOpen).
 */
class LoginActivity : AppCompatActivity(), IReplaceFragment, IChangeAvatarProfile {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        changeFragment(LoginFragment())
    }

    override fun changeFragment(fragment: Fragment) {
        if (fragment is UserScreenFragment && LoginSettings(this).check()) {
            startActivity(Intent(this, MainActivity::class.java).putExtra(Ids.userTab.toString(), true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            finish()
            return
        }
        supportFragmentManager.beginTransaction().replace(R.id.ActLogin_frm_fragment,fragment).commit()
    }

    // There is no tab to redraw here, and UserScreenFragment draws its own avatar in
    // onViewCreated and onResume.
    override fun changeAvatar(avatarName: String) {
    }
}
