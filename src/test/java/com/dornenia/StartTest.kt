package com.dornenia

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornenia.Activity.SplashScreenActivity
import com.dornenia.Fragments.HomePageFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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

    @Test
    fun versionAcceptedOpensMainActivityWithTheSeededHomePage() {
        val service = startService()
        try {
            SharedPrefenrencesManager().setPrefFirstOpen(RuntimeEnvironment.getApplication())
            val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
            var intent: android.content.Intent? = null
            waitFor { shadowOf(splash).nextStartedActivity?.also { intent = it } != null }
            assertEquals(MainActivity::class.java.name, intent!!.component!!.className)

            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            val recent = main.findViewById<RecyclerView>(R.id.ftblog_recentlymanga_rec)
            waitFor { (recent.adapter?.itemCount ?: 0) > 0 }
            assertTrue(texts(main.findViewById(R.id.main_lnrTop5)).contains(service.state.seed.manga[0].name))
        } finally {
            service.stop()
        }
    }
}
