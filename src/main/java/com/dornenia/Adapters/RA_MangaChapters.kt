/*
 * Lists ChapterModel entries. On each bind it calls HistoryProLite.checkData with the chapter's
 * ChapterID and "Manga", then calls setFree or setVIP on the holder according to the chapter's
 * Ucretsizmi flag. The history helper is built once in init from the context passed in.
 */
package com.dornenia.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.DatabasePackage.Table.HistoryProLite
import com.dornenia.Pojos.Manga.MangaProductProfilePojo.ChapterModel
import com.dornenia.R
import com.dornenia.ViewHolders.VH_MangaChapters

import java.util.ArrayList

class RA_MangaChapters(var items:ArrayList<ChapterModel>, context: Context
):RecyclerView.Adapter<VH_MangaChapters>() {
    /**
     * These three properties have no initializer; Kotlin accepts this because the init block
     * assigns them during construction, before any adapter method can run.
     */
    var context: Context
    var db_History: HistoryProLite
    var size:Int
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH_MangaChapters {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_rec_mangachapterlist,parent,false)
        return VH_MangaChapters(view)
    }

    override fun getItemCount(): Int {
       return items.size
    }

    /**
     * Each bind runs a fresh checkData lookup, so a history change shows once the row is bound
     * again.
     */
    override fun onBindViewHolder(holder: VH_MangaChapters, position: Int) {
        val o = items.get(position)
        val model = o as ChapterModel
        // When Ucretsizmi is true the row goes to setFree, and when it is false it goes to setVIP;
        // Ucretsizmi is also passed as both trailing arguments.
        if(model.Ucretsizmi){
            holder.setFree(model,db_History.checkData(model.ChapterID,"Manga")
                ,model.Ucretsizmi,model.Ucretsizmi)
        }
        else if(!model.Ucretsizmi){
            holder.setVIP(model,db_History.checkData(model.ChapterID,"Manga"),model.Ucretsizmi,model.Ucretsizmi)

        }
        else{
            holder.setFree(model,db_History.checkData(model.ChapterID,"Manga"),model.Ucretsizmi,model.Ucretsizmi)

        }

    }
    init {
        db_History = HistoryProLite(context)
        this.context = context
        this.size = items.size
    }
}
