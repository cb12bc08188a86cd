package com.android.billingclient.api;

/** Stand-in for Play billing's BillingFlowParams (an app store, not rebuilt): the product to buy. */
public class f {
    final l product;

    private f(l product) {
        this.product = product;
    }

    public static a_2 h() {
        return new a_2();
    }

    public static class a_2 {
        private l product;

        public a_2 a(l skuDetails) {
            product = skuDetails;
            return this;
        }

        public f a() {
            return new f(product);
        }
    }
}
