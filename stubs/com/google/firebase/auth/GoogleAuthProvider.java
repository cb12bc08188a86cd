package com.google.firebase.auth;

/** Stand-in for Firebase Auth's Google provider (a sign-in service, not rebuilt). */
public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
