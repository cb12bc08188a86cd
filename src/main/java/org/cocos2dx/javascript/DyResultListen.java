/*
 * Callback pair through which DingYueManager reports a subscription outcome to its caller.
 */
package org.cocos2dx.javascript;

public interface DyResultListen {
    public void onSucess();
    public void onFailed();
}
