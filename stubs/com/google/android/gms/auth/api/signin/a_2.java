package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import c.b.b.d.i.i;

/**
 * Stand-in for Google sign-in (a sign-in service, not rebuilt): a(context, options) makes the
 * client, and a(intent) turns the sign-in screen's result (extras id, idToken, email, name) into a
 * task of the chosen account, failed when the result holds no account.
 */
public class a_2 {
    public static b_2 a(Context context, GoogleSignInOptions options) {
        return new b_2();
    }

    public static i<GoogleSignInAccount> a(Intent data) {
        String id = data == null ? null : data.getStringExtra("id");
        if (id == null) {
            return new i<>(null, new com.google.android.gms.common.api.b_2("12501: no account chosen"));
        }
        return new i<>(new GoogleSignInAccount(id, data.getStringExtra("idToken"),
                data.getStringExtra("email"), data.getStringExtra("name")), null);
    }
}
