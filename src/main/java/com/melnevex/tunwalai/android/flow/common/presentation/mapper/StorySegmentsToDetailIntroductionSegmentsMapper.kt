/*
 * Turns a story's stored introduction segments into UI models for the detail screen. Hidden
 * segments are dropped first. The rest are serialised to JSON and read back with the segment type
 * adapter, which yields typed writer segments. Each typed segment is then dispatched on its type:
 * paragraphs become styled text runs, images become one resolved source, and social embeds are
 * rendered to HTML by the HTML parser. A segment is dropped when its cast fails, when it has no
 * usable image source, or when no HTML comes out, so the output can be shorter than the input.
 */
package com.melnevex.tunwalai.android.flow.common.presentation.mapper

import android.content.Context
import com.google.gson.GsonBuilder
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.library.writer.novel.model.SegmentParagraph
import com.melnevex.library.writer.novel.model.SegmentStyleFlag
import com.melnevex.library.writer.novel.model.SegmentType
import com.melnevex.library.writer.novel.model.SegmentYoutubeSocial
import com.melnevex.library.writer.novel.model.TextNodeStyleFlag
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.novel.model.SegmentFacebookSocial
import com.melnevex.shared.models.novel.model.SegmentInstagramSocial
import com.melnevex.shared.models.novel.model.SegmentTwitterSocial
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionAlignment
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionEmbedType
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionEmbedUiModel
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionImageUiModel
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionParagraphStyle
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionParagraphUiModel
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionSegmentUiModel
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionTextRunUiModel
import com.melnevex.tunwalai.android.utils.NightModeUtils
import java.io.File
import java.util.HashMap
import parser.HtmlParser

object StorySegmentsToDetailIntroductionSegmentsMapper {

    fun map(
        context: Context,
        segments: List<GodSegmentInfo>
    ): List<DetailIntroductionSegmentUiModel> {
        // Only an explicit true hides a segment, so a null isHidden keeps it visible.
        val visibleSegments = segments.filter { it.isHidden != true }
        if (visibleSegments.isEmpty()) return emptyList()

        // Round-trip through Gson to turn the raw segments into typed writer segments.
        val parsedSegments = runCatching {
            val gson = GsonBuilder()
                .registerTypeAdapterFactory(SegmentTypeAdapterFactory())
                .create()
            // A null result from fromJson becomes an empty list. Any exception thrown while
            // serialising or parsing makes the whole call return an empty list rather than a
            // partial one.
            gson.fromJson(gson.toJson(visibleSegments), ListSegmentInfo::class.java)
                ?: ListSegmentInfo()
        }.getOrNull() ?: return emptyList()

        // mapNotNull skips segments whose conversion returned null and keeps the rest in their
        // original order.
        return parsedSegments.mapNotNull { segment ->
            when (segment.type) {
                // If the type tag disagrees with the concrete class, the safe cast gives null and
                // the segment is skipped.
                SegmentType.Image -> (segment as? SegmentImage)?.toUiModel()
                SegmentType.Paragraph -> (segment as? SegmentParagraph)?.toUiModel()
                SegmentType.Facebook -> segment.toEmbedUiModel(context, DetailIntroductionEmbedType.Facebook)
                SegmentType.Twitter -> segment.toEmbedUiModel(context, DetailIntroductionEmbedType.Twitter)
                SegmentType.Instagram -> segment.toEmbedUiModel(context, DetailIntroductionEmbedType.Instagram)
                SegmentType.Youtube -> segment.toEmbedUiModel(context, DetailIntroductionEmbedType.Youtube)
                SegmentType.Unknown -> null
            }
        }
    }

    /**
     * Each text node becomes one run. A node with no text gives an empty string, and a node with
     * null style flags is neither bold nor italic.
     */
    fun SegmentParagraph.toUiModel(): DetailIntroductionParagraphUiModel {
        val runs = textNodes.orEmpty().map { node ->
            DetailIntroductionTextRunUiModel(
                text = node.text.orEmpty(),
                isBold = node.styleFlags.orEmpty().contains(TextNodeStyleFlag.Bold),
                isItalic = node.styleFlags.orEmpty().contains(TextNodeStyleFlag.Italic),
                colorHex = node.color
            )
        }

        // The match ignores case, so "Center" also centres. "right" maps to End, and null or any
        // other value falls back to Start.
        val alignmentValue = alignment?.lowercase()
        val alignment = when (alignmentValue) {
            "center" -> DetailIntroductionAlignment.Center
            "right" -> DetailIntroductionAlignment.End
            else -> DetailIntroductionAlignment.Start
        }

        // Header is checked first, so a paragraph flagged with both Header and SubHeader renders
        // as Heading.
        val style = when {
            styleFlags.orEmpty().contains(SegmentStyleFlag.Header) -> DetailIntroductionParagraphStyle.Heading
            styleFlags.orEmpty().contains(SegmentStyleFlag.SubHeader) -> DetailIntroductionParagraphStyle.Subheading
            else -> DetailIntroductionParagraphStyle.Body
        }

        return DetailIntroductionParagraphUiModel(
            textRuns = runs,
            alignment = alignment,
            style = style
        )
    }

    /**
     * Takes the first non-blank source in this order: local path, image URL, temp URL. It returns
     * null when all three are null or blank. A local path such as /data/x.jpg becomes a file URI,
     * file:/data/x.jpg.
     */
    fun SegmentImage.toUiModel(): DetailIntroductionImageUiModel? {
        val resolvedUrl = localImagePath?.takeIf { it.isNotBlank() }?.let { path ->
            File(path).toURI().toString()
        } ?: imageUrl?.takeIf { it.isNotBlank() }
            ?: tempUrl?.takeIf { it.isNotBlank() }
            ?: return null

        return DetailIntroductionImageUiModel(source = resolvedUrl)
    }

    /**
     * Returns null in three cases: the receiver is not the class the embed type expects, building
     * the HTML throws, or the HTML is blank.
     */
    fun BaseSegment.toEmbedUiModel(
        context: Context,
        embedType: DetailIntroductionEmbedType
    ): DetailIntroductionEmbedUiModel? {
        if (!matchesEmbedType(embedType)) return null

        return runCatching {
            // The parser takes a segment list, so the receiver is wrapped in a list with one
            // element.
            val singleSegment = ListSegmentInfo().apply { add(this@toEmbedUiModel) }
            HtmlParser(singleSegment, HashMap(), null).apply {
                htmlTemplateFileFromAsset = "obhtml_template_introduction_novel.html"
                setUseBackgroundThemeColor(true, NightModeUtils.isNightMode())
            }.buildToHtml(context)
        }.getOrNull()?.takeIf { it.isNotBlank() }?.let { html ->
            DetailIntroductionEmbedUiModel(
                html = html,
                type = embedType
            )
        }
    }

    /**
     * Html never matches here, so asking toEmbedUiModel for that type always gives null.
     */
    fun BaseSegment.matchesEmbedType(
        embedType: DetailIntroductionEmbedType
    ): Boolean {
        return when (embedType) {
            DetailIntroductionEmbedType.Facebook -> this is SegmentFacebookSocial
            DetailIntroductionEmbedType.Twitter -> this is SegmentTwitterSocial
            DetailIntroductionEmbedType.Instagram -> this is SegmentInstagramSocial
            DetailIntroductionEmbedType.Youtube -> this is SegmentYoutubeSocial
            DetailIntroductionEmbedType.Html -> false
        }
    }
}
