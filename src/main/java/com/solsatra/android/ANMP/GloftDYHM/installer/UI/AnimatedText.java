/*
 * Shows one TextItem as a green TextView inside a container and moves it through entrance, run and
 * exit phases on a single ViewPropertyAnimator. show() builds the view hidden, then either plays
 * the entrance animation or marks the item entered at once, and reports onResult to the callback.
 * run() does its work only once the item has entered: it reports onFinished, plays the run
 * animation or calls onAdvance, posts a timeout on the main-thread handler and reveals the view.
 * The timeout calls onAdvance and, where the item has one, plays the exit animation; atomic flags
 * hold the phase state these steps share.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsatra.android.ANMP.GloftDYHM.R;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Displays one TextItem as a TextView. show() builds the view invisible and plays the entrance.
 * run() makes it visible once entered, applies the run animation or advances, and schedules the
 * timeout.
 */
public class AnimatedText implements Runnable {
    
    protected Activity activity = null;
    protected ViewGroup container = null;
    protected ViewPropertyAnimator animator = null;
    protected TextView view = null;
    protected TextItem item = null;
    protected TimingState timing = null;
    protected AnimationCallback callback = null;
    /**
     * Set when the entrance animation ends, or right away in show() when there is none; run() does
     * nothing until this is true.
     */
    protected AtomicBoolean entered = new AtomicBoolean(false);
    /**
     * Set on every run() call, even one made before the entrance has finished, so
     * restartIfEntered() will not run the item later.
     */
    protected AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Set by the first pass of the timeout task, so that pass advances an item without a run
     * animation only once.
     */
    protected AtomicBoolean timedOut = new AtomicBoolean(false);
    /**
     * Set once remove() has taken the view out of the container.
     */
    protected AtomicBoolean removed = new AtomicBoolean(false);
    
    /**
     * Bound to the main looper, so the timeout task runs on the UI thread that owns the view.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    
    /**
     * Lets the anonymous listeners and the timeout task pass this AnimatedText, not themselves, to
     * the callback.
     */
    protected final AnimatedText self = this;
    
    public AnimatedText(Activity activity, ViewGroup container, TextItem item, TimingState timing, AnimationCallback callback) {
        this.activity = activity;
        this.container = container;
        this.item = item;
        this.timing = timing;
        this.callback = callback;
    }
    
    /**
     * Queues every property the config flags as present onto the shared animator, which then
     * starts on its own. It needs the animator, so show() must have run first.
     */
    void applyAnimation(AnimConfig config, Animator.AnimatorListener listener) {
        if (config.hasAlpha) {
            if (config.alpha.hasByValue)
                animator.alphaBy(config.alpha.byValue);
            if (config.alpha.hasToValue)
                animator.alpha(config.alpha.toValue);
        }
        if (config.hasDuration) {
            // Duration comes from the config's own timing, not from the item's stay time.
            animator.setDuration(config.timing.millis);
        }
        if (config.hasInterpolator) {
            animator.setInterpolator(config.interpolator);
        }
        if (config.hasScale) {
            if (config.scale.hasScaleX)
                animator.scaleX(config.scale.getScaleX());
            if (config.scale.hasScaleY)
                animator.scaleY(config.scale.getScaleY());
            if (config.scale.hasDeltaX)
                animator.scaleXBy(config.scale.getDeltaX());
            if (config.scale.hasDeltaY)
                animator.scaleYBy(config.scale.getDeltaY());
        }
        if (config.hasRotation) {
            if (config.rotation.hasDeltaX)
                animator.rotationXBy(config.rotation.deltaX);
            if (config.rotation.hasDeltaY)
                animator.rotationYBy(config.rotation.deltaY);
            if (config.rotation.hasAngle)
                animator.rotation(config.rotation.angle);
            if (config.rotation.hasAngleX)
                animator.rotationX(config.rotation.angleX);
            if (config.rotation.hasAngleY)
                animator.rotationY(config.rotation.angleY);
        }
        if (config.hasTranslation) {
            // Translations are given as percentages of the screen size
            if (config.translation.hasX)
                animator.translationX(config.translation.x * UIManager.sScreenMetrics.width * 0.01f);
            // Same percentage rule as X, for example y = 25 on a 1920 px tall screen gives 25 *
            // 1920 * 0.01 = 480 px.
            if (config.translation.hasY)
                animator.translationY(config.translation.y * UIManager.sScreenMetrics.height * 0.01f);
            // Z is passed as given, with no scaling to the screen.
            if (config.translation.hasZ)
                animator.translationZ(config.translation.z);
        }
        // setListener replaces any listener set by an earlier phase, so only the end handler of
        // the most recently applied phase fires.
        animator.setListener(listener);    
    }
    
