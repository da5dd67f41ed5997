/*
 * Turns a chapter's segments into chat-style bubble events and gives each one a page number.
 * parseForOnlineContent reads the raw segments back as typed segments through Gson. It adds a
 * centered title bubble, then sends images, paragraphs and social embeds to their own builders.
 * Paragraph pieces are packed into bubbles of at most two measured lines. Measuring reads the
 * reader font size and line-height preferences at call time, with one shared Paint and Rect, the
 * width set in init and the typeface from setFontText. generatePageIndex runs last, using the
 * maxLineInPage value that parseForOnlineContent computes just before it.
 */
package com.melnevex.tunwalai.android.noveltap.controller

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.model.ParagraphAlignment
import com.melnevex.library.writer.novel.model.SegmentParagraph
import com.melnevex.library.writer.novel.model.SegmentType
import com.melnevex.library.writer.novel.model.TextNodeInfo
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import com.melnevex.shared.models.services.model.ContentInfo
import com.melnevex.shared.models.services.model.ContentSocial
import com.melnevex.tunwalai.android.noveltap.model.NovelTapContentEvent
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import java.io.File
import java.io.FileInputStream
import kotlin.math.ceil
import org.apache.commons.io.IOUtils
import parser.HtmlParser

class NovelTapParser(val context: Context) {
    /**
     * Width of one text line: the display width minus two 8.toPx() margins, set once in init. A
     * bubble's capacity is this width times its line limit.
     */
    private val screenWidth: Double
    /**
     * Four-space prefix for indented first lines. NovelTapSpannableStringBuilder starts header
     * size spans at offset 4 to skip exactly these spaces.
     */
    private val indentString = "    "
    private val boundsAvailableSpace = Rect()
    /**
     * Shared by isAvailableSpaceInLine, getNumLineOfText and compareToNormalTextSizeLine. Each one
     * resets size and typeface and reads the bounds right after its own getTextBounds, so calls
     * must not interleave.
     */
    private val paintAvailableSpace = Paint()
    private val boundsTotalLine = Rect()
    private val paintTotalLine = Paint()
    /**
     * Set by setFolderPath and joined onto image URLs in parseImage and parseSocial; while null,
     * those URLs pass through unchanged.
     */
    private var mFolderPath: String? = null
    /**
     * Page capacity in lines, filled by parseForOnlineContent before generatePageIndex reads it.
     * While it is 0, every bubble with a nonzero numLine starts a new page.
     */
    private var maxLineInPage = 0


    /**
     * Text Setting
     */
    private val maxLineInOneBubbleTH = 2
    private val maxLineInOneBubbleEN = 4

    /**
     * Null until setFontText is called, in which case the measuring Paint uses its default
     * typeface.
     */
    private var typeFace: Typeface? = null

    /**
     * Build screen width
     */
    init {
        val displayMetrics = context.resources.displayMetrics
        screenWidth = displayMetrics.widthPixels.toDouble() - (8.toPx() + 8.toPx())
    }

    fun parseForOnlineContent(
        list: List<GodSegmentInfo>,
        chapterTitle: String,
        writerName: String
    ): List<NovelTapContentEvent> {
        // The JSON round trip lets SegmentTypeAdapterFactory produce typed segments such as
        // SegmentParagraph. The result must keep the order and length of list, because indexGOD
        // reads both lists in step.
        val gson = Gson().toJson(list)
        val gsonBuilder = GsonBuilder()
        val gsonBuilderFactory = gsonBuilder.registerTypeAdapterFactory(SegmentTypeAdapterFactory())
        val baseSegments =
            gsonBuilderFactory.create().fromJson(gson, ListSegmentInfo::class.java)
        val listResult = ArrayList<NovelTapContentEvent>()
        // Recomputed on every call, so changed font or line-height preferences take effect; it
        // must be set before generatePageIndex runs below.
        maxLineInPage = calculateTotalLineInPage()
        // The header is always bubble 0 and, as a one-page bubble, gets page 1.
        addHeaderBubble(listResult, chapterTitle, writerName)
        var indexGOD = 0
        baseSegments.forEach { segment ->
            when (segment.type) {
                SegmentType.Image -> {
                    listResult.add(parseImage(list[indexGOD]))
                }

                // A paragraph can yield several bubbles or none.
                SegmentType.Paragraph -> {
                    listResult.addAll(
                        parseTextTH(
                            list[indexGOD],
                            (segment as SegmentParagraph).isHeader(),
                            segment.isSubHeader(),
                            !segment.isUnindented()
                        )
                    )
                }

                SegmentType.Facebook, SegmentType.Twitter, SegmentType.Instagram -> {
                    listResult.add(parseSocial(list[indexGOD]))
                }

                else -> {}
            }
            // Advances for every segment, skipped ones included, so list stays aligned with
            // baseSegments.
            indexGOD++
        }

        return generatePageIndex(listResult)
    }


