/*
 * Binds one order to a list row. The description and price go straight into text views, and the
 * picture URL is a base path from string resources with orderPic appended, loaded through
 * GlideCentralPoint. A tap passes the whole OrderPojo to BillingSettings.billing.openOrder.
 */
package com.dornenia.ViewHolders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.BillingPackage.BillingSettings
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Pojos.OrderPojo
import com.dornenia.R

class VH_BillingPurchase(view: View) : RecyclerView.ViewHolder(view) {

    lateinit var txt_orderDescription: TextView
    lateinit var img_orderPicture: ImageView
    lateinit var txt_orderPrice: TextView

    init {
        txt_orderDescription = view.findViewById(R.id.custom_rec_txtOrderName)
        img_orderPicture = view.findViewById(R.id.custom_rec_imgOrderPic)
        txt_orderPrice = view.findViewById(R.id.custom_rec_txtOrderPrice)
    }

    fun set(item: OrderPojo) {
        txt_orderDescription.text = item.orderDetails.description
        var photourl: String =
            itemView.context.resources.getString(R.string.path_chibipic) + item.orderPic
        GlideCentralPoint.normalProfilePicture(itemView.context, photourl, img_orderPicture)
        txt_orderPrice.text = item.orderDetails.price

        // The listener is replaced on every set call, so a recycled row always opens the order it
        // currently shows.
        itemView.setOnClickListener {
            BillingSettings.billing.openOrder(item)
        }
    }
}
