// Stand-in for Google Mobile Ads' NativeAd, here only to hold NativeAd.Image (an ad's image asset). Not the real library.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
