/*
 * Hosts the app's main screen: a four-tab bar whose selection swaps fragments into one frame, plus
 * the handlers for notification actions and the request dialog. Deleting or opening a notification
 * sends a Retrofit call with API credentials from string resources and the stored member name.
 * Each reply writes the server's unread count into LoginSettings and redraws the badge dot on the
 * fourth tab. Pushed notification taps go to profile or reading screens. onCreate must bind the
 * views and build the tabs before tabLayoutChangeProfilPicture or changeFragment can run, since
 * both use lateinit views and tab 3.
 */
package com.dornenia

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.android.billingclient.api.SkuDetails
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.dornenia.Activity.AnimeProfileActivity
import com.dornenia.Activity.MangaProfileActivity
import com.dornenia.Activity.MangaReadingActivity
import com.dornenia.BillingPackage.BillingSettings
import com.dornenia.Fragments.DownloadMangaFragment
import com.dornenia.Fragments.HomePageFragment
import com.dornenia.Fragments.UserScreenFragment
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Interfaces.IChangeAvatarProfile
import com.dornenia.Interfaces.INotificationOpen
import com.dornenia.Interfaces.IReplaceFragment
import com.dornenia.Interfaces.ISelectBillingOrder
import com.dornenia.Interfaces.ISelectTab
import com.dornenia.Pojos.User.Notification.MangaNotificationOpenPojo.MangaNotificationOpenPojo
import com.dornenia.Pojos.User.Notification.NotificationDeleteAll.NotificationDeleteAll
import com.dornenia.Pojos.User.Notification.NotificationDeletePojo.NotificationDeletePojo
import com.dornenia.Pojos.Actions.WishPojo.WishPojo
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient
import com.dornenia.Usefull.CustomRewarded
import com.onesignal.OSInAppMessageAction
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Other screens reach it through the implemented interfaces. OneSignal calls notificationOpened
 * and inAppMessageClicked once onCreate registers this instance. _fragment and LoginSettings
 * (unreadCount, wishState, login state) are the state those entry points share.
 */
class MainActivity : AppCompatActivity(), OneSignal.InAppMessageClickHandler, OneSignal.NotificationOpenedHandler, IReplaceFragment, View.OnClickListener, ISelectTab, IChangeAvatarProfile, ISelectBillingOrder, INotificationOpen {
    override fun RemoveAllNotification() {
        // Every call builds a fresh service from RetrofitClient; the same setup is repeated in
        // each notification method below.
        val service: IMangaService = RetrofitClient.getClient().create(IMangaService::class.java)
        // The API user name and password come from string resources. The member is identified
        // separately by the userName kept in LoginSettings.
        val userName = getString(R.string.username)
        val password = getString(R.string.password)
        // The list shown now; the reply touches it only while it is still added (the user may leave the tab).
        val notifications = (_fragment as? UserScreenFragment)?.getNotificationFragment()
        service.deleteAllNotification(username = userName,
            password = password,
            memberUsername = LoginSettings(this@MainActivity).userName).enqueue(object : Callback<NotificationDeleteAll>{
            // A transport failure is dropped silently here. Unlike RemoveNotification, no toast is
            // shown and neither the count nor the list changes.
            override fun onFailure(call: Call<NotificationDeleteAll>, t: Throwable) {
            }

            // An error answer is told and changes nothing. Otherwise the count is zeroed and the
            // list cleared while it is still on screen.
            override fun onResponse(call: Call<NotificationDeleteAll>, response: Response<NotificationDeleteAll>) {
                // HttpException builds its message from the response status. Since Toast.show
                // returns Unit, the return both shows the error and exits before any state is
                // touched.
                if (response.body() == null) return Toast.makeText(this@MainActivity, HttpException(response).message, Toast.LENGTH_SHORT).show()
                LoginSettings(this@MainActivity).unReadCount=0
                // The count was just set to 0, so the redraw hides the dot on the user tab.
                tabLayoutChangeProfilPicture()
                if (notifications?.isAdded == true) notifications.deleteAllNotification()
            }
        })
    }

