/*
 * Lists the premiumPriceInfo entries reached through a PaymentOptionsPojo's
 * vipHavaleBilgisiResult. Each row is inflated from custom_rec_order_havale and filled through
 * VH_HavaleList.setData.
 */
package com.dornenia.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Pojos.ForPayments.IbanPaymentOptionsPojo.PaymentOptionsPojo
import com.dornenia.R
import com.dornenia.ViewHolders.VH_HavaleList

/**
 * Both constructor values are stored in var properties, so a caller can swap items later but must
 * then notify the adapter for the row count to follow.
 */
class RA_HavaleList(_items: PaymentOptionsPojo,
                    _context: Context
):RecyclerView.Adapter<VH_HavaleList>(){
    var context: Context = _context
    var items: PaymentOptionsPojo = _items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH_HavaleList {
        val view: View

        view = LayoutInflater.from(context).inflate(R.layout.custom_rec_order_havale,parent,false)
        return VH_HavaleList(view)
    }

    /**
     * The count walks vipHavaleBilgisiResult to premiumPriceInfo on each call, so it always
     * reflects the list's current size.
     */
    override fun getItemCount(): Int {
        return items.vipHavaleBilgisiResult.premiumPriceInfo.size
    }

    override fun onBindViewHolder(holder: VH_HavaleList, position: Int) {
       // The holder also receives the row position.
       holder.setData(items.vipHavaleBilgisiResult.premiumPriceInfo.get(position)
               , position)
    }

}
