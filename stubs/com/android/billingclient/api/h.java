package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Stand-in for Play billing's Purchase (an app store, not rebuilt): b() the package, f() its
 * products, d() its token, c() its state (1 = purchased), g() whether it is acknowledged.
 */
public class h {
    private final String packageName;
    private final String product;
    private final String token;
    boolean acknowledged = false;

    h(String packageName, String product, String token) {
        this.packageName = packageName;
        this.product = product;
        this.token = token;
    }

    public String b() {
        return packageName;
    }

    public ArrayList<String> f() {
        return new ArrayList<>(Collections.singletonList(product));
    }

    public String d() {
        return token;
    }

    /**
     * Always purchased here; Play billing also reports pending purchases.
     */
    public int c() {
        return 1;
    }

    public boolean g() {
        return acknowledged;
    }
}
