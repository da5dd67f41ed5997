/*
 * Converts the parcelable regulation screen model into the sign-up terms model, copying the title
 * and updated-at label and turning content blocks into text-only blocks. Data passes block by
 * block through toSignUpBlocks, then toSignUpBlock, then toSignUpSpans and toSignUpStyle. Each
 * stage may drop input, so dividers, blank text, empty spans and unsupported styles disappear
 * rather than failing. The object holds no state.
 */
package com.melnevex.tunwalai.android.flow.my_story.ui.mapper

import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulation
import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulationBlock
import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulationDividerBlock
import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulationImageBlock
import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulationQuoteBlock
import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulationStyledText
import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulationTextBlock
import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulationTextSpan
import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulationTextStyle
import com.melnevex.tunwalai.android.flow.sign_up.ui.model.SignUpTermsBlockUiModel
import com.melnevex.tunwalai.android.flow.sign_up.ui.model.SignUpTermsTextSpanUiModel
import com.melnevex.tunwalai.android.flow.sign_up.ui.model.SignUpTermsTextStyle
import com.melnevex.tunwalai.android.flow.sign_up.ui.model.SignUpTermsUiModel

internal object TunWriterRegulationToSignUpTermsUiMapper {

    /**
     * Each source block yields zero or one terms block, and flattening keeps their order. The
     * accept flag is read from requireScrollToEnableConfirm.
     */
    fun map(regulation: UiTunWriterRegulation): SignUpTermsUiModel {
        return SignUpTermsUiModel(
            title = regulation.title,
            updatedAtLabel = regulation.updatedAtLabel,
            requiredAccept = regulation.requireScrollToEnableConfirm,
            blocks = regulation.blocks.flatMap { it.toSignUpBlocks() },
        )
    }

    fun UiTunWriterRegulationBlock.toSignUpBlocks(): List<SignUpTermsBlockUiModel> {
        // The when covers the sealed block type exhaustively, so a new block subtype needs a
        // branch here. An image contributes only its caption, under the image's id, and its URL is
        // not carried over.
        return when (this) {
            is UiTunWriterRegulationDividerBlock -> emptyList()
            is UiTunWriterRegulationImageBlock -> caption.toSignUpBlock(id = id).let(::listOfNotNull)
            is UiTunWriterRegulationQuoteBlock -> text.toSignUpBlock(id).let(::listOfNotNull)
            is UiTunWriterRegulationTextBlock -> text.toSignUpBlock(id).let(::listOfNotNull)
        }
    }

    fun UiTunWriterRegulationStyledText.toSignUpBlock(id: String): SignUpTermsBlockUiModel? {
        // Whitespace-only text returns null, and listOfNotNull in toSignUpBlocks turns that into
        // an empty list, so the block disappears.
        if (text.isBlank()) return null
        return SignUpTermsBlockUiModel(
            id = id,
            text = text,
            spans = spans.flatMap { it.toSignUpSpans(textLength = text.length) },
        )
    }

    fun UiTunWriterRegulationTextSpan.toSignUpSpans(textLength: Int): List<SignUpTermsTextSpanUiModel> {
        // Clamp the span to the text bounds; empty spans are dropped.
        val safeStart = start.coerceIn(minimumValue = 0, maximumValue = textLength)
        // Flooring end at safeStart turns reversed ranges into empty ones. With length 10, start
        // 12 and end 5 both become 10 and the span is dropped, while start -3 and end 15 become 0
        // to 10.
        val safeEnd = end.coerceIn(minimumValue = safeStart, maximumValue = textLength)
        if (safeStart == safeEnd) return emptyList()

        // Emits one span per supported style over the same range, so a Bold plus Italic span
        // becomes two spans.
        return styles.mapNotNull { style ->
            val signUpStyle = style.toSignUpStyle() ?: return@mapNotNull null
            SignUpTermsTextSpanUiModel(
                start = safeStart,
                endExclusive = safeEnd,
                style = signUpStyle,
            )
        }
    }

    fun UiTunWriterRegulationTextStyle.toSignUpStyle(): SignUpTermsTextStyle? {
        return when (this) {
            UiTunWriterRegulationTextStyle.Bold -> SignUpTermsTextStyle.Bold
            UiTunWriterRegulationTextStyle.Italic -> SignUpTermsTextStyle.Italic
            UiTunWriterRegulationTextStyle.Underline -> SignUpTermsTextStyle.Underline
            // There is no sign-up counterpart for this style, so returning null makes
            // toSignUpSpans skip strikethrough.
            UiTunWriterRegulationTextStyle.Strikethrough -> null
        }
    }
}
