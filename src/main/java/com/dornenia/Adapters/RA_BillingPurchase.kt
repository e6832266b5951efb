/*
 * Lists OrderPojo entries in a RecyclerView: each row is inflated from custom_rec_order, and
 * VH_BillingPurchase.set fills it with the order at that position.
 */
package com.dornenia.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Pojos.OrderPojo
import com.dornenia.R
import com.dornenia.ViewHolders.VH_BillingPurchase

import java.util.ArrayList

class RA_BillingPurchase(var context: Context, var items: ArrayList<OrderPojo>) : RecyclerView.Adapter<VH_BillingPurchase>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH_BillingPurchase {
        val view:View = LayoutInflater.from(context).inflate(R.layout.custom_rec_order,parent,false)
        val holder = VH_BillingPurchase(view)
        return holder
    }

    /**
     * items is the caller's own ArrayList, so whoever changes it must also call a notify method
     * before the count and the bound rows agree again.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: VH_BillingPurchase, position: Int) {
        val item = items.get(position)
        holder.set(item)
    }

}
