package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

/**
 * Callbacks of the installer screen's components.
 */
public class Callbacks {
    /**
     * The owner of all components: every result reaches it as an item event, so it can start
     * the chains together and restart them.
     */
    public interface AnimationCallback extends com.solsatra.android.ANMP.GloftDYHM.installer.UI.AnimationCallback {
        void onItemLoaded(Object current);

        void onItemStarted(Object current);

        void onItemStopped(Object current);

        void onItemEvent(Object current, boolean finished);

        default void onResult(Object source, boolean result) {
            onItemEvent(source, result);
        }

        default void onAdvance(Object source) {
            onItemStopped(source);
        }

        default void onReset(Object source) {
            onItemLoaded(source);
        }

        default void onFinished(Object source) {
            onItemStarted(source);
        }
    }

    /**
     * Marks a class that the Game entry of the UI description may name.
     */
    public interface Interceptor {
    }
}
