package com.google.firebase.auth;

/**
 * Stand-in for a Firebase Auth user (a sign-in service, not rebuilt): q() the uid, j() the name,
 * l() the email, n() the phone number, each as known.
 */
public class s {
    private final String uid;
    private final String name;
    private final String email;

    s(String uid, String name, String email) {
        this.uid = uid;
        this.name = name;
        this.email = email;
    }

    public String q() {
        return uid;
    }

    public String j() {
        return name;
    }

    public String l() {
        return email;
    }

    public String n() {
        return null;
    }
}
