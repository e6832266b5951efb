/*
 * Binds one notification row of a RecyclerView, using whichever of three bind methods the caller
 * picks for the item. Each bind writes the HTML-converted text and the date, colors the text by
 * the Okundumu flag, and loads the image through GlideCentralPoint. It then replaces the delete
 * and row click listeners. Every click is forwarded to the hosting context, which the constructor
 * casts to INotificationOpen. The methods differ only in the image path prefix and in what a row
 * click reports.
 */
package com.dornenia.ViewHolders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Interfaces.INotificationOpen
import com.dornenia.Pojos.User.Notification.NotificationPojo.BildirimModel
import com.dornenia.R
import com.dornenia.Usefull.HtmlConverter

class VH_NotificationList (view: View) : RecyclerView.ViewHolder(view) {


    var txt_description : TextView
    var img_picture : ImageView
    var txt_date : TextView
    var img_delete : ImageView

    /**
     * Taken from the view's context, so the row only works inside a screen that implements
     * INotificationOpen; any other context makes the cast in init throw a ClassCastException.
     */
    var listener: INotificationOpen

    init {
        txt_description =
            view.findViewById(R.id.customrec_notification_description)
        img_picture =
            view.findViewById(R.id.customrec_notification_picture)
        txt_date =
            view.findViewById(R.id.customrec_notification_txt_datetime)
        img_delete =
            view.findViewById(R.id.customrec_notification_deleteNotification)

        listener = itemView.context as INotificationOpen

    }

    fun setDigerBildirim(
        item: BildirimModel,
        position: Int
    ) {
        // Set on every bind so a recycled row drops the previous item's listener; the position
        // sent is the one passed to this bind, not looked up at click time.
        img_delete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                listener.RemoveNotification(item.BildirimID, position)
            }
        })

        txt_description.text = HtmlConverter.convertHtml(item.Aciklama)
        txt_date.text = item.AddToDate

        // Both branches set a color because a recycled view keeps the color from its last item; an
        // unread item bound after a read one would otherwise stay chapterReadNameColor.
        if (item.Okundumu){
            txt_description.setTextColor(itemView.context.resources.getColor(R.color.chapterReadNameColor))
        }
        else{
            txt_description.setTextColor(itemView.context.resources.getColor(R.color.white))

        }

        // The picture URL is the path_profilepic string followed directly by item.Resim.
        GlideCentralPoint.normalProfilePicture(
            itemView.context,
            itemView.context.getString(R.string.path_profilepic) + item.Resim,
            img_picture,
            true
        )

        // Only recolors the text as read; unlike the other two bind methods, a row click here
        // calls nothing on the listener.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                txt_description.setTextColor(itemView.context.resources.getColor(R.color.chapterReadNameColor))
            }
        })
    }

    fun setMangaBildirim(
        item: BildirimModel,
        position: Int
    ) {
        img_delete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                listener.RemoveNotification(item.BildirimID, position)
            }
        })

        txt_description.text = HtmlConverter.convertHtml(item.Aciklama)
        txt_date.text = item.AddToDate

        if (item.Okundumu){
            txt_description.setTextColor(itemView.context.resources.getColor(R.color.chapterReadNameColor))
        }
        else{
            txt_description.setTextColor(itemView.context.resources.getColor(R.color.white))

        }

        GlideCentralPoint.normalProfilePicture(
            itemView.context,
            itemView.context.getString(R.string.path_profilepic) + item.Resim,
            img_picture,
            true
        )

        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                txt_description.setTextColor(itemView.context.resources.getColor(R.color.chapterReadNameColor))
                // The string tells the listener which kind of product ProductID points to;
                // setAnimeBildirim sends "Anime" instead.
                listener.ClickNotification(item.ProductID,item.BildirimID,"Manga")
            }
        })
    }


    fun setAnimeBildirim(
        item: BildirimModel,
        position: Int
    ) {
        img_delete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                listener.RemoveNotification(item.BildirimID, position)
            }
        })

        txt_description.text = HtmlConverter.convertHtml(item.Aciklama)
        txt_date.text = item.AddToDate

        if (item.Okundumu){
            txt_description.setTextColor(itemView.context.resources.getColor(R.color.chapterReadNameColor))
        }
        else{
            txt_description.setTextColor(itemView.context.resources.getColor(R.color.white))

        }

        // Same as the other binds, except that the prefix comes from path_animeprofilepicture
        // rather than path_profilepic.
        GlideCentralPoint.normalProfilePicture(
            itemView.context,
            itemView.context.getString(R.string.path_animeprofilepicture) + item.Resim,
            img_picture,
            true
        )

        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                txt_description.setTextColor(itemView.context.resources.getColor(R.color.chapterReadNameColor))
                listener.ClickNotification(item.ProductID,item.BildirimID,"Anime")
            }
        })
    }
}
