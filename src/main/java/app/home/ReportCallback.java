package app.home;

import org.json.JSONObject;

/**
 * Result callback for a report request. Both paths get the same four values.
 */
public interface ReportCallback {
    void onSuccess(JSONObject createJSONResponse, String response, String message, String notes);
    void onFailure(JSONObject createJSONResponse, String response, String message, String notes);
}
