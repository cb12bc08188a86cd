package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.c0;
import com.facebook.e0;

import java.util.Collection;

/**
 * Stand-in for Facebook's LoginManager (a sign-in service, not rebuilt): a(activity, permissions)
 * starts the login screen for a result, which the CallbackManager registered with a(c0, e0) reads.
 */
public class d0 {
    public static final int REQUEST_CODE = 64206;
    private static d0 instance;

    public static synchronized d0 c() {
        if (instance == null) {
            instance = new d0();
        }
        return instance;
    }

    public void a(c0 callbackManager, e0<f0> callback) {
        callbackManager.loginCallback = callback;
    }

    public void a(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent("com.facebook.LOGIN"), REQUEST_CODE);
    }
}
