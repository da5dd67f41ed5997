/*
 * Produces the same reply-style markup as JwitterHtmlParser, but for twitter_embed.html, and its
 * icon images have no icon class. The reply target is fixed for each instance. Each handle is the
 * username without spaces, and the counters and icons are constant.
 */
package com.melnevex.ebook.parser

import com.melnevex.shared.models.services.model.SocialCommentInfo
import parser.BaseSocialParser

class JwitterThumbHtmlParser(replayuser: String, isNightMode: Boolean, prefix: String?) : BaseSocialParser(isNightMode, prefix) {

    val replayName: String

    init {
        // Only plain spaces are removed; tabs and other whitespace stay in the name.
        replayName = replayuser.replace(" ", "")
    }

    override fun getHtmlLayoutTemplate(): String {
        return "twitter_embed.html"
    }

    override fun generateCommentHtml(info: SocialCommentInfo?): String {
        val usernameText = escapeHtml(info?.username)
        val text = escapeHtml(info?.text)
        val handle = escapeHtml(info?.username?.replace(" ", ""))
        // Escaping runs after init has removed the spaces, so a target given as "a<b c" renders as
        // "a&lt;bc".
        val replayName = escapeHtml(replayName)

        return "<div class=\"comment\"><div class=\"profile-image\"><img src=\"fb_user.jpg\" /></div><div class=\"reply-content\"><div class=\"reply-user\"><strong>$usernameText</strong> <span class=\"profile-account\">@$handle &middot; 2h</span></div><div class=\"reply-to\"><span class=\"profile-account\">Replying to</span> <span class=\"profile-link\">@$replayName</span></div><div class=\"reply-caption\">$text</div><div class=\"action\"><div class=\"like-button\"><img src=\"ic_social_comment.svg\" /> 8</div><div class=\"comment-button\"><img src=\"ic_social_retweet.svg\" /> 12</div><div class=\"share-button\"><img src=\"ic_social_heart.svg\" /> 9</div><div class=\"share-button\"><img src=\"ic_social_email.svg\" /></div></div></div></div>"
    }

    private fun escapeHtml(value: String?): String? {
        return value?.replace("&", "&amp;")
            ?.replace("<", "&lt;")
            ?.replace(">", "&gt;")
            ?.replace("\"", "&quot;")
            ?.replace("'", "&#39;")
    }
}
