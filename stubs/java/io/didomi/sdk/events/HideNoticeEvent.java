// Stand-in for the Didomi SDK's HideNoticeEvent (consent service, not served by any registry).
package io.didomi.sdk.events;

public class HideNoticeEvent implements Event {
}
