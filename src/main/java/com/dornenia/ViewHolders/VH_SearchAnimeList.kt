/*
 * Binds anime search results from two model types to a row with a name text and a cover image, and
 * sends a tap on the row to the anime profile or to the login screen. The two views are looked up
 * only when isThere is true, and both setData overloads read those lateinit fields, so they need a
 * holder built that way. Each overload sets the name, loads the image through GlideCentralPoint,
 * and installs a click listener that branches on LoginSettings.check().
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
import com.dornenia.Pojos.news.SearchAnimePojo.CatProModel
import com.dornenia.Pojos.news.SearchAnimePojo.ProModel
import com.dornenia.R

class VH_SearchAnimeList(itemView: View, isThere: Boolean): RecyclerView.ViewHolder(itemView) {

    lateinit var txt_productName:TextView

    lateinit var img_productPicture:ImageView


    /**
     * If isThere is false, neither field is assigned, and any later setData call throws
     * UninitializedPropertyAccessException.
     */
    init {
        if(isThere){
            txt_productName=itemView.findViewById<TextView>(R.id.customrec_searchmanga_txt_ProductName)
            img_productPicture=itemView.findViewById<ImageView>(R.id.customrec_searchmanga_img_ChapterImage)
        }
    }

    fun setData(item: ProModel){

        txt_productName.text=item.ProductName


        // The image path is the path_animeprofilepicture string followed directly by KapakResmi,
        // with no separator added here; MobildeOlsunmu is passed through unchanged.
        GlideCentralPoint.normalProfilePicture(itemView.context,itemView.context.getString(R.string.path_animeprofilepicture)+item.KapakResmi,img_productPicture,item.MobildeOlsunmu)


        itemView.setOnClickListener(View.OnClickListener {


            // Both branches put ProductID under the same Ids.productid key, so the login screen
            // receives the same product id the profile screen would.
            if(LoginSettings(it.context).check()){
                //if login started

                //go to profile screen

                val intent= Intent(it.context, AnimeProfileActivity::class.java)
                intent.putExtra(Ids.productid.toString(),item.ProductID)
                it.context.startActivity(intent)

            }
            else{
                val intent= Intent(it.context, LoginActivity::class.java)
                intent.putExtra(Ids.productid.toString(),item.ProductID)
                it.context.startActivity(intent)
            }






        })

    }
    /**
     * Same binding as the ProModel overload, but both activities start with a scene transition
     * built from the row's context, which must be an AppCompatActivity or the cast throws
     * ClassCastException.
     */
    fun setData(item: CatProModel){

        txt_productName.text=item.ProductName


        GlideCentralPoint.normalProfilePicture(itemView.context,itemView.context.getString(R.string.path_animeprofilepicture)+item.KapakResmi,img_productPicture,item.MobildeOlsunmu)


        itemView.setOnClickListener(View.OnClickListener {

            if(LoginSettings(it.context).check()){
                //if login started

                //go to profile screen
                ContextCompat.startActivity(
                    it.context,
                    Intent(it.context, AnimeProfileActivity::class.java).apply {
                        putExtra(Ids.productid.toString(), item.ProductID)
                    },
                    ActivityOptionsCompat.makeSceneTransitionAnimation(it.context as AppCompatActivity)
                        .toBundle()
                )

            }
            else{
                ContextCompat.startActivity(
                    it.context,
                    Intent(it.context, LoginActivity::class.java).apply {
                        putExtra(Ids.productid.toString(), item.ProductID)
                    },
                    ActivityOptionsCompat.makeSceneTransitionAnimation(it.context as AppCompatActivity)
                        .toBundle()
                )
            }




        })

    }
}
