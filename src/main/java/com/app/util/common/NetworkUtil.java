/*
 * Sends requests through NetClient, using one client shared by the whole class unless the caller
 * supplies its own. Every overload ends in the first request method, so each callback has its
 * context set before the request is issued.
 */
package com.app.util.common;

import android.content.Context;

import com.app.net.AppCallback;
import com.pm.net.callback.RequestCallback;
import com.pm.net.client.NetClient;
import com.pm.net.client.NetClientBuilder;
import com.pm.net.client.RequestCall;
import com.pm.net.client.RequestMethod;
import com.pm.net.handler.DefaultResponseHandler;

import java.util.concurrent.TimeUnit;

public class NetworkUtil {

    /**
     * Shared by every call that passes no client.
     */
    private static NetClient client;

    static {
        // The shared client for requests that pass none. It is built when the class loads, with a
        // 10-second timeout.
        NetClientBuilder builder = new NetClientBuilder();
        builder.setTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.setResponseHandler(new DefaultResponseHandler());
        client = NetClient.create(builder);
    }

    /**
     * Callback and context must be non-null here, since setContext is called on the callback
     * before anything else.
     */
    public static RequestCall request(NetClient client, Context context, RequestMethod method, String url, RequestCallback callback) {
        callback.setContext(context);
        return client.request(context, method, url, callback);
    }

    public static RequestCall request(Context context, String url, AppCallback callback) {
        // Passes a null request method and the shared client.
        return request(client, context, null, url, callback);
    }

    public static RequestCall request(NetClient client, Context context, String url, AppCallback callback) {
        return request(client, context, null, url, callback);
    }

}
