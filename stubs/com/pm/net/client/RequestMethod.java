/* Stand-in for the com.pm.net HTTP client library, which cannot be had here. */
package com.pm.net.client;

/**
 * A null method is sent as GET.
 */
public enum RequestMethod {
    GET
}
