// Stand-in for Google Mobile Ads: the rewarded video ad behind MobileAds.getRewardedVideoAdInstance. Not the real library.
// loadAd always succeeds (posted on the main looper: isLoaded() becomes true, then onRewardedVideoAdLoaded).
// show() of a loaded ad plays it at once, posted: opened, started, onRewarded(amount 1), completed, closed; the
// ad is then no longer loaded. pause/resume/destroy have nothing to release here; the listener stays with
// whoever set it last.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

final class StandInRewardedVideoAd implements RewardedVideoAd {
    final Context application;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    StandInRewardedVideoAd(Context application) {
        this.application = application;
    }

    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void loadAd(String adUnitId, AdRequest request) {
        post(() -> {
            loaded = true;
            if (listener != null) listener.onRewardedVideoAdLoaded();
        });
    }

    @Override
    public void show() {
        if (!loaded) return;
        loaded = false;
        post(() -> {
            RewardedVideoAdListener l = listener;
            if (l == null) return;
            l.onRewardedVideoAdOpened();
            l.onRewardedVideoStarted();
            l.onRewarded(new RewardItem(1));
            l.onRewardedVideoCompleted();
            l.onRewardedVideoAdClosed();
        });
    }

    @Override
    public void pause(Context context) {
    }

    @Override
    public void resume(Context context) {
    }

    @Override
    public void destroy(Context context) {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
