/*
 * Shows the signed-in user's profile screen. It binds the header views, fills them from
 * LoginSettings and a HistoryProLite database, and hosts four tabbed child fragments in a
 * ViewPager. onAttach must run before onViewCreated, because the _context it stores is used
 * everywhere afterwards. When the user is not logged in, isLogin asks the host, through
 * IReplaceFragment, to show LoginFragment instead. Logging out calls the remote service
 * asynchronously; on the expected reply it clears the stored login, swaps in a fresh instance of
 * this screen and updates the host's avatar. onResume refreshes the badge count and the avatar.
 */
package com.dornenia.Fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.dornenia.Adapters.ViewPagerAdapter
import com.dornenia.DatabasePackage.Table.HistoryProLite
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Interfaces.IChangeAvatarProfile
import com.dornenia.Interfaces.IReplaceFragment
import com.dornenia.LoginSettings
import com.dornenia.Pojos.User.LogoutPojo.LogoutPojo
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserScreenFragment : Fragment(), View.OnClickListener {

    var txt_rewardPoint: TextView? = null
    lateinit var txt_mangaHistoryCount: TextView
    lateinit var txt_animeHistoryCount: TextView
    lateinit var img_rozet: ImageView
    var img_userProfilPicture: ImageView? = null
    lateinit var txt_username: TextView
    lateinit var fab_changeProfilePicture: FloatingActionButton
    /**
     * Created only on the logged-in path of isLogin, so it stays null for a logged-out user.
     */
    var db: HistoryProLite? = null
    lateinit var coordiLayout_Access: CoordinatorLayout
    lateinit var frmLayout_UnAccess: FrameLayout
    lateinit var btn_Login: Button
    lateinit var btn_SignUp: Button
    lateinit var btn_LogOut: ImageButton
    lateinit var listenerFragment: IReplaceFragment
    /**
     * Assigned in onAttach; any use before attachment throws UninitializedPropertyAccessException.
     */
    lateinit var _context: Context
    lateinit var viewPager: ViewPager
    lateinit var tabLayout: TabLayout
    /**
     * The order must match lstLabel, and NotificationFragment must stay at index 2, because the
     * tab selection below and getNotificationFragment both use that index.
     */
    lateinit var lstFragment: ArrayList<Fragment>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_user_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        img_rozet = view.findViewById(R.id.ftUserScreen_img_rozet)
        txt_rewardPoint = view.findViewById(R.id.ftUserScreen_txt_rewardPoint)
        txt_mangaHistoryCount = view.findViewById(R.id.ftUserScreen_txt_historyMangaCount)
        txt_animeHistoryCount = view.findViewById(R.id.ftUserScreen_txt_historyAnimeCount)
        fab_changeProfilePicture = view.findViewById(R.id.ftUserScreen_fab_userProfilePictureChange)
        coordiLayout_Access = view.findViewById(R.id.ftUserScreen_CoordinatorLayout_Access)
        btn_LogOut = view.findViewById(R.id.ftUserScreen_btn_LogOut)
        txt_username = view.findViewById(R.id.ftUserScreen_txt_username)
        img_userProfilPicture = view.findViewById(R.id.ftUserScreen_img_userProfilePicture)
        viewPager = view.findViewById(R.id.ftUserProfile_viewPager)
        tabLayout = view.findViewById(R.id.ftUserProfile_tabLayout)

        // The avatar is loaded before the login check, so the stored avatar is shown even when the
        // user is about to be redirected.
        val avatar = LoginSettings(_context).avatar
        avatarProfile(avatar)

        val lstLabel = ArrayList<String>()
        lstFragment = ArrayList<Fragment>()

        lstLabel.add("BİLGİLER")
        lstLabel.add("GEÇMİŞ")
        lstLabel.add("BİLDİRİMLER")
        lstLabel.add("TAKİP ETTİKLERİM")

        lstFragment.add(UserProfileInformationDetailFragment())
        lstFragment.add(HistoryFragment())
        lstFragment.add(NotificationFragment())
        lstFragment.add(UserFollowedContentFragment())

        // childFragmentManager is used because the pages are nested inside this fragment rather
        // than the activity.
        val adapter = ViewPagerAdapter(childFragmentManager, lstFragment, lstLabel)
        viewPager.adapter = adapter
        // The tab titles come from the adapter, so lstLabel supplies the four captions.
        tabLayout.setupWithViewPager(viewPager)

        // Open the notifications tab when there are unread notifications
        val unReadCount = LoginSettings(_context).unReadCount
        // For example, an unReadCount of 3 selects index 2 (notifications), while 0 selects index
        // 0 (information).
        if (unReadCount > 0) {
            viewPager.currentItem = 2
        } else {
            viewPager.currentItem = 0
        }
        // Throws if the host does not implement IReplaceFragment; it must be assigned before
        // isLogin, which uses it on the logged-out path.
        listenerFragment = context!! as IReplaceFragment
        img_rozet.setOnClickListener(this)
        fab_changeProfilePicture.setOnClickListener(this)
        btn_LogOut.setOnClickListener { logOut() }
        isLogin()
    }

    fun avatarProfile(avatarName: String) {
        // Requires onViewCreated to have bound the image view, otherwise the !! throws.
        GlideCentralPoint.avatarPicture(avatarName, img_userProfilPicture!!, _context)
    }

    fun isLogin() {
        val instance = LoginSettings(_context)
        val isLogin = LoginSettings(_context).check()
        if (isLogin) {
            val rozet = instance.rozet
            if (txt_rewardPoint != null) {
                txt_rewardPoint!!.text = "$rozet"
            }
            txt_username.text = instance.userName
            db = HistoryProLite(_context)
            // Both counts are read from the local history database, not from the server.
            txt_mangaHistoryCount.text = db!!.getMangaCount.toString()
            txt_animeHistoryCount.text = db!!.getAnimeCount.toString()
            (context as IChangeAvatarProfile).changeAvatar(instance.avatar)

        } else {
            listenerFragment.changeFragment(LoginFragment())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
    }

    /**
     * In onViewCreated only the badge image and the picture-change button are registered with this
     * listener; logout uses its own lambda.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ftUserScreen_fab_userProfilePictureChange -> {
                val avatarFragment = AvatarAlertFragment()
                // fragmentManager is non-null only while this fragment is attached.
                avatarFragment.show(fragmentManager!!, "avatar")

            }
            R.id.ftUserScreen_img_rozet -> {
                Toast.makeText(_context, "Ücretsiz Okuma Hakkı,Reklam İzleyerek Kazanılır.", Toast.LENGTH_SHORT).show()
            }
            R.id.ftUserScreen_btn_Login -> listenerFragment.changeFragment(LoginFragment())
            R.id.ftUserScreen_btn_SignUp -> listenerFragment.changeFragment(SignUpFragment())
            R.id.ftUserScreen_btn_LogOut -> logOut()
        }

    }

    private fun logOut() {
        // A new service proxy is created on every logout call.
        val service = RetrofitClient.getClient().create(IMangaService::class.java)
        val credential = _context.getString(R.string.username)
        val credential2 = _context.getString(R.string.password)
        val username = LoginSettings(_context).userName

        // enqueue returns at once; on Android, Retrofit delivers the callbacks on the main thread,
        // so they can touch the UI.
        service.getLogOut(credential, credential2, username).enqueue(object : Callback<LogoutPojo> {
            override fun onResponse(call: Call<LogoutPojo>, response: Response<LogoutPojo>) {
                // A missing body, as with an unsuccessful HTTP status, ends the callback without
                // any change.
                val body = response.body() ?: return
                val answer = body.getCikisYapResult
                // Only an exact match with this reply text clears the login; any other answer
                // leaves the user signed in.
                if (answer == "Çıkış yapıldı.") {
                    val logSett = LoginSettings(_context)
                    logSett.logout()
                    // The replacement instance runs isLogin again against the cleared settings.
                    listenerFragment.changeFragment(UserScreenFragment())
                    (_context as IChangeAvatarProfile).changeAvatar(logSett.avatar)
                }
            }

            // Network failures are ignored: no message is shown and the stored login stays.
            override fun onFailure(call: Call<LogoutPojo>, t: Throwable) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The null checks skip the refresh when the views were never bound.
        if (txt_rewardPoint != null) {
            val rozet = LoginSettings(_context).rozet
            txt_rewardPoint?.text = "$rozet"
        }
        if (img_userProfilPicture != null) {
            avatarProfile(LoginSettings(_context).avatar)
        }
    }

    fun getNotificationFragment(): NotificationFragment {
        // The cast depends on the list order; calling this before onViewCreated fails because
        // lstFragment is still uninitialised.
        return lstFragment[2] as NotificationFragment
    }
}
