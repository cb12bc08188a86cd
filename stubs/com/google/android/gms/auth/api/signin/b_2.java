package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/** Stand-in for the Google sign-in client (a sign-in service, not rebuilt): j() is the sign-in screen. */
public class b_2 {
    public Intent j() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
