package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's script bridge (the engine is not rebuilt): a script line
 * is written to the log under the tag "evalString", where a run and a test read it.
 */
public class Cocos2dxJavascriptJavaBridge {
    /**
     * Only logs the script, whereas Cocos2d-x evaluates it.
     */
    public static void evalString(String script) {
        Log.d("evalString", script);
    }
}
