// Stand-in for the Didomi consent SDK's entry point (a consent service, not served by any registry).
// It holds the event listeners and fires the show and hide events; it has no consent UI of its own, so the
// host activity's spinner and Close button stay on screen until a hide.
package io.didomi.sdk;

import android.app.Activity;

import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.HideNoticeEvent;
import io.didomi.sdk.events.HidePreferencesEvent;
import io.didomi.sdk.events.ShowNoticeEvent;
import io.didomi.sdk.events.ShowPreferencesEvent;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class Didomi {
    private static final Didomi instance = new Didomi();
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();

    public static Didomi getInstance() {
        return instance;
    }

    public void addEventListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeEventListener(EventListener listener) {
        listeners.remove(listener);
    }

    /** The stand-in has no UI to attach to the activity. */
    public void setupUI(Activity activity) {
    }

    public void showNotice(Activity activity) {
        fire(listener -> listener.showNotice(new ShowNoticeEvent()));
    }

    public void hideNotice() {
        fire(listener -> listener.hideNotice(new HideNoticeEvent()));
    }

    public void showPreferences(Activity activity) {
        fire(listener -> listener.showPreferences(new ShowPreferencesEvent()));
    }

    public void showPreferences(Activity activity, String view) {
        showPreferences(activity);
    }

    public void hidePreferences() {
        fire(listener -> listener.hidePreferences(new HidePreferencesEvent()));
    }

    private void fire(Consumer<EventListener> call) {
        for (EventListener listener : listeners) {
            call.accept(listener);
        }
    }
}
