/*
 * Shows followed anime in a RecyclerView, one custom_rec_followedcontent row per AnimeModel, and
 * each bind passes the whole model to the holder's setData.
 */
package com.dornenia.Adapters.ForAnime

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Adapters.viewholder.VH_FollowedAnimeList
import com.dornenia.Pojos.news.FollowedAnimePojo.AnimeModel
import com.dornenia.R

import java.util.ArrayList

class RA_FollowedAnimeList(_items: ArrayList<AnimeModel>, var _context: Context) : RecyclerView.Adapter<VH_FollowedAnimeList>() {

    /**
     * getItemCount reads this on every call, but reassigning it does not notify the RecyclerView,
     * and the adapter sends no change notifications itself.
     */
    var items = _items
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH_FollowedAnimeList {
        var view = LayoutInflater.from(_context).inflate(R.layout.custom_rec_followedcontent, parent, false)
        return VH_FollowedAnimeList(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: VH_FollowedAnimeList, position: Int) {
        holder.setData(items.get(position))
    }
}
