package com.google.android.gms.common.api;

/** Stand-in for Play services' API exception (a sign-in service, not rebuilt). */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
