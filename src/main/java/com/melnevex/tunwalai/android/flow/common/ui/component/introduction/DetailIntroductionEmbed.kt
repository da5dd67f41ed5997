/*
 * Shows an HTML embed inside a WebView that starts at a fixed default height and resizes itself to
 * the rendered page once loading finishes. The WebView and its client are built once; later
 * recompositions only re-apply the JavaScript setting and reload the page when the HTML text
 * changes. Every link navigation inside the page is stopped and its URL handed to the caller
 * instead.
 */
package com.melnevex.tunwalai.android.flow.common.ui.component.introduction

import android.annotation.SuppressLint
import android.graphics.Color
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionEmbedType
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionEmbedUiModel

import kotlin.math.roundToInt

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun DetailIntroductionEmbed(
    model: DetailIntroductionEmbedUiModel,
    onUrlClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Captured during composition so the page-finished callback can convert pixels to dp later.
    val density = LocalDensity.current
    // Keyed on the HTML, so new content starts again at the default height (220.dp for Youtube,
    // 280.dp otherwise) until its own measurement arrives.
    var contentHeight by remember(model.html) {
        mutableStateOf(if (model.type == DetailIntroductionEmbedType.Youtube) 220.dp else 280.dp)
    }
    // The client below is made once, with the first page, so it reaches the current page's height
    // state and the current link callback through these.
    val setContentHeight by rememberUpdatedState { height: Dp -> contentHeight = height }
    val currentOnUrlClick by rememberUpdatedState(onUrlClick)

    AndroidView(
        modifier = modifier
            .fillMaxWidth()
            .height(contentHeight),
        factory = { context ->
            WebView(context).apply {
                setBackgroundColor(Color.TRANSPARENT)
                // Also set again in update, because factory runs only once while the model's type
                // can change.
                settings.javaScriptEnabled = model.type == DetailIntroductionEmbedType.Youtube
                // Together with the wide viewport, lets the page zoom out so its layout fits the
                // view's width.
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String?) {
                        // Resize to the rendered content height, clamped to the allowed range.
                        view.post {
                            // contentHeight is in CSS pixels, so it is multiplied by the page
                            // scale to get view pixels; for example 300 at scale 2.0 gives 600 px,
                            // which at density 2.0 is 300.dp.
                            val measuredHeight = (view.contentHeight * view.scale).roundToInt()
                            // A zero height means nothing has been laid out yet, so the current
                            // height is kept.
                            if (measuredHeight > 0) {
                                // Converted to dp and clamped, e.g. 700.dp becomes 560.dp and
                                // 50.dp becomes 120.dp.
                                setContentHeight(with(density) { measuredHeight.toDp() }.run {
                                    coerceIn(MIN_EMBED_HEIGHT, MAX_EMBED_HEIGHT)
                                })
                            }
                        }
                    }

                    @Deprecated("Deprecated in Java")
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        // Returning true keeps the WebView on its page; a null URL is simply
                        // dropped.
                        url?.let(currentOnUrlClick)
                        return true
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?,
                    ): Boolean {
                        // Same handling as the older overload, reading the URL from the request.
                        request?.url?.toString()?.let(currentOnUrlClick)
                        return true
                    }
                }
            }
        },
        update = { webView ->
            webView.settings.javaScriptEnabled = model.type == DetailIntroductionEmbedType.Youtube
            // The tag holds the last loaded HTML so the page is only reloaded when it changes.
            if (webView.tag != model.html) {
                webView.tag = model.html
                // Relative URLs in the HTML resolve against this base, and the page is treated as
                // coming from an http origin rather than from a blank document.
                webView.loadDataWithBaseURL(
                    "http://localhost/",
                    model.html,
                    "text/html",
                    "utf-8",
                    null,
                )
            }
        },
    )
}

/**
 * Lower and upper bounds for the measured height, so an empty page stays visible and a long one
 * cannot push the surrounding content far down.
 */
private val MIN_EMBED_HEIGHT = 120.dp
private val MAX_EMBED_HEIGHT = 560.dp
