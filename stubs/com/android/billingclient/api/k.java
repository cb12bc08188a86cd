package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play billing's PurchasesUpdatedListener (an app store, not rebuilt). */
public interface k {
    void a(g billingResult, List<h> purchases);
}
