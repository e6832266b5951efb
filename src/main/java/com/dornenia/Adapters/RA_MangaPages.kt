/*
 * Shows manga page rows and native ad rows in a single RecyclerView backed by a mixed list of
 * String and UnifiedNativeAd entries. getItemViewType checks each entry's runtime type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the entry back and
 * either hands the string to VH_MangaPages or fills the ad view. Binding page rows also drives the
 * hosting context's ILastPage fadeIn and fadeOut calls.
 */
package com.dornenia.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.dornenia.Interfaces.ILastPage
import com.dornenia.Interfaces.ISelectedMangaPage
import com.dornenia.R
import com.dornenia.ViewHolders.UnifiedNativeAdViewHolder
import com.dornenia.ViewHolders.VH_MangaPages

import java.util.ArrayList

class RA_MangaPages(context: Context,items: ArrayList<Any>,
                       listener: ISelectedMangaPage) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: ArrayList<Any> = items
    var listener= listener
    var PAGE_VIEW_TYPE = 0
    var UNIFIED_NATIVE_AD_VIEW_TYPE = 1
    var context: Context = context
    /**
     * The constructor's context must implement ILastPage; otherwise this cast throws a
     * ClassCastException while the adapter is being created.
     */
    var pageListener: ILastPage =  context as ILastPage

    override fun getItemViewType(position: Int): Int {
        val recyclerViewItem = items[position]
        // Any entry that is not a UnifiedNativeAd is treated as a page, and onBindViewHolder then
        // casts it to String.
        if (recyclerViewItem is UnifiedNativeAd) {
            return UNIFIED_NATIVE_AD_VIEW_TYPE
        }
        return PAGE_VIEW_TYPE

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(getItemViewType(position) == PAGE_VIEW_TYPE){
            // fadeIn fires only when the last list entry is a page being bound; binding any other
            // page calls fadeOut, so the most recently bound page decides which call was made
            // last.
            if(position == items.size-1){
                pageListener.fadeIn()
            }else{
                pageListener.fadeOut()
            }
            var vh = holder as VH_MangaPages
            vh.set(items.get(position) as String,listener)
        }else{
            val nativeAd = items.get(position) as UnifiedNativeAd

            val adView = (holder as UnifiedNativeAdViewHolder).adView
            populateNativeAdView(nativeAd, adView)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if(viewType == UNIFIED_NATIVE_AD_VIEW_TYPE){
            val v = LayoutInflater.from(context)
                .inflate(R.layout.ad_unified, parent, false)
            return UnifiedNativeAdViewHolder(v)
        }else if(viewType == PAGE_VIEW_TYPE){
            val v = LayoutInflater.from(context)
                .inflate(R.layout.custom_rec_mangapages, parent, false)
            return VH_MangaPages(v)
        }else{
            val v = LayoutInflater.from(context)
                .inflate(R.layout.custom_rec_mangapages, parent, false)
            return VH_MangaPages(v)
        }
    }


    /**
     * Copies the ad's assets into the views that the ad_unified layout registered on adView; the
     * headline, body and call-to-action text is set on every bind.
     */
    private fun populateNativeAdView(nativeAd: UnifiedNativeAd,
                                     adView: UnifiedNativeAdView) {

        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.bodyView as TextView).text = nativeAd.body
        (adView.callToActionView as Button).text = nativeAd.callToAction

        val icon = nativeAd.icon

        // Optional assets that are null are hidden with INVISIBLE, which keeps their space in the
        // layout, and are made visible again when a reused holder gets an ad that has them.
        if (icon == null) {
            adView.iconView.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(icon.drawable)
            adView.iconView.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            adView.priceView.visibility = View.INVISIBLE
        } else {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) {
            adView.storeView.visibility = View.INVISIBLE
        } else {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }

        // Registers the ad with its view only after every asset view has been filled in.
        adView.setNativeAd(nativeAd)

    }

}
