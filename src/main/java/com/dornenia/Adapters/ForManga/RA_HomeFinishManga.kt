/*
 * Fills a list with FinishManga entries, inflating the same layout for every row and passing each
 * entry to VH_HomeFinishManga.set with no position or rank.
 */
package com.dornenia.Adapters.ForManga

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Adapters.viewholder.VH_HomeFinishManga
import com.dornenia.Pojos.news.HomePagePojo.FinishManga
import com.dornenia.R

import java.util.ArrayList

class RA_HomeFinishManga(var items: ArrayList<FinishManga>, var _context: Context) : RecyclerView.Adapter<VH_HomeFinishManga>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH_HomeFinishManga {
        // viewType is ignored here. getItemViewType is not overridden, so all rows share one type
        // and their holders can be reused at any position.
        val view = LayoutInflater.from(_context).inflate(R.layout.custom_rec_recentlyfifteenmanga, parent, false)
        return VH_HomeFinishManga(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: VH_HomeFinishManga, position: Int) {
        holder.set(items[position])
    }
}
