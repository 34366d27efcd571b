package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Plays one ImageAnimator per entry of config.items in order, acting as their callback. When the
 * list runs out it wraps to the first entry whose item has a run animation.
 */
public class AnimationChain implements AnimationCallback, Runnable {
    
    protected Activity activity;
    protected ViewGroup container;
    protected ScreenDef config;
    protected LinkedList items = null;
    protected ListIterator iterator = null;
    protected ImageAnimator current = null;
    protected ImageAnimator previous = null;
    protected AnimationCallback listener;
    
    protected boolean completed = false;
    protected boolean paused = false;
    
    public AnimationChain(Activity activity, ViewGroup container, ScreenDef config, AnimationCallback listener) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        this.config = config;
        
        items = new LinkedList();
        // The raw Vector is cast element by element, so an entry that is not an ImageItem throws
        // here while the chain is being built.
        for (ImageItem item : (Vector<ImageItem>) config.items)
            items.add(new ImageAnimator(this.activity, this.container, item, this.config.timing, this));
        // Starts before the first item, so startFirst or startNext must run before current is set.
        iterator = items.listIterator();
    }
    
    @Override
    public void onFinished(Object source) {
    }

    @Override
    public void onResult(Object source, boolean result) {
        // A true result only marks the chain completed. A false one moves on first and then
        // releases the failed animator.
        if (result) {
            completed = true;
            if (listener != null)
                listener.onResult(this, result);
        } else {
            if (!startNext() && listener != null)
                listener.onAdvance(this);
            if (source != null)
                ((ImageAnimator)source).release();
        }
    }
    
    @Override
    public void onAdvance(Object source) {
        if (!startNext() && listener != null)
            listener.onAdvance(this);
    }

    @Override
    public void onReset(Object source) {
    }
    
    /**
     * Returns false when init throws, or when there is nothing left to take. This covers an empty
     * list and a wrap where no item has a run animation, because next() then throws. previous is
     * already overwritten when that happens.
     */
    boolean startNext() {
        if (iterator.hasNext()) {
            try {
                previous = current;
                current = (ImageAnimator)iterator.next();
                current.init();
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            // Wrap around to the first item that has a run animation
            iterator = items.listIterator();
            while (iterator.hasNext()) {
                ImageAnimator item = (ImageAnimator)iterator.next();
                if (item.item.hasRun) {
                    // Steps back so the next() below returns this same item.
                    iterator.previous();
                    break;
                }
            }
            try {
                previous = current;
                current = (ImageAnimator)iterator.next();
                current.init();
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
    
    public void cancelCurrent() {
        if (current != null)
            current.onPrepare();
    }
    
    public void startFirst() {
        // Acts only when nothing has been taken yet, so repeated calls and an empty list do
        // nothing.
        if (iterator.previousIndex() == -1 && iterator.hasNext()) {
            current = (ImageAnimator)iterator.next();
            current.init();
        }
    }

    public void pause() {
        // The flag keeps onShown from being sent twice for one pause.
        if (!paused) {
            paused = true;
            if (current != null)
                current.onShown();
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            // The replay only happens after a true result has arrived since the last run().
            if (completed) {
                if (current != null) {
                    current.replay();
                    if (previous != null)
                        previous.release();
                }
            }
        }
    }

    @Override
    public void run() {
        // current must already be set by startFirst or startNext.
        completed = false;
        current.run();
        if (previous != null) {
            previous.release();
        }
        if (listener != null)
            listener.onFinished(this);
    }
}
