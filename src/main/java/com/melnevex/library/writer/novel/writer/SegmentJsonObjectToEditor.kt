/*
 * Builds an editor Spannable from a list of segments by replaying them into a
 * SpannedFormattedTextWriter. bind first decodes the JSON with Gson, using
 * SegmentTypeAdapterFactory for the segment types, while bindByObject takes a list that is already
 * decoded. parseObject writes images and widgets as centered widgets. For paragraphs it sets the
 * pid, writes each text node by style, then applies alignment and header flags. A new paragraph is
 * started between segments but not after the last one.
 */
package com.melnevex.library.writer.novel.writer

import android.app.Activity
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melnevex.ebook.R
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.model.ParagraphAlignment
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.library.writer.novel.model.SegmentParagraph
import com.melnevex.library.writer.novel.model.TextNodeStyleFlag
import com.melnevex.library.writer.novel.parser.SpannedFormattedTextWriter
import com.melnevex.library.writer.novel.parser.SpannedFormattedTextWriterConfiguration
import com.melnevex.library.writer.novel.spans.WidgetSpanFactory
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import com.melnevex.shared.models.novel.model.SegmentWidget
import java.util.Locale

class SegmentJsonObjectToEditor constructor(
    val activity: Activity,
    private val view: View,
    private val json: String?,
    private val widgetSpanFactory: WidgetSpanFactory?
) {

    fun bind(): Spannable {
        return try {
            val gson: Gson = GsonBuilder().registerTypeAdapterFactory(SegmentTypeAdapterFactory())
                .create()
            val body =
                gson.fromJson(json, ListSegmentInfo::class.java)!!
            parseObject(body)
        } catch (e: Exception) {
            SpannableStringBuilder()
        }
    }

    fun bindByObject(listSegmentInfo: ListSegmentInfo): Spannable {
        return parseObject(listSegmentInfo)
    }

    private fun getAlignment(alignment: String?, isIndent: Boolean): ParagraphAlignment {
        // Lowercasing makes "LEFT" match as well; a null or unrecognized value falls back to
        // Indent.
        return when (alignment?.lowercase(Locale.US)) {
            "left" -> {
                // "left" becomes Indent unless the paragraph is unindented, which reverses
                // ObjectWriter's mapping of Left to "left" plus UnIndented.
                if (isIndent) ParagraphAlignment.Indent else ParagraphAlignment.Left
            }
            "center" -> ParagraphAlignment.Center
            "right" -> ParagraphAlignment.Right
            else -> ParagraphAlignment.Indent
        }
    }

    private fun getSpannedFormattedTextWriter(): SpannedFormattedTextWriter {
        return SpannedFormattedTextWriter(
            activity,
            SpannedFormattedTextWriterConfiguration(
                fetchDrawable = { activity.getDrawable(R.mipmap.ic_launcher) },
                targetWidth = view.width - view.paddingLeft - view.paddingRight,
                widgetSpanFactory = widgetSpanFactory
            )
        )
    }

    private fun parseObject(listSegmentInfo: ListSegmentInfo): Spannable {
        val spannedFormattedTextWriter = getSpannedFormattedTextWriter()

        for (i in 0 until listSegmentInfo.size) {
            // Segments of any other type write nothing, but they are still followed by a paragraph
            // break.
            when (val segment = listSegmentInfo[i]) {
                is SegmentImage -> {
                    spannedFormattedTextWriter.writeWidget(segment)
                    spannedFormattedTextWriter.setAlignment(ParagraphAlignment.Center)
                }

                is SegmentWidget -> {
                    spannedFormattedTextWriter.writeWidget(segment)
                    spannedFormattedTextWriter.setAlignment(ParagraphAlignment.Center)
                }

                is SegmentParagraph -> {
                    // The pid is set before any text of this paragraph is written.
                    spannedFormattedTextWriter.setParagraphPid(segment.pid)
                    segment.textNodes.forEach {
                        when {
                            // Bold plus italic is checked first, because the bold-only branch
                            // would otherwise take these nodes; null text is written as an empty
                            // string.
                            it.styleFlags?.contains(TextNodeStyleFlag.Bold) == true && it.styleFlags?.contains(
                                TextNodeStyleFlag.Italic
                            ) == true -> {
                                spannedFormattedTextWriter.writeBoldItalicText(it.text.orEmpty())
                            }
                            it.styleFlags?.contains(TextNodeStyleFlag.Bold) == true -> {
                                spannedFormattedTextWriter.writeBoldText(it.text.orEmpty())

                            }
                            it.styleFlags?.contains(TextNodeStyleFlag.Italic) == true -> {
                                spannedFormattedTextWriter.writeItalicText(it.text.orEmpty())

                            }
                            else -> spannedFormattedTextWriter.writeText(it.text.orEmpty())
                        }
                    }

                    // Alignment is applied after the text, so it targets the paragraph that was
                    // just written.
                    spannedFormattedTextWriter.setAlignment(
                        getAlignment(segment.alignment, !segment.isUnindented())
                    )

                    if (segment.isHeader()) {
                        spannedFormattedTextWriter.setHeader()
                    }

                    if (segment.isSubHeader()) {
                        spannedFormattedTextWriter.setSubHeader()
                    }
                }
            }

            // With three segments, startNewParagraph runs after index 0 and index 1 only, so there
            // is no trailing empty paragraph.
            if (i < listSegmentInfo.size - 1) {
                spannedFormattedTextWriter.startNewParagraph()
            }
        }
        return spannedFormattedTextWriter.result
    }
}
