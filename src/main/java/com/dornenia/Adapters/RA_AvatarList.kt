/*
 * Shows the entries of one AvatarPojo's AvatarListResult as a RecyclerView list, inflating
 * custom_rec_avatarlist for each row and handing each entry to VH_AvatarList.setEt.
 */
package com.dornenia.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Pojos.Actions.AvatarPojo.AvatarPojo
import com.dornenia.R
import com.dornenia.ViewHolders.VH_AvatarList

class RA_AvatarList(_context: Context,
                    _items: AvatarPojo
):RecyclerView.Adapter<VH_AvatarList>() {
    var context: Context = _context
    var items: AvatarPojo = _items

    /**
     * Inflating with attachToRoot false lets RecyclerView attach the row itself, while the
     * parent's layout params still apply to it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH_AvatarList {
        val view:View
        view = LayoutInflater.from(context).inflate(R.layout.custom_rec_avatarlist,parent,false)
        return VH_AvatarList(view)
    }


    /**
     * The count is read from AvatarListResult on each call, so after items is replaced a notify
     * call is needed before RecyclerView sees the new size.
     */
    override fun getItemCount(): Int {
        return items.AvatarListResult.size
    }

    override fun onBindViewHolder(holder: VH_AvatarList, position: Int) {
        holder.setEt(items.AvatarListResult.get(position))
    }

}
