package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import gameserver.GameServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the app in its host, Robolectric, and plays the engine's script bridge, no more.
 * It builds AppActivity with a device Android id, starts the game-server stand-in on 127.0.0.1 and
 * points the server setting at it, prints the app's log and each toast, then reads lines:
 * "Class.method arg…" calls that method of org.cocos2dx.javascript.Class as the game's scripts do,
 * "back" presses back, "result key=value…" / "cancel" complete the screen last started for a result.
 * Not a test: surefire does not run it; start it with mvn -q test-compile exec:java.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * Differs from AppTestBase.ANDROID_ID.
     */
    static final String ANDROID_ID = "5c1f0e7a9b3d2468";

    private Activity act;
    private ShadowActivity.IntentForResult lastStarted;
    private int toastsShown = 0;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // The app's log goes to the console as it is written.
        ShadowLog.stream = System.out;
        System.setProperty("game.server.url", new GameServer().url());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, ANDROID_ID);
        act = Robolectric.buildActivity(AppActivity.class).setup().get();
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Reads until end of input. main then exits 0 only if run threw nothing.
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            try {
                // A blank line splits to [""], which the isEmpty check below skips.
                if (words[0].equals("back")) {
                    act.onBackPressed();
                } else if (words[0].equals("result") || words[0].equals("cancel")) {
                    Intent data = new Intent();
                    for (int n = 1; n < words.length; n++) {
                        // The limit 2 keeps "=" inside values: "a=b=c" gives key a and value
                        // "b=c". A key with no "=" gets "".
                        String[] pair = words[n].split("=", 2);
                        data.putExtra(pair[0], pair.length > 1 ? pair[1] : "");
                    }
                    shadowOf(act).receiveResult(lastStarted.intent,
                            words[0].equals("result") ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                            words[0].equals("result") ? data : null);
                } else if (!words[0].isEmpty()) {
                    call(words);
                }
            } catch (InvocationTargetException e) {
                // Prints the app's own exception, not the reflection wrapper.
                e.getCause().printStackTrace(System.out);
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
            // Settles after every line, including one that threw.
            settle();
        }
    }

    /** Calls org.cocos2dx.javascript.Class.method with the words after it, as the engine's bridge does. */
    private static void call(String[] words) throws Exception {
        // The last dot splits class from method: "Ads.AdManager.showBanner" names
        // org.cocos2dx.javascript.Ads.AdManager and showBanner.
        int dot = words[0].lastIndexOf('.');
        Class<?> type = Class.forName("org.cocos2dx.javascript." + words[0].substring(0, dot));
        for (Method method : type.getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            // The first public method with this name and argument count wins. Overloads differing
            // only in parameter types are not told apart.
            if (!method.getName().equals(words[0].substring(dot + 1)) || params.length != words.length - 1) {
                continue;
            }
            Object[] args = new Object[params.length];
            for (int n = 0; n < params.length; n++) {
                // Only int parameters are parsed; every other parameter gets the raw word.
                // Arguments cannot contain spaces.
                args[n] = params[n] == int.class ? (Object) Integer.parseInt(words[n + 1]) : words[n + 1];
            }
            // Instance methods run on the object that the class's getInstance returns.
            Object target = Modifier.isStatic(method.getModifiers()) ? null : type.getMethod("getInstance").invoke(null);
            method.invoke(target, args);
            return;
        }
        throw new NoSuchMethodException(words[0] + " with " + (words.length - 1) + " arguments");
    }

    /** Runs the main looper until the app is quiet (no request under way, no new log line), at most 10 s. */
    private void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        long quietSince = System.currentTimeMillis();
        // -1 makes the first pass count as a change.
        int logs = -1;
        // Ends after 300 ms with no new log line and nothing busy, or after 10 s at most.
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 300) {
            shadowOf(Looper.getMainLooper()).idle();
            int now = ShadowLog.getLogs().size();
            if (now != logs || busy()) {
                logs = now;
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
        // Takes one started screen per settle. Without a new one, lastStarted keeps the previous
        // screen.
        ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
        if (started != null) {
            lastStarted = started;
        }
        // If several toasts came during one settle, only the latest is printed.
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Whether a request of the app's is under way: its HTTP threads, or OkHttp running a call. */
    private static boolean busy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Any thread with a default "Thread-" name counts as busy.
            if (thread.getName().startsWith("Thread-") || thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }
}
