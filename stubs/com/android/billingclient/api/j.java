package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play billing's PurchasesResponseListener (an app store, not rebuilt). */
public interface j {
    void a(g billingResult, List<h> purchases);
}
