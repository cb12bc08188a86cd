/*
 * Starts the game activity, which sets up each manager singleton after the engine's own onCreate
 * has run. It forwards results of screens it started to the login manager and turns the back key
 * into the game's exit prompt.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.javascript.Ads.AdManager;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApkManager.getInstance().init(this);
        LanguageManager.getInstance().init(this);
        FollowManager.getInstance().init(this);
        DingYueManager.getInstance().init(this);
        MyLoginManager.getInstance().init(this);
        AdManager.getInstance().init(this);
        ABTestManager.getInstance().init(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so back does not close the activity here.
        ApkManager.getInstance().showGameExit();
    }
}
