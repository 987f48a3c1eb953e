/*
 * Keeps the application instance in a static field when the app starts and initialises
 * PreferenceHelper with the name "mjb" and this application.
 */
package com.app.app;

import android.app.Application;
import android.content.Context;

import com.app.util.PreferenceHelper;

public class MyApplication extends Application {

    private static Context context;

    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        PreferenceHelper.init("mjb", this);
    }
}
