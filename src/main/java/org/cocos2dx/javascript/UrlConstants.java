/*
 * Builds server endpoint URLs by appending a path to a base address. Outside test mode, each call
 * reads the base from the system property game.server.url and falls back to WWW, so the property
 * value must end with a slash. With is_test set, every URL uses TEST instead.
 */
package org.cocos2dx.javascript;

public class UrlConstants {
    private static final String register = "user/register";
    private static final String info = "user/info";
    private static final String upload_user = "user/basic";
    private static final String dingyue_0 = "order/google/subscription/pre/verify";
    private static final String dingyue_1 = "order/google/subscription/verify";

    private static final String WWW = "https://app-server.example/";
    private static final String TEST = "http://203.0.113.10:10018/";
    /**
     * Fixed at compile time and false here, so each getter takes its else branch.
     */
    private static final boolean is_test = false;

    public static String getRegisterUrl() {
        if (is_test) {
            return TEST + register;
        } else {
            return System.getProperty("game.server.url", WWW) + register;
        }
    }

    public static String getInfoUrl() {
        if (is_test) {
            return TEST + info;
        } else {
            return System.getProperty("game.server.url", WWW) + info;
        }
    }

    public static String getUploadUrl() {
        if (is_test) {
            return TEST + upload_user;
        } else {
            return System.getProperty("game.server.url", WWW) + upload_user;
        }
    }

    public static String getDingYueUrl0() {
        if (is_test) {
            return TEST + dingyue_0;
        } else {
            return System.getProperty("game.server.url", WWW) + dingyue_0;
        }
    }

    public static String getDingYueUrl1() {
        if (is_test) {
            return TEST + dingyue_1;
        } else {
            return System.getProperty("game.server.url", WWW) + dingyue_1;
        }
    }
}
