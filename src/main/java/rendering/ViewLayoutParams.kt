/*
 * Holds layout and styling values for a view: padding, alpha, rotation, six optional side anchors,
 * four corner values, stroke width and shadow radius. Values are collected through the nested
 * Builder. Its build passes every field positionally to the constructor, so the argument order in
 * build must match the constructor's parameter order. The size-like values stay private and are
 * exposed only through getters that hand each stored float and a Context to dpToPx and return an
 * Int. Alpha, rotation and the side anchors are public and returned unchanged.
 */
package rendering

import android.content.Context
import io.bidmachine.util.dpToPx

/**
 * Every parameter has a default, 0f for numbers and null for sides, so the bare constructor yields
 * the same values as an untouched Builder.
 */
internal class ViewLayoutParams(
    private val paddingTop: Float = 0f,
    private val paddingLeft: Float = 0f,
    val alpha: Float = 0f,
    val rotation: Float = 0f,
    val topSide: TargetSideParams? = null,
    val bottomSide: TargetSideParams? = null,
    val leftSide: TargetSideParams? = null,
    val rightSide: TargetSideParams? = null,
    val startSide: TargetSideParams? = null,
    val endSide: TargetSideParams? = null,
    private val cornerTop: Float = 0f,
    private val cornerBottom: Float = 0f,
    private val cornerLeft: Float = 0f,
    private val cornerRight: Float = 0f,
    private val strokeWidth: Float = 0f,
    private val shadowRadius: Float = 0f
) {

    /**
     * Each getter calls dpToPx on every call and caches nothing, so the result follows the Context
     * passed in; the stored float itself never changes.
     */
    fun getPaddingTopPx(context: Context): Int {
        return dpToPx(context, paddingTop)
    }

    fun getPaddingLeftPx(context: Context): Int {
        return dpToPx(context, paddingLeft)
    }

    fun getCornerTopPx(context: Context): Int {
        return dpToPx(context, cornerTop)
    }

    fun getCornerBottomPx(context: Context): Int {
        return dpToPx(context, cornerBottom)
    }

    fun getCornerLeftPx(context: Context): Int {
        return dpToPx(context, cornerLeft)
    }

    fun getCornerRightPx(context: Context): Int {
        return dpToPx(context, cornerRight)
    }

    fun getStrokeWidthPx(context: Context): Int {
        return dpToPx(context, strokeWidth)
    }

    fun getShadowRadiusPx(context: Context): Int {
        return dpToPx(context, shadowRadius)
    }

    /**
     * Mutable collector whose field defaults equal the constructor defaults, so build on a fresh
     * Builder matches ViewLayoutParams().
     */
    internal class Builder {
        private var paddingTop: Float = 0f
        private var paddingLeft: Float = 0f
        private var alpha: Float = 0f
        private var rotation: Float = 0f
        private var topSide: TargetSideParams? = null
        private var bottomSide: TargetSideParams? = null
        private var leftSide: TargetSideParams? = null
        private var rightSide: TargetSideParams? = null
        private var startSide: TargetSideParams? = null
        private var endSide: TargetSideParams? = null
        private var cornerTop: Float = 0f
        private var cornerBottom: Float = 0f
        private var cornerLeft: Float = 0f
        private var cornerRight: Float = 0f
        private var strokeWidth: Float = 0f
        private var shadowRadius: Float = 0f

        /**
         * Setters store the value as given, with no range check, and return this so calls can be
         * chained; a later call for the same field overwrites the earlier one.
         */
        fun setPaddingTop(paddingTop: Float): Builder = apply {
            this.paddingTop = paddingTop
        }

        fun setPaddingLeft(paddingLeft: Float): Builder = apply {
            this.paddingLeft = paddingLeft
        }

        fun setAlpha(alpha: Float): Builder = apply {
            this.alpha = alpha
        }

        fun setRotation(rotation: Float): Builder = apply {
            this.rotation = rotation
        }

        /**
         * Passing null clears a side that was set before.
         */
        fun setTopSide(topSide: TargetSideParams?): Builder = apply {
            this.topSide = topSide
        }

        fun setBottomSide(bottomSide: TargetSideParams?): Builder = apply {
            this.bottomSide = bottomSide
        }

        fun setLeftSide(leftSide: TargetSideParams?): Builder = apply {
            this.leftSide = leftSide
        }

        fun setRightSide(rightSide: TargetSideParams?): Builder = apply {
            this.rightSide = rightSide
        }

        /**
         * Unlike the other setters, this returns Unit rather than the Builder, so it cannot sit
         * inside a chain and must be called as its own statement.
         */
        fun setStartSide(startSide: TargetSideParams?) {
            this.startSide = startSide
        }

        /**
         * Also returns Unit, so it likewise cannot be chained.
         */
        fun setEndSide(endSide: TargetSideParams?) {
            this.endSide = endSide
        }

        fun setCornerTop(cornerTop: Float): Builder = apply {
            this.cornerTop = cornerTop
        }

        fun setCornerBottom(cornerBottom: Float): Builder = apply {
            this.cornerBottom = cornerBottom
        }

        fun setCornerLeft(cornerLeft: Float): Builder = apply {
            this.cornerLeft = cornerLeft
        }

        fun setCornerRight(cornerRight: Float): Builder = apply {
            this.cornerRight = cornerRight
        }

        fun setStrokeWidth(strokeWidth: Float): Builder = apply {
            this.strokeWidth = strokeWidth
        }

        fun setShadowRadius(shadowRadius: Float): Builder = apply {
            this.shadowRadius = shadowRadius
        }

        /**
         * Creates a new instance from the current fields, and the Builder stays usable. Setter
         * calls made after build do not change instances already built, because setters reassign
         * fields rather than mutate shared objects.
         */
        fun build(): ViewLayoutParams {
            return ViewLayoutParams(
                paddingTop,
                paddingLeft,
                alpha,
                rotation,
                topSide,
                bottomSide,
                leftSide,
                rightSide,
                startSide,
                endSide,
                cornerTop,
                cornerBottom,
                cornerLeft,
                cornerRight,
                strokeWidth,
                shadowRadius
            )
        }
    }
}
