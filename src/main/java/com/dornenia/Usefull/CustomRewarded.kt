/*
 * Drives a screen's toolbar menu. It chooses which items show for the saved theme and the screen
 * type, and it handles theme, reward and search clicks. It also runs a rewarded video ad kept in a
 * companion field that all instances share. The ad must be set through rewardSet before an
 * instance is built, or every ad step does nothing. Each new instance and each reward click take
 * over the ad's listener, and every close, failure or reward starts a fresh load. A granted reward
 * is sent to the server, and the returned rozet count is stored through LoginSettings.
 */
package com.dornenia.Usefull

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.dornenia.Activity.LoginActivity
import com.dornenia.Activity.MangaReadingActivity
import com.dornenia.Activity.SearchActivity
import com.dornenia.Fragments.UserScreenFragment
import com.dornenia.Interfaces.IReplaceFragment
import com.dornenia.LoginSettings
import com.dornenia.MainActivity
import com.dornenia.Pojos.Actions.RozetPojo.RozetChangePojo
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient
import com.dornenia.SharedPrefenrencesManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class CustomRewarded(var context: Context, var toolbar: Toolbar) : RewardedVideoAdListener,
    Toolbar.OnMenuItemClickListener {
    var theme: Int = 0

    /**
     * The toolbar menu must already hold at least five items, since indices 0 to 4 are read
     * directly and getItem throws otherwise.
     */
    init {
        if(context is MainActivity) {
            theme = SharedPrefenrencesManager().getTheme(context)

            // Items 3 and 4 form a pair of which exactly one shows; a saved theme other than
            // MODE_NIGHT_NO or MODE_NIGHT_YES leaves both as they were.
            if(theme == AppCompatDelegate.MODE_NIGHT_NO) {
                toolbar.menu.getItem(3).isVisible = true
                toolbar.menu.getItem(4).isVisible = false
            }
            else if(theme == AppCompatDelegate.MODE_NIGHT_YES) {
                toolbar.menu.getItem(3).isVisible = false
                toolbar.menu.getItem(4).isVisible = true
            }
        }else{
            // Outside MainActivity both theme items stay hidden, so switching the theme is offered
            // only there.
            toolbar.menu.getItem(3).isVisible = false
            toolbar.menu.getItem(4).isVisible = false
        }

        if(context is MangaReadingActivity){
            toolbar.menu.getItem(0).isVisible = false
        }
        toolbar.setOnMenuItemClickListener(this)

        // Item 2 shows only once an ad is loaded; otherwise a load starts here and
        // onRewardedVideoAdLoaded reveals the item later.
        if(mRewardedVideoAd != null){
            mRewardedVideoAd!!.setRewardedVideoAdListener(this)
            if (!mRewardedVideoAd!!.isLoaded())
                loadRewardedVideoAd()
            else
                toolbar.menu.getItem(2).isVisible = true
        }
    }

    companion object{
        /**
         * Null until rewardSet is called, and shared by every screen that builds an instance.
         */
        var mRewardedVideoAd: RewardedVideoAd? = null
        fun rewardSet(rewardedVideoAd: RewardedVideoAd){
            mRewardedVideoAd = rewardedVideoAd
        }
    }

    /**
     * Always returns true, so every click counts as handled, including ids matched by no branch; a
     * null item throws.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            // Choosing light_mode stores MODE_NIGHT_YES and shows item 4 in place of item 3; the
            // theme is read back from storage before it is applied app-wide.
            R.id.light_mode -> {
                SharedPrefenrencesManager().setTheme(context, AppCompatDelegate.MODE_NIGHT_YES)
                theme = SharedPrefenrencesManager().getTheme(context)
                toolbar.menu.getItem(3).isVisible = false
                toolbar.menu.getItem(4).isVisible = true
                AppCompatDelegate.setDefaultNightMode(theme)
            }
            R.id.night_mode -> {
                SharedPrefenrencesManager().setTheme(context, AppCompatDelegate.MODE_NIGHT_NO)
                theme = SharedPrefenrencesManager().getTheme(context)
                toolbar.menu.getItem(3).isVisible = true
                toolbar.menu.getItem(4).isVisible = false
                AppCompatDelegate.setDefaultNightMode(theme)
            }
            R.id.reward ->{
                if(LoginSettings(context).check()){
                    // Item 2 is hidden while the ad plays; a new load starts right after show(),
                    // and onRewardedVideoAdLoaded shows the item again.
                    toolbar.menu.getItem(2).isVisible = false
                    // The ad is shared: the screen that shows it takes its callbacks (reward, reload).
                    mRewardedVideoAd?.setRewardedVideoAdListener(this)
                    mRewardedVideoAd?.show()
                    loadRewardedVideoAd()
                }else{
                    // Only MainActivity hosts the user screen; the other screens open LoginActivity.
                    if(context is IReplaceFragment)
                        (context as IReplaceFragment).changeFragment(UserScreenFragment())
                    else
                        context.startActivity(Intent(context, LoginActivity::class.java))
                    Toast.makeText(context, "Rozet Kazanmak İçin Giriş Yapmalısınız!", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.search -> {
                context.startActivity(Intent(context, SearchActivity::class.java))
            }
        }

        return true
    }

    /**
     * Does nothing when no ad has been set; otherwise it loads with a default AdRequest and the
     * fixed unit id.
     */
    fun loadRewardedVideoAd() {
        if(mRewardedVideoAd != null){
            val request = AdRequest.Builder().build()
            mRewardedVideoAd!!.loadAd("ca-app-pub-0000000000000000/0000000000", request)
        }
    }

    /**
     * Reloading here, on a failed load and on a reward keeps an ad ready for the next click.
     */
    override fun onRewardedVideoAdClosed() {
        loadRewardedVideoAd()
    }
    override fun onRewardedVideoAdLeftApplication() {
    }
    override fun onRewardedVideoAdLoaded() {
        // Throws if the toolbar has no menu.
        toolbar.menu?.getItem(2)!!.isVisible = true
    }
    override fun onRewardedVideoAdOpened() {
    }
    override fun onRewardedVideoCompleted() {
    }
    /**
     * reward must not be null; its amount is sent with the stored user name and the credential
     * strings from resources, and the last argument is fixed at 0.
     */
    override fun onRewarded(reward: RewardItem?) {
        loadRewardedVideoAd()

        var login = LoginSettings(context)

        var mangaService: IMangaService =
            RetrofitClient.getClient().create(IMangaService::class.java)
        mangaService.rozetChange(context.getString(R.string.username), context.getString(R.string.password), LoginSettings(context).userName, reward!!.amount, 0)
            .enqueue(object : Callback<RozetChangePojo> {
                override fun onFailure(call: Call<RozetChangePojo>, t: Throwable) {
                    Toast.makeText(context, t.localizedMessage ?: t.toString(), Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(
                    call: Call<RozetChangePojo>,
                    response: Response<RozetChangePojo>) {
                    // A response with no body, such as an HTTP error, goes to onFailure wrapped in
                    // an HttpException, so its message is toasted instead.
                    if (response.body() == null) return onFailure(call, HttpException(response))
                    Toast.makeText(context,
                        response.body()!!.rozetChangeResult.message, Toast.LENGTH_SHORT).show()
                    // The stored count is replaced with the server's value, not raised locally by
                    // the amount.
                    login.rozet = response.body()!!.rozetChangeResult.rozet
                }
            })
    }
    override fun onRewardedVideoStarted() {
        Toast.makeText(context, "Video Bittiğinde Rozet Kazanacaksınız...", Toast.LENGTH_SHORT).show()
    }
    /**
     * A failed load requests a new one at once.
     */
    override fun onRewardedVideoAdFailedToLoad(p0: Int) {
        loadRewardedVideoAd()
    }
}
