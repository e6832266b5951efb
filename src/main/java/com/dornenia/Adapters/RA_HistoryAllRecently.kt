/*
 * Lists History records and gives every bound row its entry, its position and the IDeleteItem
 * listener. getChapterId, removeItem and removeAllItem let the owner read a row's ChapterID and
 * shrink the shared list, with a full refresh after each change.
 */
package com.dornenia.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.DatabasePackage.Table.History
import com.dornenia.Interfaces.IDeleteItem
import com.dornenia.R
import com.dornenia.ViewHolders.VH_HistoryAllRecently

import java.util.ArrayList

class RA_HistoryAllRecently(var items:ArrayList<History>,
                            var _context:Context,
                            var listener: IDeleteItem
):RecyclerView.Adapter<VH_HistoryAllRecently>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH_HistoryAllRecently {
        val view = LayoutInflater.from(_context).inflate(R.layout.custom_rec_historyallrecently,parent,false)
        return VH_HistoryAllRecently(view)
    }

    override fun getItemCount(): Int {
       return items.size
    }

    /**
     * The same listener instance goes to every row, so a delete from any row reaches one handler
     * along with the position bound to that row.
     */
    override fun onBindViewHolder(holder: VH_HistoryAllRecently, position: Int) {
        holder.set(items.get(position),position,listener)

    }
    fun getChapterId(position: Int) : Int{
       return items[position].ChapterID
    }


    /**
     * notifyDataSetChanged rebinds all rows, so positions already handed to holders are replaced
     * by the shifted ones; an index out of range throws from removeAt.
     */
    fun removeItem(position: Int) {

        items.removeAt(position)
        notifyDataSetChanged()
    }
    fun removeAllItem() {

        items.clear()
        notifyDataSetChanged()
    }
    /**
     * Position 0 gives type 0 and any other position returns itself, while every type inflates the
     * same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if(position == 0) 0 else position
    }

}
