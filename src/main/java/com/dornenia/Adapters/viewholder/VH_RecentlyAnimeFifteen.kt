/*
 * Binds one recently listed anime entry into a RecyclerView row. The constructor looks up the
 * row's views once, and set fills them from a RecentlyAnimeModel and installs a click handler. The
 * click reads the product id saved by the last set call, so a recycled row opens the item it
 * currently shows. Logged-in users go to AnimeProfileActivity. Others are moved to the user
 * screen, which needs the hosting context to implement both IReplaceFragment and ISelectTab.
 */
package com.dornenia.Adapters.viewholder

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornenia.Activity.AnimeProfileActivity
import com.dornenia.Fragments.UserScreenFragment
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Ids
import com.dornenia.Interfaces.IReplaceFragment
import com.dornenia.Interfaces.ISelectTab
import com.dornenia.LoginSettings
import com.dornenia.Pojos.news.HomePagePojo.RecentlyAnimeModel
import com.dornenia.R

class VH_RecentlyAnimeFifteen(itemView:View): RecyclerView.ViewHolder(itemView)
{
    private lateinit var image: ImageView
    private lateinit var txt_chaptername: TextView
    private lateinit var txt_productname: TextView
    private var txt_adult: TextView? = null
    private lateinit var txt_mangatype: TextView
    /**
     * Product id of the item bound last; set writes it and the click listener reads it later.
     */
    private var id  = 0

    init {
        txt_mangatype = itemView.findViewById(R.id.customrec_recentlyfifteen_txt_mangatype)
        image = itemView.findViewById(R.id.customrec_recentlyfifteen_img_ChapterImage)
        txt_productname = itemView.findViewById(R.id.customrec_recentlyfifteen_txt_ProductName)
        txt_chaptername = itemView.findViewById(R.id.customrec_recentlyfifteen_txt_ChapterName)
    }

    fun set(item: RecentlyAnimeModel)
    {
        val context = itemView.context
        // The cover path is the path_animeprofilepicture string resource followed by the item's
        // KapakResmi value.
        val path = context.resources.getString(R.string.path_animeprofilepicture)+item.KapakResmi
        GlideCentralPoint.normalProfilePicture(context,path,image,item.MobildeOlsunmu)
        txt_chaptername.text = item.ChapterName
        txt_productname.text = item.ProductName
        id = item.ProductID
        txt_mangatype.visibility = View.GONE
        // A new listener replaces the old one on every bind, so a recycled row never keeps a
        // handler for its previous item.
        itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                val context = itemView.context
                val loginSettings = LoginSettings(context)
                if (loginSettings.check()){
                    val intent = Intent(itemView.context, AnimeProfileActivity::class.java)
                    intent.putExtra(Ids.productid.toString(), id)
                    itemView.context.startActivity(
                            intent
                    )
                }else{
                    // Casting the context throws ClassCastException unless the host implements
                    // both interfaces. Tab 3 is selected before the fragment is swapped in.
                    val replacer = itemView.context as IReplaceFragment
                    (itemView.context as ISelectTab).selectTab(3)
                    replacer.changeFragment(UserScreenFragment())
                }
            }
        })
    }
}
