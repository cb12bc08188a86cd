package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play billing's SkuDetailsResponseListener (an app store, not rebuilt). */
public interface n {
    void a(g billingResult, List<l> skuDetailsList);
}
