/*
 * Renders a social-media post embed inside a WebView. setInfo picks a thumbnail parser by the
 * event's content type and wraps the parsed HTML in two divs. It then passes the result to
 * getHtmlContent, which fills an HTML template from the app's assets with the current style values
 * and that body before the page is loaded. The stored event is reused by getContentEvent and by
 * clickBubble, which opens a preview for the same post.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.webkit.WebView

import com.melnevex.tunwalai.android.R
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.parser.BaseSocialParser
import com.melnevex.lib.chatnovel.parser.FacebookThumbHtmlParser
import com.melnevex.lib.chatnovel.parser.JoystagramThumbHtmlParser
import com.melnevex.lib.chatnovel.parser.JwitterThumbHtmlParser
import com.melnevex.lib.chatnovel.utils.PreviewContentUtils
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.utils.NightModeUtils

import java.io.InputStream

import org.apache.commons.io.IOUtils

@SuppressLint("ViewConstructor")
open class TapSocialViewHolder(context: Context, itemView: View, readerConfig: ReaderConfigV2) : ChatView(context, itemView, readerConfig) {
    private val webView: WebView
    /**
     * These style strings are substituted into the template as written. textSize is empty, so the
     * font-size placeholder becomes an empty string.
     */
    private var fontColor = "#000000"
    private var bgColor = "#ffffff"
    private var lineHeight = "1"
    private var font = "font-nn"
    private var textSize = ""
    private var lineColor = "linear-gradient(to right, rgba(255, 255, 255, 0), rgba(255, 255, 255, 0.75), rgba(255, 255, 255, 0))"

    // Fills the asset HTML template's placeholders with the current style and the given body
    fun getHtmlContent(content: String): String {
        // The template is read from assets again on every call, and use closes the stream even if
        // reading fails.
        var htmlIs: InputStream = context.assets.open("tap_social_template.html")
        // Style tokens are replaced before the body is inserted, so any such tokens inside the
        // post content stay literal.
        return htmlIs.use { IOUtils.toString(it, Charsets.UTF_8) }!!
                .replace("###BODY_COLOR###", bgColor)
                .replace("###FONT_COLOR###", fontColor)
                .replace("###FONT_SIZE###", textSize)
                .replace("###FONT###", font)
                .replace("###LINE_HEIGHT###", lineHeight)
                .replace("###LINE_COLOR###", lineColor)
                .replace("###JOY_CONTENT###", content)
                .replace("###SDK_INT###", Build.VERSION.SDK_INT.toString())
    }

    private var mContentEvent: ContentEvent? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun setInfo(info: ContentEvent?, character: CharacterInfo?, isShowTyping: Boolean) {
        mContentEvent = info
        val contentMsg: String
        val contentSocial = info?.content?.contentSocial
        val thumbnailParseHelper: BaseSocialParser
        val isDarkMode = NightModeUtils.isNightMode()
        // Instagram and Twitter types get their own parsers. Every other type, including facebook,
        // a null type and null info, falls back to the Facebook parser. Example: type
        // social/twitter with no username gives JwitterThumbHtmlParser("", isDarkMode).
        when (info?.content?.type) {
            "social/instagram" -> thumbnailParseHelper = JoystagramThumbHtmlParser(isDarkMode)
            "social/twitter" -> {
                val userName = contentSocial?.username ?: ""
                thumbnailParseHelper = JwitterThumbHtmlParser(userName, isDarkMode)
            }
            else -> thumbnailParseHelper = FacebookThumbHtmlParser(isDarkMode)
        }

        contentMsg = "<div class='social-embeded'>" +
                "<div class='social-wrapper'>" +
                thumbnailParseHelper.parse(context, contentSocial) +
                "</div>" +
                "</div>"

        // All WebView settings are reapplied on every bind. JavaScript and file access are on,
        // while file URLs may not reach other files or other origins.
        webView.setBackgroundColor(Color.TRANSPARENT)
        WebView.setWebContentsDebuggingEnabled(false)
        webView.settings.defaultFontSize = 13
        webView.settings.allowFileAccess = true
        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.allowContentAccess = true
        webView.isHorizontalScrollBarEnabled = false
        val output: String = getHtmlContent(contentMsg)
        // The asset base URL lets relative URLs in the template resolve against the app's assets
        // folder.
        webView.loadDataWithBaseURL("file:///android_asset/", output, "text/html", "utf-8", null)
    }

    override fun getContentEvent(): ContentEvent? {
        return mContentEvent
    }


    override fun clearImage() {}
    override fun setOnBubbleClickListener(l: OnItemClickListener<ContentEvent>?) {}

    override fun setOnCharacterImageClickListener(l: OnItemClickListener<String>?) {}

    /**
     * Does nothing without content or social data, and only the three exact types open a preview.
     * setInfo, by contrast, renders any unknown type with the Facebook parser.
     */
    fun clickBubble() {
        val content = mContentEvent?.content ?: return
        val info = content.contentSocial ?: return
        when (content.type) {
            "social/twitter" -> PreviewContentUtils.showTwitter(itemView.context, info)
            "social/facebook" -> PreviewContentUtils.showFacebook(itemView.context, info)
            "social/instagram" -> PreviewContentUtils.showInstagram(itemView.context, info)
        }
    }

    init {
        // Throws at construction if the view is missing or is not a WebView.
        webView = findViewById<View>(R.id.webView) as WebView
    }

    companion object
}
