/*
 * Shows one anime episode: it fetches the episode's details and video sources, plays the chosen
 * source in a WebView page built in memory, and lists, posts and deletes comments in a bottom
 * sheet. onCreate reads the starting episode ID from the intent and calls getVideo and
 * getComments. The next and previous controls reuse those two methods after moving the shared
 * chapterID field, which comment posting and the refresh after a delete also read. The sheet
 * behaviour and the neighbouring episode IDs exist only after a successful getVideo response, so
 * sheet actions are skipped until then. Interstitial ads load only for non-VIP users and are shown
 * during onDestroy if one has finished loading.
 */
package com.dornenia.Activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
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
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dornenia.Adapters.ForAnime.RA_AnimeCommentList
import com.dornenia.Adapters.SA_VideoPlayerOptions
import com.dornenia.ChromeClient
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Ids
import com.dornenia.Interfaces.IComment
import com.dornenia.Interfaces.ILastPage
import com.dornenia.Interfaces.ISelectedMangaPage
import com.dornenia.LoginSettings
import com.dornenia.Pojos.Manga.MangaCommentPojo.AnimeCommentPojo
import com.dornenia.Pojos.news.AnimeChapterCommentListPojo.AnimeChapterCommentListPojo
import com.dornenia.Pojos.news.AnimeWatchingPojo.AnimeWatchingPojo
import com.dornenia.Pojos.news.AnimeWatchingPojo.ButonModel
import com.dornenia.Pojos.news.AnimeWatchingPojo.ProductModel
import com.dornenia.Pojos.news.AnimeWatchingPojo.VideoModel
import com.dornenia.Pojos.news.CommentDeletePojo.DeleteAnimeCommentPojo
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient
import com.dornenia.Usefull.CustomRewarded

import java.util.ArrayList
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Acts as the click listener for its own views and is passed as this to the comment adapter, the
 * video options adapter, the chrome client and the history saver.
 */
class AnimeWatchingActivity : AppCompatActivity(), ISelectedMangaPage, View.OnClickListener, IComment, ILastPage {

    private var mRewardedVideoAd: RewardedVideoAd? = null
    /**
     * Created for every user in onCreate, but given a listener, unit ID and load request only when
     * the user is not VIP; onDestroy shows it if it has loaded.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Assigned to this activity on each successful episode load.
     */
    lateinit var listener: ISelectedMangaPage
    var NUMBER_OF_ADS = 5
    var lstBitmap: ArrayList<Bitmap>? = null
    lateinit var img_like: ImageView
    lateinit var webView: WebView
    lateinit var txt_productName: TextView
    lateinit var txt_CommentCount: TextView
    lateinit var txt_chapterName: TextView
    lateinit var img_PreviousChapter: ImageView
    lateinit var img_NextChapter: ImageView
    lateinit var txt_ChapterNumber: TextView
    lateinit var img_productImage: ImageView
    lateinit var spn_videoPlayers: Spinner
    lateinit var imgBtn_thankyou: ImageButton
    lateinit var customRewarded: CustomRewarded
    lateinit var peekHeight: LinearLayout
    /**
     * Stays null until the first successful getVideo response, so the null-safe sheet calls in
     * onClick, selectedPage and onBackPressed do nothing before then.
     */
    var bottomSheetBehaviour: BottomSheetBehavior<FrameLayout>? = null
    lateinit var lnr_bottomSheetBehaviour: FrameLayout
    lateinit var imgDownload: ImageView
    /**
     * Episode currently shown; set from the intent in onCreate and before each next or previous
     * load, and read when posting a comment and when reloading comments after a delete.
     */
    var chapterID: Int = 0
    /**
     * Neighbouring episode IDs from the last successful response; 0 means there is none and the
     * matching controls are hidden.
     */
    var nextChapterID: Int = 0
    var previousChapterID: Int = 0
    lateinit var edt_Comment: EditText
    lateinit var btn_next: Button
    lateinit var btn_previous: Button
    lateinit var btn_send: Button
    private val mNativeAds = ArrayList<UnifiedNativeAd>()
    private var adLoader: AdLoader? = null
    lateinit var recyclerView: RecyclerView
    lateinit var lstPicture: ArrayList<Any>
    /**
     * Set only when the episode has at least one video source; it is the image URL handed to the
     * history saver.
     */
    lateinit var chapterProfilePictureUrl: String
    lateinit var frmCommentButton: FrameLayout
    lateinit var rec_CommentList: RecyclerView
    /**
     * Rebuilt from scratch by each successful getComments call, which discards any rows removed
     * locally.
     */
    lateinit var adapter: RA_AnimeCommentList
    lateinit var frm_Buttons: LinearLayout
    lateinit var toolbar: Toolbar
    lateinit var btn_thankyou1: Button
    lateinit var btn_thankyou2: Button
    lateinit var btn_thankyou3: Button
    lateinit var btn_thankyou4: Button
    lateinit var btn_thankyou5: Button
    var takeRozet: Boolean = false



