package com.google.android.gms.ads.rewarded;

/** Stand-in for AdMob's reward (an ad service, not rebuilt). */
public interface RewardItem {
}
