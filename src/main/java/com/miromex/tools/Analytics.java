package com.miromex.tools;

import android.util.Log;

/**
 * Tracks page views; the analytics service is not part of this build, so each is logged.
 */
public class Analytics {
    static Analytics instance = null;

    public static Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void trackPageview(String path) {
        Log.i("Analytics", path);
    }
}