    /**
     * Removes the row at position from the list right away, then asks the server to delete
     * commentID. Any HTTP response, success or not, triggers a full reload for chapterID that
     * replaces the adapter. A network failure only shows a toast and leaves the row removed.
     */
    override fun deleteComment(commentID: Int, position: Int) {
        adapter.deleteComment(position)
        val request: IMangaService = RetrofitClient.getClient().create(IMangaService::class.java)
        val username = getString(R.string.username)
        val password = getString(R.string.password)
        val call: Call<DeleteAnimeCommentPojo> = request.deleteAnimeComment(username, password, commentID)
        call.enqueue(object: Callback<DeleteAnimeCommentPojo> {
            override fun onResponse(
                call: Call<DeleteAnimeCommentPojo>,
                response: Response<DeleteAnimeCommentPojo>
            ) {
                getComments(chapterID)
            }

            override fun onFailure(call: Call<DeleteAnimeCommentPojo>, t: Throwable) {
                Toast.makeText(
                    this@AnimeWatchingActivity,
                    t.localizedMessage ?: t.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            }

        })
    }

    /**
     * Makes the button row visible before animating its alpha to 1 over 500 ms, since an alpha
     * change on a GONE view would not show.
     */
    override fun fadeIn() {
        frm_Buttons .visibility = View.VISIBLE
        frm_Buttons.animate().alpha(1f).duration = 500


    }

    /**
     * Starts a 500 ms fade to alpha 0 and takes the row out of layout.
     */
    override fun fadeOut() {
        frm_Buttons.animate().alpha(0f).duration = 500
        frm_Buttons.visibility = View.GONE
    }
    /**
     * Dispatches clicks for every view that registered this activity. The arrow images and the
     * buttons share branches, and the comment frame and the thank-you button both expand the
     * sheet.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {

            R.id.ActAnimeWatching_btn_nextChapter,
            R.id.ActMangaReading_img_nextChapter -> {
                // The field must change before loading because setApiMessage and deleteComment
                // read chapterID, not the argument passed here.
                chapterID = nextChapterID
                getVideo(nextChapterID)
                getComments(nextChapterID)
            }

            R.id.ActAnimeWatching_btn_previousChapter,
            R.id.ActMangaReading_img_previousChapter -> {
                chapterID = previousChapterID
                getVideo(previousChapterID)
                getComments(previousChapterID)
            }


            R.id.ActMangaReading_frm_comments,
            R.id.ActAnimeWatching_btn_thankyou -> {
                // Before the first episode loads there is no sheet behaviour, so the tap is
                // ignored.
                bottomSheetBehaviour?.state = BottomSheetBehavior.STATE_EXPANDED
            }
            R.id.ActMangaReading_img_like -> {
                Toast.makeText(this, "Yakında!", Toast.LENGTH_SHORT).show()
            }


            R.id.ActMangaReading_btn_sendMessage -> {
                // The send button stays disabled during the cooldown started in setApiMessage, so
                // taps during it are dropped here.
                if(btn_send.isEnabled) {
                    setApiMessage()
                }
            }

        }
    }

    /**
     * Posts the typed text as a comment on chapterID. Empty text does nothing. Otherwise the send
     * button is disabled for 8 seconds with a countdown label, whatever the network outcome.
     */
    private fun setApiMessage() {
        if(edt_Comment.text.toString() == ""){
        }
        else if (!btn_send.isEnabled ){
            Toast.makeText(this, "Biraz Bekleyin!", Toast.LENGTH_SHORT).show()
        }
        else{
            btn_send.isEnabled =false
            // Ticks once per second over 8000 ms. With 5400 ms left the label reads 5 because of
            // integer division. onFinish re-enables the button.
            object : CountDownTimer(8000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    btn_send.text = ((millisUntilFinished / 1000).toString())
                }

                override fun onFinish() {
                    btn_send.isEnabled =true
                    btn_send.text ="Gönder"
                }
            }.start()

            val client: IMangaService = RetrofitClient.getClient().create(IMangaService::class.java)

            // The text is read at request time. The field is cleared only after the server
            // confirms, so a failed post keeps the draft.
            val call: Call<AnimeCommentPojo> = client.setAnimeChapterComment(getString(R.string.username), getString(R.string.password), LoginSettings(this).userName, chapterID, edt_Comment.text.toString())
            call.enqueue(object : Callback<AnimeCommentPojo> {
                override fun onFailure(call: Call<AnimeCommentPojo>, t: Throwable) {
                    Toast.makeText(this@AnimeWatchingActivity, t.localizedMessage ?: t.toString(), Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(call: Call<AnimeCommentPojo>, response: Response<AnimeCommentPojo>) {
                    // A response without a body is turned into an HttpException and reported
                    // through the same toast as a network failure.
                    if (response.body() == null) return onFailure(call, HttpException(response))
                    // The result is compared as a string. Anything other than "true" leaves the
                    // draft and the list unchanged.
                    if(response.body()!!.getAnimeBolumYorumYapResult.equals("true")){
                        getComments(chapterID)
                        edt_Comment.setText("")
                    }

                }

            })
        }
    }

    /**
     * Toggles the sheet's collapsed height between 0 and the measured height of the peekHeight
     * view, so each call either hides the sheet's handle area or shows it again. With no behaviour
     * yet, the else branch sets 0 on null and nothing happens.
     */
    override fun selectedPage(page: Int) {
        if (bottomSheetBehaviour != null && bottomSheetBehaviour!!.peekHeight == 0) {
            bottomSheetBehaviour?.peekHeight = peekHeight.height
        } else {
            bottomSheetBehaviour?.peekHeight = 0
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context: Context = this
        // Screenshots are blocked for everyone but the privileged accounts
        if (LoginSettings(context).userName.lowercase(Locale.getDefault()) != "admin"
            && LoginSettings(context).userName.lowercase(Locale.getDefault()) != "tester_one"
            && LoginSettings(context).userName.lowercase(Locale.getDefault()) != "tester_two") {
            // The flag is set before setContentView. The names are compared in lowercase, so case
            // differences in the stored name do not matter.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        setContentView(R.layout.activity_anime_watching)



        // The ads SDK is initialized before any ad object below is created.
        MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000")

        //initialize
        img_like = findViewById(R.id.ActMangaReading_img_like)
        webView = findViewById(R.id.ActAnimeWatching_webView)
        txt_productName = findViewById(R.id.ActAnimeWatching_txt_productName)
        txt_chapterName = findViewById(R.id.ActAnimeWatching_txt_chapterName)
        img_productImage = findViewById(R.id.ActAnimeWatching_img_productPicture)
        spn_videoPlayers = findViewById(R.id.ActAnimeWatching_spinner)
        imgBtn_thankyou=findViewById(R.id.ActAnimeWatching_btn_thankyou)
        peekHeight=findViewById(R.id.peekHeight)
        frmCommentButton=findViewById(R.id.ActMangaReading_frm_comments)
        rec_CommentList=findViewById(R.id.ActMangaReading_rec_commentList)
        txt_CommentCount = findViewById(R.id.ActMangaReading_txt_commentCount)
        img_PreviousChapter = findViewById(R.id.ActMangaReading_img_previousChapter)
        img_NextChapter = findViewById(R.id.ActMangaReading_img_nextChapter)
        txt_ChapterNumber = findViewById(R.id.ActMangaReading_txt_chapterNumber)
        lnr_bottomSheetBehaviour = findViewById(R.id.bottomsheet_lnr)
        imgDownload = findViewById(R.id.ActMangaReading_img_download)
        edt_Comment = findViewById(R.id.ActMangaReading_edt_Comment)
        frm_Buttons = findViewById(R.id.ActAnimeWatching_frm_buttons)
        btn_send = findViewById(R.id.ActMangaReading_btn_sendMessage)
        btn_next = findViewById(R.id.ActAnimeWatching_btn_nextChapter)
        btn_previous = findViewById(R.id.ActAnimeWatching_btn_previousChapter)

        btn_send.setOnClickListener(this)
        img_like.setOnClickListener(this)
        imgBtn_thankyou.setOnClickListener(this)

        btn_next.setOnClickListener(this)
        btn_previous.setOnClickListener(this)


        // The download icon stays invisible; it keeps its layout space and receives no taps while
        // invisible.
        imgDownload.visibility = View.INVISIBLE

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context)
        mInterstitialAd = InterstitialAd(context)


        //region Reklamlar
        if(!LoginSettings(context).vip){
            // The listener reloads after a failed load and after the ad is closed, so a loaded ad
            // stays available for onDestroy.
            if (mInterstitialAd != null) {
                mInterstitialAd!!.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        // Code to be executed when an ad finishes loading.
                    }

                    override fun onAdFailedToLoad(errorCode: Int) {
                        super.onAdFailedToLoad(errorCode)
                        // Code to be executed when an ad request fails.
                        if (mInterstitialAd != null) {
                            mInterstitialAd!!.loadAd(AdRequest.Builder().build())
                        }
                    }

                    override fun onAdOpened() {
                        super.onAdOpened()
                        // Code to be executed when the ad is displayed.
                    }

                    override fun onAdLeftApplication() {
                        super.onAdLeftApplication()
                        // Code to be executed when the user has left the app.
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        // Code to be executed when the interstitial ad is closed.
                        if (mInterstitialAd != null) {
                            mInterstitialAd!!.loadAd(AdRequest.Builder().build())
                        }
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        // Code to be executed when the user has clicked on an ad.
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        // Code to be executed when an impression is recorded
                        // for an ad.
                    }
                }
            }
            if (mInterstitialAd != null) {
                mInterstitialAd!!.adUnitId = "ca-app-pub-0000000000000000/0000000000"
            }

            if (mInterstitialAd != null) {
                mInterstitialAd!!.loadAd(AdRequest.Builder().build())
            }
        }
        //endregion

        chapterID = intent.getIntExtra(Ids.chapterid.toString(),0)
        // Both requests run in parallel with no ordering between them. getIntExtra falls back to 0
        // when the intent carries no chapter ID, and that 0 is sent as is.
        getVideo(chapterID)
        getComments(chapterID)

    }

    /**
     * Fetches the comment list for the given ID. On success it rebuilds the RecyclerView with a
     * new adapter and a vertical layout manager. The comment frame becomes clickable only after
     * the first successful fetch. A missing body shows the HTTP error text, and a network failure
     * is silent.
     */
    fun getComments(chapterID: Int) {
        val request: IMangaService = RetrofitClient.getClient().create(IMangaService::class.java)
        val call: Call<AnimeChapterCommentListPojo> = request.getAnimeChapterCommentList(getString(R.string.username), getString(R.string.password), chapterID)
        call.enqueue(object : Callback<AnimeChapterCommentListPojo> {
            override fun onResponse(call: Call<AnimeChapterCommentListPojo>, response: Response<AnimeChapterCommentListPojo>) {
                if (response.body() == null) return Toast.makeText(this@AnimeWatchingActivity, HttpException(response).message, Toast.LENGTH_SHORT).show()
                frmCommentButton.setOnClickListener(this@AnimeWatchingActivity)

                adapter = RA_AnimeCommentList(response.body()!!, this@AnimeWatchingActivity)

                val manager = LinearLayoutManager(this@AnimeWatchingActivity)
                manager.orientation = LinearLayoutManager.VERTICAL
                rec_CommentList.adapter = adapter
                rec_CommentList.layoutManager = manager
                // The count shows at most two digits: 150 comments display as +99, and 99 display
                // as 99.
                val commentCount: Int = response.body()!!.newAnimeBolumYorumListesiResult.animeBolumYorumModel.size
                if(commentCount > 99) txt_CommentCount.text = "+99"
                else txt_CommentCount.text = commentCount.toString()
            }

            override fun onFailure(call: Call<AnimeChapterCommentListPojo>, t: Throwable) {

            }

        })
    }

    /**
     * Loads episode details for chapterID. On success it sets up the page: next and previous IDs
     * and their visibility, the chapter number, the title texts, the external link and the video
     * source spinner. The try block only covers building and enqueueing the call; exceptions
     * thrown inside the callbacks are not caught by it.
     */
    fun getVideo(chapterID: Int) {
        //region try
        try {
            var client: IMangaService = RetrofitClient.getClient().create(IMangaService::class.java)
            var call: Call<AnimeWatchingPojo> = client.getAnimeChapterDetail(getString(R.string.username), getString(R.string.password), chapterID, LoginSettings(this@AnimeWatchingActivity).userName.toString(), false, LoginSettings(this@AnimeWatchingActivity).token.toString())
            call.enqueue(object : Callback<AnimeWatchingPojo> {
                override fun onFailure(call: Call<AnimeWatchingPojo>, t: Throwable) {
                    Toast.makeText(this@AnimeWatchingActivity, t.localizedMessage ?: t.toString(), Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(call: Call<AnimeWatchingPojo>, response: Response<AnimeWatchingPojo>) {
                    if (response.body() == null) return onFailure(call, HttpException(response))
                    // A non-null error message from the server means the episode is not shown; the
                    // else branch at the end handles it.
                    val errorMessage: String? =  response.body()!!.getAnimeChapterDetailResult!!.HataMesajı
                    if (errorMessage == null) {
                        // region get values and set

                        listener = this@AnimeWatchingActivity
                        // Recreated on each success, and its collapsed height is then set from the
                        // peekHeight view's current height.
                        bottomSheetBehaviour = BottomSheetBehavior.from(lnr_bottomSheetBehaviour)
                        var buttonModel: ButonModel = response.body()!!.getAnimeChapterDetailResult!!.butonModel
                        var productModel: ProductModel = response.body()!!.getAnimeChapterDetailResult!!.productModel
                        var videoModel: ArrayList<VideoModel> = response.body()!!.getAnimeChapterDetailResult!!.videoModel
                        // External page address built from the button model's ID and link parts;
                        // the text link opens it.
                        var link = "https://www.videosite.example/Tr/Animeizle/" + buttonModel.FilmChapterID + "/" + buttonModel.filmLink +"-" + buttonModel.chapterLink
                        var productPicture: String = response.body()!!.getAnimeChapterDetailResult!!.productModel.KapakResmi
                        imgDownload.setOnClickListener(this@AnimeWatchingActivity)
                        img_PreviousChapter.setOnClickListener(this@AnimeWatchingActivity)
                        img_NextChapter.setOnClickListener(this@AnimeWatchingActivity)
                        bottomSheetBehaviour?.peekHeight = peekHeight.height
                        // A number such as 12.0 becomes 12 by dropping ".0".
                        txt_ChapterNumber.text = buttonModel.BolumNo.toString().replace(".0", "")

                        nextChapterID = buttonModel.ileri
                        previousChapterID = buttonModel.Geri


                        // A 0 from the server means there is no neighbouring episode. INVISIBLE
                        // keeps the layout space and blocks taps on the hidden controls.
                        if (previousChapterID == 0) {
                            btn_previous.visibility = View.INVISIBLE
                            img_PreviousChapter.visibility = View.INVISIBLE
                        } else {
                            btn_previous.visibility = View.VISIBLE
                            img_PreviousChapter.visibility = View.VISIBLE
                        }
                        if (nextChapterID == 0) {
                            btn_next.visibility = View.INVISIBLE
                            img_NextChapter.visibility = View.INVISIBLE
                        } else {
                            btn_next.visibility = View.VISIBLE
                            img_NextChapter.visibility = View.VISIBLE
                        }
                        //endregion



                        val txt_link: TextView = findViewById(R.id.ActAnimeWatching_txt_link)
                        //region TxtLink Click Listener
                        txt_link.setOnClickListener(object: View.OnClickListener{
                            // Hands the built address to any app that handles ACTION_VIEW.
                            override fun onClick(v: View?) {
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse(link)
                                startActivity(intent)
                            }

                        })
                        //endregion
                        if (videoModel.size > 0) {
                            // When sources exist, the link is removed from layout and the spinner
                            // offers one entry per source.
                            txt_link.visibility = View.GONE
                            //region set video


                            //region Spinner

                            val options: SA_VideoPlayerOptions = SA_VideoPlayerOptions(this@AnimeWatchingActivity, videoModel)
                            // The image URL is the path prefix from resources plus the cover file
                            // name. It is passed to the history saver together with the button
                            // model.
                            chapterProfilePictureUrl = getString(R.string.path_animeprofilepicture)+productPicture
                            GlideCentralPoint().SaveAnimeImageHistory(
                                this@AnimeWatchingActivity,
                                buttonModel
                            ).execute(chapterProfilePictureUrl)
                            // After an adapter with items is set, the spinner reports its first
                            // selection, so the first source loads without user action.
                            spn_videoPlayers.adapter = options
                            spn_videoPlayers.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                    val url: String = videoModel[position].Kaynak_URL
                                    var path: String = url
                                    if (!path.contains("http")) {
                                        path = "https:$url"
                                    }
                                    val html = "<html><body style='margin:0;padding:0; width=100% background-color:red;'><iframe src='" + TextUtils.htmlEncode(path) +
                                            "'  frameborder='-2' width='100%' scrolling='no' webkitallowfullscreen=\"true\" mozallowfullscreen=\"true\" gyroscope; picture-in-picture allowFullScreen=\"true\"></iframe></body></html>"
                                    // A WebView holds a single chrome client, so the ChromeClient
                                    // set a few lines below replaces this one.
                                    webView.setWebChromeClient(WebChromeClient())
                                    webView.setWebViewClient(object: WebViewClient() {
                                        // Returning true keeps the WebView on the wrapper page.
                                        // Navigations requested from inside it are dropped rather
                                        // than loaded.
                                        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                                            return true
                                        }
                                    })
                                    webView.setWebChromeClient(ChromeClient(this@AnimeWatchingActivity))
                                    webView.settings.javaScriptEnabled = true
                                    webView.settings.loadWithOverviewMode = true
                                    // The wrapper page is rebuilt and reloaded on every selection,
                                    // so switching sources restarts the player.
                                    webView.loadData(html, "text/html", null)
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {}
                            }
                            //endregion


                            //endregion
                        } else {
                            txt_link.visibility = View.VISIBLE
                            // Reached by next/previous, the spinner and the player still hold the last episode's sources
                            spn_videoPlayers.adapter = SA_VideoPlayerOptions(this@AnimeWatchingActivity, videoModel)
                            webView.loadUrl("about:blank")
                        }



                        //region set texts of taxon menu
                        txt_productName.text = productModel.ProductName
                        txt_chapterName.text = buttonModel.ChapterName

                        /** endregion */



                    } else {
                        // When the error text contains a particular phrase, the stored login is
                        // cleared before the message is shown; other errors only show the toast.
                        if(errorMessage.contains("bir başka cihazdan")){
                            LoginSettings(this@AnimeWatchingActivity).logout()
                        }
                        Toast.makeText(this@AnimeWatchingActivity, errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            })
            //endregion
        } catch (ex: Exception) {
            Toast.makeText(this, "Bir Sorun Oluştu. \n" + ex.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Back first collapses an expanded comment sheet. It leaves the screen only when the sheet is
     * not expanded or does not exist yet.
     */
    override fun onBackPressed() {
        if (bottomSheetBehaviour != null && bottomSheetBehaviour != null && bottomSheetBehaviour!!.state == BottomSheetBehavior.STATE_EXPANDED
        ) {
            bottomSheetBehaviour!!.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            super.onBackPressed()
        }
    }






    /**
     * Bitmaps passed here are ignored.
     */
    override fun getBitmap(bitmapList: ArrayList<Bitmap>) {
    }

    override fun onPause() {
        super.onPause()
        // Forwards the lifecycle to the rewarded ad held statically by CustomRewarded; onResume
        // and onDestroy do the same for that shared instance.
        if (CustomRewarded.mRewardedVideoAd != null) {
            CustomRewarded.mRewardedVideoAd?.pause(this@AnimeWatchingActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        if (CustomRewarded.mRewardedVideoAd != null) {
            CustomRewarded.mRewardedVideoAd?.resume(this@AnimeWatchingActivity)
        }
    }

    var isFirst: Boolean = true
    /**
     * Shows the interstitial if it finished loading and clears any kept bitmaps. After the
     * superclass teardown it drops the ad listener, so the ad no longer refers to this activity,
     * and then destroys the shared rewarded ad.
     */
    override fun onDestroy() {
        if (mInterstitialAd!!.isLoaded) {
            if (mInterstitialAd != null) {
                mInterstitialAd!!.show()
            }
            isFirst = false
        }
        if (lstBitmap != null) {
            lstBitmap!!.clear()
        }
        super.onDestroy()
        adLoader = null
        if (mInterstitialAd != null) {
            mInterstitialAd!!.adListener = null
        }
        if (CustomRewarded.mRewardedVideoAd != null) {
            CustomRewarded.mRewardedVideoAd?.destroy(this@AnimeWatchingActivity)
        }
    }
}
