/*
 * Lists popular anime with one-based ranks, using a header layout for the first entry and a normal
 * row layout for the others.
 */
package com.dornenia.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Pojos.news.AnimePopularPojo.GetPopulerAnimeResult
import com.dornenia.R
import com.dornenia.ViewHolders.VH_PopularAnime

public class RA_PopularAnime(_context: Context, items: List<GetPopulerAnimeResult>):RecyclerView.Adapter<VH_PopularAnime>() {

    var _context = _context
    var items = items

    // The first row uses the header layout
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VH_PopularAnime {

        if(viewType == 0){
            val v = LayoutInflater.from(_context)
                .inflate(R.layout.custom_recheader_topmangalist, parent, false)
            return VH_PopularAnime(v)

        }else{
            val v = LayoutInflater.from(_context)
                .inflate(R.layout.custom_rec_topmangalist, parent, false)
            return VH_PopularAnime(v)
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: VH_PopularAnime, position: Int) {
        // The rank is one-based, so position 0 is shown as 1; the header row is bound with the
        // first item as well.
        holder.set(items.get(position),position+1)
    }

    /**
     * Returns 0 only for position 0; every other row gets its own position as a positive type,
     * which onCreateViewHolder maps to the row layout.
     */
    override fun getItemViewType(position: Int): Int {
        if(position == 0){
            return 0
        }else{
            return position
        }
    }


}
