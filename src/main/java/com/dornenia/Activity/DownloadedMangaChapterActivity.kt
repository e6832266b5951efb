/*
 * Lists the downloaded chapters of one product, whose id comes from an intent extra, in a
 * three-column grid backed by DownloadedMangaLite. The chapter list is read once in onCreate and
 * owned by the adapter afterwards, so every change must touch both the database and the adapter.
 * The adapter receives this activity as IDeleteItem and calls back for single deletions; the
 * toolbar text view opens a confirmation dialog that deletes all chapters.
 */
package com.dornenia.Activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Adapters.RA_DownloadMangaChapter
import com.dornenia.DatabasePackage.DownloadedMangaLite
import com.dornenia.Ids
import com.dornenia.Interfaces.IDeleteItem
import com.dornenia.Pojos.Actions.DownloadedMangaPojo
import com.dornenia.R
import com.dornenia.Usefull.AlertDialogPrepare

import java.util.ArrayList

class DownloadedMangaChapterActivity : AppCompatActivity(),IDeleteItem,View.OnClickListener {

    lateinit var recyclerView: RecyclerView
    lateinit var db: DownloadedMangaLite
    lateinit var items: ArrayList<DownloadedMangaPojo>
    lateinit var txt_deleteAllChapter: TextView
    lateinit var adapter: RA_DownloadMangaChapter
    lateinit var layoutManager: GridLayoutManager
    var productID=0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_downloaded_manga_chapter)
        txt_deleteAllChapter=findViewById(R.id.toolbar_DeleteAllHistory)
        productID=intent.getIntExtra(Ids.productid.toString(),0)
        recyclerView=findViewById(R.id.ActDownloadedMangaChapter_recyclerView)
        db=DownloadedMangaLite(this)
        items=db.getChapterList(productID)
        adapter= RA_DownloadMangaChapter(items,this)
        layoutManager= GridLayoutManager(this,3)

        recyclerView.adapter=adapter
        recyclerView.layoutManager=layoutManager

        txt_deleteAllChapter.setOnClickListener(this)

    }

    /**
     * The database row is removed first, using the product id read from the adapter at this
     * position; reading it before removeItem matters because removal shifts later positions.
     */
    override fun deleteItem(id: Int,position: Int) {
        Toast.makeText(this,"Siliniyor,Biraz Bekleyin...",Toast.LENGTH_SHORT).show()
        db.getDeleteChapter(id,adapter.getProductID(position))
        adapter.removeItem(position)
    }

    override fun onClick(v: View?) {
        // Declared lateinit so both listeners can capture it before it is assigned below; no click
        // can fire before AreYouSureAlert returns.
        lateinit var alert: AlertDialog

        val buttonYesClickListener=View.OnClickListener {
            // Deletes by the activity's productID, then clears the adapter so the grid matches the
            // emptied table.
            db.deleteAllChapter(productID)
            adapter.removeAllItem()
            alert.hide()

        }
        val buttonNoClickListener  =View.OnClickListener {
            alert.hide()}

        alert= AlertDialogPrepare.AreYouSureAlert(this,buttonYesClickListener,buttonNoClickListener)

    }
}
