package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Facebook's GraphRequest (a sign-in service, not rebuilt): newMeRequest is the /me
 * request, and executeAsync() answers it off the calling thread with the profile of that token's
 * user.
 */
public class GraphRequest {
    private final AccessToken token;
    private final GraphJSONObjectCallback callback;

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    /**
     * Fields are ignored here; Graph answers only those asked for.
     */
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(me(), null);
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
