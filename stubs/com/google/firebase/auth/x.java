package com.google.firebase.auth;

/** Stand-in for Firebase Auth's Google provider (a sign-in service, not rebuilt). */
public class x {
    public static d_2 a(String idToken, String accessToken) {
        return new d_2(idToken);
    }
}
