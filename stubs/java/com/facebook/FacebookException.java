/* Stand-in for the Facebook SDK's FacebookException: only the members the game calls. */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
