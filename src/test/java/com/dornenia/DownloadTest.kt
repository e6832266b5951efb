/*
 * Tests chapter downloads end to end with Robolectric against a stub service seeded from a
 * temporary copy of the seed file. Activities are built through their full lifecycle, and results
 * are checked in three places: the DownloadedMangaLite database, view visibility and toasts. The
 * helpers must run in order: logIn, then becomeVip, then download, then downloadedChapters to
 * browse or delete what was stored. Each test gets its own service, which is stopped after the
 * test. One test stops it early to show that stored chapters are listed and read without it.
 */
package com.dornenia

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornenia.Activity.DownloadedMangaChapterActivity
import com.dornenia.Activity.DownloadedMangaReadingActivity
import com.dornenia.Activity.MangaProfileActivity
import com.dornenia.Activity.MangaReadingActivity
import com.dornenia.Activity.PaymentOptionsActivity
import com.dornenia.DatabasePackage.DownloadedMangaLite
import com.dornenia.Fragments.DownloadMangaFragment
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    private val app = RuntimeEnvironment.getApplication()
    // Kara Kılıç's first chapter gets id 104, as if added after the third: the id order is not the reading order.
    private val service = startService(File.createTempFile("seed", ".json").apply {
        // The edited seed is written to a temporary file, so the stub file on disk stays unchanged
        // for other tests. The String.replace call rewrites every occurrence of that exact text,
        // spacing and comma included.
        deleteOnExit()
        writeText(File("stubs/server/seed.json").readText().replace("\"id\": 101,", "\"id\": 104,"))
    })
    /**
     * Every test asserts against this database, so each check of a download or deletion reads what
     * the activities actually wrote.
     */
    private val db = DownloadedMangaLite(app)

    /**
     * JUnit builds a new instance for each test method, so the field initialisers start a fresh
     * service each time. Stopping it here keeps services from piling up across tests.
     */
    @After
    fun stop() = service.stop()

    /**
     * The product id goes into the extra keyed by the string form of Ids.productid. setup() drives
     * the activity through create, start and resume, so its recycler view is filled before any row
     * is read.
     */
    private fun profile(productID: Int): MangaProfileActivity = Robolectric.buildActivity(MangaProfileActivity::class.java,
        Intent(app, MangaProfileActivity::class.java).putExtra(Ids.productid.toString(), productID)).setup().get()

    private fun View.click(id: Int) = findViewById<View>(id).performClick()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Kara Kılıç's profile sheet: chapters 3, 2, 1 (ids 103, 102, 104). */
    private fun karaKilic() = rows(profile(1).recyclerView, 3)

    /** Downloads the chapters at [rows] of Kara Kılıç's sheet, one after the other, as a VIP member. */
    private fun download(vararg rows: Int) {
        // The sheet is read once, so every click goes to the same row views.
        val sheet = karaKilic()
        for (r in rows) {
            sheet[r].click(R.id.customrec_mangachapter_imgDownload)
            // Row indexes follow the sheet's order, so row 1 maps to id 102 and row 2 to id 104.
            // Waiting on each id before the next click keeps the downloads sequential: download(1,
            // 2) stores 102 before 104 is requested.
            val id = listOf(103, 102, 104)[r]
            waitFor { db.checkData(id) }
        }
    }

    /** Downloads tab → Kara Kılıç's cover → its downloaded chapters. */
    private fun downloadedChapters(): DownloadedMangaChapterActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tab 2 is the downloads tab. idle() runs the pending fragment transaction; without it
        // findFragmentById would not yet return DownloadMangaFragment.
        main.findViewById<TabLayout>(R.id.actMain_tabLayoutMenu).getTabAt(2)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.main_frm) is DownloadMangaFragment)
        // Exactly one title is expected, because every download in these tests belongs to Kara
        // Kılıç.
        val titles = rows(main.findViewById(R.id.ftDownloadManga_recyclerView), 1)
        assertEquals("Kara Kılıç", titles[0].text(R.id.customrec_recentlyfifteen_txt_ProductName))
        titles[0].click(R.id.customrec_recentlyfifteen_img_ChapterImage)
        // The intent started by the cover click is passed to buildActivity, so the chapter list
        // receives the extras chosen by the app.
        return Robolectric.buildActivity(DownloadedMangaChapterActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /**
     * One name is read for each adapter item, in the order the list shows them.
     */
    private fun chapterNames(a: DownloadedMangaChapterActivity) =
        rows(a.recyclerView, a.adapter.itemCount).map { it.text(R.id.customrec_downloadedmangachapter_txt_ChapterName) }

    /**
     * This confirms whichever dialog appeared most recently, so it must be called right after the
     * click that opens the dialog.
     */
    private fun yes() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.alert_btn_yes).performClick()

    @Test
    fun memberWhoIsNotVipIsSentToPayAndOnceVipDownloadsFromTheProfile() {
        // mehmet is not VIP when this starts, so the first download click must start the payment
        // screen and store nothing.
        logIn("mehmet", "mehmet123")
        val p = profile(1)
        val chapter2 = rows(p.recyclerView, 3)[1]
        chapter2.click(R.id.customrec_mangachapter_imgDownload)
        val payment = shadowOf(p).nextStartedActivity
        assertEquals(PaymentOptionsActivity::class.java.name, payment.component!!.className)
        assertEquals("VIP veya Rozet Gerekli!", ShadowToast.getTextOfLatestToast())
        assertEquals(0, db.getChapterCount())

        // The same row view is clicked again after becoming VIP, which shows that the row reacts
        // to the new membership without a rebuilt sheet.
        becomeVip(payment)
        chapter2.click(R.id.customrec_mangachapter_imgDownload)
        // The icons swap as soon as the click happens, before the chapter is stored; that is why
        // the wait for id 102 comes after these checks.
        assertEquals(View.VISIBLE, chapter2.findViewById<View>(R.id.customrec_mangachapter_imgRemoveDownloaded).visibility)
        assertEquals(View.GONE, chapter2.findViewById<View>(R.id.customrec_mangachapter_imgDownload).visibility)
        waitFor { db.checkData(102) }
        val stored = db.getChapterList(1).single()
        // Chapter 2 is stored with its name, the title and order number 2, taken from the sheet's
        // row.
        assertEquals(listOf("Kara Kılıç 2. Bölüm", "Kara Kılıç", 2), listOf(stored.bolumAdi, stored.productName, stored.siraNo))
        assertEquals(3, db.getMangaDetails(102).resim.size) // three 400×600 pages, one slice each
        // The download also stores a manga entry with a non-empty cover image, alongside the
        // chapter.
        assertTrue(db.mangaList.single().kapakResmi.isNotEmpty())
        chapter2.click(R.id.customrec_mangachapter_imgRemoveDownloaded) // the icon the download showed acts
        assertFalse(db.checkData(102))

        System.setProperty("http.proxyHost", "offline.invalid") // no network: a toast, nothing stored, the icon back
        // The toast count is taken before the click, so the wait ends on the single toast caused
        // by this failed download.
        val toasts = ShadowToast.shownToastCount()
        rows(p.recyclerView, 3)[2].click(R.id.customrec_mangachapter_imgDownload)
        waitFor { ShadowToast.shownToastCount() == toasts + 1 }
        assertEquals(0, db.getChapterCount())
        // The rows are read again, so the check sees the re-bound row after the failure.
        assertEquals(View.VISIBLE, rows(p.recyclerView, 3)[2].findViewById<View>(R.id.customrec_mangachapter_imgDownload).visibility)
    }

    @Test
    fun readerDownloadsTheChapterOnlyForAVipMember() {
        logIn("ayse", "ayse123")
        val p = profile(1)
        // Clicking the row body, not its download icon, opens the reader for that chapter.
        rows(p.recyclerView, 3)[0].performClick() // chapter 3, paid: ayse spends a rozet
        val reader = Robolectric.buildActivity(MangaReadingActivity::class.java, shadowOf(p).nextStartedActivity).setup().get()
        // The download button is pressed only once all 3 pages are in the reader's adapter.
        waitFor { reader.recyclerView.adapter?.itemCount == 3 }
        val button = reader.findViewById<View>(R.id.ActMangaReading_img_download)
        button.performClick()
        // While the member is not VIP, pressing the button shows the string resource
        // R.string.necessary as a toast and stores nothing.
        assertEquals(app.getString(R.string.necessary), ShadowToast.getTextOfLatestToast())
        assertEquals(0, db.getChapterCount())

        becomeVip()
        button.performClick()
        waitFor { db.checkData(103) }
        assertEquals(3, db.getMangaDetails(103).resim.size)
        assertEquals(3, db.getChapterList(1).single().siraNo)
        button.performClick() // again: the stored chapter keeps its pages once
        // The second press opens a saving dialog; waiting until it closes makes the page count
        // below reflect a finished save.
        val saving = ShadowDialog.getLatestDialog()
        waitFor { !saving.isShowing }
        assertEquals(3, db.getMangaDetails(103).resim.size)
    }

    @Test
    fun downloadsAreBrowsedAndReadInTheirOrderWithNoService() {
        logIn("ayse", "ayse123")
        becomeVip()
        // Chapter 2 (id 102) is stored first and chapter 1 (id 104) second.
        download(1, 2) // chapter 2, then chapter 1
        service.stop()

        val chapters = downloadedChapters()
        // The list follows chapter order, not download order or id: chapter 1 comes first although
        // it was downloaded last and has the higher id.
        assertEquals(listOf("Kara Kılıç 1. Bölüm", "Kara Kılıç 2. Bölüm"), chapterNames(chapters))
        rows(chapters.recyclerView, 2)[0].click(R.id.customrec_downloadedmangachapter_img_ChapterImage)
        val reading = Robolectric.buildActivity(DownloadedMangaReadingActivity::class.java,
            shadowOf(chapters).nextStartedActivity).setup().get()
        // The service is already stopped, so a drawable appearing on the first page shows the
        // image was loaded from the stored pages.
        val page = rows(reading.recyclerView, 3)[0].findViewById<ImageView>(R.id.ftmangapages_img_page)
        waitFor { page.drawable != null } // the page, from SQLite
    }

    @Test
    fun chaptersAreDeletedFromTheProfileAndAfterConfirmingOneOrAll() {
        logIn("ayse", "ayse123")
        becomeVip()
        download(0, 1, 2)
        val sheet = karaKilic()
        // A chapter removed from the profile goes at once, and the download icon comes back.
        sheet[0].click(R.id.customrec_mangachapter_imgRemoveDownloaded) // from the profile: no confirmation
        assertFalse(db.checkData(103))
        assertEquals(View.VISIBLE, sheet[0].findViewById<View>(R.id.customrec_mangachapter_imgDownload).visibility)
        sheet[0].click(R.id.customrec_mangachapter_imgDownload) // the paid row's icon that came back acts
        waitFor { db.checkData(103) }

        val chapters = downloadedChapters()
        // The downloaded list runs chapter 1, 2, 3, so row 0 is chapter 1, which has id 104.
        val first = rows(chapters.recyclerView, 3)[0]
        first.click(R.id.customrec_downloadedmangachapter_img_remove)
        // Answering no leaves all 3 chapters in place.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.alert_btn_no).performClick()
        assertEquals(3, db.getChapterCount())
        first.click(R.id.customrec_downloadedmangachapter_img_remove)
        yes()
        assertEquals("Siliniyor,Biraz Bekleyin...", ShadowToast.getTextOfLatestToast())
        // The confirmed delete removes chapter 1 from the list, and its pages (id 104) from the
        // database.
        assertEquals(listOf("Kara Kılıç 2. Bölüm", "Kara Kılıç 3. Bölüm"), chapterNames(chapters))
        assertFalse(db.checkData(104))
        assertEquals(0, db.getMangaDetails(104).resim.size)

        // Deleting everything clears the chapters, the manga entry and the stored pages; pages of
        // id 102 are checked as a sample.
        chapters.findViewById<View>(R.id.toolbar_DeleteAllHistory).performClick()
        yes()
        assertEquals(0, chapters.adapter.itemCount)
        assertEquals(listOf(0, 0), listOf(db.getChapterCount(), db.mangaList.size))
        assertEquals(0, db.getMangaDetails(102).resim.size)
    }

    @Test
    fun anErrorAnswerStoresNothingAndShowsTheDownloadIconAgain() {
        logIn("ayse", "ayse123")
        becomeVip()
        val p = profile(1)
        // Adding MangaInformationPages to service.failing leads to the HTTP 500 toast awaited
        // below. After that failure nothing is stored and the download icon is visible again.
        service.failing += "MangaInformationPages"
        rows(p.recyclerView, 3)[1].click(R.id.customrec_mangachapter_imgDownload)
        waitFor { ShadowToast.getTextOfLatestToast() == "HTTP 500 Internal Server Error" }
        assertEquals(0, db.getChapterCount())
        assertEquals(View.VISIBLE, rows(p.recyclerView, 3)[1].findViewById<View>(R.id.customrec_mangachapter_imgDownload).visibility)
    }
}
