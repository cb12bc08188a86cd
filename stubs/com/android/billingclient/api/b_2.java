package com.android.billingclient.api;

/** Stand-in for Play billing's AcknowledgePurchaseResponseListener (an app store, not rebuilt). */
public interface b_2 {
    void a(g billingResult);
}
