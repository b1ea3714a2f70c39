package com.quasarix.otoreport.library;

import android.app.Activity;
import android.app.Application;

/**
 * The app's Application class (android:name in the manifest): the activity in front, whether
 * MainActivity must reload, and whether the app-lock PIN has been entered.
 */
public class GlobalVariables extends Application {

    private Activity currentActivity;
    private boolean reloadMain = false;
    private boolean unlocked = false;

    @Override
    public void onCreate() {
        super.onCreate();
        setting.load(this);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public boolean isReloadMain() {
        return reloadMain;
    }

    public void setReloadMain(boolean reloadMain) {
        this.reloadMain = reloadMain;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }
}
