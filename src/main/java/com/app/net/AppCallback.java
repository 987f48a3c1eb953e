/*
 * Stores the context passed through RequestCallback's setContext in a protected field, so
 * subclasses can reach it.
 */
package com.app.net;

import android.content.Context;

import com.pm.net.callback.RequestCallback;

/**
 * The app's base request callback; it keeps the context the request was sent from.
 */
public abstract class AppCallback implements RequestCallback {

    protected Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }
}
