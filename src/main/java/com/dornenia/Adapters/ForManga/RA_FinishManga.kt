/*
 * Shows a ranked list of UrunModel items, drawing the first entry with a header layout and the
 * rest with a row layout. getItemViewType picks the type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder hands each item and its rank to VH_FinishManga.
 */
package com.dornenia.Adapters.ForManga

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Pojos.news.FinishMangaListPojo.UrunModel
import com.dornenia.R
import com.dornenia.ViewHolders.VH_FinishManga

import java.util.ArrayList

class RA_FinishManga(var items: ArrayList<UrunModel>, var _context: Context) : RecyclerView.Adapter<VH_FinishManga>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH_FinishManga {
        // Only view type 0 gets the header layout, and any other value gets the row layout.
        val view = if (viewType == 0)
            LayoutInflater.from(_context).inflate(R.layout.custom_recheader_topmangalist, parent, false)
        else
            LayoutInflater.from(_context).inflate(R.layout.custom_rec_topmangalist, parent, false)
        return VH_FinishManga(view)
     }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: VH_FinishManga, position: Int) {
        // The rank is one-based: position 0 passes 1, position 4 passes 5. The header row also
        // binds items[0].
        holder.set(items[position],position + 1)
    }


    override fun getItemViewType(position: Int): Int {
        // Position 0 uses the header layout, every other position the row layout
        if(position == 0)
            return  0
        else
            return  position
    }
}
