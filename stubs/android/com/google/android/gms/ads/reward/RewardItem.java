// Stand-in for Google Mobile Ads' RewardItem: the reward's amount. Not the real library.
package com.google.android.gms.ads.reward;

public final class RewardItem {
    private final int amount;

    public RewardItem(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
