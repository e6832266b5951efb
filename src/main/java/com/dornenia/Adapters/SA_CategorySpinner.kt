/*
 * Backs a category spinner whose first row is a header showing how many categories are checked,
 * and whose other rows each pair a category name with a checkbox. Row positions are shifted by
 * one, so position p shows items[p - 1]. On every check change, lstSelectedPosition and
 * lstSelectedCategoriesID are updated together, the header count is refreshed, and both lists are
 * passed to the host context, which must implement ISelectedCategories.
 */
package com.dornenia.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.dornenia.Interfaces.ISelectedCategories
import com.dornenia.R
import com.dornenia.Usefull.OwnCategoryClass

class SA_CategorySpinner(context: Context, items: ArrayList<OwnCategoryClass>, _selectedCategoriesPosition: ArrayList<Int>) : BaseAdapter()
{
    var context:Context=context
    var items:ArrayList<OwnCategoryClass> = items
    /**
     * The cast runs at construction, so building the adapter with a context that does not
     * implement ISelectedCategories throws ClassCastException.
     */
    var listenerCategories:ISelectedCategories=context as ISelectedCategories
    // Rebuilt from the restored positions, so that the IDs stay in step with lstSelectedPosition
    // when the dialog is reopened.
    var lstSelectedCategoriesID:ArrayList<Int> = ArrayList(_selectedCategoriesPosition.mapNotNull { items.getOrNull(it - 1)?.categoryID })

    override fun getCount(): Int
    {
        // One extra row is added for the header at position 0, so three categories give a count of
        // 4.
        return items.count() + 1
    }
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return super.getDropDownView(position, convertView, parent)
    }
    lateinit var firstView:View
    var lstSelectedPosition:ArrayList<Int> = _selectedCategoriesPosition
    var _parent:ViewGroup?=null
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View
    {

        if(position!=0)//then regular inflate
        {
            var view=LayoutInflater.from(context).inflate(R.layout.spn_custom_category,parent,false)


            var checkBox=view.findViewById<CheckBox>(R.id.spn_checkbox)
            var txt=view.findViewById<TextView>(R.id.spn_text)
            txt.text=items[position - 1].categoryName
            // Restores the checked state before the change listener is attached below, so
            // redrawing a selected row does not add its position a second time.
            lstSelectedPosition.forEach {if(it==position) checkBox.isChecked=true }
            view.setOnClickListener(object : View.OnClickListener
            {
                override fun onClick(view: View?)
                {
                    if(checkBox !=null)
                        // Toggling the box fires onCheckedChanged, so a tap anywhere on the row
                        // updates the selection.
                        checkBox.isChecked=!checkBox.isChecked

                }

            });
            checkBox?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener
            {
                override fun onCheckedChanged(buttonView: CompoundButton?, checked: Boolean)
                {
                    if(checked){
                        // For position 3, this stores 3 here and items[2].categoryID in the ID
                        // list.
                        lstSelectedPosition.add(position)
                        lstSelectedCategoriesID.add(items[position -1].categoryID)
                    }
                    else{
                        // Both removals are by value, dropping the first matching position or ID
                        // rather than an index.
                        lstSelectedPosition.remove(position)
                        lstSelectedCategoriesID.remove(items[position -1].categoryID)

                    }
                    txt_drop.text=lstSelectedPosition.size.toString()
                    // Passes the adapter's own lists rather than copies, so the receiver sees
                    // later changes to them.
                    listenerCategories.selectedCategories(lstSelectedCategoriesID,lstSelectedPosition)
                    notifyDataSetChanged()


                }

            });
            return view
        }
        else {
            // position 0 is the header showing the selection count
            _parent=parent

            return getFirstView(parent)
        }


    }
    lateinit var txt_drop:TextView
    /**
     * Inflates a fresh header on each call and rebinds txt_drop to it, so later check changes
     * write their count into the newest header.
     */
    fun getFirstView(parent: ViewGroup?):View
    {
        var view=LayoutInflater.from(context).inflate(R.layout.spn_customheader_category,parent,false)
        firstView=view
        txt_drop=firstView.findViewById<TextView>(R.id.spn_txt_count)
        txt_drop.text=lstSelectedPosition.size.toString()
        return firstView
    }



    override fun getItem(position: Int): Int
    {
        return 0
    }

    override fun getItemId(position: Int): Long
    {
        return 0
    }

}
