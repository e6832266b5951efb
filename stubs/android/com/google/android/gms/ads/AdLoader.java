// Stand-in for Google Mobile Ads' AdLoader (native ads, pre-v20 API). Not the real library.
// It never delivers a native ad. loadAds(request, n) asks for a batch of n ads; the stand-in answers the first
// of them with onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL), posted on the main looper, once, and never answers
// the rest, so the batch never finishes and isLoading() stays true from loadAds on.
// Why: MangaReadingActivity.loadMenu's failure callback starts a new batch (loadMenu() again) when !isLoading.
// If the stand-in reported the batch finished (isLoading false), every failure would make a new loader whose
// failure makes another: an endless loop on the main looper. With isLoading true the app shows its
// "Yüklenmedi!" toast once per batch and stops.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader {
    private final AdListener adListener;
    private boolean loading;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAds(AdRequest request, int maxNumberOfAds) {
        if (loading) return;
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    public static final class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
