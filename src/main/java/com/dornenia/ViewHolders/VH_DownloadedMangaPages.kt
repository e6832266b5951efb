/*
 * Displays one page of a downloaded chapter: set hands the page's raw bytes and the row's
 * ImageView to GlideCentralPoint.mangaPage, and the holder keeps no other state.
 */
package com.dornenia.ViewHolders

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.R

class VH_DownloadedMangaPages(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener {
    lateinit var img:ImageView

    init {
        img = itemView.findViewById(R.id.ftmangapages_img_page)
    }

    override fun onClick(v: View?) {
    }

    fun set(item: ByteArray){
        GlideCentralPoint.mangaPage(itemView.context,item,img)
    }
}
