/* Stand-in for the com.pm.net HTTP client library, which cannot be had here. */
package com.pm.net.callback;

import android.content.Context;

/**
 * Receives a request's outcome on the main thread.
 */
public interface RequestCallback {

    void setContext(Context context);

    void onSuccess(String response, int code);

    void onFailure(String message, int code);
}
