package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** Stand-in for AdMob's rewarded interstitial ad (an ad service, not rebuilt). */
public class RewardedInterstitialAd extends FullScreenAd {
    private RewardedInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedInterstitialAdLoadCallback callback) {
        deliver(new RewardedInterstitialAd(adUnitId), callback);
    }

    /**
     * Rewards and dismisses at once, nothing on screen; AdMob first shows the ad.
     */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        play(rewardListener);
    }
}
