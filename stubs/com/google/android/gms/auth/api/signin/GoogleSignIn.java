package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google sign-in (a sign-in service, not rebuilt): getSignedInAccountFromIntent turns
 * the sign-in screen's result (extras id, idToken, email, name) into a task of the chosen account,
 * failed when the result holds no account.
 */
public class GoogleSignIn {
    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra("id");
        if (id == null) {
            return new Task<>(null, new ApiException("12501: no account chosen"));
        }
        return new Task<>(new GoogleSignInAccount(id, data.getStringExtra("idToken"),
                data.getStringExtra("email"), data.getStringExtra("name")), null);
    }
}
