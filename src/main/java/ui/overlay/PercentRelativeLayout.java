/*
 * Provides a RelativeLayout that rewrites each child's width and height before every measure pass,
 * scaling a base size by a fraction. The base is an explicit pixel size, the parent's content size
 * for MATCH_PARENT, or the child's last measured size for WRAP_CONTENT. After that, RelativeLayout
 * measures as usual. PercentLayoutParams also turns a ViewLayoutParams spec into margins and
 * RelativeLayout rules. Each side is anchored to a sibling view found by a side string in the
 * component list, or else to the parent edge. A final pass turns a pin to both opposite parent
 * edges into centring. Anchor rules refer to sibling views through getId().
 */
package ui.overlay;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rendering.TargetSideParams;
import rendering.ViewLayoutParams;

import io.bidmachine.rendering.internal.d_2;
import io.bidmachine.rendering.model.SideType;

import java.util.List;

public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(final Context context) {
        // This is the only constructor, so the layout is built in code rather than inflated from
        // XML.
        super(context);
    }

    /**
     * Writes the scaled result straight into layoutParams.width and height. RelativeLayout then
     * reads these, while the base fields keep the original sizes for later passes.
     */
    private void applyPercentSize(final int parentWidth, final int parentHeight, final View childView, final PercentLayoutParams layoutParams) {
        final float percentWidth = layoutParams.widthPercent;
        // Only fractions strictly between 0 and 1 apply. A value of 0, below 0, or 1 and above
        // (the default is 1) leaves the size untouched. A wrap-content size is scaled once, as
        // later passes would measure the scaled size.
        if (percentWidth > 0 && percentWidth < 1 && (layoutParams.baseWidth != LayoutParams.WRAP_CONTENT || layoutParams.width == LayoutParams.WRAP_CONTENT)) { // 0...1
            // Example: baseWidth 400 at 0.5 gives 200. MATCH_PARENT with a content width of 1000
            // at 0.3 gives 300.
            final Integer resultWidth = resolveSize(layoutParams.baseWidth, parentWidth, childView.getMeasuredWidth(), percentWidth);
            // A null result keeps whatever width is already set.
            if (resultWidth != null) {
                layoutParams.width = resultWidth;
            }
        }
        final float percentHeight = layoutParams.heightPercent;
        // Trace for a wrap-content height at 0.25. On the first pass, the measured height is 0,
        // resolveSize returns null, and the height stays WRAP_CONTENT. super.onMeasure then
        // measures the child at, say, 120. On the next pass, 120 × 0.25 gives 30. Because the
        // height is no longer WRAP_CONTENT after that, it is not scaled again.
        if (percentHeight > 0 && percentHeight < 1 && (layoutParams.baseHeight != LayoutParams.WRAP_CONTENT || layoutParams.height == LayoutParams.WRAP_CONTENT)) { // 0...1
            final Integer resultHeight = resolveSize(layoutParams.baseHeight, parentHeight, childView.getMeasuredHeight(), percentHeight);
            if (resultHeight != null) {
                layoutParams.height = resultHeight;
            }
        }
    }

    // Scales an explicit, MATCH_PARENT or WRAP_CONTENT size by the percent; null when no base size is known.
    @Nullable
    Integer resolveSize(final int size, final int parentSize, final int measuredSize, final float percent) {
        int baseSize = 0;
        switch (size) {
            case LayoutParams.WRAP_CONTENT:
                // A measured size of 0 means the child has not been measured yet, so no base is
                // available.
                if (measuredSize == 0) {
                    return null;
                }
                baseSize = measuredSize;
                break;
            case LayoutParams.MATCH_PARENT:
                // This is the parent's content size after padding. It can be 0 when the measure
                // spec carries no size, and the check below catches that case.
                baseSize = parentSize;
                break;
            default:
                // Negative sizes and 0 give null; only positive pixel counts are scaled.
                if (size <= 0) {
                    return null;
                }
                baseSize = size;
                break;
        }
        // Only MATCH_PARENT can reach here with 0, since the other branches have already returned
        // for that value.
        if (baseSize == 0) {
            return null;
        }
        // Math.round on a float returns an int rounded half up. For example, 333 × 0.5 = 166.5,
        // which becomes 167.
        return Math.round(baseSize * percent);
    }

    void applyChildPercentSizes(final int widthMeasureSpec, final int heightMeasureSpec) {
        // MeasureSpec.getSize is used whatever the mode. Removing padding gives the content area;
        // for example, 1080 with 20 + 20 padding gives 1040.
        final int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        final int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            // Children with any other LayoutParams type are left to RelativeLayout unchanged.
            if (layoutParams instanceof PercentLayoutParams) {
                final PercentLayoutParams percentLayoutParams = (PercentLayoutParams) layoutParams;
                applyPercentSize(sizeWidth, sizeHeight, child, percentLayoutParams);
            }
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // This must run before super.onMeasure, so RelativeLayout measures children with the
        // rewritten sizes.
        applyChildPercentSizes(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Keeps the width and height given at construction as fixed bases. Each measure pass rescales
     * from these bases rather than from the last result, so an explicit 400 at 0.5 stays 200 on
     * every pass; a wrap-content base keeps its first scaled size.
     */
    public static class PercentLayoutParams extends RelativeLayout.LayoutParams {

        private final int baseHeight;
        private final int baseWidth;
        private float widthPercent = 1;
        private float heightPercent = 1;

        public PercentLayoutParams(int width, int height) {
            super(width, height);
            // These values are kept so every measure pass scales from the constructor sizes.
            baseWidth = width;
            baseHeight = height;
        }

        @Nullable
        private View findAnchorView(@NonNull List<d_2> components, @Nullable String side) {
            // With a null or empty side there is no anchor, so applyAnchorRule falls back to the
            // parent-edge rule.
            if (TextUtils.isEmpty(side)) {
                return null;
            }

            // Scans in list order and returns on the first match. When several components match,
            // the earlier one becomes the anchor; no match gives null.
            for (d_2 component : components) {
                if (component.g().j().equals(side)) {
                    return component.i();
                }
            }
            return null;
        }

        // A view pinned to both opposite parent edges is centered on that axis instead.
        private void applyCenterRules() {
            // RelativeLayout stores a verb rule added without a subject as RelativeLayout.TRUE,
            // which is -1; that is why both edges are compared with -1.
            int[] rules = getRules();
            // With the default percent of 1 this test passes even when baseWidth is MATCH_PARENT
            // or WRAP_CONTENT.
            if (widthPercent > 0 || baseWidth > 0) {
                if ((rules[RelativeLayout.ALIGN_PARENT_LEFT] == -1) &&
                        (rules[RelativeLayout.ALIGN_PARENT_RIGHT] == -1)) {
                    removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    addRule(RelativeLayout.CENTER_HORIZONTAL);
                }
            }
            if (heightPercent > 0 || baseHeight > 0) {
                if ((rules[RelativeLayout.ALIGN_PARENT_TOP] == -1) &&
                        (rules[RelativeLayout.ALIGN_PARENT_BOTTOM] == -1)) {
                    removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    addRule(RelativeLayout.CENTER_VERTICAL);
                }
            }
        }

        private void applyHorizontalRules(@Nullable TargetSideParams leftSide,
                                          @Nullable TargetSideParams rightSide,
                                          @NonNull List<d_2> components) {
            // The left side uses ALIGN_LEFT when the anchor's target side is also Left, and
            // RIGHT_OF otherwise.
            applyAnchorRule(leftSide, SideType.Left, RelativeLayout.ALIGN_LEFT,
                    RelativeLayout.RIGHT_OF,
                    RelativeLayout.ALIGN_PARENT_LEFT,
                    components);
            applyAnchorRule(rightSide, SideType.Right, RelativeLayout.ALIGN_RIGHT,
                    RelativeLayout.LEFT_OF,
                    RelativeLayout.ALIGN_PARENT_RIGHT,
                    components);
        }

        // Aligns to the anchor's edge when the sides match, otherwise places the view beside it;
        // without an anchor view the parent edge is used.
        private void applyAnchorRule(@Nullable TargetSideParams anchor,
                                     @NonNull SideType side,
                                     int sameRule,
                                     int oppositeRule,
                                     int fallbackRule,
                                     @NonNull List<d_2> components) {
            if (anchor == null) {
                return;
            }
            View anchorView = findAnchorView(components, anchor.getTarget());
            if (anchorView != null) {
                // Example: a left side that targets another view's Right side gets RIGHT_OF that
                // view, placing this view just to its right.
                int rule = anchor.getTargetSideType() != side ? oppositeRule : sameRule;
                addRule(rule, anchorView.getId());
            } else {
                // A target name that matches no component still adds the parent-edge rule, such as
                // ALIGN_PARENT_LEFT.
                addRule(fallbackRule);
            }
        }

        private boolean applyAlignRule(@Nullable TargetSideParams segment, int rule, int first) {
            // Returns false for a negative first value or a null segment, so the caller applies
            // the side anchors instead. Otherwise it adds only the given centring rule.
            if (first < 0 || segment == null) {
                return false;
            }
            addRule(rule);
            return true;
        }

        private void applyVerticalRules(@Nullable TargetSideParams topSide,
                                        @Nullable TargetSideParams bottomSide,
                                        @NonNull List<d_2> components) {
            applyAnchorRule(topSide, SideType.Top, RelativeLayout.ALIGN_TOP,
                    RelativeLayout.BELOW,
                    RelativeLayout.ALIGN_PARENT_TOP,
                    components);
            applyAnchorRule(bottomSide, SideType.Bottom, RelativeLayout.ALIGN_BOTTOM,
                    RelativeLayout.ABOVE,
                    RelativeLayout.ALIGN_PARENT_BOTTOM,
                    components);
        }

        public void setHeightPercent(float heightPercent) {
            this.heightPercent = heightPercent;
        }

        public void applyLayoutSpec(@NonNull Context context,
                                    @NonNull ViewLayoutParams spec,
                                    @NonNull List<d_2> components) {
            setWidthPercent(spec.getAlpha());
            setHeightPercent(spec.getRotation());
            setMargins(spec.getPaddingLeftPx(context),
                    spec.getPaddingTopPx(context),
                    -spec.getCornerLeftPx(context),
                    -spec.getCornerRightPx(context));

            TargetSideParams topSegment = spec.getTopSide();
            TargetSideParams bottomSegment = spec.getBottomSide();
            // When CENTER_VERTICAL is added here, the top and bottom anchors are skipped entirely.
            if (!applyAlignRule(spec.getEndSide(), RelativeLayout.CENTER_VERTICAL,
                    spec.getCornerTopPx(context))) {
                applyVerticalRules(topSegment, bottomSegment, components);
            }

            TargetSideParams leftSegment = spec.getLeftSide();
            TargetSideParams rightSegment = spec.getRightSide();
            // The horizontal axis follows the same choice: either CENTER_HORIZONTAL, or the left
            // and right anchors.
            if (!applyAlignRule(spec.getStartSide(), RelativeLayout.CENTER_HORIZONTAL,
                    spec.getCornerBottomPx(context))) {
                applyHorizontalRules(leftSegment, rightSegment, components);
            }
            // This runs last because it inspects the rules added above. For example, a left and a
            // right side that both fell back to parent edges become CENTER_HORIZONTAL.
            applyCenterRules();
        }

        /**
         * Values outside the open range 0 to 1 are stored, but applyPercentSize ignores them.
         */
        public void setWidthPercent(float widthPercent) {
            this.widthPercent = widthPercent;
        }

    }

}
