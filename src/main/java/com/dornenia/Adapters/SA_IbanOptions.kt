/*
 * Supplies spinner rows listing bank names from BankaBilgileriModel entries, with a separate
 * header layout at position 0. getView returns the header for position 0 and otherwise inflates a
 * text row showing items[position - 1].bankaAdi, so each item's index is one less than its row
 * position.
 */
package com.dornenia.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.dornenia.Pojos.ForPayments.IbanPaymentOptionsPojo.BankaBilgileriModel
import com.dornenia.R

class SA_IbanOptions(context: Context, items: List<BankaBilgileriModel>) : BaseAdapter()
{
    var context:Context=context
    var items:List<BankaBilgileriModel> = items



    override fun getCount(): Int
    {
        // The count includes the header row, so an empty list still yields one row.
        return items.count() + 1
    }
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return super.getDropDownView(position, convertView, parent)
    }
    lateinit var firstView:View
    var _parent:ViewGroup?=null
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View
    {

        if(position!=0)//then regular inflate
        {
            var view=
                LayoutInflater.from(context).inflate(R.layout.spn_custom_seritype, parent, false)
            var txt = view.findViewById<TextView>(R.id.spn_text)
            txt.text = items[position - 1].bankaAdi


            return view
        }
        else {
            // position 0 is the header
            return getFirstView(parent)
        }



    }

    fun getFirstView(parent: ViewGroup?):View
    {
        var view=LayoutInflater.from(context).inflate(R.layout.spn_customheader_ibanoptions,parent,false)
        firstView=view
        return firstView
    }



    override fun getItem(position: Int): Int
    {
        // Returns the row position itself; the matching list entry is items[position - 1].
        return position
    }

    override fun getItemId(position: Int): Long
    {
        return 0
    }


}
