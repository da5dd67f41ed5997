/*
 * Turns a list of novel segments into one HTML reading page. buildToHtml walks the segments in
 * order and renders paragraphs, images, social-post embeds and YouTube iframes into a body string.
 * It then reads the reader's line-height, font and text-size preferences, builds a ThemeEbook,
 * loads an HTML template from assets and replaces its placeholder tokens with those values and the
 * body. Each social embed that renders gets a number starting at 1, and its content is stored in
 * the caller's mapSocial under that number, so a tap link carrying the id can be matched back. The
 * setters feed values that buildToHtml reads, so they only take effect if called before it.
 */
package parser

import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Base64

import androidx.appcompat.app.AppCompatDelegate

import com.melnevex.ebook.parser.FacebookThumbHtmlParser
import com.melnevex.ebook.parser.JwitterThumbHtmlParser
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.library.writer.novel.model.SegmentParagraph
import com.melnevex.library.writer.novel.model.SegmentType
import com.melnevex.library.writer.novel.model.SegmentYoutubeSocial
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import com.melnevex.tunwalai.android.parser.JoystagramThumbHtmlParser
import com.ui.ThemeEbook

import java.io.File
import java.io.FileInputStream

import com.melnevex.shared.models.services.model.ContentSocial

import org.apache.commons.io.IOUtils

/**
 * A non-null prefix is put in front of every remote image URL and is passed to the social parsers.
 * When prefix is set, folder is not used for image URLs.
 */
open class HtmlParser(private val segments: ListSegmentInfo, private val mapSocial: HashMap<String, ContentSocial>, private val prefix: String?) {
    /**
     * Assigned only inside buildToHtml, so reading it before the first build throws.
     */
    lateinit var themeBook: ThemeEbook
    /**
     * Adds the raw length of every text node on each build and is never reset here, so a second
     * build adds the same text again.
     */
    var charCount = 0
    /**
     * Placeholder tokens that buildToHtml replaces in the asset template.
     */
    private val TAG_FONT = "###FONT###"
    private val TAG_FONT_SIZE = "###FONT_SIZE###"
    private val TAG_LINE_HEIGH = "###LINE_HEIGHT###"
    private val TAG_JOY_CONTENT = "###JOY_CONTENT###"
    private val TAG_BODY_COLOR = "###BODY_COLOR###"
    private val TAG_FONT_COLOR = "###FONT_COLOR###"
    private val TAG_LINE_COLOR = "###LINE_COLOR###"
    private val TAG_CHAPTER_TITLE = "###CHAPTER_TITLE###"
    private val TAG_WRITER_NAME = "###WRITER_NAME###"
    private val TAG_SDK_INT = "###SDK_INT###"

    private var authorName: String = ""

    private var chapterTitle: String = ""

    private var writerName: String = ""
    /**
     * Read only by ThemeEbook.refresh. The social parsers get a separate night-mode value computed
     * inside the segment loop.
     */
    private var isNightMode: Boolean = false
    private var useBackgroundThemeColor: Boolean = false
    private var folder: File? = null
    /**
     * When non-null, used as the page's font color in place of the theme's font color.
     */
    private var mTextColorString: String? = null
    /**
     * These three defaults are overwritten from preferences on every buildToHtml call.
     */
    private var lineHeight: String = "1"
    private var font: String = "font-nn"
    private var textSize = ""
    /**
     * Inline style for the empty placeholder image shown when a social or YouTube segment fails to
     * render.
     */
    private val baseSocialErrorCssStyle: String = "font-size: 14px; max-width: fit-content;"

    /**
     * The folder's file URI becomes the base for relative image URLs when prefix is null, and the
     * filePath of each social parser.
     */
    fun setFolder(folder: File?) {
        this.folder = folder
    }

    fun setUseBackgroundThemeColor(use: Boolean, nightMode: Boolean) {
        this.useBackgroundThemeColor = use
        this.isNightMode = nightMode
    }

