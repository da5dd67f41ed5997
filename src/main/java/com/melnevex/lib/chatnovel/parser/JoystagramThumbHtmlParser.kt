/*
 * Builds the comment markup for the instagram_embed.html template. Each comment is the encoded
 * username in bold, a space, the encoded text and a line break, the same as JoystagramHtmlParser.
 */
package com.melnevex.lib.chatnovel.parser

import android.content.Context
import android.text.TextUtils
import com.melnevex.shared.models.services.model.SocialCommentInfo

@SuppressWarnings("UnusedType")
class JoystagramThumbHtmlParser(isNightMode: Boolean) : BaseSocialParser(isNightMode) {

    override fun checkContentLanguage(context: Context): String {
        return "instagram_embed.html"
    }

    override fun generateCommentHtml(context: Context, info: SocialCommentInfo): String {
        val format = "<strong>%s</strong> "
        return java.lang.String.format(format, TextUtils.htmlEncode(info.username.toString()))
            .plus(TextUtils.htmlEncode(info.text.toString())).plus(" <br />")
    }
}
