package com.facebook.login;

import com.facebook.AccessToken;

/** Stand-in for Facebook's LoginResult (a sign-in service, not rebuilt): the new AccessToken. */
public class LoginResult {
    private final AccessToken token;

    public LoginResult(AccessToken token) {
        this.token = token;
    }

    public AccessToken getAccessToken() {
        return token;
    }
}
