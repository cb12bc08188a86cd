package com.adjust.sdk;

/** Stand-in for Adjust's attribution (a service, not rebuilt): the network the install came from. */
public class AdjustAttribution {
    public String network;
}
