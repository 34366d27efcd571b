/*
 * Event carrying an optional UserAuth, null unless one is passed.
 */
package io.didomi.sdk.events

import androidx.annotation.Keep
import io.didomi.sdk.user.model.UserAuth

@Keep
class ConsentChangedEvent(val userAuth: UserAuth? = null) : Event
