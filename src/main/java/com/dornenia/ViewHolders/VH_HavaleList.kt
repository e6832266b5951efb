/*
 * Fills one premium price row with a title, a transfer amount, and a struck-through total. It also
 * loads a numbered picture chosen by the row's position. setData must run on each bind, since it
 * rewrites all four views.
 */
package com.dornenia.ViewHolders

import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.Pojos.ForPayments.IbanPaymentOptionsPojo.PremiumPriceInfo
import com.dornenia.R

class VH_HavaleList(view: View) : RecyclerView.ViewHolder(view) {
    var txt_lowPrice: TextView
    var txt_highPrice: TextView
    var img_orderPic: ImageView
    var txt_orderText: TextView

    init {
        txt_lowPrice = view.findViewById(R.id.custom_rec_txtOrderLowPrice)
        txt_highPrice = view.findViewById(R.id.custom_rec_txtOrderHighPrice)
        img_orderPic = view.findViewById(R.id.custom_rec_imgOrderPic)
        txt_orderText = view.findViewById(R.id.custom_rec_txtOrderName)
    }

    fun setData(item: PremiumPriceInfo, position: Int) {
        val highPrice = item.toplamTutar.toString() + "₺"
        // The picture follows row order: position 0 loads "1.png", and position 2 loads "3.png".
        val imgUrl =
            itemView.context.getString(R.string.path_chibipic) + "" + (position + 1) + ".png"
        GlideCentralPoint.normalProfilePicture(itemView.context, imgUrl, img_orderPic)
        val strike = StrikethroughSpan()
        val text = SpannableString(highPrice)
        // The span ends at length - 1, so the currency sign stays unstruck. For "150₺" (length 4)
        // it covers indices 0 to 2, which is "150".
        text.setSpan(strike, 0, highPrice.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        txt_orderText.text = item.baslik
        // The transfer amount is shown plain beside the struck total.
        txt_lowPrice.text = item.havaleTutari.toString() + "₺"
        txt_highPrice.text = text
    }
}
