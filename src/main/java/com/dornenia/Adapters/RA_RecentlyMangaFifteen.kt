/*
 * Binds each RecentlyModel of the given list, in list order, to a VH_RecentlyMangaFifteen. All
 * rows come from one layout with a single view type, and the row count is the list's size, so an
 * empty list shows no rows.
 */
package com.dornenia.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Pojos.news.HomePagePojo.RecentlyModel
import com.dornenia.R
import com.dornenia.ViewHolders.VH_RecentlyMangaFifteen

import java.util.ArrayList

class RA_RecentlyMangaFifteen(var items: ArrayList<RecentlyModel>, var _context: Context) : RecyclerView.Adapter<VH_RecentlyMangaFifteen>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH_RecentlyMangaFifteen {
        var view = LayoutInflater.from(_context).inflate(R.layout.custom_rec_recentlyfifteenmanga, parent, false)
        return VH_RecentlyMangaFifteen(view)
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * The list is read at bind time, so a change to items shows only once the adapter is notified.
     */
    override fun onBindViewHolder(holder: VH_RecentlyMangaFifteen, position: Int) {
        var model: RecentlyModel = this.items.get(position)
        holder.set(model)
    }
}
