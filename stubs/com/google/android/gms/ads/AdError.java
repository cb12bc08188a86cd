package com.google.android.gms.ads;

/** Stand-in for AdMob's ad error (an ad service, not rebuilt). */
public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
