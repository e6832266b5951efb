/*
 * Drives the anime profile and anime watching screens under Robolectric against a local service,
 * checking both what the screens show and what the service's state records after each action. Each
 * test builds activities through the profile and watch helpers and polls with waitFor until
 * asynchronous answers have reached the views. It then reads the views, the latest toast or the
 * service state directly. The service is started when the test instance is created and stopped
 * after each test. A test that needs other seed data stops it and assigns a new one, and reads of
 * anime then go to the new seed.
 */
package com.dornenia

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebChromeClient
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornenia.Activity.AnimeProfileActivity
import com.dornenia.Activity.AnimeWatchingActivity
import com.dornenia.DatabasePackage.Table.HistoryProLite
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import java.time.Duration
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.Comment

@RunWith(RobolectricTestRunner::class)
class AnimeTest {
    /**
     * Holds the altered seed file for the adult-content test; JUnit deletes the folder after each
     * test.
     */
    @get:Rule val tmp = TemporaryFolder()
    /**
     * Started in a field initializer, and JUnit 4 makes a new instance per test method, so each
     * test gets a fresh service; it is var so a test can restart it on another seed.
     */
    private var service = startService()
    /**
     * A getter rather than a stored value, so after a restart it reads the new service's seed.
     */
    private val anime get() = service.state.seed.anime[0]   // 21, episodes 2101 (two sources), 2102, 2103

    /**
     * Stops whichever service is current, including one started partway through a test.
     */
    @After
    fun stop() = service.stop()

    /**
     * The product id goes under the Ids.productid key; setup() runs the activity through create,
     * start and resume before returning it.
     */
    private fun profile(productID: Int) = Robolectric.buildActivity(AnimeProfileActivity::class.java,
        Intent().putExtra(Ids.productid.toString(), productID)).setup().get()

