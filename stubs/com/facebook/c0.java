package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.d0;
import com.facebook.login.f0;

/**
 * Stand-in for Facebook's CallbackManager (a sign-in service, not rebuilt): turns the login
 * screen's result (extras id, name, email, token) into the current AccessToken and Profile and
 * calls the login callback; a cancelled screen calls its a().
 */
public class c0 {
    public e0<f0> loginCallback;

    public static class a_2 {
        public static c0 a() {
            return new c0();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != d0.REQUEST_CODE || loginCallback == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            loginCallback.a();
            return true;
        }
        u.current = new u(data.getStringExtra("token"), data.getStringExtra("id"),
                data.getStringExtra("name"), data.getStringExtra("email"));
        u0.current = new u0();
        loginCallback.a(new f0(u.current));
        return true;
    }
}
