/*
 * Drives the ad calls as the game's scripts do and checks what the app sends back to the engine,
 * read from the evalString log. Each loaded ad adds a load count, and rewarded kinds then answer 1
 * for an earned reward or 0 on no fill. The banner's visibility is also switched and checked.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenAd;

import org.cocos2dx.javascript.Ads.AdMobConstants;
import org.junit.Test;

public class AdsTest extends AppTestBase {
    @Test
    public void showVideoOfSlotRewards() throws Exception {
        ApkManager.showVideo(AdMobConstants.ad_ziyuan);
        await("AdMob", "showing " + AdMobConstants.Video_Ids[AdMobConstants.ad_ziyuan]);
        // Order matters: the load count is logged when the ad loads, and the result only after the
        // ad closes with the reward earned.
        assertEquals("[cc.APK.addAdLoadedNum(1), cc.APK.adResult(1)]", logs("evalString").toString());
    }

    @Test
    public void showInterVideoRewards() throws Exception {
        ApkManager.showInterVideo(0);
        await("AdMob", "showing " + AdMobConstants.INSERT_VIDEO_ID);
        assertEquals("[cc.APK.addAdLoadedNum(1), cc.APK.interVideoResult(1)]", logs("evalString").toString());
    }

    @Test
    public void showInterstitialShowsIt() throws Exception {
        ApkManager.showInterstitial();
        await("AdMob", "showing " + AdMobConstants.INSERT_ID);
        assertEquals("[cc.APK.addAdLoadedNum(1)]", logs("evalString").toString());
    }

    @Test
    public void bannerShowsAndCloses() {
        ViewGroup content = act.findViewById(android.R.id.content);
        // The banner is the content's last child only while no init after AdManager's in
        // AppActivity.onCreate adds a view.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertEquals(AdView.class, banner.getClass());
        ApkManager.showBanner();
        // Checked at once because the test runs on the UI thread, where runOnUiThread applies the
        // change without posting.
        assertEquals(View.VISIBLE, banner.getVisibility());
        ApkManager.closeBanner();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void noFillAnswersFailure() throws Exception {
        // With no fill, neither load succeeds, so no load count is logged; the finally resets the
        // static switch so later tests get ads again.
        FullScreenAd.noFill = true;
        try {
            ApkManager.showVideo(0);
            ApkManager.showInterVideo(0);
        } finally {
            FullScreenAd.noFill = false;
        }
        assertEquals("[cc.APK.adResult(0), cc.APK.interVideoResult(0)]", logs("evalString").toString());
    }
}
