/*
 * Event holding an optional widget id and layer name, both null by default.
 */
package io.didomi.sdk.events

import androidx.annotation.Keep

@Keep
class ShowWidgetEvent(val widgetId: String? = null, val layerName: String? = null) : Event
