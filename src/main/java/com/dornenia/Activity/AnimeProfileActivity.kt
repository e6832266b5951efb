/*
 * Shows the details screen for one item whose id comes from the launching Intent. onCreate binds
 * the views, measures the screen, wires the clicks, then requests the details from the server. The
 * response fills the header and the chapter list, after an adult-content dialog when the item is
 * flagged. The chapter RecyclerView starts pushed below the screen. Scroll gestures, routed from
 * dispatchTouchEvent through the GestureDetector, drag it up or down, and on finger lift it snaps
 * to the expanded or hidden position according to isExpand. The follow, share and first-chapter
 * buttons use isFollowing, link and firstChapterID, which the response fills in.
 */
package com.dornenia.Activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.animation.AnimatorSet
import android.animation.ObjectAnimator

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GestureDetectorCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Adapters.ForAnime.RA_AnimeChapters
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Ids
import com.dornenia.LoginSettings
import com.dornenia.Pojos.User.Notification.AnimeFollowPojo.AnimeFollowPojo
import com.dornenia.Pojos.User.Notification.AnimeUnfollowPojo.AnimeUnfollowPojo
import com.dornenia.Pojos.news.AnimeProductProfilePojo.AnimeKategori
import com.dornenia.Pojos.news.AnimeProductProfilePojo.AnimeProductProfilePojo
import com.dornenia.Pojos.news.AnimeProductProfilePojo.BolumModel
import com.dornenia.Pojos.news.AnimeProductProfilePojo.GetAnimeDetailResult
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient
import com.dornenia.Usefull.HtmlConverter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * The activity is its own gesture listener and click listener, so `this` is passed to
 * GestureDetectorCompat and to every setOnClickListener call, and onClick tells the views apart by
 * id.
 */
class AnimeProfileActivity : AppCompatActivity(), GestureDetector.OnGestureListener, View.OnClickListener {
    lateinit var cordi: CoordinatorLayout
    lateinit var imgContent: ImageView
    lateinit var txtContentName: TextView
    lateinit var txtContentDescription: TextView
    lateinit var txtCategoryName: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var bottomSheet: NestedScrollView
    lateinit var btnFollow: Button
    lateinit var btnFirstChapter: Button
    lateinit var imgBack: ImageView
    lateinit var imgShare: ImageView
    lateinit var toolbar: FrameLayout

    /**
     * Stays empty until setProfileInformation runs, so sharing before the response arrives sends
     * the text with no link.
     */
    var link = ""
    /**
     * Read from the Intent extra. It defaults to 0 when the extra is absent.
     */
    var productID = 0
    /**
     * Written by onScroll, expand and collapse. It is read on ACTION_UP to pick the snap target
     * and by onBackPressed.
     */
    var isExpand = false
    /**
     * Used as the hidden position: a translationY equal to the display height puts the list
     * entirely below the screen.
     */
    var screenHeight = 0f
    private lateinit var gestureDetector: GestureDetectorCompat
    /**
     * First completely visible adapter position. Downward drags move the list only when this is 0,
     * meaning the list is scrolled to its top.
     */
    var recCurrentItem: Int = 0
    /**
     * Expanded position of the list, in pixels, taken from a dimension resource. It is also the
     * numerator of the toolbar alpha formula in onScroll.
     */
    var translateExpandLimit = 0f
    var isFollowing = false
    /**
     * Comes from the last element of the chapter list. It stays 0 when no chapters arrived, and
     * the first-chapter button then sends 0.
     */
    var firstChapterID = 0

    /**
     * Must run after setContentView, because every lookup here searches the inflated activity
     * layout.
     */
    fun setID() {
        productID = intent.getIntExtra(Ids.productid.toString(), 0)
        imgContent = findViewById(R.id.actAnimeProfile_img_profilePicture)
        txtContentName = findViewById(R.id.actAnimeProfile_txt_contentName)
        txtContentDescription = findViewById(R.id.actAnimeProfile_txt_contentDescription)
        txtCategoryName = findViewById(R.id.actAnimeProfile_txt_categoryName)
        btnFollow = findViewById(R.id.actAnimeProfile_btn_follow)
        btnFirstChapter = findViewById(R.id.actAnimeProfile_btn_firstChapter)
        imgBack = findViewById(R.id.actAnimeProfile_img_back)
        imgShare = findViewById(R.id.actAnimeProfile_img_share)
        toolbar = findViewById(R.id.actAnimeProfile_frm_toolbar)
        recyclerView = findViewById(R.id.ftProfile_recyclerView)
        gestureDetector = GestureDetectorCompat(this, this)
    }

