/*
 * Checks the Google and Facebook logins that the scripts start. Each test completes the login
 * screen the app opened for a result, then reads the uid the app uploads and the register
 * parameters logged under HttpUtils. It expects one uid per account across repeated logins, no
 * request when the screen is cancelled, and the uid from setUid in the parameters.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class LoginTest extends AppTestBase {
    /** Completes the screen the app started for a result, with these extras (key, value, …). */
    private void completeScreen(int resultCode, String... extras) {
        // extras are key, value pairs, so an odd count throws ArrayIndexOutOfBoundsException; if
        // no screen was started, reading intent from the null result throws.
        Intent data = new Intent();
        for (int n = 0; n < extras.length; n += 2) {
            data.putExtra(extras[n], extras[n + 1]);
        }
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, resultCode, data);
    }

    /** The uid of the next uploadResult line, and the register parameters that led to it. */
    private static String[] registered() throws Exception {
        String uid = awaitUploadedUid();
        String sent = await("HttpUtils", "postToUser:").substring("postToUser:".length());
        // Cleared so that the next registered() call reads the lines of the next login and not
        // these.
        ShadowLog.clear();
        return new String[] {uid, sent};
    }

    private void loginForGoogle(String id, String idToken) {
        ApkManager.loginForGoogle(5, 60);
        completeScreen(Activity.RESULT_OK, "id", id, "idToken", idToken, "email", id + "@example.com", "name", id);
    }

    @Test
    public void loginForGoogleRegistersTheGoogleAccount() throws Exception {
        loginForGoogle("g1", "tok1");
        String[] first = registered();
        assertFalse(first[0].isEmpty());
        JSONObject sent = new JSONObject(first[1]);
        // A Google login sends type 3 with the Firebase user's uid as googleId and an fbId of 0.
        assertEquals(3, sent.getInt("type"));
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), sent.getString("googleId"));
        assertEquals(0, sent.getInt("fbId"));

        loginForGoogle("g1", "tok1");
        // A second login with the same account must get the first uid back.
        assertEquals(first[0], registered()[0]);

        ApkManager.loginForGoogle(5, 60);
        completeScreen(Activity.RESULT_CANCELED);
        await("MyLoginManager", "Google sign in failed");
        assertTrue(logs("HttpUtils").isEmpty());
    }

    @Test
    public void loginForFBRegistersTheFacebookAccount() throws Exception {
        ApkManager.loginForFB(5, 60);
        completeScreen(Activity.RESULT_OK, "id", "f1", "name", "Bob", "email", "bob@example.com", "token", "t1");
        String[] first = registered();
        assertFalse(first[0].isEmpty());
        assertEquals("{\"uid\":\"\",\"googleId\":\"\",\"fbId\":\"f1\",\"type\":2}", first[1]);

        ApkManager.loginForFB(5, 60);
        // The second Facebook login opens no screen, yet it still registers and gets the same uid.
        assertNull(shadowOf(act).getNextStartedActivityForResult());
        assertEquals(first[0], registered()[0]);
    }

    @Test
    public void registerSendsTheUidThatSetUidGives() throws Exception {
        ApkManager.setUid("777");
        loginForGoogle("g7", "tok7");
        assertEquals("777", new JSONObject(registered()[1]).getString("uid"));
    }
}
