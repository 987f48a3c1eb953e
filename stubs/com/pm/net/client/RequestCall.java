/* Stand-in for the com.pm.net HTTP client library, which cannot be had here. */
package com.pm.net.client;

/**
 * A request that has been sent; its outcome goes to the request's callback.
 */
public class RequestCall {
}
