package com.melnevex.ebook.parser

import com.melnevex.shared.models.services.model.SocialCommentInfo
import parser.BaseSocialParser

class JoystagramHtmlParser(isNightMode: Boolean, prefix: String?) : BaseSocialParser(isNightMode, prefix) {

    override fun getHtmlLayoutTemplate(): String {
        return "ig_layout.html"
    }

    override fun generateCommentHtml(info: SocialCommentInfo?): String {
        return "<strong>${escapeHtml(info?.username)}</strong> ${escapeHtml(info?.text)} <br />"
    }

    /**
     * "&" must be replaced first. Otherwise "<" would end up as "&amp;lt;" instead of "&lt;". Null
     * input stays null.
     */
    private fun escapeHtml(value: String?): String? {
        return value?.replace("&", "&amp;")
            ?.replace("<", "&lt;")
            ?.replace(">", "&gt;")
            ?.replace("\"", "&quot;")
            ?.replace("'", "&#39;")
    }
}
