package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google sign-in options (a sign-in service, not rebuilt): w is the default sign-in,
 * and a_2 the builder that asks for an id token (a) and the email (b).
 */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions w = new GoogleSignInOptions();

    public static class a_2 {
        public a_2(GoogleSignInOptions options) {
        }

        public a_2 a(String serverClientId) {
            return this;
        }

        public a_2 b() {
            return this;
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions();
        }
    }
}
