package com.google.android.gms.auth.api.signin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a Google account chosen on the sign-in screen (a sign-in service, not rebuilt).
 * Accounts are known by their id token, as a token would tell them.
 */
public class GoogleSignInAccount {
    public static final Map<String, GoogleSignInAccount> BY_ID_TOKEN = new ConcurrentHashMap<>();

    private final String id;
    private final String idToken;
    public final String email;
    public final String name;

    GoogleSignInAccount(String id, String idToken, String email, String name) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.name = name;
        if (idToken != null) {
            BY_ID_TOKEN.put(idToken, this);
        }
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }
}
