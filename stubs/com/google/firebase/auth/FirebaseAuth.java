package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for Firebase Auth (a sign-in service, not rebuilt): a(credential) signs in the user of
 * that Google id token, whose uid is derived from the token; b() is the signed-in user, d() signs out.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;
    private s user;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<e_2> a(d_2 credential) {
        GoogleSignInAccount account = GoogleSignInAccount.BY_ID_TOKEN.get(credential.idToken);
        String uid = UUID.nameUUIDFromBytes(credential.idToken.getBytes(StandardCharsets.UTF_8)).toString();
        user = account == null ? new s(uid, null, null) : new s(uid, account.name, account.email);
        return new Task<>(null, null);
    }

    public s b() {
        return user;
    }

    public void d() {
        user = null;
    }
}
