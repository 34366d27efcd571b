/* Stand-in for Event (Google Play Games Services v2): only the members the game calls.  */
package com.google.android.gms.games.event;

public interface Event {
    String getEventId();

    String getName();

    String getDescription();

    long getValue();

    String getFormattedValue();

    boolean isVisible();
}