    /**
     * Packs a paragraph into bubbles of at most maxLineInOneBubbleTH measured lines. Each piece is
     * tried appended to the running stack. When the combined text would overflow, the stack is
     * emitted as a bubble and a new stack starts with that piece. Example: with screenWidth 1000
     * the limit is 2000; if the stack measures 1800 and adding the next piece makes 2100, the 1800
     * text becomes a 2-line bubble and the piece opens the next one.
     */
    fun parseTextTH(
        auxStcSegmentParagraph: GodSegmentInfo,
        isH1Layout: Boolean,
        isH2Layout: Boolean,
        hasIndent: Boolean
    ): List<NovelTapContentEvent> {
        // Centered paragraphs never indent.
        val supportIndent = if (auxStcSegmentParagraph.alignment ==
            ParagraphAlignment.Center.value
        ) {
            false
        } else {
            hasIndent
        }
        val texts = ArrayList<NovelTapContentEvent>()
        val alignmentType = auxStcSegmentParagraph.alignment
        val nodes = auxStcSegmentParagraph.textNodes
        val newIndent = supportIndent
        val listStcString =
            convertListOfTextNodeToListOfNovelTapString(nodes, isH1Layout, isH2Layout, newIndent)
        // Running text and styled pieces of the bubble being built.
        val stackNSB = StackSpannableText("", ArrayList())
        listStcString.forEachIndexed { index, stcString ->
            val checkText = if (stcString.isIndent)
                indentString + stackNSB.stackText + stcString.text + " "
            else
                stackNSB.stackText + stcString.text + " "
            // The line count is ignored here; getNumLineOfText measures the stack when a bubble is
            // emitted.
            val (isAvailableSpace, _) = isAvailableSpaceInLine(
                checkText,
                maxLineInOneBubbleTH,
                stcString.isH1Style,
                stcString.isH2Style,
            )
            // Add 1 bubble
            if (!isAvailableSpace) {
                // Measured without the overflowing piece, so numLine matches what the bubble
                // holds.
                val currentNumLine = getNumLineOfText(stackNSB.stackText, stcString.isH1Style, stcString.isH2Style)


                val nsb = stackNSB.listOfSpannable.toMutableList()
                val novelTapContentEvent =
                    generateContentEvent(
                        auxStcSegmentParagraph.pid,
                        alignmentType,
                        nsb,
                        currentNumLine
                    )
                // Null when the stack is empty, e.g. when the very first piece alone exceeds the
                // limit; that piece still starts the next stack.
                if (novelTapContentEvent != null) {
                    texts.add(novelTapContentEvent)
                }
                val checkText = if (stcString.isIndent)
                    indentString + stcString.text + " "
                else
                    stcString.text + " "
                val stcCurString = NovelTapSpannableStringBuilder(
                    checkText
                )
                // Indent styling applies only to the paragraph's first piece, which is the one
                // carrying the indentString prefix.
                stcCurString.setTextStyleNovelTap(
                    isBold = stcString.isBold,
                    isItalic = stcString.isItalic,
                    isIndent = index == 0 && stcString.isIndent,
                    isH1Style = stcString.isH1Style,
                    isH2Style = stcString.isH2Style,
                )

                // The stack is replaced by this piece alone, so the overflowing piece opens the
                // next bubble.
                stackNSB.clearBeforeAppendText(stcCurString.text, stcCurString)
            } else {
                // Add stacks
                if (stcString.text.isBlank() || stcString.text.contains("\u200B")) {
                    // Nothing to do
                } else {
                    // Reached only for pieces with visible text; blank or zero-width pieces are
                    // dropped without closing the bubble. The indent prefix is added only when
                    // this piece opens an empty stack.
                    val stcCurString = NovelTapSpannableStringBuilder(
                        if (stcString.isIndent
                            && stackNSB.listOfSpannable.isEmpty()
                        ) indentString + stcString.text + " " else stcString.text + " "
                    )

                    // Set style
                    stcCurString.setTextStyleNovelTap(
                        isBold = stcString.isBold,
                        isItalic = stcString.isItalic,
                        isIndent = index == 0 && stcString.isIndent,
                        isH1Style = stcString.isH1Style,
                        isH2Style = stcString.isH2Style,
                    )
                    // Passes checkText, the string just measured, together with the styled piece.
                    stackNSB.addSpannableAndSetText(checkText, stcCurString)
                }
            }
            // Flush the remaining stack as the last bubble of the paragraph
            if (index == listStcString.lastIndex && !stcString.text.isBlank()  && !stcString.text.contains("\u200B")) {
                // After the last piece the stack still holds unemitted text; this emits it with
                // its measured line count.
                val currentNumLine = getNumLineOfText(stackNSB.stackText, stcString.isH1Style, stcString.isH2Style)
                val nsb = stackNSB.listOfSpannable.toMutableList()
                val novelTapContentEvent =
                    generateContentEvent(
                        auxStcSegmentParagraph.pid,
                        alignmentType,
                        nsb,
                        currentNumLine
                    )
                if (novelTapContentEvent != null) {
                    texts.add(novelTapContentEvent)
                }
            }
        }
        return texts
    }

