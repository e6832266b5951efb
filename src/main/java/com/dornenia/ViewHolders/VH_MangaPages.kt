/*
 * Shows one manga page image in a RecyclerView. set stores the listener and loads the image, and a
 * tap passes this holder's position to that listener. set must run before any tap, since listener
 * is lateinit.
 */
package com.dornenia.ViewHolders

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Interfaces.ISelectedMangaPage
import com.dornenia.R

class VH_MangaPages(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    lateinit var img: ImageView
    lateinit var listener: ISelectedMangaPage

    init {
        img = itemView.findViewById(R.id.ftmangapages_img_page)
        img.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Reads the position when tapped, not when bound.
        listener.selectedPage(this.position)
    }

    fun set(item: String, listener: ISelectedMangaPage) {
        this.listener = listener
        GlideCentralPoint.mangaPage(itemView.context,item,img)

    }


}
