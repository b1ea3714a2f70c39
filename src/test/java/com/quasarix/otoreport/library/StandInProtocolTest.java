package com.quasarix.otoreport.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quasarix.otoreport.AppLauncher;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import standin.ServerStandIn;

/** The app's AppUtils, NetworkClient and CryptoUtil against the server stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class StandInProtocolTest {

    private ServerStandIn server;
    private final CryptoUtil crypto = new CryptoUtil();

    @Before
    public void startServer() throws Exception {
        server = AppLauncher.startStandIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static JSONObject data(String id, String token, String op, String page, String cat) {
        return new AppUtils().requestData(id, token, op, page, cat, "", "", "0", "0", "", "");
    }

    private static JSONObject buy(String token, String product, String qty) {
        return new AppUtils().requestTransaction("DEMO01", token, "", product, "0123456789", qty, "0", "",
                "0", "0", "", "");
    }

    private String open(JSONObject reply, String field) throws Exception {
        return new String(crypto.decrypt(reply.getString(field), ""));
    }

    private String seal(String text, String key) throws Exception {
        return CryptoUtil.encode(crypto.encrypt(text, key));
    }

    @Test
    public void signInChecksThePinAndHandsOutTheSessionToken() throws Exception {
        JSONObject user = data("DEMO01", "1234", "login", "0", "");
        assertEquals("00", user.getString("0001"));
        assertEquals("1.000.000", user.getString("saldo"));
        assertFalse(user.getString("key").isEmpty());
        assertEquals("00", data("DEMO01", user.getString("regID"), "akun", "0", "").getString("0001"));

        JSONObject wrong = data("DEMO01", "9999", "login", "0", "");
        assertEquals("01", wrong.getString("0001"));
        assertFalse(open(wrong, "0101").isEmpty());
        assertTrue(wrong.isNull("saldo"));
        assertEquals("04", data("DEMO01", "not-a-token", "akun", "0", "").getString("0001"));
    }

    @Test
    public void purchaseDeductsThePriceAndAShortBalanceIsRefused() throws Exception {
        String token = data("DEMO01", "1234", "login", "0", "").getString("regID");

        JSONObject done = buy(token, "M10", "");
        assertEquals("00", done.getString("0001"));
        assertEquals("ok", open(done, "1110"));
        assertEquals("989.850", done.getString("saldo"));
        assertEquals("989.850", data("DEMO01", token, "akun", "0", "").getString("saldo"));

        JSONObject refused = buy(token, "D10", "2000000");
        assertEquals("01", refused.getString("0001"));
        assertTrue(open(refused, "0101").contains("Saldo"));
        assertEquals("989.850", refused.getString("saldo"));
    }

    @Test
    public void scheduleIsCreatedListedSwitchedOffAndDeleted() throws Exception {
        JSONObject user = data("DEMO01", "1234", "login", "0", "");
        String token = user.getString("regID");
        String key = user.getString("key");
        HashMap<String, String> save = new HashMap<>();
        save.put("D0001", "1001j");
        save.put("1001", seal("DEMO01", ""));
        save.put("1011", seal("DEMO01", key));
        save.put("1110", seal(user.getString("secret"), key));
        save.put("j101", "B");
        save.put("1101", seal("D5", key));
        save.put("0101", seal("0199887766", key));
        save.put("3010", "1");
        save.put("3110", seal("5 Jan 2027", key));
        save.put("3011", seal("9:5", key));
        save.put("V1001", "12");
        assertEquals("00", new NetworkClient().post(setting.apiUrl, save).getString("0001"));

        JSONObject all = data("DEMO01", token, "jdwl", "0", "");
        assertEquals(24, all.getInt("1001"));
        assertEquals(20, all.getJSONArray("0101").length());
        assertEquals(4, data("DEMO01", token, "jdwl", String.valueOf(all.getInt("0110")), "").getJSONArray("0101").length());

        JSONArray found = data("DEMO01", token, "jdwl", "0", "tujuan=0199887766").getJSONArray("0101");
        assertEquals(1, found.length());
        assertEquals("2027-01-05 09:05:00", found.getJSONObject(0).getString("tanggal"));
        assertEquals("1", found.getJSONObject(0).getString("status"));

        HashMap<String, String> action = new HashMap<>(save);
        action.put("D0001", "1001s");
        action.put("k001", seal(found.getJSONObject(0).getString("id"), key));
        action.put("0101", seal("N", key));
        assertEquals("00", new NetworkClient().post(setting.apiUrl, action).getString("0001"));
        assertEquals("8", data("DEMO01", token, "jdwl", "0", "tujuan=0199887766").getJSONArray("0101")
                .getJSONObject(0).getString("status"));

        action.put("0101", seal("D", key));
        assertEquals("00", new NetworkClient().post(setting.apiUrl, action).getString("0001"));
        assertEquals(0, data("DEMO01", token, "jdwl", "0", "tujuan=0199887766").getInt("1001"));

        action.put("1110", seal("wrong secret", key));
        assertEquals("04", new NetworkClient().post(setting.apiUrl, action).getString("0001"));
    }
}
