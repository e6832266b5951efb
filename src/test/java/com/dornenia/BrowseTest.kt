/*
 * Exercises browsing under Robolectric against a local service: the home page's manga and anime
 * sides, the tabbed list screens, search and its filter dialog, blog posts, a translation group's
 * profile and how failures are shown. A fresh service is started before each test and stopped
 * after it. A test that needs other seed data restarts it on an altered copy. Helpers build the
 * home screen and wait for its lists, follow a click to the activity it starts while checking its
 * class, and dig a tab's RecyclerView out of a pager once rows arrive. The search helpers type a
 * query, open the filter dialog, change its choices and close it, idling the main looper so the
 * dialog's callbacks have run before the next step.
 */
package com.dornenia

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dornenia.Activity.AnimeListActivity
import com.dornenia.Activity.AnimeProfileActivity
import com.dornenia.Activity.BlogDetailActivity
import com.dornenia.Activity.LoginActivity
import com.dornenia.Activity.MangaListActivity
import com.dornenia.Activity.MangaProfileActivity
import com.dornenia.Activity.MangaReadingActivity
import com.dornenia.Activity.SearchActivity
import com.dornenia.Activity.TranslationGroupProfileActivity
import com.dornenia.Fragments.FilterAlertFragment
import com.dornenia.Fragments.LoginFragment
import com.google.android.material.tabs.TabLayout
import io.ghyeok.stickyswitch.widget.StickySwitch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.MangaService
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    private lateinit var service: MangaService

    @Before fun start() { service = startService() }
    @After fun stop() { service.stop() }

    /**
     * Returns only once the recent list has rows and the top-five strip has children, so tests can
     * read either at once.
     */
    private fun home(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { rowCount(main.findViewById(R.id.ftblog_recentlymanga_rec)) > 0 && main.findViewById<LinearLayout>(R.id.main_lnrTop5).childCount > 0 }
        return main
    }

    /**
     * A list with no adapter yet counts as zero rows.
     */
    private fun rowCount(rv: RecyclerView) = rv.adapter?.itemCount ?: 0
    /**
     * Each top-five entry gives two texts, and only the odd-indexed ones are kept as titles; texts
     * [a, t1, b, t2] yield [t1, t2].
     */
    private fun top5(main: MainActivity) = texts(main.findViewById(R.id.main_lnrTop5)).filterIndexed { i, _ -> i % 2 == 1 }
    /**
     * Pops the next intent this activity started, or null when none was started.
     */
    private fun started(a: Activity) = shadowOf(a).nextStartedActivity

    /** Clicks a home link or row and opens the activity it starts. */
    private inline fun <reified T : Activity> follow(from: Activity, view: View): T {
        view.performClick()
        val intent = started(from)
        // Fails with the class name when the click started a different screen; component is null
        // for an implicit intent, which makes the !! throw.
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** The list in tab [tab] of a list screen's pager, once its rows have arrived. */
    private fun page(pager: ViewPager, tab: Int): RecyclerView {
        // Selecting the tab makes the pager attach that page's fragment.
        pager.currentItem = tab
        val fragment = (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(tab)
        var rv: RecyclerView? = null
        // The lookup is retried on each poll because the fragment's view and its list appear only
        // later; return@waitFor false covers a view with no list yet.
        waitFor { rv = fragment.view?.let { list(it) }; rowCount(rv ?: return@waitFor false) > 0 }
        return rv!!
    }

    /**
     * Depth-first in child order, returning the first RecyclerView found, or null when the tree
     * has none.
     */
    private fun list(v: View): RecyclerView? = when (v) {
        is RecyclerView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { list(v.getChildAt(it)) }
        else -> null
    }

    /**
     * Checks the manga side's sections, then flips the switch to the anime side and confirms that
     * a new MainActivity opens on that side.
     */
    @Test
    fun homePageShowsTheMangaSideThenTheAnimeSideWhichIsKept() {
        val main = home()
        assertEquals(listOf("Bahar Rüzgârı", "Kara Kılıç", "Gece Yarısı Kulübü", "Yıldız Avcısı", "Sessiz Orman"), top5(main))
        assertTrue(texts(main.findViewById(R.id.ftblog_rec_chaptertimer)).containsAll(listOf("Kara Kılıç", "2 gün 4 saat")))
        assertEquals(9, rowCount(main.findViewById(R.id.ftblog_recentlymanga_rec)))
        assertTrue(texts(main.findViewById(R.id.ftblog_freemanga_rec)).contains("Bahar Rüzgârı"))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ftblog_lnr_FinishArea).visibility)
        val carousel = main.findViewById<RecyclerView>(R.id.carousel_view)
        // Each carousel card gives title, type and view count, and the count carries a thousands
        // separator, so 1500 reads 1,500.
        assertEquals(listOf("Yeni çeviri grubumuz", "Haber", "300", "Yaz sezonu başlıyor", "Duyuru", "1,500"), texts(carousel))

        // Flipping the switch reloads the home sections for anime, and the free and timer sections
        // are hidden.
        main.findViewById<StickySwitch>(R.id.ftblog_switch).performClick()
        waitFor { top5(main) == listOf("Ay Işığı Savaşçıları", "Deniz Fenerinin Bekçisi") }
        assertEquals(View.GONE, main.findViewById<View>(R.id.ftblog_lnr_FreeArea).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.ftblog_lnr_TimerArea).visibility)
        assertEquals(5, rowCount(main.findViewById(R.id.ftblog_recentlymanga_rec)))
        assertEquals(2, rowCount(carousel))  // each fetch replaces the blog entries

        // The second activity opens on the anime side, so the choice outlived the first activity.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { top5(again) == listOf("Ay Işığı Savaşçıları", "Deniz Fenerinin Bekçisi") }
        assertEquals(StickySwitch.Direction.RIGHT, again.findViewById<StickySwitch>(R.id.ftblog_switch).direction)
    }

    @Test
    fun aHomeTitleOpensItsProfileForAMemberAndTheUserScreenForAVisitor() {
        val visitor = home()
        visitor.findViewById<LinearLayout>(R.id.main_lnrTop5).getChildAt(0).performClick()
        // The tab change and fragment transaction are posted, so the looper is idled before they
        // are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(3, visitor.findViewById<TabLayout>(R.id.actMain_tabLayoutMenu).selectedTabPosition)
        assertTrue(visitor.supportFragmentManager.findFragmentById(R.id.main_frm) is LoginFragment)  // the user screen, logged out

        logIn("ayse", "ayse123")
        val member = home()
        val profile = follow<MangaProfileActivity>(member, member.findViewById<RecyclerView>(R.id.ftblog_recentlymanga_rec).getChildAt(0))
        assertEquals(3, profile.intent.getIntExtra(Ids.productid.toString(), 0))  // Yıldız Avcısı 2. Bölüm is the newest chapter
    }

    @Test
    fun aBlogCardOpensThePostWhichThisDeviceCountsOnce() {
        logIn("ayse", "ayse123")
        val main = home()
        val card = main.findViewById<RecyclerView>(R.id.carousel_view).getChildAt(1)
        val blog = follow<BlogDetailActivity>(main, card)
        val text = blog.findViewById<TextView>(R.id.ActBlogDetail_txt_blogtext)
        waitFor { text.text.isNotEmpty() }
        assertEquals("Yaz sezonu başlıyor", blog.findViewById<TextView>(R.id.ActBlogDetail_txt_blogname).text.toString())
        assertEquals("Duyuru", blog.findViewById<TextView>(R.id.ActBlogDetail_txt_blogtype).text.toString())
        assertEquals("1501", blog.findViewById<TextView>(R.id.ActBlogDetail_txt_blogviewcount).text.toString())
        assertTrue(text.text.toString().startsWith("Yaz sezonunda yeni seriler geliyor."))
        // The post body is HTML with one inline image, shown as an ImageSpan whose drawable is a
        // URLDrawable that loads afterwards.
        val inline = (text.text as Spanned).getSpans(0, text.text.length, ImageSpan::class.java).single().drawable as URLDrawable
        // The URLDrawable's inner drawable is set only once the picture has loaded.
        waitFor { inline.drawable != null }
        waitFor { blog.findViewById<ImageView>(R.id.ActBlogDetail_img_blogimg).drawable != null }

        // The same card again; the count shown and stored stays 1501, so the second read was not
        // counted.
        val second = follow<BlogDetailActivity>(main, card)
        waitFor { second.findViewById<TextView>(R.id.ActBlogDetail_txt_blogviewcount).text.isNotEmpty() }
        assertEquals("1501", second.findViewById<TextView>(R.id.ActBlogDetail_txt_blogviewcount).text.toString())
        assertEquals(1501, service.state.seed.blogs.first { it.id == 1 }.reads)
    }

    @Test
    fun eachHomeLinkOpensItsMangaListTabAndRowsOpenLoginForAVisitor() {
        val main = home()
        val links = listOf(R.id.ftblog_lnr_RecentList, R.id.ftblog_lnr_TopList, R.id.ftblog_lnr_FreeList, R.id.ftblog_lnr_FinishList)
        // tab doubles as the expected pager position, since the links are in the same order as the
        // first four tabs.
        val firstRows = links.mapIndexed { tab, link ->
            val list = follow<MangaListActivity>(main, main.findViewById(link))
            val pager = list.findViewById<ViewPager>(R.id.ActMangaList_viewPager)
            waitFor { pager.adapter != null }
            assertEquals(tab, pager.currentItem)
            // The tab labels and a category page are checked only once, under the first link.
            if (tab == 0) {
                val tabs = list.findViewById<TabLayout>(R.id.ActMangaList_tabLayout)
                assertEquals(listOf("Akış", "Trend", "ÜCRETSİZ", "BİTMİŞ", "AKSIYON", "ROMANTIK", "FANTASTIK", "YETIŞKIN"),
                    (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
                // Tab 6 is the third category after the four fixed tabs, and it holds three rows.
                val fantastik = page(pager, 6)
                assertEquals(3, rowCount(fantastik))
                assertTrue(texts(fantastik.getChildAt(0)).contains("Kara Kılıç"))
            }
            // The row's texts are the lambda's result, collected into firstRows; a click does not
            // change them.
            val row = page(pager, tab).getChildAt(0)
            // Only the first link's row is clicked, and a visitor is sent to LoginActivity.
            if (tab == 0) follow<LoginActivity>(list, row)
            texts(row)
        }
        assertEquals(listOf("1", "Yıldız Avcısı", "Webtoon", "Yıldız Avcısı 2. Bölüm", "30"), firstRows[0])
        // The free and finished tabs both hold the same seed series; Trend's row, firstRows[1], is
        // not checked.
        assertTrue(firstRows[2].contains("Bahar Rüzgârı"))
        assertTrue(firstRows[3].contains("Bahar Rüzgârı"))
    }

    @Test
    fun animeListsHaveRecentPopularAndCategoryTabsWhoseRowsOpenProfiles() {
        logIn("ayse", "ayse123")
        val main = home()
        main.findViewById<StickySwitch>(R.id.ftblog_switch).performClick()
        waitFor { top5(main).contains("Deniz Fenerinin Bekçisi") }
        val list = follow<AnimeListActivity>(main, main.findViewById(R.id.ftblog_lnr_TopList))
        val pager = list.findViewById<ViewPager>(R.id.ActAnimeList_viewPager)
        waitFor { pager.adapter != null }
        val tabs = list.findViewById<TabLayout>(R.id.ActAnimeList_tabLayout)
        assertEquals(listOf("Akış", "Trend", "Aksiyon", "Macera", "Dram"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(1, pager.currentItem)
        assertTrue(texts(page(pager, 1)).containsAll(listOf("Ay Işığı Savaşçıları", "970", "Deniz Fenerinin Bekçisi")))
        assertTrue(texts(page(pager, 0)).contains("Ay Işığı Savaşçıları 3. Bölüm"))
        val dram = page(pager, 4)
        // Rows hold texts besides titles, so they are filtered to the seed's anime names before
        // comparing.
        assertEquals(listOf("Deniz Fenerinin Bekçisi"), texts(dram).filter { it in service.state.seed.anime.map { a -> a.name } })
        val profile = follow<AnimeProfileActivity>(list, dram.getChildAt(0))
        assertEquals(22, profile.intent.getIntExtra(Ids.productid.toString(), 0))
    }

    /**
     * Uses the toolbar menu's search action and replays the intent it starts into SearchActivity.
     */
    private fun search(from: MainActivity): SearchActivity {
        from.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.search, 0)
        return Robolectric.buildActivity(SearchActivity::class.java, started(from)).setup().get()
    }

    /** Types [text], searches and waits for the results or the not-found toast. */
    private fun find(search: SearchActivity, text: String): List<String> {
        // Cleared so an older toast cannot be taken for this search's outcome.
        ShadowToast.reset()
        val rv = search.findViewById<RecyclerView>(R.id.ActSearch_recyclerView)
        // A successful search installs a new adapter, so a changed identity tells results apart
        // from a toast.
        val before = rv.adapter
        search.findViewById<EditText>(R.id.ActSearch_edt_search).setText(text)
        search.findViewById<View>(R.id.ActSearch_imgbtn_searchbutton).performClick()
        waitFor { rv.adapter !== before || ShadowToast.getTextOfLatestToast() != null }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))  // a frame, to lay the rows out
        // A not-found or error toast comes back as a one-item list, so callers compare results and
        // messages the same way.
        return if (rv.adapter === before) listOf(ShadowToast.getTextOfLatestToast()) else texts(rv)
    }

    /** Opens the filter dialog and waits for its category list. */
    private fun filter(search: SearchActivity): View {
        search.findViewById<View>(R.id.ActSearch_btn_filter).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Idling first lets the transaction commit so the tag filter finds the fragment;
        // requireView throws if it has no view.
        val v = (search.supportFragmentManager.findFragmentByTag("filter") as FilterAlertFragment).requireView()
        waitFor { v.findViewById<Spinner>(R.id.ftFilter_Spinner).adapter != null }  // the manga answer brings the series types too
        // Idles again so anything posted while the spinners were filled has run before the test
        // touches them.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return v
    }

    private fun toggleCategory(dialog: View, position: Int) {
        val spinner = dialog.findViewById<Spinner>(R.id.ftFilter_Spinner)
        // Clicks the row view the adapter builds for the dropdown rather than calling
        // setSelection; choices made this way add up across calls, as the reopened-filter test
        // shows.
        spinner.adapter.getDropDownView(position, null, spinner).performClick()
    }

    /** Switches the content type and waits for its category list. */
    private fun contentType(dialog: View, id: Int) {
        val spinner = dialog.findViewById<Spinner>(R.id.ftFilter_Spinner)
        val before = spinner.adapter
        dialog.findViewById<View>(id).performClick()
        // The other content type brings a new category adapter, so the wait is on its identity.
        waitFor { spinner.adapter !== before }
    }

    private fun pickType(dialog: View, position: Int) {
        // Spinner selection is reported through the main looper, so it is idled before the next
        // step.
        dialog.findViewById<Spinner>(R.id.ftFilter_SpinnerSeriType).setSelection(position)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun close(dialog: View) {
        // The search button closes the dialog; results come only from the next find, and the
        // choices stay for the next time the dialog opens.
        dialog.findViewById<View>(R.id.ftFilter_btn_search).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    // A result row is clicked last: the scene transition it starts leaves the search screen unable to lay out again here.
    @Test
    fun mangaSearchWithFiltersFindsTitlesThatOpenProfiles() {
        logIn("ayse", "ayse123")
        val search = search(home())
        assertEquals("Manga Adı...", search.findViewById<EditText>(R.id.ActSearch_edt_search).hint.toString())
        assertEquals(listOf("Kara Kılıç"), find(search, "kara"))

        val dialog = filter(search)
        toggleCategory(dialog, 2)                                  // Romantik
        pickType(dialog, 2)                                        // Manhwa
        dialog.findViewById<View>(R.id.ftFilter_rd_ongoing).performClick()
        close(dialog)
        // An empty name with filters set searches by the filters alone.
        assertEquals(listOf("Gece Yarısı Kulübü"), find(search, ""))
        val free = filter(search)
        free.findViewById<View>(R.id.ftFilter_rd_free).performClick()
        close(free)
        // Adding free to the earlier choices leaves nothing, so the not-found toast is returned.
        assertEquals(listOf("Bulunamadı!"), find(search, ""))
        val completed = filter(search)                             // the state shown ticked is searched, after anime too
        completed.findViewById<View>(R.id.ftFilter_rd_allPayment).performClick()
        completed.findViewById<View>(R.id.ftFilter_rd_completed).performClick()
        contentType(completed, R.id.ftFilter_rd_anime)
        contentType(completed, R.id.ftFilter_rd_manga)
        close(completed)
        assertEquals(listOf("Bahar Rüzgârı"), find(search, ""))

        val profile = follow<MangaProfileActivity>(search, search.findViewById<RecyclerView>(R.id.ActSearch_recyclerView).getChildAt(0))
        // The single match opens with product id 2.
        assertEquals(2, profile.intent.getIntExtra(Ids.productid.toString(), 0))
    }

    @Test
    fun animeSearchFollowsTheHomeSideAndFiltersByAnimeCategories() {
        logIn("ayse", "ayse123")
        val main = home()
        main.findViewById<StickySwitch>(R.id.ftblog_switch).performClick()
        val search = search(main)
        assertEquals("Anime Adı...", search.findViewById<EditText>(R.id.ActSearch_edt_search).hint.toString())
        assertEquals(listOf("Deniz Fenerinin Bekçisi"), find(search, "deniz"))

        val dialog = filter(search)
        assertEquals(R.id.ftFilter_rd_anime, dialog.findViewById<RadioGroup>(R.id.ftFilter_rdgroup_contentype).checkedRadioButtonId)
        contentType(dialog, R.id.ftFilter_rd_manga)                // a manga category is not sent for anime
        toggleCategory(dialog, 4)                                  // Yetişkin
        contentType(dialog, R.id.ftFilter_rd_anime)
        val spinner = dialog.findViewById<Spinner>(R.id.ftFilter_Spinner)
        // The closed spinner's count reads 0 after returning to anime, and the search below finds
        // both seed anime.
        assertEquals("0", spinner.adapter.getView(0, null, spinner).findViewById<TextView>(R.id.spn_txt_count).text.toString())
        close(dialog)
        assertEquals(2, find(search, "").size)
        val macera = filter(search)
        toggleCategory(macera, 2)                                  // Macera
        close(macera)
        assertEquals(listOf("Ay Işığı Savaşçıları"), find(search, ""))
        val profile = follow<AnimeProfileActivity>(search, search.findViewById<RecyclerView>(R.id.ActSearch_recyclerView).getChildAt(0))
        assertEquals(21, profile.intent.getIntExtra(Ids.productid.toString(), 0))
    }

    @Test
    fun reopenedFilterKeepsItsChoicesAndTheTypeCanBeCleared() {
        val search = search(home())
        val first = filter(search)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a frame, to lay the dialog out
        // Integer form of width >= 0.75 of the screen: on a 320 px screen the dialog must be at
        // least 240 px wide.
        assertTrue(first.width * 4 >= first.resources.displayMetrics.widthPixels * 3) // wide enough to read
        first.findViewById<View>(R.id.ftFilter_rd_cost).performClick()
        toggleCategory(first, 3)                                   // Fantastik
        pickType(first, 1)                                         // Manga
        close(first)
        assertEquals(listOf("Kara Kılıç", "Sessiz Orman"), find(search, ""))

        val again = filter(search)
        assertEquals(R.id.ftFilter_rd_cost, again.findViewById<RadioGroup>(R.id.ftFilter_rdgroup_statepayment).checkedRadioButtonId)
        toggleCategory(again, 2)                                   // and Romantik: Fantastik stays chosen
        pickType(again, 0)                                         // all types
        close(again)
        assertEquals(listOf("Kara Kılıç", "Yıldız Avcısı", "Gece Yarısı Kulübü", "Sessiz Orman"), find(search, ""))

        val third = filter(search)
        // Position 0, all types, is what the last close left.
        assertEquals(0, third.findViewById<Spinner>(R.id.ftFilter_SpinnerSeriType).selectedItemPosition)
        close(third)
        assertEquals(4, find(search, "").size)
        // Not logged in here, so a result row opens LoginActivity.
        follow<LoginActivity>(search, search.findViewById<RecyclerView>(R.id.ActSearch_recyclerView).getChildAt(0))
    }

    @Test
    fun aGroupRowInAChaptersCommentsOpensTheGroupsProfile() {
        logIn("ayse", "ayse123")
        val reader = Robolectric.buildActivity(MangaReadingActivity::class.java,  // as a free chapter's row opens it
            Intent(RuntimeEnvironment.getApplication(), MangaReadingActivity::class.java).putExtra(Ids.chapterid.toString(), 101)).setup().get()
        val comments = reader.findViewById<RecyclerView>(R.id.ActMangaReading_rec_commentList)
        waitFor { comments.adapter != null }
        reader.findViewById<View>(R.id.ActMangaReading_frm_comments).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The first comment row is the group's, with its name and message.
        assertEquals(listOf("Gece Çevirileri", "Okuduğunuz için teşekkürler!"), texts(comments.getChildAt(0)))

        val group = follow<TranslationGroupProfileActivity>(reader, comments.getChildAt(0).findViewById(R.id.customrec_commentList_img_goprofile))
        val discord = group.findViewById<View>(R.id.ActTranslationGroupProfile_lnr_discord)
        // The Discord row turns visible once the group's profile has loaded, so it serves as the
        // load signal.
        waitFor { discord.visibility == View.VISIBLE }
        assertEquals("Gece gündüz manga çeviren küçük bir ekip.", group.findViewById<TextView>(R.id.ActTranslationGroupProfile_txt_description).text.toString())
        group.findViewById<View>(R.id.ActTranslationGroupProfile_img_discord).performClick()
        assertEquals("http://service.example/discord/gece-cevirileri", started(group).dataString)
    }

    @Test
    fun withTheServiceDownTheHomePageListsAndSearchSaySo() {
        val main = home()
        service.stop()
        val list = follow<MangaListActivity>(main, main.findViewById(R.id.ftblog_lnr_FreeList))
        waitFor { ShadowToast.getTextOfLatestToast() == "Beklenmeyen bir hata meydana geldi.S4" }
        // No pager adapter is set when the list's first call fails.
        assertEquals(null, list.findViewById<ViewPager>(R.id.ActMangaList_viewPager).adapter)
        main.findViewById<StickySwitch>(R.id.ftblog_switch).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Beklenmeyen bir hata meydana geldi.S141" }
        assertEquals(5, top5(main).size)  // the page keeps what it showed
        assertEquals(listOf("Beklenmeyen bir hata meydana geldi.S3"), find(search(main), "kara"))
    }

    @Test
    fun aBlogPictureWiderThanTheScreenIsScaledInProportion() {
        logIn("ayse", "ayse123")
        val blog = Robolectric.buildActivity(BlogDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            BlogDetailActivity::class.java).putExtra(Ids.blogid.toString(), 1)).setup().get()
        val text = blog.findViewById<TextView>(R.id.ActBlogDetail_txt_blogtext)
        waitFor { text.text.isNotEmpty() }
        val inline = (text.text as Spanned).getSpans(0, text.text.length, ImageSpan::class.java).single().drawable as URLDrawable
        waitFor { inline.drawable != null }
        val screen = blog.resources.displayMetrics.widthPixels
        assertTrue(screen < 480)  // the stand-in's blog pictures are 480 x 270
        // Height is 270 * width / 480 in integer arithmetic; a 320 px screen gives Rect(0, 0, 320,
        // 180).
        assertEquals(android.graphics.Rect(0, 0, screen, 270 * screen / 480), inline.bounds)
    }

    @Test
    fun listErrorAnswersAreToldWithoutACrash() {
        val main = home()
        service.failing += listOf("NewRecentlyManga", "getPopulerMangaList", "getFreeMangaList", "getFinishMangaList",
            "getCategoryToProductList", "getRecentlyAnime", "getPopulerAnimeList", "getCategoryToAnimeList")
        ShadowToast.reset()
        val manga = follow<MangaListActivity>(main, main.findViewById(R.id.ftblog_lnr_RecentList))
        val pager = manga.findViewById<ViewPager>(R.id.ActMangaList_viewPager)
        waitFor { ShadowToast.shownToastCount() == 2 }            // Akış and Trend, made together
        // Moving to tab 3 makes the pager create tabs 2 and 4 beside it, which is why three more
        // toasts follow.
        pager.currentItem = 3
        waitFor { ShadowToast.shownToastCount() == 5 }            // ÜCRETSİZ, BİTMİŞ and AKSIYON
        // The texts differ by tab, so showedToast checks that each appeared at least once,
        // whatever the order.
        assertTrue(listOf("bi sorun", "Beklenmeyen bir hata meydana geldi.S41", "Beklenmeyen bir hata meydana geldi.S42",
            "Beklenmeyen bir hata meydana geldi.S4").all { ShadowToast.showedToast(it) })
        val pages = pager.adapter as androidx.fragment.app.FragmentPagerAdapter
        // Tabs 2 to 4 all ended with no rows.
        assertTrue((2..4).all { rowCount(list(pages.getItem(it).requireView())!!) == 0 })

        main.findViewById<StickySwitch>(R.id.ftblog_switch).performClick()
        waitFor { top5(main).contains("Deniz Fenerinin Bekçisi") }
        follow<AnimeListActivity>(main, main.findViewById(R.id.ftblog_lnr_TopList))
        waitFor { ShadowToast.shownToastCount() == 8 }            // Akış, Trend and Aksiyon
        assertTrue(ShadowToast.showedToast("Bir Sorun Var HTTP 500 Internal Server Error"))
    }

    @Test
    fun aDescriptionWithAngleBracketsShowsAsTextInEveryList() {
        // A temporary file that the JVM deletes on exit.
        val seed = java.io.File.createTempFile("seed", ".json").apply { deleteOnExit() }
        seed.writeText(com.google.gson.Gson().fromJson(java.io.File("stubs/server/seed.json").readText(), com.google.gson.JsonObject::class.java).apply {
            // The tags are to be stripped, while the entities must decode to literal angle
            // brackets rather than vanish as tags.
            listOf("manga", "anime").forEach { getAsJsonArray(it).forEach { p -> p.asJsonObject
                .addProperty("description", "<p>&lt;Yeni sezon&gt; Bu serinin yeni bölümleri her hafta yayında.</p>") } }
        }.toString())
        service.stop()
        service = startService(seed)
        // The expected row text: tags stripped, entities decoded, then cut short and ended with an
        // ellipsis.
        val shown = "<Yeni sezon> Bu serinin yeni bölümleri her hafta ..."
        val main = home()
        val manga = follow<MangaListActivity>(main, main.findViewById(R.id.ftblog_lnr_TopList))
        val mangaPager = manga.findViewById<ViewPager>(R.id.ActMangaList_viewPager)
        waitFor { mangaPager.adapter != null }
        listOf(1, 2, 3, 6).forEach { assertTrue(texts(page(mangaPager, it)).contains(shown)) }  // Trend, free, finished, a category
        main.findViewById<StickySwitch>(R.id.ftblog_switch).performClick()
        waitFor { top5(main).contains("Deniz Fenerinin Bekçisi") }
        val anime = follow<AnimeListActivity>(main, main.findViewById(R.id.ftblog_lnr_TopList))
        val animePager = anime.findViewById<ViewPager>(R.id.ActAnimeList_viewPager)
        waitFor { animePager.adapter != null }
        listOf(1, 2).forEach { assertTrue(texts(page(animePager, it)).contains(shown)) }          // Trend, a category
    }

    @Test
    fun errorAnswersAreToldWithoutACrash() {
        logIn("ayse", "ayse123")
        val main = home()
        service.failing += listOf("newCategoryList", "BlogDetail", "GetMangaSearch", "getAnimeKategoriList", "GetAnimeSearch")
        // With the category call failing, the manga list shows the same toast as with the service
        // down and sets no pager.
        val list = follow<MangaListActivity>(main, main.findViewById(R.id.ftblog_lnr_FreeList))
        waitFor { ShadowToast.getTextOfLatestToast() == "Beklenmeyen bir hata meydana geldi.S4" }
        assertEquals(null, list.findViewById<ViewPager>(R.id.ActMangaList_viewPager).adapter)
        val blog = follow<BlogDetailActivity>(main, main.findViewById<RecyclerView>(R.id.carousel_view).getChildAt(1))
        // A failing blog detail shows the raw HTTP error text, unlike the coded messages of the
        // list screens.
        waitFor { ShadowToast.getTextOfLatestToast() == "HTTP 500 Internal Server Error" }
        assertEquals("", blog.findViewById<TextView>(R.id.ActBlogDetail_txt_blogname).text.toString())
        // A failing search is told as such, not as nothing found.
        assertEquals(listOf("Beklenmeyen bir hata meydana geldi.S3"), find(search(main), "kara"))

        main.findViewById<StickySwitch>(R.id.ftblog_switch).performClick()
        waitFor { top5(main).contains("Deniz Fenerinin Bekçisi") }
        ShadowToast.reset()
        // The anime category call failing gives the anime list the same toast and no pager.
        val anime = follow<AnimeListActivity>(main, main.findViewById(R.id.ftblog_lnr_TopList))
        waitFor { ShadowToast.getTextOfLatestToast() == "Beklenmeyen bir hata meydana geldi.S4" }
        assertEquals(null, anime.findViewById<ViewPager>(R.id.ActAnimeList_viewPager).adapter)
        assertEquals(listOf("Beklenmeyen bir hata meydana geldi.S3"), find(search(main), "deniz"))
    }
}
