package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Facebook's GraphRequest (a sign-in service, not rebuilt): a(token, callback) is the
 * /me request, and b() answers it off the calling thread with the profile of that token's user.
 */
public class n0 {
    private final u token;
    private final d_2 callback;

    public interface d_2 {
        void a(JSONObject object, q0 response);
    }

    private n0(u token, d_2 callback) {
        this.token = token;
        this.callback = callback;
    }

    public static n0 a(u token, d_2 callback) {
        return new n0(token, callback);
    }

    public void a(Bundle parameters) {
    }

    public void b() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.a(me(), null);
            }
        }).start();
    }

    private JSONObject me() {
        try {
            JSONObject picture = new JSONObject().put("url", "https://graph.facebook.com/" + token.userId + "/picture");
            return new JSONObject().put("id", token.userId).put("name", token.name)
                    .put("email", token.email).put("picture", new JSONObject().put("data", picture));
        } catch (JSONException e) {
            return null;
        }
    }
}
