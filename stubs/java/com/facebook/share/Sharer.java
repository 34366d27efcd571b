/* Stand-in for the Facebook SDK's Sharer: only the members the game calls. */
package com.facebook.share;

public interface Sharer {
    final class Result {
        private Result() {
        }
    }
}
