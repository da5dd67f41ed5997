/*
 * Renders one social comment as an HTML fragment for fb_layout.html, which BaseSocialParser uses.
 * Username and text are HTML-escaped before insertion, while the avatar image and the Thai meta
 * line are fixed.
 */
package com.melnevex.ebook.parser

import com.melnevex.shared.models.services.model.SocialCommentInfo
import parser.BaseSocialParser

class FacebookHtmlParser(isNightMode: Boolean, prefix: String?) : BaseSocialParser(isNightMode, prefix) {

    override fun getHtmlLayoutTemplate(): String {
        return "fb_layout.html"
    }

    /**
     * A null info or a null field escapes to null, and a Kotlin string template prints that as the
     * text "null".
     */
    override fun generateCommentHtml(info: SocialCommentInfo?): String {
        return "<div class=\"comment\"><img src=\"fb_user.jpg\" class=\"profile-image\" alt=\"\"><div><span class=\"profile-name\">${escapeHtml(info?.username)}</span><span> ${escapeHtml(info?.text)}</span><br /><span class=\"meta\">ถูกใจ&nbsp;&nbsp;ตอบกลับ&nbsp;&nbsp;&nbsp;34 นาทีที่แล้ว</span></div></div>"
    }

    private fun escapeHtml(value: String?): String? {
        return value?.replace("&", "&amp;")
            ?.replace("<", "&lt;")
            ?.replace(">", "&gt;")
            ?.replace("\"", "&quot;")
            ?.replace("'", "&#39;")
    }
}
