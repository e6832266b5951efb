/*
 * Shows one manga's profile: a Retrofit request loads its details, the callback fills the cover,
 * name, description and categories, and it lists the chapters in a RecyclerView that starts pushed
 * below the screen. Every touch goes through dispatchTouchEvent to a gesture detector whose
 * onScroll drags the list. On finger lift, expand or collapse snaps the list to
 * translateExpandLimit or screenHeight, depending on isExpand. Follow, unfollow and chapter-page
 * download are separate async calls whose callbacks update isFollowing and the button label, or
 * pass page URLs to a download task. onCreate runs setID first because the later steps use the
 * lateinit views it assigns.
 */
package com.dornenia.Activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Adapters.RA_MangaChapters
import com.dornenia.DatabasePackage.DownloadedMangaLite
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Ids
import com.dornenia.Interfaces.IDownloadedRemove
import com.dornenia.LoginSettings
import com.dornenia.Pojos.Manga.MangaPagesPojo.MangaPagesPojo
import com.dornenia.Pojos.Manga.MangaProductProfilePojo.ChapterModel
import com.dornenia.Pojos.Manga.MangaProductProfilePojo.NewMangaDetailResult
import com.dornenia.Pojos.Manga.MangaProductProfilePojo.ProductPojo
import com.dornenia.Pojos.User.Notification.MangaFollowPojo.MangaFollowPojo
import com.dornenia.Pojos.User.Notification.MangaUnfollowPojo.MangaUnfollowPojo
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient
import com.dornenia.Usefull.AlertDialogPrepare
import com.dornenia.Usefull.HtmlConverter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * The activity is its own click listener, gesture listener and IDownloadedRemove, and it passes
 * itself to the chapter adapter, so these callbacks arrive here and act on the shared fields
 * below.
 */
