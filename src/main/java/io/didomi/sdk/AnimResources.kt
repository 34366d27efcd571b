package io.didomi.sdk

/**
 * The animations that the SDK's views fade in and out with: the platform's fades.
 */
internal object AnimResources {
    val fade_in = android.R.anim.fade_in
    val fade_out = android.R.anim.fade_out
}
