/*
 * Builds a static preview of the related-content picker screen from fixed sample novels and
 * callbacks that do nothing, so the layout can be rendered without loading any data.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.related_picker

import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentType

/**
 * Preview content: the picker screen with two sample novels, the first one selected.
 */
object AiCharacterRelatedContentPickerScreenPreviewContent {
    @Composable
    fun invoke() {
        // One type value is shared by the screen and by each sample item so that they always
        // agree.
        val type = AiCharacterRelatedContentType.NOVEL
        // The arguments are positional: content type, item list, the set of selected ids, a false
        // flag, and three empty callbacks, so any interaction in the preview has no effect.
        AiCharacterRelatedContentPickerScreen(
            type,
            listOf(
                AiCharacterRelatedContentItemUiModel(
                    id = "novel_1",
                    type = type,
                    title = "ชื่อเรื่องนิยายความยาวหนึ่งบรรทัด",
                    genre = "นิยาย",
                    description = "จำนวนตอน: 1,024",
                    coverDrawableResId = R.drawable.mascot_main_12,
                ),
                AiCharacterRelatedContentItemUiModel(
                    id = "novel_2",
                    type = type,
                    title = "ชื่อเรื่องนิยายความยาวหนึ่งบรรทัด",
                    genre = "นิยาย",
                    description = "จำนวนตอน: 1,024",
                    coverDrawableResId = R.drawable.mascot_main_12,
                ),
            ),
            setOf("novel_1"),
            false,
            {},
            {},
            {},
        )
    }
}
