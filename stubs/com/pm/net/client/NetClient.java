/* Stand-in for the com.pm.net HTTP client library, which cannot be had here. */
package com.pm.net.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pm.net.callback.RequestCallback;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends each request on its own thread with HttpURLConnection, and hands the body or the failure
 * to the callback on the main thread.
 */
public class NetClient {

    private final NetClientBuilder builder;

    private NetClient(NetClientBuilder builder) {
        this.builder = builder;
    }

    public static NetClient create(NetClientBuilder builder) {
        return new NetClient(builder);
    }

    public RequestCall request(Context context, final RequestMethod method, final String url, final RequestCallback callback) {
        new Thread() {
            @Override
            public void run() {
                int code = -1;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod(method == null ? "GET" : method.name());
                    connection.setConnectTimeout((int) builder.timeoutMillis);
                    connection.setReadTimeout((int) builder.timeoutMillis);
                    code = connection.getResponseCode();
                    deliver(callback, builder.responseHandler.handle(connection), null, code);
                } catch (IOException e) {
                    deliver(callback, null, String.valueOf(e), code);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }.start();
        return new RequestCall();
    }

    private void deliver(final RequestCallback callback, final String response, final String error, final int code) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(response, code);
                } else {
                    callback.onFailure(error, code);
                }
            }
        });
    }
}
