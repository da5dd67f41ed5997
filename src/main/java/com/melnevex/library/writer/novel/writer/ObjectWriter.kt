/*
 * Turns the stream of FormattedTextWriter calls into a flat list of paragraph, image and widget
 * segments. Text calls append to the last text node of the last paragraph, or open a new node when
 * the style differs. Paragraph setters reuse the last segment when it is a paragraph and otherwise
 * open one. Every pid goes through nextSegmentPid, which records it in usedPids so generated pids
 * never repeat within one writer. A pid passed to setParagraphPid waits until the next paragraph
 * is created.
 */
package com.melnevex.library.writer.novel.writer

import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.ParagraphAlignment
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.library.writer.novel.model.SegmentParagraph
import com.melnevex.library.writer.novel.model.SegmentStyleFlag
import com.melnevex.library.writer.novel.model.TextNodeInfo
import com.melnevex.library.writer.novel.model.TextNodeStyleFlag
import com.melnevex.shared.models.novel.model.SegmentWidget
import com.melnevex.shared.utils.generateUniqueSegmentPid
import misatra.isHttp

class ObjectWriter : FormattedTextWriter() {

    /**
     * Only this class can replace the list, but callers holding it can still change its contents.
     */
    var segments = mutableListOf<BaseSegment>()
        private set

    /**
     * Consumed and cleared by startNewParagraph, so it applies to exactly one paragraph.
     */
    private var pendingParagraphPid: String? = null
    /**
     * Holds both kept candidates and generated pids, so a generated pid cannot repeat one that is
     * already in use.
     */
    private val usedPids = mutableSetOf<String>()

    /**
     * Each read returns the same live list, not a copy.
     */
    val result: List<BaseSegment>
        get() {
            flush()
            return segments
        }

    override fun writeText(text: String) {
        // getLastTextNode returns null only when the last paragraph's textNodes is null, and then
        // the text is dropped.
        getLastTextNode(TextNodeInfo.Default)?.let {
            if (it.styleMatch(TextNodeInfo.Default)) {
                it.text += text
            } else {
                it.text = text
            }
        }
    }

    override fun writeItalicText(text: String) {
        getLastTextNode(TextNodeInfo.Italic)?.let {
            if (it.styleMatch(TextNodeInfo.Italic)) {
                it.text += text
            } else {
                it.text = text
            }
        }
    }

    override fun writeBoldText(text: String) {
        getLastTextNode(TextNodeInfo.Bold)?.let {
            if (it.styleMatch(TextNodeInfo.Bold)) {
                it.text += text
            } else {
                it.text = text
            }
        }
    }

    override fun writeBoldItalicText(text: String) {
        getLastTextNode(TextNodeInfo.Bold_Italic)?.let {
            if (it.styleMatch(TextNodeInfo.Bold_Italic)) {
                it.text += text
            } else {
                it.text = text
            }
        }
    }

    override fun writeImage(url: String) {
        // Always appends a fresh image segment, so two images in a row become two segments.
        getLastSegmentImage().apply {
            pid = nextSegmentPid()
            // A url that isHttp accepts is stored as imageUrl, and any other string is stored as
            // localImagePath.
            if (url.isHttp())
                imageUrl = url
            else
                localImagePath = url
        }
    }

    override fun writeWidget(segmentWidget: SegmentWidget) {
        // A non-blank pid already on the widget is kept, and a null or blank one is replaced by a
        // generated pid.
        segmentWidget.pid = nextSegmentPid(segmentWidget.pid)
        segments.add(segmentWidget)
    }

    override fun startNewParagraph() {
        segments.add(SegmentParagraph().apply {
            pid = nextSegmentPid(pendingParagraphPid)
        })
        // Cleared so the next paragraph gets a generated pid unless setParagraphPid is called
        // again.
        pendingParagraphPid = null
    }

    override fun setParagraphPid(pid: String?) {
        pendingParagraphPid = pid
    }

    override fun setAlignment(alignment: ParagraphAlignment) {
        getLastSegmentParagraph().apply {
            this.alignment = parseAlignment(alignment)
            // Left also marks the paragraph UnIndented, while Indent maps to "left" without the
            // flag, so a reader can tell the two apart again.
            if (alignment == ParagraphAlignment.Left) {
                // If styleFlags is null it stays null and no flag is added; the same applies to
                // the header setters.
                styleFlags = styleFlags?.plus(SegmentStyleFlag.UnIndented)
            }
        }
    }

    override fun setHeader() {
        getLastSegmentParagraph().apply {
            styleFlags = styleFlags?.plus(SegmentParagraph.H1)
        }
    }

    override fun setSubHeader() {
        getLastSegmentParagraph().apply {
            styleFlags = styleFlags?.plus(SegmentParagraph.H2)
        }
    }

    private fun getLastSegmentParagraph(): SegmentParagraph {
        // A header or alignment that follows an image or widget therefore opens a new paragraph,
        // which consumes any pending pid.
        if (segments.isEmpty()) {
            startNewParagraph()
        } else if (segments.last() !is SegmentParagraph) {
            startNewParagraph()
        }
        return segments.last() as SegmentParagraph
    }

    private fun getLastSegmentImage(): SegmentImage {
        return SegmentImage().also { segments.add(it) }
    }

    private fun getLastTextNode(textStyle: Set<TextNodeStyleFlag>): TextNodeInfo? {
        getLastSegmentParagraph().apply {
            textNodes?.let {
                if (it.isEmpty()) {
                    // The new node is appended and gets its style here; it is then returned
                    // through it.last() below.
                    startNewTextNode(this).styleFlags = textStyle
                } else {
                    // For example, bold text after a bold node reuses that node, while italic text
                    // after it appends a new italic node.
                    if (it.last().styleMatch(textStyle)) {
                        return it.last()
                    } else {
                        startNewTextNode(this).styleFlags = textStyle
                    }
                }
                return it.last()
            }
        }

        return null
    }

    private fun startNewTextNode(segmentParagraph: SegmentParagraph): TextNodeInfo {
        val newTextNode = TextNodeInfo()
        segmentParagraph.textNodes?.add(newTextNode)
        return newTextNode
    }

    // Keeps a non-blank candidate as is, otherwise generates a pid not used yet in this writer.
    private fun nextSegmentPid(candidate: String? = null): String {
        val validatedCandidate = candidate?.takeIf { it.isNotBlank() }
        if (validatedCandidate != null) {
            usedPids.add(validatedCandidate)
            return validatedCandidate
        }

        var pidCandidate = generateUniqueSegmentPid()
        // add returns false for a pid already recorded, so generation repeats until an unused pid
        // comes back.
        while (!usedPids.add(pidCandidate)) {
            pidCandidate = generateUniqueSegmentPid()
        }
        return pidCandidate
    }

    private fun parseAlignment(alignment: ParagraphAlignment): String {
        return when (alignment) {
            ParagraphAlignment.Left -> "left"
            ParagraphAlignment.Right -> "right"
            ParagraphAlignment.Center -> "center"
            else -> "left"
        }
    }

    private fun flush() {}
}