    /**
     * Depends on recyclerView already being bound by setID. Setting translationY to the screen
     * height starts the list in its hidden position.
     */
    fun setValues() {
        val displaymetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displaymetrics)
        screenHeight = displaymetrics.heightPixels.toFloat()
        translateExpandLimit = resources.getDimensionPixelSize(R.dimen.shr_product_grid_reveal_height).toFloat()
        recyclerView.translationY = screenHeight
    }

    fun setListeners() {
        btnFirstChapter.setOnClickListener(this)
        btnFollow.setOnClickListener(this)
        imgBack.setOnClickListener(this)
        imgShare.setOnClickListener(this)
    }

    /**
     * The order matters: views are bound before setValues touches recyclerView, and before
     * firstRequest's callbacks write into them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anime_profile)
        setID()
        setValues()
        setListeners()
        firstRequest()
    }

    /**
     * The API credentials come from string resources and the user name from LoginSettings.
     * Retrofit delivers these callbacks on the main thread, so the views can be updated directly.
     */
    fun firstRequest() {
        val productID = intent.getIntExtra(Ids.productid.toString(), 0)
        val loginSettings = LoginSettings(this)
        val myApi = RetrofitClient.getClient().create(IMangaService::class.java)
        myApi.getAnimeDetail(getString(R.string.username), getString(R.string.password), productID, loginSettings.userName).enqueue(object : Callback<AnimeProductProfilePojo> {
            override fun onFailure(call: Call<AnimeProductProfilePojo>, t: Throwable) {
                Toast.makeText(this@AnimeProfileActivity, t.message ?: t.toString(), Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<AnimeProductProfilePojo>, response: Response<AnimeProductProfilePojo>) {
                // A response without a body is turned into a failure, so the user sees the
                // HttpException message as a toast.
                if (response.body() == null) return onFailure(call, HttpException(response))
                val hataMesaji = response.body()!!.getAnimeDetailResult.hataMesaji
                // A non-empty error message stops loading: only the toast is shown. When the
                // message contains the phrase checked below, the stored login is cleared first.
                if (hataMesaji!! != "") {
                    if (hataMesaji.contains("bir başka cihazdan")) {
                        LoginSettings(this@AnimeProfileActivity).logout()
                    }
                    Toast.makeText(this@AnimeProfileActivity, hataMesaji, Toast.LENGTH_SHORT).show()
                } else {
                    // If the detail model is null, nothing is filled in and no message is shown.
                    if (response.body()!!.getAnimeDetailResult.animeDetayModel != null) {
                        // The dialog cannot be cancelled, so the user must pick a button. Yes
                        // fills the screen. No calls onBackPressed, which finishes the activity
                        // because the list is not expanded at this point.
                        if (response.body()!!.getAnimeDetailResult.arti18Durumu) {
                            val v = LayoutInflater.from(this@AnimeProfileActivity).inflate(R.layout.custom_alert_adultwarning, null)
                            val warningDialog = AlertDialog.Builder(this@AnimeProfileActivity).create()
                            val btnYes = v.findViewById<Button>(R.id.alert_btn_goahead)
                            val btnNo = v.findViewById<Button>(R.id.alert_btn_back)
                            warningDialog.setCancelable(false)
                            btnYes.setOnClickListener {
                                setProfileInformation(response.body()!!.getAnimeDetailResult)
                                setChapters(response.body()!!.getAnimeDetailResult.bolumModel)
                                warningDialog.dismiss()
                            }
                            btnNo.setOnClickListener {
                                onBackPressed()
                                warningDialog.dismiss()
                            }
                            warningDialog.setView(v)
                            warningDialog.show()
                        } else {
                            setProfileInformation(response.body()!!.getAnimeDetailResult)
                            setChapters(response.body()!!.getAnimeDetailResult.bolumModel)
                        }
                    }
                }
            }
        })
    }

    /**
     * Builds the share link from the product id and its link slug, loads the cover image from a
     * path resource plus file name, and sets the follow label from the server's follow state.
     */
    fun setProfileInformation(item: GetAnimeDetailResult) {
        link = "https://anime-portal.example/Tr/Anime/" + item.animeDetayModel.ProductID + "/" + item.animeDetayModel.Link
        val categories = item.animeKategoriList
        var categoryName = ""
        GlideCentralPoint.normalProfilePicture(this, getString(R.string.path_animeprofilepicture) + item.animeDetayModel.KapakResmi, imgContent)
        isFollowing = item.TakipDurumu
        if (isFollowing) btnFollow.text = "TAKİPTEN ÇIKAR" else btnFollow.text = "TAKİP ET"
        txtContentName.text = item.animeDetayModel.ProductName
        txtContentDescription.text = HtmlConverter.convertHtml(item.animeDetayModel.Aciklama)
        // Every name gets a comma before it. For example, categories A and B give ",A,B", which
        // becomes "A,B". An empty list leaves an empty string.
        for (category: AnimeKategori in categories) categoryName = categoryName + "," + category.KategoriAdi
        // Drop the leading comma
        if (categoryName.isNotEmpty()) categoryName = categoryName.substring(1, categoryName.length)
        txtCategoryName.text = categoryName
    }

    /**
     * With a null or empty list, only a toast is shown and no layout manager is set. onScroll then
     * returns false, so dragging does nothing.
     */
    fun setChapters(chapters: ArrayList<BolumModel>?) {
        if (chapters != null && chapters.size > 0) {
            // With three chapters this reads index 2, the last element of the list.
            firstChapterID = chapters[chapters.size - 1].FilmChapterID
            val adapter = RA_AnimeChapters(chapters, this)
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = RecyclerView.VERTICAL
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
        } else {
            Toast.makeText(this@AnimeProfileActivity, "Bölümler Yakında Eklenecek!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Slides the list back to the screen height over 200 ms. The toolbar alpha jumps to 0 at once
     * and is not animated.
     */
    fun collapse() {
        val set = AnimatorSet()
        //Animation for RecyclerView
        val translation = ObjectAnimator.ofFloat(recyclerView, "translationY", screenHeight)
        translation.duration = 200
        translation.interpolator = AccelerateDecelerateInterpolator()
        set.play(translation)
        translation.start()
        toolbar.alpha = 0f
        isExpand = false
    }

    /**
     * Slides the list up to translateExpandLimit over 200 ms and sets the toolbar to half opacity.
     */
    fun expand() {
        val set = AnimatorSet()
        //Animation for RecyclerView
        val translation = ObjectAnimator.ofFloat(recyclerView, "translationY", translateExpandLimit)
        translation.duration = 200
        translation.interpolator = AccelerateDecelerateInterpolator()
        set.play(translation)
        translation.start()
        toolbar.alpha = 0.5f
        isExpand = true
    }

    /**
     * GestureDetector reports distanceY as the previous y minus the current y, so negating it
     * makes dy negative when the finger moves up. For example, translationY 800 with the finger 30
     * px higher gives dy = -30 and translationY 770. Upward drags stop once translationY is 100 or
     * less. Downward drags apply only at the list's top. Alpha is limit / translation / 2: with
     * limit 400, translation 800 gives 0.25 and translation 400 gives 0.5, the same as expand().
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (recyclerView.layoutManager == null) return false
        var dy = distanceY
        dy *= -1f
        recCurrentItem = (recyclerView.layoutManager as LinearLayoutManager?)!!.findFirstCompletelyVisibleItemPosition()
        Log.i("event", e1!!.action.toString())
        Log.i("event", e2!!.action.toString())
        if (recyclerView.translationY > 100 && dy < 0) {
            recyclerView.translationY = recyclerView.translationY + dy
            isExpand = true
        } else if (dy > 0 && recCurrentItem == 0) {
            recyclerView.translationY = recyclerView.translationY + dy
            isExpand = false
        }
        toolbar.alpha = translateExpandLimit / recyclerView.translationY / 2
        Log.i("rec3", (recyclerView.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition().toString())
        return true
    }

    /**
     * super runs first so that child views such as the list and the buttons still get every event.
     * Every ACTION_UP, taps included, then snaps the list to the position isExpand records. The
     * result returned is the gesture detector's, not super's.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        super.dispatchTouchEvent(ev)
        if (ev!!.action == MotionEvent.ACTION_UP) {
            if (!isExpand) {
                collapse()
            } else if (isExpand) {
                expand()
            }
        }
        return gestureDetector.onTouchEvent(ev)
    }

    /**
     * This callback, onDown, onFling, onShowPress and onLongPress only log. onScroll is the only
     * gesture callback that changes state.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        Log.i("TAG", "onSingleTapUp")
        return true
    }

    override fun onDown(e: MotionEvent): Boolean {
        Log.i("TAG", "onDown")
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        Log.e("OnFling", "e1.y" + e1!!.y)
        Log.e("OnFling", "e2.y" + e2!!.y)
        return true
    }

    override fun onShowPress(e: MotionEvent) {
        Log.i("TAG", "onShowPress")
    }

    override fun onLongPress(e: MotionEvent) {
        Log.i("TAG", "onLongPress")
    }

    /**
     * The follow action needs a stored login. The first-chapter action opens the watching screen
     * with firstChapterID.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            btnFollow.id -> {
                if (LoginSettings(this).check()) {
                    // isFollowing decides whether the follow or the unfollow request is sent. Both
                    // requests update it when they return.
                    if (isFollowing) unFollowAnime(productID) else followAnime(productID)
                } else {
                    Toast.makeText(this, "Giriş Yapmalısınız!", Toast.LENGTH_SHORT).show()
                }
            }
            btnFirstChapter.id -> {
                val intent = Intent(this, AnimeWatchingActivity::class.java)
                intent.putExtra(Ids.chapterid.toString(), firstChapterID)
                startActivity(intent)
            }
            imgBack.id -> {
                onBackPressed()
            }
            // Sends a plain ACTION_SEND intent of type text/plain. The link is appended to the
            // text and stays empty before the details load.
            imgShare.id -> {
                val shareContent = "Dostum bunu kesinlikle izlemelisin! $link"
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, shareContent)
                intent.type = "text/plain"
                startActivity(intent)
            }
        }
    }

    /**
     * On a response with a body, this sets isFollowing, relabels the button and shows the server's
     * result string. A missing body goes to onFailure instead.
     */
    fun followAnime(productID: Int) {
        val myApi = RetrofitClient.getClient().create(IMangaService::class.java)
        myApi.AnimeFollow(getString(R.string.username), getString(R.string.password), productID, LoginSettings(this).userName).enqueue(object : Callback<AnimeFollowPojo> {
            override fun onFailure(call: Call<AnimeFollowPojo>, t: Throwable) {
                Toast.makeText(this@AnimeProfileActivity, t.message ?: t.toString(), Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<AnimeFollowPojo>, response: Response<AnimeFollowPojo>) {
                if (response.body() == null) return onFailure(call, HttpException(response))
                // The state is flipped on any response with a body, whatever the body says.
                isFollowing = true
                btnFollow.text = "TAKİPTEN ÇIKAR"
                Toast.makeText(this@AnimeProfileActivity, response.body()!!.getAnimeTakipEtResult, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Mirrors followAnime: any response with a body clears isFollowing and restores the follow
     * label.
     */
    fun unFollowAnime(productID: Int) {
        val myApi = RetrofitClient.getClient().create(IMangaService::class.java)
        myApi.AnimeUnfollow(getString(R.string.username), getString(R.string.password), productID, LoginSettings(this).userName).enqueue(object : Callback<AnimeUnfollowPojo> {
            override fun onFailure(call: Call<AnimeUnfollowPojo>, t: Throwable) {
                Toast.makeText(this@AnimeProfileActivity, t.message ?: t.toString(), Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<AnimeUnfollowPojo>, response: Response<AnimeUnfollowPojo>) {
                if (response.body() == null) return onFailure(call, HttpException(response))
                isFollowing = false
                btnFollow.text = "TAKİP ET"
                Toast.makeText(this@AnimeProfileActivity, response.body()!!.getAnimeTakipBirakResult, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * A first back press while the list is expanded only collapses it; a second press leaves the
     * activity.
     */
    override fun onBackPressed() {
        if (isExpand) {
            collapse()
        } else {
            super.onBackPressed()
        }
    }
}
