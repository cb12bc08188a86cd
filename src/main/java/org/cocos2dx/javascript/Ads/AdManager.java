/*
 * Shows Google Mobile Ads for the game: a bottom banner that is loaded once at init and afterwards
 * only shown or hidden, an interstitial, and two rewarded kinds that report to an AdResultListen.
 * init must run first, since every other method uses the stored activity and banner. Each
 * full-screen call loads a fresh ad on the UI thread and shows it as soon as it loads, counting
 * the load through ApkManager.addAdLoadedNum(1); nothing is cached between calls. Rewarded results
 * reach the listener through one RewardCallback per ad, as success only when the reward was earned
 * before the ad closed.
 */
package org.cocos2dx.javascript.Ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import org.cocos2dx.javascript.ApkManager;

public class AdManager {
    private static AdManager mAdManager = null;
    private final String TAG = "AdManager";
    /**
     * Set by init and null before it, so calling any other method earlier throws
     * NullPointerException.
     */
    private Activity mAct;
    private AdView mBannerView = null;

    public static AdManager getInstance() {
        if (mAdManager == null) {
            mAdManager = new AdManager();
        }
        return mAdManager;
    }

    public void init(Activity act) {
        mAct = act;
        // The banner starts hidden, is added over the content at bottom centre and is loaded at
        // once, so showBanner later only has to change its visibility.
        mBannerView = new AdView(mAct);
        mBannerView.setAdSize(AdSize.BANNER);
        mBannerView.setAdUnitId(AdMobConstants.BANNER_ID);
        mBannerView.setVisibility(View.GONE);
        mAct.addContentView(mBannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mBannerView.loadAd(new AdRequest.Builder().build());
    }

    public void showBanner() {
        setBannerVisibility(View.VISIBLE);
    }

    public void closeBanner() {
        setBannerVisibility(View.GONE);
    }

    private void setBannerVisibility(final int visibility) {
        // Views may only change on the UI thread; when called from that thread, runOnUiThread runs
        // the change at once, and otherwise it is posted.
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerView.setVisibility(visibility);
            }
        });
    }

    public void showInter() {
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new ad is loaded on each call and shown as soon as it loads; a load failure is
                // only logged, with no callback to the caller.
                InterstitialAd.load(mAct, AdMobConstants.INSERT_ID, new AdRequest.Builder().build(),
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                ApkManager.getInstance().addAdLoadedNum(1);
                                ad.show(mAct);
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError error) {
                                Log.e(TAG, "interstitial:" + error.getMessage());
                            }
                        });
            }
        });
    }

    public void showReward(final int type, final AdResultListen listen) {
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // type indexes AdMobConstants.Video_Ids, so it must lie between 0 and its length
                // minus one, or the lookup throws on the UI thread.
                RewardedAd.load(mAct, AdMobConstants.Video_Ids[type], new AdRequest.Builder().build(),
                        new RewardedAdLoadCallback() {
                            @Override
                            public void onAdLoaded(RewardedAd ad) {
                                ApkManager.getInstance().addAdLoadedNum(1);
                                RewardCallback callback = new RewardCallback(listen);
                                // The callback is set before show so that a close or a failure to
                                // show reaches the listener; the same object also records the
                                // earned reward.
                                ad.setFullScreenContentCallback(callback);
                                ad.show(mAct, callback);
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError error) {
                                Log.e(TAG, "video:" + error.getMessage());
                                // A failed load answers the listener at once, so the caller is
                                // told even when no ad is shown.
                                listen.onAdFailed();
                            }
                        });
            }
        });
    }

    public void showInterVideo(final int type, final AdResultListen listen) {
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RewardedInterstitialAd.load(mAct, AdMobConstants.INSERT_VIDEO_ID, new AdRequest.Builder().build(),
                        new RewardedInterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(RewardedInterstitialAd ad) {
                                ApkManager.getInstance().addAdLoadedNum(1);
                                RewardCallback callback = new RewardCallback(listen);
                                ad.setFullScreenContentCallback(callback);
                                ad.show(mAct, callback);
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError error) {
                                Log.e(TAG, "interVideo:" + error.getMessage());
                                listen.onAdFailed();
                            }
                        });
            }
        });
    }

    /** Tells the listener, once the ad has closed, whether its reward was earned. */
    private static class RewardCallback extends FullScreenContentCallback implements OnUserEarnedRewardListener {
        private final AdResultListen listen;
        /**
         * Per-ad state: a new RewardCallback is made for each loaded ad, so this flag starts false
         * on every show.
         */
        private boolean earned = false;

        RewardCallback(AdResultListen listen) {
            this.listen = listen;
        }

        @Override
        public void onUserEarnedReward(RewardItem reward) {
            earned = true;
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // The result waits for the close: an ad closed without onUserEarnedReward having fired
            // gives onAdFailed, and one closed after it gives onAdSucess.
            if (earned) {
                listen.onAdSucess();
            } else {
                listen.onAdFailed();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError error) {
            listen.onAdFailed();
        }
    }
}
