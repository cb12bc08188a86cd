/*
 * Holds the player's name, uid, highest level and online time as static package-wide fields.
 */
package org.cocos2dx.javascript;

public class GameInfo {
    static String name = "";
    static String uid = "";
    static int max_level = 0;
    static int total_online_time = 0;
}
