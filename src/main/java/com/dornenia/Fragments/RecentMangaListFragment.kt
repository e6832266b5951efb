/*
 * Fills a vertical list with recently added manga, or with recent anime when stateToMA is true,
 * using one asynchronous request made while the view is created. The flag is read inside
 * onCreateView, so it must be set before the fragment's view is built; changing it later has no
 * effect until the view is recreated. Each branch creates its own service, sends the credentials
 * from string resources, and on a non-empty reply sets a matching adapter and layout manager. Any
 * failure only shows a toast and leaves the list empty.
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
import com.dornenia.Adapters.ForAnime.RA_RecentlyAnime
import com.dornenia.Adapters.RA_RecentlyManga
import com.dornenia.Pojos.Manga.NewRecentlyMangaPojo.NewRecentlyManga
import com.dornenia.Pojos.news.AnimeRecentlyPojo.AnimeRecentlyPojo
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class RecentMangaListFragment : Fragment() {
    lateinit var _context: Context
    lateinit var recyclerView: RecyclerView
    /**
     * False by default, so the manga list shows unless whoever creates the fragment sets this
     * first.
     */
    var stateToMA = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_recent_manga_list, container, false)
        // The request starts before the view is returned; the RecyclerView gets its adapter only
        // when the reply arrives, since Retrofit delivers enqueue callbacks on the main thread.
        initStep(v)
        return v
    }

    private fun initStep(v: View) {
        recyclerView = v.findViewById(R.id.FtRecentManga_recyclerView)

        if (stateToMA) {
            animeRecently()
        } else {
            mangaRecently()
        }
    }

    private fun animeRecently() {
        val service: IMangaService = RetrofitClient.getClient().create(IMangaService::class.java)

        val strUserName = getString(R.string.username)
        val strPassword = getString(R.string.password)

        service.getRecentlyAnime(strUserName, strPassword).enqueue(object : Callback<AnimeRecentlyPojo?> {
            override fun onResponse(call: Call<AnimeRecentlyPojo?>, response: Response<AnimeRecentlyPojo?>) {
                // An error status has no body; it is told as a failure.
                if (response.body() == null) return onFailure(call, HttpException(response))
                // The body is non-null here because the check above returns otherwise.
                val animeRecently = RA_RecentlyAnime(response.body()!!, _context)
                val linearLayoutManager = LinearLayoutManager(_context)
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

                recyclerView.adapter = animeRecently
                recyclerView.layoutManager = linearLayoutManager
            }

            override fun onFailure(call: Call<AnimeRecentlyPojo?>, t: Throwable) {
                Toast.makeText(_context, "Bir Sorun Var " + t.localizedMessage, Toast.LENGTH_SHORT).show()
            }
        })

    }

    private fun mangaRecently() {
        val service: IMangaService = RetrofitClient.getClient().create(IMangaService::class.java)

        val strUserName = getString(R.string.username)
        val strPassword = getString(R.string.password)

        service.getRecentlyManga(strUserName, strPassword).enqueue(object : Callback<NewRecentlyManga?> {
            override fun onResponse(call: Call<NewRecentlyManga?>, response: Response<NewRecentlyManga?>) {
                // A missing body, as on an error status, goes to onFailure, which shows a toast
                // without the error text, unlike the anime branch.
                if (response.body() == null) return onFailure(call, HttpException(response))
                val recentlyManga = RA_RecentlyManga(response.body()!!, _context)
                val linearLayoutManager = LinearLayoutManager(_context)
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

                recyclerView.adapter = recentlyManga
                recyclerView.layoutManager = linearLayoutManager
            }

            override fun onFailure(call: Call<NewRecentlyManga?>, t: Throwable) {
                Toast.makeText(_context, "bi sorun", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