    /**
     * Flattens a paragraph's text nodes into NovelTapString pieces through splitBlankSpace. Bold
     * and italic come from each node; the header flags come from the paragraph. Null nodes give an
     * empty list. Nodes that are null or blank after removing U+200B are skipped.
     */
    fun convertListOfTextNodeToListOfNovelTapString(
        nodes: List<TextNodeInfo>?,
        isH1Layout: Boolean,
        isH2Layout: Boolean,
        hasIndent: Boolean,
    ): ArrayList<NovelTapString> {
        val listResult = ArrayList<NovelTapString>()
        nodes?.forEach { textNodeInfo ->
            val text = textNodeInfo.text?.replace("\u200B", "")
            if (!text.isNullOrBlank() &&  !text.trim().contains("\u200B")  ) {
                try {
                    val novelTapString = NovelTapString()
                    novelTapString.text = text

                    novelTapString.isBold = textNodeInfo.isBold()
                    novelTapString.isItalic = textNodeInfo.isItalic()
                    novelTapString.isH1Style = isH1Layout
                    novelTapString.isH2Style = isH2Layout
                    // Only the first kept node is indented, since listResult is empty only then.
                    novelTapString.isIndent = if (listResult.size == 0) hasIndent else false

                    listResult.addAll(
                        novelTapString.splitBlankSpace(
                            novelTapString.isBold,
                            novelTapString.isItalic,
                            novelTapString.isIndent,
                            novelTapString.isH1Style,
                            novelTapString.isH2Style
                        )
                    )
                } catch (e: Exception) {
                    // If building a styled piece throws, the node is kept as plain text with no
                    // header flags, and hasIndent is passed as is.
                    val errorNovelTapString = NovelTapString()
                    errorNovelTapString.text = text

                    errorNovelTapString.isBold = false
                    errorNovelTapString.isItalic = false
                    errorNovelTapString.isH1Style = false
                    errorNovelTapString.isH2Style = false
                    errorNovelTapString.isIndent = hasIndent

                    listResult.addAll(
                        errorNovelTapString.splitBlankSpace(
                            false, false, hasIndent, false, false
                        )
                    )
                }

            }
        }
        return listResult
    }

    /**
     * Builds the opening bubble: title and writer on two lines, centered, with no pid.
     * requestShowInOnePage gives it a page of its own.
     */
    fun addHeaderBubble(
        listResult: MutableList<NovelTapContentEvent>,
        chapterTitle: String,
        writerName: String
    ) {
        val text = "$chapterTitle\n$writerName"
        val nsb = NovelTapSpannableStringBuilder(text)
        val contentBubble = NovelTapContentEvent()
        val content = ContentInfo()
        content.text = text
        contentBubble.content = content
        contentBubble.type = "message"
        contentBubble.novelTabBubbleAlignment = ParagraphAlignment.Center.value
        contentBubble.isHeaderPage = true
        contentBubble.requestShowInOnePage = true
        contentBubble.listOfNovelTapSpannableString = listOf(nsb)
        listResult.add(contentBubble)
    }

