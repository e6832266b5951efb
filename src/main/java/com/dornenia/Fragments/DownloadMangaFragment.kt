/*
 * Shows the downloaded manga as a three-column grid. The context is kept in onAttach, the
 * RecyclerView and its grid layout manager are set up in onViewCreated, and the adapter is built
 * in onResume from the list DownloadedMangaLite reads, so onResume relies on onViewCreated having
 * run first.
 */
package com.dornenia.Fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornenia.Adapters.RA_DownloadManga
import com.dornenia.DatabasePackage.DownloadedMangaLite
import com.dornenia.R

class DownloadMangaFragment : Fragment() {

    lateinit var RV: RecyclerView

    /**
     * Set in onAttach, before any other lifecycle method of this fragment uses it.
     */
    lateinit var _context: Context

    override fun onAttach(context: Context) {
        _context = context
        super.onAttach(context)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_download_manga, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        RV = view.findViewById(R.id.ftDownloadManga_recyclerView)
        RV.layoutManager = GridLayoutManager(_context,3)
    }

    override fun onResume() {
        super.onResume()
        // Downloads change while the app runs, so the list is read again each time the tab is shown.
        RV.adapter = RA_DownloadManga(DownloadedMangaLite(_context).mangaList, _context)
    }

}