    /**
     * Stores whatever count the caller passes and always redraws; 0 hides the dot and any other
     * value shows it.
     */
    override fun ResetUnReadNumber(number: Int) {
        LoginSettings(this@MainActivity).unReadCount= number
        tabLayoutChangeProfilPicture()
    }

    override fun RemoveNotification(notificationID: Int, position: Int) {
        val service: IMangaService = RetrofitClient.getClient().create(IMangaService::class.java)
        val userName = getString(R.string.username)
        val password = getString(R.string.password)
        // The list shown now; the reply touches it only while it is still added (the user may leave the tab).
        val notifications = (_fragment as? UserScreenFragment)?.getNotificationFragment()
        service.deleteNotification(username = userName,
            password = password,
            notificationId = notificationID,
            memberUsername = LoginSettings(this@MainActivity).userName).enqueue(object : Callback<NotificationDeletePojo>{
            override fun onFailure(call: Call<NotificationDeletePojo>, t: Throwable) {
                Toast.makeText(this@MainActivity,t.message ?: t.toString(),Toast.LENGTH_SHORT).show()
            }

            // The reply carries the remaining unread count, which replaces the stored one. The
            // badge is redrawn only when it reaches 0. The row at position is removed while the
            // list is still on screen. An error answer goes to onFailure.
            override fun onResponse(call: Call<NotificationDeletePojo>, response: Response<NotificationDeletePojo>) {
                // Wrapping the error response in HttpException lets onFailure show its status
                // message, the same way as a network error.
                if (response.body() == null) return onFailure(call, HttpException(response))
                // Example: the server answers 3 after a delete, so 3 replaces the stored count. No
                // redraw happens because the dot was already visible for a positive count.
                val count=response.body()!!.getBildirimSilResult.toInt()
                LoginSettings(this@MainActivity).unReadCount=count
                // A redraw is only needed when the count drops to 0, the one case where the dot
                // must disappear.
                if (count==0)
                {
                    tabLayoutChangeProfilPicture()
                }
                // position is the row index the caller passed in, so it must still match the list
                // when the reply arrives.
                if (notifications?.isAdded == true) notifications.deleteNotification(position)
            }
        })

    }

