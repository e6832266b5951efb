package com.dornenia.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Pojos.Manga.SearchPojo.ProModel
import com.dornenia.Pojos.Manga.SearchPojo.SearchProductPojo
import com.dornenia.Pojos.Manga.SearchPojo.catProModel
import com.dornenia.R
import com.dornenia.ViewHolders.VH_SearchMangaList

/**
 * Name matches (proModel) come first, then category matches (catProModel). When both are empty
 * the list holds one "not found" row instead.
 */
class RA_SearchMangaList(var _context: Context, var items: SearchProductPojo) : RecyclerView.Adapter<VH_SearchMangaList>() {

    // The service may send null for one of the lists, so a null list counts as empty.
    private val proList: List<ProModel>? = items.GetMangaSearchResult.proModel
    private val catList: List<catProModel>? = items.GetMangaSearchResult.catProModel

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH_SearchMangaList {
        val view: View
        // Type 0 is the "not found" row, which has no views to look up.
        if (viewType == 0) {
            view = LayoutInflater.from(_context).inflate(R.layout.custom_rec_searchnotfound, parent, false)
            return VH_SearchMangaList(view, false)
        }
        view = LayoutInflater.from(_context).inflate(R.layout.custom_rec_searchmanga, parent, false)
        return VH_SearchMangaList(view, true)
    }

    override fun getItemCount(): Int {
        return if (resultCount() == 0) 1 else resultCount()
    }

    override fun onBindViewHolder(holder: VH_SearchMangaList, position: Int) {
        if (resultCount() == 0)
            return
        val proSize = proList?.size ?: 0
        if (position < proSize)
            holder.setData(proList!![position])
        else
            holder.setData(catList!![position - proSize])
    }

    override fun getItemViewType(position: Int): Int {
        return if (resultCount() == 0) 0 else 1
    }

    private fun resultCount(): Int {
        return (proList?.size ?: 0) + (catList?.size ?: 0)
    }
}
