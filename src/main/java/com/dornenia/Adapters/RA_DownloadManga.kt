/*
 * Lists DownloadedMangaPojo entries and lets callers read a row's productID or drop one row or all
 * rows from the shared ArrayList, with a full refresh after each removal.
 */
package com.dornenia.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Pojos.Actions.DownloadedMangaPojo
import com.dornenia.R
import com.dornenia.ViewHolders.VH_DownloadManga

import java.util.ArrayList

class RA_DownloadManga( var items:ArrayList<DownloadedMangaPojo>,
                        var _context:Context
):RecyclerView.Adapter<VH_DownloadManga>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH_DownloadManga {
        val view = LayoutInflater.from(_context).inflate(R.layout.custom_rec_downloadmanga,parent,false)
        return VH_DownloadManga(view)
    }

    override fun getItemCount(): Int {
       return items.size
    }

    override fun onBindViewHolder(holder: VH_DownloadManga, position: Int) {
        holder.set(items.get(position),position)

    }
    /**
     * Reads productID straight from the list, so position must lie in 0 until items.size.
     */
    fun getProductId(position: Int) : Int{
       return items[position].productID
    }
    /**
     * notifyDataSetChanged rebinds every row, so the rows after the removed one receive their
     * shifted positions; an index outside 0 until size throws from removeAt.
     */
    fun removeItem(position: Int) {

        items.removeAt(position)
        notifyDataSetChanged()
    }
    fun removeAllItem() {

        items.clear()
        notifyDataSetChanged()
    }
    /**
     * Position 0 maps to type 0 and every other position maps to itself, while onCreateViewHolder
     * uses the same layout for all types.
     */
    override fun getItemViewType(position: Int): Int {
        return if(position == 0) 0 else position
    }
}
