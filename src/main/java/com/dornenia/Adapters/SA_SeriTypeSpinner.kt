/*
 * Supplies spinner rows for series types. Position 0 inflates a header layout, and every later
 * position inflates a text row showing items[position - 1].TurAdi. The host context is cast to
 * ISelectedSeriType when the adapter is built, and the adapter keeps selection lists alongside it.
 */
package com.dornenia.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.dornenia.Interfaces.ISelectedSeriType
import com.dornenia.Pojos.Manga.MangaCategoryPojo.SeriTurModel
import com.dornenia.R

class SA_SeriTypeSpinner(context: Context, items: List<SeriTurModel>) : BaseAdapter()
{
    var context: Context = context
    var items: List<SeriTurModel> = items
    /**
     * Constructing the adapter throws ClassCastException if the context does not implement
     * ISelectedSeriType.
     */
    var listenerSeriType: ISelectedSeriType = context as ISelectedSeriType
    var lstSelectedPosition: ArrayList<Int> = arrayListOf()
    var lstSelectedMangaType: ArrayList<Int> = arrayListOf()
    var lstSelectedCategoriesID: ArrayList<Int> = arrayListOf()

    override fun getCount(): Int
    {
        // Adds one row for the header, so a list of two types gives 3 rows.
        return items.count() + 1
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View
    {
        return super.getDropDownView(position, convertView, parent)
    }

    lateinit var firstView: View
    lateinit var txt_drop: TextView
    var _parent: ViewGroup? = null
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View
    {

        // Each call inflates a new row without reusing convertView.
        if (position != 0)//then regular inflate
        {
            var view = LayoutInflater.from(context)
                .inflate(R.layout.spn_custom_seritype, parent, false)
            var txt = view.findViewById<TextView>(R.id.spn_text)
            txt.text = items[position - 1].TurAdi


            return view
        } else
        {
            // position 0 is the header
            return getFirstView(parent)
        }


    }

    fun getFirstView(parent: ViewGroup?): View
    {
        var view = LayoutInflater.from(context)
            .inflate(R.layout.spn_customheader_seritype, parent, false)
        firstView = view
        return firstView
    }


    override fun getItem(position: Int): Int
    {
        // Returns the row position, where position 1 corresponds to items[0].
        return position
    }

    override fun getItemId(position: Int): Long
    {
        return 0
    }


}
