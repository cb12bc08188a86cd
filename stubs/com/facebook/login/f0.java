package com.facebook.login;

import com.facebook.u;

/** Stand-in for Facebook's LoginResult (a sign-in service, not rebuilt): a() is the new AccessToken. */
public class f0 {
    private final u token;

    public f0(u token) {
        this.token = token;
    }

    public u a() {
        return token;
    }
}
