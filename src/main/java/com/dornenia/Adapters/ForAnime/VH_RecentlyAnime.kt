/*
 * Binds one row of a ranked list of recent anime: cover image, title, chapter, rank number and a
 * grouped view count. Subviews are looked up once in init and refilled on each set call. A tap
 * opens the anime's profile screen when a login is stored, and the login screen otherwise; both
 * receive the product id.
 */
package com.dornenia.Adapters.ForAnime

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Activity.AnimeProfileActivity
import com.dornenia.Activity.LoginActivity
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Ids
import com.dornenia.LoginSettings
import com.dornenia.Pojos.news.AnimeRecentlyPojo.GetRecentlyAnimeResult
import com.dornenia.R

import java.text.DecimalFormat

class VH_RecentlyAnime(itemView: View) : RecyclerView.ViewHolder(
    itemView
) {

    private lateinit var txt_mangatype: TextView
    private lateinit var image: ImageView
    private lateinit var txt_productname : TextView
    private lateinit var txt_chaptername : TextView
    private lateinit var txt_watchCount : TextView
    private lateinit var txt_order : TextView
    private lateinit var txt_adult: TextView

    /**
     * Product id of the item bound most recently; the click listener reads this field at tap time,
     * not at bind time.
     */
    private var id = 0


    /**
     * order is shown exactly as given, so the caller decides whether ranks start at 0 or 1.
     */
    fun set(item: GetRecentlyAnimeResult,order : Int){
        // The cover file name is appended to the base path held in a string resource to form the
        // image URL.
        val url = itemView.context.resources.getString(R.string.path_animeprofilepicture) + item.KapakResmi
        GlideCentralPoint.normalProfilePicture(itemView.context , url,image,item.MobildeOlsunmu)
        txt_productname.text = item.ProductName
        txt_chaptername.text = item.ChapterName
        txt_order.text = order.toString()
        id = item.ProductID
        // The type label is hidden on every bind, so it never shows in this list.
        txt_mangatype.visibility = View.INVISIBLE
        // The pattern groups digits in threes using the default locale's grouping separator, for
        // example 1234567 becomes 1,234,567 in an English locale.
        val decimalFormat = DecimalFormat("#,###")
        val watchCount = decimalFormat.format(item.İzlenmeSayisi)
        txt_watchCount.text = watchCount

        // Both branches pass the same product id extra, so the login screen also receives the
        // anime that was tapped.
        itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(LoginSettings(itemView.context).check())
                {
                    val context = itemView.context
                    val i = Intent(context,AnimeProfileActivity::class.java)
                    i.putExtra(Ids.productid.toString(),id)
                    itemView.context.startActivity(i)
                }
                else
                {
                    val context = itemView.context
                    val i = Intent(context,LoginActivity::class.java)
                    i.putExtra(Ids.productid.toString(),id)
                    itemView.context.startActivity(i)
                }
            }
        })
    }

    init {
        txt_mangatype = itemView.findViewById(R.id.customrec_recently_txt_mangatype)
        image = itemView.findViewById(R.id.customrec_recently_img_ChapterImage)
        txt_productname = itemView.findViewById(R.id.customrec_recently_txt_ProductName)
        txt_chaptername = itemView.findViewById(R.id.customrec_recently_txt_ChapterName)
        txt_watchCount = itemView.findViewById(R.id.customrec_recently_txt_WatchCount)
        txt_order = itemView.findViewById(R.id.customrec_recently_txt_Order)
    }

}
