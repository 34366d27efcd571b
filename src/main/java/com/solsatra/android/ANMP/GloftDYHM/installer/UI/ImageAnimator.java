/*
 * Shows one image item in a container and takes it through enter, run and exit animations on one
 * shared ViewPropertyAnimator, reporting each stage to a ChainListener. init calls createImage,
 * which decodes the image scaled to cover the screen, adds an invisible ImageView, plays the enter
 * animation and reports onPrepared. run then makes the view visible, starts the run animation and
 * posts hideRunnable on the main thread after timing.millis. hideRunnable plays the exit animation
 * or finishes at once, ending in onFinished. The AtomicBoolean flags are shared between these
 * callbacks and gate run and replay. release cancels a pending hide and frees the view and bitmap.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.concurrent.atomic.AtomicBoolean;

import callbacks.ChainListener;

public class ImageAnimator implements Runnable {
    protected Activity activity = null;
    protected ViewGroup container = null;
    protected ImageView imageView = null;
    protected Bitmap bitmap = null;
    protected ViewPropertyAnimator viewAnimator = null;
    protected ImageItem item = null;
    protected TimingState timing = null;
    protected ChainListener callback = null;
    protected int screenWidth;
    protected int screenHeight;
    protected int imageWidth;
    protected int imageHeight;
    /**
     * True once the enter animation ends, or at once when there is none. It goes false if the
     * enter animation is cancelled or the onPrepared callback throws.
     */
    protected AtomicBoolean isShown = new AtomicBoolean(false);
    /**
     * Set by run and cleared only when the run animation ends, which replay checks before running
     * again.
     */
    protected AtomicBoolean isRunning = new AtomicBoolean(false);
    protected AtomicBoolean isReady = new AtomicBoolean(false);
    protected AtomicBoolean isReleased = new AtomicBoolean(false);
    protected final Animator.AnimatorListener showListener = new Animator.AnimatorListener() {
        // A cancelled enter animation reports failure and clears isShown, so a later run skips
        // straight to onHiding and onFinished.
        public void onAnimationCancel(Animator animation) {
            if (ImageAnimator.this.callback != null) {
                ImageAnimator.this.callback.onPrepared(self, false);
            }
            ImageAnimator.this.isShown.compareAndSet(true, false);
        }

        public void onAnimationEnd(Animator animation) {
            ImageAnimator.this.imageView.clearAnimation();

            try {
                ImageAnimator.this.isShown.compareAndSet(false, true);
                if (ImageAnimator.this.callback != null) {
                    ImageAnimator.this.callback.onPrepared(self, true);
                }
            } catch (Exception e) {
                // An exception from the callback rolls isShown back, so run and replay then treat
                // the image as not shown.
                ImageAnimator.this.isShown.compareAndSet(true, false);
            }
        }

        public void onAnimationRepeat(Animator animation) {
        }

        public void onAnimationStart(Animator animation) {
        }
    };
    protected final Animator.AnimatorListener startListener = new Animator.AnimatorListener() {
        public void onAnimationCancel(Animator animation) {
        }

        // Clearing isRunning here is what re-enables replay after a run animation.
        public void onAnimationEnd(Animator animation) {
            ImageAnimator.this.imageView.clearAnimation();
            ImageAnimator.this.isRunning.set(false);
        }

        public void onAnimationRepeat(Animator animation) {
        }

        public void onAnimationStart(Animator animation) {
        }
    };
    protected final Animator.AnimatorListener endListener = new Animator.AnimatorListener() {
        public void onAnimationCancel(Animator animation) {
        }

        // Only onFinished is sent here. Any onHiding for the exit path comes earlier from
        // hideRunnable.
        public void onAnimationEnd(Animator animation) {
            ImageAnimator.this.imageView.clearAnimation();

            if (null != ImageAnimator.this.callback) {
                ImageAnimator.this.callback.onFinished(self);
            }

        }

        public void onAnimationRepeat(Animator animation) {
        }

        public void onAnimationStart(Animator animation) {
        }
    };
    /**
     * Bound to the main looper so hideRunnable touches the view and animator on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs timing.millis ms after run. With an exit animation, onFinished comes later from
     * endListener. Without one, onHiding and onFinished are both sent at once.
     */
    private final Runnable hideRunnable = new Runnable() {
        public void run() {
            ImageAnimator.this.isReady.set(true);
            ImageItem item = ImageAnimator.this.item;
            if (item.hasExit) {
                if (item.hasRun) {
                    // Stops the run animation if it is still going. onHiding is sent here only
                    // once isRunning is false.
                    ImageAnimator.this.viewAnimator.cancel();
                    if (ImageAnimator.this.callback != null && !ImageAnimator.this.isRunning.get()) {
                        ImageAnimator.this.callback.onHiding(self);
                    }
                }

                // Uses the same shared animator, so this exit batch replaces whatever run
                // properties were still pending.
                ImageAnimator.this.applyAnimation(item.exitAnim, ImageAnimator.this.endListener);
            } else if (null != ImageAnimator.this.callback) {
                ImageAnimator.this.callback.onHiding(self);
                ImageAnimator.this.callback.onFinished(self);
            }

        }
    };
    /**
     * Passed to the callbacks as the sender, including from the anonymous listeners.
     */
    protected final ImageAnimator self = this;

    public void onPrepare() {
    }

    public void onShown() {
    }

    public ImageAnimator(Activity context, ViewGroup group, ImageItem givenItem, TimingState timing, ChainListener listener) {
        this.activity = context;
        this.container = group;
        this.item = givenItem;
        this.timing = timing;
        this.callback = listener;
        this.measureScreen();
    }

    // Scales the bitmap to cover the whole screen and crops what overflows
    public Bitmap scaleBitmap(Bitmap original) {
        // Aspect ratio as width over height. Comparing it with the screen's ratio picks which side
        // is scaled to fit and which is cropped.
        float widthRatio = (float) original.getWidth() / (float) original.getHeight();
        float screenRatio = (float) this.screenWidth / (float) this.screenHeight;
        float scaledToWidth;
        // Screen relatively wider than the image: scale to screen width and crop height. For
        // example, a 500x1000 image (0.5) on a 1920x1080 screen becomes 1920x3840, cropped from y
        // = (3840 - 1080) / 2 = 1380 to 1920x1080.
        if (screenRatio > widthRatio) {
            int modWidth = this.screenWidth;
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(original, this.screenWidth, (int) (modWidth / widthRatio), true);
            int y = (scaledBitmap.getHeight() - this.screenHeight) / 2;
            int w = this.screenWidth;
            int h = this.screenHeight;
            Bitmap clippedBitmap = Bitmap.createBitmap(scaledBitmap, 0, y, w, h);
            // The equals check keeps the returned bitmap from being recycled if the crop handed
            // back the same object.
            if (!scaledBitmap.equals(clippedBitmap) && !scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }

            System.gc();
            return clippedBitmap;
        } else if (screenRatio < widthRatio) {
            scaledToWidth = (float) this.screenHeight * widthRatio;
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(original, (int) scaledToWidth, this.screenHeight, true);
            Bitmap clippedBitmap = Bitmap.createBitmap(scaledBitmap, (scaledBitmap.getWidth() - this.screenWidth) / 2, 0, this.screenWidth, this.screenHeight);
            if (!scaledBitmap.equals(clippedBitmap) && !scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }

            System.gc();
            return clippedBitmap;
        } else {
            // Equal ratios need no crop, only a plain scale to the exact screen size.
            return Bitmap.createScaledBitmap(original, this.screenWidth, this.screenHeight, true);
        }
    }

    public void measureScreen() {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics reports the full display including system bars, so the covering bitmap
        // spans the whole physical screen.
        this.activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
    }

    public void createImage() {
        try {
            this.imageView = new ImageView(this.activity);
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

            // Retry decoding with a growing sample size while memory runs out
            for (bitmapOptions.inSampleSize = 1; bitmapOptions.inSampleSize <= 32; ++bitmapOptions.inSampleSize) {
                try {
                    // If decodeResource returns null, original.getWidth throws
                    // NullPointerException. That is caught by the outer catch and reported as
                    // onPrepared(false), not retried.
                    Bitmap original = BitmapFactory.decodeResource(this.activity.getResources(), this.item.imageResource, bitmapOptions);
                    // The scaled copy becomes the displayed bitmap, and the decoded original is
                    // recycled unless scaleBitmap returned it.
                    bitmap = this.scaleBitmap(original);
                    if (!original.equals(this.bitmap) && !original.isRecycled()) {
                        original.recycle();
                    }

                    System.gc();
                    break;
                } catch (OutOfMemoryError e) {
                    continue;
                }
            }

            // These hold the decoded size from the last attempt, before scaleBitmap, not the size
            // of the screen-sized result.
            this.imageWidth = bitmapOptions.outWidth;
            this.imageHeight = bitmapOptions.outHeight;
            this.imageView.setAdjustViewBounds(true);
            // CENTER draws the bitmap unscaled and centred, since it already matches the screen
            // size.
            this.imageView.setScaleType(ImageView.ScaleType.CENTER);
            // The view is laid out but hidden until run makes it visible.
            this.imageView.setVisibility(View.INVISIBLE);
            this.imageView.setImageBitmap(this.bitmap);
            ViewGroup.MarginLayoutParams params = null;
            // With a layout definition, the view uses the item's margin params as given. Otherwise
            // it fills its parent, centred.
            if (this.item.hasLayout) {
                params = this.item.viewDef.margins;
            } else {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
            }

            // animate returns the view's own animator, which is kept so every stage and
            // hideRunnable work on the same one.
            this.viewAnimator = this.imageView.animate();
            this.container.addView(this.imageView, params);
            // Without an enter animation, the image counts as shown at once and onPrepared(true)
            // is sent directly.
            if (this.item.hasEnter) {
                this.applyAnimation(this.item.enterAnim, this.showListener);
            } else {
                this.isShown.compareAndSet(false, true);
                if (this.callback != null) {
                    this.callback.onPrepared(this.self, true);
                }
            }
        } catch (Exception e) {
            // Any Exception during set-up, such as a failed decode or addView, is reported as
            // onPrepared(false).
            if (this.callback != null) {
                this.callback.onPrepared(this.self, false);
            }
        }
    }

    /**
     * Queues every property the config marks as present and installs listener.
     * ViewPropertyAnimator starts the batch by itself on the next frame. The "By" calls are
     * relative to the current value, the rest absolute. Duration and interpolator left out of a
     * config keep whatever an earlier stage set on the shared animator.
     */
    void applyAnimation(AnimConfig config, Animator.AnimatorListener listener) {
        if (config.hasAlpha) {
            if (config.alpha.hasByValue) {
                this.viewAnimator.alphaBy(config.alpha.byValue);
            }

            if (config.alpha.hasToValue) {
                this.viewAnimator.alpha(config.alpha.toValue);
            }
        }

        if (config.hasDuration) {
            // The duration comes from the config's own timing, not from this animator's timing
            // field, which only schedules the hide.
            this.viewAnimator.setDuration(config.timing.millis);
        }

        if (config.hasInterpolator) {
            this.viewAnimator.setInterpolator(config.interpolator);
        }

        ScaleProps scaleProps;
        if (config.hasScale) {
            scaleProps = config.scale;
            if (scaleProps.hasScaleX) {
                this.viewAnimator.scaleX(scaleProps.getScaleX());
            }

            if (scaleProps.hasScaleY) {
                this.viewAnimator.scaleY(scaleProps.getScaleY());
            }

            if (scaleProps.hasDeltaX) {
                this.viewAnimator.scaleXBy(scaleProps.getDeltaX());
            }

            if (scaleProps.hasDeltaY) {
                this.viewAnimator.scaleYBy(scaleProps.getDeltaY());
            }
        }

        RotationAnimation rotationProps;
        if (config.hasRotation) {
            rotationProps = config.rotation;
            if (rotationProps.hasDeltaX) {
                this.viewAnimator.rotationXBy(rotationProps.deltaX);
            }

            if (rotationProps.hasDeltaY) {
                this.viewAnimator.rotationYBy(rotationProps.deltaY);
            }

            if (rotationProps.hasDeltaAngle) {
                this.viewAnimator.rotationBy(rotationProps.deltaAngle);
            }

            if (rotationProps.hasAngleX) {
                this.viewAnimator.rotationX(rotationProps.angleX);
            }

            if (rotationProps.hasAngleY) {
                this.viewAnimator.rotationY(rotationProps.angleY);
            }

            if (rotationProps.hasAngle) {
                this.viewAnimator.rotation(rotationProps.angle);
            }
        }

        if (config.hasTranslation) {
            ButtonStyle btnStyle = config.translation;
            if (btnStyle.hasX) {
                // x and y are fractions of the screen size from UIManager.sScreenMetrics: x 0.5 on
                // a 1080-wide screen moves 540 px. z is used as given.
                this.viewAnimator.translationX(btnStyle.x * UIManager.sScreenMetrics.width);
            }

            if (btnStyle.hasY) {
                this.viewAnimator.translationY(btnStyle.y * UIManager.sScreenMetrics.height);
            }

            if (btnStyle.hasZ) {
                this.viewAnimator.translationZ(btnStyle.z);
            }
        }

        // setListener replaces the previous listener, so only the latest stage's listener receives
        // events.
        this.viewAnimator.setListener(listener);
    }

    public void replay() {
        // Replays only after the image is shown and while no run animation is running.
        if (this.isShown.get() && !this.isRunning.get()) {
            this.run();
        }

    }

    void init() {
        this.createImage();
    }

    public void release() {
        // Removing the pending hide first stops hideRunnable from animating a view that is being
        // removed.
        this.handler.removeCallbacks(this.hideRunnable);
        if (this.imageView != null) {
            // The bitmap is detached from the view before it is recycled.
            this.imageView.setVisibility(View.GONE);
            this.imageView.setImageBitmap(null);
            this.container.removeView(this.imageView);
        }

        if (this.bitmap != null) {
            // Recycled only after the view has dropped its reference to the bitmap.
            this.bitmap.recycle();
        }

        this.isReleased.set(true);
    }

    public void run() {
        // Set first. Only startListener clears it, so with no run animation replay stays blocked.
        this.isRunning.set(true);
        // If the image never became shown, run reports onHiding and onFinished at once without
        // touching the view.
        if (this.isShown.get()) {
            if (this.callback != null) {
                this.callback.onStart(this.self);
            }

            if (this.item.hasRun) {
                this.applyAnimation(this.item.runAnim, this.startListener);
            }

            // hideRunnable fires timing.millis ms later, and the view becomes visible only now.
            this.handler.postDelayed(this.hideRunnable, this.timing.millis);
            this.imageView.setVisibility(View.VISIBLE);
        } else if (this.callback != null) {
            this.callback.onHiding(this.self);
            this.callback.onFinished(this.self);
        }

    }
}
