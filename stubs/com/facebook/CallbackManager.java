package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

/**
 * Stand-in for Facebook's CallbackManager (a sign-in service, not rebuilt): turns the login
 * screen's result (extras id, name, email, token) into the current AccessToken and Profile and
 * calls the login callback; a cancelled screen calls its onCancel().
 */
public class CallbackManager {
    public FacebookCallback<LoginResult> loginCallback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE || loginCallback == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            loginCallback.onCancel();
            return true;
        }
        AccessToken.current = new AccessToken(data.getStringExtra("token"),
                data.getStringExtra("id"), data.getStringExtra("name"), data.getStringExtra("email"));
        Profile.current = new Profile();
        loginCallback.onSuccess(new LoginResult(AccessToken.current));
        return true;
    }
}
