package parser

import android.content.Context
import android.text.TextUtils
import com.melnevex.ebook.R
import misatra.toInt
import java.io.IOException
import com.melnevex.shared.models.services.model.ContentSocial
import com.melnevex.shared.models.services.model.SocialCommentInfo
import org.apache.commons.io.IOUtils
import utils.NumberFormatUtils

abstract class BaseSocialParser(val isNightMode: Boolean, val prefix: String?) {

    /**
     * Fills the HTML layout template with the given social content.
     *
     * @return HTML
     */
    fun parse(context: Context, contentSocial: ContentSocial?): String {
        var output = ""
        try {
            // A null contentSocial skips this block, so htmlContents starts as "" and the later
            // replacements leave it empty. Only the username and image replacements ignore case;
            // the other placeholders must match exactly.
            var htmlContents = contentSocial?.run {
                context.assets.open(getHtmlLayoutTemplate()).use {
                    IOUtils.toString(it, "UTF-8")
                }.replace("###POSITION_USERNAME###", TextUtils.htmlEncode(username ?: ""), true)
                    .replace("###POSITION_LOCATION###", TextUtils.htmlEncode(location ?: ""))
                    .replace("###POSITION_DATETIME###", TextUtils.htmlEncode(postDate ?: ""))
                    .replace("###POSITION_CAPTION###", TextUtils.htmlEncode(contentLabel ?: ""))
                    .replace("###POSITION_USERIMAGEACCOUNT###", TextUtils.htmlEncode(username?.replace(" ", "") ?: ""))
                    .replace("###POSITION_LIKE###", NumberFormatUtils.getCoolFormat(likeCount))
                    .replace("###POSITION_LIKE_COUNT###", likeCount.toString())
                    .replace("###POSITION_COMMENTCOUNT###", NumberFormatUtils.getCoolFormat(commentCount))
                    .replace("###POSITION_RETWEET###", NumberFormatUtils.getCoolFormat(retweetCount))
                    .replace("###LIKE_TEXT###", context.getString(R.string.like_text_social))
                    .replace("###COMMENT_TEXT###", context.getString(R.string.comment_text_social))
                    .replace("###SHARE_TEXT###", context.getString(R.string.share_text_social))
                    .replace("###YOU_AND###", context.getString(R.string.you_and))
                    .replace("###AND_OTHER###", context.getString(R.string.and_other))
                    .replace("###IS_NIGHT_MODE###", isNightMode.toInt().toString())
                    .replace("###TEXT_COLOR###", if (isNightMode) "#fff" else "#000")
                    .replace("###FLEXBOX_COLOR###", if (isNightMode) "#1D2937" else "#F2FAFC")
            } ?: ""
            // userImage
            if (contentSocial?.localUserImageUrl != null) {
                htmlContents = contentSocial.localUserImageUrl.toString().let {
                    htmlContents.replace(
                        "###POSITION_USERIMAGE###",
                        if (!it.startsWith("file://")) {
                            "file://$it"
                        } else {
                            it
                        },
                        true
                    )
                }
            } else {
                // A non-null prefix always wins over filePath, and a null filePath counts as "",
                // which leaves the raw userImageUrl.
                if (prefix != null)
                    htmlContents = htmlContents.replace(
                        "###POSITION_USERIMAGE###",
                        prefix + contentSocial?.userImageUrl,
                        true
                    )
                else
                    htmlContents = htmlContents.replace(
                        "###POSITION_USERIMAGE###",
                        (filePath ?: "") + contentSocial?.userImageUrl,
                        true
                    )
            }
            // contentImage

            if (contentSocial?.localContentImageUrl != null && contentSocial.localContentImageUrl!!.isNotEmpty()) {
                val localContentImageUrl = contentSocial.localContentImageUrl.toString().let {
                    if (!it.startsWith("file://")) {
                        "file://$it"
                    } else {
                        it
                    }
                }
                // The CSS class is set before the source so the template shows its loading style
                // while the image loads.
                htmlContents = htmlContents.replace("###CLASS_IMAGE###", "b-content-loading", true)
                htmlContents = htmlContents.replace(
                    "###POSITION_CONTENTIMAGE###",
                    localContentImageUrl,
                    true
                )
            } else if (contentSocial?.contentImageUrl != null && contentSocial.contentImageUrl!!.isNotEmpty()) {
                // A remote content image uses the same prefix-then-filePath rule as the user
                // image.
                htmlContents = htmlContents.replace("###CLASS_IMAGE###", "b-content-loading", true)
                if (prefix != null)
                    htmlContents = htmlContents.replace(
                        "###POSITION_CONTENTIMAGE###",
                        prefix + contentSocial.contentImageUrl,
                        true
                    )
                else
                    htmlContents = htmlContents.replace(
                        "###POSITION_CONTENTIMAGE###",
                        (filePath ?: "") + contentSocial.contentImageUrl,
                        true
                    )
            } else {
                // delete content image
                htmlContents =
                    htmlContents.replace("b-content-loading", "b-content-empty", true)
                        .replace("src=\"banner_placeholder.png\"", "src=\"\"", true)
                        .replace("###CLASS_IMAGE###", "hide-image", true)
            }
            // Comments are appended in list order and null entries are skipped. A null or empty
            // list still clears ###POSITION_COMMENT### by writing "" in its place.
            var commentsLayout = ""
            contentSocial?.comments?.forEach { info ->
                info?.let { comment -> commentsLayout += generateCommentHtml(comment) }
            }
            htmlContents = htmlContents.replace("###POSITION_COMMENT###", commentsLayout, true)
            output = htmlContents
        } catch (e: IOException) {
            e.printStackTrace()
            // Only IOException, for example a missing template asset, is turned into this marker
            // string, so callers get text instead of an exception.
            output = "error parsing"
        }
        return output
    }

    /**
     * Returns a path inside the app's assets, which parse opens with context.assets.
     */
    abstract fun getHtmlLayoutTemplate(): String
    /**
     * Called once for each non-null comment, and its output is joined with no separator.
     */
    abstract fun generateCommentHtml(info: SocialCommentInfo?): String

    /**
     * Used as the base for remote image URLs only while prefix is null, so it must be set before
     * parse runs for it to take effect.
     */
    var filePath: String? = null

    companion object
}
