/*
 * Sends a JSON POST with OkHttp from a new background thread and reports the server's reply to a
 * HttpResultListen. The request is enqueued asynchronously, so the listener runs on OkHttp's
 * callback thread rather than on the caller's thread or the UI thread. A reply counts as success
 * only when its JSON has status 200. In that case only its data object is handed on.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;

public class HttpUtils {
    private static final String TAG = "HttpUtils";
    private static final String headerKey = "domain";
    private static final String headerValue = "app-server.example";

    public static void postByUrl(final String str_url, final JSONObject params, final HttpResultListen listen) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                MediaType JSON = MediaType.parse("application/json;charset=utf-8");
                // params must be non-null, because its JSON text becomes the request body and is
                // logged.
                String params_str = params.toString();
                Log.i("HttpUtils", "postToUser:" + params_str);
                try {
                    RequestBody body = RequestBody.create(JSON, params_str);
                    OkHttpClient client = new OkHttpClient();
                    Request.Builder request = new Request.Builder().url(str_url).post(body);
                    Request postRequest = request.build();
                    Call call = client.newCall(postRequest);
                    // enqueue returns at once, and the callbacks below fire later on OkHttp's
                    // thread.
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("HttpUtils", "onFailure:" + e);
                            listen.onFailed();
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            Log.d("HttpUtils", "onResponse");
                            try {
                                String json = response.body().string();
                                JSONObject object = new JSONObject(json);
                                Log.d("HttpUtils", object.toString());
                                // Example: the reply {"status":200,"data":{"uid":"7"}} passes
                                // {"uid":"7"} to onSucess. Status 500 goes to onFailed. A body
                                // that is not JSON, or that lacks status or data, lands in the
                                // catch below and also ends in onFailed.
                                if (object.getInt("status") == 200) {
                                    JSONObject new_obj = object.getJSONObject("data");
                                    listen.onSucess(new_obj);
                                } else {
                                    listen.onFailed();
                                }

                            } catch (Exception e) {

                                e.printStackTrace();
                                listen.onFailed();
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

}
