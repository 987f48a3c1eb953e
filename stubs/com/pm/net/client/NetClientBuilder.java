/* Stand-in for the com.pm.net HTTP client library, which cannot be had here. */
package com.pm.net.client;

import com.pm.net.handler.DefaultResponseHandler;

import java.util.concurrent.TimeUnit;

public class NetClientBuilder {

    long timeoutMillis;
    DefaultResponseHandler responseHandler = new DefaultResponseHandler();

    public NetClientBuilder setTimeout(long timeout, TimeUnit unit) {
        timeoutMillis = unit.toMillis(timeout);
        return this;
    }

    public NetClientBuilder setResponseHandler(DefaultResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
        return this;
    }
}
