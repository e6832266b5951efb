/*
 * Shows a home screen that switches between manga and anime content, using a stored switch
 * direction, and fills it from one network call. `onAttach` stores the context, and
 * `onViewCreated` runs `initStep`, which binds every view, wires the tap handlers and the blog
 * carousel, and restores the switch side from preferences. `getHomeApi` is called once from
 * `initStep` and again on every switch change. Its callback refills the carousel, then builds
 * either the manga sections or the anime sections from the same reply. The `state` field links
 * these steps: `initStep` and the switch listener write it, and the reply callback and the tap
 * handlers in `imgClick` read it when they run.
 */
package com.dornenia.Fragments

import alirezat775.lib.carouselview.Carousel
import alirezat775.lib.carouselview.CarouselAdapter
import alirezat775.lib.carouselview.CarouselLazyLoadListener
import alirezat775.lib.carouselview.CarouselListener
import alirezat775.lib.carouselview.CarouselView

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Activity.AnimeListActivity
import com.dornenia.Activity.AnimeProfileActivity
import com.dornenia.Activity.BlogDetailActivity
import com.dornenia.Activity.MangaListActivity
import com.dornenia.Activity.MangaProfileActivity
import com.dornenia.Adapters.ForAnime.RA_RecentlyAnimeFifteen
import com.dornenia.Adapters.ForManga.RA_HomeFinishManga
import com.dornenia.Adapters.ForManga.RA_HomeFreeManga
import com.dornenia.Adapters.ForManga.RA_MangaChapterTimer
import com.dornenia.Adapters.RA_RecentlyMangaFifteen
import com.dornenia.CarouselFiles.SampleAdapter
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Ids
import com.dornenia.Interfaces.IReplaceFragment
import com.dornenia.Interfaces.ISelectTab
import com.dornenia.LoginSettings
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient
import com.dornenia.SharedPrefenrencesManager
import com.dornenia.Pojos.news.HomePagePojo.HomePagePojo
import com.dornenia.Usefull.CustomRewarded

import io.ghyeok.stickyswitch.widget.StickySwitch

import java.text.DecimalFormat

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * The host activity must be an `AppCompatActivity` for the carousel. A logged-out tap on a
 * top-list row also casts it to `IReplaceFragment` and `ISelectTab`, and that tap throws
 * `ClassCastException` if the host lacks either.
 */
class HomePageFragment : Fragment() {

