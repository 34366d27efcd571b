package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ComposableContent

/**
 * A composable function that displays a [WebView] with optional content.
 *
 * This composable wraps the provided [WebView] in a [FrameLayout] and displays it
 * using an [AndroidView]. It also displays the optional [content] if provided.
 * Additionally, it registers a disposable effect keyed on the [WebView].
 *
 * @param webView The [WebView] to be displayed.
 * @param modifier The optional [Modifier] for customizing the layout.
 * @param content The optional composable content to be displayed alongside the [WebView].
 */
@Composable
fun AdWebView(
    webView: WebView,
    modifier: Modifier = Modifier,
    content: ComposableContent? = null,
) {
    // The factory runs only when the view is first created, so a later change of webView does not
    // re-run it.
    AndroidView(
        factory = { context -> wrapInFrameLayout(webView, context) },
        modifier = modifier,
    )
    content?.Content {}
    // Keyed on the WebView, so passing a different instance disposes the old effect and starts a
    // new one.
    DisposableEffect(webView) {
        webViewDisposableEffect(webView)
    }
}

private fun wrapInFrameLayout(webView: WebView, context: Context): FrameLayout {
    return FrameLayout(context).apply {
        // A transparent background lets views behind the WebView show through transparent page
        // areas.
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.visibility = View.VISIBLE
        // addView throws IllegalStateException if the WebView already has a parent, so it can sit
        // in only one wrapper at a time.
        addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}

private fun DisposableEffectScope.webViewDisposableEffect(webView: WebView): DisposableEffectResult {
    return WebViewDisposable(webView = webView)
}
