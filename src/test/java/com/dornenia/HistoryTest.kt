/*
 * Tests the user screen's history, notifications, followed titles and push-opened content with
 * Robolectric. History rows are written straight into HistoryProLite, while notifications and
 * follows are set on the stub service's member state before logging in. The UI is then driven
 * through MainActivity's profile tab (index 3) and the user screen's own tabs. Results are checked
 * in SQLite, in the service's member state, in LoginSettings' unread count and in the visibility
 * of the tab's badge. Some tests add endpoint names to service.failing to check that error answers
 * produce toasts and leave the data untouched.
 */
package com.dornenia

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornenia.Activity.AnimeProfileActivity
import com.dornenia.Activity.MangaProfileActivity
import com.dornenia.Activity.MangaReadingActivity
import com.dornenia.Activity.SplashScreenActivity
import com.dornenia.DatabasePackage.Table.History
import com.dornenia.DatabasePackage.Table.HistoryProLite
import com.dornenia.Fragments.UserScreenFragment
import com.google.android.material.tabs.TabLayout
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = HistoryProLite(app)
    private val service = startService()

    @After
    fun stop() = service.stop()

    /**
     * The defaults give product 7 with the name Kara Kılıç, and the chapter name is built from the
     * id: 41 gives "Bölüm 41". Image is set to a single byte.
     */
    private fun history(chapterID: Int, contentType: String, productID: Int = 7, name: String = "Kara Kılıç") = History().apply {
        ChapterID = chapterID
        ProductID = productID
        ProductName = name
        ChapterName = "Bölüm $chapterID"
        ContentType = contentType
        Image = byteArrayOf(0)
    }

    /**
     * Runs pending main-looper work, such as fragment commits and tab changes, before the views
     * are read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** MainActivity opened on its profile tab, which shows the user screen. */
    private fun userScreen(): Pair<MainActivity, UserScreenFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tab 3 puts UserScreenFragment into main_frm; idle() lets the transaction finish before
        // the cast, which would otherwise fail.
        main.findViewById<TabLayout>(R.id.actMain_tabLayoutMenu).getTabAt(3)!!.view.performClick()
        idle()
        return main to main.supportFragmentManager.findFragmentById(R.id.main_frm) as UserScreenFragment
    }

    /** Clicks the user screen's tab [label] and returns its page. */
    private fun UserScreenFragment.page(label: String): View {
        // first throws if no tab carries exactly this label.
        val tabs = requireView().findViewById<TabLayout>(R.id.ftUserProfile_tabLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == label }.view.performClick()
        idle()
        // The page is picked by viewPager.currentItem, so it is the one the tab click selected.
        return lstFragment[viewPager.currentItem].requireView()
    }

    private fun RecyclerView.row(i: Int): View {
        // There is no real layout pass here, so an explicit measure and a 1000×2000 layout create
        // the row view holders. Without it findViewHolderForAdapterPosition returns null and the
        // !! fails.
        measure(0, 0); layout(0, 0, 1000, 2000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Reads the unread badge inside the profile tab's custom view; the tests expect VISIBLE or
     * INVISIBLE, never GONE.
     */
    private fun badge(main: MainActivity) =
        main.tabLayout.getTabAt(3)!!.view.findViewById<View>(R.id.custom_tab_point).visibility

    /** ayse follows manga 1 and anime 21, both get a new chapter (a notification each, newest first), and she logs in. */
    private fun newChaptersOfFollowedTitles() = service.state.members["ayse"]!!.also {
        it.mangaFollows += 1
        it.animeFollows += 21
        service.state.newChapter("Manga", 1, 103)
        service.state.newChapter("Anime", 21, 2103)
        logIn("ayse", "ayse123")
    }

    private fun yes() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.alert_btn_yes).performClick()

    @Test
    fun recordedChapterIsReadUntilDeleted() {
        db.InsertHistory(history(41, "Manga"))
        assertTrue(db.checkData(41, "Manga"))
        // getMangaCount counts the stored history rows, here the single one.
        assertEquals(1, db.getMangaCount)

        // Deletion matches both the id and the content type.
        db.deleteItem(41, "Manga")
        assertFalse(db.checkData(41, "Manga"))
        assertEquals(0, db.allHistory.size)
    }

    @Test
    fun historyTellsMangaFromAnimeOpensTheirProfileAndDeletesOneOrAll() {
        // A manga chapter and an anime episode with the same id.
        db.InsertHistory(history(41, "Manga", 1))
        // With both rows sharing id 41, only the content type can tell the two rows apart, for
        // opening as well as deleting.
        db.InsertHistory(history(41, "Anime", 21, "Ay Işığı Savaşçıları"))
        logIn("ayse", "ayse123")
        val (main, screen) = userScreen()
        val page = screen.page("GEÇMİŞ")
        val grid = page.findViewById<RecyclerView>(R.id.ActHistory_recyclerView)
        assertEquals(2, grid.adapter!!.itemCount)
        // The anime row, inserted last, comes first: each row shows its title followed by its
        // chapter name.
        assertEquals(listOf("Ay Işığı Savaşçıları", "Bölüm 41", "Kara Kılıç", "Bölüm 41"), texts(grid))

        grid.row(0).findViewById<View>(R.id.customrec_recentlyfifteen_img_ChapterImage).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(AnimeProfileActivity::class.java.name, opened.component!!.className)
        assertEquals(21, opened.getIntExtra(Ids.productid.toString(), 0))

        // Row 0 is the anime row, and after the delete only the manga row with the same id
        // remains.
        grid.row(0).findViewById<View>(R.id.customrec_historyAllRecently_img_remove).performClick()
        yes()
        idle()
        assertEquals(listOf("Manga"), db.allHistory.map { it.ContentType })
        assertEquals(1, grid.adapter!!.itemCount)

        page.findViewById<View>(R.id.ActHistory_btn_alldeletehistory).performClick()
        yes()
        idle()
        assertEquals(0, db.allHistory.size)
        assertEquals(0, grid.adapter!!.itemCount)
    }

    @Test
    fun notificationsShowTheBadgeAndOpenTheirTitle() {
        val ayse = newChaptersOfFollowedTitles()
        val (main, screen) = userScreen()
        assertEquals(View.VISIBLE, badge(main))
        // With unread notifications, the user screen opens on page 2, the notifications page.
        assertEquals(2, screen.viewPager.currentItem)
        val list = screen.getNotificationFragment().requireView().findViewById<RecyclerView>(R.id.ftNotification_recyclerView)
        waitFor { list.adapter?.itemCount == 2 }

        list.row(0).performClick()
        var opened: Intent? = null
        // nextStartedActivity hands out each started intent once, so it is captured inside the
        // wait instead of being read again afterwards.
        waitFor { shadowOf(main).nextStartedActivity?.also { opened = it } != null }
        assertEquals(AnimeProfileActivity::class.java.name, opened!!.component!!.className)
        assertEquals(21, opened!!.getIntExtra(Ids.productid.toString(), 0))
        // The service keeps the manga notification first; opening the anime one marks only that
        // one read, so the unread count goes from 2 to 1.
        assertEquals(listOf(false, true), ayse.notifications.map { it.read })
        assertEquals(1, LoginSettings(app).unReadCount)
        assertEquals(View.VISIBLE, badge(main))

        list.row(1).performClick()
        waitFor { shadowOf(main).nextStartedActivity?.also { opened = it } != null }
        assertEquals(MangaProfileActivity::class.java.name, opened!!.component!!.className)
        assertEquals(1, opened!!.getIntExtra(Ids.productid.toString(), 0))
        assertEquals(0, LoginSettings(app).unReadCount)
        // Once the count reaches 0 the badge becomes INVISIBLE.
        assertEquals(View.INVISIBLE, badge(main))
    }

    @Test
    fun notificationsAreDeletedOneOrAll() {
        val ayse = newChaptersOfFollowedTitles()
        val (main, screen) = userScreen()
        val page = screen.getNotificationFragment().requireView()
        val list = page.findViewById<RecyclerView>(R.id.ftNotification_recyclerView)
        waitFor { list.adapter?.itemCount == 2 }

        // Deleting row 0 (anime) leaves the manga notification and 1 unread.
        list.row(0).findViewById<View>(R.id.customrec_notification_deleteNotification).performClick()
        waitFor { list.adapter?.itemCount == 1 }
        assertEquals(listOf("Manga"), ayse.notifications.map { it.type })
        assertEquals(1, LoginSettings(app).unReadCount)

        page.findViewById<View>(R.id.ftNotification_btn_alldeletenotification).performClick()
        yes()
        waitFor { list.adapter?.itemCount == 0 }
        assertTrue(ayse.notifications.isEmpty())
        assertEquals(0, LoginSettings(app).unReadCount)
        assertEquals(View.INVISIBLE, badge(main))
    }

    @Test
    fun tappedPushOpensTheProfileOrTheReader() {
        logIn("ayse", "ayse123")
        // The first-open preference is set before the splash screen runs. The intent the splash
        // starts is then used to build MainActivity.
        SharedPrefenrencesManager().setPrefFirstOpen(app)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        var intent: Intent? = null
        waitFor { shadowOf(splash).nextStartedActivity?.also { intent = it } != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        // A push carrying productid opens the manga profile; one carrying chapterid opens the
        // reader. Both ids arrive as strings and reach the intents as ints.
        assertTrue(OneSignal.openNotification(JSONObject().put("productid", "1")))
        val profile = shadowOf(main).nextStartedActivity
        assertEquals(MangaProfileActivity::class.java.name, profile.component!!.className)
        assertEquals(1, profile.getIntExtra(Ids.productid.toString(), 0))

        OneSignal.openNotification(JSONObject().put("chapterid", "102"))
        val reader = shadowOf(main).nextStartedActivity
        assertEquals(MangaReadingActivity::class.java.name, reader.component!!.className)
        assertEquals(102, reader.getIntExtra(Ids.chapterid.toString(), 0))

        LoginSettings(app).logout()
        OneSignal.openNotification(JSONObject().put("chapterid", "102"))
        // After logout a chapter push starts nothing and shows the VIP toast instead.
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals("Bu içeriği okuyabilmek için VIP olmalısınız.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun followedTitlesAreListedMangaOrAnimeAndOpenTheirProfile() {
        val ayse = service.state.members["ayse"]!!
        ayse.mangaFollows += listOf(1, 2)
        ayse.animeFollows += 21
        logIn("ayse", "ayse123")
        val (main, screen) = userScreen()
        val page = screen.page("TAKİP ETTİKLERİM")
        val grid = page.findViewById<RecyclerView>(R.id.ftUserFollowed_recyclerView)
        waitFor { grid.adapter?.itemCount == 2 }
        val seed = service.state.seed
        // Follows are listed by name from the seed, manga 1 before manga 2; the sticky switch
        // changes the list to anime.
        assertEquals(listOf(seed.manga[0].name, seed.manga[1].name), texts(grid))

        page.findViewById<View>(R.id.ftUserFollowed_stickySwitch).performClick()
        waitFor { grid.adapter?.itemCount == 1 }
        assertEquals(listOf(seed.anime[0].name), texts(grid))
        grid.row(0).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(AnimeProfileActivity::class.java.name, opened.component!!.className)
        assertEquals(21, opened.getIntExtra(Ids.productid.toString(), 0))
    }

    @Test
    fun deleteRepliesAfterLeavingTheProfileTabStillUpdateTheCount() {
        val ayse = newChaptersOfFollowedTitles()
        val (main, screen) = userScreen()
        var list = screen.getNotificationFragment().requireView().findViewById<RecyclerView>(R.id.ftNotification_recyclerView)
        waitFor { list.adapter?.itemCount == 2 }
        list.row(0).findViewById<View>(R.id.customrec_notification_deleteNotification).performClick()
        // Switching to home before the delete reply arrives shows that the reply still lowers the
        // unread count after the fragment is left.
        main.tabLayout.getTabAt(0)!!.view.performClick()  // home, before the reply
        waitFor { LoginSettings(app).unReadCount == 1 }
        assertEquals(listOf("Manga"), ayse.notifications.map { it.type })

        main.tabLayout.getTabAt(3)!!.view.performClick()
        idle()
        // The page and list are looked up again after coming back to the tab, because the old
        // references may belong to replaced views.
        val page = screen.getNotificationFragment().requireView()
        list = page.findViewById(R.id.ftNotification_recyclerView)
        waitFor { list.adapter?.itemCount == 1 }
        page.findViewById<View>(R.id.ftNotification_btn_alldeletenotification).performClick()
        yes()
        main.tabLayout.getTabAt(2)!!.view.performClick()  // downloads, before the reply
        // The delete-all reply comes while the downloads tab is open, and it still brings the
        // count to 0 and hides the badge.
        waitFor { LoginSettings(app).unReadCount == 0 }
        assertTrue(ayse.notifications.isEmpty())
        assertEquals(View.INVISIBLE, badge(main))
    }

    @Test
    fun errorAnswersAreToldWithoutACrash() {
        val ayse = newChaptersOfFollowedTitles()
        // Delete, open and delete-all each fail, and each adds one toast, which is why the counts
        // rise 1, 2, 3.
        service.failing += listOf("getBildirimSil", "getBildirimAc", "getTopluBildirimSil")
        val (main, screen) = userScreen()
        val page = screen.getNotificationFragment().requireView()
        val list = page.findViewById<RecyclerView>(R.id.ftNotification_recyclerView)
        waitFor { list.adapter?.itemCount == 2 }

        list.row(0).findViewById<View>(R.id.customrec_notification_deleteNotification).performClick()
        waitFor { ShadowToast.shownToastCount() == 1 }
        list.row(0).performClick()
        waitFor { ShadowToast.shownToastCount() == 2 }
        // A failed open starts nothing.
        assertNull(shadowOf(main).nextStartedActivity)
        page.findViewById<View>(R.id.ftNotification_btn_alldeletenotification).performClick()
        yes()
        waitFor { ShadowToast.shownToastCount() == 3 }
        assertEquals("HTTP 500 Internal Server Error", ShadowToast.getTextOfLatestToast())
        // After the three failures, the list, the service and the unread count still hold 2, and
        // the badge stays visible.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(2, ayse.notifications.size)
        assertEquals(2, LoginSettings(app).unReadCount)
        assertEquals(View.VISIBLE, badge(main))
    }

    @Test
    fun notificationAndFollowedErrorAnswersAreToldWithoutACrash() {
        val ayse = newChaptersOfFollowedTitles()
        service.failing += listOf("getBildirim", "TakipEdilenMangalar", "TakipEdilenAnimeler")
        // Resetting the toasts makes the counts and showedToast checks below see only this test's
        // toasts.
        ShadowToast.reset()
        val (main, screen) = userScreen()
        val page = screen.getNotificationFragment().requireView()
        waitFor { ShadowToast.showedToast("Beklenmeyen bir hata meydana geldi.S4") }
        // When the notification load fails, no adapter is set, yet delete all still works because
        // only the loading endpoint is failing.
        assertNull(page.findViewById<RecyclerView>(R.id.ftNotification_recyclerView).adapter)
        page.findViewById<View>(R.id.ftNotification_btn_alldeletenotification).performClick()
        yes()                                                     // still deletes them all
        waitFor { ayse.notifications.isEmpty() && LoginSettings(app).unReadCount == 0 }
        assertEquals(View.INVISIBLE, badge(main))

        val followed = screen.page("TAKİP ETTİKLERİM")
        followed.findViewById<View>(R.id.ftUserFollowed_stickySwitch).performClick()
        // The count of 3 is the notification-load toast followed by one HTTP 500 toast each for
        // manga and anime.
        waitFor { ShadowToast.shownToastCount() == 3 }            // manga, then anime
        assertTrue(ShadowToast.showedToast("HTTP 500 Internal Server Error"))
        assertNull(followed.findViewById<RecyclerView>(R.id.ftUserFollowed_recyclerView).adapter)
    }
}
