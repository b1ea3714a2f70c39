/*
 * Success and failure callbacks, each given a JSON reply and three strings.
 */
package app.home;

import org.json.JSONObject;

public interface ReportCallback {
    void onSuccess(JSONObject reply, String response, String message, String notes);
    void onFailure(JSONObject reply, String response, String message, String notes);
}
