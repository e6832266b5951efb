package com.dornenia

import android.os.Looper
import android.view.View
import com.dornenia.Activity.SplashScreenActivity
import com.dornenia.Fragments.HomePageFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun withNoServiceTheOfflineButtonOpensMainActivity() {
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
        assertEquals(4, tabs.tabCount)
        assertEquals(0, tabs.selectedTabPosition)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.main_frm) is HomePageFragment)
    }
}

/** Runs the main looper until [done] holds: Retrofit's callbacks arrive there from OkHttp's threads. */
fun waitFor(seconds: Int = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}
