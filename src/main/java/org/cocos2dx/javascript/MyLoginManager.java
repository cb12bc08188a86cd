/*
 * Signs the player in with Google through Firebase Auth, or with Facebook, then registers the
 * account with the game server and passes the server's data to a MyLoginCallback. init must run
 * first with the host Activity, because it creates the user record, the Google sign-in client and
 * the Facebook callback manager. Both providers return through the Activity, so the host must
 * forward onActivityResult here, and auth_mode then picks the provider. Either path fills uInfo
 * and ends in loginSucess, which posts the register request. Each login call replaces the stored
 * callback, so only the latest caller is notified.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.superbossgame.R;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class MyLoginManager {
    private final String TAG = "MyLoginManager";
    private static MyLoginManager mLoginManager;
    private Activity mAct;
    /**
     * Receives Facebook login activity results that onActivityResult forwards. It is created in
     * initFb.
     */
    private CallbackManager fb_login_callback = null;
    private ProfileTracker fb_ProfileTracker = null;
    private GoogleSignInClient mGoogleSignInClient;
    FirebaseAuth mAuth = null;
    /**
     * Request code that marks the Google sign-in result in onActivityResult.
     */
    private final int RC_SIGN_IN = 666888;
    /**
     * 0 selects Google and 1 selects Facebook. It steers onActivityResult, loginSucess and
     * getRegisterPar, and each login entry point sets it.
     */
    private int auth_mode = 0;

    /**
     * Shared by both providers and reused between logins. The server's uid is written back into it
     * after registration.
     */
    public UserInfo uInfo;

    private MyLoginCallback my_login_callback = null;

    public static MyLoginManager getInstance() {
        if (mLoginManager == null) {
            mLoginManager = new MyLoginManager();
        }
        return mLoginManager;
    }

    private void updateUI(FirebaseUser user) {

    }

    void loginFail() {
        my_login_callback.onFailed();
    }

    void loginSucess(UserInfo uInfo) {
        if (auth_mode == 0) {
            //google
        } else if (auth_mode == 1) {
            // Facebook logins sign out of Firebase Auth before registering.
            FirebaseAuth auth = FirebaseAuth.getInstance();
            auth.signOut();
            //fb
        }
        String url = UrlConstants.getRegisterUrl();
        // Posts the register request. The listener runs on OkHttp's thread, so my_login_callback
        // is called off the UI thread.
        HttpUtils.postByUrl(url, getRegisterPar(), new HttpResultListen() {
            @Override
            public void onSucess(JSONObject jsonObject) {
                try {
                    // Keeps the server-issued uid so that later register calls send it. If the uid
                    // is missing, the error is only printed and the callback still gets the data.
                    MyLoginManager.this.uInfo.uid = jsonObject.getString("uid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                my_login_callback.onSucess(jsonObject);
            }

            @Override
            public void onFailed() {
                my_login_callback.onFailed();
            }
        });
    }

    /**
     * Builds the register body from uInfo. Example for Google: {uid:"", googleId:<Firebase uid>,
     * fbId:0, type:3}. Example for Facebook: {uid, googleId:"", fbId:<Facebook id>, type:2}.
     */
    private JSONObject getRegisterPar() {
        JSONObject new_obj = new JSONObject();
        try {
            new_obj.put("uid", uInfo.uid);
            if (auth_mode == 0) {
                new_obj.put("googleId", uInfo.id);
                new_obj.put("fbId", 0);
                new_obj.put("type", 3);
            } else if (auth_mode == 1) {
                new_obj.put("googleId", "");
                new_obj.put("fbId", uInfo.id);
                new_obj.put("type", 2);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new_obj;
    }

    /*************************************************Google登陆相关代码******************************************************/
    private void firebaseAuthWithGoogle(String idToken) {
        // Exchanges the Google ID token for a Firebase credential, with the completion listener
        // tied to mAct.
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(mAct, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d(TAG, "signInWithCredential:success");
                            FirebaseUser user = mAuth.getCurrentUser();
                            Log.d(TAG, user.getDisplayName() + ",id:" + user.getUid() + ",email:" + user.getEmail());
                            updateUI(user);
                            uInfo.email = user.getEmail();
                            // For Google, the stored id is the Firebase user uid, not the Google
                            // account id, and it becomes googleId in the register body.
                            uInfo.id = user.getUid();
                            uInfo.token = idToken;
                            uInfo.name = user.getDisplayName();
                            uInfo.phone_number = user.getPhoneNumber();
                            loginSucess(uInfo);
                        } else {
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                            updateUI(null);
                            loginFail();
                        }
                    }
                });
    }

    void initGoogle() {
        GoogleSignInOptions.Builder gso_builder = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        // Requesting the ID token with the web client id is what lets firebaseAuthWithGoogle build
        // a credential. requestEmail adds the email to the account.
        gso_builder.requestIdToken(mAct.getString(R.string.default_web_client_id));
        gso_builder.requestEmail();
        GoogleSignInOptions gso = gso_builder.build();
        mGoogleSignInClient = GoogleSignIn.getClient(mAct, gso);
        mAuth = FirebaseAuth.getInstance();
    }

    public void loginByGoogle(MyLoginCallback call_back) {
        my_login_callback = call_back;
        auth_mode = 0;
        // The result comes back through the Activity's onActivityResult with RC_SIGN_IN, which the
        // host must forward here.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        mAct.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /*************************************************FB登陆相关代码******************************************************/
    private void initFb() {
        fb_login_callback = CallbackManager.Factory.create();
        LoginManager fb_manager = LoginManager.getInstance();
        // Login results reach this callback only after onActivityResult forwards them to
        // fb_login_callback. On success, the token is used to fetch the profile.
        fb_manager.registerCallback(fb_login_callback, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                getFbLoginInfo(loginResult.getAccessToken());
                Log.i(TAG, "onSuccess");
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e(TAG, error.getMessage());
            }
        });

    }

    /**
     * Restores a Facebook session without showing a prompt. It needs a current, unexpired token
     * and a cached profile; otherwise the caller gets onFailed at once.
     */
    void cheakLogin(MyLoginCallback call_back) {
        my_login_callback = call_back;
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        Profile fbProfile = Profile.getCurrentProfile();
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired() && fbProfile != null;
        if (isLoggedIn) {
            getFbLoginInfo(accessToken);
        } else {
            call_back.onFailed();
        }
    }

    public void getFbLoginInfo(final AccessToken accessToken) {
        // Set here as well, so that both a silent check and a callback-driven success register as
        // a Facebook login.
        auth_mode = 1;
        Log.e(TAG, "getFbLoginInfo");
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        Log.e(TAG, "onCompleted");
                        // A null object means the Graph request failed, and that is reported as a
                        // login failure.
                        if (object != null) {
                            String id = object.optString("id");
                            String name = object.optString("name");
                            String gender = object.optString("gender");
                            String email = object.optString("email");

                            JSONObject pic_obj = object.optJSONObject("picture");
                            JSONObject dataObject = pic_obj.optJSONObject("data");

                            String pic_str = dataObject.optString("url");

                            String locale = object.optString("locale");

                            uInfo.email = email;
                            uInfo.id = id;
                            uInfo.gender = gender;
                            // Stores the Facebook access token string rather than an ID token, and
                            // the Facebook user id becomes fbId in the register body.
                            uInfo.token = accessToken.getToken();
                            uInfo.name = name;
                            loginSucess(uInfo);
                        } else {
                            loginFail();
                        }
                    }
                });

        Bundle parameters = new Bundle();
        // Fields requested from the Graph me endpoint. The callback reads id, name, gender, email,
        // picture and locale from them.
        parameters.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
        request.setParameters(parameters);

        // Returns immediately, and the profile arrives later in onCompleted.
        request.executeAsync();
    }

    public void loginByFB(MyLoginCallback call_back) throws IOException {
        my_login_callback = call_back;
        auth_mode = 1;
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        Profile fbProfile = Profile.getCurrentProfile();
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired() && fbProfile != null;
        // A valid cached session skips the Facebook login screen and goes straight to the profile
        // fetch.
        if (isLoggedIn) {
            Log.e(TAG, "getFbLoginInfo");
            getFbLoginInfo(accessToken);
        } else {
            Log.e(TAG, "logInWithReadPermissions");
            String[] fb_per = {"public_profile, email"};
            // Opens the Facebook login flow. Its result returns through onActivityResult and the
            // registered FacebookCallback.
            LoginManager.getInstance().logInWithReadPermissions(mAct, Arrays.asList(fb_per));
        }
    }

    /**
     * Must run before any login call. mAct is set first because initGoogle and initFb both use it.
     */
    public void init(Activity activity) {
        mAct = activity;
        this.uInfo = new UserInfo();
        initGoogle();
        initFb();
    }

    public void onStart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }


    public void onDestroy() {

    }

    /**
     * Dispatches by auth_mode, not by request code. In Facebook mode every result goes to the
     * Facebook manager; in Google mode only RC_SIGN_IN results are handled.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (auth_mode == 1) {
            fb_login_callback.onActivityResult(requestCode, resultCode, data);
        } else if (auth_mode == 0) {
            if (requestCode == RC_SIGN_IN) {
                // The Task returned from this call is always completed, no need to attach a listener.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    // getResult throws ApiException when the Google sign-in did not succeed, and
                    // the catch below handles that case.
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    Log.d(TAG, "firebaseAuthWithGoogle:" + account.getId());
                    // Continues to the Firebase sign-in, which in turn calls loginSucess or
                    // loginFail.
                    firebaseAuthWithGoogle(account.getIdToken());
                } catch (ApiException e) {
                    // Google Sign In failed, update UI appropriately
                    Log.w(TAG, "Google sign in failed", e);
                }
            }
        }
    }


}
