/*
 * Lists GetCategoryToProductResult items with a header-styled first row. getItemViewType marks
 * position 0, onCreateViewHolder picks the layout from that type, and onBindViewHolder passes each
 * item with a rank starting at 1.
 */
package com.dornenia.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Pojos.Manga.CategoryToMangaPojo.GetCategoryToProductResult
import com.dornenia.R
import com.dornenia.ViewHolders.VH_CategoryToManga

class RA_CategoryToManga(
    var _context: Context,
    var items: List<GetCategoryToProductResult>
):RecyclerView.Adapter<VH_CategoryToManga>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH_CategoryToManga {
        val view:View
        // The first row uses the header layout
        if(viewType == 0){
            view = LayoutInflater.from(_context).inflate(R.layout.custom_recheader_topmangalist,parent,false)
        }
        else{
            view = LayoutInflater.from(_context).inflate(R.layout.custom_rec_topmangalist,parent,false)

        }
        return VH_CategoryToManga(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The rank is one-based, so position 0 shows 1 and position 4 shows 5.
     */
    override fun onBindViewHolder(holder: VH_CategoryToManga, position: Int) {
        val item = items.get(position)
        holder.set(item,position+1)
    }


    /**
     * Position 0 gives type 0, and any other position returns itself, so position 3 gives type 3
     * and still gets the row layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if(position == 0) 0 else position
    }
}
