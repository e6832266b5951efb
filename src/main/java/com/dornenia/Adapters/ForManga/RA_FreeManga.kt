/*
 * Shows a ranked list taken from the urunModel list of a GetFreeMangaListResult, with the first
 * entry in a header layout and the rest in a row layout. The view type chooses the layout, and
 * each bound item goes to VH_FreeManga with its one-based rank.
 */
package com.dornenia.Adapters.ForManga

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Pojos.news.FreeMangaPojo.GetFreeMangaListResult
import com.dornenia.R
import com.dornenia.ViewHolders.VH_FreeManga

class RA_FreeManga(var items: GetFreeMangaListResult, var _context: Context) : RecyclerView.Adapter<VH_FreeManga>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH_FreeManga {
        val view = if (viewType == 0)
            LayoutInflater.from(_context).inflate(R.layout.custom_recheader_topmangalist, parent, false)
        else
            LayoutInflater.from(_context).inflate(R.layout.custom_rec_topmangalist, parent, false)
        return VH_FreeManga(view)
    }

    override fun getItemCount(): Int {
        // The count comes from the nested urunModel list, not from the result object itself.
        return items.urunModel.size
    }

    override fun onBindViewHolder(holder: VH_FreeManga, position: Int) {
        // The rank is position plus one, so the header at position 0 shows urunModel[0] as rank 1.
        holder.set(items.urunModel[position], position + 1)
    }


    override fun getItemViewType(position: Int): Int {
        // Position 0 uses the header layout, every other position the row layout
        if(position == 0)
            return  0
        else
            return  position
    }
}
