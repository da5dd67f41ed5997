/*
 * Turns a ContentSocial post into an HTML page by loading a template from the app's assets and
 * replacing its ###...### markers with the post's values. A subclass picks the template through
 * checkContentLanguage and builds the markup for each comment through generateCommentHtml; parse
 * calls the first once and the second once per non-null comment. Text values are HTML-encoded
 * before they go in, and isNightMode picks the flag and the colours. A null post yields an empty
 * string, and a failed asset read yields the text "error parsing".
 */
package com.melnevex.lib.chatnovel.parser

import android.content.Context
import android.text.TextUtils
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.extension.toInt
import utils.NumberFormatUtils
import com.melnevex.shared.models.services.model.ContentSocial
import com.melnevex.shared.models.services.model.SocialCommentInfo
import java.io.IOException
import org.apache.commons.io.IOUtils

abstract class BaseSocialParser(private val isNightMode: Boolean) {

    /**
     * Returns the asset file name of the template that parse opens.
     */
    abstract fun checkContentLanguage(context: Context): String

    // Fills the HTML template asset with the post's values and its comments.
    fun parse(context: Context, contentSocialViewOption: ContentSocial?): String {
        try {
            var returnContent = ""
            var commentHtml = ""

            return if (contentSocialViewOption == null) {
                ""
            } else {
                val open = context.assets.open(checkContentLanguage(context))
                // use closes the stream after the whole asset has been read into one string.
                returnContent = open.use { IOUtils.toString(it) }

                // The handle marker gets the username with its spaces removed, so "Moon Cat"
                // becomes "MoonCat", and a null username gives an empty handle. The like marker
                // gets the count formatted by NumberFormatUtils.getCoolFormat, while the
                // like-count marker gets the raw number.
                returnContent = returnContent.replace("###POSITION_USERNAME###", TextUtils.htmlEncode(contentSocialViewOption.username.toString()), true)
                    .replace("###POSITION_LOCATION###", TextUtils.htmlEncode(contentSocialViewOption.location.toString()))
                    .replace("###POSITION_DATETIME###", TextUtils.htmlEncode(contentSocialViewOption.postDate.toString()))
                    .replace("###POSITION_CAPTION###", TextUtils.htmlEncode(contentSocialViewOption.contentLabel.toString()))
                    .replace("###POSITION_USERIMAGEACCOUNT###", TextUtils.htmlEncode(contentSocialViewOption.username?.replace(" ", "") ?: ""))
                    .replace("###POSITION_LIKE###", NumberFormatUtils.getCoolFormat(contentSocialViewOption.likeCount))
                    .replace("###POSITION_LIKE_COUNT###", contentSocialViewOption.likeCount.toString())
                    .replace("###POSITION_COMMENTCOUNT###", NumberFormatUtils.getCoolFormat(contentSocialViewOption.commentCount))
                    .replace("###POSITION_RETWEET###", NumberFormatUtils.getCoolFormat(contentSocialViewOption.retweetCount))
                    .replace("###LIKE_TEXT###", context.getString(R.string.like_text_social))
                    .replace("###COMMENT_TEXT###", context.getString(R.string.comment_text_social))
                    .replace("###SHARE_TEXT###", context.getString(R.string.share_text_social))
                    .replace("###YOU_AND###", context.getString(R.string.you_and))
                    .replace("###AND_OTHER###", context.getString(R.string.and_other))

                // Night mode sets the flag marker and switches the text colour and box colour
                // between a dark pair and a light pair.
                returnContent = returnContent.replace("###IS_NIGHT_MODE###", isNightMode.toInt().toString())
                val textColor = if (isNightMode) "#fff" else "#000"
                returnContent = returnContent.replace("###TEXT_COLOR###", textColor)

                val flexboxColor = if (isNightMode) "#1D2937" else "#F2FAFC"
                returnContent = returnContent.replace("###FLEXBOX_COLOR###", flexboxColor)

                if(contentSocialViewOption.localUserImageUrl != null){
                    returnContent = returnContent.replace("###POSITION_USERIMAGE###", TextUtils.htmlEncode("file://"+contentSocialViewOption.localUserImageUrl), true)
                }else{
                    returnContent = returnContent.replace("###POSITION_USERIMAGE###",
                        TextUtils.htmlEncode(contentSocialViewOption.userImageUrl.toString()), true)
                }

                // For the content image, a non-empty local path wins, then a non-empty remote URL,
                // and both set the image class to b-content-loading. With neither, every
                // b-content-loading in the template becomes b-content-empty, the banner
                // placeholder source is emptied and the image gets the hide-image class.
                if (contentSocialViewOption.localContentImageUrl?.isNotEmpty() == true) {
                    val imageUrl = TextUtils.htmlEncode("file://" + contentSocialViewOption.localContentImageUrl)
                    returnContent = returnContent.replace("###CLASS_IMAGE###", "b-content-loading", true)
                        .replace("###POSITION_CONTENTIMAGE###", imageUrl, true)
                } else if (contentSocialViewOption.contentImageUrl?.isNotEmpty() == true) {
                    returnContent = returnContent.replace("###CLASS_IMAGE###", "b-content-loading", true)
                    returnContent = returnContent.replace("###POSITION_CONTENTIMAGE###", TextUtils.htmlEncode(contentSocialViewOption.contentImageUrl.toString()), true)
                } else {
                    returnContent = returnContent.replace("b-content-loading", "b-content-empty", true)
                            .replace("src=\"banner_placeholder.png\"", "src=\"\"", true)
                            .replace("###CLASS_IMAGE###", "hide-image", true)
                }

                // A null comment list counts as empty and null entries are skipped. Each comment's
                // markup is appended in list order.
                for (socialCommentInfo in contentSocialViewOption.comments.orEmpty()) {
                    if (socialCommentInfo != null) {
                        val elementHtml = generateCommentHtml(context, socialCommentInfo)
                        commentHtml += elementHtml
                    }
                }

                // Comments are inserted last, so none of the earlier replacements, including the
                // blanket b-content-loading rewrite, can alter text taken from comments.
                returnContent.replace("###POSITION_COMMENT###", commentHtml, true)
            }
        } catch (e: IOException) {
            // Only I/O failures reach this point, such as a template asset that cannot be opened.
            // The caller then gets the text "error parsing" in place of HTML.
            e.printStackTrace()
            return "error parsing"
        }
    }

    abstract fun generateCommentHtml(context: Context, info: SocialCommentInfo): String

    companion object
}
