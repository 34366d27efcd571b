/*
 * Starts a shared Poller only when the user object allows it, and stops it on request. Both
 * methods are synchronized, so a start and a stop never interleave.
 */
package app.polling;

import com.helpshift.log.HSLogger;
import com.helpshift.user.i_2;

public class ConversationPoller {
    private final Poller poller;
    private final i_2 user;

    public ConversationPoller(Poller poller, i_2 user) {
        this.poller = poller;
        this.user = user;
    }

    public synchronized void startPolling() {
        boolean shouldPoll = this.user.Q0();
        boolean shouldNotSyncPush = this.user.d0();
        // Polling starts only when Q0() is true and d0() is false; otherwise both flags are
        // logged.
        if (shouldPoll && !shouldNotSyncPush) {
            HSLogger.d("ConvPolr", "Starting poller.");
            this.poller.start();
        } else {
            HSLogger.d("ConvPolr", "Not starting poller, shouldPoll: " + shouldPoll + ",  push synced: " + shouldNotSyncPush);
        }
    }

    public synchronized void stopPolling() {
        HSLogger.d("ConvPolr", "Stopping poller.");
        // Stopping is unconditional, whatever the user flags say.
        this.poller.stop();
    }
}
