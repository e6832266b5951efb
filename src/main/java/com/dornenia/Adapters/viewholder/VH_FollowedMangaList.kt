/*
 * Binds one followed-manga row in the same way as the anime holder, but it reads a MangaModel and
 * opens MangaProfileActivity. The two views are found once in init. setData fills them and
 * replaces the click listener on every bind, so a reused holder always reflects the last item
 * passed in.
 */
package com.dornenia.Adapters.viewholder

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Activity.MangaProfileActivity
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Ids
import com.dornenia.Pojos.Manga.FollowedMangaPojo.MangaModel
import com.dornenia.R

class VH_FollowedMangaList(view: View) : RecyclerView.ViewHolder(view) {
    var imgContentImage: ImageView
    var txtContentName: TextView



    init {
        imgContentImage = itemView.findViewById(R.id.customrec_followedContent_img_ProductImage)
        txtContentName = itemView.findViewById(R.id.customrec_followedContent_txt_ProductName)

    }

    fun setData(item: MangaModel) {

        txtContentName.text = item.ProductName
        // The image URL is the profile picture path resource followed directly by item.KapakResmi.
        // This differs from the anime holder's path resource.
        val imagePath = itemView.context.resources.getString(R.string.path_profilepic)+item.KapakResmi
        GlideCentralPoint.normalProfilePicture(itemView.context,
                imagePath,
                imgContentImage,
                false)

        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent = Intent(itemView.context, MangaProfileActivity::class.java)
                // The ID goes under the string form of Ids.productid, which is the same extra key
                // the anime holder uses for its profile screen.
                intent.putExtra(Ids.productid.toString(), item.ProductID)
                itemView.context.startActivity(intent)
            }

        })


    }

}
