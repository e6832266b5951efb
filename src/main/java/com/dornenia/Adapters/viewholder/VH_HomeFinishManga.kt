/*
 * Binds one finished-manga card on the home page. set hides the chapter line, fills the name and a
 * type label, and loads the cover. Its click listener calls LoginSettings(...).check(). When that
 * returns true, MangaProfileActivity opens with the ProductID. Otherwise the hosting context is
 * told to select tab 3 and show a UserScreenFragment, so that context must implement both
 * IReplaceFragment and ISelectTab.
 */
package com.dornenia.Adapters.viewholder

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Activity.MangaProfileActivity
import com.dornenia.Fragments.UserScreenFragment
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Ids
import com.dornenia.Interfaces.IReplaceFragment
import com.dornenia.Interfaces.ISelectTab
import com.dornenia.LoginSettings
import com.dornenia.Pojos.news.HomePagePojo.FinishManga
import com.dornenia.R

class VH_HomeFinishManga(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var id:Int = 0

    private lateinit var txt_adult:TextView
    private lateinit var txt_mangatype:TextView
    private lateinit var image:ImageView
    private lateinit var txt_productname:TextView
    private lateinit var txt_chaptername:TextView


    init {
        txt_mangatype= itemView.findViewById(R.id.customrec_recentlyfifteen_txt_mangatype)
        image=itemView.findViewById(R.id.customrec_recentlyfifteen_img_ChapterImage)
        txt_productname = itemView.findViewById(R.id.customrec_recentlyfifteen_txt_ProductName)
        txt_chaptername = itemView.findViewById(R.id.customrec_recentlyfifteen_txt_ChapterName)
    }
    
    fun set(item:FinishManga){
        
        val imgpath = itemView.context.resources.getString(R.string.path_profilepic)+item.KapakResmi
        // Unlike the other holders, the last argument comes from item.MobildeOlsunmu instead of a
        // fixed false.
        GlideCentralPoint.normalProfilePicture(itemView.context,imgpath,image,item.MobildeOlsunmu)



        // This card shares a layout that has a chapter line, but it never fills that line, so the
        // line is hidden on every bind.
        txt_chaptername.visibility = View.GONE
        txt_productname.text = item.ProductName
        id = item.ProductID
        // When Arti18mi is true and TurAdi is "Shoujo", the label reads "+18 Shoujo". When
        // Arti18mi is false, it reads just "Shoujo".
        txt_mangatype.text = if (item.Arti18mi) "+18 ${item.TurAdi}" else "${item.TurAdi}"

        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // check() runs at click time, not at bind time, so each tap reads its current
                // result.
                if (LoginSettings(itemView.context).check()){
                    val intent = Intent(itemView.context,MangaProfileActivity::class.java)
                    intent.putExtra(Ids.productid.toString(),item.ProductID)
                    itemView.context.startActivity(intent)
                }else{
                    // Each cast throws ClassCastException if the context lacks that interface. The
                    // IReplaceFragment cast runs before the tab is selected.
                    var replacer = itemView.context as IReplaceFragment
                    (itemView.context as ISelectTab).selectTab(3)
                    replacer.changeFragment(UserScreenFragment())
                }

            }

        })



    }
}
