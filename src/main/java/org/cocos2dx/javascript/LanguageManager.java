/*
 * Maps the device's default locale language to a LanguageType code and hands it to ApkManager. It
 * also shows short toasts on the Activity set by init, which must be called before showMessage.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import java.util.Locale;

public class LanguageManager {
    private static LanguageManager mLanguageManager;
    private Activity mAct;

    public static LanguageManager getInstance() {
        if (mLanguageManager == null) {
            mLanguageManager = new LanguageManager();
        }
        return mLanguageManager;
    }


    public void getLanguage() {
        String lang = Locale.getDefault().getLanguage();
        Log.e("LanguageManager", "getLanguage=" + lang);
        switch (lang) {
            case "zh":
                ApkManager.getInstance().setGameLanguage(LanguageType.zh);
                break;
            // Both "in" and "id" mean Indonesian. Java has long reported Indonesian as the legacy
            // code "in", so both map to LanguageType.id.
            case "in":
            case "id":
                ApkManager.getInstance().setGameLanguage(LanguageType.id);
                break;
            case "ru":
                ApkManager.getInstance().setGameLanguage(LanguageType.ru);
                break;
            case "th":
                ApkManager.getInstance().setGameLanguage(LanguageType.th);
                break;
            // Any other language, including an empty one, falls back to English.
            default:
                ApkManager.getInstance().setGameLanguage(LanguageType.en);
                break;
        }
    }

    public void init(Activity activity) {
        mAct = activity;
    }

    public void showMessage(final String text) {
        // Toasts must be shown on the UI thread, so the call is posted there and can be made from
        // any thread.
        mAct.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(mAct, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
