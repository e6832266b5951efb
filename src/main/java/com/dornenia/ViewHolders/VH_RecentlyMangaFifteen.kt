/*
 * Binds a compact recent-entry row with its cover, chapter and product names and type label, and
 * handles taps without transition animations. A logged-in user gets MangaProfileActivity, with the
 * product ID read from the id field at tap time. Otherwise the host activity is driven through two
 * interfaces: it selects tab 3 and then swaps in a new UserScreenFragment. For that, the context
 * must implement both IReplaceFragment and ISelectTab.
 */
package com.dornenia.ViewHolders

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dornenia.Activity.MangaProfileActivity
import com.dornenia.Fragments.UserScreenFragment
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Ids
import com.dornenia.Interfaces.IReplaceFragment
import com.dornenia.Interfaces.ISelectTab
import com.dornenia.LoginSettings
import com.dornenia.Pojos.news.HomePagePojo.RecentlyModel
import com.dornenia.R

class VH_RecentlyMangaFifteen(itemView : View) :  RecyclerView.ViewHolder(itemView){
    private lateinit var txt_adult : TextView
    private var txt_mangatype : TextView = itemView.findViewById(R.id.customrec_recentlyfifteen_txt_mangatype)
    private var image : ImageView = itemView.findViewById(R.id.customrec_recentlyfifteen_img_ChapterImage)
    private var txt_productname : TextView =itemView.findViewById(R.id.customrec_recentlyfifteen_txt_ProductName)
    private var txt_chaptername : TextView =itemView.findViewById(R.id.customrec_recentlyfifteen_txt_ChapterName)
    private var id = 0
    fun set(item: RecentlyModel)
    {
        val path = itemView.context.resources.getString(R.string.path_profilepic) + item.KapakResmi
        GlideCentralPoint.normalProfilePicture(itemView.context,path,image,item.MobildeOlsunmu)
        txt_chaptername.text=item.ChapterName
        txt_productname.text=item.ProductName
        id=item.ProductID
        // Same label rule as the other lists: "+18 " plus TurAdi when Arti18mi is true, otherwise
        // TurAdi alone.
        val adultandType = if(item.Arti18mi) "+18 ${item.TurAdi}" else item.TurAdi
        txt_mangatype.text = adultandType
        itemView.setOnClickListener {
            if(LoginSettings(itemView.context).check())
            {
                val intent = Intent(itemView.context,MangaProfileActivity::class.java)
                intent.putExtra(Ids.productid.toString(),id)
                itemView.context.startActivity(intent)
            }
            else
            {
                // Not logged in: switch to the user tab and show the user screen
                val fragmentReplace = itemView.context as IReplaceFragment
                // Either cast throws ClassCastException if the hosting activity lacks that
                // interface, and neither is checked beforehand.
                val fragmentSelect = itemView.context as ISelectTab
                fragmentSelect.selectTab(3)
                // A new fragment instance is created on every tap, after the tab change has been
                // requested.
                val fragment: Fragment = UserScreenFragment()
                fragmentReplace.changeFragment(fragment)
            }
        }
    }
}