    open fun buildToHtml(context: Context): String {
        val builder = StringBuilder()
        // Running number for social embeds. It advances only after an embed is stored, so stored
        // ids stay contiguous even when segments are skipped or fail.
        var id: Int
        id = 1
        for (baseSegment in segments) {
            val nodeBuilder = StringBuilder()
            // Follows the app-wide default night mode rather than the flag set by
            // setUseBackgroundThemeColor, and shadows that field inside the loop.
            val isNightMode = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
            when (baseSegment.type) {
                SegmentType.Paragraph -> {
                    val paragraph = baseSegment as SegmentParagraph
                    val isHeader = paragraph.isHeader()
                    val isSubHeader = paragraph.isSubHeader()
                    // Text
                    paragraph.textNodes?.forEach {
                        // Text is escaped before any tags are wrapped around it, but charCount
                        // uses the raw length: "a&b" adds 3 even though it is emitted as
                        // "a&amp;b".
                        var text = TextUtils.htmlEncode(it.text)
                        it.text?.let { raw ->
                            charCount += raw.length
                        }

                        // Headers never get inline bold or italic. A node that is both bold and
                        // italic becomes <i><b>text</b></i>.
                        if (isHeader.not() && isSubHeader.not()) {
                            if (it.isBold()) text = "<b>$text</b>"
                            if (it.isItalic()) text = "<i>$text</i>"
                        }

                        nodeBuilder.append(text)
                    }

                    var textNode = nodeBuilder.toString()
                    // A paragraph with no nodes, or only whitespace, becomes a line break so the
                    // empty line still takes up space.
                    if (paragraph.textNodes.isNullOrEmpty() || textNode.isBlank()) {
                        textNode = "</br>"
                    }

                    // The header flag wins over the sub-header flag. A paragraph that is neither
                    // becomes a plain <p>.
                    val tagName: String = if (isHeader) {
                        "h1"
                    } else {
                        if (isSubHeader) {
                            "h2"
                        } else {
                            "p"
                        }
                    }
                    // ALignment
                    var tagHtml = "<$tagName${segmentPidAttribute(paragraph)}>$textNode</$tagName>"
                    // Only "center", "right", and "left" when unindented add a class. Any other
                    // alignment, including null, keeps the plain tag built above.
                    when (paragraph.alignment) {
                        "center" -> {
                            tagHtml = "<$tagName class='text-center'${segmentPidAttribute(paragraph)}>$textNode</$tagName>"
                        }
                        "left" -> {
                            tagHtml = if (paragraph.isUnindented()) {
                                "<$tagName class='text-left'${segmentPidAttribute(paragraph)}>$textNode</$tagName>"
                            } else {
                                "<$tagName${segmentPidAttribute(paragraph)}>$textNode</$tagName>"
                            }
                        }
                        "right" -> {
                            tagHtml = "<$tagName class='text-right'${segmentPidAttribute(paragraph)}>$textNode</$tagName>"
                        }
                    }

                    // Paragraphs are appended directly and do not use the social id counter.
                    builder.append(tagHtml)
                }
                SegmentType.Image -> {
                    val image = baseSegment as SegmentImage
                    var imageSrc = ""
                    // A local file wins over a URL and is inlined as a base64 data URI labelled
                    // PNG. If reading the file fails, src stays empty and the img is still
                    // emitted.
                    if (image.localImagePath != null) {
                        try {
                            val bytes: ByteArray = FileInputStream(File(image.localImagePath)).use { IOUtils.toByteArray(it) }
                            imageSrc = "data:image/png;base64," + Base64.encodeToString(bytes, Base64.DEFAULT)
                        } catch (e: Exception) {
                        }

                    } else {
                        if (image.imageUrl != null) {
                            // The prefix or folder URI string is joined to the escaped URL as-is,
                            // with no separator added.
                            if (prefix != null) imageSrc = prefix + TextUtils.htmlEncode(image.imageUrl.toString())
                            else {
                                imageSrc = TextUtils.htmlEncode(image.imageUrl.toString())
                                if (folder != null) imageSrc = folder?.let { Uri.fromFile(it).toString() } + imageSrc

                            }
                        }
                    }
                    // Every image segment produces this wrapper, even when no source was found.
                    builder.append("<div${segmentPidAttribute(image)}><img class='basedefualt' src=\"$imageSrc\" alt=\"IMAGE\"></div>")
                }
                // A segment with null content appends nothing. If the cast or the parse throws,
                // nothing from this segment is stored, id does not advance, and an empty
                // placeholder with alt "Facebook" is appended instead.
                SegmentType.Facebook -> {
                    try {
                        val ISegmentFacebook = baseSegment as BaseSegmentSocial
                        val content = ISegmentFacebook.contentSocial
                        if (content != null) {
                            val contentSocial = ContentSocial(content)
                            val parser = FacebookThumbHtmlParser(isNightMode, prefix).apply {
                                folder?.let {
                                    filePath = Uri.fromFile(it).toString()
                                }
                            }
                            val html = parser.parse(context, contentSocial)
                            // The onclick navigates to the app's content scheme with the current
                            // id and segment type. That id is the key under which the content is
                            // stored on the next line.
                            builder.append("<div class='social-embeded'${segmentPidAttribute(ISegmentFacebook)}><div class='social-wrapper' onclick=\"location.href='tunwalai://content?id=$id&type=${baseSegment.type}';\">$html</div></div>")
                            mapSocial[id.toString()] = contentSocial
                            id++
                        }
                    } catch (e: Exception) {
                        builder.append("<div${segmentPidAttribute(baseSegment)}><img class='basedefualt' src=\"\" alt=\"Facebook\" style=\"$baseSocialErrorCssStyle\"></div>")
                    }

                }
                // Follows the same steps as the Facebook case, except that the post's username is
                // passed to the parser, or empty when null.
                SegmentType.Twitter -> {
                    try {
                        val iSegmentTwitter = baseSegment as BaseSegmentSocial
                        val content = iSegmentTwitter.contentSocial
                        if (content != null) {
                            val contentSocial = ContentSocial(content)
                            val parser = JwitterThumbHtmlParser(content.username.orEmpty(), isNightMode, prefix).apply {
                                folder?.let {
                                    filePath = Uri.fromFile(it).toString()
                                }
                            }
                            val html = parser.parse(context, contentSocial)
                            builder.append("<div class='social-embeded'${segmentPidAttribute(iSegmentTwitter)}><div class='social-wrapper' onclick=\"location.href='tunwalai://content?id=$id&type=${baseSegment.type}';\">$html</div></div>")
                            mapSocial[id.toString()] = contentSocial
                            id++
                        }
                    } catch (e: Exception) {
                        builder.append("<div${segmentPidAttribute(baseSegment)}><img class='basedefualt' src=\"\" alt=\"Twitter\" style=\"$baseSocialErrorCssStyle\"></div>")
                    }

                }
                // Follows the same steps as the Facebook case, using the Instagram thumbnail
                // parser.
                SegmentType.Instagram -> {
                    try {
                        val iSegmentInstagram = baseSegment as BaseSegmentSocial
                        val content = iSegmentInstagram.contentSocial
                        if (content != null) {
                            val contentSocial = ContentSocial(content)
                            val parser = JoystagramThumbHtmlParser(isNightMode, prefix).apply {
                                folder?.let {
                                    filePath = Uri.fromFile(it).toString()
                                }
                            }
                            val html = parser.parse(context, contentSocial)
                            builder.append("<div class='social-embeded'${segmentPidAttribute(iSegmentInstagram)}><div class='social-wrapper' onclick=\"location.href='tunwalai://content?id=$id&type=${baseSegment.type}';\">$html</div></div>")
                            mapSocial[id.toString()] = contentSocial
                            id++
                        }
                    } catch (e: Exception) {
                        builder.append("<div${segmentPidAttribute(baseSegment)}><img class='basedefualt' src=\"\" alt=\"Instagram\" style=\"$baseSocialErrorCssStyle\"></div>")
                    }

                }
                // YouTube embeds get no id and are not added to mapSocial. Null content appends
                // nothing. The video id is HTML-escaped before it goes into the iframe URL.
                SegmentType.Youtube -> {
                    try {
                        val iSegmentYoutubeSocial = baseSegment as SegmentYoutubeSocial
                        val content = iSegmentYoutubeSocial.contentYoutube
                        if (content != null) {
                            builder.append("<div class='video-embeded'${segmentPidAttribute(iSegmentYoutubeSocial)}><div class='video-wrapper'><iframe src='http://www.youtube.com/embed/${TextUtils.htmlEncode(content.youtubeId.orEmpty())}' frameborder='0' allowfullscreen></iframe></div></div>")
                        }
                    } catch (e: Exception) {
                        builder.append("<div${segmentPidAttribute(baseSegment)}><img class='basedefualt' src=\"\" alt=\"Youtube\" style=\"$baseSocialErrorCssStyle\"></div>")
                    }

                }
                else -> builder.append("<p${segmentPidAttribute(baseSegment)}><!--Unknown Segment--></p>")
            }
        }

        // Runs after the loop. getFontFamily also sets textSize, and it must set font first
        // because the size multiplier depends on it.
        lineHeight = getLineHeight(context)
        getFontFamily(context)

        var contentHtml = builder.toString()

        // The theme uses the field values from setUseBackgroundThemeColor, not the loop's
        // night-mode value.
        themeBook = ThemeEbook().apply {
            refresh(context, useBackgroundThemeColor, isNightMode)

        }

        // Each token is replaced everywhere it appears. The body is inserted after the title and
        // writer name have been substituted, so only the SDK token is still replaced inside the
        // body text.
        contentHtml = context.assets.open(getHtmlTemplateFilefromAsset()).use { IOUtils.toString(it) }.replace(TAG_BODY_COLOR, themeBook.getBgColor()).run {
            mTextColorString?.let {
                replace(TAG_FONT_COLOR, it)
            } ?: run {
                replace(TAG_FONT_COLOR, themeBook.getFontColor())
            }
        }.replace(TAG_FONT_SIZE, textSize).replace(TAG_FONT, font).replace(TAG_LINE_HEIGH, lineHeight).replace(TAG_LINE_COLOR, themeBook.getLineColor()).replace(TAG_CHAPTER_TITLE, TextUtils.htmlEncode(chapterTitle)).replace(TAG_WRITER_NAME, TextUtils.htmlEncode(writerName)).replace(TAG_JOY_CONTENT, contentHtml).replace(TAG_SDK_INT, Build.VERSION.SDK_INT.toString())
        return contentHtml
    }

