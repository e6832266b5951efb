/*
 * Shows MangaChapterTime entries, inflating one chapter-timer layout for each row and passing each
 * entry to VH_MangaChapterTimer.set.
 */
package com.dornenia.Adapters.ForManga

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Pojos.news.HomePagePojo.MangaChapterTime
import com.dornenia.R
import com.dornenia.ViewHolders.VH_MangaChapterTimer

import java.util.ArrayList

class RA_MangaChapterTimer(
    var items: ArrayList<MangaChapterTime>,
    var _context: Context
) : RecyclerView.Adapter<VH_MangaChapterTimer>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH_MangaChapterTimer {
        // viewType is ignored, so every position gets the same layout even though getItemViewType
        // returns different values.
        val view = LayoutInflater.from(_context).inflate(R.layout.custom_rec_chaptertimer, parent, false)
        return VH_MangaChapterTimer(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: VH_MangaChapterTimer, position: Int) {
        holder.set(items[position])
    }


    /**
     * Both branches return the position itself, so each row has its own view type. RecyclerView
     * only reuses a holder for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0)
            return 0
        else
            return position
    }
}
