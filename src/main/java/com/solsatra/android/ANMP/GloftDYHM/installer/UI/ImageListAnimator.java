/*
 * Places every image of a ScreenDef in a container and, once the container is laid out, sets each
 * one straight to its enter animation's values. setup adds one ImageView per item in item order
 * and registers layoutListener. The first layout pass reads the screen size, unregisters the
 * listener, pairs views with items by position and applies each enter config with factor 1. It
 * then reports onPrepared(true) and calls run. run and the other hooks are empty here.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

import callbacks.ChainListener;

public class ImageListAnimator implements Runnable {
    protected Activity activity = null;
    protected ScreenDef screenDef = null;
    protected ViewGroup container = null;
    protected ChainListener callback = null;
    /**
     * Views are kept in the same order as screenDef.items, because layoutListener pairs them by
     * position.
     */
    protected LinkedList imageViews = null;
    protected int screenWidth;
    protected int screenHeight;
    protected final ImageListAnimator self;
    protected final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public void onGlobalLayout() {
            DisplayMetrics metrics = new DisplayMetrics();
            ImageListAnimator.this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // This screen size converts the fractional translations in applyAnimation. Until this
            // listener runs, both values are 0.
            ImageListAnimator.this.screenWidth = metrics.widthPixels;
            ImageListAnimator.this.screenHeight = metrics.heightPixels;
            if (null != ImageListAnimator.this.container) {
                // Unregistered at once so the set-up runs only on the first layout pass.
                ImageListAnimator.this.container.getViewTreeObserver().removeOnGlobalLayoutListener(ImageListAnimator.this.layoutListener);
            }

            ListIterator viewIter = ImageListAnimator.this.imageViews.listIterator();
            ListIterator itemIter = ImageListAnimator.this.screenDef.items.listIterator();

            // Stops at the shorter of the two lists, so views and items only pair while both have
            // entries.
            while (viewIter.hasNext() && itemIter.hasNext()) {
                ImageView imageView = (ImageView) viewIter.next();
                ImageItem item = (ImageItem) itemIter.next();
                if (item.hasEnter) {
                    ImageListAnimator.this.applyAnimation(imageView, item.enterAnim, 1.0F);
                }
            }

            if (null != ImageListAnimator.this.callback) {
                ImageListAnimator.this.callback.onPrepared(self, true);
            }

            ImageListAnimator.this.self.run();
        }
    };

    public void onPrepare() {
    }

    public void run() {
    }

    public void onShown() {
    }

    public void onHidden() {
    }

    public ImageListAnimator(Activity context, ViewGroup group, ScreenDef screenDef, ChainListener callback) {
        this.activity = context;
        this.container = group;
        this.screenDef = screenDef;
        this.callback = callback;
        this.imageViews = new LinkedList();
        this.self = this;
    }

    public void setup() {
        try {
            Iterator iterator = this.screenDef.items.iterator();

            while (iterator.hasNext()) {
                ImageItem item = (ImageItem) iterator.next();
                ImageView imageView = new ImageView(this.activity);
                this.imageViews.add(imageView);
                imageView.setImageResource(item.imageResource);
                imageView.setVisibility(View.VISIBLE);
                // The pivot at the top-left corner makes scaling and rotation happen around the
                // view's upper-left point.
                imageView.setPivotX(0.0F);
                imageView.setPivotY(0.0F);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each wrap-content view starts at the container's left edge, and translation then
                // moves it into place.
                params.gravity = Gravity.LEFT;
                this.container.addView(imageView, params);
            }

            // Animations start once the layout has been measured
            this.container.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        } catch (Exception e) {
            // If an item fails before the listener is registered, onPrepared(false) is sent and
            // the layout step never runs.
            if (null != this.callback) {
                this.callback.onPrepared(this.self, false);
            }
        }
    }

    /**
     * delay is a multiplier on every value, not a time. At 1 the config values apply in full with
     * zero duration. Any other factor scales them and animates over 300 ms. For example, factor
     * 0.5 with translation x 0.2 on a 1000-px screen moves the view to 100 px.
     */
    public void applyAnimation(final ImageView view, AnimConfig config, float delay) {
        ViewPropertyAnimator animator = view.animate();
        if (config.hasAlpha) {
            if (config.alpha.hasByValue) {
                animator.alphaBy(config.alpha.byValue * delay);
            }

            if (config.alpha.hasToValue) {
                animator.alpha(config.alpha.toValue * delay);
            }
        }

        if (config.hasInterpolator) {
            animator.setInterpolator(config.interpolator);
        }

        ScaleProps scaleProps;
        if (config.hasScale) {
            scaleProps = config.scale;
            if (scaleProps.hasScaleX) {
                animator.scaleX(scaleProps.getScaleX() * delay);
            }

            if (scaleProps.hasScaleY) {
                animator.scaleY(scaleProps.getScaleY() * delay);
            }

            if (scaleProps.hasDeltaX) {
                animator.scaleXBy(scaleProps.getDeltaX() * delay);
            }

            if (scaleProps.hasDeltaY) {
                animator.scaleYBy(scaleProps.getDeltaY() * delay);
            }
        }

        RotationAnimation rotationProps;
        if (config.hasRotation) {
            rotationProps = config.rotation;
            if (rotationProps.hasDeltaX) {
                animator.rotationXBy(rotationProps.deltaX * delay);
            }

            if (rotationProps.hasDeltaY) {
                animator.rotationYBy(rotationProps.deltaY * delay);
            }

            if (rotationProps.hasDeltaAngle) {
                animator.rotation(rotationProps.deltaAngle * delay);
            }

            if (rotationProps.hasAngleX) {
                animator.rotationX(rotationProps.angleX * delay);
            }

            if (rotationProps.hasAngleY) {
                animator.rotationY(rotationProps.angleY * delay);
            }
        }

        if (config.hasTranslation) {
            ButtonStyle btnStyle = config.translation;
            if (btnStyle.hasX) {
                animator.translationX(btnStyle.x * this.screenWidth * delay);
            }

            if (btnStyle.hasY) {
                animator.translationY(btnStyle.y * this.screenHeight * delay);
            }

            if (btnStyle.hasZ) {
                animator.translationZ(btnStyle.z * delay);
            }
        }

        if (delay != 1.0F) {
            animator.setDuration(300L);
        } else {
            animator.setDuration(0L);
        }

        // start begins the batch now rather than waiting for the next frame.
        animator.start();
    }
}
