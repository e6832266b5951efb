package com.dornenia.Adapters.ForAnime

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Pojos.news.SearchAnimePojo.CatProModel
import com.dornenia.Pojos.news.SearchAnimePojo.ProModel
import com.dornenia.Pojos.news.SearchAnimePojo.SearchAnimePojo
import com.dornenia.R
import com.dornenia.ViewHolders.VH_SearchAnimeList

/**
 * Name matches (proModel) come first, then category matches (catProModel). When both are empty
 * the list holds one "not found" row instead.
 */
class RA_SearchAnimeList(var _context: Context, var items: SearchAnimePojo) : RecyclerView.Adapter<VH_SearchAnimeList>() {

    // The service may send null for one of the lists, so a null list counts as empty.
    private val proList: List<ProModel>? = items.GetAnimeSearchResult.proModel
    private val catList: List<CatProModel>? = items.GetAnimeSearchResult.catProModel

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH_SearchAnimeList {
        val view: View
        // Type 0 is the "not found" row, which has no views to look up.
        if (viewType == 0) {
            view = LayoutInflater.from(_context).inflate(R.layout.custom_rec_searchnotfound, parent, false)
            return VH_SearchAnimeList(view, false)
        }
        view = LayoutInflater.from(_context).inflate(R.layout.custom_rec_searchmanga, parent, false)
        return VH_SearchAnimeList(view, true)
    }

    override fun getItemCount(): Int {
        return if (resultCount() == 0) 1 else resultCount()
    }

    override fun onBindViewHolder(holder: VH_SearchAnimeList, position: Int) {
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
