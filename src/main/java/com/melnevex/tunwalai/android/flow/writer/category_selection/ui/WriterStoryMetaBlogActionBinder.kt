/*
 * Turns a localized message into text with one tappable phrase that opens a blog page. bind finds
 * the link phrase inside the message and wraps that range in a span from createBlogClickableSpan.
 * It then sets a link movement method so taps reach the span. A tap calls openBlogLink, which
 * tries a Custom Tab tinted with the toolbar color and falls back to Util.openBrowser if launching
 * throws.
 */
package com.melnevex.tunwalai.android.flow.writer.category_selection.ui

import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.utils.Util

object WriterStoryMetaBlogActionBinder {

    fun bind(textView: TextView) {
        val context = textView.context
        val text = context.getString(R.string.popup_story_meta_blog_message)
        val link = context.getString(R.string.common_popup_story_meta_blog_link_text)
        // indexOf finds only the first occurrence, so if the phrase appears twice only the first
        // copy becomes a link.
        val linkStartIndex = text.indexOf(link)

        // If a translation of the message does not contain the phrase, the plain message is shown
        // with no span and no movement method.
        if (linkStartIndex == -1) {
            textView.text = text
            return
        }

        // The end index is exclusive: a 10-character phrase starting at index 5 covers indices 5
        // through 14.
        val linkEndIndex = linkStartIndex + link.length
        val spannableString = SpannableString(text).apply {
            setSpan(
                createBlogClickableSpan(textView),
                linkStartIndex,
                linkEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        textView.text = spannableString
        // Without LinkMovementMethod, taps on a ClickableSpan are never delivered to onClick.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.linksClickable = true
    }

    /**
     * The span keeps a reference to the TextView to read its context both when drawing and when
     * clicked.
     */
    fun createBlogClickableSpan(textView: TextView): ClickableSpan =
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                openBlogLink(textView)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Overrides the default link color from the super call, so the phrase is drawn in
                // colorTextRedLight with an underline.
                ds.color = ContextCompat.getColor(textView.context, R.color.colorTextRedLight)
                ds.isUnderlineText = true
            }
        }

    fun openBlogLink(textView: TextView) {
        val context = textView.context
        // The link text itself is the address that gets opened
        val url = context.getString(R.string.common_popup_story_meta_blog_link_text)

        try {
            val color = ContextCompat.getColor(context, R.color.colorToolbar)
            // The toolbar color is set both directly and through the default color scheme params,
            // so one tint applies either way.
            CustomTabsIntent.Builder()
                .setToolbarColor(color)
                .setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(color)
                        .build()
                )
                .build()
                .launchUrl(context, Uri.parse(url))
        } catch (_: Exception) {
            // Any exception from building or launching the Custom Tab falls back to the plain
            // browser helper with the same address.
            Util.openBrowser(context, url)
        }
    }
}
