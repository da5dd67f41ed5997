/*
 * Binds the story header: it renders the story's introduction into a WebView, and a "see more /
 * see less" control toggles the WebView between a fixed mini height and full height. Segment-based
 * stories are converted into a ListSegmentInfo and rendered through HtmlParser with an
 * introduction template. Other stories pass their plain detail text through HtmlRenderer. Link
 * taps never navigate inside the WebView: they go to UrlUtils.checkUrl, or are ignored when the
 * user is locked.
 */
package com.melnevex.tunwalai.android.view_holder

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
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
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.shared.models.DisplayContent
import com.melnevex.shared.models.R
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.kotlin.getColorCode
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import com.melnevex.tunwalai.android.databinding.VhDetailStoryHeaderV2Binding
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.HtmlRenderer
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.UrlUtils
import parser.HtmlParser

@StabilityInferred(parameters = 0)
class StoryDetailHeaderViewHolder constructor(val binding: VhDetailStoryHeaderV2Binding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * isLock is read once, when the holder is created, so a later change to the user's lock state
     * does not reach an existing holder.
     */
    val isLock = AppConfig.getInstance().userInfoModel?.isLock == true
    val typeFactory = SegmentTypeAdapterFactory()
    /**
     * The Gson instance carries the segment type adapter factory, so polymorphic segment entries
     * can be read back into ListSegmentInfo.
     */
    val gson = GsonBuilder()
        .registerTypeAdapterFactory(typeFactory)
        .create()

    @SuppressLint("SetTextI18n")
    fun bind(
        mStoryDetailModel: StoryDetailModel?,
        mListener: OnStoryDetailAdapterListener?
    ) {
        // A rendering failure, including a context that is not an Activity, is only logged, so the
        // read-more toggle below still gets bound.
        try {
            val wvDescription = binding.webView
            setWebViewDescription(wvDescription, mStoryDetailModel)
        } catch (e: Exception) {
            Log.e("StoryDetailHeader", "Failed to show story introduction", e)
        }

            binding.layoutReadMore.setOnClickListener {
                val layoutParams = binding.webView.layoutParams
                // MATCH_PARENT marks the expanded state. Collapsing first asks the listener to
                // scroll back to the intro, then shrinks the view to the mini height and resets
                // the arrow to 0 degrees. Expanding rotates the arrow 180 degrees.
                if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    mListener?.scrollToIntro(adapterPosition)
                    layoutParams.height =
                        itemView.context.resources.getDimensionPixelSize(R.dimen.ob_story_detail_webview_mini_height)
                    binding.webView.layoutParams = layoutParams
                    binding.textViewSeeMore.setText(R.string.story_detail_see_more)
                    binding.imageViewReadMore.rotation = 0f
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    binding.webView.layoutParams = layoutParams
                    binding.textViewSeeMore.setText(R.string.story_detail_see_less)
                    binding.imageViewReadMore.rotation = 180.toFloat()
                }
            }
    }

    fun setWebViewDescription(
        webView: WebView,
        storyDetailModel: StoryDetailModel?
    ) {
        val activity = itemView.context as Activity
        var htmlBodyTag = ""
        if (storyDetailModel?.displayContent == DisplayContent.Segment) {
            // The segments are serialized and parsed again so they take the ListSegmentInfo shape.
            // A null parse result falls back to an empty ListSegmentInfo.
            val listSegmentInfo =
                gson.fromJson(gson.toJson(storyDetailModel.segments), ListSegmentInfo::class.java)
                    ?: ListSegmentInfo()

            val htmlParser = HtmlParser(listSegmentInfo, hashMapOf(), null)
            htmlParser.htmlTemplateFileFromAsset = "obhtml_template_introduction_novel.html"
            htmlParser.setUseBackgroundThemeColor(true, NightModeUtils.isNightMode())
            htmlBodyTag = htmlParser.buildToHtml(itemView.context)
        } else {
            // This branch also handles a null model, because null displayContent is not Segment.
            // In that case an empty detail is rendered at 90 percent text zoom.
            webView.settings.textZoom = 90
            htmlBodyTag = appendHtmlScript(storyDetailModel?.detail ?: "")
        }

        val colorWindowBackgroundDark = itemView.context.getColorCode(R.color.colorWindowBackgroundDark)
        val colorWindowBackgroundLight =
            itemView.context.getColorCode(R.color.colorWindowBackgroundLight)

        // getColorCode returns a color string that Color.parseColor turns into the light or dark
        // window background, depending on night mode.
        webView.setBackgroundColor(
            Color.parseColor(
                if (!NightModeUtils.isNightMode()) colorWindowBackgroundLight else colorWindowBackgroundDark
            )
        )
        // The listener consumes long presses, so text selection and the context menu do not start.
        webView.setOnLongClickListener { true }
        webView.isLongClickable = false
        webView.isHapticFeedbackEnabled = false
        // This setting is static and applies to every WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false)

        webView.webViewClient = object : WebViewClient() {
            // Returning true in both overloads keeps the WebView from loading the link itself. The
            // request-based overload covers API 24 and above.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                if (isLock) return true
                UrlUtils.checkUrl(itemView.context, url)
                return true // then it is not handled by default action
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                if (isLock) return true
                UrlUtils.checkUrl(itemView.context, request?.url.toString())
                return true
            }
        }
        webView.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        UrlUtils.getDisplayableHtml(activity, htmlBodyTag) {
            // The localhost base URL gives relative references in the generated HTML a base to
            // resolve against.
            webView.loadDataWithBaseURL("http://localhost/", it, "text/html", "utf-8", null)
        }
        // The view becomes visible right away, even before the callback has loaded any content.
        webView.visibility = View.VISIBLE
    }

    fun appendHtmlScript(bodyHtml: String): String {
        return HtmlRenderer.render(bodyHtml)
    }
}
