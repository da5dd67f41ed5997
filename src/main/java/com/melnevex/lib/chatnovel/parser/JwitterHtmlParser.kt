/*
 * Builds reply-style comment markup for the tw_layout.html template, with each reply addressed to
 * the one account given at construction. Each comment is a nested div with a fixed avatar, the
 * encoded name in bold, an @handle made from the name without spaces, a fixed time, and a
 * "Replying to @" line naming that account. The div then holds the encoded text and a row of four
 * action icons, three of which carry fixed counts.
 */
package com.melnevex.lib.chatnovel.parser

import android.content.Context
import android.text.TextUtils
import com.melnevex.shared.models.services.model.SocialCommentInfo

@SuppressWarnings("UnusedType")
class JwitterHtmlParser(replayUser: String, isNightMode: Boolean) : BaseSocialParser(isNightMode) {

    private val replayName = TextUtils.htmlEncode(replayUser.replace(" ", ""))

    override fun checkContentLanguage(context: Context): String {
        return "tw_layout.html"
    }

    override fun generateCommentHtml(context: Context, info: SocialCommentInfo): String {
        return "<div class=\"comment\">"
            .plus("<div class=\"profile-image\">")
            .plus("<img src=\"fb_user.jpg\" />")
            .plus("</div><div class=\"reply-content\">")
            .plus("<div class=\"reply-user\">")
            .plus("<strong>").plus(TextUtils.htmlEncode(info.username.toString())).plus("</strong> ")
            .plus("<span class=\"profile-account\">@")
            .plus(TextUtils.htmlEncode(info.username.replace(" ", "")))
            .plus(" &middot; 2h")
            .plus("</span>")
            .plus("</div>")
            .plus("<div class=\"reply-to\">")
            .plus("<span class=\"profile-account\">Replying to</span> ")
            .plus("<span class=\"profile-link\">@")
            .plus(replayName)
            .plus("</span>")
            .plus("</div>")
            .plus("<div class=\"reply-caption\">")
            .plus(TextUtils.htmlEncode(info.text.toString()))
            .plus("</div>")
            .plus("<div class=\"action\">")
            .plus("<div class=\"like-button\">")
            .plus("<img class=\"icon\" src=\"ic_social_comment.svg\" />")
            .plus(" 8")
            .plus("</div>")
            .plus("<div class=\"comment-button\">")
            .plus("<img class=\"icon\" src=\"ic_social_retweet.svg\" />")
            .plus(" 12")
            .plus("</div>")
            .plus("<div class=\"share-button\">")
            .plus("<img class=\"icon\" src=\"ic_social_heart.svg\" />")
            .plus(" 9")
            .plus("</div>")
            .plus("<div class=\"share-button\">")
            .plus("<img class=\"icon\" src=\"ic_social_email.svg\" />")
            .plus("</div>")
            .plus("</div>")
            .plus("</div>")
            .plus("</div>")
    }
}
