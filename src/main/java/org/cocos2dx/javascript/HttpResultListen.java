/*
 * Callback for HttpUtils posts: onSucess gets the reply's data object, and onFailed covers the
 * failure cases.
 */
package org.cocos2dx.javascript;

import org.json.JSONObject;

public interface HttpResultListen {
    void onSucess(JSONObject jsonObject);

    void onFailed();
}