    /**
     * Sets bubbleIndex to each bubble's position and assigns pages. One-page bubbles get their own
     * number. Any other bubble starts a new page when the summed numLine exceeds maxLineInPage or
     * the bubble counter reaches 4. Example: header on page 1, then four 1-line bubbles with
     * maxLineInPage 15. b1 to b3 land on page 2 and b4 on page 3. The breaking bubble resets the
     * counter to 0 without counting itself, so later pages hold four.
     */
    fun generatePageIndex(listResult: MutableList<NovelTapContentEvent>): MutableList<NovelTapContentEvent> {
        var pageNumberCurrent = 0
        var totalLineCurrent = 0
        var bubbleInPageCurrent = 0
        listResult.forEachIndexed { index, novelTapContentEvent ->
            novelTapContentEvent.bubbleIndex = index
            totalLineCurrent += novelTapContentEvent.numLine
            if (novelTapContentEvent.requestShowInOnePage) {
                pageNumberCurrent++
                novelTapContentEvent.pageIndex = pageNumberCurrent
                // The second increment makes the following bubble start a fresh page.
                pageNumberCurrent++
                totalLineCurrent = 0
                bubbleInPageCurrent = 0
            } else {
                bubbleInPageCurrent++
                if (totalLineCurrent > maxLineInPage) {
                    pageNumberCurrent++
                    novelTapContentEvent.pageIndex = pageNumberCurrent
                    // The breaking bubble opens the new page, so its lines seed the new total.
                    totalLineCurrent = novelTapContentEvent.numLine
                    bubbleInPageCurrent = 0
                } else {
                    if (bubbleInPageCurrent >= 4) {
                        pageNumberCurrent++
                        novelTapContentEvent.pageIndex = pageNumberCurrent
                        totalLineCurrent = novelTapContentEvent.numLine
                        bubbleInPageCurrent = 0
                    } else {
                        novelTapContentEvent.pageIndex = pageNumberCurrent
                    }

                }
            }

        }
        return listResult
    }


    /**
     * Builds a one-page image bubble. A local file is read whole and embedded as a base64 PNG data
     * URI; any exception there yields an empty imageUrl. Without a local path, imageUrl gets
     * mFolderPath prefixed when that is set.
     */
    fun parseImage(auxMDIMGProvide: GodSegmentInfo): NovelTapContentEvent {
        val event = NovelTapContentEvent()
        event.pid = auxMDIMGProvide.pid
        event.type = "message"
        val content = ContentInfo()
        val imgSrc = if (auxMDIMGProvide.localImagePath != null) {
            try {
                "data:image/png;base64," + Base64.encodeToString(
                    FileInputStream(
                        File(
                            (auxMDIMGProvide.localImagePath)!!
                        )
                    ).use { IOUtils.toByteArray(it) }, Base64.DEFAULT
                )
            } catch (e: Exception) {
                ""
            }
        } else {
            if (mFolderPath != null) {
                mFolderPath + auxMDIMGProvide.imageUrl ?: auxMDIMGProvide.imageUrl
            } else {
                auxMDIMGProvide.imageUrl
            }
        }
        content.imageUrl = imgSrc
        content.type = "text"
        event.content = content
        event.requestShowInOnePage = true
        return event
    }


