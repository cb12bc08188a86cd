/*
 * Profile of the signed-in user, filled by MyLoginManager. Every field starts as an empty string.
 */
package org.cocos2dx.javascript;

public class UserInfo {
    public String name = "";
    public String email = "";
    public String id = "";
    public String token = "";
    public String gender = "";
    public String phone_number = "";
    public String country = "";
    public String uid = "";
}
