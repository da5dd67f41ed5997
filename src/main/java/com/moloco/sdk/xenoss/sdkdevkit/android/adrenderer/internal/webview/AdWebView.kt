package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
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

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ContentWrapper

/**
 * Displays ad content in a single AndroidView.
 * @param webView The WebView to display the ad.
 * @param modifier The modifier to be applied to the AndroidView.
 * @param contentWrapper Optional wrapper composed after the AndroidView.
 */
@Composable
fun AdWebView(
    webView: WebView,
    modifier: Modifier = Modifier,
    contentWrapper: ContentWrapper? = null
) {
    // Create AndroidView for containing the WebView
    AndroidView(
        factory = { context ->
            // Create a container view that will hold our WebView
            createContainer(webView, context)
        },
        modifier = modifier
    )

    // The wrapper is composed with empty content, as a sibling after the AndroidView rather than
    // around it.
    contentWrapper?.Wrap {}

    // Handle WebView lifecycle
    DisposableEffect(webView) {
        // Keyed on webView, so a different WebView instance disposes the old one and detaches it
        // from its container.
        createWebViewDisposable(webView, this)
    }
}


/**
 * Creates a FrameLayout container that holds the WebView
 */
private fun createContainer(webView: WebView, context: Context): FrameLayout {
    // addView throws if the WebView already has a parent, so reusing the same WebView depends on
    // the detach in onDispose running first.
    return FrameLayout(context).apply {
        // Configure WebView
        webView.apply {
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
            setVisibility(View.VISIBLE)
        }
        
        // Add WebView to container
        addView(
            webView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }
}

/**
 * Creates a DisposableEffectResult to handle lifecycle events for the WebView
 */
private fun createWebViewDisposable(
    webView: WebView, 
    scope: DisposableEffectScope
): DisposableEffectResult {
    // This only detaches the WebView and never destroys it, so the same instance can be added to a
    // new container later.
    return scope.onDispose {
        // Detach the WebView from its container
        (webView.parent as? ViewGroup)?.removeView(webView)
    }
}
