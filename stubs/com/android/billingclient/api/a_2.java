package com.android.billingclient.api;

/** Stand-in for Play billing's AcknowledgePurchaseParams (an app store, not rebuilt): a purchase token. */
public class a_2 {
    final String token;

    private a_2(String token) {
        this.token = token;
    }

    public static a_3 b() {
        return new a_3();
    }

    public static class a_3 {
        private String token;

        public a_3 a(String purchaseToken) {
            token = purchaseToken;
            return this;
        }

        public a_2 a() {
            return new a_2(token);
        }
    }
}
