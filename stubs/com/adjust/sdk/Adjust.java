package com.adjust.sdk;

/**
 * Stand-in for the Adjust attribution SDK (a service, not rebuilt): getAttribution() answers the
 * attribution it holds, none unless a test sets one.
 */
public class Adjust {
    public static AdjustAttribution attribution;

    public static AdjustAttribution getAttribution() {
        return attribution;
    }
}
