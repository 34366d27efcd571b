// Stand-in for ironSource mediation's log listener.
package com.ironsource.mediationsdk.logger;

public interface LogListener {
    void a_(IronSourceLogger.IronSourceTag tag, String message, int messageType);
}
