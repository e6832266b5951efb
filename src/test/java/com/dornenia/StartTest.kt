/*
 * Tests app start-up: SplashScreenActivity's version and stored-login checks against a local
 * service, the offline and retry paths when the service can't be reached or fails, the first-open
 * theme choice and history move, and day/night switching from MainActivity's toolbar. The service
 * starts lazily through serve(), so some tests run without one or start it part-way; after() stops
 * whichever one serve() started. AppCompat's night mode and live delegates are reset by dayMode()
 * before and after each test, and OneSignal.userId is cleared. Navigation is checked through the
 * intent each activity starts, and the test then builds that activity itself.
 */
package com.dornenia

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.dornenia.Activity.SplashScreenActivity
import com.dornenia.DatabasePackage.Table.HistoryLite
import com.dornenia.DatabasePackage.Table.HistoryProLite
import com.dornenia.Fragments.HomePageFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.onesignal.OneSignal
import java.io.File
import java.time.LocalDateTime
import standin.MangaService
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.ELSEWHERE
import standin.Notification
import standin.now

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Null until serve() runs; tests that never call it leave it null.
     */
    private var service: MangaService? = null

    @get:Rule
    val tmp = TemporaryFolder()

    // AppCompat's night mode and its list of live activities are process-wide: each test starts and ends in day mode,
    // and forgets the activities earlier tests left running, which a night-mode switch would otherwise recreate.
    private fun dayMode() {
        // Reads AppCompatDelegate's private static field by reflection; get(null) works because
        // the field is static.
        AppCompatDelegate::class.java.getDeclaredField("sActiveDelegates").apply { isAccessible = true }
            .let { (it.get(null) as MutableCollection<*>).clear() }
        AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_NO)
    }

    @Before
    fun before() = dayMode()

    @After
    fun after() {
        // The safe call covers tests that never started a service through serve().
        service?.stop()
        dayMode()
        OneSignal.userId = null
    }

    /** The stand-in service, stopped after the test. */
    private fun serve(seed: File = File("stubs/server/seed.json")) = startService(seed).also { service = it }

    /** The launcher opened, as a user opens the app. */
    private fun splash(): SplashScreenActivity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()

    /** The activity [from] starts once the service has answered. */
    private fun started(from: Activity): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is captured inside the
        // condition rather than read a second time.
        waitFor { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    private fun assertMain(intent: Intent) = assertEquals(MainActivity::class.java.name, intent.component!!.className)

    private fun Activity.isNight() =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /**
     * Counts as loaded once the recent-manga list has at least one item; a missing adapter counts
     * as zero.
     */
    private fun Activity.homeLoaded() = (findViewById<RecyclerView>(R.id.ftblog_recentlymanga_rec).adapter?.itemCount ?: 0) > 0

    @Test
    fun withNoServiceTheOfflineButtonOpensMainActivity() {
        // Clearing the proxy properties leaves the splash unable to reach a service, so both the
        // offline and retry buttons appear.
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val offline = splash.findViewById<View>(R.id.ActSplash_btn_offlinekeep)
        waitFor { offline.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.ActSplash_btn_connect).visibility)

        offline.performClick()
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.actMain_tabLayoutMenu)
        // The offline path opens the full main screen: four tabs, the first selected, with the
        // home page in main_frm.
        assertEquals(4, tabs.tabCount)
        assertEquals(0, tabs.selectedTabPosition)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.main_frm) is HomePageFragment)
    }

    @Test
    fun versionAcceptedOpensMainActivityWithTheSeededHomePage() {
        // A service of its own, stopped in finally, since after() only stops one started through
        // serve().
        val service = startService()
        try {
            // Marks the first open as done, which skips the theme panel and goes straight to the
            // version check.
            SharedPrefenrencesManager().setPrefFirstOpen(RuntimeEnvironment.getApplication())
            val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
            var intent: android.content.Intent? = null
            waitFor { shadowOf(splash).nextStartedActivity?.also { intent = it } != null }
            assertEquals(MainActivity::class.java.name, intent!!.component!!.className)

            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            val recent = main.findViewById<RecyclerView>(R.id.ftblog_recentlymanga_rec)
            waitFor { (recent.adapter?.itemCount ?: 0) > 0 }
            // The top-five section includes the first seeded manga's name.
            assertTrue(texts(main.findViewById(R.id.main_lnrTop5)).contains(service.state.seed.manga[0].name))

            // Back twice leaves the app: the splash is finished, so nothing comes up again.
            assertTrue(splash.isFinishing)
            // The first back press keeps the main screen open; only the second finishes it.
            main.onBackPressed()
            assertFalse(main.isFinishing)
            main.onBackPressed()
            assertTrue(main.isFinishing)
        } finally {
            service.stop()
        }
    }

    // Job 1: the first open, the version check's answers, retry.

    @Test
    fun firstOpenPicksTheThemeThenGoesOnAndMovesTheOldHistory() {
        serve()
        // A history row in the older table; the splash moves it to the newer table and empties the
        // old one.
        HistoryLite(app).InsertHistoryManga(7, 71, "Kara Kılıç", "Bölüm 1", byteArrayOf(1), 1, "Manga")
        val splash = splash()
        waitFor { splash.findViewById<View>(R.id.ActSplash_frm_mode).isShown }
        // Nothing is started while the theme panel waits for a choice.
        assertNull(shadowOf(splash).nextStartedActivity)
        assertEquals(listOf(71 to "Manga"), HistoryProLite(app).allHistory.map { it.ChapterID to it.ContentType })
        assertTrue(HistoryLite(app).allHistoryManga.isEmpty())

        splash.findViewById<View>(R.id.ActSplash_btn_dark).performClick()
        // Picking dark starts MainActivity and records that the first open is over.
        val main = Robolectric.buildActivity(MainActivity::class.java, started(splash)).setup().get()
        assertFalse(SharedPrefenrencesManager().getPrefFirstOpen(app))
        assertEquals(MODE_NIGHT_YES, SharedPrefenrencesManager().getTheme(app))
        assertEquals(MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        waitFor { main.homeLoaded() } // time enough for a second version check's answer: one MainActivity, at night
        // Checked on the app, not one activity: no second MainActivity was started at all.
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(main.isNight())
    }

    @Test
    fun refusedVersionOffersTheUpdateFromThePlayStore() {
        val seed = tmp.newFile("seed.json")
        // Copies the seed with minVersion set to 11 and leaves every other field as it was.
        seed.writeText(Gson().fromJson(File("stubs/server/seed.json").readText(), JsonObject::class.java)
            .apply { addProperty("minVersion", 11) }.toString())
        serve(seed)
        SharedPrefenrencesManager().setPrefFirstOpen(app)
        val splash = splash()
        val update = splash.findViewById<View>(R.id.ActSplash_btn_updateapk)
        waitFor { update.isShown }
        // The splash answers the refused version with a toast and the update button, and starts
        // nothing.
        assertEquals("Versiyon Doğrulanamadı,Uygulamayı Güncelleyin!", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(splash).nextStartedActivity)

        update.performClick()
        val store = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The update button opens the app's Play Store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.dornenia&hl=tr", store.dataString)
    }

    @Test
    fun serviceAnsweringNothingShowsTheServerErrorPanel() {
        // The service answers an error with no body, so the app gets a response without one.
        serve().failing += "getVersionControl"
        SharedPrefenrencesManager().setPrefFirstOpen(app)
        val splash = splash()
        // The server-error panel replaces the logo, and no activity is started.
        waitFor { splash.findViewById<View>(R.id.ActSplash_lnr_servererror).isShown }
        assertEquals(View.GONE, splash.findViewById<View>(R.id.ActSplash_img_logo).visibility)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun retryGoesOnOnceTheServiceIsReached() {
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        SharedPrefenrencesManager().setPrefFirstOpen(app)
        val splash = splash()
        val retry = splash.findViewById<View>(R.id.ActSplash_btn_connect)
        waitFor { retry.isShown }
        // No connection shows a toast and the retry button.
        assertEquals("İnternet Bağlantınızı Kontrol Edin!", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(splash).nextStartedActivity)

        // Started only now, so it is the retry click that reaches it.
        serve()
        retry.performClick()
        assertMain(started(splash))
    }

    // Job 2: the stored login checked at start.

    @Test
    fun storedLoginIsRefreshedFromTheServiceWithTheSubscriptionId() {
        val ayse = serve().state.members["ayse"]!!
        // The service token matches the stored one below, while avatar, VIP end date and one
        // unread notification differ from what is stored.
        ayse.token = "t1"
        ayse.avatar = "avatar2.png"
        ayse.premiumUntil = LocalDateTime.now().plusMonths(1)
        ayse.notifications += Notification(1, "Diğer", 0, 0, "Duyuru", "Yeni sezon başladı", "", now())
        // Stored login with the old avatar and 0 rozet, so every value checked below must come
        // from the service.
        LoginSettings(app).login("ayse", "ayse123", false, "", "ayse@example.com", "t1", "Ayşe Yılmaz", 0, "avatar1.png", 0)
        SharedPrefenrencesManager().setPrefFirstOpen(app)
        OneSignal.userId = "abone-1"

        // After the splash the stored login holds the service's values: VIP, 3 rozet, the new
        // avatar, one unread.
        assertMain(started(splash()))
        val login = LoginSettings(app)
        assertTrue(login.check())
        assertTrue(login.vip)
        assertEquals(3, login.rozet)
        assertEquals("avatar2.png", login.avatar)
        assertEquals(1, login.unReadCount)
        // The subscription id reaches the service at start-up.
        assertEquals("abone-1", ayse.playerID)

        OneSignal.userId = null
        started(splash())
        // With no subscription id, the service records the text "null".
        assertEquals("null", ayse.playerID)
    }

    @Test
    fun loginOpenedOnAnotherDeviceIsLoggedOutWithTheServiceMessage() {
        serve().state.members["ayse"]!!.token = "yeni"
        // The stored token differs from the service's, so the start-up check ends the session.
        LoginSettings(app).login("ayse", "ayse123", false, "", "ayse@example.com", "eski", "Ayşe Yılmaz", 3, "avatar1.png", 0)
        SharedPrefenrencesManager().setPrefFirstOpen(app)

        assertMain(started(splash()))
        assertEquals(ELSEWHERE, ShadowToast.getTextOfLatestToast())
        assertFalse(LoginSettings(app).check())
        // Logging out also clears the stored user name.
        assertEquals("", LoginSettings(app).userName)
    }

    // Job 35: day and night from the home page's toolbar.

    @Test
    fun homeToolbarSwitchesNightModeAndTheNextStartKeepsIt() {
        serve()
        SharedPrefenrencesManager().setPrefFirstOpen(app)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // Built with create, start and resume, not setup, so the test keeps the controller for a
        // later destroy; the splash is paused and stopped so only the main screen stays resumed.
        val main = Robolectric.buildActivity(MainActivity::class.java, started(splash.get())).create().start().resume()
        splash.pause().stop()
        val menu = main.get().findViewById<Toolbar>(R.id.toolbar).menu
        assertTrue(menu.findItem(R.id.light_mode).isVisible)
        assertFalse(menu.findItem(R.id.night_mode).isVisible)

        // Tapped while the home page is still loading: MainActivity is recreated at night and loads it again.
        menu.performIdentifierAction(R.id.light_mode, 0)
        assertEquals(MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(MODE_NIGHT_YES, SharedPrefenrencesManager().getTheme(app))
        // The two toolbar items swap visibility with the mode.
        assertFalse(menu.findItem(R.id.light_mode).isVisible)
        assertTrue(menu.findItem(R.id.night_mode).isVisible)
        // The recreated screen must be at night and must load the home page again.
        waitFor { main.get().isNight() && main.get().homeLoaded() }

        // The user leaves; the next start begins in day mode, and the splash opens one home page, at night.
        main.pause().stop().destroy()
        splash.destroy()
        // Day is forced, as in a fresh process, so only the stored theme can bring night back.
        AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_NO)
        val next = Robolectric.buildActivity(MainActivity::class.java, started(splash())).setup().get()
        waitFor { next.homeLoaded() }
        assertTrue(next.isNight())
        // Exactly one home page is started at the next start-up.
        assertNull(shadowOf(app).nextStartedActivity)

        val nextMenu = next.findViewById<Toolbar>(R.id.toolbar).menu
        assertTrue(nextMenu.findItem(R.id.night_mode).isVisible)
        // Choosing day from night stores day and swaps the items back.
        nextMenu.performIdentifierAction(R.id.night_mode, 0)
        assertEquals(MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals(MODE_NIGHT_NO, SharedPrefenrencesManager().getTheme(app))
        assertTrue(nextMenu.findItem(R.id.light_mode).isVisible)
    }

    @Test
    fun homeErrorAnswerIsToldAndThePageKeepsWhatItShowed() {
        val service = serve()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.homeLoaded() }
        val top5 = main.findViewById<android.view.ViewGroup>(R.id.main_lnrTop5)
        val carousel = main.findViewById<RecyclerView>(R.id.carousel_view)
        // The seed fills five top-five entries and two carousel items.
        assertEquals(5 to 2, top5.childCount to carousel.adapter!!.itemCount)
        service.failing += "getHomePage"
        // The switch asks for the home page again, and that request is answered with HTTP 500.
        main.findViewById<View>(R.id.ftblog_switch).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Beklenmeyen bir hata meydana geldi.S141" }
        // After the error toast, the page still shows the same counts.
        assertEquals(5 to 2, top5.childCount to carousel.adapter!!.itemCount)
    }

    @Test
    fun aFailedLoginCheckOffersRetryAndOfflineAndRetryGoesOn() {
        val service = serve()
        logIn("ayse", "ayse123")
        SharedPrefenrencesManager().setPrefFirstOpen(app)
        // The stored login is valid, but its check answers HTTP 500.
        service.failing += "isLoginControl"
        val splash = splash()
        val retry = splash.findViewById<View>(R.id.ActSplash_btn_connect)
        waitFor { retry.isShown }
        // A failed login check offers both retry and offline, and starts nothing.
        assertTrue(splash.findViewById<View>(R.id.ActSplash_btn_offlinekeep).isShown)
        assertNull(shadowOf(splash).nextStartedActivity)

        service.failing.clear()
        retry.performClick()
        assertMain(started(splash))
        // Once the check succeeds on retry, the stored login is still valid.
        assertTrue(LoginSettings(app).check())
    }
}
