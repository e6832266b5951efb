/*
 * Lists downloaded chapters held as DownloadedMangaPojo entries, passing each one to
 * VH_DownloadMangaChapter with its position. Callers can read a row's chapterID and productID, or
 * remove one row or all rows, with a full refresh after each change.
 */
package com.dornenia.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Pojos.Actions.DownloadedMangaPojo
import com.dornenia.R
import com.dornenia.ViewHolders.VH_DownloadMangaChapter

import java.util.ArrayList

class RA_DownloadMangaChapter( var items:ArrayList<DownloadedMangaPojo>,
                        var _context:Context
):RecyclerView.Adapter<VH_DownloadMangaChapter>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH_DownloadMangaChapter {
        val view = LayoutInflater.from(_context).inflate(R.layout.custom_rec_downloadedmangachapter,parent,false)
        return VH_DownloadMangaChapter(view)
    }

    override fun getItemCount(): Int {
       return items.size
    }

    override fun onBindViewHolder(holder: VH_DownloadMangaChapter, position: Int) {
        holder.set(items.get(position),position)

    }
    /**
     * getChapterID and getProductID read the same entry, so a caller can take both ids for a row
     * before removing it; removing it shifts every later index down by one.
     */
    fun getChapterID(position: Int) : Int{
       return items[position].chapterID
    }
    fun getProductID(position: Int) : Int{
       return items[position].productID
    }

    /**
     * With five rows, removing index 2 leaves four, and the full refresh rebinds the former rows 3
     * and 4 as 2 and 3.
     */
    fun removeItem(position: Int) {

        items.removeAt(position)
        notifyDataSetChanged()
    }
    /**
     * items holds the reference passed to the constructor, so clearing it empties the caller's
     * list too, and the refresh then shows zero rows.
     */
    fun removeAllItem() {

        items.clear()
        notifyDataSetChanged()
    }
    override fun getItemViewType(position: Int): Int {
        return if(position == 0) 0 else position
    }

}
