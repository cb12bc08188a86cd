/*
 * Checks the uploads to the game server: a device gets one stable uid, a quote in the name
 * survives the script line, online time is stored, the attributed network or Organic is sent, and
 * VIP info is answered. A server that answers with a non-200 status, or none listening at all,
 * must give an empty uid, and without the server setting the URLs use https.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;

import java.net.ServerSocket;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ServerJobsTest extends AppTestBase {
    /** Uploads the player's record and answers the uid the server gives. */
    private static String uploadAndGetUid() throws Exception {
        // Cleared first so that awaitUploadedUid finds this upload's line and not an earlier one.
        ShadowLog.clear();
        ApkManager.uploadAndGetUid(12, 300, "Ann");
        return awaitUploadedUid();
    }

    @Test
    public void uploadAndGetUidGivesTheDeviceItsUid() throws Exception {
        String uid = uploadAndGetUid();
        assertFalse(uid.isEmpty());
        assertEquals(uid, uploadAndGetUid());
    }

    @Test
    public void uploadResultKeepsAQuoteInTheReply() throws Exception {
        ApkManager.uploadAndGetUid(12, 300, "O'Brien");
        // The reply travels as a quoted script argument, so the apostrophe must still read back
        // intact.
        assertEquals("O'Brien", awaitUploadResult().getString("name"));
    }

    @Test
    public void withoutTheSettingUserAndOrderDataGoOverHttps() {
        System.clearProperty("game.server.url");
        assertTrue(UrlConstants.getUploadUrl().startsWith("https://"));
        assertTrue(UrlConstants.getDingYueUrl1().startsWith("https://"));
    }

    @Test
    public void uploadOnlineTimeStoresLevelAndTime() throws Exception {
        String uid = uploadAndGetUid();
        ShadowLog.clear();
        ApkManager.uploadOnlineTime(14, 900, uid);
        // The server logs "stored " and then the record; substring(7) skips those seven characters
        // to leave the JSON.
        JSONObject stored = new JSONObject(await("GameServer", "stored {\"uid\":\"" + uid + "\"").substring(7));
        assertEquals(14, stored.getInt("maxLevel"));
        assertEquals(900, stored.getInt("totalOnlineDur"));
    }

    @Test
    public void uploadSendsTheAttributedNetworkOrOrganic() throws Exception {
        uploadAndGetUid();
        assertTrue(await("HttpUtils", "postToUser:").contains("\"network\":\"Organic\""));
        Adjust.attribution = new AdjustAttribution();
        Adjust.attribution.network = "Unity Ads";
        try {
            uploadAndGetUid();
            assertTrue(await("HttpUtils", "postToUser:").contains("\"network\":\"Unity Ads\""));
        } finally {
            // Reset so that later uploads see no attribution and send Organic again.
            Adjust.attribution = null;
        }
    }

    @Test
    public void getVipInfoAnswersVersionThenVip() throws Exception {
        ApkManager.getVipInfo(uploadAndGetUid());
        awaitScript("cc.APK.setVip(0)");
        assertEquals("[cc.APK.setVersion('1.2.2'), cc.APK.setVip(0)]",
                logs("evalString").subList(1, 3).toString());
    }

    @Test
    public void getVipInfoOfUnknownPlayerAnswersNothing() throws Exception {
        ApkManager.getVipInfo("nobody");
        await("HttpUtils", "{\"status\":404");
        // A 404 reply must send no script line at all, neither setVersion nor setVip.
        assertEquals("[]", logs("evalString").toString());
    }

    @Test
    public void statusOtherThan200GivesEmptyUid() throws Exception {
        System.setProperty("game.server.url", server + "missing/");
        assertEquals("", uploadAndGetUid());
    }

    @Test
    public void noServerListeningGivesEmptyUid() throws Exception {
        int port;
        // Port 0 asks the system for a free port; closing the socket leaves nothing listening
        // there, so the upload's connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("game.server.url", "http://127.0.0.1:" + port + "/");
        assertEquals("", uploadAndGetUid());
    }
}