class MangaProfileActivity : AppCompatActivity(), IDownloadedRemove, View.OnClickListener,
    GestureDetector.OnGestureListener {
    //MARK:Variables
    var isFollowing = false
    /**
     * Read from the intent extra, defaulting to 0 when the extra is absent; the same value goes to
     * the profile, follow and unfollow requests.
     */
    var productID = 0
    /**
     * Set only by setChapters from the last chapter in the list; it stays 0 when no chapters
     * arrive.
     */
    var firstChapterID = 0
    /**
     * Filled by setProfileInformation and appended to the share text.
     */
    var link: String = ""
    private lateinit var gestureDetector: GestureDetectorCompat



    //View Variables
    lateinit var imgContent: ImageView
    lateinit var imgBack: ImageView
    lateinit var imgShare: ImageView
    lateinit var txtContentName: TextView
    lateinit var txtContentDescription: TextView
    lateinit var txtCategoryName: TextView
    lateinit var btnFollow: Button
    lateinit var btnFirstChapter: Button

    lateinit var recyclerView: RecyclerView

    // ScreenVariables
    var translateExpandLimit: Float = 0f // Ekranın yarısından yukarı çekilebilmesi için gerekli ayar
    /**
     * Holds the direction of the last accepted drag: true after an upward drag, false after a
     * downward one. dispatchTouchEvent reads it on ACTION_UP to pick the snap target, and
     * onBackPressed reads it to decide between collapsing and leaving.
     */
    var isExpand: Boolean = false
    /**
     * Translation used for the collapsed state, which puts the list a full screen height down and
     * out of view.
     */
    var screenHeight: Float = 0f
    /**
     * First completely visible chapter position; a downward drag moves the list only when this is
     * 0, that is, when the list is scrolled to its top.
     */
    var recCurrentItem = 0


    /**
     * Its alpha follows the list: 0 when collapsed, 0.5 when expanded, and a computed value during
     * a drag.
     */
    lateinit var toolbar: FrameLayout

    //MARK:Functions
    fun setID() {
        productID = intent.getIntExtra(Ids.productid.toString(), 0)
        imgContent = findViewById(R.id.actMangaProfile_img_profilePicture)
        txtContentName = findViewById(R.id.actMangaProfile_txt_contentName)
        txtContentDescription = findViewById(R.id.actMangaProfile_txt_contentDescription)
        txtCategoryName = findViewById(R.id.actMangaProfile_txt_categoryName)
        btnFollow = findViewById(R.id.actMangaProfile_btn_follow)
        btnFirstChapter = findViewById(R.id.actMangaProfile_btn_firstChapter)
        imgBack = findViewById(R.id.actMangaProfile_img_back)
        imgShare = findViewById(R.id.actMangaProfile_img_share)
        toolbar = findViewById(R.id.actMangaProfile_frm_toolbar)
        recyclerView = findViewById(R.id.ftProfile_recyclerView)

        // The detector reports to this activity's OnGestureListener methods and is fed from
        // dispatchTouchEvent.
        gestureDetector = GestureDetectorCompat(this, this)
    }

    fun setValues() {
        val screen = DisplayMetrics()
        this.windowManager.defaultDisplay.getMetrics(screen)
        // Full display height in pixels, used as the collapsed translation.
        screenHeight = screen.heightPixels.toFloat()
        // The dimension resource converted to pixels, used as the expanded translation, so the
        // list stops this far from the top.
        translateExpandLimit = resources.getDimensionPixelSize(R.dimen.shr_product_grid_reveal_height).toFloat()
        // The list starts hidden below the screen until the user drags it up.
        recyclerView.translationY = screenHeight
    }

    fun setListeners() {
        btnFirstChapter.setOnClickListener(this)
        btnFollow.setOnClickListener(this)
        imgBack.setOnClickListener(this)
        imgShare.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setID, because findViewById returns views only from the
        // current content view.
        setContentView(R.layout.activity_manga_profile)
        setID()
        setValues()
        setListeners()
        getMangaProfileInformation()
    }

    override fun onClick(v: View?) {
        // Each branch compares the clicked view's id with one of the four views registered in
        // setListeners.
        when (v!!.id) {
            btnFollow.id -> {

                if (LoginSettings(this).check()) {
                    // isFollowing comes from the profile response or the last successful
                    // follow/unfollow, so the same button toggles between the two requests.
                    if (isFollowing)
                        unFollowManga(productID)
                    else
                        followManga(productID)
                } else {
                    Toast.makeText(this, "Giriş Yapmalısınız!", Toast.LENGTH_SHORT).show()
                }
            }
            btnFirstChapter.id -> {
                // Opens the reader at firstChapterID, which is the last element of the chapter
                // list received.
                val intent = Intent(this, MangaReadingActivity::class.java)
                intent.putExtra(Ids.chapterid.toString(), firstChapterID)
                startActivity(intent)
            }
            imgBack.id -> {
                onBackPressed()
            }
            imgShare.id -> {
                // The share sheet gets the fixed text followed by the link stored from the profile
                // response.
                val shareText = "Dostum bunu kesinlikle okumalısın! " + link
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, shareText)
                intent.type = "text/plain"
                startActivity(intent)
            }
        }

    }

    fun getMangaProfileInformation() {
        val loginSettings = LoginSettings(this)
        // App credentials come from string resources; the user's token and userName come from
        // LoginSettings and go with every profile request.
        val service = RetrofitClient.getClient().create(IMangaService::class.java)
        val call =
            service.getProduct(
                this.getString(R.string.username),
                this.getString(R.string.password), productID,loginSettings.token,loginSettings.userName
            )
        call.enqueue(object : Callback<ProductPojo> {
            override fun onFailure(call: Call<ProductPojo>, t: Throwable) {
                // Shows the cause's message if there is one, otherwise the throwable's own
                // message, and falls back to toString.
                Toast.makeText(this@MangaProfileActivity, (t.cause ?: t).message ?: t.toString(), Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<ProductPojo>, response: Response<ProductPojo>) {
                // A response without a body, such as a non-2xx reply, is wrapped in HttpException
                // and sent to onFailure, so both failure kinds end in the same toast.
                if (response.body() == null) return onFailure(call, HttpException(response))
                var hataMesajı = response.body()!!.newMangaDetailResult.HataMesajı


                // When the result carries an error message, nothing is rendered; the message is
                // only toasted.
                if (hataMesajı != null) {
                    // The session was opened on another device
                    if (hataMesajı.contains("bir başka cihazdan"))
                    {
                        LoginSettings(this@MangaProfileActivity).logout()
                    }
                    Toast.makeText(this@MangaProfileActivity, hataMesajı.toString(), Toast.LENGTH_SHORT).show()
                } else {
                    // A null proModel leaves the screen empty, and no message is shown.
                    if (response.body()!!.newMangaDetailResult.proModel != null) {
                        if (response.body()!!.newMangaDetailResult.arti18Durumu) {
                            // lateinit lets both listeners capture alert before it is assigned; it
                            // is set by AdultWarningAlert before any button in that dialog can be
                            // clicked.
                            lateinit var alert: AlertDialog
                            val listenerYES: View.OnClickListener =
                                object : View.OnClickListener {
                                    override fun onClick(view: View?) {
                                        // Accepting renders the profile and chapters from the same
                                        // response and then closes the dialog.
                                        setProfileInformation(response.body()!!.newMangaDetailResult)
                                        setChapters(response.body()!!.newMangaDetailResult.ChapterModel)
                                        alert.dismiss()
                                    }

                                }

                            val listenerNO: View.OnClickListener =
                                object : View.OnClickListener {
                                    override fun onClick(view: View?) {
                                        // Declining goes through the overridden onBackPressed,
                                        // which collapses the list instead of leaving if isExpand
                                        // is true.
                                        this@MangaProfileActivity.onBackPressed()
                                        alert.dismiss()
                                    }
                                }

                            alert = AlertDialogPrepare.AdultWarningAlert(
                                this@MangaProfileActivity,
                                listenerYES,
                                listenerNO
                            )

                        } else {
                            // Without the flag set, the profile and chapters are rendered
                            // directly.
                            setProfileInformation(response.body()!!.newMangaDetailResult)
                            setChapters(response.body()!!.newMangaDetailResult.ChapterModel)
                        }
                    }
                }
            }

        })
    }

    fun setProfileInformation(item: NewMangaDetailResult) {
        link = item.proModel.Link
        val categories = item.catModel
        // The cover URL is the path_profilepic string followed by KapakResmi.
        GlideCentralPoint.normalProfilePicture(
            this,
            this.getString(R.string.path_profilepic) + item.proModel.KapakResmi,
            imgContent
        )
        // The label is set from the server's follow state so the first tap sends the matching
        // request.
        isFollowing = item.TakipDurumu
        if (isFollowing) {
            btnFollow.text = "TAKİPTEN ÇIKAR"
        } else {
            btnFollow.text = "TAKİP ET"
        }
        txtContentName.text = item.proModel.ProductName
        txtContentDescription.text = HtmlConverter.convertHtml(item.proModel.Aciklama)
        var txtCategory = ""
        // Categories are joined with commas: for A and B the loop builds ",A,B", and substring(1)
        // drops the leading comma to give "A,B". An empty list leaves the text empty.
        if (categories.size > 0) {
            for (category in categories) {
                txtCategory += "," + category.CategoryName
            }
            txtCategory = txtCategory.substring(1, txtCategory.length)
        }
        txtCategoryName.text = txtCategory
    }

    fun setChapters(chapters: ArrayList<ChapterModel>?) {
        if (chapters != null && chapters.size > 0) {
            // With three chapters the indices are 0 to 2, so index 2, the last one, becomes the
            // first-chapter target.
            firstChapterID = chapters.get(chapters.size - 1).ChapterID
            val adapter = RA_MangaChapters(chapters, this)
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            // Until a layout manager is set here, onScroll returns false and dragging does
            // nothing.
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
        } else
            Toast.makeText(this, "Bölümler Yakında Eklenecek!", Toast.LENGTH_SHORT).show()
    }

    override fun onBackPressed() {
        // Back collapses an expanded list first; a second press leaves the activity.
        if (isExpand) {
            collapse()
        } else
            super.onBackPressed()
    }


    //Follow Requests
    fun followManga(productID: Int) {
        val service = RetrofitClient.getClient().create(IMangaService::class.java)
        val call =
            service.MangaFollow(
                this.getString(R.string.username),
                this.getString(R.string.password),
                productID,
                LoginSettings(this).userName
            )
        call.enqueue(object : Callback<MangaFollowPojo> {
            override fun onFailure(call: Call<MangaFollowPojo>, t: Throwable) {
                Toast.makeText(this@MangaProfileActivity, (t.cause ?: t).message ?: t.toString(), Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<MangaFollowPojo>, response: Response<MangaFollowPojo>) {
                if (response.body() == null) return onFailure(call, HttpException(response))
                // The follow state and label change only when the server answers with a body, not
                // when the button is tapped.
                isFollowing = true
                btnFollow.text = "TAKİPTEN ÇIKAR"
                // Shows the server's result text as the confirmation.
                Toast.makeText(this@MangaProfileActivity, response.body()!!.getMangaTakipEtResult, Toast.LENGTH_SHORT)
                    .show()

            }
        })
    }

    fun unFollowManga(productID: Int) {
        val service = RetrofitClient.getClient().create(IMangaService::class.java)
        val call =
            service.MangaUnFollow(
                this.getString(R.string.username),
                this.getString(R.string.password),
                productID,
                LoginSettings(this).userName
            )
        call.enqueue(object : Callback<MangaUnfollowPojo> {
            override fun onFailure(call: Call<MangaUnfollowPojo>, t: Throwable) {
                // This failure toast uses localizedMessage, while the other requests use the
                // cause's message.
                Toast.makeText(
                    this@MangaProfileActivity,
                    t.localizedMessage ?: t.toString(),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

            override fun onResponse(call: Call<MangaUnfollowPojo>, response: Response<MangaUnfollowPojo>) {
                if (response.body() == null) return onFailure(call, HttpException(response))
                isFollowing = false
                btnFollow.text = "TAKİP ET"
                Toast.makeText(
                    this@MangaProfileActivity,
                    response.body()!!.getMangaTakipBirakResult,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }


    //Download Chapter
    override fun downloaded(_chapterID: Int) {
        // A download request from the chapter list starts the page fetch for that chapter.
        getDownloadMangaChapter(_chapterID)
    }


    override fun remove(_chapterID: Int, productID: Int) {
        // Removal deletes the stored chapter locally through DownloadedMangaLite; no network call
        // is made.
        DownloadedMangaLite(this).getDeleteChapter(_chapterID, productID)
    }

    fun getDownloadMangaChapter(chapterID: Int) {
        val service = RetrofitClient.getClient().create(IMangaService::class.java)
        val call =
            service.getMangaPages(
                this.getString(R.string.username),
                this.getString(R.string.password),
                chapterID,
                LoginSettings(this).userName,
                false,
                LoginSettings(this).token
            )
        call.enqueue(object : Callback<MangaPagesPojo> {
            override fun onFailure(call: Call<MangaPagesPojo>, t: Throwable) {
                Toast.makeText(
                    this@MangaProfileActivity,
                    (t.cause ?: t).message ?: t.toString(), Toast.LENGTH_SHORT
                ).show()
                // Nothing was stored: the rows are bound again, so the chapter shows its download icon.
                recyclerView.adapter?.notifyDataSetChanged()
            }

            override fun onResponse(call: Call<MangaPagesPojo>, response: Response<MangaPagesPojo>) {
                if (response.body() == null) return onFailure(call, HttpException(response))
                try {
                    var pageUrls = ArrayList<Any>()
                    // Every page picture becomes a full URL by prefixing the path_profilepic
                    // string.
                    for (item in response.body()!!.mangaInformationPagesResult!!.informationModel) {
                        pageUrls.add(this@MangaProfileActivity.getString(R.string.path_profilepic) + item.picture)
                    }
                    // The task receives the first page model and the SiraNo of the first
                    // digerBolumler entry, then runs on the URL list.
                    GlideCentralPoint().DownloadMangaChapterr(
                        this@MangaProfileActivity,
                        response.body()!!.mangaInformationPagesResult!!.informationModel.get(0),
                        response.body()!!.mangaInformationPagesResult!!.digerBolumler.get(0).SiraNo
                    ).execute(pageUrls)
                } catch (e: Exception) {
                    Toast.makeText(
                        this@MangaProfileActivity,
                        "Bir sorun oluştu.\n" + e.localizedMessage, Toast.LENGTH_SHORT
                    ).show()
                }
            }

        })
    }


    //Manga Details Function

    fun collapse() {
        val animatorSet = AnimatorSet()
        val translation: ObjectAnimator =
            ObjectAnimator.ofFloat(recyclerView, "translationY", screenHeight)
                .setDuration(200)
        translation.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.play(translation)
        // The ObjectAnimator is started directly; collapse and expand both do this.
        translation.start()
        toolbar.alpha = 0f
        isExpand = false
    }

    fun expand() {
        val animatorSet = AnimatorSet()
        val translation: ObjectAnimator =
            ObjectAnimator.ofFloat(recyclerView, "translationY", translateExpandLimit)
                .setDuration(200)
        translation.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.play(translation)
        translation.start()
        toolbar.alpha = 0.5f
        isExpand = true
    }

    //region Elements

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // No chapters were loaded, so there is nothing to drag.
        if (recyclerView.layoutManager == null)
            return false



        // distanceY is the previous y minus the new y, so it is positive when the finger moves up;
        // negating it makes y negative for an upward drag. Example: the finger moves up 30 px, so
        // distanceY is 30 and y is -30.
        val y = (-1 * distanceY)

        recCurrentItem = (recyclerView.layoutManager!! as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()

        Log.i("event", e1!!.action.toString())
        Log.i("event", e2!!.action.toString())


        // An upward drag moves the list only while it is more than 100 px down, and it marks the
        // list expanded. A downward drag moves it only when the first item is fully visible, and
        // it marks the list collapsed. Example: translationY 800 and y -30 give 770.
        if ((recyclerView.translationY > 100) && (y < 0)) {
            recyclerView.translationY += y
            isExpand = true
        } else if ((y > 0) && (recCurrentItem == 0)) {
            recyclerView.translationY += y
            isExpand = false
        }

        // Alpha shrinks as the list goes down: with a limit of 200, translationY 800 gives
        // 200/800/2 = 0.125, and translationY 200 gives 0.5.
        toolbar.alpha = translateExpandLimit / recyclerView.translationY / 2
        Log.i("rec", recyclerView.scrollState.toString() + "")
        Log.i("rec2", recyclerView.scrollY.toString() + "")
        Log.i("rec3", (recyclerView.layoutManager!! as LinearLayoutManager).findFirstVisibleItemPosition().toString() + "")

        // Returning true tells the detector the scroll was handled.
        return true
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // super runs first so the buttons and the list still receive every event; its return value
        // is ignored.
        super.dispatchTouchEvent(ev)

        // When the finger lifts, the list snaps fully open or closed according to the last drag
        // direction, so it never stays at a partial translation.
        if (ev!!.action == MotionEvent.ACTION_UP) {
            if (!isExpand)
                collapse()
            else if (isExpand)
                expand()
        }

        // Every event, including ACTION_UP, also reaches the gesture detector, whose result
        // becomes the return value.
        return gestureDetector.onTouchEvent(ev)
    }

    override fun onSingleTapUp(p0: MotionEvent): Boolean {
        Log.i("TAG", "onSingleTapUp")
        return true
    }

    /**
     * Returning true makes the detector report the down event as consumed.
     */
    override fun onDown(p0: MotionEvent): Boolean {
        Log.i("TAG", "onDown")
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, p2: Float, p3: Float): Boolean {
        // Fling only logs both event positions; the list movement comes from onScroll and the snap
        // on ACTION_UP.
        Log.e("OnFling", "e1.y" + e1!!.y)
        Log.e("OnFling", "e2.y" + e2!!.y)

        return true
    }

    /**
     * Show-press, long-press and single-tap callbacks only log; they do not change the list or the
     * toolbar.
     */
    override fun onShowPress(p0: MotionEvent) {
        Log.i("TAG", "onShowPress")
    }

    override fun onLongPress(p0: MotionEvent) {
        Log.i("TAG", "onLongPress")
    }
    //endregion
}
