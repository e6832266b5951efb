/*
 * Binds one row of a popular-anime ranking: the cover image, a shortened name and description, the
 * view count and the rank number passed in by the caller. The row reuses the customrec_topmanga
 * view ids and hides the type label. Tapping the row checks LoginSettings and opens either
 * AnimeProfileActivity or LoginActivity, each carrying the product id as an extra.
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

import com.dornenia.Activity.AnimeProfileActivity
import com.dornenia.Activity.LoginActivity
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Ids
import com.dornenia.LoginSettings
import com.dornenia.Pojos.news.AnimePopularPojo.GetPopulerAnimeResult
import com.dornenia.R
import com.dornenia.Usefull.HtmlConverter

class VH_PopularAnime (view: View) : RecyclerView.ViewHolder(view) {


    private  var id=0
    private lateinit var txt_adult: TextView
    private lateinit var txt_mangatype: TextView
    private lateinit var image:ImageView
    private lateinit var txt_productname:TextView
    private lateinit var txt_chaptername:TextView
    private lateinit var txt_watchCount:TextView
    private lateinit var txt_order:TextView

    init {
        txt_mangatype = itemView.findViewById(R.id.customrec_topmanga_txt_mangatype)
        image = itemView.findViewById(R.id.customrec_topmanga_img_ChapterImage)
        txt_productname = itemView.findViewById(R.id.customrec_topmanga_txt_ProductName)
        txt_chaptername = itemView.findViewById(R.id.customrec_topmanga_txt_ChapterName)
        txt_watchCount = itemView.findViewById(R.id.customrec_topmanga_txt_WatchCount)
        txt_order = itemView.findViewById(R.id.customrec_topmanga_txt_Order)
    }

    fun set(item: GetPopulerAnimeResult, order: Int) {

        GlideCentralPoint.normalProfilePicture(
            itemView.context,
            itemView.context.resources.getString(R.string.path_animeprofilepicture) + item.KapakResmi,
            image,
            item.MobildeOlsunmu
        )

        // INVISIBLE rather than GONE, so the label still takes its space and the other views keep
        // their positions.
        txt_mangatype.visibility = View.INVISIBLE

        // Names of 50 or more characters are cut to their first 20 plus "...", so a 60-character
        // name shows as 23 characters, while a 49-character name is shown whole.
        if (item.ProductName.length >= 50){
            txt_productname.text = item.ProductName.substring(0,20) + "..."
        }else{
            txt_productname.text = item.ProductName
        }

        val cleanText = HtmlConverter.convertHtml(item.Aciklama)

        // The HTML is converted first so the length check counts the converted text; an
        // 80-character result becomes its first 49 characters plus "...", 52 in all.
        if (cleanText.length >= 50){
            txt_chaptername.text =  cleanText.substring(0,49) + "..."  ;
        }else{
            txt_chaptername.text = cleanText;
        }


        txt_watchCount.text = item.TotalView.toString()
        txt_order.text = order.toString()
        id = item.ProductID

        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (LoginSettings(itemView.context).check()) {
                    // The cast needs the row to sit in an AppCompatActivity; any other context
                    // throws here when the row is tapped.
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(itemView.context as AppCompatActivity)
                    val intent = Intent(itemView.context, AnimeProfileActivity::class.java)
                    intent.putExtra(Ids.productid.toString(),item.ProductID)
                    ContextCompat.startActivity(itemView.context, intent, options.toBundle())
                } else {
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(itemView.context as AppCompatActivity)
                    val intent = Intent(itemView.context, LoginActivity::class.java)
                    intent.putExtra(Ids.productid.toString(),item.ProductID)
                    ContextCompat.startActivity(itemView.context, intent, options.toBundle())
                }

            }
        })

    }
}
