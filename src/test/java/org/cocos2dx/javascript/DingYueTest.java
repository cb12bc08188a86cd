/*
 * Checks the subscription flow through the script calls. The product list must arrive in price
 * order, followed by the non-VIP answer, and an unpaid purchase answers 0. A completed purchase is
 * verified by the server for the player's uid and then makes cheakDYInfo report VIP, and the price
 * reading rule is checked too.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.c_2;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class DingYueTest extends AppTestBase {
    @Test
    public void cheakDYInfoSendsSubscriptionsInPriceOrderAndVip() throws Exception {
        ApkManager.cheakDYInfo();
        assertEquals("cc.APK.dyInfo([{\"des\":\"VIP for a week\",\"price\":\"$2.99\",\"currency\":\"USD\"},"
                + "{\"des\":\"VIP for a month\",\"price\":\"$7.99\",\"currency\":\"USD\"},"
                + "{\"des\":\"VIP for a year\",\"price\":\"$49.99\",\"currency\":\"USD\"}])", awaitScript("cc.APK.dyInfo"));
        // Index 0 is the dyInfo line awaited above; the next two lines must be the version and
        // then VIP 0.
        assertEquals("[cc.APK.setVersion('1.2.2'), cc.APK.setVip(0)]", logs("evalString").subList(1, 3).toString());
    }

    @Test
    public void showDingYueUnpaidAnswersFailure() throws Exception {
        ApkManager.cheakDYInfo();
        ApkManager.showDingYue(1);
        awaitScript("cc.APK.dyResult(0)");
    }

    @Test
    public void purchaseIsAcknowledgedVerifiedAndMakesVip() throws Exception {
        ApkManager.uploadAndGetUid(12, 300, "Ann");
        String uid = awaitUploadedUid();
        ApkManager.setUid(uid);
        ApkManager.cheakDYInfo();
        // Only this purchase completes; the finally clears the switch so the other tests see
        // unpaid purchases.
        c_2.completePurchases = true;
        try {
            ApkManager.showDingYue(1);
            awaitScript("cc.APK.dyResult(1)");
        } finally {
            c_2.completePurchases = false;
        }
        String verify = await("GameServer", "order/google/subscription/verify");
        // The server log line is the path, a space, the JSON sent, then " -> " and the reply, so
        // the JSON lies between the first space and that arrow.
        JSONObject sent = new JSONObject(verify.substring(verify.indexOf(' ') + 1, verify.indexOf(" -> ")));
        assertEquals(uid, sent.getString("uid"));
        assertEquals("month_01", sent.getString("sku"));
        assertTrue(sent.getString("purchaseToken").length() > 0);

        ShadowLog.clear();
        ApkManager.cheakDYInfo();
        awaitScript("cc.APK.setVip(1)");
    }

    @Test
    public void priceRuleReadsCurrencySignAndThousandsSeparator() {
        // The sign and the thousands separator are dropped, so "$1,299.99" reads as 1299.99 and
        // "US$ 7.99" as 7.99; a delta of 0 asks for the exact double.
        assertEquals(1299.99, DingYueManager.getInstance().getPrice("$1,299.99"), 0);
        assertEquals(7.99, DingYueManager.getInstance().getPrice("US$ 7.99"), 0);
    }
}
