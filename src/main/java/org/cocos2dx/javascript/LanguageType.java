/*
 * Integer language codes passed to ApkManager.setGameLanguage, with values from 0 to 4.
 */
package org.cocos2dx.javascript;

public class LanguageType {
    //英语
    public static final int en = 0;
    //中文
    public static final int zh = 1;
    //印尼
    public static final int id = 2;
    //俄罗斯
    public static final int ru = 3;
    //泰语
    public static final int th = 4;
}