    //region Variables
    lateinit var carousel: Carousel
    lateinit var carouselView: CarouselView
    /**
     * Set in `onAttach`. View setup, the reply callbacks and the tap handlers all read it, so none
     * of them may run before the fragment is attached.
     */
    lateinit var _context: Context
    val TAG = javaClass.name
    lateinit var sw_turn: StickySwitch
    lateinit var recView_Recently: RecyclerView
    lateinit var recFreeManga: RecyclerView
    lateinit var recFinishManga: RecyclerView
    lateinit var rec_MangaChapterTimer: RecyclerView
    lateinit var lnrAllSeeCompletedManga: LinearLayout
    lateinit var lnrAllSeeFreeManga: LinearLayout
    /**
     * Starts true. The first `onLoadMore` sets it false, so the lazy-load log line appears at most
     * once per fragment instance, and nothing is fetched for later pages.
     */
    private var hasNextPage: Boolean = true
    lateinit var lnrTop5: LinearLayout
    lateinit var lnrFreeArea: LinearLayout
    lateinit var lnrFinishArea: LinearLayout
    lateinit var lnrTimerArea: LinearLayout
    var shortAnimationDuration: Int = 0
    var stateToMA: Boolean = true
    /**
     * Holds "LEFT" for manga mode; any other value means anime mode. It keeps the default "LEFT"
     * until `initStep` reads the stored switch direction.
     */
    var state: String = "LEFT"
    lateinit var toolbar: Toolbar
    /**
     * Both are `LinearLayout` containers. `imgClick` gives them taps that open the recent list and
     * the trend list for the current mode.
     */
    lateinit var txt_RecentList: LinearLayout
    lateinit var txt_TopList: LinearLayout
    //endregion

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for later use because `initStep`, `getHomeApi` and the click lambdas all build
        // intents, views and adapters with it.
        _context = context
    }


    /**
     * The layout is inflated with `attachToRoot` false because the fragment manager adds the
     * returned view to `container` itself; attaching it here as well would add it twice.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_blog, container, false)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Setup runs here, not in `onCreateView`, because it needs the inflated view `v` to find
        // its children.
        initStep(v)
    }



    /**
     * Binds every view field first, then wires taps, the carousel and the switch. It ends with
     * exactly one direct `getHomeApi` call, so the first load happens even if the switch listener
     * never fires.
     */
    private fun initStep(v: View) {
        recView_Recently = v.findViewById(R.id.ftblog_recentlymanga_rec)
        recFreeManga = v.findViewById(R.id.ftblog_freemanga_rec)
        recFinishManga = v.findViewById(R.id.ftblog_finishmanga_rec)
        rec_MangaChapterTimer = v.findViewById(R.id.ftblog_rec_chaptertimer)
        lnrAllSeeCompletedManga = v.findViewById(R.id.ftblog_lnr_FinishList)
        lnrAllSeeFreeManga = v.findViewById(R.id.ftblog_lnr_FreeList)
        lnrTop5 = v.findViewById(R.id.main_lnrTop5)
        lnrFinishArea = v.findViewById(R.id.ftblog_lnr_FinishArea)
        lnrFreeArea = v.findViewById(R.id.ftblog_lnr_FreeArea)
        lnrTimerArea = v.findViewById(R.id.ftblog_lnr_TimerArea)
        // Reads the platform's short animation time in milliseconds.
        shortAnimationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
        toolbar = v.findViewById(R.id.toolbar)
        // The `CustomRewarded` instance is built with the context and toolbar and is not stored in
        // a field.
        CustomRewarded(_context, toolbar)
        txt_RecentList = v.findViewById(R.id.ftblog_lnr_RecentList)
        txt_TopList = v.findViewById(R.id.ftblog_lnr_TopList)
        sw_turn = v.findViewById(R.id.ftblog_switch)
        // This must come after the bindings above. `imgClick` touches four `lateinit` views, and
        // reading them earlier would throw `UninitializedPropertyAccessException`.
        imgClick()
        val adapter = SampleAdapter(_context)

        carouselView = v.findViewById(R.id.carousel_view)
        // The cast throws `ClassCastException` if the host is not an `AppCompatActivity`.
        carousel = Carousel(_context as AppCompatActivity, carouselView, adapter)
        carousel.setOrientation(RecyclerView.HORIZONTAL, false)
        carousel.autoScroll(false, 5000, false)
        carousel.scaleView(true)
        carousel.lazyLoad(true, object : CarouselLazyLoadListener {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: CarouselView) {
                if (hasNextPage) {
                    Log.d(TAG, "load new item on lazy mode")
                    hasNextPage = false
                }
            }
        })



        //on click listener to item of carousel
        adapter.setOnClickListener(object : SampleAdapter.OnClick {
            // Opens the blog detail screen, passing the tapped model's blog id under the key
            // `Ids.blogid.toString()`.
            override fun click(model: com.dornenia.CarouselFiles.BlogModel) {
                val intent = Intent(_context, BlogDetailActivity::class.java)
                intent.putExtra(Ids.blogid.toString(), model.getBlogId())
                startActivity(intent)
            }

        })

        // This listener only logs position and scroll changes; it does not change any state.
        carousel.addCarouselListener(object : CarouselListener {
            override fun onPositionChange(position: Int) {
                Log.d(TAG, "currentPosition : $position")
            }

            override fun onScroll(dx: Int, dy: Int) {
                Log.d(TAG, "onScroll dx : $dx -- dy : $dy")
            }

        })
        stateToMA = false
        val prefs = SharedPrefenrencesManager()

        // `state` is read before the switch listener is registered and before the comparison
        // below. The first load therefore uses the saved mode, not the switch's default side.
        state = prefs.getSwitchTurn(_context)

        sw_turn.setOnSelectedChangeListener(object : StickySwitch.OnSelectedChangeListener {
            override fun onSelectedChange(direction: StickySwitch.Direction, text: String) {

                // The new direction name is written to preferences and read back into `state`
                // before the refetch. The reply callback and later taps then see the same value
                // that preferences hold.
                prefs.setSwitchTurn(_context, direction.name)
                state = prefs.getSwitchTurn(_context)
                getHomeApi()

            }

        })

        // This realigns the switch with the saved mode. For example, if "RIGHT" is saved while the
        // switch shows LEFT, it moves to RIGHT without animation and the load builds the anime
        // sections. Any saved value other than "LEFT" selects RIGHT.
        if (state != sw_turn.direction.name) {
            if (state == "LEFT")
                sw_turn.setDirection(StickySwitch.Direction.LEFT, false, false)
            else
                sw_turn.setDirection(StickySwitch.Direction.RIGHT, false, false)
            getHomeApi()
        } else
            getHomeApi()

    }

    /**
     * Builds a fresh service on each call and sends the credentials from string resources. The
     * request runs asynchronously, and Retrofit on Android delivers both callbacks on the main
     * thread. `getString` here requires the fragment to be attached, or it throws
     * `IllegalStateException`.
     */
    fun getHomeApi() {
        val service = RetrofitClient.getClient().create(IMangaService::class.java)
        val username = getString(R.string.username)
        val password = getString(R.string.password)
        service.getHomePage(username, password)
                .enqueue(object : Callback<HomePagePojo> {
                    override fun onFailure(call: Call<HomePagePojo>, t: Throwable) {
                        // Shows a short toast with the fixed message. A reply with no body reaches
                        // this path too, through the call below.
                        Toast.makeText(_context, "Beklenmeyen bir hata meydana geldi.S141", Toast.LENGTH_SHORT).show()
                    }

                    override fun onResponse(call: Call<HomePagePojo>, response: Response<HomePagePojo>) {
                        // A reply that comes after the page has gone (day/night switch, leaving) finds a destroyed activity.
                        if (!isAdded) return
                        // A reply with no body is passed to `onFailure`, wrapped in an
                        // `HttpException` built from the response, so it shows the same toast as a
                        // network failure.
                        if (response.body() == null) return onFailure(call, HttpException(response))
                        // Each response replaces the carousel's blog entries, so a switch toggle
                        // does not add them a second time.
                        val blogs = carouselView.adapter as CarouselAdapter
                        // The items are cleared and the adapter is notified before any new entry
                        // is added, so the list is never shown half-old and half-new.
                        blogs.items.clear()
                        blogs.notifyDataSetChanged()
                        // A null `BlogModel` list throws `NullPointerException` here, after the
                        // carousel has already been emptied.
                        for (blog in response.body()?.getHomePageResult?.BlogModel!!) {
                            // The pattern groups thousands using the default locale's symbols. For
                            // example, `okunma` of 1234567 becomes "1,234,567", or "1.234.567" in
                            // a locale that groups with dots. A new formatter is built for each
                            // blog.
                            val df = DecimalFormat("#,###")
                            val viewText = df.format(blog.okunma)
                            // A full image path, made of the path_blogimg prefix plus blog.resim1, is
                            // built only when LoginSettings reports a logged-in user.
                            val imgLink: String = if (LoginSettings(_context).check())
                                _context.getString(R.string.path_blogimg) + blog.resim1
                            else
                                ""
                            // Each entry is appended in reply order to the adapter cleared above.
                            // `imgLink` is the empty string for logged-out users.
                            carousel.add(
                                    com.dornenia.CarouselFiles.BlogModel(blog.blogID, blog.baslik, blog.konu, imgLink, viewText)
                            )
                        }
                        crossfade(carouselView)
                        // "LEFT" builds the manga sections; any other `state` builds the anime
                        // sections from the same reply.
                        if (state == "LEFT") {

                            // The top list is emptied before rows are rebuilt, so switching back
                            // and forth does not stack old rows under new ones.
                            lnrTop5.removeAllViews()
                            // These two areas are shown again here because the anime branch hides
                            // them.
                            lnrFreeArea.visibility = View.VISIBLE
                            lnrFinishArea.visibility = View.VISIBLE
                            // All five lists come from one body. Each one that is dereferenced
                            // with `!!` below throws `NullPointerException` if the server sends it
                            // as null.
                            val FinishManga: java.util.ArrayList<com.dornenia.Pojos.news.HomePagePojo.FinishManga>? = response.body()!!.getHomePageResult.finishMangaList
                            val FreeManga: java.util.ArrayList<com.dornenia.Pojos.news.HomePagePojo.FreeManga>? = response.body()!!.getHomePageResult.freeMangaList
                            val Recently: java.util.ArrayList<com.dornenia.Pojos.news.HomePagePojo.RecentlyModel>? = response.body()!!.getHomePageResult.RecentlyModel
                            val Top5: java.util.ArrayList<com.dornenia.Pojos.news.HomePagePojo.TopFiveModel>? = response.body()!!.getHomePageResult.TopFiveModel
                            val chapterTimer: java.util.ArrayList<com.dornenia.Pojos.news.HomePagePojo.MangaChapterTime>? = response.body()!!.getHomePageResult.mangaChapterTimeList

                            // The timer area is shown only for a non-null, non-empty list. Null or
                            // an empty list hides it, so it takes no space.
                            if (chapterTimer != null && chapterTimer.size > 0) {
                                lnrTimerArea.visibility = View.VISIBLE
                                val mLayoutManager = LinearLayoutManager(_context)
                                mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                                rec_MangaChapterTimer.adapter = RA_MangaChapterTimer(chapterTimer, _context)
                                rec_MangaChapterTimer.layoutManager = mLayoutManager
                                crossfade(rec_MangaChapterTimer)
                            } else
                                lnrTimerArea.visibility = View.GONE

                            // Each `RecyclerView` gets its own `LinearLayoutManager`, because a
                            // layout manager already attached to one `RecyclerView` cannot be
                            // attached to another.
                            val mLayoutManager = LinearLayoutManager(_context)
                            mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                            // `recView_Recently` is shared by both modes. Each load replaces its
                            // adapter with the manga or the anime adapter.
                            recView_Recently.adapter = RA_RecentlyMangaFifteen(Recently!!, _context)
                            recView_Recently.layoutManager = mLayoutManager
                            crossfade(recView_Recently)


                            val mLayoutManager2 = LinearLayoutManager(_context)
                            mLayoutManager2.orientation = LinearLayoutManager.HORIZONTAL
                            recFreeManga.adapter = RA_HomeFreeManga(FreeManga!!, _context)
                            recFreeManga.layoutManager = mLayoutManager2
                            crossfade(recFreeManga)

                            val mLayoutManager3 = LinearLayoutManager(_context)
                            mLayoutManager3.orientation = LinearLayoutManager.HORIZONTAL
                            recFinishManga.adapter = RA_HomeFinishManga(FinishManga!!, _context)
                            recFinishManga.layoutManager = mLayoutManager3
                            crossfade(recFinishManga)
                            // Gives each row a 1-based rank: the first manga in `Top5` shows "1",
                            // the fifth shows "5".
                            var counter = 0

                            // Each row is built in code as a horizontal line of three views: the
                            // rank text, a 75 by 75 image and the product name. The plain integer
                            // sizes, margins and padding are in pixels, not dp.
                            for (manga in Top5!!) {
                                counter++
                                val lnr = LinearLayout(_context)
                                // The row's view id is the product's ProductID.
                                lnr.id = manga.ProductID
                                lnr.visibility = View.VISIBLE
                                lnr.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                lnr.setPadding(5, 0, 5, 0)
                                lnr.orientation = LinearLayout.HORIZONTAL
                                val txtClass = TextView(_context)
                                val lpTxtClass = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                lpTxtClass.setMargins(10, 20, 10, 10)
                                lpTxtClass.gravity = Gravity.CENTER
                                txtClass.gravity = Gravity.CENTER
                                txtClass.setTextColor(_context.resources.getColor(R.color.MainPageTopTextColor))
                                txtClass.layoutParams = lpTxtClass
                                txtClass.textSize = 14f
                                txtClass.text = counter.toString()
                                val imgProduct = ImageView(_context)
                                val lpImgProduct = LinearLayout.LayoutParams(75, 75)
                                lpImgProduct.leftMargin = 10
                                lpImgProduct.topMargin = 10
                                lpImgProduct.gravity = Gravity.CENTER
                                imgProduct.layoutParams = lpImgProduct
                                imgProduct.scaleType = ImageView.ScaleType.CENTER_CROP
                                // The image address is `path_profilepic` followed by `KapakResmi`.
                                // `MobildeOlsunmu` is passed on to `GlideCentralPoint` unchanged.
                                GlideCentralPoint.normalProfilePicture(_context, _context.getString(R.string.path_profilepic) + manga.KapakResmi, imgProduct,manga.MobildeOlsunmu)
                                val txtProductName = TextView(_context)
                                val lpTxtProductName = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                lpTxtProductName.gravity = Gravity.CENTER
                                lpTxtProductName.setMargins(20, 20, 10, 10)
                                txtProductName.gravity = Gravity.CENTER
                                txtProductName.setTextColor(_context.resources.getColor(R.color.MainPageTopTextColor))
                                txtProductName.layoutParams = lpTxtProductName
                                txtProductName.textSize = 14f
                                txtProductName.text = manga.ProductName
                                // The add order sets the left-to-right order: rank, then image,
                                // then name.
                                lnr.addView(txtClass)
                                lnr.addView(imgProduct)
                                lnr.addView(txtProductName)
                                // A logged-in tap opens the manga profile for this row's
                                // ProductID. Otherwise the user is sent to the user screen.
                                lnr.setOnClickListener {
                                    if (LoginSettings(_context).check()) {
                                        val intent = Intent(_context, MangaProfileActivity::class.java)
                                        intent.putExtra(Ids.productid.toString(), manga.ProductID)
                                        startActivity(intent)
                                    } else {
                                        // Both casts target the host activity. `selectTab(3)` runs
                                        // before the fragment is swapped to `UserScreenFragment`.
                                        val changer = _context as IReplaceFragment
                                        val tabSelector = _context as ISelectTab
                                        tabSelector.selectTab(3)
                                        changer.changeFragment(UserScreenFragment())
                                    }
                                }
                                // Rows are added in the order of the `Top5` list, which matches
                                // the rank numbers given by `counter`.
                                lnrTop5.addView(lnr)
                                crossfade(lnr)
                            }
                        } else {
                            // Anime mode keeps only the recent list and the top list. The free,
                            // finished and timer areas are hidden, and the top list is emptied
                            // before its rows are rebuilt.
                            lnrTop5.removeAllViews()
                            lnrFreeArea.visibility = View.GONE
                            lnrFinishArea.visibility = View.GONE
                            lnrTimerArea.visibility = View.GONE
                            val recentlyAnime: java.util.ArrayList<com.dornenia.Pojos.news.HomePagePojo.RecentlyAnimeModel>? = response.body()!!.getHomePageResult.RecentlyAnimeModel
                            val topFiveAnime: java.util.ArrayList<com.dornenia.Pojos.news.HomePagePojo.TopFiveAnimeModel>? = response.body()!!.getHomePageResult.TopFiveAnimeModel
                            val mLayoutManager = LinearLayoutManager(_context)
                            mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                            // A null `recentlyAnime` throws `NullPointerException` here. The anime
                            // recent list gets no `crossfade` call, unlike the manga one.
                            recView_Recently.adapter = RA_RecentlyAnimeFifteen(recentlyAnime!!, _context)
                            recView_Recently.layoutManager = mLayoutManager
                            var counter = 0

                            // Each row follows the manga row layout. The image address is built
                            // from `path_animeprofilepicture` and a tap opens
                            // `AnimeProfileActivity`, with the same login check.
                            for (anime in topFiveAnime!!) {
                                counter++
                                val lnr = LinearLayout(_context)
                                lnr.id = anime.ProductID
                                lnr.visibility = View.VISIBLE
                                lnr.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                lnr.setPadding(5, 0, 5, 0)
                                lnr.orientation = LinearLayout.HORIZONTAL
                                val txtClass = TextView(_context)
                                val lpTxtClass = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                lpTxtClass.setMargins(10, 20, 10, 10)
                                lpTxtClass.gravity = Gravity.CENTER
                                txtClass.gravity = Gravity.CENTER
                                txtClass.setTextColor(_context.resources.getColor(R.color.MainPageTopTextColor))
                                txtClass.layoutParams = lpTxtClass
                                txtClass.textSize = 14f
                                txtClass.text = counter.toString()
                                val imgProduct = ImageView(_context)
                                val lpImgProduct = LinearLayout.LayoutParams(75, 75)
                                lpImgProduct.leftMargin = 10
                                lpImgProduct.topMargin = 10
                                lpImgProduct.gravity = Gravity.CENTER
                                imgProduct.layoutParams = lpImgProduct
                                imgProduct.scaleType = ImageView.ScaleType.CENTER_CROP
                                GlideCentralPoint.normalProfilePicture(_context, _context.getString(R.string.path_animeprofilepicture) + anime.KapakResmi, imgProduct,anime.MobildeOlsunmu)
                                val txtProductName = TextView(_context)
                                val lpTxtProductName = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                lpTxtProductName.gravity = Gravity.CENTER
                                lpTxtProductName.setMargins(20, 20, 10, 10)
                                txtProductName.gravity = Gravity.CENTER
                                txtProductName.setTextColor(_context.resources.getColor(R.color.MainPageTopTextColor))
                                txtProductName.layoutParams = lpTxtProductName
                                txtProductName.textSize = 14f
                                txtProductName.text = anime.ProductName
                                lnr.addView(txtClass)
                                lnr.addView(imgProduct)
                                lnr.addView(txtProductName)
                                // A logged-in tap passes this row's `ProductID` under
                                // `Ids.productid.toString()`. A logged-out tap selects tab 3 and
                                // shows `UserScreenFragment`.
                                lnr.setOnClickListener {
                                    if (LoginSettings(_context).check()) {
                                        val intent = Intent(_context, AnimeProfileActivity::class.java)
                                        intent.putExtra(Ids.productid.toString(), anime.ProductID)
                                        startActivity(intent)
                                    } else {
                                        val changer = _context as IReplaceFragment
                                        val tabSelector = _context as ISelectTab
                                        tabSelector.selectTab(3)
                                        changer.changeFragment(UserScreenFragment())
                                    }
                                }
                                lnrTop5.addView(lnr)
                                crossfade(lnr)
                            }
                        }
                    }
                })

    }
    override fun onDestroy() {
        super.onDestroy()
    }
    /**
     * The two list handlers read `state` at tap time, not when they are registered, so after a
     * switch change the same container opens the other mode's list.
     */
    private fun imgClick() {
        // Opens the trend list: `MangaListActivity` with the `Ids.mangalist` key in manga mode,
        // `AnimeListActivity` with the `Ids.animelist` key otherwise. Both pass
        // `Ids.Trend.toString()` as the value.
        txt_TopList.setOnClickListener {
            if (state == "LEFT") {
                val intent = Intent(context, MangaListActivity::class.java)
                intent.putExtra(Ids.mangalist.toString(), Ids.Trend.toString())
                startActivity(intent)
            } else {
                val intent = Intent(context, AnimeListActivity::class.java)
                intent.putExtra(Ids.animelist.toString(), Ids.Trend.toString())
                startActivity(intent)
            }
        }
        // Same choice of screen as above, but both pass `Ids.Akış.toString()` as the value.
        txt_RecentList.setOnClickListener {
            if (state == "LEFT") {
                val intent = Intent(context, MangaListActivity::class.java)
                intent.putExtra(Ids.mangalist.toString(), Ids.Akış.toString())
                startActivity(intent)
            } else {
                val intent = Intent(context, AnimeListActivity::class.java)
                intent.putExtra(Ids.animelist.toString(), Ids.Akış.toString())
                startActivity(intent)
            }
        }
        // These two always open manga lists, whatever `state` holds. Their areas are hidden in
        // anime mode, so users only reach them in manga mode.
        lnrAllSeeCompletedManga.setOnClickListener {
            val intent = Intent(context, MangaListActivity::class.java)
            intent.putExtra(Ids.mangalist.toString(), Ids.BİTMİŞ.toString())
            startActivity(intent)
        }
        lnrAllSeeFreeManga.setOnClickListener {
            val intent = Intent(context, MangaListActivity::class.java)
            intent.putExtra(Ids.mangalist.toString(), Ids.ÜCRETSİZ.toString())
            startActivity(intent)
        }
    }

    internal fun crossfade(view: View) {
    }
}
