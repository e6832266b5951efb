/*
 * Shows the logged-in user's followed manga or followed anime in a three-column grid, depending on
 * which side a StickySwitch is on. onAttach stores the Context and onCreateView only inflates the
 * layout. onViewCreated binds the views, reads the user name from LoginSettings, and installs a
 * listener that reloads the list on every switch change. It then loads once for the switch's
 * current side. getMangaFollowed and getAnimeFollowed each send an asynchronous request and, on a
 * usable response, rebuild the grid.
 */
package com.dornenia.Fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Adapters.ForAnime.RA_FollowedAnimeList
import com.dornenia.Adapters.ForManga.RA_FollowedMangaList
import com.dornenia.LoginSettings
import com.dornenia.Pojos.Manga.FollowedMangaPojo.FollowedMangaPojo
import com.dornenia.Pojos.Manga.FollowedMangaPojo.MangaModel
import com.dornenia.Pojos.news.FollowedAnimePojo.AnimeModel
import com.dornenia.Pojos.news.FollowedAnimePojo.FollowedAnimePojo
import com.dornenia.R
import com.dornenia.RetrofitFiles.IMangaService
import com.dornenia.RetrofitFiles.RetrofitClient

import io.ghyeok.stickyswitch.widget.StickySwitch

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class UserFollowedContentFragment : Fragment() {
    lateinit var sw_turn: StickySwitch
    var state:String = "LEFT"
    lateinit var recyclerView: RecyclerView
    /**
     * Assigned in onAttach, before onViewCreated and the request callbacks use it.
     */
    lateinit var _context:Context


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_user_followed_content, container, false)


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sw_turn = view.findViewById(R.id.ftUserFollowed_stickySwitch)
        recyclerView = view.findViewById(R.id.ftUserFollowed_recyclerView)

        // The user name is captured once here. Both the listener and the first load use this
        // value, so a different login takes effect only when the view is recreated.
        val loginSettings = LoginSettings(_context)
        val username = loginSettings.userName

        sw_turn.setOnSelectedChangeListener(object : StickySwitch.OnSelectedChangeListener
        {
            override fun onSelectedChange(direction: StickySwitch.Direction, text:String) {

                // Compares the enum constant's name. LEFT maps to manga, and any other direction
                // maps to anime.
                if (direction.name == "LEFT") {
                    getMangaFollowed(username)
                } else {
                   getAnimeFollowed(username)
                }
            }
        })

        // Loads data for the switch's current side as soon as the view exists, without waiting for
        // a change.
        if (sw_turn.getDirection().name == "LEFT") {
            getMangaFollowed(username)
        } else {
            getAnimeFollowed(username)
        }



    }


    fun getMangaFollowed(username:String)
    {
        val retrofit_server = RetrofitClient.getClient().create(IMangaService::class.java)
        // These credentials come from string resources and are the same for every user. The
        // username argument selects whose followed list is returned.
        val service_username = getString(R.string.username)
        val service_password = getString(R.string.password)
        // Each response replaces the adapter; one that answers after the switch has moved to
        // the other side is dropped.
        retrofit_server.getMangaFollowed(service_username, service_password, username).enqueue(object : Callback<FollowedMangaPojo> {
            override fun onFailure(call: Call<FollowedMangaPojo>, t: Throwable) {
                // Shows the Throwable's localized message, falling back to toString() when that
                // message is null.
                Toast.makeText(_context, t.localizedMessage ?: t.toString(), Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<FollowedMangaPojo>, response: Response<FollowedMangaPojo>) {
                // An empty body becomes an HttpException reported through onFailure. The direction
                // check runs only after this, so an empty body is reported even when the switch
                // has moved.
                if (response.body() == null) return onFailure(call, HttpException(response))
                if (sw_turn.getDirection().name != "LEFT") return

                val mangaModel: ArrayList<MangaModel> = response.body()!!.TakipEdilenMangalarResult.MangaModel
                val mangasFollowedListAdapter = RA_FollowedMangaList(mangaModel , _context )
                // Every applied response also installs a fresh three-column GridLayoutManager.
                val layoutManager = GridLayoutManager(_context, 3)
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = mangasFollowedListAdapter
            }
        })
    }

    /**
     * Same flow as getMangaFollowed, but it calls getAnimeFollowed and fills the grid through
     * RA_FollowedAnimeList.
     */
    fun getAnimeFollowed(username:String)
    {
        val retrofit_server = RetrofitClient.getClient().create(IMangaService::class.java)
        val service_username = getString(R.string.username)
        val service_password = getString(R.string.password)
        retrofit_server.getAnimeFollowed(service_username, service_password, username)
            .enqueue(object : Callback<FollowedAnimePojo> {
                override fun onFailure(call: Call<FollowedAnimePojo>, t: Throwable) {
                    Toast.makeText(_context, t.localizedMessage ?: t.toString(), Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(call: Call<FollowedAnimePojo>, response: Response<FollowedAnimePojo>) {
                    if (response.body() == null) return onFailure(call, HttpException(response))
                    // This check is the inverse of the manga one: anime results are applied only
                    // while the switch is on any side other than LEFT.
                    if (sw_turn.getDirection().name == "LEFT") return

                    val animeModel: ArrayList<AnimeModel> = response.body()!!.TakipEdilenAnimelerResult.AnimeModel

                    val animeFollowedListAdapter =
                        RA_FollowedAnimeList(animeModel, _context)

                    val layoutManager = GridLayoutManager(_context, 3)
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = animeFollowedListAdapter
                }
            })
    }
}
