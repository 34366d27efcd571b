package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

import callbacks.ChainListener;

/**
 * Listener of a chain of items. An item that is prepared reports a result, and an item that
 * hides lets the chain advance to the next one.
 */
interface AnimationCallback extends ChainListener {
    void onResult(Object source, boolean result);

    void onAdvance(Object source);

    void onReset(Object source);

    default void onPrepared(Object source, boolean ready) {
        onResult(source, ready);
    }

    default void onStart(Object source) {
    }

    default void onHiding(Object source) {
        onAdvance(source);
    }
}
