// Stand-in for Google Mobile Ads' MobileAds (pre-v20 API): initialize and the rewarded video singleton. Not the real library.
// The rewarded video ad is one object per application, as the app expects when it shares it through
// CustomRewarded; a new Application (as in each Robolectric test) gets a fresh one.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
    private static StandInRewardedVideoAd rewardedVideoAd;

    private MobileAds() {}

    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        Context app = context.getApplicationContext();
        if (rewardedVideoAd == null || rewardedVideoAd.application != app)
            rewardedVideoAd = new StandInRewardedVideoAd(app);
        return rewardedVideoAd;
    }
}