    /**
     * Returns the attribute with a leading space so it can be pasted straight after a tag name. A
     * null or blank pid gives "". For example, pid a"b gives data-pid="a&quot;b".
     */
    fun segmentPidAttribute(segment: BaseSegment): String {
        val pid = segment.pid?.takeIf { it.isNotBlank() }
        return pid?.let {
            " data-pid=\"${TextUtils.htmlEncode(it)}\""
        }.orEmpty()
    }

    /**
     * Maps the stored preference to a CSS line-height: 1 gives 1.2, 2 gives 1.5, and any other
     * value, including 0 or negative, gives 2.0.
     */
    fun getLineHeight(context: Context): String {
        return when (SharePrefNovelUtils.getReaderLineHeight(context)) {
            1 -> "1.2"
            2 -> "1.5"
            else -> "2.0"
        }
    }

    fun getHtmlTemplateFilefromAsset() = htmlTemplateFileFromAsset

    /**
     * Open so a subclass can point buildToHtml at a different asset template.
     */
    open var htmlTemplateFileFromAsset : String = "obhtml_template_ebook.html"

    /**
     * Sets font from preferences, then recomputes textSize for that font.
     */
    fun getFontFamily(context: Context) {
        font = SharePrefNovelUtils.getReaderFontFamily(context).fontName
        getReaderTextSize(context)
    }

