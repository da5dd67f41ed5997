/*
 * Shows a story's introduction as HTML in a WebView that can be expanded and collapsed.
 * setWebViewDescription copies the segment list through Gson into a ListSegmentInfo. HtmlParser
 * then builds a page from an asset template with theme-aware colors, and the page loads once
 * UrlUtils hands back displayable HTML. Tapped links go to UrlUtils.checkUrl rather than opening
 * inside the WebView. The read-more control toggles the WebView height between a fixed dimension
 * and MATCH_PARENT.
 */
package com.melnevex.tunwalai.android.view_holder.editstory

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
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.shared.models.R
import com.melnevex.shared.models.kotlin.getColorCode
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import com.melnevex.shared.models.writer.WriterStoryDetailInfo
import com.melnevex.tunwalai.android.databinding.EditStoryIntroductionItemviewBinding
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.UrlUtils
import parser.HtmlParser

class StoryIntroductionViewHolder(val binding: EditStoryIntroductionItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val typeFactory: SegmentTypeAdapterFactory = SegmentTypeAdapterFactory()

    /**
     * A Gson instance with the segment type adapter factory registered, used for both halves of
     * the copy in setWebViewDescription.
     */
    val gson: Gson = GsonBuilder().registerTypeAdapterFactory(typeFactory).create()

    fun bindData(storyDetail: WriterStoryDetailInfo?, scrollToIntroCallback: ((position: Int) -> Unit)?) {
        // Any exception while building or loading the HTML, an unparseable color included, is only
        // logged, so the read-more listener below is still attached.
        try {
            setWebViewDescription(binding.webView, storyDetail?.segments)
        } catch (error: Exception) {
            Log.e("StoryIntroduction", "Failed to show story introduction", error)
        }
            binding.layoutReadMore.setOnClickListener {
                val params: ViewGroup.LayoutParams = binding.webView.layoutParams
                // MATCH_PARENT marks the expanded state. Collapsing first asks the caller to
                // scroll to this row, then restores the fixed height, the see-more label and an
                // unrotated arrow.
                if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    scrollToIntroCallback?.invoke(bindingAdapterPosition)
                    params.height = itemView.context.resources.getDimensionPixelSize(com.melnevex.shared.models.R.dimen.story_intro_height)
                    binding.webView.layoutParams = params

                    binding.textViewSeeMore.setText(com.melnevex.shared.models.R.string.label_see_more)
                    binding.imageViewReadMore.rotation = 0f
                } else {
                    // Expanding lets the WebView take its full height and turns the arrow by 180
                    // degrees.
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    binding.webView.layoutParams = params

                    binding.textViewSeeMore.setText(com.melnevex.shared.models.R.string.label_less)
                    binding.imageViewReadMore.rotation = 180f
                }
            }
    }

    private fun setWebViewDescription(descriptionWebView: WebView, segments: List<GodSegmentInfo>?) {
        // Serializes the segments and parses them back as ListSegmentInfo; a null list becomes
        // JSON null and parses to null, so an empty ListSegmentInfo is used instead.
        val listSegmentInfo = gson.fromJson(gson.toJson(segments), ListSegmentInfo::class.java)
        val parser = HtmlParser((listSegmentInfo ?: ListSegmentInfo()), HashMap(), null).also {
            it.htmlTemplateFileFromAsset = "obhtml_template_introduction_novel.html"
            it.setUseBackgroundThemeColor(true, NightModeUtils.isNightMode())
        }
        val html = parser.buildToHtml(itemView.context)
        val bgColor = itemView.context.getColorCode(R.color.colorWindowBackgroundDark)
        val bgRead = itemView.context.getColorCode(R.color.colorWindowBackgroundLight)

        // The background follows night mode: the dark window color at night, the light one
        // otherwise.
        descriptionWebView.setBackgroundColor(Color.parseColor(if (NightModeUtils.isNightMode()) bgColor else bgRead))
        // Consuming long presses and turning off haptics keeps the WebView from starting its own
        // long-press handling.
        descriptionWebView.setOnLongClickListener { true }
        descriptionWebView.isLongClickable = false
        descriptionWebView.isHapticFeedbackEnabled = false
        // This static call applies to every WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false)
        descriptionWebView.webViewClient = object : WebViewClient() {
            // Both overloads return true, so the WebView never navigates by itself; the
            // request-based one covers API 24 and above.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                UrlUtils.checkUrl(itemView.context, url)
                return true
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                UrlUtils.checkUrl(itemView.context, request?.url.toString())
                return true
            }
        }
        descriptionWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        UrlUtils.getDisplayableHtml(itemView.context, html) { displayableHtml ->
            descriptionWebView.loadDataWithBaseURL(
                "http://localhost/",
                displayableHtml,
                "text/html",
                "utf-8",
                null
            )
        }
        // Visibility is set right away, while the HTML loads only when getDisplayableHtml calls
        // back.
        descriptionWebView.visibility = View.VISIBLE
    }

}
