// Stand-in for androidx.constraintlayout.widget.ConstraintLayout (an AAR only): a ViewGroup over android.*
// that sizes children by percent of the parent and centres them, or places them below a sibling.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;
        public static final int MATCH_CONSTRAINT = 0;

        public int topToTop = UNSET;
        public int bottomToBottom = UNSET;
        public int startToStart = UNSET;
        public int endToEnd = UNSET;
        public int topToBottom = UNSET;
        public float matchConstraintPercentWidth = 1f;
        public float matchConstraintPercentHeight = 1f;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams(params.width, params.height);
    }

    private static int childSpec(int size, int available, float percent) {
        if (size == LayoutParams.MATCH_CONSTRAINT) {
            return MeasureSpec.makeMeasureSpec((int) (available * percent), MeasureSpec.EXACTLY);
        }
        if (size == LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY);
        }
        if (size == LayoutParams.WRAP_CONTENT) {
            return MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int availableWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int availableHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            child.measure(childSpec(params.width, availableWidth, params.matchConstraintPercentWidth),
                    childSpec(params.height, availableHeight, params.matchConstraintPercentHeight));
        }
        // Measured size is always taken from the parent's specs whatever their mode, so, unlike
        // the library, a wrap_content ConstraintLayout does not shrink to fit its children.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int availableWidth = r - l - getPaddingLeft() - getPaddingRight();
        int availableHeight = b - t - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int left = getPaddingLeft() + params.leftMargin;
            if (params.startToStart == LayoutParams.PARENT_ID && params.endToEnd == LayoutParams.PARENT_ID) {
                left = getPaddingLeft() + (availableWidth - width) / 2;
            }
            int top = getPaddingTop() + params.topMargin;
            // The sibling's getBottom is read during this same pass, so it is current only if that
            // sibling comes earlier in child order; the library solves the order itself.
            View above = params.topToBottom != LayoutParams.UNSET ? findViewById(params.topToBottom) : null;
            if (above != null) {
                top = above.getBottom() + params.topMargin;
            } else if (params.topToTop == LayoutParams.PARENT_ID && params.bottomToBottom == LayoutParams.PARENT_ID) {
                top = getPaddingTop() + (availableHeight - height) / 2;
            }
            child.layout(left, top, left + width, top + height);
        }
    }
}
