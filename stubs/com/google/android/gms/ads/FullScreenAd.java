package com.google.android.gms.ads;

import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Stand-in base of AdMob's full-screen ads (an ad service, not rebuilt). An ad unit loads at once
 * unless a test's own call sets noFill; a shown ad runs to its end, grants its reward when it has
 * one, and closes. It logs the ad unit of each ad it loads and shows.
 */
public abstract class FullScreenAd {
    public static boolean noFill = false;

    final String adUnitId;
    private FullScreenContentCallback callback;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Calls back at once on the calling thread; AdMob loads asynchronously.
     */
    protected static <T extends FullScreenAd> void deliver(T ad, AdLoadCallback<T> loadCallback) {
        if (noFill) {
            Log.i("AdMob", "no fill " + ad.adUnitId);
            loadCallback.onAdFailedToLoad(new LoadAdError("No fill."));
        } else {
            Log.i("AdMob", "loaded " + ad.adUnitId);
            loadCallback.onAdLoaded(ad);
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void play(OnUserEarnedRewardListener rewardListener) {
        Log.i("AdMob", "showing " + adUnitId);
        if (rewardListener != null) {
            rewardListener.onUserEarnedReward(new RewardItem() {
            });
        }
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
