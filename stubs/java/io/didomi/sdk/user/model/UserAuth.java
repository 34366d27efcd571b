// Stand-in for the Didomi SDK's user authentication model (consent service, not served by any registry);
// only named as the type of ConsentChangedEvent.userAuth.
package io.didomi.sdk.user.model;

public interface UserAuth {
}
