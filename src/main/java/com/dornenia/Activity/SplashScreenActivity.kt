/*
 * Decides, on each launch or resume, whether the app opens its main screen and in which night
 * mode. onResume sends a version request, and its reply first moves old manga history rows into
 * the newer history table. It then shows the dark/light picker on first open, or else routes by
 * the reply. A "true" result leads to MainActivity, through a login check when a user is stored; a
 * "false" result shows the update button, and a missing body shows the server-error layout.
 * Network failures show retry and offline buttons, and every button handler feeds back into the
 * same version check or into goMain.
 */
package com.dornenia.Activity

import android.accounts.NetworkErrorException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import com.dornenia.DatabasePackage.Table.History
import com.dornenia.DatabasePackage.Table.HistoryLite
import com.dornenia.DatabasePackage.Table.HistoryProLite
import com.dornenia.LoginSettings
import com.dornenia.MainActivity
import com.dornenia.Pojos.User.ControlLoginPojo.ControlLoginPojo
import com.dornenia.Pojos.User.ControlLoginPojo.İsLoginControlResult
import com.dornenia.Pojos.User.VersionPojo.VersionPojo
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient
import com.dornenia.SharedPrefenrencesManager
import com.onesignal.OSInAppMessageAction
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLHandshakeException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Serves as its own click listener and as the OneSignal in-app and notification handler; both
 * OneSignal callbacks are empty, so a tap on a message or notification does nothing here.
 */