    /**
     * Builds a one-page social embed bubble. contentSocial is serialized and parsed back through
     * Gson into a ContentSocial, and the content type follows the segment type; any other type
     * leaves content.type unset.
     */
    fun parseSocial(auxSocialProvide: GodSegmentInfo): NovelTapContentEvent {
        val event = NovelTapContentEvent()
        event.pid = auxSocialProvide.pid

        event.type = "message"
        val gson = Gson()
        val jsonString = gson.toJson(auxSocialProvide.contentSocial)
        val content = ContentInfo()
        content.contentSocial = gson.fromJson(jsonString, ContentSocial::class.java)
        when (auxSocialProvide.type) {
            SegmentType.Facebook -> {
                content.type = "social/facebook"
            }

            SegmentType.Twitter -> {
                content.type = "social/twitter"
            }

            SegmentType.Instagram -> {
                content.type = "social/instagram"
            }

            else -> {}
        }

        // Only non-blank image URLs are prefixed, so a missing image does not become the folder
        // path alone.
        if (mFolderPath != null) {
            if (!content.contentSocial.userImageUrl.isNullOrBlank()) {
                content.contentSocial.userImageUrl =
                    mFolderPath + content.contentSocial.userImageUrl
            }
            if (!content.contentSocial.contentImageUrl.isNullOrBlank()) {
                content.contentSocial.contentImageUrl =
                    mFolderPath + content.contentSocial.contentImageUrl
            }
        }
        event.content = content
        event.requestShowInOnePage = true
        return event
    }

    /**
     * Wraps one stack of styled pieces in a narrative bubble, or returns null for an empty list so
     * callers add nothing. Text stays empty because the pieces carry it. numLine is what
     * generatePageIndex sums per page.
     */
    fun generateContentEvent(
        pid: String?,
        alignmentType: String?,
        nsb: List<NovelTapSpannableStringBuilder>,
        currentNumLine: Int
    ): NovelTapContentEvent? {
        if (nsb.isEmpty()) return null

        val event = NovelTapContentEvent()
        event.pid = pid
        event.type = "narrative"
        val content = ContentInfo()
        content.text = ""
        content.type = "text"
        event.content = content
        event.requestShowInOnePage = false
        event.novelTabBubbleAlignment = alignmentType
        event.numLine = currentNumLine
        event.listOfNovelTapSpannableString = nsb
        return event
    }


    /**
     * Estimates how many lines fit on a page. One line is the measured height of a sample string
     * at the reader size plus 30.toPx() of bubble padding, scaled by getLineHeight, plus
     * getPaddingHeight. The screen height divided by this is taken at 75 percent. Example: height
     * 2000 and line height 100 give 20 lines, of which 15 are kept.
     */
    fun calculateTotalLineInPage(): Int {
        val currentFamilyReader = SharePrefNovelUtils.getReaderFontFamily(context)
        val readerTextSize = HtmlParser.getReaderTextSize(currentFamilyReader.fontName, context)

        paintTotalLine.textSize = readerTextSize.toFloat()
        paintTotalLine.getTextBounds("SAMPLETEXT", 0, 10, boundsTotalLine)

        val maxHeightOfBubble = 75
        val paddingHeightChatBubble = 30.toPx()
        val marginText = getPaddingHeight()
        val lineHeight = (boundsTotalLine.height().toPx() + paddingHeightChatBubble) * getLineHeight() + marginText

        return ((context.resources.displayMetrics.heightPixels / lineHeight) * maxHeightOfBubble / 100).toInt()
    }

    fun setFontText(typeFace: Typeface?) {
        this.typeFace = typeFace
    }

    /**
     * Tells whether content fits in maxLineInOneBubble lines of screenWidth, and returns how many
     * lines it takes. The reader size is scaled by 1.5 for H1 and 1.25 for H2. Normal text takes
     * ceil(width / screenWidth) lines, e.g. 2100 over 1000 gives 3. Header line counts come from
     * compareToNormalTextSizeLine.
     */
    fun isAvailableSpaceInLine(
        content: String,
        maxLineInOneBubble: Int,
        isH1Style: Boolean,
        isH2Style: Boolean,
    ): Pair<Boolean, Int> {
        val spaceAvailableInOneBlock = screenWidth * maxLineInOneBubble

        val currentFamilyReader = SharePrefNovelUtils.getReaderFontFamily(context)
        val readerTextSize = HtmlParser.getReaderTextSize(currentFamilyReader.fontName, context)
        // Set on every call because the Paint is shared with other measuring methods.
        paintAvailableSpace.typeface = typeFace
        if (isH1Style) {
            paintAvailableSpace.textSize = (readerTextSize * 1.5).toFloat()
        } else if (isH2Style) {
            paintAvailableSpace.textSize = (readerTextSize * 1.25).toFloat()
        } else {
            paintAvailableSpace.textSize = readerTextSize.toFloat()
        }
        paintAvailableSpace.getTextBounds(content, 0, content.length, boundsAvailableSpace)
        val textContentWidth = boundsAvailableSpace.width().toPx().toDouble()
        val availableSpace = spaceAvailableInOneBlock - textContentWidth

        return if (isH1Style || isH2Style) {
            // compareToNormalTextSizeLine remeasures at base size and overwrites the shared
            // bounds, so the header width has to be captured first, as it is.
            val currentLine = compareToNormalTextSizeLine(content, textContentWidth)
            Pair(availableSpace >= 0, currentLine)
        } else {
            val currentLine: Double = (textContentWidth) / screenWidth
            Pair(availableSpace >= 0, ceil(currentLine).toInt())
        }
    }

