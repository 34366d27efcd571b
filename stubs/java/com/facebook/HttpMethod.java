/* Stand-in for the Facebook SDK's HttpMethod: only the members the game calls. */
package com.facebook;

public enum HttpMethod {
    GET,
    POST,
    DELETE
}
