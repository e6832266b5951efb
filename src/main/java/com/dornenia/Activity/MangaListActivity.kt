/*
 * Builds a tabbed manga browser whose tabs depend on a server call. onCreate reads the requested
 * tab title from the intent and starts a Retrofit request for the category list. When it succeeds,
 * four fixed tabs are followed by one CategoryMangaListFragment per category, the ViewPager and
 * TabLayout are linked, and the tab whose title matches the request is selected. The lifecycle
 * overrides forward pause, resume and destroy to the rewarded video ad held in CustomRewarded.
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
import com.dornenia.Fragments.FinishMangaListFragment
import com.dornenia.Fragments.FreeMangaListFragment
import com.dornenia.Fragments.RecentMangaListFragment
import com.dornenia.Fragments.TopMangaListFragment
import com.dornenia.Ids
import com.dornenia.Pojos.Manga.MangaCategoryPojo.MangaCategoryList
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient
import com.dornenia.Usefull.CustomRewarded
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.util.Locale

class MangaListActivity : AppCompatActivity() {

    val unSelectedColor="#c1c0bf"
    lateinit var tabLayout:TabLayout
    lateinit var viewPager: ViewPager
    /**
     * The title of the tab to open first; it is compared case-insensitively only after the
     * category response arrives.
     */
    lateinit var firstPage:String
    lateinit var toolbar: Toolbar
    lateinit var customRewarded: CustomRewarded

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manga_list)
        tabLayout=findViewById(R.id.ActMangaList_tabLayout)
        viewPager=findViewById(R.id.ActMangaList_viewPager)
        toolbar=findViewById(R.id.toolbar)
         customRewarded= CustomRewarded(this@MangaListActivity,toolbar)

        firstPage=intent.getStringExtra(Ids.mangalist.toString())

        // The pager has no adapter and no tabs until this asynchronous request answers.
        apiRequest()
    }

    private fun apiRequest() {

        // The !! throws if getClient returns null.
        val iService=RetrofitClient.getClient()!!.create(IMangaService::class.java)
        iService.getMangaCategoryList(getString(R.string.username),getString(R.string.password)).enqueue(object :
            Callback<MangaCategoryList> {
            override fun onFailure(call: Call<MangaCategoryList>, t: Throwable) {
                // On any failure only a toast is shown and the pager stays empty.
                Toast.makeText(this@MangaListActivity, "Beklenmeyen bir hata meydana geldi.S4", Toast.LENGTH_SHORT).show()

            }

            override fun onResponse(
                call: Call<MangaCategoryList>,
                response: Response<MangaCategoryList>
            ) {
                // A response without a body is routed to onFailure, so it gets the same toast as a
                // network error.
                if (response.body() == null) return onFailure(call, HttpException(response))

                // Titles and fragments are added in step, so the title at each position belongs to
                // the fragment at that same position.
                var tabs=ArrayList<String>()
                val fragments= ArrayList<Fragment>()
                fragments.add(RecentMangaListFragment())
                fragments.add(TopMangaListFragment())
                fragments.add(FreeMangaListFragment())
                fragments.add(FinishMangaListFragment())
                tabs.add("Akış")
                tabs.add("Trend")
                tabs.add("ÜCRETSİZ")
                tabs.add("BİTMİŞ")

                // An empty category list leaves only the four fixed tabs; two categories would
                // give six tabs at positions 0 to 5.
                for(item in response.body()!!.newCategoryListResult.CategoryModel){

                    // Uppercasing uses the default locale, and firstPage is uppercased the same
                    // way below, so the comparison stays consistent.
                    tabs.add(item.CategoryName.uppercase(Locale.getDefault())!!)
                    fragments.add(CategoryMangaListFragment().apply {
                        categoryID=item.CategoryID
                    })
                }


                val viewPagerAdapter= ViewPagerAdapter(supportFragmentManager,fragments,tabs)
                viewPager.adapter=viewPagerAdapter
                // Creates the tab strip from the adapter's titles and keeps tab taps and swipes in
                // sync.
                tabLayout.setupWithViewPager(viewPager)






                // Open the tab whose title matches the requested page
                var count=0
                // count grows only on titles that do not match, so at the first match it equals
                // that title's index. For example, "trend" skips Akış (count 1) and then selects
                // tab 1. With no match, the pager stays on tab 0.
                for(item in tabs){

                    if (item.uppercase(Locale.getDefault()).equals(firstPage.uppercase(Locale.getDefault()))){

                        viewPager.setCurrentItem(count)
                        continue
                    }
                    count++
                }


            }

        })

    }

    override fun onPause() {
        super.onPause()
        // The ad is reached through the class, not this instance, and may not exist yet, hence the
        // null check in all three lifecycle methods.
        if (CustomRewarded.mRewardedVideoAd!=null)
            CustomRewarded.mRewardedVideoAd!!.pause(this@MangaListActivity)
    }

    override fun onResume() {
        super.onResume()
        if (CustomRewarded.mRewardedVideoAd!=null)
            CustomRewarded.mRewardedVideoAd!!.resume(this@MangaListActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (CustomRewarded.mRewardedVideoAd!=null)
            CustomRewarded.mRewardedVideoAd!!.destroy(this@MangaListActivity)
    }
}
