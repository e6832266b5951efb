/*
 * Displays one manga chapter as a vertical list of page images, with a comment bottom sheet,
 * chapter navigation and ads. onCreate binds the views, sets up ads for non-VIP users and requests
 * pages and comments for the chapter id taken from the intent. getPages fills lstPicture with page
 * URLs and the next and previous ids, then setURL attaches the page adapter and starts native-ad
 * loading; insertAdsInMenuItems later splices those ads into the same list. The field chapterID is
 * the shared current chapter: navigation clicks overwrite it before reloading, and posting or
 * deleting a comment refreshes the comments for whatever it holds when the server answers. Server
 * calls are asynchronous Retrofit callbacks, and each one treats a null body as a failure.
 */
package com.dornenia.Activity

import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dornenia.Adapters.RA_MangaCommentList
import com.dornenia.Adapters.RA_MangaPages
import com.dornenia.DatabasePackage.Table.HistoryLite
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Ids
import com.dornenia.Interfaces.IComment
import com.dornenia.Interfaces.ILastPage
import com.dornenia.Interfaces.ISelectedMangaPage
import com.dornenia.LoginSettings
import com.dornenia.Pojos.Actions.CommentDeletePojo.CommentDeletePojo
import com.dornenia.Pojos.Manga.MangaCommentListPojo.MangaCommentListPojo
import com.dornenia.Pojos.Manga.MangaCommentPojo.MangaCommentPojo
import com.dornenia.Pojos.Manga.MangaPagesPojo.InformationModel
import com.dornenia.Pojos.Manga.MangaPagesPojo.MangaInformationPagesResult
import com.dornenia.Pojos.Manga.MangaPagesPojo.MangaPagesPojo
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient
import com.dornenia.Usefull.CustomRewarded

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.util.Locale

/**
 * Acts as the listener for its own views and, through the implemented interfaces, for the page
 * adapter, which receives it as listener, and for the comment adapter, which receives the activity
 * itself.
 */
class MangaReadingActivity : AppCompatActivity(), ISelectedMangaPage, View.OnClickListener, IComment, ILastPage {

    lateinit var recyclerView: RecyclerView
    lateinit var btn_next: Button
    lateinit var btn_previous: Button
    lateinit var btn_send: Button
    lateinit var edt_Comment: EditText
    lateinit var btn_thankyou1: Button
    lateinit var btn_thankyou2: Button
    lateinit var btn_thankyou3: Button
    lateinit var btn_thankyou4: Button
    lateinit var btn_thankyou5: Button
    lateinit var imgBtn_thankyou: ImageButton
    lateinit var img_like: ImageView
    /**
     * Set from the intent's rozetState extra on every getPages call.
     */
    var takeRozet = false
    lateinit var txt_ChapterNumber: TextView
    lateinit var txt_CommentCount: TextView
    lateinit var img_PreviousChapter: ImageView
    lateinit var img_NextChapter: ImageView
    lateinit var rec_CommentList: RecyclerView
    lateinit var frmCommentButton: FrameLayout
    lateinit var peekHeight: LinearLayout
    /**
     * Current chapter. It is set from the intent in onCreate and overwritten by the navigation
     * clicks before pages reload; comment posting and deletion refresh the comments for this
     * value.
     */
    var chapterID = 0
    /**
     * Filled from the first digerBolumler entry in getPages; 0 means there is no chapter in that
     * direction, and the buttons for that direction are hidden.
     */
    var nextChapterID = 0
    var previousChapterID = 0
    /**
     * Order number from the same entry, handed to the chapter download task.
     */
    var siraNo = 0
    lateinit var chapterProfilePictureUrl: String
    var information: List<InformationModel>? = null
    /**
     * First InformationModel of the loaded chapter. Its kapakResmi forms the cover URL that is
     * saved to history, and it is passed to the download task, so getPages must set it before a
     * download click.
     */
    lateinit var items: InformationModel
    var bottomSheetBehaviour: BottomSheetBehavior<FrameLayout>? = null
    lateinit var bottomSheetLayout: FrameLayout
    var lstBitmap: ArrayList<Bitmap>? = null
    lateinit var frm_Buttons: LinearLayout
    lateinit var imgDownload: ImageView
    lateinit var listener: ISelectedMangaPage
    /**
     * Holds page image URL strings and, for non-VIP users, UnifiedNativeAd objects mixed in among
     * them, hence the element type Any; it is rebuilt from scratch on each getPages.
     */
    lateinit var lstPicture: ArrayList<Any>
    /**
     * Comment adapter, replaced on every getComments response; deleteComment needs one to exist
     * already.
     */
    lateinit var adapter: RA_MangaCommentList
    lateinit var txt_groups: TextView
    private var mInterstitialAd: InterstitialAd? = null
    private lateinit var mRewardedVideoAd: RewardedVideoAd
    lateinit var toolbar: Toolbar
    lateinit var customRewarded: CustomRewarded
    /**
     * Set to false only in onDestroy, once a loaded interstitial is shown.
     */
    var isFirst = true
    /**
     * Both the size of each native-ad batch request and the number of ads that must be collected
     * before any are placed.
     */
    var NUMBER_OF_ADS = 5
    private val mNativeAds = ArrayList<UnifiedNativeAd>()

