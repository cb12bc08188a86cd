package com.facebook;

/**
 * Stand-in for Facebook's AccessToken (a sign-in service, not rebuilt): n() is the current token,
 * j() its text, l() whether it expired; it also holds what Facebook knows of its user.
 */
public class u {
    private static final long LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;
    static u current;

    private final String token;
    private final long expires = System.currentTimeMillis() + LIFETIME_MS;
    final String userId;
    final String name;
    final String email;

    u(String token, String userId, String name, String email) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public static u n() {
        return current;
    }

    public boolean l() {
        return System.currentTimeMillis() > expires;
    }

    public String j() {
        return token;
    }
}
