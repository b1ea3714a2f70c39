package com.quasarix.otoreport.library;

import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;

/**
 * The Application of every Robolectric test (Robolectric picks Test + the manifest's class).
 * AndroidViewModelFactory keeps the first Application it is given in a static field, which
 * outlives a test: without this, the view models of a later test would open an earlier test's
 * database while the test itself writes to its own.
 */
public class TestGlobalVariables extends GlobalVariables {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
