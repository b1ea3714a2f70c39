package com.quasarix.otoreport.library;

import android.app.Activity;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;

/**
 * Small helpers the screens share, and the two server requests that carry only the member id
 * and the session token (the preference regID): requestData (lists and account ops, the op
 * named by its caller) and requestTransaction (the purchase). Both are blocking; callers run
 * them in a TaskRunner. The stand-in's README section lists the field keys.
 */
public class AppUtils {

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Whether a whole entry of the pipe-separated list equals the token, given wrapped in pipes:
     * contains("1|2", "|2|") is true, contains("12", "|2|") is false. An empty list holds no entry.
     */
    public static boolean contains(String list, String token) {
        return !list.isEmpty() && ("|" + list + "|").contains(token);
    }

    public boolean isJsonArray(String text) {
        try {
            new JSONArray(text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Digits grouped by thousands with dots: "1250000" gives "1.250.000"; "" gives "0". */
    public static String formatNumber(String number) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator('.');
        return new DecimalFormat("#,##0", symbols).format(number.isEmpty() ? 0 : Long.parseLong(number));
    }

    public JSONObject requestData(String sessionId, String token, String op, String page, String category,
                                  String subCategory, String product, String cid, String lac, String mcc, String mnc) {
        HashMap<String, String> params = new HashMap<>();
        params.put("D0001", op);
        params.put("1001", sealed(sessionId));
        params.put("1111", sealed(token));
        params.put("0110", sealed(page));
        params.put("0111", sealed(category));
        params.put("0011", sealed(subCategory));
        params.put("1100", sealed(product));
        return post(params, cid, lac, mcc, mnc);
    }

    public JSONObject requestTransaction(String sessionId, String token, String ewalletCode, String productCode,
                                         String destination, String qty, String flag, String endUser,
                                         String cid, String lac, String mcc, String mnc) {
        HashMap<String, String> params = new HashMap<>();
        params.put("G0001", "T1001");
        params.put("1001", sealed(sessionId));
        params.put("1111", sealed(token));
        params.put("e001", sealed(ewalletCode));
        params.put("1101", sealed(productCode));
        params.put("0101", sealed(destination));
        params.put("0100", sealed(qty));
        params.put("1010", sealed(endUser));
        params.put("f001", flag);
        return post(params, cid, lac, mcc, mnc);
    }

    private JSONObject post(HashMap<String, String> params, String cid, String lac, String mcc, String mnc) {
        params.put("2020", sealed(cid));
        params.put("2121", sealed(lac));
        params.put("2222", sealed(mcc));
        params.put("1212", sealed(mnc));
        params.put("K0101", setting.clientKey);
        params.put("N0101", setting.clientName);
        params.put("N0111", setting.clientCode);
        params.put("V1001", "12");
        params.put("V1002", "12");
        params.put("V1003", "1");
        params.put("V1004", "6");
        return new NetworkClient().post(setting.apiUrl, params);
    }

    /** The value encrypted with the client key and encoded, or "" when it is empty. */
    private static String sealed(String value) {
        if (value == null || value.isEmpty()) return "";
        try {
            return CryptoUtil.encode(new CryptoUtil().encrypt(value, ""));
        } catch (Exception e) {
            Log.e("AppUtils", "encrypt failed", e);
            return "";
        }
    }
}