class SplashScreenActivity : AppCompatActivity(), View.OnClickListener,
    OneSignal.InAppMessageClickHandler, OneSignal.NotificationOpenedHandler {

    lateinit var btn_keepofline: Button
    lateinit var img_logo: ImageView
    lateinit var img_servererror: ImageView
    lateinit var lnr_servererror: LinearLayout
    lateinit var frm_mode: FrameLayout
    lateinit var btn_dark: Button
    lateinit var btn_light: Button
    var context: Context? = null
    lateinit var btn_connect: Button
    lateinit var pInfo: PackageInfo
    var x = 0
    var y = 0
    var theme_mode = 0
    lateinit var lnr: LinearLayout
    /**
     * Sent as the version argument of the version request; onCreate sets it before the first
     * onResume runs the check.
     */
    var version: String = ""
    lateinit var btn_update: Button
    /**
     * Every button on this screen routes here by view id; retry and the two theme buttons all end
     * in a fresh VersionControl call, so their outcome arrives later in that request's callback.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {

            R.id.ActSplash_btn_dark -> {
                try {
                    // The first-open flag is written before the check reruns, since onResponse
                    // reads that flag to choose between showing the mode picker and acting on the
                    // version result.
                    SharedPrefenrencesManager().setPrefFirstOpen(this)
                    // Only the stored mode changes here; goMain later compares it with the current
                    // default, so choosing dark while light is active switches the mode when the
                    // app proceeds.
                    SharedPrefenrencesManager().setTheme(this, AppCompatDelegate.MODE_NIGHT_YES)
                    VersionControl()
                } catch (e: Exception) {
                    Toast.makeText(this, "Create ->" + e.localizedMessage, Toast.LENGTH_SHORT).show()
                }

            }
            R.id.ActSplash_btn_light -> {
                try {
                    SharedPrefenrencesManager().setPrefFirstOpen(this)
                    SharedPrefenrencesManager().setTheme(this, AppCompatDelegate.MODE_NIGHT_NO)
                    VersionControl()
                } catch (e: Exception) {
                    Toast.makeText(this, "Create ->" + e.localizedMessage, Toast.LENGTH_SHORT).show()
                }


            }
            R.id.ActSplash_btn_connect -> {
                VersionControl()
            }
            // Skips the version and login checks entirely and opens the main screen with whatever
            // login data is already stored.
            R.id.ActSplash_btn_offlinekeep -> {
                goMain()
                Toast.makeText(context!!, "İnternete Bağlanılamadı, Çevrimdışı Aktif !", Toast.LENGTH_SHORT)
                    .show()


            }
            R.id.ActSplash_btn_updateapk -> {
                var intent: Intent =
                    Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dornenia&hl=tr"));
                startActivity(intent)
            }

        }
    }

    override fun inAppMessageClicked(result: OSInAppMessageAction?) {

    }

    override fun notificationOpened(result: OSNotificationOpenResult?) {

    }

    /**
     * Called only from LoginControl, so OneSignal is set up only on the path for a stored user,
     * just before its user id is read.
     */
    fun oneSignalSettings() {
        OneSignal.startInit(this)
            .setInAppMessageClickHandler(this)
            .setNotificationOpenedHandler(this)
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .unsubscribeWhenNotificationsAreDisabled(true)
            .init()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The stored mode is applied before the screen is built: set later in goMain, it recreates the
        // splash, whose onResume would then open MainActivity a second time.
        AppCompatDelegate.setDefaultNightMode(SharedPrefenrencesManager().getTheme(this))
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash_screen)
        try {
            context = this
            btn_update = findViewById(R.id.ActSplash_btn_updateapk)
            btn_keepofline = findViewById(R.id.ActSplash_btn_offlinekeep)
            btn_connect = findViewById(R.id.ActSplash_btn_connect)
            lnr = findViewById(R.id.ActSplash_lnr)
            lnr_servererror = findViewById(R.id.ActSplash_lnr_servererror)
            img_logo = findViewById(R.id.ActSplash_img_logo)
            btn_dark = findViewById(R.id.ActSplash_btn_dark)
            btn_light = findViewById(R.id.ActSplash_btn_light)
            frm_mode = findViewById(R.id.ActSplash_frm_mode)
            version = "10"

            btn_update.setOnClickListener(this)
            btn_connect.setOnClickListener(this)
            btn_keepofline.setOnClickListener(this)
            btn_dark.setOnClickListener(this)
            btn_light.setOnClickListener(this)
            img_servererror = findViewById(R.id.ActSplash_img_servererror)
            LoginSettings(this).wishState = true


        } catch (e: Exception) {
            Toast.makeText(this, "Create ->" + e.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }


    override fun onResume() {

        super.onResume()


        // Runs on every resume, not just on launch. Coming back from the store page repeats the
        // version check, the history move and, for a logged-in user, the login check.
        VersionControl()

    }

    /**
     * Builds a fresh service on each call and enqueues the request, so the result arrives later in
     * one of the callbacks below; it is started from onResume and from the retry and theme
     * buttons.
     */
    fun VersionControl() {
        val service = RetrofitClient.getClient().create(IMangaService::class.java)
        service.getVersionControl(
            getString(R.string.username),
            getString(R.string.password),
            version
        )
            .enqueue(object : Callback<VersionPojo?> {
                override fun onFailure(call: Call<VersionPojo?>, t: Throwable) {

                    // The SSL check looks at the throwable and its cause, the network-error check at
                    // the cause, while the timeout and unknown-host checks look at the throwable
                    // itself. Any other failure only shows a toast, with no retry or offline button.
                    if (t is SSLHandshakeException || t.cause is SSLHandshakeException) {
                        Toast.makeText(context!!, "SSL Hatası, Tekrar Deneyiniz!", Toast.LENGTH_SHORT).show()
                        viewShowForConnectionError()

                    } else if (t is SocketTimeoutException) {
                        Toast.makeText(context!!, "Zaman Aşımı, Tekrar Deneyin!", Toast.LENGTH_SHORT).show()
                        viewShowForConnectionError()
                    } else if (t.cause is NetworkErrorException || t is UnknownHostException) {

                        // An UnknownHostException, as when the device has no connection, lands
                        // here and gets the same retry and offline buttons as the SSL and timeout
                        // cases.
                        Toast.makeText(context!!, "İnternet Bağlantınızı Kontrol Edin!", Toast.LENGTH_SHORT).show()
                        viewShowForConnectionError()

                    } else {

                        Toast.makeText(this@SplashScreenActivity, "Beklenmeyen bir hata meydana geldi." + "S1", Toast.LENGTH_SHORT).show()
                    }

                }

                override fun onResponse(
                    call: Call<VersionPojo?>,
                    response: Response<VersionPojo?>
                ) {
                    // Move the old manga history into the new history table
                    val allHistoryManga = HistoryLite(this@SplashScreenActivity).allHistoryManga
                    val historyProLite = HistoryProLite(this@SplashScreenActivity)
                    // Each old row becomes a History with the same chapter, product and image
                    // fields and the content type fixed to "Manga"; this runs on every reply,
                    // first open included, before any branching.
                    for (oldHistory in allHistoryManga) {
                        val history = History()
                        history.ChapterID = oldHistory.ChapterID
                        history.ProductName = oldHistory.ProductName
                        history.Image = oldHistory.Image
                        history.ProductID = oldHistory.ProductID
                        history.ContentType = "Manga"
                        history.ChapterName = oldHistory.ChapterName
                        historyProLite.InsertHistory(history)
                    }


                    // Called only after every old row has been inserted, so nothing is cleared
                    // before it is copied, and a later resume has none of these rows to copy
                    // again.
                    HistoryLite(this@SplashScreenActivity).deleteAllItem()


                    // On first open the picker is shown and nothing else happens; the version
                    // result is acted on only once a theme button reruns the check.
                    if (SharedPrefenrencesManager().getPrefFirstOpen(context!!)) {

                        frm_mode.visibility = View.VISIBLE
                    } else {

                        frm_mode.visibility = View.GONE
                        // Compared as strings: "true" continues, "false" asks for an update, and a
                        // body whose result is null or any other text falls through every branch
                        // and leaves the screen as it is.
                        val versiyonControl = response.body()?.getVersionControlResult
                        if (versiyonControl != null && versiyonControl == "true") {
                            if (LoginSettings(context!!).check()) LoginControl() else goMain()

                        } else if (versiyonControl != null && versiyonControl == "false") {
                            lnr.visibility = View.VISIBLE
                            btn_update.visibility = View.VISIBLE
                            Toast.makeText(context!!, "Versiyon Doğrulanamadı,Uygulamayı Güncelleyin!", Toast.LENGTH_SHORT)
                                .show()
                        } else if (response.body() == null) {
                            // With no body, as Retrofit gives for an error status, the logo and
                            // picker are hidden and the server-error layout is shown, with no
                            // retry button.
                            lnr.visibility = View.VISIBLE
                            img_logo.visibility = View.GONE
                            frm_mode.visibility = View.GONE
                            lnr_servererror.visibility = View.VISIBLE


                        }
                    }
                }


            })

    }

    /**
     * Reads the OneSignal user id after init and sends it with the stored user name, password and
     * token; a missing id is sent as the text "null", so the call always has that argument.
     */
    fun LoginControl() {
        oneSignalSettings()
       var userID= OneSignal.getPermissionSubscriptionState().subscriptionStatus.userId
        if(userID==null) userID="null"
        val service = RetrofitClient.getClient().create(IMangaService::class.java)
        service.getLoginControl(
            getString(R.string.username),
            getString(R.string.password), LoginSettings(context!!).userName,
            LoginSettings(context!!).password, LoginSettings(context!!).token,userID
        ).enqueue(object : Callback<ControlLoginPojo> {
            override fun onFailure(call: Call<ControlLoginPojo>, t: Throwable) {
                Toast.makeText(this@SplashScreenActivity, "Beklenmeyen bir hata meydana geldi." + "S22", Toast.LENGTH_SHORT)
                    .show()
                viewShowForConnectionError()
            }

            override fun onResponse(
                call: Call<ControlLoginPojo>,
                response: Response<ControlLoginPojo>
            ) {
                if (response.body() == null) return onFailure(call, HttpException(response))
                val m: İsLoginControlResult = response.body()!!.isLoginControlResult
                val error: String? = m.HataMesajı
                // On success the stored password is passed back unchanged while every other login
                // field comes from the reply, with the two name fields joined by a space.
                if (m.GirisDurumu) {
                    LoginSettings(context!!).login(
                        m.username,
                        LoginSettings(context!!).password,
                        m.PremiumDurumu,
                        m.PremiumBitisTarihi,
                        m.email,
                        m.token,
                        m.member_Ad + " " + m.member_Soyad,
                        m.rozet,
                        m.profileImage,
                        m.OkunmamisMangaBildirimSayisi
                    )
                } else if (error != null) {
                    Toast.makeText(context!!, error, Toast.LENGTH_SHORT).show()
                    LoginSettings(context!!).logout()
                } else LoginSettings(context!!).logout()
                // Reached on success, on an error message and on a plain rejection. A failed
                // request, or an answer with no body, offers retry and offline instead.
                goMain()
            }

        })
    }

    /**
     * Applies the stored mode only when it differs from the current default; for example, stored
     * MODE_NIGHT_YES against a default of MODE_NIGHT_NO after the dark button sets the default
     * before MainActivity starts, so it opens dark.
     */
    fun goMain() {
        var theme_mode = SharedPrefenrencesManager().getTheme(this)
        if (theme_mode != AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.setDefaultNightMode(theme_mode)
        }
        // Every path into the app ends with this call; the splash is finished, so that back on
        // MainActivity leaves the app.
        startActivity(Intent(context!!, MainActivity::class.java))
        finish()

    }

    /**
     * Shared by every connection failure: hides the mode picker and shows the retry and offline
     * buttons, whose clicks go to VersionControl and goMain.
     */
    fun viewShowForConnectionError() {
        lnr.visibility = View.VISIBLE
        btn_connect.visibility = View.VISIBLE
        btn_keepofline.visibility = View.VISIBLE
        frm_mode.visibility = View.GONE
    }
}
