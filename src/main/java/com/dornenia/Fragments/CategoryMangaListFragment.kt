/*
 * Loads either an anime list or a manga list for one category from the manga service and shows it
 * in a vertical list. The caller sets categoryID and stateToMA before the view is created.
 * onCreateView binds the RecyclerView and, through initStep, starts exactly one of the two
 * requests. Both requests follow the same path: they send the credential strings and categoryID,
 * turn a null body into the failure path, and on success attach a matching adapter and a vertical
 * LinearLayoutManager.
 */
package com.dornenia.Fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Adapters.ForAnime.RA_CategoryToAnime
import com.dornenia.Adapters.RA_CategoryToManga
import com.dornenia.Pojos.Manga.CategoryToMangaPojo.CategoryToMangaList
import com.dornenia.Pojos.Manga.CategoryToMangaPojo.GetCategoryToProductResult
import com.dornenia.Pojos.news.CategoryToAnimeListPojo.CategoryToAnimeListPojo
import com.dornenia.Pojos.news.CategoryToAnimeListPojo.GetCategoryToAnimeResult
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class CategoryMangaListFragment : Fragment() {

    lateinit var _context: Context
    lateinit var recyclerView: RecyclerView
    /**
     * Sent as the category filter in both requests; if the caller never sets it, 0 is sent.
     */
    var categoryID: Int = 0
    /**
     * initStep uses this to pick the request: true loads anime, and false (the default) loads
     * manga. It is read only when the view is created, so changing it later has no effect until
     * the view is created again.
     */
    var stateToMA: Boolean = false
    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v: View = inflater.inflate(R.layout.fragment_category_manga_list, container, false)
        // initStep runs before the view is returned, so recyclerView is assigned before either
        // request can complete.
        initStep(v)
        return v
    }

    private fun initStep(v: View) {
        recyclerView = v.findViewById(R.id.FtCategoryToManga_recyclerView)
        if (stateToMA) {
            this.categoryToAnime()
        } else {
            this.categoryToManga()
        }
    }

    fun categoryToAnime() {
        val api: IMangaService = RetrofitClient.getClient()!!.create(IMangaService::class.java)
        api.getAnimeListToCategory(getString(R.string.username), getString(R.string.password), categoryID).enqueue(object : Callback<CategoryToAnimeListPojo> {
            override fun onFailure(call: Call<CategoryToAnimeListPojo>, t: Throwable) {
                Toast.makeText(_context, "Beklenmeyen bir hata meydana geldi.S4", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<CategoryToAnimeListPojo>, response: Response<CategoryToAnimeListPojo>) {
                // A null body takes the failure path, so the user sees the same toast as for a
                // network error.
                if (response.body() == null) return onFailure(call, HttpException(response))
                val lstCategoriesToAnime: List<GetCategoryToAnimeResult> = response.body()!!.getCategoryToAnimeListResult
                val categoryToAnime = RA_CategoryToAnime(_context, lstCategoriesToAnime)
                val linearLayoutManager = LinearLayoutManager(_context)
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
                recyclerView.adapter = categoryToAnime
                recyclerView.layoutManager = linearLayoutManager
            }
        })
    }

    fun categoryToManga() {
        val api: IMangaService = RetrofitClient.getClient()!!.create(IMangaService::class.java)
        api.getCategoryToMangaList(getString(R.string.username), getString(R.string.password), categoryID).enqueue(object : Callback<CategoryToMangaList> {
            override fun onFailure(call: Call<CategoryToMangaList>, t: Throwable) {
                Toast.makeText(_context, "Beklenmeyen bir hata meydana geldi.S4", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<CategoryToMangaList>, response: Response<CategoryToMangaList>) {
                // The null body is handled the same way as in categoryToAnime; only the call, the
                // result list and the adapter type differ.
                if (response.body() == null) return onFailure(call, HttpException(response))
                val lstCategoriesToManga: List<GetCategoryToProductResult> = response.body()!!.getCategoryToProductListResult
                val categoryToManga = RA_CategoryToManga(_context, lstCategoriesToManga)
                val linearLayoutManager = LinearLayoutManager(_context)
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL)

                recyclerView.adapter = categoryToManga
                recyclerView.layoutManager = linearLayoutManager
            }
        })
    }

    fun tag(){
    }
}