    protected final Animator.AnimatorListener enterListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator arg0) {
        }
        
        @Override
        public void onAnimationRepeat(Animator arg0) {
        }
        
        @Override
        public void onAnimationEnd(Animator arg0) {
            // Reaching the end of the entrance is what marks the item ready; onResult(true) lets
            // the chain know run() may now proceed.
            view.clearAnimation();
            entered.set(true);
            if (callback != null)
                callback.onResult(self, true);
        }
        
        @Override
        public void onAnimationCancel(Animator arg0) {
        }
    };

    protected final Animator.AnimatorListener runListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator arg0) {
        }
        
        @Override
        public void onAnimationRepeat(Animator arg0) {
        }
        
        @Override
        public void onAnimationEnd(Animator arg0) {
            // The run phase only clears the view's animation; the timeout task decides when to
            // move on.
            view.clearAnimation();
        }
        
        @Override
        public void onAnimationCancel(Animator arg0) {
        }
    };

    protected final Animator.AnimatorListener exitListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator arg0) {
        }
        
        @Override
        public void onAnimationRepeat(Animator arg0) {
        }
        
        @Override
        public void onAnimationEnd(Animator arg0) {
            view.clearAnimation();
        }
        
        @Override
        public void onAnimationCancel(Animator arg0) {
        }
    };
    
    /**
     * Runs timing.millis ms after run(). Items with an exit animation then play exitAnim on the
     * same animator.
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // The first timeout advances items with no run animation; items with one advance
            // below, unless they have an exit animation.
            if (!timedOut.get()) {
                timedOut.set(true);
                if (!item.hasRun && callback != null) {
                    callback.onAdvance(self);
                }
            }
            // The exit animation uses the same animator as the earlier phases.
            if (item.hasExit) {
                applyAnimation(item.exitAnim, exitListener);
            } else if (item.hasRun && callback != null) {
                timedOut.set(true);
                callback.onAdvance(self);
            }
        }
    };

    public void show() {
        try {
            view = new TextView(activity);
            view.setText(item.textResId);
            view.setTextColor(Color.GREEN);
            
            int textSize = (int)activity.getResources().getDimension(R.dimen.text_size);
            view.setTextSize(textSize);
    
            Typeface oswald = Typeface.createFromAsset(activity.getAssets(), "fonts/oswald_bold.ttf");
            view.setTypeface(oswald);
            // Stays hidden through the entrance; run() makes it visible.
            view.setVisibility(View.INVISIBLE);
    
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            lp.weight = 0.0f;
    
            // The animator has to exist before applyAnimation is called.
            animator = view.animate();
            if (item.hasShow) {
                applyAnimation(item.showAnim, enterListener);
            } else {
                // Without an entrance animation, the item counts as entered at once and reports
                // success straight away.
                entered.set(true);
                if (callback != null)
                    callback.onResult(self, true);
            }
            container.addView(view, lp);
        } catch (Exception e) {
            // Any failure while building the view is reported to the callback as false.
            callback.onResult(self, false);
        }
    }
    
    public void cancel() {
    }

    public void pause() {
    }
    
    public void restartIfEntered() {
        // Runs only an item that has entered but whose run() has never been called, so an earlier
        // run is not repeated.
        if (entered.get() && !started.get()) {
            run();
        }
    }
    
    public void remove() {
        // Needs show() to have built the view and the container that received it.
        view.setVisibility(View.GONE);
        container.removeView(view);
        removed.set(true);
    }

    @Override
    public void run() {
        started.set(true);
        // Only proceeds once the entrance has completed
        if (entered.get()) {
            // onFinished is reported before the run animation or the advance starts.
            callback.onFinished(this);
            if (item.hasRun) {
                applyAnimation(item.runAnim, runListener);
            } else {
                callback.onAdvance(this);
            }
            // The stay time is counted from the moment run() proceeds, not from show().
            handler.postDelayed(timeoutTask, timing.millis);
            view.setVisibility(View.VISIBLE);
        }
    }
}
