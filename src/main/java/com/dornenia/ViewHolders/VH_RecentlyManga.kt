/*
 * Binds one recently-updated entry to its row views and sends a tap to the profile screen for
 * logged-in users, or to the login screen otherwise. set loads the cover and fills the title,
 * chapter name, rank and type label. It also formats the view count with digit grouping and stores
 * the product ID in the id field. The click listener reads that field at tap time, so it always
 * uses the ID from the latest set call. Both target screens receive the ID under the Ids.productid
 * key.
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
import com.dornenia.Activity.LoginActivity
import com.dornenia.Activity.MangaProfileActivity
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Ids
import com.dornenia.LoginSettings
import com.dornenia.Pojos.Manga.NewRecentlyMangaPojo.NewRecentlyMangaResult
import com.dornenia.R
import java.text.DecimalFormat

class VH_RecentlyManga(itemView: View): RecyclerView.ViewHolder(itemView) {
    private lateinit var txt_adult : TextView
    private var txt_mangatype : TextView = itemView.findViewById(R.id.customrec_recently_txt_mangatype)
    private var image : ImageView = itemView.findViewById(R.id.customrec_recently_img_ChapterImage)
    private var txt_productname : TextView =itemView.findViewById(R.id.customrec_recently_txt_ProductName)
    private var txt_chaptername : TextView =itemView.findViewById(R.id.customrec_recently_txt_ChapterName)
    private var txt_watchCount : TextView = itemView.findViewById(R.id.customrec_recently_txt_WatchCount)
    private var txt_order : TextView = itemView.findViewById(R.id.customrec_recently_txt_Order)
    private var id = 0
    fun set(item: NewRecentlyMangaResult,order: Int)
    {
        val path = itemView.context.resources.getString(R.string.path_profilepic) + item.kapakResmi
        GlideCentralPoint.normalProfilePicture(itemView.context,path,image,item.mobildeOlsunmu)
        txt_productname.text=item.productName
        txt_chaptername.text=item.chapterName
        txt_order.text=order.toString()
        id=item.productID
        val adultandType = if(item.arti18mi) "+18 ${item.turAdi}" else item.turAdi
        txt_mangatype.text = adultandType
        // The pattern groups digits in threes, so 1234567 becomes "1,234,567". The separator
        // character follows the default locale.
        val myFormatter = DecimalFormat("#,###")
        val output = myFormatter.format(item.izlenmeSayisi)
        txt_watchCount.text=output
        itemView.setOnClickListener {
            // Unlike the popular list, every tap here checks login, whatever the mobildeOlsunmu
            // flag says.
            if(LoginSettings(itemView.context).check())
            {
                // Needs an AppCompatActivity context, or the cast throws ClassCastException.
                val options= ActivityOptionsCompat.makeSceneTransitionAnimation(itemView.context as AppCompatActivity)
                val intent= Intent(itemView.context, MangaProfileActivity::class.java)
                intent.putExtra(Ids.productid.toString(),id)
                ContextCompat.startActivity(itemView.context, intent, options.toBundle())
            }
            else
            {
                val options= ActivityOptionsCompat.makeSceneTransitionAnimation(itemView.context as AppCompatActivity)
                val intent= Intent(itemView.context, LoginActivity::class.java)
                intent.putExtra(Ids.productid.toString(),id)
                ContextCompat.startActivity(itemView.context, intent, options.toBundle())
            }
        }
    }
}
