package com.google.android.gms.common.api;

/** Stand-in for Play services' API exception (a sign-in service, not rebuilt). */
public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }
}
