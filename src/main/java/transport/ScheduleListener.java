/*
 * Callbacks fired when work for a transport context is scheduled, with a number and flag, or
 * cancelled.
 */
package transport;

import com.google.android.datatransport.runtime.TransportContext;

public interface ScheduleListener {
    void onScheduled(TransportContext transportContext, int number, boolean flag);

    void onCancelled(TransportContext transportContext, int number);
}
