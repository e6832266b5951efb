/*
 * Binds manga search results to a row with a name text and cover image, and opens the manga
 * profile or the login screen when the row is tapped. The views are found only when isThere is
 * true, and both setData overloads read the lateinit fields, so they need a holder built that way.
 * Image paths join the path_profilepic string resource with KapakResmi. The ProModel overload
 * always checks LoginSettings before opening the profile. The catProModel overload opens the
 * profile directly when MobildeOlsunmu is true and falls back to the same login check otherwise.
 * Every navigation uses a scene transition, so the row's context must be an AppCompatActivity.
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
import com.dornenia.Pojos.Manga.SearchPojo.ProModel
import com.dornenia.Pojos.Manga.SearchPojo.catProModel
import com.dornenia.R

class VH_SearchMangaList(itemView: View, isThere: Boolean): RecyclerView.ViewHolder(itemView){




    lateinit  var txt_productName:TextView

    lateinit var img_productPicture:ImageView



    /**
     * With isThere false, neither field is assigned, and calling setData throws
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


        GlideCentralPoint.normalProfilePicture(itemView.context,itemView.context.getString(R.string.path_profilepic)+item.KapakResmi,img_productPicture,item.MobildeOlsunmu)


        // Each rebind replaces the row's earlier listener, so a recycled row always opens the item
        // it was bound to last.
        itemView.setOnClickListener(View.OnClickListener {



            if(LoginSettings(it.context).check()){
                //if login started

                //go to manga profile screen


                ContextCompat.startActivity(
                    it.context,
                    Intent(it.context, MangaProfileActivity::class.java).apply {
                        putExtra(Ids.productid.toString(),item.ProductID)
                    },
                    ActivityOptionsCompat.makeSceneTransitionAnimation(it.context as AppCompatActivity)
                        .toBundle()
                )



            }
            else{
                //go to login screen
                ContextCompat.startActivity(
                    it.context,
                    Intent(it.context, LoginActivity::class.java).apply {
                        // The login screen gets the product id under the same Ids.productid key as
                        // the profile screen.
                        putExtra(Ids.productid.toString(),item.ProductID)
                    },
                    ActivityOptionsCompat.makeSceneTransitionAnimation(it.context as AppCompatActivity)
                        .toBundle()
                )

            }






        })

    }
    fun setData(item: catProModel){

        txt_productName.text=item.ProductName


        // Here MobildeOlsunmu both goes to the image loader and later decides, at click time,
        // whether the login state is consulted.
        GlideCentralPoint.normalProfilePicture(itemView.context,itemView.context.getString(R.string.path_profilepic)+item.KapakResmi,img_productPicture,item.MobildeOlsunmu)


        itemView.setOnClickListener(View.OnClickListener {


            // When MobildeOlsunmu is true, the login state is not read at all. For example,
            // MobildeOlsunmu false with check() returning false leads to LoginActivity, while
            // MobildeOlsunmu true goes to MangaProfileActivity whatever check() would return.
            if(item.MobildeOlsunmu){
                // just go on
                ContextCompat.startActivity(
                    it.context,
                    Intent(it.context, MangaProfileActivity::class.java).apply {
                        putExtra(Ids.productid.toString(), item.ProductID)
                    },
                    ActivityOptionsCompat.makeSceneTransitionAnimation(it.context as AppCompatActivity)
                        .toBundle()
                )
            }
            else{
                // This branch repeats the ProModel overload's login check and navigation exactly.
                if(LoginSettings(it.context).check()){
                    //if login started

                    //go to manga profile screen


                    ContextCompat.startActivity(
                        it.context,
                        Intent(it.context, MangaProfileActivity::class.java).apply {
                            putExtra(Ids.productid.toString(), item.ProductID)
                        },
                        ActivityOptionsCompat.makeSceneTransitionAnimation(it.context as AppCompatActivity)
                            .toBundle()
                    )

                }
                else{
                    //go to login screen
                    ContextCompat.startActivity(
                        it.context,
                        Intent(it.context, LoginActivity::class.java).apply {
                            putExtra(Ids.productid.toString(), item.ProductID)
                        },
                        ActivityOptionsCompat.makeSceneTransitionAnimation(it.context as AppCompatActivity)
                            .toBundle()
                    )

                }

            }




        })

    }



}
