/*
 * Builds fixed sample data for previewing the terms-and-conditions dialog: text, quote, image and
 * divider blocks, one full content model, and the content, loading and error states. Every styled
 * text comes from styledText, and every span from phraseSpan, which finds a phrase inside the
 * sentence to get its start and end offsets. Object properties initialize top to bottom, so
 * contentUiModel must stay below the blocks it reads, and contentState below contentUiModel.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.previews

import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConContentState
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConDialogUiState
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConDividerBlockUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConErrorState
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConImageBlockUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConQuoteBlockUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConStyledTextUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConTextAlignment
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConTextBlockUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConTextSpanUiModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConTextStyle
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConUiModel

internal object AiCharacterTermAndConPreviewProvider {
    /**
     * The same sentence goes to both styledText and phraseSpan because the offsets are measured in
     * the string phraseSpan receives. Here the bold phrase starts after 42 characters, giving
     * start 42 and end 72.
     */
    val textBlock = AiCharacterTermAndConTextBlockUiModel(
        id = "text-intro",
        text = styledText(
            text = "By using this feature, you agree to avoid harmful, deceptive, or abusive content.",
            spans = listOf(
                phraseSpan(
                    text = "By using this feature, you agree to avoid harmful, deceptive, or abusive content.",
                    phrase = "harmful, deceptive, or abusive",
                    styles = setOf(AiCharacterTermAndConTextStyle.Bold)
                )
            )
        ),
        alignment = AiCharacterTermAndConTextAlignment.Start
    )

    /**
     * This block is private and appears only as the last entry of contentUiModel's blocks. It is
     * the only sample with Center alignment.
     */
    private val centeredTextBlock = AiCharacterTermAndConTextBlockUiModel(
        id = "text-link",
        text = styledText(
            text = "Open the platform rules for more details.",
            spans = listOf(
                phraseSpan(
                    text = "Open the platform rules for more details.",
                    phrase = "platform rules",
                    styles = setOf(AiCharacterTermAndConTextStyle.Underline),
                    linkUrl = "https://rules.example/user-guidelines"
                )
            )
        ),
        alignment = AiCharacterTermAndConTextAlignment.Center
    )

    /**
     * The word "responsible" follows "You are ", so its italic span has start 8 and end 19.
     */
    val quoteBlock = AiCharacterTermAndConQuoteBlockUiModel(
        id = "quote-reminder",
        text = styledText(
            text = "You are responsible for the prompts you submit and the content you publish.",
            spans = listOf(
                phraseSpan(
                    text = "You are responsible for the prompts you submit and the content you publish.",
                    phrase = "responsible",
                    styles = setOf(AiCharacterTermAndConTextStyle.Italic)
                )
            )
        )
    )

    /**
     * The link sits on a span inside the caption. The image URL is a separate field with no span.
     */
    val imageBlock = AiCharacterTermAndConImageBlockUiModel(
        id = "image-example",
        imageUrl = "https://images.unsplash.com/photo-1516321318423-f06f85e504b3?auto=format&fit=crop&w=1200&q=80",
        caption = styledText(
            text = "Tap the image to open the full-size guideline poster.",
            spans = listOf(
                phraseSpan(
                    text = "Tap the image to open the full-size guideline poster.",
                    phrase = "full-size guideline poster",
                    styles = setOf(AiCharacterTermAndConTextStyle.Underline),
                    linkUrl = "https://writers.example/p/writer-guidelines"
                )
            )
        )
    )

    /**
     * A divider carries only an id and no text.
     */
    private val dividerBlock = AiCharacterTermAndConDividerBlockUiModel(
        id = "divider-main"
    )

    /**
     * This text is not used by contentUiModel. The span combines two styles with a link: "Read the
     * " is 9 characters, so the span has start 9 and end 29.
     */
    val richText = styledText(
        text = "Read the community guidelines before you create a character.",
        spans = listOf(
            phraseSpan(
                text = "Read the community guidelines before you create a character.",
                phrase = "community guidelines",
                styles = setOf(
                    AiCharacterTermAndConTextStyle.Bold,
                    AiCharacterTermAndConTextStyle.Underline
                ),
                linkUrl = "https://writers.example/p/writer-guidelines"
            )
        )
    )

    val contentUiModel = AiCharacterTermAndConUiModel(
        title = "ข้อกำหนดและเงื่อนไข",
        confirmLabel = "ยอมรับและดำเนินการต่อ",
        showCloseButton = true,
        updatedAtLabel = "อัปเดตล่าสุด 1 มิถุนายน 2026",
        blocks = buildList {
            // Each pass adds a text block and a quote block, each copied with a new id such as
            // text-intro-0 to text-intro-2. That gives six alternating blocks, and nine in the
            // full list.
            repeat(3) { index ->
                add(textBlock.copy(id = "text-intro-$index"))
                add(quoteBlock.copy(id = "quote-reminder-$index"))
            }
            // These three are added once, after the repeated blocks, so they always come last in
            // this order.
            add(dividerBlock)
            add(imageBlock)
            add(centeredTextBlock)
        }
    )

    val contentState = AiCharacterTermAndConContentState(contentUiModel)
    /**
     * The declared type is the dialog state type, not the type of Loading itself.
     */
    val loadingState: AiCharacterTermAndConDialogUiState = AiCharacterTermAndConDialogUiState.Loading
    val errorState = AiCharacterTermAndConErrorState(
        message = "Preview mode: regulation content is unavailable."
    )

    /**
     * The text and spans pass through unchanged, and the span ranges are not checked against the
     * text.
     */
    fun styledText(
        text: String,
        spans: List<AiCharacterTermAndConTextSpanUiModel>
    ): AiCharacterTermAndConStyledTextUiModel {
        return AiCharacterTermAndConStyledTextUiModel(
            text = text,
            spans = spans
        )
    }

    /**
     * The offsets are character indexes into text. For example, "community guidelines" in the
     * richText sentence gives start 9 and end 29.
     */
    fun phraseSpan(
        text: String,
        phrase: String,
        styles: Set<AiCharacterTermAndConTextStyle> = emptySet(),
        linkUrl: String? = null
    ): AiCharacterTermAndConTextSpanUiModel {
        // Falls back to the start of the text when the phrase is not found.
        val start = text.indexOf(phrase).coerceAtLeast(0)
        // end always equals start plus the phrase length. When the phrase is missing, start is 0
        // and the span covers the first phrase.length characters.
        return AiCharacterTermAndConTextSpanUiModel(
            start = start,
            end = start + phrase.length,
            styles = styles,
            url = linkUrl
        )
    }
}
