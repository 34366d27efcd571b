/*
 * Loads the layout description and sets a black FrameLayout as the activity content. That layout
 * holds a background group (video or slideshow) and a RelativeLayout overlay for the carousel,
 * buttons and banner, and this object is passed to each component as its callback. buildLayout
 * must run first; the global layout listener then records the screen size and starts or builds the
 * components once. onItemEvent counts components as they report, runs them together once all have
 * reported, and then reruns each chain as it finishes, holding sync chains until every waiting one
 * is done. After release, pause, resume and run return early.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftDYHM.GooglePlayAssetDelivery.AssetsManagerDownloader;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base class for managing the layout,
 * the logic for container initialization
 * and switching layouts
 */
public class UIManager implements Callbacks.AnimationCallback, Runnable, View.OnClickListener {
    /**
     * The screen size, filled by the first layout pass.
     */
    public static IntRange2 sScreenMetrics = new IntRange2();
    static boolean firstRun = true;
    /**
     * Shared by every instance and by ButtonsManager through generateViewId. It starts at 1, so
     * the first id handed out is 1.
     */
    private static final AtomicInteger sViewIdCounter = new AtomicInteger(1);
    /**
     * Reference to the owner activity
     */
    protected Activity activity;
    protected FrameLayout layout = null;
    protected boolean built = false;
    /**
     * Set by buildLayout to VIDEO or SLIDESHOW from the background type; stays DEFAULT when
     * neither is configured or the config failed to load.
     */
    protected LayoutOptions layoutOptions = LayoutOptions.DEFAULT;
    protected RelativeLayout rootLayout = null;
    protected VideoPlayer videoManager = null;
    protected AnimationChain slideshowManager = null;
    protected MusicPlayer controlPanel = null;
    protected TextAnimationChain carouselManager = null;
    protected ButtonsManager buttonsManager = null;
    public ImageListAnimator bannerManager = null;
    /**
     * Counts events received while paused. This class resets it only in onItemEvent's carousel
     * branch, which also treats a value of 2 or more as a carousel event.
     */
    public int pendingCount = 0;
    protected LayoutJsonParser config = null;
    /**
     * Set when the last expected component reports ready and never cleared in this class, so every
     * later event takes the rerun path.
     */
    protected boolean started = false;
    protected boolean paused = false;
    /**
     * One for the video or slideshow, plus one each for carousel and banner when configured; music
     * and buttons are not counted.
     */
    protected int expectedCount = 0;
    /**
     * Start happens when this equals expectedCount; for example, video plus carousel plus banner
     * start on the third event.
     */
    protected int readyCount = 0;
    /**
     * Number of sync chains among slideshow, carousel and banner. Zero means each chain reruns on
     * its own when it finishes.
     */
    protected int waitCount = 0;
    /**
     * Sync chains finished since the last joint rerun; reset to 0 once it reaches waitCount.
     */
    protected int doneCount = 0;
    /**
     * Runs on the root FrameLayout's first layout pass and reads the display size, not the view
     * size.
     */
    protected final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            sScreenMetrics.width = dm.widthPixels;
            sScreenMetrics.height = dm.heightPixels;
            // Removed before any component starts, so views added below, such as the buttons, do
            // not trigger this start-up again on later passes.
            if (layout != null)
                layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            /*
             * Start only one background element: VIDEO > SLIDESHOW
             * */
            if (config.mainComponents.hasVideo && videoManager != null) {
                videoManager.showVideo();
            } else if (config.mainComponents.hasSlideshow && slideshowManager != null) {
                slideshowManager.startFirst();
            }

            if (config.mainComponents.hasCarousel && carouselManager != null) {
                carouselManager.restart();
            }
            if (config.mainComponents.hasMusic && controlPanel != null) {
                controlPanel.start();
            }
            if (config.mainComponents.hasBanner && bannerManager != null) {
                bannerManager.setup();
            }

