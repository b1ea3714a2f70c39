/*
 * Builds a form-encoded body from the map, posts it, and parses the reply body as one JSON object.
 * Every step runs inside one try, so any failure, from encoding through the status check to
 * parsing, is logged and ends as null. The finally block disconnects whatever connection was
 * opened.
 */
package com.quasarix.otoreport.library;

import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Posts form fields to a URL and reads the JSON reply; blocking, so call it off the main thread. */
public class NetworkClient {

    /** Returns the reply as a JSONObject, or null when the request or the reply fails. */
    public JSONObject post(String url, HashMap<String, String> params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            // Fields follow HashMap order, which is unspecified. For example, {a="1 2"} becomes
            // a=1+2, and an empty map sends an empty body.
            for (Map.Entry<String, String> field : params.entrySet()) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(field.getValue() == null ? "" : field.getValue(), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Only 200 counts as success. Any other status, other 2xx codes included, returns null
            // with the body unread.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // Reads to end of stream and keeps every byte before decoding, so a multi-byte
                // UTF-8 character split across two reads is still decoded whole.
                for (int n; (n = in.read(buffer)) > 0; ) reply.write(buffer, 0, n);
            }
            // A reply that is not a JSON object throws here, so it also yields null.
            return new JSONObject(reply.toString("UTF-8"));
        } catch (Exception e) {
            Log.e("NetworkClient", "post failed", e);
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
