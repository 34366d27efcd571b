// Stand-in for the Didomi SDK's SyncReadyEvent (consent service, not served by any registry).
package io.didomi.sdk.events;

public class SyncReadyEvent implements Event {
}
