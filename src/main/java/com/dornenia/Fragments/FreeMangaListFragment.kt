/*
 * Shows the list of free manga. While the view is being created, initStep finds the RecyclerView
 * and starts an asynchronous Retrofit request. When the response arrives, the list from its body
 * is wrapped in an RA_FreeManga adapter and shown with a vertical LinearLayoutManager. A new
 * request goes out each time onCreateView runs, and the callback relies on _context and
 * recylerView having been set before the call is enqueued.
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

import com.dornenia.Adapters.ForManga.RA_FreeManga
import com.dornenia.Pojos.news.FreeMangaPojo.FreeMangaListPojo
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class FreeMangaListFragment : Fragment() {
    lateinit var _context : Context
    lateinit var recylerView : RecyclerView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_free_manga_list, container, false)
        // initStep takes the freshly inflated view as a parameter because getView() is still null
        // until onCreateView returns.
        initStep(view)
        return view
    }

    private fun initStep(v : View) {

        recylerView = v.findViewById(R.id.ftFreeMangaList_recycylerView)

        val iMangaService = RetrofitClient.getClient().create(IMangaService::class.java)
        val p_username = getString(R.string.username)
        val p_password = getString(R.string.password)

        iMangaService.FreeMangaList(p_username, p_password)
            .enqueue(object: Callback<FreeMangaListPojo> {
                override fun onFailure(call: Call<FreeMangaListPojo>, t: Throwable) {
                    Toast.makeText(_context, "Beklenmeyen bir hata meydana geldi.S41", Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(
                    call: Call<FreeMangaListPojo>,
                    response: Response<FreeMangaListPojo>
                ) {
                    // A missing body, for example from a 404 delivered to onResponse, is sent to
                    // onFailure wrapped in an HttpException, so the user sees the same toast as
                    // for a network error and the `!!` below cannot throw.
                    if (response.body() == null) return onFailure(call, HttpException(response))
                    val ücretsizMangaListesi = response.body()!!.getFreeMangaListResult
                    val adaptör = RA_FreeManga(ücretsizMangaListesi, _context)
                    val layoutManager = LinearLayoutManager(_context)
                    layoutManager.orientation = RecyclerView.VERTICAL
                    // No adapter is attached until the first response with a body, so the list
                    // stays empty while loading or after a failure.
                    recylerView.adapter = adaptör
                    recylerView.layoutManager = layoutManager
                }
            })
    }

}
