/*
 * Binds a flat list of RecentlyAnimeModel into a RecyclerView, with every row using the same
 * custom_rec_recentlyfifteenmanga layout and no view type split. Rows follow list order, and each
 * bind passes its model to the holder's set.
 */
package com.dornenia.Adapters.ForAnime

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Adapters.viewholder.VH_RecentlyAnimeFifteen
import com.dornenia.Pojos.news.HomePagePojo.RecentlyAnimeModel
import com.dornenia.R

import java.util.ArrayList

class RA_RecentlyAnimeFifteen(var items: ArrayList<RecentlyAnimeModel>, var _context: Context) : RecyclerView.Adapter<VH_RecentlyAnimeFifteen>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH_RecentlyAnimeFifteen {
        var view = LayoutInflater.from(_context).inflate(R.layout.custom_rec_recentlyfifteenmanga, parent, false)
        return VH_RecentlyAnimeFifteen(view)
    }

    override fun getItemCount(): Int {
        // Read from items on each call, so an empty list shows no rows.
        return this.items.size
    }

    override fun onBindViewHolder(holder: VH_RecentlyAnimeFifteen, position: Int) {
        var model: RecentlyAnimeModel = this.items.get(position)
        holder.set(model)
    }
}
