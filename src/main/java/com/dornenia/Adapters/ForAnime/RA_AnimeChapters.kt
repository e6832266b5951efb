/*
 * Binds a list of BolumModel chapters into a RecyclerView, one custom_rec_mangachapterlist row per
 * entry. Each bind queries the adapter's single HistoryProLite with the chapter's FilmChapterID
 * and the "Anime" tag, then passes that answer along with the model to the holder.
 */
package com.dornenia.Adapters.ForAnime

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.DatabasePackage.Table.HistoryProLite
import com.dornenia.Pojos.news.AnimeProductProfilePojo.BolumModel
import com.dornenia.R
import com.dornenia.ViewHolders.VH_AnimeChapters

import java.util.ArrayList

class RA_AnimeChapters(var items: ArrayList<BolumModel>, var context: Context) : RecyclerView.Adapter<VH_AnimeChapters>() {

    /**
     * Built once from the constructor context and reused by every bind instead of being created
     * per row.
     */
    var db_History: HistoryProLite = HistoryProLite(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH_AnimeChapters {
        var view = LayoutInflater.from(context).inflate(R.layout.custom_rec_mangachapterlist, parent, false)
        return VH_AnimeChapters(view)
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: VH_AnimeChapters, position: Int) {
        var model: BolumModel = items.get(position)
        holder.setAnimeChapter(model, db_History.checkData(model.FilmChapterID, "Anime"))
    }
}
