/*
 * Shows the newRecentlyMangaResult list with one row per entry. Position 0 is inflated from the
 * header layout and every other position from the row layout. Both kinds get a VH_RecentlyManga
 * bound to the entry at that position, together with a one-based number.
 */
package com.dornenia.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Pojos.Manga.NewRecentlyMangaPojo.NewRecentlyManga
import com.dornenia.R
import com.dornenia.ViewHolders.VH_RecentlyManga

class RA_RecentlyManga(var items: NewRecentlyManga, var _context: Context) : RecyclerView.Adapter<VH_RecentlyManga>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH_RecentlyManga {
        if (viewType == 0) {
            var view: View = LayoutInflater.from(_context).inflate(R.layout.custom_recheader_recentlymanga, parent, false)
            return VH_RecentlyManga(view)
        } else {
            var view = LayoutInflater.from(_context).inflate(R.layout.custom_rec_recentlymanga, parent, false)
            return VH_RecentlyManga(view)
        }
    }

    override fun getItemCount(): Int {
        return items.newRecentlyMangaResult.size
    }

    override fun onBindViewHolder(holder: VH_RecentlyManga, position: Int) {
        // The number is position + 1, so the entry at position 0 gets 1.
        holder.set(items.newRecentlyMangaResult[position], position + 1)
    }

    /**
     * Each position above 0 returns itself as its view type, so every row is its own type and a
     * row holder is reused only for that same position.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            position
        }
    }
}
