/*
 * Holds Unity ad settings as compile-time constants: a test flag, the game, banner and insert IDs,
 * and a table of four video placement IDs that callers index with the ad_ integers.
 */
package org.cocos2dx.javascript.Ads.Unity;

public class UnityConstants {
    public static final boolean IS_TEST = false;
    //Unity广告id
    public static final String GAME_ID = "YOUR_UNITY_GAME_ID";
    public static final String BANNER_ID = "Banner_Android";
    public static final String INSERT_ID = "ca-app-pub-3940256099942544/1033173712";

    private static final String Video_zhuanpan = "1";
    private static final String Video_huodong = "2";
    private static final String Video_baoxiang = "3";
    private static final String Video_ziyuan = "4";

    /**
     * Each ad_ value indexes Video_Ids, so ad_baoxiang (2) yields "3"; keep these in array order.
     */
    public static final int ad_zhuanpan = 0;
    public static final int ad_huodong = 1;
    public static final int ad_baoxiang = 2;
    public static final int ad_ziyuan = 3;

    public static final String[] Video_Ids = {
            Video_zhuanpan,
            Video_huodong,
            Video_baoxiang,
            Video_ziyuan
    };
}
