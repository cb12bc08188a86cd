/*
 * Logs named analytics events to Firebase through a lazily created singleton. init must run with
 * an Activity before follow, since follow uses the analytics instance that init obtains, and each
 * event is sent with an empty parameter Bundle.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FollowManager {
    private final String TAG = "FollowManager";
    private static FollowManager mFollowManager;
    private Activity mAct;
    public FirebaseAnalytics mFirebaseAnalytics;

    public static FollowManager getInstance() {
        if (mFollowManager == null) {
            mFollowManager = new FollowManager();
        }
        return mFollowManager;
    }

    public void init(Activity activity) {
        mAct = activity;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mAct);
    }

    public void follow(String type) {
        Log.i(mFollowManager.TAG, type);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent(type, bundle);
    }
}
