/*
 * Checks PercentRelativeLayout's layout params when a layout spec built with ViewLayoutParams is
 * applied, and how the layout measures a child sized by a fraction. A side given with an empty
 * anchor id becomes an align-parent rule for that one edge. A WRAP_CONTENT child with a width
 * fraction must come out the same size on every measure pass.
 */
package ui.overlay;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import io.bidmachine.rendering.model.SideType;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rendering.TargetSideParams;
import rendering.ViewLayoutParams;

@RunWith(RobolectricTestRunner.class)
public class PercentRelativeLayoutTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void leftAndRightSidesWithoutAnAnchorPinTheirParentEdges() {
        PercentRelativeLayout.PercentLayoutParams left = new PercentRelativeLayout.PercentLayoutParams(100, 100);
        left.applyLayoutSpec(context, new ViewLayoutParams.Builder()
                .setLeftSide(new TargetSideParams(SideType.Left, "")).build(), Collections.emptyList());
        // getRules holds RelativeLayout.TRUE for a set rule and 0 for one not set, so the opposite
        // edge staying 0 shows that only one side was pinned.
        assertEquals(RelativeLayout.TRUE, left.getRules()[RelativeLayout.ALIGN_PARENT_LEFT]);
        assertEquals(0, left.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);

        PercentRelativeLayout.PercentLayoutParams right = new PercentRelativeLayout.PercentLayoutParams(100, 100);
        right.applyLayoutSpec(context, new ViewLayoutParams.Builder()
                .setRightSide(new TargetSideParams(SideType.Right, "")).build(), Collections.emptyList());
        assertEquals(RelativeLayout.TRUE, right.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(0, right.getRules()[RelativeLayout.ALIGN_PARENT_LEFT]);
    }

    @Test
    public void aWrapContentChildKeepsItsFractionOverRepeatedMeasures() {
        PercentRelativeLayout layout = new PercentRelativeLayout(context);
        View child = new View(context);
        PercentRelativeLayout.PercentLayoutParams params = new PercentRelativeLayout.PercentLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 0.5f is a fraction, not a percentage: half of the exact 1000 px spec gives 500.
        params.setWidthPercent(0.5f);
        layout.addView(child, params);
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        // Measuring several times, as parents may, checks that each pass starts again from
        // WRAP_CONTENT and gives 500 every time.
        for (int pass = 0; pass < 4; pass++) {
            layout.measure(spec, spec);
        }
        assertEquals(500, child.getMeasuredWidth());
    }
}
