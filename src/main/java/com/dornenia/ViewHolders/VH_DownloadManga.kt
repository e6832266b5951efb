/*
 * Binds one downloaded manga entry into a list row. set shows the cover from the item's stored
 * bytes and the product name, keeps the product id, and makes this holder the cover's click
 * listener. Tapping the cover opens DownloadedMangaChapterActivity with a scene transition,
 * passing that id. set must run before any click, because onClick reads the id that set stores.
 */
package com.dornenia.ViewHolders

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dornenia.Activity.DownloadedMangaChapterActivity
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Ids
import com.dornenia.Pojos.Actions.DownloadedMangaPojo
import com.dornenia.R

class VH_DownloadManga(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener {
    private lateinit var image: ImageView
    private lateinit var txt_productname: TextView
    lateinit var items: DownloadedMangaPojo
    /**
     * Stays 0 until set runs; this is the value sent as the product id extra.
     */
    var id:Int = 0

    init {
        image = itemView.findViewById(R.id.customrec_recentlyfifteen_img_ChapterImage)
        txt_productname = itemView.findViewById(R.id.customrec_recentlyfifteen_txt_ProductName)
    }

    override fun onClick(v: View?){
        when(v!!.id){
            R.id.customrec_recentlyfifteen_img_ChapterImage ->{
                        // The row's context must be an AppCompatActivity, since the scene
                        // transition is built from that cast.
                        var options: ActivityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(itemView.context as AppCompatActivity)
                        var intent:Intent = Intent(itemView.context,DownloadedMangaChapterActivity::class.java)
                        // The receiving activity must read the id under the same Ids.productid
                        // string key.
                        intent.putExtra(Ids.productid.toString(),id)
                        ContextCompat.startActivity(itemView.context,intent,options.toBundle())
            }
        }
    }

    fun set(item: DownloadedMangaPojo, position: Int){
        items = item
        GlideCentralPoint.pictureforByte(itemView.context,image, item.kapakResmi!!)

        txt_productname.text = item.productName
        id = item.productID
        // The cover listener is attached here, not in init, so cover taps only react once the row
        // has been bound.
        image.setOnClickListener(this)
    }
}
