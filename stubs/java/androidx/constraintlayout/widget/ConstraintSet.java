// Stand-in for androidx.constraintlayout.widget.ConstraintSet (an AAR only): percent sizes and centring,
// written into each child's ConstraintLayout.LayoutParams by applyTo.
package androidx.constraintlayout.widget;

import android.view.View;

import java.util.HashMap;

public class ConstraintSet {
    private static class Constraint {
        float percentWidth;
        float percentHeight;
        Integer centerHorizontallyTo;
        Integer centerVerticallyTo;
    }

    private final HashMap<Integer, Constraint> constraints = new HashMap<>();

    private Constraint get(int viewId) {
        Constraint constraint = constraints.get(viewId);
        if (constraint == null) {
            constraint = new Constraint();
            constraints.put(viewId, constraint);
        }
        return constraint;
    }

    public void constrainPercentWidth(int viewId, float percent) {
        get(viewId).percentWidth = percent;
    }

    public void constrainPercentHeight(int viewId, float percent) {
        get(viewId).percentHeight = percent;
    }

    public void centerHorizontally(int viewId, int toView) {
        get(viewId).centerHorizontallyTo = toView;
    }

    public void centerVertically(int viewId, int toView) {
        get(viewId).centerVerticallyTo = toView;
    }

    /**
     * Only the fields this set touched are written, and older constraints on the child stay,
     * whereas the library rewrites each listed child's constraint fields from the set.
     */
    public void applyTo(ConstraintLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            Constraint constraint = constraints.get(child.getId());
            if (constraint == null) {
                continue;
            }
            ConstraintLayout.LayoutParams params = child.getLayoutParams() instanceof ConstraintLayout.LayoutParams
                    ? (ConstraintLayout.LayoutParams) child.getLayoutParams()
                    : new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            if (constraint.percentWidth > 0) {
                params.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
                params.matchConstraintPercentWidth = constraint.percentWidth;
            }
            if (constraint.percentHeight > 0) {
                params.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
                params.matchConstraintPercentHeight = constraint.percentHeight;
            }
            if (constraint.centerHorizontallyTo != null) {
                int target = constraint.centerHorizontallyTo == layout.getId() ? ConstraintLayout.LayoutParams.PARENT_ID : constraint.centerHorizontallyTo;
                params.startToStart = target;
                params.endToEnd = target;
            }
            if (constraint.centerVerticallyTo != null) {
                int target = constraint.centerVerticallyTo == layout.getId() ? ConstraintLayout.LayoutParams.PARENT_ID : constraint.centerVerticallyTo;
                params.topToTop = target;
                params.bottomToBottom = target;
            }
            child.setLayoutParams(params);
        }
    }
}