    /**
     * Takes the intent as given, so a test can replay the one the profile started or build its own
     * with a chapter id.
     */
    private fun watch(intent: Intent) = Robolectric.buildActivity(AnimeWatchingActivity::class.java, intent).setup().get()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Matches only the latest toast's text, so an earlier toast with the same text satisfies it
     * while no later one has been shown.
     */
    private fun toast(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

    /** The rows of [list], laid out as on a phone screen. */
    private fun rows(list: RecyclerView): List<View> {
        // RecyclerView creates child views only during layout, so it is measured and laid out at a
        // fixed 1080 x 1920 first; rows below that height are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Follows, reopens, unfollows and shares as a logged-in member, checking the button label and
     * the member's follow set on the service after each click.
     */
    @Test
    fun profileShowsTheAnimeAndIsFollowedUnfollowedAndShared() {
        logIn("ayse", "ayse123")
        val first = profile(anime.id)
        waitFor { text(first, R.id.actAnimeProfile_txt_contentName) == anime.name }
        assertEquals("Aksiyon,Macera", text(first, R.id.actAnimeProfile_txt_categoryName))
        // Episodes are listed newest first; everything up to and including the series name is cut
        // off so only the episode label is compared.
        assertEquals(listOf("3. Bölüm", "2. Bölüm", "1. Bölüm"),
            rows(first.findViewById(R.id.ftProfile_recyclerView)).map { texts(it)[0].substringAfter("Savaşçıları ") })
        val follow = first.findViewById<Button>(R.id.actAnimeProfile_btn_follow)
        assertEquals("TAKİP ET", follow.text)
        follow.performClick()
        // The label is checked only after the toast, which marks the service's answer having
        // arrived.
        toast("Takip edildi.")
        assertEquals("TAKİPTEN ÇIKAR", follow.text)
        assertEquals(setOf(anime.id), service.state.members["ayse"]!!.animeFollows)

        // Opened again, the profile knows it is followed, and the button unfollows.
        val again = profile(anime.id)
        val unfollow = again.findViewById<Button>(R.id.actAnimeProfile_btn_follow)
        waitFor { unfollow.text == "TAKİPTEN ÇIKAR" }
        unfollow.performClick()
        toast("Takipten çıkarıldı.")
        assertEquals("TAKİP ET", unfollow.text)
        assertTrue(service.state.members["ayse"]!!.animeFollows.isEmpty())

        again.findViewById<View>(R.id.actAnimeProfile_img_share).performClick()
        // The share intent is taken from the shadow's queue of started activities, not launched;
        // its text carries the anime's id and name slug.
        val share = shadowOf(again).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Dostum bunu kesinlikle izlemelisin! https://anime-portal.example/Tr/Anime/21/ay-isigi-savascilari",
            share.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * Opens the first episode from the profile, switches source through the spinner, checks the
     * watch history, fullscreen handling and moving to the next episode.
     */
    @Test
    fun firstEpisodePlaysTheChosenSourceInTheAppsChromeClientAndMovesToTheNext() {
        logIn("ayse", "ayse123")
        val profile = profile(anime.id)
        // firstChapterID stays 0 until the episode list arrives, so the button is clicked only
        // after that.
        waitFor { profile.firstChapterID != 0 }
        profile.findViewById<View>(R.id.actAnimeProfile_btn_firstChapter).performClick()
        // Replays the intent the profile started into a new watching activity.
        val watching = watch(shadowOf(profile).nextStartedActivity)
        val web = shadowOf(watching.webView)
        // The player is loaded as HTML data rather than a URL, so lastLoadData being set marks a
        // source as played.
        waitFor { web.lastLoadData != null }
        assertEquals(anime.name, text(watching, R.id.ActAnimeWatching_txt_productName))
        assertEquals("Ay Işığı Savaşçıları 1. Bölüm", text(watching, R.id.ActAnimeWatching_txt_chapterName))
        val spinner = watching.findViewById<Spinner>(R.id.ActAnimeWatching_spinner)
        // Each spinner item's first text is its source label; episode 2101 has two sources in the
        // seed.
        assertEquals(listOf("Kaynak 1", "Kaynak 2"), (0 until spinner.count).map { texts(spinner.adapter.getView(it, null, spinner))[0] })
        assertTrue(web.lastLoadData.data.contains("<iframe src='http://service.example/video/2101-1'"))
        // Choosing the second source reloads the page with that source's iframe.
        spinner.setSelection(1)
        waitFor { web.lastLoadData.data.contains("<iframe src='http://service.example/video/2101-2'") }
        assertTrue(watching.webView.settings.javaScriptEnabled)
        // The local history database gains a row for the episode under the type Anime once it is
        // watched.
        waitFor { HistoryProLite(watching).checkData(2101, "Anime") }
        assertEquals(anime.name, HistoryProLite(watching).allHistory[0].ProductName)

        // The player's fullscreen view is laid over the screen, and taken away when it leaves fullscreen.
        val chrome = web.webChromeClient
        assertTrue(chrome is ChromeClient)
        val player = View(watching)
        var left = false
        // left flips only when the client calls the callback on leaving fullscreen, which the
        // final assertion checks.
        chrome.onShowCustomView(player, WebChromeClient.CustomViewCallback { left = true })
        // The fullscreen view is added straight to the window's decor view.
        assertEquals(watching.window.decorView, player.parent)
        chrome.onHideCustomView()
        assertNull(player.parent)
        assertTrue(left)

        val previous = watching.findViewById<View>(R.id.ActAnimeWatching_btn_previousChapter)
        // The first episode has no earlier one, so the previous button is hidden; INVISIBLE keeps
        // its space in the layout.
        assertEquals(View.INVISIBLE, previous.visibility)
        watching.findViewById<View>(R.id.ActAnimeWatching_btn_nextChapter).performClick()
        waitFor { text(watching, R.id.ActAnimeWatching_txt_chapterName) == "Ay Işığı Savaşçıları 2. Bölüm" }
        waitFor { web.lastLoadData.data.contains("<iframe src='http://service.example/video/2102-1'") }
        // Episode 2102 has one source, so the spinner drops to a single item.
        assertEquals(1, spinner.count)
        assertEquals(View.VISIBLE, previous.visibility)
    }

    /**
     * Episode 2201 has a source and the next one has none: the site link must appear only for the
     * second, and the first one's player must be cleared.
     */
    @Test
    fun anEpisodeWithNoSourceOffersTheSiteInstead() {
        logIn("ayse", "ayse123")
        val watching = watch(Intent().putExtra(Ids.chapterid.toString(), 2201))
        val web = shadowOf(watching.webView)
        waitFor { web.lastLoadData != null }
        val link = watching.findViewById<View>(R.id.ActAnimeWatching_txt_link)
        assertEquals(View.GONE, link.visibility)

        watching.findViewById<View>(R.id.ActAnimeWatching_btn_nextChapter).performClick()
        waitFor { text(watching, R.id.ActAnimeWatching_txt_chapterName) == "Deniz Fenerinin Bekçisi 2. Bölüm" }
        assertEquals(View.VISIBLE, link.visibility)
        // The first episode's source is neither offered nor left playing.
        assertEquals(0, watching.findViewById<Spinner>(R.id.ActAnimeWatching_spinner).count)
        // The previous episode's player is replaced by a blank page rather than left loaded.
        assertEquals("about:blank", web.lastLoadedUrl)
        link.performClick()
        // The link opens the episode's page on the video site through an ACTION_VIEW intent.
        val site = shadowOf(watching).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals("https://www.videosite.example/Tr/Animeizle/2202/deniz-fenerinin-bekcisi-deniz-fenerinin-bekcisi-2-bolum", site.dataString)
    }

    /**
     * Seeds one comment by another member, then the logged-in member posts one and deletes it; the
     * count label follows the service after each step.
     */
    @Test
    fun memberCommentsOnAnEpisodeAndDeletesOnlyTheirOwnComment() {
        // Added to the service state before the screen is built, so it arrives with the first
        // comment list.
        service.state.comments += Comment(service.state.nextId(), "Anime", 2101, "mehmet", "İlk!", standin.now())
        logIn("ayse", "ayse123")
        val watching = watch(Intent().putExtra(Ids.chapterid.toString(), 2101))
        val count = watching.findViewById<TextView>(R.id.ActMangaReading_txt_commentCount)
        waitFor { count.text == "1" }
        watching.findViewById<View>(R.id.ActMangaReading_frm_comments).performClick()
        // Advances the main looper's clock by a second so the comment sheet finishes expanding
        // before the box is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val edit = watching.findViewById<EditText>(R.id.ActMangaReading_edt_Comment)
        edit.setText("Harika bölüm")
        watching.findViewById<View>(R.id.ActMangaReading_btn_sendMessage).performClick()
        waitFor { count.text == "2" }
        // The box is emptied once the service accepts the comment.
        assertEquals("", edit.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(onScreen(edit)) // the expanded sheet's comment box, after a comment too
        assertEquals(listOf("mehmet" to "İlk!", "ayse" to "Harika bölüm"), service.state.comments.map { it.username to it.text })

        // The translation group's row, then mehmet's comment and ayşe's: only hers can be deleted.
        val (group, his, hers) = rows(watching.findViewById(R.id.ActMangaReading_rec_commentList))
        assertTrue(texts(group).contains("Gece Çevirileri"))
        assertTrue(texts(hers).contains("Harika bölüm"))
        // Another member's delete control is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, his.findViewById<View>(R.id.customrec_commentList_txt_deleteComment).visibility)
        val delete = hers.findViewById<View>(R.id.customrec_commentList_txt_deleteComment)
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        waitFor { count.text == "1" }
        assertEquals(listOf("mehmet"), service.state.comments.map { it.username })
    }

    @Test
    fun aVisitorMustLogInToFollowOrToOpenAnEpisode() {
        val profile = profile(anime.id)
        val list = profile.findViewById<RecyclerView>(R.id.ftProfile_recyclerView)
        // The adapter is set once the episode list arrives, before any row can be clicked.
        waitFor { list.adapter != null }
        profile.findViewById<View>(R.id.actAnimeProfile_btn_follow).performClick()
        assertEquals("Giriş Yapmalısınız!", ShadowToast.getTextOfLatestToast())
        rows(list)[0].performClick()
        assertEquals("Giriş Yapman Gerekiyor !", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(profile).nextStartedActivity)
        assertTrue(service.state.members.values.all { it.animeFollows.isEmpty() })
    }

    /**
     * An unknown id shows the service's not-found message and leaves the name empty; a token
     * changed on the service side makes the next call log the app out.
     */
    @Test
    fun serviceErrorsAreToldAndALoginElsewhereLogsOut() {
        val missing = profile(99)
        toast("Seri bulunamadı.")
        assertEquals("", text(missing, R.id.actAnimeProfile_txt_contentName))

        logIn("ayse", "ayse123")
        // Changing the stored token makes the app's token stop matching the one the service holds.
        service.state.members["ayse"]!!.token = "another device"
        val watching = watch(Intent().putExtra(Ids.chapterid.toString(), 2101))
        toast("Hesabınız bir başka cihazdan açıldı, lütfen tekrar giriş yapın.")
        assertFalse(LoginSettings(watching).check())
        assertEquals("", text(watching, R.id.ActAnimeWatching_txt_chapterName))
    }

    /**
     * Restarts the service with the first anime marked adult; declining the warning dialog
     * finishes the profile, and accepting it reveals the content.
     */
    @Test
    fun adultAnimeIsShownOnlyOnceTheUserGoesAhead() {
        val seed = tmp.newFile("seed.json")
        // Reads the shared seed relative to the working directory, sets adult on the first anime
        // and writes the result into the temporary folder.
        seed.writeText(Gson().fromJson(File("stubs/server/seed.json").readText(), JsonObject::class.java)
            .apply { getAsJsonArray("anime")[0].asJsonObject.addProperty("adult", true) }.toString())
        // The old service is stopped before startService runs on the new seed.
        service.stop()
        service = startService(seed)

        val declined = profile(anime.id)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.alert_btn_back).performClick()
        assertTrue(declined.isFinishing)

        val accepted = profile(anime.id)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The content stays empty while the dialog is up; accepting fills it at once, with no
        // waiting.
        assertEquals("", text(accepted, R.id.actAnimeProfile_txt_contentName))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.alert_btn_goahead).performClick()
        assertEquals(anime.name, text(accepted, R.id.actAnimeProfile_txt_contentName))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * Marks service calls by name as failing and checks that each failure shows the HTTP error
     * text and leaves the screen as it was.
     */
    @Test
    fun errorAnswersAreToldWithoutACrash() {
        val error = "HTTP 500 Internal Server Error"
        logIn("ayse", "ayse123")
        // Names in service.failing are answered with the HTTP 500 error while present; the set is
        // cleared before the next step so later calls succeed.
        service.failing += "getAnimeDetail"
        val missing = profile(anime.id)
        toast(error)
        assertEquals("", text(missing, R.id.actAnimeProfile_txt_contentName))
        service.failing.clear()

        // A refused follow or unfollow leaves the button as it was.
        service.state.members["ayse"]!!.animeFollows += anime.id
        // Covers both directions: the followed first anime must stay unfollowable and the
        // unfollowed second one followable.
        for ((id, label) in listOf(anime.id to "TAKİPTEN ÇIKAR", service.state.seed.anime[1].id to "TAKİP ET")) {
            val button = profile(id).findViewById<Button>(R.id.actAnimeProfile_btn_follow)
            waitFor { button.text == label }
            service.failing += listOf("getAnimeTakipEt", "getAnimeTakipBirak")
            // Reset so toast() cannot match the error toast left by the previous iteration.
            ShadowToast.reset()
            button.performClick()
            toast(error)
            assertEquals(label, button.text)
            service.failing.clear()
        }

        // The episode, its comments and a comment sent: each told, the typed comment kept.
        service.failing += listOf("getAnimeChapterDetail", "newAnimeBolumYorumListesi", "getAnimeBolumYorumYap")
        ShadowToast.reset()
        val watching = watch(Intent().putExtra(Ids.chapterid.toString(), 2101))
        waitFor { ShadowToast.shownToastCount() == 2 }
        assertEquals("", text(watching, R.id.ActAnimeWatching_txt_chapterName))
        val edit = watching.findViewById<EditText>(R.id.ActMangaReading_edt_Comment)
        edit.setText("Harika bölüm")
        watching.findViewById<View>(R.id.ActMangaReading_btn_sendMessage).performClick()
        waitFor { ShadowToast.shownToastCount() == 3 }
        assertEquals(error, ShadowToast.getTextOfLatestToast())
        assertEquals("Harika bölüm", edit.text.toString())
    }
}
