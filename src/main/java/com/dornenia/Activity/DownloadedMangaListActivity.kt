/*
 * Hosts DownloadMangaFragment, which supplies the list UI; each onCreate commits a replace into
 * the layout's frame container.
 */
package com.dornenia.Activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.dornenia.Fragments.DownloadMangaFragment
import com.dornenia.R

class DownloadedMangaListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_downloaded_manga_list)
        supportFragmentManager.beginTransaction().replace(R.id.ActDownloadedList_frm_fragment,DownloadMangaFragment()).commit()
    }
}
