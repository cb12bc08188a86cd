package com.android.billingclient.api;

/** Stand-in for Play billing's BillingClientStateListener (an app store, not rebuilt). */
public interface e_2 {
    void a(g billingResult);

    void onBillingServiceDisconnected();
}
