/*
 * Builds social-post embed HTML on top of BaseSocialParser. It supplies the template name and
 * renders each comment.
 */
package com.melnevex.tunwalai.android.parser

import android.text.TextUtils
import com.melnevex.shared.models.services.model.SocialCommentInfo
import parser.BaseSocialParser

class JoystagramThumbHtmlParser(isNightMode: Boolean, applicationName: String?) :
    BaseSocialParser(isNightMode, applicationName) {
    override fun getHtmlLayoutTemplate(): String {
        return "instagram_embed.html"
    }

    override fun generateCommentHtml(commentInfo: SocialCommentInfo?): String {
        // Both parts are HTML-escaped, and a null commentInfo or field is shown as the text
        // "null".
        return "<strong>" + TextUtils.htmlEncode(commentInfo?.username.toString()) + "</strong> " +
                TextUtils.htmlEncode(commentInfo?.text.toString()) + " <br />"
    }

}
