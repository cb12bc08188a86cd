package com.facebook;

/** Stand-in for Facebook's Profile (a sign-in service, not rebuilt): the current one, if any. */
public class Profile {
    static Profile current;

    public static Profile getCurrentProfile() {
        return current;
    }
}
