/*
 * Shows a story introduction inside a WebView in a RecyclerView row, with a read-more control that
 * expands or collapses it. The GodSegmentInfo list is round-tripped through Gson into a
 * ListSegmentInfo, which HtmlParser renders with an introduction template and the current theme
 * colors. The HTML passes through UrlUtils.getDisplayableHtml before it is loaded. Taps on links
 * go to UrlUtils.checkUrl instead of navigating inside the WebView. A failure while building the
 * content is logged and does not stop the toggle from being wired.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import android.annotation.TargetApi
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.shared.models.R
import com.melnevex.shared.models.kotlin.getColorCode
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import com.melnevex.tunwalai.android.databinding.EditStoryIntroductionItemviewBinding
import com.melnevex.tunwalai.android.flow.writer.comic.data.EditComicDetailIntroduction
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.UrlUtils
import parser.HtmlParser

@StabilityInferred(parameters = 0)
class EditComicDetailIntroductionViewHolder(val binding: EditStoryIntroductionItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Registered with the Gson instance below so segment types serialize and parse through it;
     * each holder builds its own Gson.
     */
    val typeFactory = SegmentTypeAdapterFactory()
    val gson: Gson =
        GsonBuilder()
            .registerTypeAdapterFactory(typeFactory)
            .create()

    fun bind(data: EditComicDetailIntroduction?, scrollToIntroCallback: ((Int) -> Unit)?) {
        // Catching here means a bad segment list only leaves the introduction empty; the read-more
        // listener below is still set.
        try {
            setWebViewDescription(binding.webView, data?.segments)
        } catch (e: Exception) {
            Log.e("EditComicIntroduction", "Failed to show story introduction", e)
        }
            // The expanded state is read from the WebView's layout height on each click rather
            // than kept in a field, so a recycled holder keeps the previous item's height until
            // tapped.
            binding.layoutReadMore.setOnClickListener {
                val params = binding.webView.layoutParams
                // Toggle between the collapsed height and the full content height
                if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    // Called only when collapsing, with the adapter position at click time, so the
                    // list can scroll back to the introduction.
                    scrollToIntroCallback?.invoke(bindingAdapterPosition)
                    params.height =
                        itemView.context.resources.getDimensionPixelSize(com.melnevex.shared.models.R.dimen.dimen194)
                    binding.webView.layoutParams = params
                    binding.textViewSeeMore.setText(com.melnevex.shared.models.R.string.readMore)
                    binding.imageViewReadMore.rotation = 0f
                } else {
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    binding.webView.layoutParams = params
                    binding.textViewSeeMore.setText(com.melnevex.shared.models.R.string.less)
                    binding.imageViewReadMore.rotation = 180f
                }
            }
    }

    fun setWebViewDescription(webView: WebView, segments: List<GodSegmentInfo>?) {
        // Serializing and parsing back converts one model into another with the same JSON shape.
        // Null segments become "null", which Gson parses to null, so an empty ListSegmentInfo is
        // used.
        val segmentsJson = gson.toJson(segments)
        val listSegmentInfo: ListSegmentInfo =
            gson.fromJson(segmentsJson, ListSegmentInfo::class.java) ?: ListSegmentInfo()

        val htmlParser = HtmlParser(listSegmentInfo, HashMap(), null).apply {
            htmlTemplateFileFromAsset = "obhtml_template_introduction_novel.html"
            // The night-mode flag passed here matches the WebView background check below, so the
            // HTML theme and the view background agree.
            setUseBackgroundThemeColor(
                true,
                NightModeUtils.isNightMode()
            )
        }
        val html = htmlParser.buildToHtml(itemView.context)
        val colorCodeDark = itemView.context.getColorCode(R.color.colorWindowBackgroundDark)
        val colorCodeLight = itemView.context.getColorCode(R.color.colorWindowBackgroundLight)
        webView.setBackgroundColor(
            Color.parseColor(
                when (NightModeUtils.isNightMode()) {
                    true -> colorCodeDark
                    else -> colorCodeLight
                }
            )
        )
        // Consuming long presses and disabling them stops text selection and its haptic buzz
        // inside the introduction.
        webView.setOnLongClickListener(View.OnLongClickListener { true })
        webView.setLongClickable(false)
        webView.setHapticFeedbackEnabled(false)
        // This is a static setting that applies to every WebView in the process, not only this
        // one.
        WebView.setWebContentsDebuggingEnabled(false)
        webView.webViewClient = object : WebViewClient() {
            // Both overloads hand the URL to checkUrl and return true, so the WebView itself never
            // navigates away from the introduction.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                UrlUtils.checkUrl(itemView.context, url)
                return true
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                // A null request turns into the string "null" here before it reaches checkUrl.
                val url = request?.url.toString()
                UrlUtils.checkUrl(itemView.context, url)
                return true
            }
        }
        val settings = webView.settings
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // The WebView is loaded only when the callback delivers the processed markup; the base URL
        // is what relative references in the HTML resolve against.
        UrlUtils.getDisplayableHtml(itemView.context, html) { displayHtml ->
            webView.loadDataWithBaseURL(
                "http://localhost/",
                displayHtml,
                "text/html",
                "utf-8",
                null
            )
        }
        // The view is made visible right away, before the callback above may have loaded any
        // content.
        webView.isVisible = true
    }
}
