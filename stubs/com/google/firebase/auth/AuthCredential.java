package com.google.firebase.auth;

/** Stand-in for a Firebase Auth credential (a sign-in service, not rebuilt): a Google id token. */
public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