    /**
     * notificationID is what the server marks as opened, sent as notificationId. productID only picks
     * the page to open. A contentType other than "Manga" or "Anime" just updates the count.
     */
    override fun ClickNotification(productID: Int, notificationID: Int, contentType: String) {
        val service: IMangaService = RetrofitClient.getClient().create(IMangaService::class.java)
        val userName = getString(R.string.username)
        val password = getString(R.string.password)
        // The open call marks the notification on the server first. Navigation happens only in
        // onResponse, so a failed call opens no screen.
        service.NotificationOpen(username = userName, password = password, notificationId = notificationID, memberUsername = LoginSettings(this@MainActivity).userName).enqueue(object : Callback<MangaNotificationOpenPojo>{
            override fun onFailure(call: Call<MangaNotificationOpenPojo>, t: Throwable) {
                Toast.makeText(this@MainActivity,t.localizedMessage ?: t.toString(),Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<MangaNotificationOpenPojo>, response: Response<MangaNotificationOpenPojo>) {
                if (response.body() == null) return onFailure(call, HttpException(response))
                // The open reply also carries the remaining unread count and is handled like the
                // delete reply: stored, then a redraw only at 0.
                val count=response.body()!!.getBildirimAcResult!!.toInt()
                LoginSettings(this@MainActivity).unReadCount=count
                if (count==0)
                {
                    tabLayoutChangeProfilPicture()
                }
                // The comparison is exact and case-sensitive, so "manga" would open nothing.
                if (contentType=="Manga")
                {
                    val intent=Intent(this@MainActivity,MangaProfileActivity::class.java)
                    // The extra key is the string form of Ids.productid, the same key
                    // notificationOpened uses for MangaProfileActivity.
                    intent.putExtra(Ids.productid.toString(), productID)
                    startActivity(intent)
                }
                else if (contentType=="Anime")
                {
                    val intent=Intent(this@MainActivity,AnimeProfileActivity::class.java)
                    intent.putExtra(Ids.productid.toString(), productID)
                    startActivity(intent)
                }
            }

        })
    }

    override fun onPause() {
        super.onPause()
    }
    /**
     * A hex color for the icons of unselected tabs, parsed by Color.parseColor at each use.
     */
    val unselectedColor="#c1bcb8"
    override fun onResume() {
        super.onResume()
    }

    override fun isDestroyed(): Boolean {
        return super.isDestroyed()
    }

    /**
     * Set by the first back press and cleared by a timer about two seconds later. It decides
     * whether the next press exits.
     */
    var back=false
    /**
     * Example: a press at 0 s shows the toast and sets back; a press at 1.5 s finds back true and
     * calls super, which finishes the activity. A press at 3 s instead finds it cleared by the
     * first timer and only warns again.
     */
    override fun onBackPressed() {
        // A new 2000 ms timer starts on every press, including the one that exits. Only onFinish
        // matters; the ticks do nothing.
        object : CountDownTimer(2000,1000){
            override fun onFinish() {
                back=false
            }
            override fun onTick(p0: Long) {
            }
        }.start()

        if (back)
        {
            super.onBackPressed()
        }
        else {
            Toast.makeText(this,"Çıkmak İçin Bir Daha Basın",Toast.LENGTH_SHORT).show()
        }
        // Set after the check so the first press only warns, never exits.
        back=true
    }
    lateinit var toolbar: Toolbar
    lateinit var tabLayout: TabLayout
    lateinit var frame: FrameLayout
    lateinit var btn_Para: Button
    lateinit var btn_check: Button
    lateinit var fab_wish:FloatingActionButton
    lateinit var lnr_wish_team:LinearLayout
    lateinit var lnr_wish_request:LinearLayout
    /**
     * Also stored in CustomRewarded at onCreate, so code that reads
     * CustomRewarded.mRewardedVideoAd uses this same instance.
     */
    private lateinit var mRewardedVideoAd: RewardedVideoAd
    /**
     * Filled in onCreate after the tabs. The tab position is the index, so its order must follow
     * the tab order.
     */
    lateinit var lstFragment:ArrayList<Fragment>
    /**
     * The fragment last passed to changeFragment. It is set first by the changeFragment call in
     * onCreate.
     */
    lateinit var _fragment:Fragment

    lateinit var billingSettings:BillingSettings
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")
        // Must run before the listeners below, because every lateinit view they touch is assigned
        // there.
        viewSetID()
        // Ads are initialized first, then the rewarded instance is fetched for this activity.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this)
        CustomRewarded.mRewardedVideoAd=mRewardedVideoAd
        // A tapped push is routed by this activity's notificationOpened; the splash's handler does nothing.
        OneSignal.startInit(this).setInAppMessageClickHandler(this).setNotificationOpenedHandler(this).init()
        btn_check.setOnClickListener(this)
        btn_Para.setOnClickListener(this)
        fab_wish.setOnClickListener(this)
        // Initial visibility of the wish button. changeFragment on the next lines decides it again
        // for the home page.
        if(LoginSettings(this@MainActivity).wishState)
        {
            fab_wish.show()
        }
        else
        {
            fab_wish.hide()
        }
        // The first page is its own HomePageFragment, separate from lstFragment[0]. lstFragment
        // does not exist yet, and changeFragment does not need it.
        changeFragment(HomePageFragment())
        billingSetup()
        // A 1-based counter, so position 4 is the fourth icon, the account tab.
        var position=0
        val icons=arrayOf(R.drawable.ic_home_white_24dp,R.drawable.ic_chat,R.drawable.ic_file_download_white_24dp,R.drawable.ic_account_circle_black_24dp)
        for (img in icons)
        {
            position++
            val tab=tabLayout.newTab()
            val tabItem=LayoutInflater.from(this).inflate(R.layout.custom_tab_item,null)
            val icon=tabItem.findViewById<ImageView>(R.id.custom_tab_icon)
            val ıconpoint=tabItem.findViewById<ImageView>(R.id.custom_tab_point)
            // The account tab shows the stored avatar through GlideCentralPoint when logged in,
            // else the default icon. Its dot is visible for a positive unread count; here, unlike
            // the redraw method, a negative count also hides it.
            if (position==4)
            {
                if (LoginSettings(this).check())
                {
                    GlideCentralPoint.avatarPicture(LoginSettings(this).avatar,icon,this)
                }
                else
                {
                    icon.setImageResource(img)
                }
                if (LoginSettings(this).unReadCount<=0)
                {
                    ıconpoint.visibility=View.INVISIBLE
                }
                else
                {
                    ıconpoint.visibility=View.VISIBLE
                }
            }
            else
            {
                icon.setImageResource(img)
            }
            tab.icon?.setColorFilter(Color.parseColor(unselectedColor), PorterDuff.Mode.SRC_IN)
            // The custom view carries the icon and dot views that tabLayoutChangeProfilPicture
            // later finds by id.
            tab.customView=tabItem
            tabLayout.addTab(tab)
        }
        // Indices must line up with tab positions: 0 home, 1 filler for the chat tab (which never
        // switches fragment), 2 downloads, 3 user screen.
        lstFragment=ArrayList()
        lstFragment.add(HomePageFragment())
        lstFragment.add(HomePageFragment())
        lstFragment.add(DownloadMangaFragment())
        lstFragment.add(UserScreenFragment())
        // Tab 0 starts selected, so its icon is tinted white.
        tabLayout.getTabAt(0)?.icon?.setColorFilter(Color.parseColor("#ffffffff"), PorterDuff.Mode.SRC_IN)
        tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener
        {
            // Reselecting does the same as selecting, so tapping the current tab replaces the
            // frame with the same fragment instance again.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab != null && tab.position== 1)
                {
                    Toast.makeText(this@MainActivity,"Chat Özelliği Yakında !",Toast.LENGTH_SHORT).show()
                }
                else
                {
                    tab?.icon?.setColorFilter(Color.parseColor("#ffffffff"), PorterDuff.Mode.SRC_IN)
                    changeFragment(lstFragment[tab!!.position])
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.icon?.setColorFilter(Color.parseColor(unselectedColor), PorterDuff.Mode.SRC_IN)
            }

            // Example: tapping the downloads tab gives position 2, so lstFragment[2], the
            // DownloadMangaFragment, is shown. The same instances are reused on every switch.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null && tab.position== 1)
                {
                    Toast.makeText(this@MainActivity,"Chat Özelliği Yakında !",Toast.LENGTH_SHORT).show()
                }
                else
                {
                    tab?.icon?.setColorFilter(Color.parseColor("#ffffffff"), PorterDuff.Mode.SRC_IN)
                    changeFragment(lstFragment[tab!!.position])
                }
            }
        })
        // LoginActivity hands a new login over to the user tab.
        if (intent.getBooleanExtra(Ids.userTab.toString(), false))
        {
            // Selecting tab 3 fires onTabSelected, which shows lstFragment[3].
            selectTab(3)
        }
    }
    /**
     * Redraws only the account tab at index 3 from LoginSettings: avatar or default icon, and the
     * dot. getTabAt(3) must exist, so the tabs from onCreate must already be built.
     */
    fun tabLayoutChangeProfilPicture() {
        val tab=tabLayout.getTabAt(3)
        val tabItem=tab!!.view
        val icon=tabItem.findViewById<ImageView>(R.id.custom_tab_icon)
        val ıconpoint=tabItem.findViewById<ImageView>(R.id.custom_tab_point)
        if (LoginSettings(this).check())
        {
            GlideCentralPoint.avatarPicture(LoginSettings(this).avatar,icon,this)
        }
        else
        {
            icon.setImageResource(R.drawable.ic_account_circle_black_24dp)
        }
        // Only an exact 0 hides the dot; any other value, negative included, shows it.
        if (LoginSettings(this).unReadCount==0)
        {
            ıconpoint.visibility=View.INVISIBLE
        }
        else
        {
            ıconpoint.visibility=View.VISIBLE
        }

    }

    /**
     * Precondition: main_frm must hold a UserScreenFragment, or the cast throws. The avatar is
     * read from LoginSettings, not from avatarName.
     */
    override fun changeAvatar(avatarName: String) {
        // The shown user screen: after a login it is a new instance, not lstFragment[3].
        (supportFragmentManager.findFragmentById(R.id.main_frm) as UserScreenFragment).avatarProfile(LoginSettings(this@MainActivity).avatar)
        tabLayoutChangeProfilPicture()
        tabLayoutChangeProfilPicture()
    }

    override fun selectTab(index: Int) {
        // An index with no tab gives null, and nothing is selected.
        tabLayout.getTabAt(index)?.select()
    }

    override fun onClick(v: View?) {
        // Only the wish button's id is acted on. The other buttons that share this listener match
        // no branch.
        if(v!!.id==R.id.ActMain_fab_wish)
        {
            val view=LayoutInflater.from(this).inflate(R.layout.custom_alert_wish,null)
            val dialog= AlertDialog.Builder(this@MainActivity).create()
            val btn_send=view.findViewById<Button>(R.id.ftAlert_btn_send)
            val spn_subject=view.findViewById<Spinner>(R.id.ftAlert_edt_wishSubject)
            val edt_message=view.findViewById<EditText>(R.id.ftAlert_edt_wishMessage)
            val img_discord=view.findViewById<ImageView>(R.id.ftAlert_img_discord)
            // These fields are reassigned on every opening, so the spinner listener always changes
            // the sections of the newest dialog.
            lnr_wish_team=view.findViewById(R.id.wish_lnr_team)
            lnr_wish_request=view.findViewById(R.id.wish_lnr_request)
            spn_subject.onItemSelectedListener=object : AdapterView.OnItemSelectedListener{
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Positions 3 to 6 show the team section, position 0 hides both, and any other
                    // position shows the request section. Example: choosing position 4 shows the
                    // team section only.
                    if (position==3||position==4||position==5||position==6)
                    {
                        lnr_wish_request.visibility=View.GONE
                        lnr_wish_team.visibility=View.VISIBLE
                    }
                    else if (position==0)
                    {
                        lnr_wish_request.visibility=View.GONE
                        lnr_wish_team.visibility=View.GONE
                    }
                    else
                    {
                        lnr_wish_request.visibility=View.VISIBLE
                        lnr_wish_team.visibility=View.GONE
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }
            img_discord.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    var url=""
                    // Positions 3 to 6 map to link resources, matching the positions that show the
                    // team section.
                    when(spn_subject.selectedItemPosition)
                    {
                        3->url=getString(R.string.dc_editor)
                        4->url=getString(R.string.dc_cevirmen)
                        5->url=getString(R.string.dc_uploader)
                        6->url=getString(R.string.dc_cevirigrubu)
                    }
                    val bildir=Intent(Intent.ACTION_VIEW)
                    bildir.data= Uri.parse(url)
                    startActivity(bildir)
                }

            })
            btn_send.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The first item acts as a placeholder. Sending with it selected, or with an
                    // empty message, does nothing and leaves the dialog open.
                    if (spn_subject.selectedItem.toString()==spn_subject.getItemAtPosition(0).toString())
                    {

                    }
                    else if (edt_message.text==null||edt_message.text.toString().equals(""))
                    {

                    }
                    else
                    {
                        // device details are appended below the user's message
                        var message=edt_message.text.toString()+"<br><br><br><br>"+android.os.Build.BOARD+"<br>"+
                                android.os.Build.BOOTLOADER+"<br>"+
                                android.os.Build.VERSION.SDK_INT.toString()+"<br>"+
                                android.os.Build.BRAND+"<br>"+
                                android.os.Build.DEVICE+"<br>"+
                                android.os.Build.DISPLAY+"<br>"+
                                android.os.Build.FINGERPRINT+"<br>"+
                                android.os.Build.HARDWARE+"<br>"+
                                android.os.Build.HOST+"<br>"+
                                android.os.Build.ID+"<br>"+
                                android.os.Build.MANUFACTURER+"<br>"+
                                android.os.Build.MODEL+"<br>"+
                                android.os.Build.PRODUCT+"<br>"+
                                android.os.Build.TYPE+"<br>"+
                                android.os.Build.TAGS+"<br>"
                        // Sends the API credentials, the stored user name and email, the spinner
                        // text as subject, and the message joined with HTML line breaks.
                        val service=RetrofitClient.getClient().create(IMangaService::class.java)
                        val getusername=getString(R.string.username)
                        val getpassword=getString(R.string.password)
                        service.sendWish(getusername,getpassword,LoginSettings(this@MainActivity).userName,LoginSettings(this@MainActivity).email,spn_subject.selectedItem.toString(),message).enqueue(object: Callback<WishPojo> {
                            override fun onFailure(call: Call<WishPojo>, t: Throwable) {

                            }
                            // Any server reply, even with a null body, hides the wish button,
                            // saves wishState as false and closes the dialog. A transport failure
                            // changes none of these, so the user can send again.
                            override fun onResponse(call: Call<WishPojo>, response: Response<WishPojo>) {
                                if (response.body()==null)
                                {

                                }
                                else
                                {
                                    Toast.makeText(this@MainActivity,response.body()!!.iletisimResult, Toast.LENGTH_SHORT).show()
                                }
                                fab_wish.hide()
                                LoginSettings(this@MainActivity).wishState=false
                                dialog.dismiss()
                            }
                        })
                    }
                }

            })

            dialog.setCancelable(true)
            dialog.setView(view)
            // The dialog is built in every case but shown only to a logged-in user; others get a
            // toast instead.
            if (LoginSettings(this).check())
            {
                dialog.show()
            }
            else
            {
                Toast.makeText(this,"Talep Göndermek İçin Giriş Yapmalısınız !",Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * _fragment tracks the shown fragment for the notification list lookups. The wish
     * button shows only on the home page while wishState is true.
     */
    override fun changeFragment(fragment: Fragment) {
        _fragment=fragment
        // commit() is asynchronous, so findFragmentById can still return the previous fragment
        // right after this call.
        supportFragmentManager.beginTransaction().replace(R.id.main_frm,fragment).commit()
            if (fragment is HomePageFragment && LoginSettings(this@MainActivity).wishState)
            {
                fab_wish.show()
            }
        else
            {
                fab_wish.hide()
            }
    }

    /**
     * A productid opens MangaProfileActivity and takes precedence over chapterid when both are
     * present. A chapterid opens the reader only for a logged-in user, otherwise a long toast is
     * shown.
     */
    override fun notificationOpened(result: OSNotificationOpenResult?) {
        val additionalData = result!!.notification!!.payload!!.additionalData
        if (additionalData!=null)
        {
            // A missing key yields the given default, so its branch below is skipped.
            val productidstring = additionalData.optString("productid", "")
            val chapteridstring = additionalData.optString("chapterid", "")
            if (productidstring!="")
            {
                val intent=Intent(this,MangaProfileActivity::class.java)
                intent.putExtra(Ids.productid.toString(),productidstring.toInt())
                startActivity(intent)
            }
            else if (chapteridstring!="")
            {
                if (LoginSettings(this).check())
                {
                    val intent= Intent(this,MangaReadingActivity::class.java)
                    intent.putExtra(Ids.chapterid.toString(),chapteridstring.toInt())
                    startActivity(intent)
                }
                else
                {
                    Toast.makeText(this,"Bu içeriği okuyabilmek için VIP olmalısınız.",Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * In-app message clicks are received through the registered handler but take no action.
     */
    override fun inAppMessageClicked(result: OSInAppMessageAction?) {
    }

    /**
     * Binds the lateinit views from activity_main. The wish layout fields are bound separately
     * each time the dialog opens.
     */
    fun viewSetID()
    {
        tabLayout=findViewById(R.id.actMain_tabLayoutMenu)
        frame=findViewById(R.id.main_frm)
        btn_Para=findViewById(R.id.actMain_btn_billing)
        btn_check=findViewById(R.id.actMain_btn_check)
        fab_wish=(findViewById(R.id.ActMain_fab_wish))
    }

    fun billingSetup()
    {
    }

    override fun selectOrder(order: SkuDetails) {
    }

}
