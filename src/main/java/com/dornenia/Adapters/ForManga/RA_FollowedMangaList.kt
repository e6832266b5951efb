/*
 * Binds each followed MangaModel to a VH_FollowedMangaList row, and every row shares one layout
 * and one holder type.
 */
package com.dornenia.Adapters.ForManga

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Adapters.viewholder.VH_FollowedMangaList
import com.dornenia.Pojos.Manga.FollowedMangaPojo.MangaModel
import com.dornenia.R

import java.util.ArrayList

class RA_FollowedMangaList(_items: ArrayList<MangaModel>, _context: Context) : RecyclerView.Adapter<VH_FollowedMangaList>() {

    /**
     * This list is public and mutable, and the count and binding read it on each call. A changed
     * or replaced list shows only after the adapter is notified.
     */
    var items: ArrayList<MangaModel> = _items
    var _context = _context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH_FollowedMangaList {
        val view = LayoutInflater.from(_context).inflate(R.layout.custom_rec_followedcontent, parent, false)
        return VH_FollowedMangaList(view)
    }

    override fun getItemCount(): Int {
       return items.size
    }

    override fun onBindViewHolder(holder: VH_FollowedMangaList, position: Int) {

        // The position indexes items directly, so it must stay below items.size.
        holder.setData(items[position])

    }
}
