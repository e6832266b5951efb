/*
 * Binds a stored History row to a list row showing an image, a product name and a chapter name,
 * and handles taps on the image and on the remove button. set must run before any click, because
 * onClick reads the lateinit items and listener that set fills. Tapping the image opens the anime
 * or manga profile for the bound ProductID. Tapping remove shows a yes/no dialog, and a yes passes
 * the row's ChapterID and bound position to IDeleteItem.
 */
package com.dornenia.ViewHolders

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Activity.AnimeProfileActivity
import com.dornenia.Activity.MangaProfileActivity
import com.dornenia.DatabasePackage.Table.History
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Ids
import com.dornenia.Interfaces.IDeleteItem
import com.dornenia.R

class VH_HistoryAllRecently(itemView: View) : RecyclerView.ViewHolder(itemView),View.OnClickListener {

    private lateinit var img_remove: ImageButton
    private lateinit var image:ImageView
    private lateinit var txt_productname:TextView
    private lateinit var txt_chaptername:TextView
    var id:Int=0
    lateinit var listener:IDeleteItem
    lateinit var items: History
    var positionx:Int=0

    init {

        img_remove=itemView.findViewById(R.id.customrec_historyAllRecently_img_remove)
        image=itemView.findViewById(R.id.customrec_recentlyfifteen_img_ChapterImage)
        txt_productname=itemView.findViewById(R.id.customrec_recentlyfifteen_txt_ProductName)
        txt_chaptername=itemView.findViewById(R.id.customrec_recentlyfifteen_txt_ChapterName)

    }


    fun set(item: History,position: Int, _listener: IDeleteItem){
        // The position is kept from bind time, so the delete callback reports where the row sat
        // when it was last bound.
        positionx=position
        items =item

        // item.Image must be non-null here, because !! throws on null.
        GlideCentralPoint.pictureforByte(itemView.context,   image,  item.Image!!)

        txt_productname.setText(item.ProductName)
        txt_chaptername.setText(item.ChapterName)
        id=item.ProductID
        this.listener=_listener

        // This holder is the single listener for both views, and onClick tells them apart by view
        // id.
        image.setOnClickListener(this)
        img_remove.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

    when(v!!.id){

        R.id.customrec_recentlyfifteen_img_ChapterImage->{
            // The match is exact and case-sensitive, so any ContentType other than "Anime",
            // including null, opens the manga profile.
            if(items.ContentType =="Anime"){
                val intent= Intent(itemView.context,AnimeProfileActivity::class.java)
                intent.putExtra(Ids.productid.toString(), id)
                itemView.context.startActivity(intent)}
            else{
                val intent= Intent(itemView.context,MangaProfileActivity::class.java)
                intent.putExtra(Ids.productid.toString(), id)
                itemView.context.startActivity(intent)
            }
        }

        R.id.customrec_historyAllRecently_img_remove->{

            // The view is inflated with no parent because the dialog becomes its container through
            // setView below.
            var root = LayoutInflater.from(itemView.context).inflate(R.layout.custom_alert_areusure, null)
            var alert = AlertDialog.Builder(itemView.context).create()

            var yesButton = root.findViewById<Button>(R.id.alert_btn_yes)
            var noButton = root.findViewById<Button>(R.id.alert_btn_no)

            yesButton.setOnClickListener {

                // The holder removes nothing itself; deleting the data and updating the list are
                // left to the listener.
                listener.deleteItem(items.ChapterID, positionx)
                alert.dismiss()
            }

            noButton.setOnClickListener {

                alert.dismiss()
            }

            alert.setView(root)
            alert.show()
        }

    }
    }
}
