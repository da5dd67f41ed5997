/*
 * Turns a domain regulation into the terms screen model. It takes the first block whose trimmed
 * text starts with a fixed prefix, reformats what follows as the updated-at label, and converts
 * each remaining non-blank block, clamping its style ranges into spans. The output depends only on
 * the argument and the title given at construction.
 */
package com.melnevex.tunwalai.android.flow.sign_up.presentation.mapper

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.flow.sign_up.domain.model.SignUpRegulation
import com.melnevex.tunwalai.android.flow.sign_up.ui.model.SignUpTermsBlockUiModel
import com.melnevex.tunwalai.android.flow.sign_up.ui.model.SignUpTermsTextSpanUiModel
import com.melnevex.tunwalai.android.flow.sign_up.ui.model.SignUpTermsTextStyle
import com.melnevex.tunwalai.android.flow.sign_up.ui.model.SignUpTermsUiModel

@StabilityInferred(parameters = 1)
class SignUpRegulationToUiMapper(
    private val screenTitle: String,
) {
    fun map(
        from: SignUpRegulation
    ): SignUpTermsUiModel {
        // The "last edited on" block is shown as a banner instead of a regular block
        val bannerBlock = from.blocks.firstOrNull { block ->
            block.text.trim().startsWith("แก้ไขล่าสุดเมื่อวันที่")
        }

        // The label is null when no block matched or only whitespace follows the prefix; otherwise
        // the remainder goes after a fixed label and colon.
        val bannerText = bannerBlock
            ?.text
            ?.trim()
            ?.removePrefix("แก้ไขล่าสุดเมื่อวันที่")
            ?.trim()
            ?.takeIf { it.isNotBlank() }
            ?.let { "อัปเดตล่าสุด : $it" }

        // The banner block is excluded by identity, not by equality, and it is dropped even when
        // it produced no label.
        return SignUpTermsUiModel(
            title = screenTitle,
            updatedAtLabel = bannerText,
            requiredAccept = from.requiredAccept,
            blocks = from.blocks
                .filterNot { it === bannerBlock }
                .filter { it.text.isNotBlank() }
                .map { block ->
                    SignUpTermsBlockUiModel(
                        id = block.id,
                        text = block.text,
                        spans = block.styleRanges.mapNotNull { range ->
                            val start = range.offset.coerceIn(0, block.text.length)
                            // Example: text length 10, offset 8, length 5 gives start 8 and end
                            // 10; a negative offset clamps start to 0, and end never falls below
                            // start.
                            val end = (range.offset + range.length).coerceIn(start, block.text.length)
                            // Style names match case-insensitively; an unknown name yields null,
                            // so mapNotNull drops that range.
                            val style = when (range.style.uppercase()) {
                                "BOLD" -> SignUpTermsTextStyle.Bold
                                "ITALIC" -> SignUpTermsTextStyle.Italic
                                "UNDERLINE" -> SignUpTermsTextStyle.Underline
                                else -> null
                            }
                            // Ranges clamped to zero width are dropped, so every kept span has
                            // endExclusive greater than start.
                            style?.takeIf { end > start }?.let {
                                SignUpTermsTextSpanUiModel(
                                    start = start,
                                    endExclusive = end,
                                    style = it,
                                )
                            }
                        },
                    )
                },
        )
    }

    companion object
}
