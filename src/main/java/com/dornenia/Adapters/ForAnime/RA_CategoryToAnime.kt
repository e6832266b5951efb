/*
 * Lists category anime results in a RecyclerView. The first row uses the header layout and every
 * other row the regular list layout, but every row, the header included, is bound to its own
 * result.
 */
package com.dornenia.Adapters.ForAnime

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Pojos.news.CategoryToAnimeListPojo.GetCategoryToAnimeResult
import com.dornenia.R
import com.dornenia.ViewHolders.VH_CategoryToAnime

class RA_CategoryToAnime(var _context: Context, var items: List<GetCategoryToAnimeResult>) : RecyclerView.Adapter<VH_CategoryToAnime>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH_CategoryToAnime {
        if (viewType == 0) {
            var view = LayoutInflater.from(_context).inflate(R.layout.custom_recheader_topmangalist, parent, false)
            return VH_CategoryToAnime(view)
        } else {
            var view = LayoutInflater.from(_context).inflate(R.layout.custom_rec_topmangalist, parent, false)
            return VH_CategoryToAnime(view)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: VH_CategoryToAnime, position: Int) {
        // The rank is 1-based, so position 0 is passed 1 and position 9 is passed 10.
        holder.set(items[position], position + 1)
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 gets type 0 and the header layout; each other position becomes its own
        // nonzero type, and all of those inflate the list layout.
        return if (position == 0) {
            0
        } else {
            position
        }
    }
}
