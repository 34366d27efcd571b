/*
 * Shows one Didomi consent screen, chosen by the "display_type" intent extra, over a placeholder
 * layout, and closes itself when the SDK hides that screen. onCreate builds the layout, registers
 * the inner listener with the Didomi singleton and stores the extra. The show call happens in the
 * first onResume, and resumePending ensures it happens only once. The listener finishes the
 * activity when the notice is hidden, or when preferences are hidden while no notice is showing.
 * onDestroy unregisters the same listener instance.
 */
package com.solsatra.didomiwrapper;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.button.MaterialButton;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.HideNoticeEvent;
import io.didomi.sdk.events.HidePreferencesEvent;
import io.didomi.sdk.events.ShowNoticeEvent;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class DidomiDisplayActivity extends AppCompatActivity {

    /**
     * Set to true only at the end of a successful onCreate; onResume clears it atomically, so
     * later resumes, such as returning from the background, do not show the screen again.
     */
    private final AtomicBoolean resumePending = new AtomicBoolean(false);
    private String displayType;

    /**
     * One instance is kept because removeEventListener in onDestroy must receive the same object
     * that was added in onCreate.
     */
    DisplayEventListener eventListener = new DisplayEventListener();

    /**
     * Builds a layout with a spinner centred by constraints to all four parent edges and a Close
     * button placed below the spinner.
     */
    private View buildContentView() {
        final ConstraintLayout root = new ConstraintLayout(this);

        final ProgressBar progressBar = new ProgressBar(this);
        progressBar.setId(View.generateViewId());

        final ConstraintLayout.LayoutParams progressBarLayoutParams =
                new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                );
        progressBarLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        progressBarLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        progressBarLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        progressBarLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        root.addView(progressBar, progressBarLayoutParams);

        final MaterialButton closeButton = new MaterialButton(this);
        closeButton.setText("Close");
        closeButton.setOnClickListener(this::CloseFromButton);

        final ConstraintLayout.LayoutParams closeButtonLayoutParams =
                new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                );
        closeButtonLayoutParams.topToBottom = progressBar.getId();
        closeButtonLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        closeButtonLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        // Converts 40 dp to pixels for the current screen density; at density 2.0 this gives 80
        // px, and the int cast truncates any fraction.
        closeButtonLayoutParams.topMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                40f,
                getResources().getDisplayMetrics()
        );
        root.addView(closeButton, closeButtonLayoutParams);

        return root;
    }

    /**
     * Click handler for the Close button; any exception from finish is ignored.
     */
    public void CloseFromButton(View v) {
        try {
            finish();
        } catch (Exception ignored) {}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            EdgeToEdge.enable(this);
            final View contentView = buildContentView();
            setContentView(contentView);
            // With edge-to-edge enabled, content draws behind the system bars, so the root is
            // padded by their insets; the insets are returned unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });

            //register event for noticehidden

            Didomi.getInstance().addEventListener(eventListener);

            //parse activity args and do processing

            Intent i = getIntent();
            // A missing extra leaves displayType null, which matches no branch in onResume, so the
            // activity finishes.
            displayType = i.getStringExtra("display_type");

            // If any earlier step throws, the catch finishes the activity and the flag stays
            // false, so onResume shows nothing.
            resumePending.set(true);
        }
        catch (Exception e)
        {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregister event

            Didomi.getInstance().removeEventListener(eventListener);
        } catch (Exception ignored) {}
    }

    @Override
    protected void onResume() {
        super.onResume();
        // compareAndSet reads and clears the flag in one step, so the show call runs at most once
        // per activity instance.
        if(resumePending.compareAndSet(true, false))
        {
            try {
                // Objects.equals tolerates a null displayType without throwing.
                if (Objects.equals(displayType, "ShowNotice")) {
                    // setupUI is called only in the notice branch, before showNotice.
                    Didomi.getInstance().setupUI(this);
                    Didomi.getInstance().showNotice(this);
                }
                else if (Objects.equals(displayType, "ShowPreferences")) {
                    Didomi.getInstance().showPreferences(this);
                }
                else if (Objects.equals(displayType, "ShowVendors")) {
                    // Opens preferences, passing "vendors" as the view argument.
                    Didomi.getInstance().showPreferences(this, "vendors");
                } else {
                    finish();
                }
            } catch (Exception e) {
                finish();
            }
        }
    }

    /**
     * Inner class, so it can call finish on the enclosing activity; noticeShown records whether a
     * notice is currently showing.
     */
    public class DisplayEventListener extends EventListener {
        boolean noticeShown = false;
        @Override
        public void showNotice(ShowNoticeEvent event) {
            noticeShown = true;
        }

        @Override
        public void hideNotice(HideNoticeEvent event) {
            try {
                noticeShown = false;
                finish();
            } catch (UnsatisfiedLinkError | Exception ignored) {}
        }

        @Override
        public void hidePreferences(HidePreferencesEvent event) {
            try {
                // When preferences were opened from a visible notice, hiding them leaves the
                // activity open; hideNotice then closes it and clears the flag.
                if (!noticeShown) {
                    finish();
                }
            } catch (UnsatisfiedLinkError | Exception ignored) {}
        }
    }
}
