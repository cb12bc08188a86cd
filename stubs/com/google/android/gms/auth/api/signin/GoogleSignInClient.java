package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/** Stand-in for the Google sign-in client (a sign-in service, not rebuilt): the sign-in screen. */
public class GoogleSignInClient {
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
