package com.android.billingclient.api;

/** Stand-in for Play billing's BillingResult (an app store, not rebuilt): a() is the response code. */
public class g {
    private final int responseCode;

    g(int responseCode) {
        this.responseCode = responseCode;
    }

    public int a() {
        return responseCode;
    }
}
