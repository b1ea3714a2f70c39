package com.quasarix.otoreport.library;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.R;

/**
 * The app's settings: the server URL, the client's key, name and code, and the bottom-bar flag.
 * Each is read from the string resources; for apiUrl a default SharedPreferences value of the
 * same name, when set, wins (so a run or a test can point it at another server).
 */
public class setting {

    public static String apiUrl = "";
    public static String clientKey = "";
    public static String clientName = "";
    public static String clientCode = "";
    /** "yes" when the screen has a bottom navigation bar that the content must leave room for. */
    public static String bottomNavigation = "no";

    public setting(Context context) {
        load(context);
    }

    public static void load(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        apiUrl = prefs.getString("apiUrl", context.getString(R.string.api_url));
        clientKey = context.getString(R.string.client_key);
        clientName = context.getString(R.string.client_name);
        clientCode = context.getString(R.string.client_code);
        bottomNavigation = context.getString(R.string.bottom_navigation);
    }
}
