package com.facebook;

/** Stand-in for Facebook's Graph API response (a sign-in service, not rebuilt). */
public class GraphResponse {
}