    /**
     * Nulled in onDestroy; the native-ad failure listener checks it before placing ads or
     * requesting more.
     */
    private var adLoader: AdLoader? = null

    /**
     * Removes the row from the adapter first, then asks the server to delete the comment. Any HTTP
     * response reloads the comment list for the current chapterID, so the list ends up matching
     * the server whatever the delete did. A network failure only shows a toast and leaves the row
     * removed locally.
     */
    override fun deleteComment(commentID: Int, position: Int) {
        adapter.deleteComment(position)
        val service = RetrofitClient.getClient().create(IMangaService::class.java)
        val username = getString(R.string.username)
        val password = getString(R.string.password)
        val call = service.deleteMangaComment(username, password, commentID)

        call.enqueue(object : Callback<CommentDeletePojo> {
            override fun onResponse(call: Call<CommentDeletePojo>, response: Response<CommentDeletePojo>) {
                getComments(chapterID)
            }

            override fun onFailure(call: Call<CommentDeletePojo>, t: Throwable) {
                Toast.makeText(this@MangaReadingActivity, "Beklenmeyen bir hata meydana geldi." + "S4", Toast.LENGTH_SHORT).show()
            }
        })

    }

    private fun insertAdsInMenuItems() {

        // Nothing is placed until NUMBER_OF_ADS (5) native ads have been collected, so with fewer
        // than five the page list is left as it is, and nothing again once they are in it.
        if (mNativeAds.size < NUMBER_OF_ADS || lstPicture.contains(mNativeAds[0])) {
            return

        }



        // Worked example: with 12 pages, count reaches 5 at index 8 and 10 at index 3. Inserting
        // at index 8 first leaves index 3 unshifted, so the final list holds the ad at positions 3
        // and 9, with five pages between the ads and four after the last one.
        var count = 0
        // The same ad object is inserted each time, and that is what the contains check on
        // mNativeAds[0] detects on later calls.
        val ad = mNativeAds[0]
        // Walk the pages from the end and put the first native ad at every fifth position
        for (index in lstPicture.size downTo 1) {
            count++

            if (count % 5 == 0 && count != 0) {
                lstPicture.add(index, ad)
            }
        }
        // The page adapter shows lstPicture itself, so it is told of the inserted ads.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Builds a loader for one batch of NUMBER_OF_ADS unified native ads. Each delivered ad is
     * appended and triggers a placement attempt, which only acts once the fifth has arrived; once
     * five are held, further ads are neither kept nor placed. setURL calls this for non-VIP users
     * on every successful chapter load.
     */
    fun loadMenu() {

        val builder = AdLoader.Builder(this@MangaReadingActivity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
        adLoader = builder.forUnifiedNativeAd { unifiedNativeAd -> // Keep at most five native ads and try to place them in the page list
            if (mNativeAds.size != NUMBER_OF_ADS) {
                mNativeAds.add(unifiedNativeAd)
                insertAdsInMenuItems()

            }
        }.withAdListener(
            object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {

                    // Only once the loader has finished its whole batch does a failure place what
                    // was collected and start a new batch request of NUMBER_OF_ADS ads; after
                    // onDestroy has dropped the loader, nothing is placed or requested.
                    if (adLoader?.isLoading == false) {
                        insertAdsInMenuItems()

                        loadMenu()
                    }
                    Toast.makeText(this@MangaReadingActivity, "Yüklenmedi! $errorCode", Toast.LENGTH_SHORT).show()

                }
            }).withNativeAdOptions(NativeAdOptions.Builder().build()).build()
        // The loader is stored in the field before loadAds so that the failure listener can query
        // isLoading on it.
        adLoader!!.loadAds(AdRequest.Builder().build(), NUMBER_OF_ADS)

    }

    /**
     * Attaches a new RA_MangaPages over lstPicture with a vertical LinearLayoutManager. getPages
     * must rebuild lstPicture and set listener first, because the adapter holds that list and
     * later ad insertions change it in place. Non-VIP users also start native-ad loading here;
     * exceptions while attaching are only printed.
     */
    fun setURL(pagesResult: MangaInformationPagesResult) {

        if (!LoginSettings(this).vip) {
            loadMenu()
        }

        try {

            val adapter = RA_MangaPages(this, lstPicture, listener)

            val linearLayoutManager: RecyclerView.LayoutManager =
                LinearLayoutManager(this)
            recyclerView!!.adapter = adapter
            recyclerView!!.layoutManager = linearLayoutManager
        } catch (ex: Exception) {
            System.out.println("sorun=> reading " + ex.localizedMessage)

        }
    }

    /**
     * Shows the chapter button bar and fades it to full opacity over 500 ms; fadeOut starts the
     * reverse fade and sets the bar to GONE.
     */
    override fun fadeIn() {
        frm_Buttons!!.visibility = View.VISIBLE
        frm_Buttons!!.animate().alpha(1.0f).duration = 500
    }

    override fun fadeOut() {
        frm_Buttons!!.animate().alpha(0.0f).duration = 500
        frm_Buttons!!.visibility = View.GONE
    }

    /**
     * For each direction, the text button and the image arrow do the same thing. chapterID is
     * switched before getPages so that later comment posts and deletions target the new chapter.
     * The arrows and the download icon only get this listener after getPages succeeds.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ActMangaReading_btn_nextChapter -> {
                chapterID = nextChapterID
                getPages(chapterID)
                getComments(nextChapterID)
            }
            R.id.ActMangaReading_btn_previousChapter -> {
                chapterID = previousChapterID
                getPages(chapterID)
                getComments(previousChapterID)
            }
            R.id.ActMangaReading_img_nextChapter -> {
                chapterID = nextChapterID
                getPages(chapterID)
                getComments(nextChapterID)
            }
            R.id.ActMangaReading_img_previousChapter -> {
                chapterID = previousChapterID
                getPages(chapterID)
                getComments(previousChapterID)
            }
            // Download is allowed only for a logged-in VIP account. It passes the current
            // chapter's first model, its order number and the lstPicture list to the task.
            R.id.ActMangaReading_img_download -> {
                if (LoginSettings(this).check() && LoginSettings(this).vip) {
                    val point = GlideCentralPoint()
                    point.DownloadMangaChapterr(this, items, siraNo).execute(lstPicture)
                } else {
                    Toast.makeText(this, getString(R.string.necessary), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.ActMangaReading_btn_sendMessage -> {
                // The enabled state is the 8-second cooldown that setApiMessage sets.
                if (btn_send!!.isEnabled) {
                    setApiMessage()
                }
            }
            // Both this and the comments frame expand the sheet. The behaviour stays null until
            // the first page load succeeds, so taps before that do nothing.
            R.id.ActMangaReading_btn_thankyou -> {
                bottomSheetBehaviour?.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
            R.id.ActMangaReading_frm_comments -> {
                bottomSheetBehaviour?.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
            R.id.ActMangaReading_img_like -> {
                Toast.makeText(this, "Yakında!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Empty input does nothing. Otherwise the send button is disabled for 8 seconds and counts
     * down the seconds left, and the comment is posted under the logged-in user name for the
     * chapter captured at this moment. Only a result equal to the string "true" reloads the
     * comments and clears the input. That reload uses the activity's chapterID at response time,
     * which differs if the user has navigated in the meantime.
     */
    private fun setApiMessage() {
        if (edt_Comment!!.text.toString() != "")
            if (btn_send.isEnabled) {
                btn_send!!.isEnabled = false
                object : CountDownTimer(8000, 1000) {

                    override fun onFinish() {
                        btn_send!!.isEnabled = true
                        btn_send!!.text = "Gönder"
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        // Integer division truncates, so a tick with 7400 ms left shows "7".
                        btn_send!!.text = (millisUntilFinished / 1000).toString()
                    }
                }.start()

                val service = RetrofitClient.getClient().create(IMangaService::class.java)
                val username = getString(R.string.username)
                val password = getString(R.string.password)
                val userName = LoginSettings(this).userName
                val chapterID = chapterID
                val comment = edt_Comment!!.text.toString()
                val call = service.setMessage(username, password, userName, chapterID, comment)
                call.enqueue(object : Callback<MangaCommentPojo> {
                    override fun onResponse(call: Call<MangaCommentPojo>, response: Response<MangaCommentPojo>) {
                        // A missing body goes through onFailure, so the same toast is shown as for
                        // a transport error.
                        if (response.body() == null) return onFailure(call, HttpException(response))

                        if (response.body()!!.getMangaBolumYorumYapResult == "true") {
                            getComments(this@MangaReadingActivity.chapterID)
                            edt_Comment!!.setText("")
                        }
                    }

                    override fun onFailure(call: Call<MangaCommentPojo>, t: Throwable) {
                        Toast.makeText(this@MangaReadingActivity, "Beklenmeyen bir hata meydana geldi." + "S4", Toast.LENGTH_SHORT).show()

                    }
                })
            } else {
                // Reached when the input is not empty but the button is still in its cooldown.
                Toast.makeText(this, "Biraz Bekleyin!", Toast.LENGTH_SHORT).show()
            }
    }


    /**
     * Each page tap toggles the reading controls. A zero peek height means they are hidden, so the
     * peek is restored to the height of the peekHeight view and the toolbar is shown; otherwise
     * both are hidden. Before getPages creates the behaviour the comparison is false, so a tap
     * only hides the toolbar.
     */
    override fun selectedPage(page: Int) {
        if (bottomSheetBehaviour?.peekHeight == 0) {
            bottomSheetBehaviour?.setPeekHeight(peekHeight.height)
            toolbar.visibility = View.VISIBLE
        } else {
            bottomSheetBehaviour?.setPeekHeight(0)
            toolbar.visibility = View.INVISIBLE
        }
    }


    /**
     * Views are bound and click listeners set before any request could touch them. Pages and
     * comments are requested last, using the chapter id from the intent, which is 0 when the extra
     * is missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoginSettings(this).userName
        // Screenshots are blocked for every account except these ones
        if ((LoginSettings(this).userName).lowercase(Locale.getDefault()) != "admin") {
            if ((LoginSettings(this).userName).lowercase(Locale.getDefault()) != "editor") {
                if ((LoginSettings(this).userName).lowercase(Locale.getDefault()) != "moderator") {

                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                    )
                }
            }
        }
        setContentView(R.layout.activity_manga_reading)
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX")
        toolbar = findViewById(R.id.toolbar)

        // CustomRewarded keeps the rewarded-ad instance in a shared static field. onPause,
        // onResume and onDestroy reach it through that field rather than through this activity's
        // own one.
        customRewarded = CustomRewarded(this, toolbar)
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this)
        CustomRewarded.mRewardedVideoAd = mRewardedVideoAd


        img_like = findViewById(R.id.ActMangaReading_img_like)
        imgBtn_thankyou = findViewById(R.id.ActMangaReading_btn_thankyou)
        peekHeight = findViewById(R.id.peekHeight)
        frmCommentButton = findViewById(R.id.ActMangaReading_frm_comments)
        rec_CommentList = findViewById(R.id.ActMangaReading_rec_commentList)
        txt_CommentCount = findViewById(R.id.ActMangaReading_txt_commentCount)
        img_PreviousChapter = findViewById(R.id.ActMangaReading_img_previousChapter)

        img_NextChapter = findViewById(R.id.ActMangaReading_img_nextChapter)
        txt_ChapterNumber = findViewById(R.id.ActMangaReading_txt_chapterNumber)
        bottomSheetLayout = findViewById<FrameLayout>(R.id.bottomsheet_lnr)
        imgDownload = findViewById(R.id.ActMangaReading_img_download)
        edt_Comment = findViewById(R.id.ActMangaReading_edt_Comment)
        frm_Buttons = findViewById(R.id.ActMangaReading_frm_buttons)
        toolbar.visibility = View.INVISIBLE

        recyclerView = findViewById(R.id.ActMangaReading_recyclerView)
        btn_send = findViewById(R.id.ActMangaReading_btn_sendMessage)
        btn_next = findViewById(R.id.ActMangaReading_btn_nextChapter)
        btn_previous = findViewById(R.id.ActMangaReading_btn_previousChapter)
        txt_groups = findViewById(R.id.ActMangaReading_txt_group)
        btn_send.setOnClickListener(this)
        img_like.setOnClickListener(this)
        imgBtn_thankyou.setOnClickListener(this)
        btn_next.setOnClickListener(this)
        btn_previous.setOnClickListener(this)
        recyclerView.setHasFixedSize(true)
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this)
        // The interstitial is created for every user but only given a listener, ad unit and load
        // for non-VIP users, so for VIP users isLoaded stays false in onDestroy.
        mInterstitialAd = InterstitialAd(this) //global bir interstitial

        if (!LoginSettings(this).vip) {
            if (mInterstitialAd != null) {
                mInterstitialAd!!.adListener = object : AdListener() {
                    override fun onAdImpression() {
                        super.onAdImpression()
                    }

                    override fun onAdLeftApplication() {
                        super.onAdLeftApplication()
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                    }


                    override fun onAdFailedToLoad(p0: Int) {
                        super.onAdFailedToLoad(p0)
                        // A failed load starts another load straight away; onAdClosed does the
                        // same, so a dismissed ad is replaced.
                        if (mInterstitialAd != null) {
                            mInterstitialAd!!.loadAd(AdRequest.Builder().build())

                        }

                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        if (mInterstitialAd != null) {
                            mInterstitialAd!!.loadAd(AdRequest.Builder().build())

                        }
                    }

                    override fun onAdOpened() {
                        super.onAdOpened()
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                    }
                }
            }
            mInterstitialAd?.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
            mInterstitialAd?.loadAd(AdRequest.Builder().build())
        }
        chapterID = intent.getIntExtra(Ids.chapterid.toString(), 0)
        getPages(chapterID)
        getComments(chapterID)


    }

    /**
     * Each response builds a new RA_MangaCommentList and layout manager rather than updating the
     * old adapter. The comments frame only becomes clickable after the first successful load.
     * Counts above 99 are capped: 150 comments show "+99", while 99 show "99".
     */
    fun getComments(chapterID: Int) {
        val service = RetrofitClient.getClient().create(IMangaService::class.java);
        val username = getString(R.string.username)
        val password = getString(R.string.password)
        val call = service.getMangaCommentList(username, password, chapterID)
        call.enqueue(object : Callback<MangaCommentListPojo> {
            override fun onFailure(call: Call<MangaCommentListPojo>, t: Throwable) {
                Toast.makeText(this@MangaReadingActivity, "Beklenmeyen bir hata meydana geldi." + "S4", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<MangaCommentListPojo>, response: Response<MangaCommentListPojo>) {
                if (response.body() == null) return onFailure(call, HttpException(response))
                frmCommentButton.setOnClickListener(this@MangaReadingActivity)
                adapter = RA_MangaCommentList(response.body()!!, this@MangaReadingActivity)
                val manager = LinearLayoutManager(this@MangaReadingActivity)
                manager.orientation = LinearLayoutManager.VERTICAL
                rec_CommentList.adapter = adapter
                rec_CommentList.layoutManager = manager
                val count = response.body()!!.newMangaBolumYorumListesiResult.mangaBolumYorumModel.size
                if (count > 99) {
                    txt_CommentCount.text = "+99"
                } else {
                    txt_CommentCount.text = count.toString()
                }
            }
        })
    }

    /**
     * Tells the server whether this chapter is missing from the local HistoryLite table, together
     * with the user name and token. When the result has information, it stores the rozet value and
     * reads number, neighbours and order from the first digerBolumler entry. It then sets the
     * navigation visibility, saves the cover to history, rebuilds lstPicture and attaches the page
     * adapter. Without information, the error message is shown.
     */
    fun getPages(chapterID: Int) {
        // The try only covers building and enqueuing the call; the callbacks run later, and
        // exceptions inside them are not caught here.
        try {
            takeRozet = (intent.getBooleanExtra(Ids.rozetState.toString(), false))

            // True when HistoryLite has no entry for this chapter; sent to the server as the check
            // flag.
            val check = !HistoryLite(this).checkData(chapterID)
            val service = RetrofitClient.getClient().create(IMangaService::class.java)
            val username = getString(R.string.username)
            val password = getString(R.string.password)
            val userName = LoginSettings(this).userName.toString()
            val token = LoginSettings(this).token.toString()

            val call = service.getMangaPages(username, password, chapterID, userName, check, token)
            call.enqueue(object : Callback<MangaPagesPojo> {
                override fun onResponse(call: Call<MangaPagesPojo>, pages: Response<MangaPagesPojo>) {
                    if (pages.body() == null) return onFailure(call, HttpException(pages))
                    var hataMesajı: String? = null
                    if (pages.body()!!.mangaInformationPagesResult != null) {
                        hataMesajı = pages.body()!!.mangaInformationPagesResult?.hataMesajı
                        information = pages.body()!!.mangaInformationPagesResult?.informationModel
                    } else {
                        information = null
                        Toast.makeText(this@MangaReadingActivity, "Resimler Gelmedi", Toast.LENGTH_SHORT).show()
                    }
                    if (information != null) {
                        LoginSettings(this@MangaReadingActivity).rozet = pages.body()!!.mangaInformationPagesResult!!.rozet

                        items = information!!.get(0)

                        if (hataMesajı != null && hataMesajı != "") {
                            Toast.makeText(this@MangaReadingActivity, hataMesajı, Toast.LENGTH_SHORT).show()
                        }
                        listener = this@MangaReadingActivity

                        // get the bottom sheet behaviour
                        bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheetLayout)
                        imgDownload!!.setOnClickListener(this@MangaReadingActivity)
                        img_PreviousChapter!!.setOnClickListener(this@MangaReadingActivity)
                        img_NextChapter!!.setOnClickListener(this@MangaReadingActivity)
                        // A whole number such as 12.0 prints as "12", while 12.5 stays "12.5".
                        txt_ChapterNumber.text = pages.body()!!.mangaInformationPagesResult!!.digerBolumler.get(0).Number.toString().replace(".0", "")
                        nextChapterID = pages.body()!!.mangaInformationPagesResult!!.digerBolumler.get(0).ileri
                        previousChapterID = pages.body()!!.mangaInformationPagesResult!!.digerBolumler.get(0).Geri
                        siraNo = pages.body()!!.mangaInformationPagesResult!!.digerBolumler.get(0).SiraNo
                        // A zero id means there is no chapter in that direction, so both the text
                        // button and the arrow are hidden instead of offering chapter 0.
                        if (previousChapterID == 0) {
                            btn_previous!!.visibility = View.INVISIBLE
                            img_PreviousChapter!!.visibility = View.INVISIBLE
                        } else {
                            btn_previous!!.visibility = View.VISIBLE
                            img_PreviousChapter!!.visibility = View.VISIBLE

                        }
                        if (nextChapterID == 0) {
                            btn_next!!.visibility = View.INVISIBLE
                            img_NextChapter!!.visibility = View.INVISIBLE

                        } else {
                            btn_next!!.visibility = View.VISIBLE
                            img_NextChapter!!.visibility = View.VISIBLE
                        }
                        chapterProfilePictureUrl = getString(R.string.path_profilepic) + items.kapakResmi

                        // The cover URL and the first model are handed to the history-saving task
                        // on every successful load.
                        GlideCentralPoint().SaveImageHistory(this@MangaReadingActivity, items).execute(chapterProfilePictureUrl)


                        // A fresh list, so native ads placed in the previous chapter are not
                        // carried over; the adapter that setURL creates wraps this new list.
                        lstPicture = ArrayList()
                        for (page in pages.body()!!.mangaInformationPagesResult!!.informationModel) {
                            lstPicture.add(getString(R.string.path_profilepic) + page.picture.toString())
                        }
                        setURL(pages.body()!!.mangaInformationPagesResult!!)


                    } else {
                        if (hataMesajı != null) {
                            // The stored login is cleared when the server message contains this
                            // fixed phrase; the message is then shown in either case.
                            if (hataMesajı.contains("bir başka cihazdan")) {
                                LoginSettings(this@MangaReadingActivity).logout()
                            }
                            Toast.makeText(this@MangaReadingActivity, hataMesajı, Toast.LENGTH_SHORT).show()

                        }
                    }


                }


                override fun onFailure(call: Call<MangaPagesPojo>, t: Throwable) {
                    Toast.makeText(this@MangaReadingActivity, "Beklenmeyen bir hata meydana geldi." + "S4", Toast.LENGTH_SHORT).show()

                }
            })
        } catch (ex: Exception) {
            Toast.makeText(this, "Bir Sorun Oluştu. \n" + ex.localizedMessage, Toast.LENGTH_SHORT).show()
        }

    }

    override fun getBitmap(bitmapList: java.util.ArrayList<Bitmap>) {

    }

    /**
     * Back first collapses an expanded comment sheet; the activity only closes when the sheet is
     * absent or not expanded.
     */
    override fun onBackPressed() {
        if (bottomSheetBehaviour != null && bottomSheetBehaviour!!.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehaviour!!.state = BottomSheetBehavior.STATE_COLLAPSED
        } else
            super.onBackPressed()
    }

    /**
     * Pause and resume are forwarded to the shared rewarded ad, which may be null.
     */
    override fun onPause() {
        super.onPause()
        CustomRewarded.mRewardedVideoAd?.pause(this@MangaReadingActivity)
    }

    override fun onResume() {
        super.onResume()
        CustomRewarded.mRewardedVideoAd?.resume(this@MangaReadingActivity)
    }

    /**
     * A loaded interstitial is shown as the screen closes. Nulling adLoader ends the native-ad
     * retry loop, and removing the interstitial listener keeps a later close or failure from
     * starting another load. The shared rewarded ad is destroyed last.
     */
    override fun onDestroy() {
        if (mInterstitialAd!!.isLoaded) {
            mInterstitialAd?.show()
            isFirst = false
        }
        if (lstBitmap != null)
            lstBitmap!!.clear()
        super.onDestroy()
        adLoader = null
        mInterstitialAd?.adListener = null
        CustomRewarded.mRewardedVideoAd?.destroy(this)
    }


}
