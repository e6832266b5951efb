/*
 * Turns carousel items into views using one of two layouts. getItemViewType picks the layout from
 * the item's class, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it
 * by casting the item back to its model. Blog cards show a name, an image, a type and a view
 * count, while placeholders show one line of text. Taps on a blog card go to the listener given to
 * setOnClickListener.
 */
package com.dornenia.CarouselFiles

import alirezat775.lib.carouselview.CarouselAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dornenia.GlideCentral.GlideCentralPoint
import com.dornenia.R

class SampleAdapter constructor(var _context: Context) : CarouselAdapter() {

    var context = _context

    /**
     * These are the view type codes. Any item that is not an EmptySampleModel gets NORMAL_ITEM and
     * is later cast to BlogModel, so items must be one of those two classes.
     */
    private val NORMAL_ITEM = 1
    private var EMPTY_ITEM = 0
    /**
     * Set to each holder as it is created, and to each placeholder holder as it is bound.
     */
    private var vh: CarouselAdapter.CarouselViewHolder? = null

    /**
     * While this is null, taps on cards are ignored.
     */
    var onClick: SampleAdapter.OnClick? = null

    fun setOnClickListener(onClick: SampleAdapter.OnClick?) {
        this.onClick = onClick
    }

    override fun getItemViewType(position: Int): Int {
        val sample = items!![position]
        return if (sample is EmptySampleModel)
            EMPTY_ITEM
        else NORMAL_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == NORMAL_ITEM) {
            val v = inflater.inflate(R.layout.item_carousel, parent, false)

            MyViewHolder(v).also {
                vh = it
            }
        } else {
            val v = inflater.inflate(R.layout.item_empty_carousel, parent, false)

            EmptyMyViewHolder(v).also {
                vh = it
            }
        }
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        when (holder) {
            is MyViewHolder -> {
                val item = items[position] as BlogModel
                holder.txt_blogname.text = item.getBlogName()
                // The image string and the adapter's context are passed to GlideCentralPoint,
                // which loads the image into the card.
                GlideCentralPoint.blogPicture(context, item.getBlogImage(), holder.img_blogpic)
                holder.txt_blogviewcount.text = item.getBlogViewCount()
                holder.txt_blogtype.text = item.getBlogType()
            }
            else -> {
                // vh is reassigned before the cast below, so the cast acts on the holder that is
                // being bound.
                vh = holder
                val item = items[position] as EmptySampleModel
                (vh as EmptyMyViewHolder).titleEmpty.text = item.text
            }
        }
    }

    inner class MyViewHolder constructor(itemView: View) : CarouselViewHolder(itemView) {
        var txt_blogname: TextView = itemView.findViewById(R.id.carousel_txt_blogname)
        var img_blogpic: ImageView = itemView.findViewById(R.id.carousel_img_blogimg)
        var txt_blogtype: TextView = itemView.findViewById(R.id.carousel_txt_blogtype)
        var txt_blogviewcount: TextView = itemView.findViewById(R.id.carousel_txt_blogviewcount)

        init {
            itemView.setOnClickListener {
                if (onClick != null)
                    // adapterPosition is read when the tap happens, so the listener gets the model
                    // currently shown by this holder.
                    onClick!!.click(items[adapterPosition] as BlogModel)
            }
        }
    }

    inner class EmptyMyViewHolder constructor(itemView: View) : CarouselViewHolder(itemView) {
        var titleEmpty: TextView = itemView.findViewById(R.id.item_empty_text)
    }

    interface OnClick {
        fun click(model: BlogModel)
    }
}
