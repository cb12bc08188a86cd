package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google sign-in (a sign-in service, not rebuilt): a(context, options) makes the
 * client, and a(intent) turns the sign-in screen's result (extras id, idToken, email, name) into a
 * task of the chosen account, failed when the result holds no account.
 */
public class a_2 {
    public static b_2 a(Context context, GoogleSignInOptions options) {
        return new b_2();
    }

    public static Task<GoogleSignInAccount> a(Intent data) {
        String id = data == null ? null : data.getStringExtra("id");
        if (id == null) {
            return new Task<>(null, new com.google.android.gms.common.api.b_2("12501: no account chosen"));
        }
        return new Task<>(new GoogleSignInAccount(id, data.getStringExtra("idToken"),
                data.getStringExtra("email"), data.getStringExtra("name")), null);
    }
}
