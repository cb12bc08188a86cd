package com.android.billingclient.api;

/** Stand-in for Play billing's SkuDetails (an app store, not rebuilt): a() description, c() price, d() currency. */
public class l {
    final String sku;
    private final String description;
    private final String price;
    private final String currency;

    l(String sku, String description, String price, String currency) {
        this.sku = sku;
        this.description = description;
        this.price = price;
        this.currency = currency;
    }

    public String a() {
        return description;
    }

    public String c() {
        return price;
    }

    public String d() {
        return currency;
    }
}
