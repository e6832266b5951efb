/*
 * Lists the user's notifications from BildirimModel in a RecyclerView, with each row's holder
 * rendering one of three notification kinds. deleteItem and clearAllItems change that list in
 * place and then refresh every row.
 */
package com.dornenia.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornenia.Pojos.User.Notification.NotificationPojo.NotificationPojo
import com.dornenia.R
import com.dornenia.ViewHolders.VH_NotificationList

/**
 * Every row uses the same layout. The Tur field picks which holder setter runs.
 */
class RA_NotificationList(_items: NotificationPojo, _context: Context):RecyclerView.Adapter<VH_NotificationList>() {

    var items = _items
    var context = _context

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VH_NotificationList {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.custom_rec_notification, parent, false)
        return VH_NotificationList(v)
    }

    override fun getItemCount(): Int {
        return items.getBildirimResult.BildirimModel.size
    }
    /**
     * position indexes BildirimModel directly, the same index the holder setters receive;
     * notifyDataSetChanged redraws the whole list instead of animating a single removal.
     */
    fun deleteItem(position: Int){
        items.getBildirimResult.BildirimModel.removeAt(position)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VH_NotificationList, position: Int) {
        var obje = items.getBildirimResult.BildirimModel.get(position)
        // Tur must equal "Anime", "Manga" or "Diğer" exactly. Any other value leaves the holder
        // unbound.
        if(obje.Tur.equals("Anime")){
            holder.setAnimeBildirim(obje,position)
        }else if(obje.Tur.equals("Manga")){
            holder.setMangaBildirim(obje,position)
        }else if(obje.Tur.equals("Diğer")){
            holder.setDigerBildirim(obje,position)
        }

    }

    /**
     * Empties the list in place, so getItemCount returns 0 afterwards.
     */
    fun clearAllItems(){
        items.getBildirimResult.BildirimModel.clear()
        notifyDataSetChanged()
    }


}
