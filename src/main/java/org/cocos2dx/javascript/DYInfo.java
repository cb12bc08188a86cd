/*
 * Holder for one subscription product's description, price text and currency.
 */
package org.cocos2dx.javascript;

public class DYInfo {
    public DYInfo(){

    }
    String des = "Vip";
    String price = "1";
    String currency = "USD";
}
