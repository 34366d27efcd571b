/*
 * Turns each ControlDef in the screen config into an ImageButton inside the container, stacked top
 * to bottom, and gives each one a ButtonClickListener. The static sActiveHandler links every
 * instance to a single MusicPlayer. Listeners read it at click time, so it may be set before or
 * after buildButtons.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftDYHM.R;

import java.util.Vector;

/**
 * Builds the image buttons of the buttons screen, one below the other,
 * and handles their clicks (send the app to the back or toggle the music volume)
 */
public class ButtonsManager implements Runnable {
    /**
     * Static, so it outlives each ButtonsManager and is shared by all of them; setActiveHandler
     * never replaces it once it is non-null.
     */
    protected static MusicPlayer sActiveHandler;
    private final String tag = "ButtonsManager";
    protected Activity activity;
    protected Vector buttons;
    protected ScreenConfig config;
    protected ViewGroup container;

    public ButtonsManager(Activity activity, ViewGroup parentContainer, ScreenConfig config, Callbacks.AnimationCallback cback) {
        this.activity = activity;
        this.container = parentContainer;
        this.config = config;
        listener = cback;
        buttons = new Vector();
    }

    /**
     * The first non-null call wins. A null argument leaves the field null, so a later call can
     * still set it, and later calls with another player are ignored.
     */
    public void setActiveHandler(MusicPlayer controlPanel) {
        if (sActiveHandler != null)
            return;
        sActiveHandler = controlPanel;
    }

    public void stop() {

    }

    protected Callbacks.AnimationCallback listener;

    /**
     * Reads config.items in order, each expected to be a ControlDef. Any exception ends the loop
     * silently, and buttons added before it stay in the container and in buttons. The container
     * must be a RelativeLayout, because both the BELOW rule and the cast after addView depend on
     * it.
     */
    public void buildButtons() {
        try {
            int previousId = 0;
            for (int i = 0; i < config.items.size(); i++) {
                ImageButton imageButton = new ImageButton(activity);
                // A unique id is needed because the next button's BELOW rule refers to it.
                imageButton.setId(UIManager.generateViewId());
                imageButton.setBackgroundResource(0);
                imageButton.setImageResource(((ControlDef) config.items.get(i)).toggleOnRes);
                imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageButton.setAdjustViewBounds(true);
                // toggleOnRes is passed as the selected icon and toggleOffRes as the normal one;
                // the button starts out showing toggleOnRes.
                imageButton.setOnClickListener(new ButtonClickListener(activity, ((ControlDef) config.items.get(i)).type, ((ControlDef) config.items.get(i)).toggleOnRes, ((ControlDef) config.items.get(i)).toggleOffRes));
                imageButton.setCropToPadding(true);
                int buttonPadding = (int) activity.getResources().getDimension(R.dimen.b);
                // There is no bottom padding, so stacked buttons are spaced only by their top
                // padding.
                imageButton.setPadding(buttonPadding, buttonPadding, buttonPadding, 0);
                int buttonSizeDimen = (int) activity.getResources().getDimension(R.dimen.c);
                imageButton.setMaxWidth(buttonSizeDimen);
                imageButton.setMaxHeight(buttonSizeDimen);
                RelativeLayout.LayoutParams buttonLayoutsParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Button 0 gets no rule and sits at the container's top; button 1 goes below
                // button 0, and so on.
                if (i > 0)
                    buttonLayoutsParams.addRule(RelativeLayout.BELOW, previousId);
                // Updated after the rule is added, so each button points at the one built just
                // before it.
                previousId = imageButton.getId();
                buttons.add(imageButton);
                container.addView(imageButton, buttonLayoutsParams);
                ((RelativeLayout) container).setIgnoreGravity(imageButton.getId());
            }
        } catch (Exception ignored) {
        }
    }

    public void start() {

    }

    public void destroy() {

    }

    public void run() {

    }

    public class ButtonClickListener implements View.OnClickListener {
        private int selectedIconRes;
        private int normalIconRes;
        private int actionType;

        private Activity activity;

        public ButtonClickListener(Activity act, int actionType, int selected, int normal) {
            this.actionType = actionType;
            activity = act;
            this.selectedIconRes = selected;
            this.normalIconRes = normal;
        }

        @Override
        public void onClick(View v) {
            // 0 sends the task to the back, 1 toggles the volume, and any other type does nothing.
            switch (actionType) {
                case 0: {
                    // Passing true moves the task back even when this activity is not its root.
                    activity.moveTaskToBack(true);
                }
                break;
                case 1: {
                    if (sActiveHandler != null) {
                        // The icon changes only when toggleVolume returns true: volume on shows
                        // the selected icon and volume off the normal one. With no handler set,
                        // the click does nothing.
                        if (sActiveHandler.toggleVolume()) {
                            if (sActiveHandler.isVolumeOn()) {
                                ((ImageButton) v).setImageResource(selectedIconRes);
                            } else {
                                ((ImageButton) v).setImageResource(normalIconRes);
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
