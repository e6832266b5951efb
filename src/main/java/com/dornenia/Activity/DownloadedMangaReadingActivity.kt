/*
 * Opens one downloaded chapter for reading. The chapter id comes from the launching intent, its
 * stored data is read through DownloadedMangaLite, and the adapter lays the pages out in a
 * vertical RecyclerView. Before the layout is set, the window is marked FLAG_SECURE unless the
 * logged-in user name matches one of the exempt accounts.
 */
package com.dornenia.Activity

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornenia.Adapters.RA_DownloadedMangaPages
import com.dornenia.DatabasePackage.DownloadedMangaLite
import com.dornenia.Ids
import com.dornenia.LoginSettings
import com.dornenia.Pojos.Actions.DownloadedMangaPojo
import com.dornenia.R
import java.util.Locale

class DownloadedMangaReadingActivity : AppCompatActivity() {

    /**
     * Stays 0 until onCreate reads the intent; the adapter only ever sees the data loaded for this
     * id.
     */
    var chapterID=0
    lateinit var recyclerView: RecyclerView
    lateinit var db:DownloadedMangaLite
    lateinit var items:DownloadedMangaPojo
    lateinit var adapter: RA_DownloadedMangaPages
    lateinit var layoutManager: LinearLayoutManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Screenshots are blocked for everyone except the listed accounts
        if (LoginSettings(this@DownloadedMangaReadingActivity).userName.lowercase(Locale.getDefault())
                .equals("admin") ||
            LoginSettings(this@DownloadedMangaReadingActivity).userName.lowercase(Locale.getDefault())
                .equals("staffone") ||
            LoginSettings(this@DownloadedMangaReadingActivity).userName.lowercase(Locale.getDefault())
                .equals("stafftwo")
        ) {


        } else

            this.window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        setContentView(R.layout.activity_downloaded_manga_reading)

        // If the extra is missing, the default 0 is used and that 0 is passed to getMangaDetails
        // unchanged.
        chapterID=intent.getIntExtra(Ids.chapterid.toString(),0)

        db=DownloadedMangaLite(this)
        // Read synchronously in onCreate, so the adapter below is built with the complete result
        // and no later refresh is needed.
        items=db.getMangaDetails(chapterID)
        recyclerView=findViewById(R.id.ActDownloadedMangaReading_recyclerView)
        layoutManager=LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        adapter=RA_DownloadedMangaPages(this, items)
        recyclerView.adapter=adapter
        recyclerView.layoutManager=layoutManager
        // Fixed size means item changes do not trigger a relayout of the RecyclerView itself. The
        // cache of 20 keeps up to 20 off-screen page views bound, so scrolling back over recent
        // pages reuses them without rebinding.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
    }
}
