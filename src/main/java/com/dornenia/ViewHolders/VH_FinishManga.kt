/*
 * Binds one UrunModel and its rank to a list row: the views are looked up once in init, and set
 * fills them on every bind. set loads the cover through GlideCentralPoint from the path_profilepic
 * string plus KapakResmi, writes the type, name, description and rank, then installs a click
 * listener. When tapped, the listener picks the destination from the item's MobildeOlsunmu flag
 * and the current LoginSettings check. Each route sends ProductID under the Ids.productid key with
 * a scene transition.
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
import com.dornenia.Pojos.news.FinishMangaListPojo.UrunModel
import com.dornenia.R
import com.dornenia.Usefull.HtmlConverter

class VH_FinishManga(view: View) : RecyclerView.ViewHolder(view) {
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

    /**
     * Runs on every bind with the item and the rank the adapter passes in. It overwrites every
     * text and replaces the click listener, so a recycled holder shows and opens only the latest
     * item.
     */
    fun set(item: UrunModel, order: Int) {
        GlideCentralPoint.normalProfilePicture(
            itemView.context,
            itemView.context.resources.getString(R.string.path_profilepic) + item.KapakResmi,
            image,
            false
        )


        // Adult titles get a "+18 " prefix, so a TurAdi of "Action" displays as "+18 Action".
        txt_mangatype.setText(
            if (item.Arti18mi) "+18 " + item.TurAdi else item.TurAdi
        )
        // Names of 50 or more characters are cut to their first 20 characters plus "...". A
        // 60-character name therefore shows 23 characters, while a 49-character name shows in
        // full.
        if (item.ProductName.length >= 50) txt_productname.setText(
            item.ProductName.substring(0, 20) + "..."
        ) else txt_productname.setText(
            item.ProductName
        )
        // HTML is converted before measuring, so the limit counts converted text. Text of 50 or
        // more characters becomes the first 49 plus "...", so an 80-character description shows
        // 52.
        val metin: String = HtmlConverter.convertHtml(item.Aciklama)
        if (metin.length >= 50) {
            txt_chaptername.setText(metin.substring(0, 49) + "...")
        } else txt_chaptername.setText(metin)
        // The rank is shown exactly as given, so any numbering offset comes from the caller.
        txt_order.setText(order.toString() + "")
        id = item.ProductID
        // The listener captures this bind's item, so it reads the values set here and not those of
        // an earlier row.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Titles not available on mobile require a logged-in user
                if (!item.MobildeOlsunmu) {
                    if (LoginSettings(itemView.context).check()) {
                        // The cast requires the row's context to be an AppCompatActivity; any
                        // other context throws ClassCastException when tapped.
                        val activityOptionsCompat: ActivityOptionsCompat =
                            ActivityOptionsCompat.makeSceneTransitionAnimation(itemView.context as AppCompatActivity)
                        val intent = Intent(itemView.context, MangaProfileActivity::class.java)
                        intent.putExtra(Ids.productid.toString(), item.ProductID)
                        ContextCompat.startActivity(
                            itemView.context,
                            intent,
                            activityOptionsCompat.toBundle()
                        )
                    } else {
                        // Without a login, the login screen receives the same ProductID extra the
                        // profile screen would have received.
                        val activityOptionsCompat: ActivityOptionsCompat =
                            ActivityOptionsCompat.makeSceneTransitionAnimation(itemView.context as AppCompatActivity)
                        val intent =
                            Intent(itemView.context, LoginActivity::class.java)
                        intent.putExtra(Ids.productid.toString(), item.ProductID)
                        ContextCompat.startActivity(
                            itemView.context,
                            intent,
                            activityOptionsCompat.toBundle()
                        )
                    }
                } else {
                    // Titles flagged MobildeOlsunmu open the profile directly, with no login
                    // check.
                    val activityOptionsCompat: ActivityOptionsCompat =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(itemView.context as AppCompatActivity)
                    val intent = Intent(itemView.context, MangaProfileActivity::class.java)
                    intent.putExtra(Ids.productid.toString(), item.ProductID)
                    ContextCompat.startActivity(
                        itemView.context,
                        intent,
                        activityOptionsCompat.toBundle()
                    )
                }
            }
        })
    }
}
