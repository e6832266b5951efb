/*
 * Builds a tabbed pager of anime lists. onCreate reads the requested first page from the intent,
 * then asks the manga service for the anime category list. When the response arrives, two fixed
 * tabs come first, followed by one tab per returned category, and each fragment is flagged with
 * stateToMA. The fragments go to ViewPagerAdapter, the TabLayout is linked to the pager, and the
 * pager jumps to the tab whose title matches the first page. Pause, resume and destroy are passed
 * on to the rewarded ad held by CustomRewarded.
 */
package com.dornenia.Activity

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dornenia.Adapters.ViewPagerAdapter
import com.dornenia.Fragments.CategoryMangaListFragment
import com.dornenia.Fragments.RecentMangaListFragment
import com.dornenia.Fragments.TopMangaListFragment
import com.dornenia.Ids
import com.dornenia.Pojos.news.AnimeCategoryPojo.AnimeCategoryPojo
import com.dornenia.Pojos.news.AnimeCategoryPojo.GetAnimeKategoriResult
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient
import com.dornenia.Usefull.CustomRewarded
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.util.Locale

class AnimeListActivity : AppCompatActivity() {

    lateinit var viewPager: ViewPager
    lateinit var tabLayout: TabLayout
    lateinit var toolbar: Toolbar
    lateinit var customRewarded: CustomRewarded

    /**
     * This is the tab title to open first. It is set in onCreate before the request starts and is
     * compared, ignoring case, against the titles once they exist.
     */
    lateinit var firstPage : String

    val unSelectedColor : String = "#c1c0bf"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anime_list)

        tabLayout = findViewById(R.id.ActAnimeList_tabLayout)
        viewPager = findViewById(R.id.ActAnimeList_viewPager)
        toolbar = findViewById(R.id.toolbar)
        customRewarded = CustomRewarded(this, toolbar)

        // The extra key is the string form of Ids.animelist.
        firstPage = intent.getStringExtra(Ids.animelist.toString())

        apiRequest()
    }

    /**
     * This sends the category request asynchronously. The pager, adapter and tabs are built only
     * inside the callback, so until it answers the pager has no pages.
     */
    private fun apiRequest(){
        val mangaService = RetrofitClient.getClient().create(IMangaService::class.java)
        // The credentials come from string resources and are sent with the category request.
        val userName = getString(R.string.username)
        val password = getString(R.string.password)


        mangaService.getAnimeCategoryList(userName, password).enqueue(object : Callback<AnimeCategoryPojo> {
            // On failure no adapter is set, so the pager stays empty, and a message says so.
            override fun onFailure(call: Call<AnimeCategoryPojo>, t: Throwable) {
                Toast.makeText(this@AnimeListActivity, "Beklenmeyen bir hata meydana geldi.S4", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(
                call: Call<AnimeCategoryPojo>,
                response: Response<AnimeCategoryPojo>
            ) {
                // A successful call with a null body is routed to onFailure, so it shows the same
                // message and sets no adapter.
                if (response.body() == null) return onFailure(call, HttpException(response))
                val titles = ArrayList<String>()
                val fragments = ArrayList<Fragment>()

                val recentFragment = RecentMangaListFragment()
                val topFragment = TopMangaListFragment()

                // Every fragment placed in this pager gets stateToMA set to true, including the
                // category pages below.
                recentFragment.stateToMA = true
                topFragment.stateToMA = true

                // Fragments and titles are appended in step, so index n of one matches index n of
                // the other. The adapter and the matching loop below rely on that pairing.
                fragments.add(recentFragment)
                fragments.add(topFragment)
                titles.add("Akış")
                titles.add("Trend")

                // A response with no body went to onFailure above, so body()!! holds.
                for (category : GetAnimeKategoriResult in response.body()!!.getAnimeKategoriListResult){
                    titles.add(category.KategoriAdi)

                    val categoryPage = CategoryMangaListFragment()
                    categoryPage.stateToMA = true
                    // Each category page is told which category to show through the id from the
                    // response.
                    categoryPage.categoryID = category.KategoriID
                    fragments.add(categoryPage)
                }

                val adapter = ViewPagerAdapter(supportFragmentManager, fragments, titles)
                viewPager.adapter = adapter
                // This runs after the adapter is assigned, so the tabs are built from the
                // adapter's pages and titles.
                tabLayout.setupWithViewPager(viewPager)

                // Open the tab whose title matches the requested first page
                var i = 0
                // Example: firstPage "trend" meets "Akış" first, so i becomes 1. It then equals
                // "Trend" at index 1, and page 1 is shown.
                for (title in titles) {
                    if (title.lowercase(Locale.getDefault()) == firstPage.lowercase(Locale.getDefault())) {
                        viewPager.currentItem = i
                    } else i++
                }
            }

        })
    }

    /**
     * The rewarded ad is held on the CustomRewarded class rather than on this activity, so each
     * lifecycle step checks it for null before forwarding.
     */
    override fun onPause() {
        super.onPause()
        if (CustomRewarded.mRewardedVideoAd != null)
            CustomRewarded.mRewardedVideoAd!!.pause(this)
    }

    override fun onResume() {
        super.onResume()
        if (CustomRewarded.mRewardedVideoAd != null)
            CustomRewarded.mRewardedVideoAd!!.resume(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (CustomRewarded.mRewardedVideoAd != null)
            CustomRewarded.mRewardedVideoAd!!.destroy(this)
    }
}
