/*
 * Shows one manga from a category list as a ranked row and routes taps by login state. set loads
 * the cover, builds a type label that carries an adult marker when flagged, and writes a shortened
 * name, a shortened plain-text description and the caller's rank. The login check runs when the
 * row is tapped, not when it is bound. A logged-in user goes to the manga profile and anyone else
 * goes to the login screen, and both screens receive the ProductID.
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
import com.dornenia.Pojos.Manga.CategoryToMangaPojo.GetCategoryToProductResult
import com.dornenia.R
import com.dornenia.Usefull.HtmlConverter

class VH_CategoryToManga(v: View) : RecyclerView.ViewHolder(v) {
    private lateinit var txt_mangatype: TextView
    private lateinit var image:ImageView
    private lateinit var txt_productname:TextView
    private lateinit var txt_chaptername:TextView
    private lateinit var txt_watchCount:TextView
    private lateinit var txt_order:TextView
    private lateinit var txt_adult: TextView
    /**
     * Holds the ProductID of the item last bound, though the click handler reads item.ProductID
     * directly.
     */
    private var id =0


    init{
        txt_mangatype = itemView.findViewById(R.id.customrec_topmanga_txt_mangatype)
        image = itemView.findViewById(R.id.customrec_topmanga_img_ChapterImage)
        txt_productname= itemView.findViewById(R.id.customrec_topmanga_txt_ProductName)
        txt_chaptername = itemView.findViewById(R.id.customrec_topmanga_txt_ChapterName)
        txt_watchCount = itemView.findViewById(R.id.customrec_topmanga_txt_WatchCount)
        txt_order =itemView.findViewById(R.id.customrec_topmanga_txt_Order)


    }

    fun set(item: GetCategoryToProductResult, order:Int) {
        var photourl:String= itemView.context.resources.getString(R.string.path_profilepic)+item.KapakResmi
        GlideCentralPoint.normalProfilePicture(
            itemView.context,
            photourl,
            image,
            item.MobildeOlsunmu
        )

        // With Arti18mi true and TurAdi "Shounen", the label becomes "+18 Shounen". Otherwise it
        // is TurAdi alone.
        var adultandType:String =""

        if(item.Arti18mi){
            adultandType = "+18 "+ item.TurAdi
        }else{
            adultandType = item.TurAdi
        }
        txt_mangatype.text = adultandType

        // Names of 50 or more characters are cut to their first 20 plus an ellipsis, so a
        // 60-character name shows as 23 characters, while a 49-character name shows whole.
        if(item.ProductName.length>=50){
            txt_productname.text = item.ProductName.substring(0,20)+"..."
        }else{
            txt_productname.text = item.ProductName
        }


        // When Aciklama is null, set writes nothing to this view. Otherwise the HTML is converted
        // to text, and text of 50 or more characters is cut to its first 49 plus an ellipsis,
        // giving 52 characters.
        if(item.Aciklama != null){
            var html_string: String = HtmlConverter.convertHtml(item.Aciklama)
            if (html_string.length >=50 ) {
                txt_chaptername.text =
                    html_string.substring(0, 49) + "..."
            } else {
                txt_chaptername.text =
                    html_string
            }
        }

        txt_order.text = order.toString()


        id = item.ProductID
        itemView.setOnClickListener {

            // LOGIN CONTROL
            if(LoginSettings(itemView.context).check()){

                // The cast requires the hosting context to be an AppCompatActivity, or it throws.
                // No shared-element pairs are passed to the transition.
                val option = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    itemView.context as AppCompatActivity
                )
                var intent = Intent(itemView.context, MangaProfileActivity::class.java)
                intent.putExtra(Ids.productid.toString(), item.ProductID)
                ContextCompat.startActivity(itemView.context, intent, option.toBundle())

            }else{
                val option = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    itemView.context as AppCompatActivity
                )
                var intent = Intent(itemView.context, LoginActivity::class.java)
                intent.putExtra(Ids.productid.toString(), item.ProductID)
                ContextCompat.startActivity(itemView.context, intent, option.toBundle())
            }
        }
    }
}
