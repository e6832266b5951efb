/*
 * Fills a list with FreeManga entries, giving every row the same layout and passing each entry,
 * without its position, to VH_HomeFreeManga.set.
 */
package com.dornenia.Adapters.ForManga

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Adapters.viewholder.VH_HomeFreeManga
import com.dornenia.Pojos.news.HomePagePojo.FreeManga
import com.dornenia.R

import java.util.ArrayList

class RA_HomeFreeManga(var items: ArrayList<FreeManga>,  var _context: Context) : RecyclerView.Adapter<VH_HomeFreeManga>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH_HomeFreeManga {
        // viewType is not read. Every row is one type, so any recycled holder can be rebound to
        // any position.
        val view = LayoutInflater.from(_context).inflate(R.layout.custom_rec_recentlyfifteenmanga, parent, false)
        return VH_HomeFreeManga(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: VH_HomeFreeManga, position: Int) {
        holder.set(items[position])
    }
}
