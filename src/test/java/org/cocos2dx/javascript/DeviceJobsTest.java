/*
 * Checks the device-facing calls the scripts make, each answered as a script line sent to the
 * engine: package info with the device's Android id, the Android id alone, a language code from
 * the default locale and the A/B group. It also checks the analytics event log, the push token
 * logged at start, the back key and toasts.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class DeviceJobsTest extends AppTestBase {
    @Test
    public void scriptCallAnswersPackageInfo() throws Exception {
        ApkManager.onJSInitFinish();
        assertEquals("cc.APK.setPackageInfo('{\"package_name\":\"com.superbossgame\",\"app_ver\":\"1.2.2\","
                + "\"app_code\":20,\"aid\":\"" + ANDROID_ID + "\",\"plmn\":\"\"}')", awaitScript("cc.APK.setPackageInfo"));
    }

    @Test
    public void getAndroidIdAnswersTheDeviceId() throws Exception {
        ApkManager.getAndroidId();
        assertEquals("cc.APK.setAndroidId('" + ANDROID_ID + "')", awaitScript("cc.APK.setAndroidId"));
    }

    @Test
    public void languageRule() throws Exception {
        Locale before = Locale.getDefault();
        // Each pair is a locale language and its expected code; French is listed to show that an
        // unlisted language falls back to 0, as English does.
        String[][] cases = {{"en", "0"}, {"zh", "1"}, {"id", "2"}, {"ru", "3"}, {"th", "4"}, {"fr", "0"}};
        try {
            for (String[] c : cases) {
                Locale.setDefault(new Locale(c[0]));
                // Cleared for each case so that awaitScript matches this locale's line and not the
                // one from the previous case.
                ShadowLog.clear();
                ApkManager.getAndroidLanguage();
                assertEquals(c[0], "cc.APK.setLanguage(" + c[1] + ")", awaitScript("cc.APK.setLanguage"));
            }
        } finally {
            // Locale.setDefault is global to the JVM, so it is restored for the tests that follow.
            Locale.setDefault(before);
        }
    }

    @Test
    public void followEventLogsAnalyticsEvent() throws Exception {
        ApkManager.followEvent("level_up");
        await("FirebaseAnalytics", "event level_up");
    }

    @Test
    public void abTestGroupIsKeptAcrossStarts() throws Exception {
        ApkManager.getABTestPar();
        String line = awaitScript("cc.APK.setABTestPar");
        assertTrue(line, line.matches("cc\\.APK\\.setABTestPar\\('\\{\"group\":[01]}'\\)"));
        // Each rebuilt activity runs ABTestManager.init again; a fresh random pick would match the
        // first line all 20 times with a chance of 1 in 2^20, so a pass shows that the stored
        // group is reused.
        for (int n = 0; n < 20; n++) {
            Robolectric.buildActivity(AppActivity.class).setup();
            ShadowLog.clear();
            ApkManager.getABTestPar();
            assertEquals(line, awaitScript("cc.APK.setABTestPar"));
        }
    }

    @Test
    public void pushTokenIsLoggedAtStart() throws Exception {
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        await("ApkManager", act.getString(com.superbossgame.R.string.msg_token_fmt, token));
    }

    @Test
    public void backAsksTheScriptsToShowGameExit() throws Exception {
        act.onBackPressed();
        awaitScript("cc.APK.showGameExit()");
    }

    @Test
    public void showMessageShowsToast() {
        // The same check for three managers: each showMessage must raise a toast with exactly the
        // given text.
        ApkManager.getInstance().showMessage("one");
        assertEquals("one", ShadowToast.getTextOfLatestToast());
        LanguageManager.getInstance().showMessage("two");
        assertEquals("two", ShadowToast.getTextOfLatestToast());
        DingYueManager.getInstance().showMessage("three");
        assertEquals("three", ShadowToast.getTextOfLatestToast());
    }
}
