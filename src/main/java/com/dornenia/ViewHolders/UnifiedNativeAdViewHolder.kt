/*
 * Holds one native-ad row: the constructor finds the native ad view in the inflated layout and
 * registers its media, headline, body, call-to-action, icon, price, star, store and advertiser
 * subviews with it, so that code filling the ad later only needs adView.
 */
package com.dornenia.ViewHolders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.dornenia.R

class UnifiedNativeAdViewHolder : RecyclerView.ViewHolder {

    /**
     * Only this class can assign it; the constructor sets it first, so the layout must contain
     * R.id.ad_view and every asset id looked up below.
     */
    lateinit var adView: UnifiedNativeAdView
        private set

    constructor(view: View) : super(view) {
        adView = view.findViewById(R.id.ad_view)

        // Register the asset views with the native ad view.
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
    }

}
