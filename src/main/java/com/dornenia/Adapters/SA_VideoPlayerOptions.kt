/*
 * Lists video sources by their Kaynak_Adi in a spinner, one row per VideoModel with no header row,
 * so each row position and list index match directly.
 */
package com.dornenia.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.dornenia.Pojos.news.AnimeWatchingPojo.VideoModel
import com.dornenia.R

class SA_VideoPlayerOptions(context: Context, items: ArrayList<VideoModel>) : BaseAdapter()
{
    var context:Context=context
    var items:ArrayList<VideoModel> = items



    override fun getCount(): Int
    {
        // There is no header offset here, so an empty list gives zero rows.
        return items.count()
    }
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return super.getDropDownView(position, convertView, parent)
    }
    lateinit var firstView:View
    var _parent:ViewGroup?=null
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View
    {


        // A new row is inflated on each call, and convertView is not reused.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.spn_custom_seritype, parent, false)
        var txt = view.findViewById<TextView>(R.id.spn_text)
        txt.text = items[position].Kaynak_Adi


        return view

    }

    /**
     * Inflates the IBAN header layout, stores it in firstView and returns that same view.
     */
    fun getFirstView(parent: ViewGroup?):View
    {
        var view=LayoutInflater.from(context).inflate(R.layout.spn_customheader_ibanoptions,parent,false)
        firstView=view
        return firstView
    }



    override fun getItem(position: Int): Int
    {
        // The row position is also the index into items.
        return position
    }

    override fun getItemId(position: Int): Long
    {
        return 0
    }


}
