/*
 * Fills a list row for an upcoming manga chapter: a cover loaded from a URL built from a string
 * resource plus KapakResmi, the KalanSure text, and product and chapter names that may be
 * shortened. Taps on the row and on the picture run the same logic. A logged-in user gets the
 * manga profile for ProductID, and anyone else is sent to tab 3 and shown a UserScreenFragment.
 * The hosting context must implement both IReplaceFragment and ISelectTab, or the casts throw.
 */
package com.dornenia.ViewHolders

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Activity.MangaProfileActivity
import com.dornenia.Fragments.UserScreenFragment
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Ids
import com.dornenia.Interfaces.IReplaceFragment
import com.dornenia.Interfaces.ISelectTab
import com.dornenia.LoginSettings
import com.dornenia.Pojos.news.HomePagePojo.MangaChapterTime
import com.dornenia.R
import com.qintong.library.InsLoadingView

class VH_MangaChapterTimer(view: View):RecyclerView.ViewHolder(view) {


    private lateinit var img_picture:InsLoadingView
    private lateinit var txt_chapterDate:TextView
    private lateinit var txt_productName:TextView
    private lateinit var txt_chapterName:TextView
    private var id:Int=0

    init {

        img_picture=view.findViewById(R.id.customrec_chaptertimer_img_productImage)
        txt_chapterDate=view.findViewById(R.id.customrec_chaptertimer_txt_chapterdate)
        txt_productName=view.findViewById(R.id.customrec_chaptertimer_txt_productname)
        txt_chapterName=view.findViewById(R.id.customrec_chaptertimer_txt_chapterno)
    }


    fun set(item:MangaChapterTime){

    var url= itemView.context.getString(R.string.path_profilepic)+item.KapakResmi

        GlideCentralPoint.normalProfilePicture(itemView.context, url, img_picture,false)

        txt_chapterDate.setText(item.KalanSure)
        var newproductname:String = item.ProductName
        var newchaptername:String=item.ChapterName

        // Long names are cut to 14 characters followed by "..."
        if(item.ProductName.length > 15){
            newproductname = newproductname.substring(0,14)
            newproductname += "..."
        }

        if(item.ChapterName.length > 15){
            newchaptername = newchaptername.substring(0,14)
            newchaptername += "..."
        }


        txt_productName.setText(newproductname)
        txt_chapterName.setText(newchaptername)


        // The listeners are rebuilt on every bind so they capture this item rather than one left
        // over from a recycled row.
        itemView.setOnClickListener{

            // Login is checked when the tap happens, not when the row is bound.
            if (LoginSettings(itemView.context).check()) {

                val intent= Intent(itemView.context,MangaProfileActivity::class.java)
                intent.putExtra(Ids.productid.toString(), item.ProductID)
                itemView.context.startActivity(intent)
            }
            else{

                // The cast to IReplaceFragment happens before the tab is switched, so a context
                // that lacks it fails before any tab changes.
                val replacer = itemView.context as IReplaceFragment
                (itemView.context as ISelectTab).selectTab(3)
                replacer.changeFragment(UserScreenFragment())
            }


        }


        // The picture repeats the row's behaviour with its own listener.
        img_picture.setOnClickListener {
            if (LoginSettings(itemView.context).check()) {

                val intent= Intent(itemView.context,MangaProfileActivity::class.java)
                intent.putExtra(Ids.productid.toString(), item.ProductID)
                itemView.context.startActivity(intent)
            }
            else{

                val replacer = itemView.context as IReplaceFragment
                (itemView.context as ISelectTab).selectTab(3)
                replacer.changeFragment(UserScreenFragment())
            }
        }
    }

}
