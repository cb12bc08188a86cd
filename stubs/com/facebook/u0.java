package com.facebook;

/** Stand-in for Facebook's Profile (a sign-in service, not rebuilt): c() is the current one. */
public class u0 {
    static u0 current;

    public static u0 c() {
        return current;
    }
}
