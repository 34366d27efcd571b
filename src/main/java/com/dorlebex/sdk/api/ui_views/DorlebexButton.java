/*
 * Square button view, sized to 20% of the screen's smaller side and hidden at first, that shows an
 * AssetView filling its whole area. A click turns the view's clickability off and plays a 70 ms
 * click animation. When the animation ends, clicking is turned back on and the listener's onClick
 * runs. The button registers itself on the default EventBus when it is built and again when a
 * widget type is set. It unregisters after a VIDEO_UNIT_BUTTON_READY message or when it is
 * detached from the window.
 */
package com.dorlebex.sdk.api.ui_views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorlebex.sdk.api.general.EventMessage;
import com.dorlebex.sdk.api.general.animations.GenAnimator;
import com.dorlebex.sdk.api.general.enums.WidgetType;
import com.dorlebex.sdk.api.general.utils.Utils;
import com.dorlebex.sdk.api.ui_views.parental_lock.AssetView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DorlebexButton extends RelativeLayout {
    public static final String TAG = "DorlebexButton";
    private final float BUTTON_SIZE_RATIO = 0.2f;
    private AssetView mAssetView;
    private WidgetType mWidgetType;
    DorlebexButton.DorlebexButtonListener mDorlebexButtonListener;
    boolean mIsButtonReady;
    boolean mIsAlreadySentButtonReady;

    public DorlebexButton(Context context) {
        super(context);
        initView();
    }

    public DorlebexButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DorlebexButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setVisibility(INVISIBLE);

        Point screenDimen = Utils.getScreenSize(getContext());
        // A 1080x1920 screen gives min(1080, 1920) * 0.2 = 216, so the button is 216x216 px.
        int buttonDimen = (int) (Math.min(screenDimen.x, screenDimen.y) * BUTTON_SIZE_RATIO);
        // The same params object sizes both the root and the AssetView, so the image covers the
        // whole button.
        LayoutParams rootParams = new LayoutParams(buttonDimen, buttonDimen);

        initRootView(rootParams);
        initAssetView(rootParams);

        loadAssetView();
    }

    private void initRootView(LayoutParams rootParams) {
        setLayoutParams(rootParams);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Disabling the clicked view blocks repeat clicks until the animation finishes.
                v.setClickable(false);
                GenAnimator.clickItemAnimation(DorlebexButton.this, 70, new GenAnimator.ViewAnimationListener() {
                    @Override
                    public void onAnimationStart() {
                    }

                    @Override
                    public void onAnimationEnd() {
                        v.setClickable(true);
                        // The listener hears about the click only after the animation ends.
                        mDorlebexButtonListener.onClick();
                    }
                });
            }
        });
    }

    private void initAssetView(LayoutParams rootParams) {
        mAssetView = new AssetView(getContext());
        mAssetView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mAssetView, rootParams);
    }

    private void loadAssetView() {
        setVisibility(INVISIBLE);
        if (mWidgetType != null) {
            mWidgetType.ordinal();
        }
        // EventBus throws if the same subscriber registers twice, so this method can safely run
        // more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering here keeps the bus from holding a detached view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onHandleEvent(EventMessage eventMessage) {
        // Every other message type is ignored.
        if (eventMessage.getMessageType() == EventMessage.MessageType.VIDEO_UNIT_BUTTON_READY) {
            loadAssetView();
            // loadAssetView registers again, so this unregister runs afterwards and leaves the
            // button off the bus once the ready message arrives.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }


    public void setDorlebexButtonListener(DorlebexButton.DorlebexButtonListener listener) {
        mDorlebexButtonListener = listener;

        // onButtonReady fires at most once, and only if the button was already marked ready when a
        // non-null listener is set.
        if (mDorlebexButtonListener != null && !mIsAlreadySentButtonReady && mIsButtonReady) {
            mIsAlreadySentButtonReady = true;
            mDorlebexButtonListener.onButtonReady();
        }
    }

    public void setWidgetType(WidgetType widgetType) {
        mWidgetType = widgetType;
        // Setting a type registers the button on the bus again if it was off it.
        loadAssetView();
    }

    public interface DorlebexButtonListener {
        void onClick();

        void onButtonReady();
    }
}
