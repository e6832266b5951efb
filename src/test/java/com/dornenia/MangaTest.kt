/*
 * Drives the manga profile and reading screens under Robolectric against a local service that each
 * test instance starts and @After stops. Tests build MangaProfileActivity with a product id, click
 * its chapter rows, then build MangaReadingActivity from the intent the profile started, so the
 * reader receives exactly what the profile sent. The service's state (members, comments, seed data
 * and a set of call names to fail) serves two roles: tests change it before a screen opens and
 * read it afterwards to see what the app sent. Answers are awaited with waitFor conditions, except
 * where the main looper is advanced by a set time.
 */
package com.dornenia

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dornenia.Activity.MangaProfileActivity
import com.dornenia.Activity.MangaReadingActivity
import com.dornenia.DatabasePackage.Table.History
import com.dornenia.DatabasePackage.Table.HistoryProLite
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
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
import standin.Comment
import standin.ELSEWHERE
import standin.now
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MangaTest {
    /**
     * Application context used to build intents and to open the local history and login settings
     * that tests seed or check.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for every test, so every test gets its own service and its own
     * starting state.
     */
    private val service = startService()

    @After
    fun stop() = service.stop()

    /**
     * setup() takes the activity through its start-up lifecycle, so loading has begun when this
     * returns; callers still wait for the answer before asserting on loaded data.
     */
    private fun profile(productID: Int): MangaProfileActivity = Robolectric.buildActivity(MangaProfileActivity::class.java,
        Intent(app, MangaProfileActivity::class.java).putExtra(Ids.productid.toString(), productID)).setup().get()

    /**
     * The chapter-name view of one chapter row; tests compare both its text and its colour.
     */
    private fun name(row: View) = row.findViewById<TextView>(R.id.customrec_mangachapter_txtChapterName)

    /** Clicks chapter row [index] of manga [productID]'s sheet; the reader it opens, or null. */
    private fun readFromProfile(productID: Int, index: Int, chapters: Int): MangaReadingActivity? {
        val p = profile(productID)
        // Chapters are listed newest first, so with three chapters index 0 is chapter 3 (the paid
        // one) and index 2 is chapter 1.
        rows(p.recyclerView, chapters)[index].performClick()
        // A refused click starts nothing, and callers read that as a null result.
        val intent = shadowOf(p).nextStartedActivity ?: return null
        assertEquals(MangaReadingActivity::class.java.name, intent.component!!.className)
        // Built from the intent the profile produced, so the reader gets the extras the app itself
        // put there.
        return Robolectric.buildActivity(MangaReadingActivity::class.java, intent).setup().get()
    }

    /**
     * The reader's page adapter stays null until the page list arrives, so this passes only once
     * exactly count pages are bound.
     */
    private fun pages(r: MangaReadingActivity, count: Int) = waitFor { r.recyclerView.adapter?.itemCount == count }

    @Test
    fun profileShowsTheMangaItsChaptersReadOnesColouredAndShares() {
        // Local history marks chapter id 102 as read; that id is the middle row, chapter 2, so
        // only that row should use the read colour.
        HistoryProLite(app).InsertHistory(History().apply { ChapterID = 102; ProductID = 1; ContentType = "Manga" })
        val p = profile(1)
        val chapters = rows(p.recyclerView, 3)
        assertEquals("Kara Kılıç", p.txtContentName.text.toString())
        assertEquals("Kayıp bir kılıcın peşindeki genç bir savaşçının hikâyesi.", p.txtContentDescription.text.toString().trim())
        assertEquals("Aksiyon,Fantastik", p.txtCategoryName.text.toString())
        assertEquals("TAKİP ET", p.btnFollow.text.toString())
        assertEquals(listOf("Kara Kılıç 3. Bölüm", "Kara Kılıç 2. Bölüm", "Kara Kılıç 1. Bölüm"), chapters.map { name(it).text.toString() })
        // Only the newest chapter, the paid one, shows the VIP marker.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE),
            chapters.map { it.findViewById<View>(R.id.customrec_mangachapter_txtVIP).visibility })
        val read = ContextCompat.getColor(app, R.color.chapterReadNameColor)
        // Expected pattern false, true, false: just the middle row (chapter 2, id 102) matches the
        // read colour.
        assertEquals(listOf(false, true, false), chapters.map { name(it).currentTextColor == read })

        p.imgShare.performClick()
        val share = shadowOf(p).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text ends with a link that carries the product id and a slug of the manga's
        // name.
        assertEquals("Dostum bunu kesinlikle okumalısın! http://service.example/Manga/1/kara-kilic",
            share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun adultTitleShowsOnlyAfterTheWarningAndBackLeaves() {
        // Product 4 opens behind a warning dialog; until it is accepted the name field stays
        // empty.
        var p = profile(4)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("", p.txtContentName.text.toString())
        // Name and chapter count are checked straight after the click with no wait, so accepting
        // the warning shows data already loaded.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.alert_btn_goahead).performClick()
        assertEquals("Gece Yarısı Kulübü", p.txtContentName.text.toString())
        assertEquals(2, p.recyclerView.adapter!!.itemCount)

        // A second profile checks the other button: going back must finish the screen and close
        // the dialog.
        p = profile(4)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.alert_btn_back).performClick()
        assertTrue(p.isFinishing)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun loginFromAnotherDeviceEndsTheSessionOnTheProfile() {
        logIn("ayse", "ayse123")
        // The service's token for this member no longer matches the one stored locally.
        service.state.members["ayse"]!!.token = "başka cihaz"
        // Opened only for its start-up checks; the mismatch should log the member out and show the
        // ELSEWHERE text as a toast.
        profile(1)
        waitFor { !LoginSettings(app).check() }
        assertEquals(ELSEWHERE, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun followFailureIsToldNotCrashed() {
        logIn("ayse", "ayse123")
        val p = profile(2)
        waitFor { p.txtContentName.text.isNotEmpty() }
        // With the http.proxy properties cleared, the follow request fails; the test only needs a
        // toast and an unchanged label.
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        p.btnFollow.performClick()
        waitFor { ShadowToast.shownToastCount() > 0 }
        assertEquals("TAKİP ET", p.btnFollow.text.toString())
    }

    @Test
    fun followAndUnfollowNeedALogin() {
        var p = profile(2)
        waitFor { p.txtContentName.text.isNotEmpty() }
        // A visitor's click is turned away with a toast at once, without waiting for an answer.
        p.btnFollow.performClick()
        assertEquals("Giriş Yapmalısınız!", ShadowToast.getTextOfLatestToast())

        // The same screen is clicked again after logging in, so the login state is read when the
        // button is clicked, not when the screen opens.
        logIn("ayse", "ayse123")
        p.btnFollow.performClick()
        waitFor { p.btnFollow.text == "TAKİPTEN ÇIKAR" }
        assertEquals("Takip edildi.", ShadowToast.getTextOfLatestToast())
        // The service keeps follows as a set of product ids.
        assertEquals(setOf(2), service.state.members["ayse"]!!.mangaFollows)

        // A freshly opened profile takes the followed state from the service, so the label starts
        // as the unfollow text.
        p = profile(2)
        waitFor { p.btnFollow.text == "TAKİPTEN ÇIKAR" }
        p.btnFollow.performClick()
        waitFor { p.btnFollow.text == "TAKİP ET" }
        assertEquals("Takipten çıkarıldı.", ShadowToast.getTextOfLatestToast())
        assertTrue(service.state.members["ayse"]!!.mangaFollows.isEmpty())
    }

    @Test
    fun freeChapterShowsItsPagesRecordsHistoryAndGoesOn() {
        logIn("mehmet", "mehmet123")
        // Index 2 of 3 is chapter 1, the free one, opened by a member without VIP or rozet.
        val r = readFromProfile(1, 2, 3)!!
        pages(r, 3)
        assertEquals("1", r.txt_ChapterNumber.text.toString())
        // Opening the chapter is counted by the service: the first seeded chapter's view count
        // reads 121 afterwards.
        assertEquals(121, service.state.seed.manga[0].chapters[0].views)
        // Chapter 1 has id 101; the history row is written asynchronously, hence the wait.
        waitFor { HistoryProLite(app).checkData(101, "Manga") }

        // Scrolling to the last of the three pages shows the chapter buttons; "previous" stays
        // hidden because chapter 1 has none before it.
        r.recyclerView.scrollToPosition(2)
        rows(r.recyclerView, 3)
        assertEquals(View.VISIBLE, r.frm_Buttons.visibility)
        assertEquals(View.INVISIBLE, r.btn_previous.visibility)
        r.btn_next.performClick()
        waitFor { r.txt_ChapterNumber.text == "2" }

        // Tapping a page brings up the toolbar, which holds the previous-chapter icon used to
        // return to chapter 1.
        rows(r.recyclerView, 3)[0].performClick()
        assertEquals(View.VISIBLE, r.toolbar.visibility)
        assertEquals(View.VISIBLE, r.img_PreviousChapter.visibility)
        r.img_PreviousChapter.performClick()
        waitFor { r.txt_ChapterNumber.text == "1" }
    }

    @Test
    fun paidChapterSpendsARozetCountedByTheService() {
        logIn("ayse", "ayse123")
        // Index 0 is chapter 3, the paid chapter; this member holds rozet and no VIP.
        val r = readFromProfile(1, 0, 3)!!
        pages(r, 3)
        // One rozet is spent, and both the service and the local settings read 2 afterwards.
        assertEquals(2, service.state.members["ayse"]!!.rozet)
        assertEquals(2, LoginSettings(app).rozet)
        assertTrue(ShadowToast.showedToast("1 rozet kullanıldı. Kalan rozet: 2"))
    }

    @Test
    fun chapterRowRefusesVisitorsAndPaidChaptersWithoutVipOrRozet() {
        // As a visitor, even the free chapter is refused with a login toast.
        assertNull(readFromProfile(1, 2, 3))
        assertEquals("Giriş Yapman Gerekiyor !", ShadowToast.getTextOfLatestToast())

        logIn("mehmet", "mehmet123")
        // Logged in without VIP or rozet, the paid chapter is refused.
        assertNull(readFromProfile(1, 0, 3))
        assertEquals("VIP veya Rozet Gerekli!", ShadowToast.getTextOfLatestToast())

        // Records a payment directly through the app's Retrofit interface, using the credentials
        // kept in string resources.
        val api = RetrofitClient.getClient().create(IMangaService::class.java)
        api.setPaymentInformation(app.getString(R.string.username), app.getString(R.string.password), "mehmet", "5.99", "GPA.1", 1)
            .execute()
        // Logging in again pulls the new VIP status into the local settings.
        logIn("mehmet", "mehmet123")
        val r = readFromProfile(1, 0, 3)!!
        pages(r, 3)
        // The paid chapter now opens through VIP, and the rozet count stays at 0.
        assertEquals(0, service.state.members["mehmet"]!!.rozet)
    }

    @Test
    fun commentIsPostedUnlessEmptyAndOnlyOnesOwnIsDeleted() {
        // One comment by another member on chapter 101, so the list starts with two rows: a
        // leading row plus that comment.
        service.state.comments += Comment(1, "Manga", 101, "mehmet", "Devamı ne zaman?", now())
        logIn("ayse", "ayse123")
        val r = readFromProfile(1, 2, 3)!!
        pages(r, 3)
        val sheet = r.rec_CommentList
        var shown = rows(sheet, 2)
        // A page tap followed by a second of looper time lets the bottom sheet settle in its
        // collapsed position.
        rows(r.recyclerView, 3)[0].performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(onScreen(r.peekHeight)) // the chapter bar, collapsed at the bottom
        r.frmCommentButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, r.bottomSheetBehaviour!!.state)
        assertEquals("Gece Çevirileri", texts(shown[0])[0])
        // Row 1 is the other member's comment, so it offers no delete control.
        assertEquals(View.INVISIBLE, shown[1].findViewById<View>(R.id.customrec_commentList_txt_deleteComment).visibility)

        // An empty comment is not sent, and the button stays enabled because no cooldown starts.
        r.btn_send.performClick()
        assertTrue(r.btn_send.isEnabled)
        assertEquals(1, service.state.comments.size)

        r.edt_Comment.setText("Harika bölüm!")
        r.btn_send.performClick()
        // The comment count shown on screen rises to 2 once the service accepts the comment; then
        // the input is cleared.
        waitFor { r.txt_CommentCount.text == "2" }
        assertEquals("", r.edt_Comment.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(onScreen(r.edt_Comment) && onScreen(r.btn_send)) // the expanded sheet's comment box, after a comment too
        assertEquals("ayse" to "Harika bölüm!", service.state.comments[1].let { it.username to it.text })
        r.edt_Comment.setText("Bir daha")
        r.btn_send.performClick() // within the 8-second cooldown: not sent (the last check shows it)
        // The second send falls inside the cooldown, so the button is disabled; eight seconds of
        // looper time re-enable it.
        assertFalse(r.btn_send.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertTrue(r.btn_send.isEnabled)

        // Rows now number comments plus one, so row 2 holds the member's own new comment, with its
        // delete control.
        shown = rows(sheet, 3)
        assertTrue(texts(shown[2]).contains("Harika bölüm!"))
        shown[2].findViewById<View>(R.id.customrec_commentList_txt_deleteComment).performClick()
        waitFor { r.txt_CommentCount.text == "1" }
        // Only the member's own comment is deleted; the seeded one stays.
        assertEquals(listOf("mehmet"), service.state.comments.map { it.username })
    }

    @Test
    fun errorAnswersAreToldWithoutACrash() {
        val error = "HTTP 500 Internal Server Error"
        logIn("ayse", "ayse123")
        // Calls named in failing are answered with HTTP 500; the toast shows that status line.
        service.failing += "newMangaDetail"
        val missing = profile(1)
        waitFor { ShadowToast.getTextOfLatestToast() == error }
        assertEquals("", missing.txtContentName.text.toString())
        service.failing.clear()

        // A refused follow or unfollow leaves the button as it was.
        service.state.members["ayse"]!!.mangaFollows += 1
        // Product 1 is followed and product 2 is not, so each click tries the opposite call; both
        // names fail.
        for ((id, label) in listOf(1 to "TAKİPTEN ÇIKAR", 2 to "TAKİP ET")) {
            val p = profile(id)
            waitFor { p.btnFollow.text == label }
            service.failing += listOf("getMangaTakipEt", "getMangaTakipBirak")
            // Clears earlier toasts, so the wait below matches the new error and not an older one.
            ShadowToast.reset()
            p.btnFollow.performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == error }
            assertEquals(label, p.btnFollow.text.toString())
            service.failing.clear()
        }

        // The chapter's pages, its comments and a comment sent: each told, the typed comment kept.
        service.failing += listOf("MangaInformationPages", "newMangaBolumYorumListesi", "getMangaBolumYorumYap")
        ShadowToast.reset()
        // Opens the reader directly with chapter id 101, without a profile.
        val r = Robolectric.buildActivity(MangaReadingActivity::class.java,
            Intent(app, MangaReadingActivity::class.java).putExtra(Ids.chapterid.toString(), 101)).setup().get()
        // Two toasts: one for the failed page list and one for the failed comment list.
        waitFor { ShadowToast.shownToastCount() == 2 }
        assertNull(r.recyclerView.adapter)
        r.edt_Comment.setText("Harika bölüm!")
        r.btn_send.performClick()
        // The failed send adds a third toast, and the typed text is kept for another try.
        waitFor { ShadowToast.shownToastCount() == 3 }
        assertEquals("Beklenmeyen bir hata meydana geldi.S4", ShadowToast.getTextOfLatestToast())
        assertEquals("Harika bölüm!", r.edt_Comment.text.toString())
    }
}
