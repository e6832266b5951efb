/*
 * Shows the resim entries of one DownloadedMangaPojo as rows, each inflated from
 * custom_rec_mangapages and filled by VH_DownloadedMangaPages.set with the entry at that position.
 */
package com.dornenia.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Pojos.Actions.DownloadedMangaPojo
import com.dornenia.R
import com.dornenia.ViewHolders.VH_DownloadedMangaPages

class RA_DownloadedMangaPages(var context:Context,
                              var items:DownloadedMangaPojo
):RecyclerView.Adapter<VH_DownloadedMangaPages>() {

    /**
     * The count comes from resim rather than from the pojo itself, so an empty resim gives an
     * empty list.
     */
    override fun getItemCount(): Int {
        return items.resim.size
    }

    override fun onBindViewHolder(holder: VH_DownloadedMangaPages, position: Int) {
        holder.set(items.resim.get(position))


    }

    /**
     * attachToRoot false leaves attaching the view to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH_DownloadedMangaPages {
        val view: View
        view = LayoutInflater.from(context).inflate(R.layout.custom_rec_mangapages,parent,false)
        return VH_DownloadedMangaPages(view)
    }
}
