package com.quasarix.otoreport.library;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for an analytics service, which this build does not have: logEvent writes the event
 * to the log and sends nothing.
 */
public class DetailViewModel {

    private static final String TAG = "analytics";

    public static void logEvent(Context context, String event, Bundle params) {
        Log.i(TAG, event + (params == null ? "" : " " + params));
    }
}
