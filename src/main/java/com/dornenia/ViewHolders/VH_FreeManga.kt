/*
 * Binds one UrunModel and its rank to a list row that uses the same layout ids, cover loading, +18
 * prefix and truncation rules as the finished-list holder. Every tap goes through the login check:
 * a logged-in user opens MangaProfileActivity, and anyone else opens LoginActivity, both with the
 * ProductID extra. The views are found once in init, and set must run on each bind because it
 * replaces the texts and the listener.
 */
package com.dornenia.ViewHolders

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Activity.LoginActivity
import com.dornenia.Activity.MangaProfileActivity
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Ids
import com.dornenia.LoginSettings
import com.dornenia.Pojos.news.FreeMangaPojo.UrunModel
import com.dornenia.R
import com.dornenia.Usefull.HtmlConverter

class VH_FreeManga(view: View) : RecyclerView.ViewHolder(view) {
    private var txt_adult: TextView? = null
    private var txt_mangatype: TextView
    private var image: ImageView
    private var txt_productname: TextView
    private var txt_chaptername: TextView
    private var txt_watchCount: TextView
    private var txt_order: TextView
    private var id = 0

    init {
        txt_mangatype = itemView.findViewById(R.id.customrec_topmanga_txt_mangatype)
        image = itemView.findViewById(R.id.customrec_topmanga_img_ChapterImage)
        txt_productname = itemView.findViewById(R.id.customrec_topmanga_txt_ProductName)
        txt_chaptername = itemView.findViewById(R.id.customrec_topmanga_txt_ChapterName)
        txt_watchCount = itemView.findViewById(R.id.customrec_topmanga_txt_WatchCount)
        txt_order = itemView.findViewById(R.id.customrec_topmanga_txt_Order)
    }

    fun set(item: UrunModel, order: Int) {
        GlideCentralPoint.normalProfilePicture(
            itemView.context,
            itemView.context.resources.getString(R.string.path_profilepic) + item.KapakResmi,
            image,
            false
        )


        txt_mangatype.setText(
            if (item.Arti18mi) "+18 " + item.TurAdi else item.TurAdi
        )
        // A name of 50 or more characters shows only its first 20 characters plus "...".
        if (item.ProductName.length >= 50) txt_productname.setText(
            item.ProductName.substring(0, 20) + "..."
        ) else txt_productname.setText(
            item.ProductName
        )
        val metin: String = HtmlConverter.convertHtml(item.Aciklama)
        // Converted text of 50 or more characters becomes its first 49 characters plus "...".
        if (metin.length >= 50) {
            txt_chaptername.setText(metin.substring(0, 49) + "...")
        } else txt_chaptername.setText(metin)
        txt_order.setText(order.toString() + "")
        id = item.ProductID
        // This listener checks no mobile-availability flag and builds no transition, starting the
        // activity straight from itemView.context.
        itemView.setOnClickListener {
            // Login is checked at tap time, not bind time, so logging in while the list is shown
            // sends the next tap to the profile.
            if (LoginSettings(itemView.context).check()) {
                val intent = Intent(itemView.context, MangaProfileActivity::class.java)
                intent.putExtra(Ids.productid.toString(), item.ProductID)
                itemView.context.startActivity(intent)
            } else {
                val intent = Intent(itemView.context, LoginActivity::class.java)
                // id was set from item.ProductID above, so both branches pass the same value.
                intent.putExtra(Ids.productid.toString(), id)
                itemView.context.startActivity(intent)
            }
        }
    }
}
