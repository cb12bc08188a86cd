package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play billing's SkuDetailsParams (an app store, not rebuilt): the products asked for. */
public class m {
    final List<String> skus;

    private m(List<String> skus) {
        this.skus = skus;
    }

    public static a_2 c() {
        return new a_2();
    }

    public static class a_2 {
        private List<String> skus;

        public a_2 a(List<String> skuList) {
            skus = skuList;
            return this;
        }

        public a_2 a(String type) {
            return this;
        }

        public m a() {
            return new m(skus);
        }
    }
}
