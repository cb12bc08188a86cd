package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import gameserver.GameServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as the launcher does, against the game-server stand-in, and reads its log. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * A fixed id, so answers that carry the device id can be compared exactly.
     */
    static final String ANDROID_ID = "0123456789abcdef";
    static String server;
    AppActivity act;

    @Before
    public void startApp() throws Exception {
        // One server serves every test in the JVM. The property is set again before each test
        // because some tests change or clear it.
        if (server == null) {
            server = new GameServer().url();
        }
        System.setProperty("game.server.url", server);
        // Set before the activity is built, so start-up code already sees this id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, ANDROID_ID);
        act = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Runs the main looper until a message logged under tag starts with prefix (at most 5 s), and answers it. */
    static String await(String tag, String prefix) throws InterruptedException {
        // Polls every 20 ms. idle() runs main-looper tasks posted by background work, such as
        // runOnUiThread callbacks.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String message : logs(tag)) {
                if (message.startsWith(prefix)) {
                    return message;
                }
            }
        }
        // The failure lists what was logged under the tag, to show what came instead.
        throw new AssertionError("no " + tag + " line starting " + prefix + " in " + logs(tag));
    }

    /** The script line the app sends to the engine that starts with prefix. */
    static String awaitScript(String prefix) throws InterruptedException {
        return await("evalString", prefix);
    }

    /** The reply in the uploadResult line that the app sends to the engine, its quoted argument read as a script reads it. */
    static JSONObject awaitUploadResult() throws Exception {
        String line = awaitScript("cc.APK.uploadResult(");
        // For cc.APK.uploadResult('{"uid":"7"}'), dropping the prefix and the final ")" leaves
        // '{"uid":"7"}'. Wrapping it in [] lets JSONArray read the single-quoted string with its
        // escapes, e.g. \' in O'Brien.
        return new JSONObject(new JSONArray("[" + line.substring("cc.APK.uploadResult(".length(), line.length() - 1) + "]").getString(0));
    }

    /** The uid in the uploadResult line that the app sends to the engine. */
    static String awaitUploadedUid() throws Exception {
        return awaitUploadResult().getString("uid");
    }
}
