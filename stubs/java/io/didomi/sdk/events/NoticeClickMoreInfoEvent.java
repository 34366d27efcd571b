// Stand-in for the Didomi SDK's NoticeClickMoreInfoEvent (consent service, not served by any registry).
package io.didomi.sdk.events;

public class NoticeClickMoreInfoEvent implements Event {
}
