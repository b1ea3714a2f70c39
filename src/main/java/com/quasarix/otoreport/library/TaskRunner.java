/*
 * Runs the callable on one cached thread pool shared by all instances, then posts the result
 * through a main-looper Handler, so the callback always runs on the main thread.
 */
package com.quasarix.otoreport.library;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs a Callable on a background thread and hands its result to a callback on the main thread. */
public class TaskRunner {

    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface Callback<R> {
        void onComplete(R result);
    }

    public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
        EXECUTOR.execute(() -> {
            // If the callable throws, the exception is logged and the callback still runs, with
            // null. This looks the same as a callable that returned null.
            R result = null;
            try {
                result = callable.call();
            } catch (Exception e) {
                Log.e("TaskRunner", "task failed", e);
            }
            final R done = result;
            handler.post(() -> callback.onComplete(done));
        });
    }
}
