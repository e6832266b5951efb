/*
 * Fetches a list of popular manga, or of popular anime when stateToMA is true, and shows it in a
 * vertical RecyclerView. onAttach keeps the Context. onCreateView inflates the layout and calls
 * initStep, which finds the RecyclerView and starts one of the two requests. Each request runs
 * asynchronously through Retrofit's enqueue. Its callback either attaches a new adapter and
 * LinearLayoutManager to recylerView or shows a Toast.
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

import com.dornenia.Adapters.RA_PopularAnime
import com.dornenia.Adapters.RA_PopularManga
import com.dornenia.Pojos.Manga.PopularMangaProfile.PopularMangaProfile
import com.dornenia.Pojos.news.AnimePopularPojo.AnimePopularPojo
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class TopMangaListFragment : Fragment() {
    /**
     * Set in onAttach; the adapters and Toasts created in the callbacks depend on it.
     */
    lateinit var _context: Context
    lateinit var recylerView: RecyclerView
    /**
     * False by default, which loads manga. It is read only once, in initStep, so it must be set
     * before onCreateView runs.
     */
    var stateToMA:Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_top_manga_list, container, false)
        // Inflate the layout for this fragment
        initStep(v)
        return v
    }



    /**
     * Must run after inflation, because both request callbacks write to the recylerView assigned
     * here.
     */
    private fun initStep(v: View) {
        recylerView = v.findViewById(R.id.ftTopMangaList_recycylerView)

        if (!stateToMA) {
            mangaTop()
        } else {
            animeTop()
        }
    }

    fun animeTop(){
        val service = RetrofitClient.getClient().create(IMangaService::class.java)
        // The service credentials come from string resources, not from the logged-in user.
        val username = getString(R.string.username)
        val password = getString(R.string.password)

        service.getPopularAnimeList(username, password, 1, 100)
            .enqueue(object : Callback<AnimePopularPojo> {
                override fun onResponse(call: Call<AnimePopularPojo>, response: Response<AnimePopularPojo>) {
                // A missing body is wrapped in an HttpException and sent to onFailure, so the user
                // sees the same Toast as for a network error. This also means the !! below is
                // reached only when body() is non-null.
                if (response.body() == null) return onFailure(call, HttpException(response))

                val getPopulerAnimeListResult = response.body()!!.getPopulerAnimeListResult

                val animePopularAnimeModelAdapter =
                    RA_PopularAnime(_context, getPopulerAnimeListResult)

                // A new layout manager is built for every response and replaces the previous one,
                // along with the adapter.
                val layoutManager = LinearLayoutManager(_context)
                layoutManager.orientation = RecyclerView.VERTICAL

                recylerView.adapter = animePopularAnimeModelAdapter
                recylerView.layoutManager = layoutManager

            }

            override fun onFailure(call: Call<AnimePopularPojo>, t: Throwable) {
                // The message is fixed and t is not shown, so a network error and an empty body
                // look the same to the user.
                Toast.makeText(_context, "Beklenmeyen bir hata meydana geldi.S4", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same flow as animeTop, but it calls getPopularMangaList and fills the list through
     * RA_PopularManga.
     */
    fun mangaTop(){
        val service = RetrofitClient.getClient().create(IMangaService::class.java)
        val username = getString(R.string.username)
        val password = getString(R.string.password)

        service.getPopularMangaList(username, password, 1, 100)
            .enqueue(object : Callback<PopularMangaProfile> {
                override fun onResponse(call: Call<PopularMangaProfile>, response: Response<PopularMangaProfile>) {
                if (response.body() == null) return onFailure(call, HttpException(response))

                val getPopulerMangaListResult = response.body()!!.getPopulerMangaListResult

                val popularMangaModelAdapter =
                    RA_PopularManga(_context, getPopulerMangaListResult)

                val layoutManager = LinearLayoutManager(_context)
                layoutManager.orientation = RecyclerView.VERTICAL
                recylerView.adapter = popularMangaModelAdapter
                recylerView.layoutManager = layoutManager

            }

            override fun onFailure(call: Call<PopularMangaProfile>, t: Throwable) {
                Toast.makeText(_context, "Beklenmeyen bir hata meydana geldi.S4", Toast.LENGTH_SHORT).show()
            }
        })
    }

}
