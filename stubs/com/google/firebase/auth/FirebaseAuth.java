package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for Firebase Auth (a sign-in service, not rebuilt): signInWithCredential(credential)
 * signs in the user of that Google id token, whose uid is derived from the token.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser user;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        GoogleSignInAccount account = GoogleSignInAccount.BY_ID_TOKEN.get(credential.idToken);
        String uid = UUID.nameUUIDFromBytes(credential.idToken.getBytes(StandardCharsets.UTF_8)).toString();
        user = account == null ? new FirebaseUser(uid, null, null)
                : new FirebaseUser(uid, account.name, account.email);
        // Always succeeds here; Firebase fails on an invalid token.
        return new Task<>(null, null);
    }

    public FirebaseUser getCurrentUser() {
        return user;
    }

    public void signOut() {
        user = null;
    }
}
