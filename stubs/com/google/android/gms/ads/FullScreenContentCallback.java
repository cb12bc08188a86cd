package com.google.android.gms.ads;

/** Stand-in for AdMob's full-screen content callback (an ad service, not rebuilt). */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
