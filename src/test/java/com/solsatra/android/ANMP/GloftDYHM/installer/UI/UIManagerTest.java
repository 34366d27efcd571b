package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftDYHM.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UIManagerTest {
    @Test
    public void buildsTheScreenFromTheUiDescriptionAndSwitchesLayouts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UIManager ui = new UIManager(activity);
        ui.buildLayout();
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout frame = (FrameLayout) content.getChildAt(0);
        assertSame(ui.rootLayout, frame.getChildAt(0));

        RelativeLayout dialog = ui.switchLayout(new RelativeLayout(activity), R.layout.installer_dialog, 8);
        assertSame(frame, dialog.getParent());
        assertNotNull(dialog.findViewById(R.id.button_positive));
        RelativeLayout download = ui.switchLayout(dialog, R.layout.installer_download, 5);
        assertNull(dialog.getParent());
        assertSame(frame, download.getParent());
        assertNotNull(download.findViewById(R.id.progress_text));
    }
}
