/*
 * Connects the Cocos JavaScript game layer to Android services such as ads, subscriptions, logins,
 * language and A/B parameters. The script side calls the static entry points here. Answers go back
 * as a `cc.APK.*(...)` call built as a string and evaluated through Cocos2dxJavascriptJavaBridge
 * inside a Runnable posted with Cocos2dxHelper.runOnGLThread. One lazily created instance holds
 * the Activity passed to init, and many static methods reach it directly through mApkManager.mAct,
 * so init must have run before they are used. initPackageInfo reads package, device and SIM data
 * and pushes them to the script as one JSON string.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.superbossgame.R;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

import org.cocos2dx.javascript.Ads.AdManager;
import org.cocos2dx.javascript.Ads.AdResultListen;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class ApkManager {
    /**
     * Created on the first getInstance call and never reset. Static methods that read mApkManager
     * directly, without calling getInstance, throw NullPointerException if no instance exists yet.
     */
    private static ApkManager mApkManager = null;
    private Activity mAct = null;

    /**
     * Defaults used until initPackageInfo overwrites them from PackageManager. setVip reports
     * versionName, so before that step it sends this default.
     */
    private String versionName = "1.2.2";
    private int versionCode = 20;
    private String packageName = "com.superbossgame";

    /**
     * After initPackageInfo this holds whatever getPLMN returned, which is "" when the lookup
     * throws, not this default.
     */
    public String plmn = "41401";
    public String aid = "";

    private final String TAG = "ApkManager";

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static ApkManager getInstance()
    {
        if(mApkManager == null)
        {
            mApkManager = new ApkManager();
        }

        return mApkManager;
    }

    /**
     * Static hook that runs initPackageInfo on the shared instance. init must already have stored
     * the Activity, because initPackageInfo calls mAct.getPackageManager() straight away.
     */
    public static void onJSInitFinish(){
        ApkManager.getInstance().initPackageInfo();
    }


    /**
     * Stores the Activity used for toasts, package lookups and Android ID reads, then starts the
     * asynchronous FCM token request.
     */
    public void init(Activity act)
    {
        mAct = act;

        getFCMToken();
    }

    /**
     * Logs the stored versionName rather than the argument, then passes the argument to
     * cc.APK.setVersion wrapped in single quotes, so the script receives it as a string literal.
     */
    public void setVersion(final String version)
    {
        Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            @Override
            public void run() {
                Log.e("ApkManager", versionName);
                Cocos2dxJavascriptJavaBridge.evalString("cc.APK.setVersion('" + version + "')");
            }
        });
    }

    /**
     * Queues setVersion with the current versionName ahead of setVip, so each vip update sent to
     * the script carries the version with it.
     */
    public void setVip(final int vip)
    {
        setVersion(getVersionName());
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.APK.setVip(" + vip + ")");
            }
        });
    }

    public String getVersionName(){
        return versionName;
    }


    /**
     * getSimOperator gives the SIM's MCC+MNC digits. Any Throwable, such as a missing telephony
     * service, is caught and "" is returned.
     */
    private String getPLMN(){
        try {
            TelephonyManager tm = (TelephonyManager) mAct.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getSimOperator();
        }catch (Throwable e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The package info is read first. If that lookup throws NameNotFoundException, aid and plmn
     * are not refreshed either, and nothing is sent to the script.
     */
    public void initPackageInfo()
    {
        PackageManager pm = mAct.getPackageManager();
        try{
            PackageInfo pi = pm.getPackageInfo(mAct.getPackageName(),0);
            versionName = pi.versionName;
            versionCode = pi.versionCode;
            packageName = pi.packageName;
            aid = ApkManager.getAndroidId(mAct);
            plmn = getPLMN();
            setPackageInfo();
        }
        catch (PackageManager.NameNotFoundException e)
            {
            e.printStackTrace();
        }
    }

    /**
     * Static overload that takes a Context and returns "" when the settings read throws anything.
     * The no-argument getAndroidId below has a different job: it pushes the value to the script.
     */
    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }catch (Throwable e){
        }
        return "";
    }

    /**
     * Builds the JSON object from the fields that initPackageInfo filled. The text is wrapped in
     * single quotes, so the script receives a string to parse, for example
     * '{"package_name":"...","app_ver":"1.2.2","app_code":20,...}'.
     */
    public void setPackageInfo(){
        final JSONObject packageInfo = new JSONObject();
        try {
            packageInfo.put("package_name",packageName);
            packageInfo.put("app_ver",versionName);
            packageInfo.put("app_code",versionCode);
            packageInfo.put("aid",aid);
            packageInfo.put("plmn",plmn);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String js_par = "'"+packageInfo.toString()+"'";
                Log.e("ApkManager",js_par);
                Cocos2dxJavascriptJavaBridge.evalString("cc.APK.setPackageInfo("+js_par+")");
            }
        });
    }

    /**
     * Only notifies the script through cc.APK.showGameExit. The process itself is ended by
     * exitGame.
     */
    public void showGameExit()
    {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.APK.showGameExit()");
            }
        });

    }
    /**
     * finish() closes the Activity, and System.exit(0) then ends the whole process at once, so
     * Runnables still queued for the GL thread do not run.
     */
    public void exitGame()
    {
        mAct.finish();
        System.exit(0);
    }

    public static void showCallMe() {
    }



    /**
     * The banner and interstitial entry points forward to the AdManager singleton and report
     * nothing back to the script.
     */
    public static void closeBanner() {
        AdManager.getInstance().closeBanner();
    }
    public static void showBanner() {
        AdManager.getInstance().showBanner();
    }

    public static void showInterstitial() {
        AdManager.getInstance().showInter();
    }
    /**
     * type is passed to AdManager unchanged. The outcome returns to the script as
     * cc.APK.adResult(1) or adResult(0) through AdResult.
     */
    public static void showVideo(final int type){
        AdManager.getInstance().showReward(type, new AdResultListen() {
            @Override
            public void onAdSucess() {
                AdResult(true);
            }

            @Override
            public void onAdFailed() {
                AdResult(false);
            }
        });
    }
    /**
     * Same pattern as showVideo, but the outcome is reported through interVideoResult.
     */
    public static void showInterVideo(final int type) {
        AdManager.getInstance().showInterVideo(type, new AdResultListen() {
            @Override
            public void onAdSucess() {
                interVideoResult(true);
            }

            @Override
            public void onAdFailed() {
                interVideoResult(false);
            }
        });
    }

    /**
     * type reaches DingYueManager.postDingYue, where it is used as an index into the price-sorted
     * product list. The outcome returns through dyResult.
     */
    public static void showDingYue(int type){
        DingYueManager.getInstance().postDingYue(type, new DyResultListen() {
            @Override
            public void onSucess() {
                dyResult(true);
            }

            @Override
            public void onFailed() {
                dyResult(false);
            }
        });
    }

    /**
     * Maps the boolean to 1 or 0 because evalString takes script text. The two branches differ
     * only in that digit.
     */
    static void AdResult(boolean isSuccess){
        if(isSuccess) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.APK.adResult(1)");
                }
            });
        }
        else{
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.APK.adResult(0)");
                }
            });
        }
    }

    /**
     * Same 1/0 mapping as AdResult, sent to cc.APK.interVideoResult.
     */
    static void interVideoResult(boolean isSuccess){
        if(isSuccess) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.APK.interVideoResult(1)");
                }
            });
        }
        else{
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.APK.interVideoResult(0)");
                }
            });
        }
    }

    /**
     * Shares its name with getAndroidId(Context) but returns nothing. The value reaches the script
     * through setAndroidId.
     */
    public static void getAndroidId(){
        Log.d("getAndroidId","getAndroidId");
        ApkManager.setAndroidId();
    }

    /**
     * The ID is read on the calling thread before posting, through mApkManager.mAct, so the
     * instance must exist and init must have run.
     */
    public static void setAndroidId(){
        final String androidId = getAndroidId(mApkManager.mAct);
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String js_par = "setAndroidId('"+androidId+"')";
                Log.d("setAndroidId",js_par);
                Cocos2dxJavascriptJavaBridge.evalString("cc.APK."+js_par);
            }
        });
    }


    /**
     * The token request is asynchronous, and the token is only logged, both raw and formatted
     * through the msg_token_fmt string resource. It is not stored or sent to the script. A failed
     * task logs a warning and returns.
     */
    public void getFCMToken(){
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if(!task.isSuccessful()){
                    Log.w(TAG,"Fetching FCM registration token failed",task.getException());
                    return;
                }
                String token = task.getResult();
                Log.d(TAG,"token:"+token);
                Log.d(TAG,mAct.getString(R.string.msg_token_fmt,token));
            }
        });
    }

    public static void followEvent(final String e_name){
        FollowManager.getInstance().follow(e_name);
    }

    /**
     * A null argument returns silently, so the script receives nothing. Otherwise the JSON text is
     * passed to cc.APK.setABTestPar wrapped in single quotes.
     */
    public static void setABTestPar(final JSONObject ab_con){
        if(ab_con == null){
            return;
        }
        Log.e(mApkManager.TAG,ab_con.toString());
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String js_par = "'"+ab_con.toString()+"'";
                String js_cmd = "cc.APK.setABTestPar("+js_par+")";
                Log.d("jsw",js_par);
                Cocos2dxJavascriptJavaBridge.evalString(js_cmd);
            }
        });
    }

    public void addAdLoadedNum(final int num){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String js_par = "addAdLoadedNum("+num+")";
                Log.d("addAdLoadedNum",js_par);
                Cocos2dxJavascriptJavaBridge.evalString("cc.APK."+js_par);
            }
        });
    }

    /**
     * Takes the parameters from ABTestManager and pushes them through setABTestPar. A null result
     * means nothing reaches the script.
     */
    public static void getABTestPar(){
        setABTestPar(ABTestManager.getInstance().getABTestPar());
    }

    /**
     * Nothing is returned to the caller here. Any reply has to come from
     * LanguageManager.getLanguage.
     */
    public static void getAndroidLanguage(){
        Log.e("LanguageManager","getAndroidLanguage=");
        LanguageManager.getInstance().getLanguage();
    }

    /**
     * lan is inserted into the script call as a bare number.
     */
    void setGameLanguage(int lan) {
        Log.e("LanguageManager","setGameLanguage="+lan);
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.APK.setLanguage(" + lan + ")");
            }
        });
    }
    public static void showTiaoKuan() {
        Log.d(mApkManager.TAG,"showTiaoKuan");
    }

    /**
     * Writes into MyLoginManager's uInfo.uid. DingYueManager.handlePurchase later reads that value
     * to tag the purchase it uploads.
     */
    public static void setUid(String uid) {
        MyLoginManager.getInstance().uInfo.uid = uid;
    }

    /**
     * Starts the billing connection. Once setup succeeds, DingYueManager sends the product list
     * back through sendToCocosDYInfo and the subscription state back through setVip.
     */
    public static void cheakDYInfo(){
        Log.d(mApkManager.TAG,"cheakDYInfo");
        DingYueManager.getInstance().startConnection();
    }

    /**
     * json_string is inserted without quotes, so the script receives a JSON array literal, not a
     * string as setPackageInfo sends.
     */
    public void sendToCocosDYInfo(final String json_string){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.APK.dyInfo("+json_string+")");
            }
        });

    }

    /**
     * Posts {"uid": uid}. On success the "vip" integer is stored in DingYueManager.vip and pushed
     * through setVip. A response without "vip" throws JSONException, which is caught, so nothing
     * is sent. A failed request also sends nothing.
     */
    public static void getVipInfo(String uid) {
        JSONObject parent = new JSONObject();
        try {
            parent.put("uid",uid);
            HttpUtils.postByUrl(UrlConstants.getInfoUrl(), parent, new HttpResultListen() {
                @Override
                public void onSucess(JSONObject json) {
                    try {
                        DingYueManager.getInstance().vip = json.getInt("vip");
                        mApkManager.setVip(DingYueManager.getInstance().vip);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed() {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * A null result is replaced by {"uid":""}, so the script always receives an object that has a
     * uid key.
     */
    static void uploadResult(JSONObject info){
        if(info == null){
            info = new JSONObject();
            try {
                info.put("uid","");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A separate final reference is needed because info may be reassigned above, so the
        // anonymous Runnable cannot capture it.
        final JSONObject result = info;
        Log.e(mApkManager.TAG,info.toString());
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Backslashes are escaped before quotes so that the backslashes added for quotes
                // are not doubled. For example, it's becomes it\'s and a\b becomes a\\b inside the
                // quoted literal.
                String js_par = "'"+result.toString().replace("\\", "\\\\").replace("'", "\\'")+"'";
                Cocos2dxJavascriptJavaBridge.evalString("cc.APK.uploadResult("+js_par+")");
            }
        });
    }

    /**
     * Level and online time are stored in GameInfo before login starts. Both outcomes end in
     * uploadResult, and failure uses the {"uid":""} fallback.
     */
    public static void loginForFB(final int max_level, final int totaltime) throws IOException {
        Log.d(mApkManager.TAG,"loginForFB:"+max_level+",totalTime:"+totaltime);
        GameInfo.max_level = max_level;
        GameInfo.total_online_time = totaltime;
        MyLoginManager.getInstance().loginByFB(new MyLoginCallback() {
            @Override
            public void onSucess(JSONObject json) {
                uploadResult(json);
            }

            @Override
            public void onFailed() {
                uploadResult(null);
            }
        });
    }

    /**
     * The attribution network is read from Adjust, and "Organic" is used when no attribution is
     * available yet. The same value goes under both "network" and "user". The remaining fields
     * come from GameInfo, Build, the default Locale and the Android ID.
     */
    private static JSONObject getUploadUserPar(){
        JSONObject uploadInfo = new JSONObject();
        String version = mApkManager.getVersionName();
        try {
            AdjustAttribution attribution = Adjust.getAttribution();
            String user = "Organic";
            if(attribution != null){
                user = attribution.network;
                Log.e("Adjust","network:"+user);
            }
            uploadInfo.put("uid",GameInfo.uid);
            uploadInfo.put("network",user);
            uploadInfo.put("user",user);
            uploadInfo.put("appVer",version);
            uploadInfo.put("phoneModel", Build.MODEL);
            uploadInfo.put("pkg",mApkManager.mAct.getPackageName());
            uploadInfo.put("sysVer",Build.VERSION.RELEASE);
            uploadInfo.put("lang", Locale.getDefault().getLanguage());
            uploadInfo.put("maxLevel", GameInfo.max_level);
            uploadInfo.put("totalOnlineDur", GameInfo.total_online_time);
            uploadInfo.put("deviceId",getAndroidId(mApkManager.mAct));
            uploadInfo.put("name", GameInfo.name);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return uploadInfo;
    }

    /**
     * The GameInfo fields must be set before getUploadUserPar runs, because the payload is built
     * from them. The server reply, or the {"uid":""} fallback on failure, goes to the script
     * through uploadResult.
     */
    public static void uploadAndGetUid(final int max_level, final int totaltime, final String name) {
        Log.d(mApkManager.TAG,"cheakLogin:"+max_level+",totalTime:"+totaltime);
        GameInfo.max_level = max_level;
        GameInfo.total_online_time = totaltime;
        GameInfo.name = name;

        HttpUtils.postByUrl(UrlConstants.getUploadUrl(), getUploadUserPar(), new HttpResultListen() {
            @Override
            public void onSucess(JSONObject json) {
                uploadResult(json);
            }

            @Override
            public void onFailed() {
                uploadResult(null);
            }
        });
    }


    /**
     * Also sets GameInfo.uid, so the same upload payload carries the caller's uid. The response is
     * ignored on both success and failure.
     */
    public static void uploadOnlineTime(final int max_level, final int totaltime, String uid) {
        Log.d(mApkManager.TAG,"cheakLogin:"+max_level+",totalTime:"+totaltime);
        GameInfo.max_level = max_level;
        GameInfo.total_online_time = totaltime;
        GameInfo.uid = uid;

        HttpUtils.postByUrl(UrlConstants.getUploadUrl(), getUploadUserPar(), new HttpResultListen() {
            @Override
            public void onSucess(JSONObject json) {
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Same flow as loginForFB, except that it uses MyLoginManager.loginByGoogle.
     */
    public static void loginForGoogle(final int max_level, final int totaltime){
        GameInfo.max_level = max_level;
        GameInfo.total_online_time = totaltime;
        Log.d(mApkManager.TAG,"loginForGoogle:"+max_level+",totalTime:"+totaltime);
        MyLoginManager.getInstance().loginByGoogle(new MyLoginCallback() {
            @Override
            public void onSucess(JSONObject json) {
                uploadResult(json);
            }

            @Override
            public void onFailed() {
                uploadResult(null);
            }
        });
    }

    /**
     * Posted to the UI thread because the Toast must be created and shown there.
     */
    public void showMessage(final String msg)
    {
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mAct, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Maps the boolean to cc.APK.dyResult(1) or dyResult(0). It is called through the listener
     * that showDingYue passes to DingYueManager.
     */
    static void dyResult(boolean isSuccess){
        if(isSuccess) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.APK.dyResult(1)");
                }
            });
        }
        else{
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.APK.dyResult(0)");
                }
            });
        }
    }

}
