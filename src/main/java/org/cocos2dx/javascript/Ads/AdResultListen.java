/*
 * Callback through which an ad reports success or failure.
 */
package org.cocos2dx.javascript.Ads;

public interface AdResultListen {
    public void onAdSucess();
    public void onAdFailed();
}
