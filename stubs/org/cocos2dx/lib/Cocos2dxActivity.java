package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt): a plain Activity,
 * the base of AppActivity.
 */
public abstract class Cocos2dxActivity extends Activity {
}
