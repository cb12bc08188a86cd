package com.facebook;

/** Stand-in for Facebook's ProfileTracker (a sign-in service, not rebuilt). */
public abstract class ProfileTracker {
}
