package com.facebook;

/**
 * Stand-in for Facebook's AccessToken (a sign-in service, not rebuilt): the current token, its text
 * and whether it expired; it also holds what Facebook knows of its user.
 */
public class AccessToken {
    private static final long LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;
    static AccessToken current;

    private final String token;
    private final long expires = System.currentTimeMillis() + LIFETIME_MS;
    final String userId;
    final String name;
    final String email;

    AccessToken(String token, String userId, String name, String email) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() > expires;
    }

    public String getToken() {
        return token;
    }
}
