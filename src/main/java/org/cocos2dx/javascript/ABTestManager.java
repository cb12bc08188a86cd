/*
 * Assigns each install to an A/B group, 0 or 1, picked at random on the first init and kept in the
 * private "ab_test" preferences. It then holds the group as the JSON {"group":n} that getABTestPar
 * returns; before init that getter returns null.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ABTestManager {
    private static ABTestManager mABTestManager = null;
    private final String TAG = "ABTestManager";
    private JSONObject abTestPar = null;

    public static ABTestManager getInstance() {
        if (mABTestManager == null) {
            mABTestManager = new ABTestManager();
        }
        return mABTestManager;
    }

    /** Puts this install into test group 0 or 1, chosen at random on the first start and kept. */
    public void init(Activity act) {
        SharedPreferences sp = act.getSharedPreferences("ab_test", Context.MODE_PRIVATE);
        if (!sp.contains("group")) {
            // Written only while the key is absent, so later starts reuse the stored group; apply
            // updates the in-memory preferences at once, so the getInt below already sees the new
            // value.
            sp.edit().putInt("group", new Random().nextInt(2)).apply();
        }
        try {
            abTestPar = new JSONObject().put("group", sp.getInt("group", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "abTestPar:" + abTestPar);
    }

    public JSONObject getABTestPar() {
        return abTestPar;
    }
}
