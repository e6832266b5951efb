/*
 * Binds one popular-list entry to its row views and makes a tap open either the login screen or
 * the profile screen for that product. set fills the cover image, type label, shortened title and
 * description, view count and rank from the item and the caller's order. It then installs a click
 * listener that captures the item. On tap, an item whose MobildeOlsunmu flag is false needs
 * LoginSettings.check() to pass, or the user is sent to LoginActivity instead. Both target screens
 * receive the product ID under the Ids.productid key.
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
import com.dornenia.Pojos.Manga.PopularMangaProfile.GetPopulerMangaResult
import com.dornenia.R
import com.dornenia.Usefull.HtmlConverter

class VH_PopularManga(view : View) : RecyclerView.ViewHolder(view) {
    private lateinit var txt_adult : TextView
    private var txt_mangatype : TextView = itemView.findViewById(R.id.customrec_topmanga_txt_mangatype)
    private var image : ImageView = itemView.findViewById(R.id.customrec_topmanga_img_ChapterImage)
    private var txt_productname : TextView = itemView.findViewById(R.id.customrec_topmanga_txt_ProductName)
    private var txt_chaptername : TextView = itemView.findViewById(R.id.customrec_topmanga_txt_ChapterName)
    private var txt_watchCount : TextView = itemView.findViewById(R.id.customrec_topmanga_txt_WatchCount)
    private var txt_order : TextView = itemView.findViewById(R.id.customrec_topmanga_txt_Order)
    private var id = 0
    /**
     * Called on every bind, and the holder is recycled, so each call overwrites all texts and
     * replaces the previous click listener. No text or listener from an earlier item stays on the
     * row.
     */
    fun set(item : GetPopulerMangaResult,order: Int)
    {
        val path = itemView.context.resources.getString(R.string.path_profilepic) + item.KapakResmi
        GlideCentralPoint.normalProfilePicture(itemView.context,path,image,item.MobildeOlsunmu)
        // When Arti18mi is true the label is "+18 " followed by TurAdi, so TurAdi "X" gives "+18
        // X". Otherwise the label is TurAdi alone.
        val adultandType = if(item.Arti18mi) "+18 ${item.TurAdi}" else item.TurAdi
        txt_mangatype.text=adultandType
        if(item.ProductName.length>=50)
            txt_productname.text="${item.ProductName.substring(0,20)}..."
        else
            txt_productname.text = item.ProductName
        val html = HtmlConverter.convertHtml(item.Aciklama)
        // A description of 50 or more characters after HTML conversion is cut to its first 49
        // characters plus "...". A 60-character text therefore shows as 52 characters.
        if(html.length>=50)
            txt_chaptername.text="${html.substring(0,49)}..."
        else
            txt_chaptername.text= html
        txt_watchCount.text=item.TotalView.toString()
        txt_order.text=order.toString()
        id = item.ProductID
        itemView.setOnClickListener {
            // Titles not available on mobile require a logged-in user
            if(!item.MobildeOlsunmu)
            {
                if(!LoginSettings(itemView.context).check())
                {
                    // The cast throws ClassCastException unless the row was inflated with an
                    // AppCompatActivity context.
                    val options= ActivityOptionsCompat.makeSceneTransitionAnimation(itemView.context as AppCompatActivity)
                    val intent= Intent(itemView.context, LoginActivity::class.java)
                    intent.putExtra(Ids.productid.toString(),item.ProductID)
                    ContextCompat.startActivity(itemView.context, intent, options.toBundle())
                    return@setOnClickListener
                }
            }
            val options= ActivityOptionsCompat.makeSceneTransitionAnimation(itemView.context as AppCompatActivity)
            val intent= Intent(itemView.context, MangaProfileActivity::class.java)
            intent.putExtra(Ids.productid.toString(),item.ProductID)
            ContextCompat.startActivity(itemView.context, intent, options.toBundle())
        }
    }
}
