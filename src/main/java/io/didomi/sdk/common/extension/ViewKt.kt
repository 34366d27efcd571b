/*
 * Fades a view in or out with animation resources, scaling the duration by
 * animationScale(context). Both functions clear any running animation first. Each returns early,
 * without calling onEnd, when the view is already in its target state. fadeIn sets VISIBLE when
 * the animation starts, and fadeOut applies endVisibility when it ends.
 */
package io.didomi.sdk.common.extension

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import io.didomi.sdk.AnimResources

internal fun View.fadeIn(durationMillis: Long, onEnd: (() -> Unit)? = null) {
    clearAnimation()
    // onEnd is not invoked on this path.
    if (visibility == View.VISIBLE) {
        return
    }

    AnimationUtils.loadAnimation(context, AnimResources.fade_in).apply {
        // For example, 50 ms with a scale of 0.5 gives 25 ms, and a scale of 0 gives 0.
        duration = (durationMillis * animationScale(context)).toLong()

        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                onEnd?.invoke()
            }

            override fun onAnimationStart(animation: Animation?) {
                // Visibility is set at start so the fade itself can be seen.
                visibility = View.VISIBLE
            }
        })
    }.also(::startAnimation)
}

internal fun View.fadeOut(durationMillis: Long, endVisibility: Int = View.GONE, onEnd: (() -> Unit)? = null) {
    clearAnimation()
    // INVISIBLE or GONE views return here without calling onEnd.
    if (visibility != View.VISIBLE) {
        return
    }

    AnimationUtils.loadAnimation(context, AnimResources.fade_out).apply {
        duration = (durationMillis * animationScale(context)).toLong()

        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Defaults to GONE; UserInfoFragment passes INVISIBLE.
                visibility = endVisibility
                onEnd?.invoke()
            }

            override fun onAnimationStart(animation: Animation?) {}
        })
    }.also(::startAnimation)
}
