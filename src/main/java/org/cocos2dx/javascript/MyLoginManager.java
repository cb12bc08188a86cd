package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.c0;
import com.facebook.e0;
import com.facebook.g0;
import com.facebook.login.d0;
import com.facebook.login.f0;
import com.facebook.n0;
import com.facebook.q0;
import com.facebook.u;
import com.facebook.u0;
import com.facebook.x0;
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
    private c0 fb_login_callback = null;
    private x0 fb_ProfileTracker = null;
    private GoogleSignInClient mGoogleSignInClient;
    FirebaseAuth mAuth = null;
    private final int RC_SIGN_IN = 666888;
    private int auth_mode = 0;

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
            FirebaseAuth auth = FirebaseAuth.getInstance();
            auth.signOut();
            //fb
        }
        String url = UrlConstants.getRegisterUrl();
        HttpUtils.postByUrl(url, getRegisterPar(), new HttpResultListen() {
            @Override
            public void onSucess(JSONObject jsonObject) {
                try {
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
        gso_builder.requestIdToken(mAct.getString(R.string.default_web_client_id));
        gso_builder.requestEmail();
        GoogleSignInOptions gso = gso_builder.build();
        mGoogleSignInClient = GoogleSignIn.getClient(mAct, gso);
        mAuth = FirebaseAuth.getInstance();
    }

    public void loginByGoogle(MyLoginCallback call_back) {
        my_login_callback = call_back;
        auth_mode = 0;
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        mAct.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /*************************************************FB登陆相关代码******************************************************/
    private void initFb() {
        fb_login_callback = c0.a_2.a();
        d0 fb_manager = d0.c();
        fb_manager.a(fb_login_callback, new e0<f0>() {
            @Override
            public void a(f0 loginResult) {
                getFbLoginInfo(loginResult.a());
                Log.i(TAG, "onSuccess");
            }

            @Override
            public void a() {
                Log.e(TAG, "onCancel");
            }

            @Override
            public void a(g0 error) {
                Log.e(TAG, error.getMessage());
            }
        });

    }

    void cheakLogin(MyLoginCallback call_back) {
        my_login_callback = call_back;
        u accessToken = u.n();
        u0 fbProfile = u0.c();
        boolean isLoggedIn = accessToken != null && !accessToken.l() && fbProfile != null;
        if (isLoggedIn) {
            getFbLoginInfo(accessToken);
        } else {
            call_back.onFailed();
        }
    }

    public void getFbLoginInfo(final u accessToken) {
        auth_mode = 1;
        Log.e(TAG, "getFbLoginInfo");
        n0 request = n0.a(
                accessToken,
                new n0.d_2() {
                    @Override
                    public void a(JSONObject object, q0 response) {
                        Log.e(TAG, "onCompleted");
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
                            uInfo.token = accessToken.j();
                            uInfo.name = name;
                            loginSucess(uInfo);
                        } else {
                            loginFail();
                        }
                    }
                });

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
        request.a(parameters);

        request.b();
    }

    public void loginByFB(MyLoginCallback call_back) throws IOException {
        my_login_callback = call_back;
        auth_mode = 1;
        u accessToken = u.n();
        u0 fbProfile = u0.c();
        boolean isLoggedIn = accessToken != null && !accessToken.l() && fbProfile != null;
        if (isLoggedIn) {
            Log.e(TAG, "getFbLoginInfo");
            getFbLoginInfo(accessToken);
        } else {
            Log.e(TAG, "logInWithReadPermissions");
            String[] fb_per = {"public_profile, email"};
            d0.c().a(mAct, Arrays.asList(fb_per));
        }
    }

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

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (auth_mode == 1) {
            fb_login_callback.onActivityResult(requestCode, resultCode, data);
        } else if (auth_mode == 0) {
            if (requestCode == RC_SIGN_IN) {
                // The Task returned from this call is always completed, no need to attach a listener.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    Log.d(TAG, "firebaseAuthWithGoogle:" + account.getId());
                    firebaseAuthWithGoogle(account.getIdToken());
                } catch (ApiException e) {
                    // Google Sign In failed, update UI appropriately
                    Log.w(TAG, "Google sign in failed", e);
                }
            }
        }
    }


}
