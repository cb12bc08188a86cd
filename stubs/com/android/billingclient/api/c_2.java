package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Google Play's BillingClient (an app store, not rebuilt). Its store holds three
 * subscriptions; it connects with response 0 (OK), answers product queries, acknowledges purchases
 * and answers the purchases the player holds. It answers unpaid: a billing flow ends with response
 * 1 (cancelled) and no purchase, unless a test's own call sets completePurchases; then the flow
 * delivers a purchased, unacknowledged purchase of that product, which the player holds from then on.
 */
public class c_2 {
    public static boolean completePurchases = false;

    private static final l[] STORE = {
            new l("year_01", "VIP for a year", "$49.99", "USD"),
            new l("week_01", "VIP for a week", "$2.99", "USD"),
            new l("month_01", "VIP for a month", "$7.99", "USD")
    };

    private final Context context;
    private final k listener;
    private final List<h> held = new ArrayList<>();

    private c_2(Context context, k listener) {
        this.context = context;
        this.listener = listener;
    }

    public static class a_2 {
        private final Context context;
        private k listener;

        private a_2(Context context) {
            this.context = context;
        }

        public a_2 a(k listener) {
            this.listener = listener;
            return this;
        }

        public a_2 b() {
            return this;
        }

        /**
         * Builds without checking that b() was called, unlike Play billing, whose build() throws
         * then.
         */
        public c_2 a() {
            return new c_2(context, listener);
        }
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    /**
     * Answers at once on the calling thread; Play billing answers asynchronously.
     */
    public void a(e_2 listener) {
        listener.a(new g(0));
    }

    public void a(m params, n listener) {
        List<l> found = new ArrayList<>();
        for (l product : STORE) {
            if (params.skus.contains(product.sku)) {
                found.add(product);
            }
        }
        listener.a(new g(0), found);
    }

    public g a(Activity activity, f params) {
        if (!completePurchases) {
            listener.a(new g(1), null);
            return new g(0);
        }
        h purchase = new h(context.getPackageName(), params.product.sku, UUID.randomUUID().toString());
        held.add(purchase);
        listener.a(new g(0), Collections.singletonList(purchase));
        return new g(0);
    }

    public void a(com.android.billingclient.api.a_2 params, b_2 listener) {
        for (h purchase : held) {
            if (purchase.d().equals(params.token)) {
                purchase.acknowledged = true;
            }
        }
        listener.a(new g(0));
    }

    public void a(String type, j listener) {
        listener.a(new g(0), new ArrayList<>(held));
    }
}
