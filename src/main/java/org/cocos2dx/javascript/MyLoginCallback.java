/*
 * Receives the outcome of a MyLoginManager login: either the register reply's data object or a
 * failure.
 */
package org.cocos2dx.javascript;

import org.json.JSONObject;

public interface MyLoginCallback {
    void onSucess(JSONObject new_obj);
    void onFailed();
}