    fun setChapterTitle(chapterTitle: String) {
        this.chapterTitle = chapterTitle
    }

    fun setAuthorName(authorName: String) {
        // Stores the name behind a fixed leading label. No template token in buildToHtml uses this
        // value.
        this.authorName = "โดย : $authorName"
    }

    /**
     * Stored as typed. buildToHtml HTML-escapes it when filling the writer-name token.
     */
    fun setWriterName(context: Context, title: String) {
        writerName = title
    }

    /**
     * Scales the stored size by font: font-ss and font-nn keep it, font-hh ×1.6, font-laa ×1.2,
     * others ×1.4. Scaled results keep a decimal, so size 20 with font-hh gives "32.0" while
     * font-ss gives "20".
     */
    fun getReaderTextSize(context: Context) {
        val size = SharePrefNovelUtils.getReaderTextSize(context)
        textSize = if (font == "font-ss") {
            size.toString()
        } else if (font == "font-nn") {
            size.toString()
        } else if (font == "font-hh") {
            (size * 1.6).toString()
        } else if (font == "font-laa") {
            (size * 1.2).toString()
        } else {
            (size * 1.4).toString()
        }

    }

    companion object {
        /**
         * Uses the same multipliers as the instance method but returns an Int truncated toward
         * zero. For example, size 17 with font-laa gives 20.4, returned as 20.
         */
        fun getReaderTextSize(font: String, context: Context): Int {
            val size = SharePrefNovelUtils.getReaderTextSize(context)
            return when (font) {
                "font-ss" -> size
                "font-nn" -> size
                "font-hh" -> (size * 1.6).toInt()
                "font-laa" -> (size * 1.2).toInt()
                else -> (size * 1.4).toInt()
            }
        }
    }

}