    /**
     * Same size choice and line count as isAvailableSpaceInLine, without the fit test; gives a
     * bubble its numLine.
     */
    fun getNumLineOfText(content: String, isH1Style: Boolean, isH2Style: Boolean): Int {
        val currentFamilyReader = SharePrefNovelUtils.getReaderFontFamily(context)
        val readerTextSize = HtmlParser.getReaderTextSize(currentFamilyReader.fontName, context)
        paintAvailableSpace.typeface = typeFace

        if (isH1Style) {
            paintAvailableSpace.textSize = (readerTextSize * 1.5).toFloat()
        } else if (isH2Style) {
            paintAvailableSpace.textSize = (readerTextSize * 1.25).toFloat()
        } else {
            paintAvailableSpace.textSize = readerTextSize.toFloat()
        }
        paintAvailableSpace.getTextBounds(content, 0, content.length, boundsAvailableSpace)
        val textContentWidth = boundsAvailableSpace.width().toPx().toDouble()

        return if (isH1Style || isH2Style) {
            compareToNormalTextSizeLine(content, boundsAvailableSpace.width().toPx().toDouble())
        } else {
            ceil(textContentWidth / screenWidth).toInt()
        }
    }

    /**
     * Estimates a header's line count as ceil(header width × (header width / normal width) /
     * screenWidth), where normal width is the same text at the base size. Example: header 1500,
     * normal 1000, screenWidth 1000 gives a ratio of 150, then 225000 / 100000 = 2.25, so 3 lines.
     * Empty text gives 0/0, which is NaN and converts to 0.
     */
    fun compareToNormalTextSizeLine(
        textString: String, textWidthInHeaderStyle: Double
    ): Int {
        val currentFamilyReader = SharePrefNovelUtils.getReaderFontFamily(context)
        val readerTextSize = HtmlParser.getReaderTextSize(currentFamilyReader.fontName, context)
        paintAvailableSpace.typeface = typeFace
        paintAvailableSpace.textSize = readerTextSize.toFloat()

        paintAvailableSpace.getTextBounds(textString, 0, textString.length, boundsAvailableSpace)
        val widthNormalSize = boundsAvailableSpace.width().toPx().toDouble()
        val widthPerOnePercent = textWidthInHeaderStyle * 100 / widthNormalSize
        val heightPerOnePercent = textWidthInHeaderStyle * widthPerOnePercent
        return ceil(heightPerOnePercent / (screenWidth * 100)).toInt()
    }

    /**
     * Must be called before parsing for image URLs to get the prefix.
     */
    fun setFolderPath(path: String) {
        this.mFolderPath = path
    }

    /**
     * Extra height per line in calculateTotalLineInPage: preference 1 gives 5.toPx(), 2 gives
     * 10.toPx(), and any other value 15.toPx().
     */
    fun getPaddingHeight(): Int {
        return when (SharePrefNovelUtils.getReaderLineHeight(context)) {
            1 -> 5.toPx()
            2 -> 10.toPx()
            else -> 15.toPx()
        }
    }

    /**
     * Line spacing multiplier with the same preference mapping: 1.0, 1.2, or 1.4 for any other
     * value.
     */
    fun getLineHeight(): Float {
        return when (SharePrefNovelUtils.getReaderLineHeight(context)) {
            1 -> 1.0f
            2 -> 1.2f
            else -> 1.4f
        }
    }

    companion object
}
