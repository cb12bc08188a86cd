package com.google.firebase.auth;

/** Stand-in for a Firebase Auth credential (a sign-in service, not rebuilt): a Google id token. */
public class d_2 {
    final String idToken;

    d_2(String idToken) {
        this.idToken = idToken;
    }
}
