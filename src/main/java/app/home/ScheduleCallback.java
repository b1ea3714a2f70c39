package app.home;

import org.json.JSONObject;

/**
 * Receives a schedule list reply together with the category, sub-category and product it was
 * asked for.
 */
public interface ScheduleCallback {
    void onSchedulesLoaded(JSONObject response, String category, String subCategory, String product);
}
