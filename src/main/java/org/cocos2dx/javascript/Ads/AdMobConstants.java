/*
 * Holds the ad unit id strings used by the ads code: one each for banner, interstitial and
 * interstitial video, plus a video id table.
 */
package org.cocos2dx.javascript.Ads;

public class AdMobConstants {
    public static final String BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    public static final String INSERT_ID = "ca-app-pub-3940256099942544/1033173712";
    public static final String INSERT_VIDEO_ID = "ca-app-pub-3940256099942544/5354046379";
    // 这里是视频广告
    private static final String VIDEO_TEST = "ca-app-pub-3940256099942544/5224354917";
    private static final String Video_zhuanpan= "YOUR_ZHUANPAN_AD_UNIT_ID";
    private static final String Video_huodong = "YOUR_HUODONG_AD_UNIT_ID";
    private static final String Video_baoxiang = "YOUR_BAOXIANG_AD_UNIT_ID";
    private static final String Video_ziyuan = "YOUR_ZIYUAN_AD_UNIT_ID";

    /**
     * Entries sit in slot order, so a slot constant looks up its id here; all four entries
     * currently hold the same id.
     */
    public static final String[] Video_Ids = {VIDEO_TEST, VIDEO_TEST, VIDEO_TEST, VIDEO_TEST};

    /**
     * Slot indices 0 to 3 into Video_Ids, which has exactly four entries.
     */
    public static final int ad_zhuanpan = 0;
    public static final int ad_huodong = 1;
    public static final int ad_baoxiang = 2;
    public static final int ad_ziyuan = 3;
}
