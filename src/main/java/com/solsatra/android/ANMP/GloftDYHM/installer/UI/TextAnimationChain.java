/*
 * Plays the TextItems of a ChainData one AnimatedText at a time, acting as the callback for each
 * item and passing results on to its own listener. An item's onResult marks a run as pending and
 * is forwarded up; run() then starts the current item and clears that mark. Each onAdvance removes
 * the current view and shows the next item, and wraps back to the first item after the last.
 * pause() and resume() remove the previous view, and resume restarts a current item that entered
 * while the chain was paused.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Vector;

public class TextAnimationChain implements AnimationCallback, Runnable {
    
    protected Activity activity;
    protected ViewGroup container;
    protected ChainData config;
    protected LinkedList items = null;
    protected ListIterator iterator = null;
    protected AnimatedText current = null;
    protected AnimatedText previous = null;
    protected AnimationCallback listener;
    
    protected boolean paused = false;
    /**
     * Set when an item reports its entrance result and cleared by run(); resume() checks it to
     * restart the current item.
     */
    protected boolean hasPending = false;
    /**
     * Only the first branch of onAdvance ever sets this to true, and it gates the listener's
     * onAdvance call.
     */
    protected boolean finished = false;
    
    public TextAnimationChain(Activity activity, ViewGroup container, ChainData config, AnimationCallback listener) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        this.config = config;
        
        items = new LinkedList();
        for (TextItem item : (Vector<TextItem>) config.items)
            items.add(new AnimatedText(this.activity, this.container, item, this.config.timing, this));
        iterator = items.listIterator();
    }
    
    @Override
    public void onFinished(Object source) {
    }

    @Override
    public void onResult(Object source, boolean result) {
        hasPending = true;
        if (listener != null)
            listener.onResult(this, result);
    }
    
    @Override
    public void onAdvance(Object source) {
        // previous keeps the item that was just removed, so later cleanup calls on it act on a
        // view that is already detached.
        if (iterator.hasNext()) {
            try {
                previous = current;
                if (current != null)
                    current.remove(); // immediate cleanup
                current = (AnimatedText)iterator.next();
                current.show();
            } catch (NoSuchElementException e) {
                finished = true;
            }
        } else {
            // Wraps back to the first item, so a chain of three plays 1, 2, 3, 1 and so on; with
            // an empty list next() throws and finished is reset.
            iterator = items.listIterator();
            try {
                previous = current;
                if (current != null)
                    current.remove(); // immediate cleanup
                current = (AnimatedText)iterator.next();
                current.show();
            } catch (NoSuchElementException e) {
                finished = false;
            }
        }
        // The listener hears onAdvance only after the first branch has set finished.
        if (finished) {
            listener.onAdvance(this);
        }
    }

    @Override
    public void onReset(Object source) {
    }
    
    public void cancelCurrent() {
        if (current != null)
            current.cancel();
    }
    
    public void restart() {
        // Cleanup any remaining views
        if (previous != null)
            previous.remove(); // immediate cleanup
        if (current != null)
            current.remove(); // immediate cleanup
        // Show the first item if none has been taken yet
        if (iterator.previousIndex() == -1 && iterator.hasNext()) {
            current = (AnimatedText)iterator.next();
            current.show();
        }
    }

    public void pause() {
        if (!paused) {
            // The flag keeps repeated pause calls from repeating the cleanup.
            paused = true;
            if (current != null)
                current.pause();
            if (previous != null)
                previous.remove(); // immediate cleanup
        }
    }

    public void resume() {
        if (paused) {
            if (previous != null)
                previous.remove(); // immediate cleanup
            paused = false;
            // Restarts the current item only if an item reported its result and run() has not
            // cleared that mark since.
            if (hasPending) {
                if (current != null)
                    current.restartIfEntered();
            }
        }
    }

    @Override
    public void run() {
        if (current != null) {
            // The pending mark is cleared before the current item runs.
            hasPending = false;
            current.run();
        }
        if (previous != null) {
            previous.remove(); // immediate cleanup
        }
    }
}
