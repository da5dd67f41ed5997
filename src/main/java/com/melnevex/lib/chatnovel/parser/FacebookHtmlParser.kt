/*
 * Builds the comment markup for the fb_layout.html template. Each comment becomes one div with a
 * fixed avatar image, the HTML-encoded username and text, and a meta line. That line holds the
 * localised like and reply labels and a fixed count before the localised minutes-ago label.
 * BaseSocialParser.parse joins these blocks into the template's comment slot.
 */
package com.melnevex.lib.chatnovel.parser

import android.content.Context
import android.text.TextUtils
import com.melnevex.lib.chatnovel.R
import com.melnevex.shared.models.services.model.SocialCommentInfo

@SuppressWarnings("UnusedType")
class FacebookHtmlParser(isNightMode: Boolean) : BaseSocialParser(isNightMode) {

    override fun checkContentLanguage(context: Context): String {
        return "fb_layout.html"
    }

    override fun generateCommentHtml(context: Context, info: SocialCommentInfo): String {
        val username = TextUtils.htmlEncode(info.username.toString())
        val text = TextUtils.htmlEncode(info.text.toString())
        // The labels are read from string resources on every call, so they follow the locale of
        // the Context passed in.
        val likeText = context.getString(R.string.like_text_social)
        val replyText = context.getString(R.string.reply_text_social)
        val minuteAgo = context.getString(R.string.minute_ago_social)

        return "<div class=\"comment\"><img src=\"fb_user.jpg\" class=\"profile-image\" alt=\"\"><div><span class=\"profile-name\">"
            .plus(username)
            .plus("</span><span> ")
            .plus(text)
            .plus("</span><br /><span class=\"meta\">")
            .plus(likeText)
            .plus("&nbsp;&nbsp;")
            .plus(replyText)
            .plus("&nbsp;&nbsp;")
            .plus("&nbsp;34 ")
            .plus(minuteAgo)
            .plus("</span></div></div>")
    }
}
