/*
 * Converts a RegulationItem into the UiTunWriterRegulation used by the my-story flow. map first
 * checks the id. It then hands content building to AiCharacterTermAndConUiModelMapper, passing a
 * title and button choices derived from requiredAccept. Finally it rewrites the resulting blocks,
 * styled texts, spans, alignments and styles one for one into the parallel UiTunWriter types. The
 * private converters keep no state; the only dependency is the content mapper, which defaults to a
 * new instance.
 */
package com.melnevex.tunwalai.android.flow.my_story.presentation.mapper

import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.RegulationItem
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConBlockUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConDividerBlockUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConImageBlockUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConQuoteBlockUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConStyledTextUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConTextAlignment
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConTextBlockUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConTextSpanUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConTextStyle
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.presentation.mapper.AiCharacterTermAndConUiModelMapper
import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulation
import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulationBlock
import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulationDividerBlock
import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulationImageBlock
import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulationQuoteBlock
import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulationStyledText
import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulationTextAlignment
import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulationTextBlock
import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulationTextSpan
import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulationTextStyle
import com.melnevex.tunwalai.android.utils.mapper.Mapper

/**
 * contentMapper can be supplied from outside; otherwise each instance of this mapper creates its
 * own.
 */
class TunWriterRegulationMapper(
    private val contentMapper: AiCharacterTermAndConUiModelMapper = AiCharacterTermAndConUiModelMapper(),
) : Mapper<RegulationItem, UiTunWriterRegulation> {
    override fun map(data: RegulationItem): UiTunWriterRegulation {
        // takeUnless turns a blank id into null, so a missing id and one like "  " both make
        // requireNotNull throw IllegalArgumentException with the message below. No regulation
        // without a usable id is produced.
        val regulationId = requireNotNull(data.id?.takeUnless { it.isBlank() }) {
            "Tun Writer regulation id is missing"
        }
        // A null or blank title falls back to the fixed default string. When requiredAccept is
        // true, the first of the two fixed confirm labels is used and no close button is offered.
        // When it is false, the other label is used and the close button is shown.
        val content = contentMapper.mapSingle(
            item = data,
            title = data.title?.takeUnless { it.isBlank() } ?: "ข้อกำหนดการใช้งานและนโยบายความเป็นส่วนตัว",
            confirmLabel = if (data.requiredAccept) "ยอมรับและดำเนินการต่อ" else "รับทราบ",
            showCloseButton = !data.requiredAccept,
        )

        // title, confirmLabel, showCloseButton and updatedAtLabel come from the content mapper's
        // result. requiredAccept and requireScrollToEnableConfirm both copy data.requiredAccept,
        // and map keeps the block order of content.blocks.
        return UiTunWriterRegulation(
            id = regulationId,
            title = content.title,
            confirmLabel = content.confirmLabel,
            requiredAccept = data.requiredAccept,
            showCloseButton = content.showCloseButton,
            requireScrollToEnableConfirm = data.requiredAccept,
            updatedAtLabel = content.updatedAtLabel,
            blocks = content.blocks.map(::toTunWriterBlock),
        )
    }

    /**
     * Converts each block kind field for field into its TunWriter counterpart, keeping its id. The
     * when is an expression without an else branch, so a new block subtype stops compilation until
     * a case is added here.
     */
    private fun toTunWriterBlock(block: AiCharacterTermAndConBlockUiModel): UiTunWriterRegulationBlock {
        return when (block) {
            is AiCharacterTermAndConTextBlockUiModel -> {
                UiTunWriterRegulationTextBlock(
                    id = block.id,
                    text = block.text.toTunWriterStyledText(),
                    alignment = block.alignment.toTunWriterAlignment(),
                )
            }
            is AiCharacterTermAndConQuoteBlockUiModel -> {
                UiTunWriterRegulationQuoteBlock(
                    id = block.id,
                    text = block.text.toTunWriterStyledText(),
                )
            }
            is AiCharacterTermAndConDividerBlockUiModel -> {
                UiTunWriterRegulationDividerBlock(id = block.id)
            }
            is AiCharacterTermAndConImageBlockUiModel -> {
                // Image captions go through the same styled-text conversion as text and quote
                // bodies; imageUrl is passed on as is.
                UiTunWriterRegulationImageBlock(
                    id = block.id,
                    imageUrl = block.imageUrl,
                    caption = block.caption.toTunWriterStyledText(),
                )
            }
        }
    }

    /**
     * Copies the plain text unchanged and converts each span, so span offsets still index into the
     * same string.
     */
    private fun AiCharacterTermAndConStyledTextUiModel.toTunWriterStyledText(): UiTunWriterRegulationStyledText {
        return UiTunWriterRegulationStyledText(
            text = text,
            spans = spans.map { it.toTunWriterTextSpan() },
        )
    }

    /**
     * start, end and url are copied as they are. styles are mapped to a list and then passed
     * through toSet, so repeats collapse: for example [Bold, Bold, Italic] becomes {Bold, Italic}.
     */
    private fun AiCharacterTermAndConTextSpanUiModel.toTunWriterTextSpan(): UiTunWriterRegulationTextSpan {
        return UiTunWriterRegulationTextSpan(
            start = start,
            end = end,
            styles = styles.map { it.toTunWriterTextStyle() }.toSet(),
            url = url,
        )
    }

    /**
     * One-to-one mapping; like the block when, it has no else, so a new alignment value fails to
     * compile until it is handled here.
     */
    private fun AiCharacterTermAndConTextAlignment.toTunWriterAlignment(): UiTunWriterRegulationTextAlignment {
        return when (this) {
            AiCharacterTermAndConTextAlignment.Start -> UiTunWriterRegulationTextAlignment.Start
            AiCharacterTermAndConTextAlignment.Center -> UiTunWriterRegulationTextAlignment.Center
            AiCharacterTermAndConTextAlignment.End -> UiTunWriterRegulationTextAlignment.End
        }
    }

    /**
     * Same one-to-one rule for text styles; each source style maps to the TunWriter style of the
     * same name.
     */
    private fun AiCharacterTermAndConTextStyle.toTunWriterTextStyle(): UiTunWriterRegulationTextStyle {
        return when (this) {
            AiCharacterTermAndConTextStyle.Bold -> UiTunWriterRegulationTextStyle.Bold
            AiCharacterTermAndConTextStyle.Italic -> UiTunWriterRegulationTextStyle.Italic
            AiCharacterTermAndConTextStyle.Underline -> UiTunWriterRegulationTextStyle.Underline
            AiCharacterTermAndConTextStyle.Strikethrough -> UiTunWriterRegulationTextStyle.Strikethrough
        }
    }

    companion object
}
