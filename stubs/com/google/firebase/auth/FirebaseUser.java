package com.google.firebase.auth;

/**
 * Stand-in for a Firebase Auth user (a sign-in service, not rebuilt): its uid, name, email and
 * phone number, each as known.
 */
public class FirebaseUser {
    private final String uid;
    private final String name;
    private final String email;

    FirebaseUser(String uid, String name, String email) {
        this.uid = uid;
        this.name = name;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return null;
    }
}
