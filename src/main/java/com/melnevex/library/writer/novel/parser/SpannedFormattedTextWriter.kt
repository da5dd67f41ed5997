/*
 * Turns a sequence of writer calls into one styled Spannable. Text, styled text, images and
 * widgets are buffered as pieces in spanList. startNewParagraph joins them, applies the current
 * alignment, header level and pid span, then appends the paragraph with a line break to
 * resultBuilder. Paragraph settings apply to the next startNewParagraph and then reset to Indent
 * with no header or pid. Reading result flushes pending pieces and resets that state.
 */
package com.melnevex.library.writer.novel.parser

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.melnevex.library.writer.novel.model.ParagraphAlignment
import com.melnevex.library.writer.novel.spans.ParagraphPidSpan
import com.melnevex.library.writer.novel.spans.ResizeImageSpan
import com.melnevex.library.writer.novel.spans.WidgetSpan
import com.melnevex.library.writer.novel.writer.EditorStyleControl
import com.melnevex.library.writer.novel.writer.FormattedTextWriter
import com.melnevex.shared.models.novel.model.SegmentWidget
import misatra.isHttp

class SpannedFormattedTextWriter(val activity: Activity, val configuration: SpannedFormattedTextWriterConfiguration) : FormattedTextWriter() {

    /**
     * Holds finished paragraphs, each followed by one line break. result hands out this same
     * builder rather than a copy, so later writes keep appending to it.
     */
    private val resultBuilder = SpannableStringBuilder()
    private var paragraphHeader: Boolean = false
    private var paragraphSubHeader: Boolean = false
    private val editorStyleControl = EditorStyleControl()
    private var paragraphPid: String? = null

    /**
     * Built on first use by an http image, after which every placeholder span of this writer
     * shares the same drawable.
     */
    private val placeHolderDrawable: Drawable by lazy {
        configuration.placeHolderDrawableBuilder()
    }

    /**
     * Pieces of the paragraph in progress, kept in write order. startNewParagraph joins them and
     * then clears the list.
     */
    private var spanList = ArrayList<CharSequence>()
    private var paragraphAlignment: ParagraphAlignment = ParagraphAlignment.Indent

    val result: Spannable
        get() {
            // Flushes unfinished pieces and drops the line break that the flush appended. For
            // example, text "a", a new paragraph, then text "b" yields "a\nb". With nothing
            // pending, "a\n" keeps its final break.
            if (spanList.isNotEmpty()) {
                startNewParagraph()
                resultBuilder.delete(resultBuilder.length - 1, resultBuilder.length)
            }
            spanList = ArrayList()
            paragraphAlignment = ParagraphAlignment.Indent
            paragraphHeader = false
            paragraphSubHeader = false
            paragraphPid = null
            return resultBuilder
        }

    override fun writeText(text: String) {
        spanList.add(text)
    }

    override fun writeItalicText(text: String) {
        val spannableText = SpannableStringBuilder(text)
        editorStyleControl.styleValid(spannableText, Typeface.ITALIC, 0, text.length)
        spanList.add(spannableText)
    }

    override fun writeBoldText(text: String) {
        val spannableText = SpannableStringBuilder(text)
        editorStyleControl.styleValid(spannableText, Typeface.BOLD, 0, text.length)
        spanList.add(spannableText)
    }

    override fun writeBoldItalicText(text: String) {
        val spannableText = SpannableStringBuilder(text)
        editorStyleControl.styleValid(spannableText, Typeface.BOLD, 0, text.length)
        editorStyleControl.styleValid(spannableText, Typeface.ITALIC, 0, text.length)
        spanList.add(spannableText)
    }

    override fun writeImage(url: String) {
        insertImage(url, configuration.imageWidth)
    }

    override fun writeWidget(segmentWidget: SegmentWidget) {
        // A null span from the configuration means the widget is skipped and adds nothing.
        val widgetSpan: WidgetSpan = configuration.createWidgetSpan(segmentWidget) ?: return
        val builder = SpannableStringBuilder()
        // The object replacement character is the single character that the span covers, at range
        // 0 to 1.
        builder.append("\ufffc")
        builder.setSpan(widgetSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanList.add(builder)
    }

    override fun startNewParagraph() {
        val paragraphSpannableText = SpannableStringBuilder()
        // Inserting the reversed pieces at index 0 restores write order. For ["a","b"], "b" is
        // inserted first, then "a" in front of it, giving "ab".
        spanList.reversed().forEach {
            paragraphSpannableText.insert(0, it)
        }
        when (paragraphAlignment) {
            ParagraphAlignment.Left -> editorStyleControl.alignLeftValid(paragraphSpannableText, 0, paragraphSpannableText.length)
            ParagraphAlignment.Center -> editorStyleControl.alignCenterValid(paragraphSpannableText, 0, paragraphSpannableText.length)
            ParagraphAlignment.Right -> editorStyleControl.alignRightValid(paragraphSpannableText, 0, paragraphSpannableText.length)
            ParagraphAlignment.Indent -> editorStyleControl.indentValid(paragraphSpannableText, 0, paragraphSpannableText.length)
        }

        when {
            // Header styling comes after alignment and is exclusive. setHeader and setSubHeader
            // clear each other, so the last call wins.
            paragraphHeader -> editorStyleControl.h1Valid(paragraphSpannableText, 0, paragraphSpannableText.length)
            paragraphSubHeader -> editorStyleControl.h2Valid(paragraphSpannableText, 0, paragraphSpannableText.length)
        }

        // Blank pids and empty paragraphs get no pid span, though an empty paragraph still adds a
        // line break below.
        paragraphPid?.takeIf { it.isNotBlank() && paragraphSpannableText.isNotEmpty() }?.let {
            paragraphSpannableText.setSpan(ParagraphPidSpan(it), 0, paragraphSpannableText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Each paragraph goes in front of a trailing line break
        resultBuilder.append("\n")
        resultBuilder.insert(resultBuilder.length - 1, paragraphSpannableText)

        spanList = ArrayList()
        paragraphAlignment = ParagraphAlignment.Indent
        paragraphHeader = false
        paragraphSubHeader = false
        paragraphPid = null
    }

    override fun setParagraphPid(pid: String?) {
        paragraphPid = pid
    }

    override fun setAlignment(alignment: ParagraphAlignment) {
        paragraphAlignment = alignment
    }

    override fun setHeader() {
        paragraphHeader = true
        paragraphSubHeader = false
    }


    override fun setSubHeader() {
        paragraphHeader = false
        paragraphSubHeader = true
    }

    private fun insertImage(imageUrl: String, imageWidth: Int) {
        // Empty URLs add nothing. URLs passing isHttp get the shared placeholder, and any other
        // value is decoded as a local file path.
        if (imageUrl.isEmpty()) return
        val builder = SpannableStringBuilder()
        if (imageUrl.isHttp()) {
            builder.append("\ufffc")
            builder.setSpan(ResizeImageSpan(placeHolderDrawable, imageUrl, imageUrl, imageWidth), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            // If decoding fails, the empty builder is still added, so spanList becomes non-empty
            // and result will flush it.
            BitmapFactory.decodeFile(imageUrl)?.also {
                builder.append("\ufffc")
                val drawable = BitmapDrawable(activity.resources, it)
                builder.setSpan(ResizeImageSpan(drawable, imageUrl, imageUrl, imageWidth), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        spanList.add(builder)
    }
}