            if (config.mainComponents.hasButtons && buttonsManager != null) {
                buttonsManager.buildButtons();
            }
            if (config.mainComponents.hasInterceptor) {
            }
        }
    };

    /**
     * Construct the UIManger instance
     *
     * @param owner holds the reference to the owner activity
     *              to provide access to context and resources
     */
    public UIManager(Activity owner) {
        this.activity = owner;
    }

    /**
     * To get a Value to use for {@link View#setId(int)} when
     * a view is created.
     *
     * @return a generated Id value
     */
    public static int generateViewId() {
        // Compare-and-set loop: it reads the counter, tries to store the next value, and retries
        // if another thread changed it meanwhile, so no two callers get the same id before
        // wrap-around. The cap keeps ids below 0x01000000, clear of aapt resource ids, whose top
        // byte is nonzero. At 0x00FFFFFF that value is returned and 1 is stored.
        for (; ; ) {
            final int result = sViewIdCounter.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sViewIdCounter.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    @Override
    public void onItemLoaded(final Object current) {

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onItemStarted(Object current) {
    }

    @Override
    public void onItemStopped(Object current) {
    }

    /**
     * current is the component that reported, and it is matched by class to pick what to rerun. An
     * event that arrives while paused goes to pendingCount even before start, so it never counts
     * toward readyCount.
     */
    @Override
    public void onItemEvent(final Object current, final boolean finished) {
        //while paused, events are only counted
        if (paused) {
            pendingCount++;
            return;
        }
        //initial run has not begun yet
        if (!started) {
            readyCount++;
            //if everyone is ready, start them all
            if (readyCount == expectedCount) {
                // The joint start runs the video or slideshow, the banner and the carousel; music
                // and buttons are not run here.
                started = true;
                //VIDEO priority
                if (config.mainComponents.hasVideo) {
                    videoManager.run();
                } else if (config.mainComponents.hasSlideshow) {
                    slideshowManager.run();
                }
                if (config.mainComponents.hasBanner) {
                    bannerManager.run();
                }
                if (config.mainComponents.hasCarousel) {
                    carouselManager.run();
                }
            } else {
                return;
            }
        } else {
            //some chains wait for each other before running again
            if (waitCount > 0) {
                // A sync chain only counts as done, while a non-sync chain reruns at once, as it
                // would with no waiters.
                if (config.mainComponents.hasSlideshow && AnimationChain.class.isInstance(current)) {
                    if (config.mainComponents.backgroundScreen.timing.sync) {
                        doneCount++;
                    } else {
                        slideshowManager.run();
                    }
                }
                if (config.mainComponents.hasBanner && ImageListAnimator.class.isInstance(current)) {
                    if (config.mainComponents.bannerScreen.timing.sync) {
                        doneCount++;
                    } else {
                        bannerManager.run();
                    }
                }
                // Also entered for any event once pendingCount reaches 2. Above 2, the event
                // counts as a carousel finish and clears pendingCount, so three paused events
                // followed by a slideshow event add one to doneCount in this block.
                if (config.mainComponents.hasCarousel && (TextAnimationChain.class.isInstance(current) || pendingCount >= 2)) {
                    if (config.mainComponents.carouselChain.timing.sync || pendingCount > 2) {
                        doneCount++;
                        pendingCount = 0;
                    } else {
                        carouselManager.run();
                    }
                }
                if (config.mainComponents.hasInterceptor && Callbacks.Interceptor.class.isInstance(current)) {
                    throw new NullPointerException();
                }
                //if everyone has finished
                if (waitCount == doneCount) {
                    if (config.mainComponents.hasSlideshow && config.mainComponents.backgroundScreen.timing.sync) {
                        slideshowManager.run();
                    }
                    if (config.mainComponents.hasCarousel && config.mainComponents.carouselChain.timing.sync) {
                        carouselManager.run();
                    }
                    if (config.mainComponents.hasBanner && config.mainComponents.bannerScreen.timing.sync) {
                        bannerManager.run();
                    }
                    doneCount = 0;
                } else {
                    return;
                }
            } else {
                // With no sync chains, each finished component reruns alone. Video is rerun only
                // in this branch, so video events are not rerun while any chain is sync.
                if (config.mainComponents.hasSlideshow && AnimationChain.class.isInstance(current)) {
                    slideshowManager.run();
                }
                if (config.mainComponents.hasVideo && VideoPlayer.class.isInstance(current)) {
                    videoManager.run();
                }
                if (config.mainComponents.hasCarousel && TextAnimationChain.class.isInstance(current)) {
                    carouselManager.run();
                }
                if (config.mainComponents.hasBanner && ImageListAnimator.class.isInstance(current)) {
                    bannerManager.run();
                }
                if (config.mainComponents.hasInterceptor && Callbacks.Interceptor.class.isInstance(current)) {
                    throw new NullPointerException();
                }
            }
        }
    }

    /**
     * Stops each configured component, then drops the manager references and config. Does nothing
     * when config or its components are missing.
     */
    public void release() {
        //release all components
        if (config == null || config.mainComponents == null)
            return;
        if (config.mainComponents.hasVideo) {
            videoManager.release();
        } else if (config.mainComponents.hasSlideshow) {
            slideshowManager.cancelCurrent();
        }
        if (config.mainComponents.hasBanner) {
            bannerManager.onPrepare();
        }
        if (config.mainComponents.hasCarousel) {
            carouselManager.cancelCurrent();
        }
        if (config.mainComponents.hasMusic) {
            controlPanel.stop();
        }
        if (config.mainComponents.hasButtons) {
            buttonsManager.stop();
        }
        if (config.mainComponents.hasInterceptor) {
        }
        videoManager = null;
        slideshowManager = null;
        carouselManager = null;
        controlPanel = null;
        config = null;
        buttonsManager = null;
    }

    /**
     * A base builder for setting up the layout param,
     * references and container parameters
     */
    public void buildLayout() {
        // A new parser is created on every call and replaces the previous config.
        config = new LayoutJsonParser(activity);
        try {
            config.load();
        } catch (IOException e) {
            //nothing to build without a config
            built = true;
        }
        // When built is already set, either by a load failure or by an earlier build, no views are
        // created and the activity content is left as it is.
        if (!built) {
            try {
                layout = new FrameLayout(activity);
                layout.setBackgroundColor(Color.BLACK);
                // Registered here so that the first layout pass after setContentView starts the
                // components.
                layout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

                activity.setContentView(layout);
            } catch (Exception e) {
            }
            MainComponents controller = config.mainComponents;
            if (controller.hasVideo || controller.hasSlideshow) {
                // The background group goes into the FrameLayout first. rootLayout is added last,
                // and since FrameLayout draws later children on top, the overlay covers the
                // background.
                layout.addView(controller.backgroundScreen.viewDef.parentGroup, controller.backgroundScreen.viewDef.margins);
            }

            if (controller.hasVideo) {
                layoutOptions = LayoutOptions.VIDEO;
                videoManager = new VideoPlayer(activity, controller.backgroundScreen.viewDef.parentGroup, controller.videoPlaylist, this);
                // Each component that reports to onItemEvent raises expectedCount. A chain whose
                // timing is marked sync also raises waitCount.
                expectedCount++;
            } else if (controller.hasSlideshow) {
                layoutOptions = LayoutOptions.SLIDESHOW;
                slideshowManager = new AnimationChain(activity, controller.backgroundScreen.viewDef.parentGroup, controller.backgroundScreen, this);
                expectedCount++;
                if (controller.backgroundScreen.timing.sync) {
                    ++waitCount;
                }
            }
            //Main holder for the overlay components
            rootLayout = new RelativeLayout(activity);
            RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rootLayout.setId(generateViewId());


            /*
            *LOAD MAIN MENU COMPONENTS
            * */

            if (controller.hasCarousel) {
                rootLayout.addView(controller.carouselChain.viewDef.parentGroup, controller.carouselChain.viewDef.margins);
                carouselManager = new TextAnimationChain(activity, controller.carouselChain.viewDef.parentGroup, controller.carouselChain, this);
                expectedCount++;
                if (controller.carouselChain.timing.sync) {
                    ++waitCount;
                }
            }
            // Created before the buttons block because setActiveHandler below reads controlPanel.
            // It is not counted in expectedCount.
            if (controller.hasMusic) {
                controlPanel = new MusicPlayer(activity, controller.soundList, this);
            }
            if (controller.hasInterceptor) {
                try {
                    // Loaded by name and instantiated only if it implements Callbacks.Interceptor.
                    // The instance is not stored, and a missing or unconstructible class is
                    // ignored.
                    Class interceptor = Class.forName(controller.interceptorConfig.className);
                    Class interceptorInterface = Callbacks.Interceptor.class;
                    if (interceptorInterface.isAssignableFrom(interceptor)) {
                        interceptor.newInstance();
                    }
                } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                }
            }
            if (controller.hasButtons) {
                rootLayout.addView(controller.buttonsScreen.viewDef.parentGroup, controller.buttonsScreen.viewDef.margins);
                buttonsManager = new ButtonsManager(activity, controller.buttonsScreen.viewDef.parentGroup, controller.buttonsScreen, this);
                // Receives null when music is off; because the handler is static, only the first
                // non-null player set by any instance is used.
                buttonsManager.setActiveHandler(controlPanel);
            }
            if (controller.hasBanner) {
                rootLayout.addView(controller.bannerScreen.viewDef.parentGroup, controller.bannerScreen.viewDef.margins);
                bannerManager = new ImageListAnimator(activity, controller.bannerScreen.viewDef.parentGroup, controller.bannerScreen, this);
                expectedCount++;
                if (controller.bannerScreen.timing.sync) {
                    ++waitCount;
                }
            }
            layout.addView(rootLayout, rootLayoutParams);
            // Turns off the click sound for rootLayout itself.
            rootLayout.setSoundEffectsEnabled(false);
            built = true;
        }
    }

    /**
     * Inflates the layout id, whose root must be a RelativeLayout, and swaps it in for old only
     * when both the FrameLayout and old exist; otherwise the new view is returned without a
     * parent. Inflating with no parent means the XML root's layout_ attributes are ignored. evt 5
     * or 8 resumes the music, 30 pauses it, and any other value changes nothing.
     */
    public RelativeLayout switchLayout(ViewGroup old, int id, int evt) {
        LayoutInflater lf = LayoutInflater.from(activity.getApplicationContext());
        RelativeLayout newView = (RelativeLayout) lf.inflate(id, null, false);
        if (layout != null && old != null) {
            layout.removeView(old);
            layout.addView(newView);
        }
        if (rootLayout != null) {
            rootLayout.setVisibility(View.VISIBLE);
        }
        switch (evt) {
            case 5:
            case 8: {
                if (config.mainComponents.hasMusic) {
                    controlPanel.resume();
                }
            }
            break;
            case 30: {
                if (config.mainComponents.hasMusic) {
                    controlPanel.pause();
                }
            }
            break;
            default:
                if (config == null)
                    break;
                if (config.mainComponents.hasInterceptor) {
                }
                break;
        }
        return newView;
    }

    /**
     * paused is set before the config check, so a pause with no config is still recorded and the
     * next resume clears it. A second call does nothing. Buttons get destroy here and start in
     * resume, and the whole FrameLayout is hidden.
     */
    public void pause() {
        if (!paused) {
            paused = true;
            if (config == null || config.mainComponents == null)
                return;
            if (config.mainComponents.hasVideo && videoManager != null) {
                videoManager.pause();
            } else if (config.mainComponents.hasSlideshow && slideshowManager != null) {
                slideshowManager.pause();
            }
            if (config.mainComponents.hasBanner && bannerManager != null) {
                bannerManager.onHidden();
            }
            if (config.mainComponents.hasCarousel && carouselManager != null) {
                carouselManager.pause();
            }
            if (config.mainComponents.hasMusic && controlPanel != null) {
                controlPanel.pause();
            }
            if (config.mainComponents.hasButtons && buttonsManager != null) {
                buttonsManager.destroy();
            }
            if (config.mainComponents.hasInterceptor) {
            }
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Music resumes only when AssetsManagerDownloader.isAllowBackgroundMusic() returns true, so it
     * can stay paused while everything else restarts. Events counted during the pause remain in
     * pendingCount.
     */
    public void resume() {
        if (paused) {
            paused = false;
            if (config == null || config.mainComponents == null)
                return;
            if (config.mainComponents.hasVideo && videoManager != null) {
                videoManager.resume();
            } else if (config.mainComponents.hasSlideshow && slideshowManager != null) {
                slideshowManager.resume();
            }
            if (config.mainComponents.hasBanner && bannerManager != null) {
                bannerManager.onShown();
            }
            if (config.mainComponents.hasCarousel && carouselManager != null) {
                carouselManager.resume();
            }
            if (config.mainComponents.hasMusic && controlPanel != null && AssetsManagerDownloader.isAllowBackgroundMusic()) {
                controlPanel.resume();
            }
            if (config.mainComponents.hasButtons && buttonsManager != null) {
                buttonsManager.start();
            }
            if (config.mainComponents.hasInterceptor) {
            }
            layout.setVisibility(View.VISIBLE);
        }
    }

    public void onStop() {
    }

    /**
     * Runs every configured component, music and buttons included, unlike the joint start in
     * onItemEvent. The managers are not null-checked, so this relies on buildLayout having created
     * each one its flag names.
     */
    public void run() {
        if (config == null || config.mainComponents == null)
            return;
        if (config.mainComponents.hasVideo) {
            videoManager.run();
        } else if (config.mainComponents.hasSlideshow) {
            slideshowManager.run();
        }
        if (config.mainComponents.hasBanner) {
            bannerManager.run();
        }
        if (config.mainComponents.hasCarousel) {
            carouselManager.run();
        }
        if (config.mainComponents.hasMusic) {
            controlPanel.run();
        }
        if (config.mainComponents.hasButtons) {
            buttonsManager.run();
        }
        if (config.mainComponents.hasInterceptor) {
        }
    }

    public enum LayoutOptions {
        /**
         * Default basic layout
         */
        DEFAULT,
        /**
         * Layout with Video background
         */
        VIDEO,
        /**
         * Layout with Slideshow background
         */
        SLIDESHOW;
    }
}
