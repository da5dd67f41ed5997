package com.melnevex.tunwalai.android.flow.ai_character_create.composable.section

import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterTagUiModel

// Tags section filled with sample tags
internal object AiCharacterTagsSectionPreviewContent {
    /**
     * The invoke operator lets this object be called like a composable function.
     */
    @Composable
    operator fun invoke() {
        // There are five tags with unique ids and values, and their names mix Thai and Latin
        // script. Every other form field keeps its constructor default.
        AiCharacterTagsSection(
            uiModel = AiCharacterCreateUiModel(
                tags = listOf(
                    AiCharacterTagUiModel(id = "1", name = "AI Character", value = "ai_character"),
                    AiCharacterTagUiModel(id = "2", name = "อัจฉริยะ", value = "genius"),
                    AiCharacterTagUiModel(id = "3", name = "นิยาย", value = "novel"),
                    AiCharacterTagUiModel(id = "4", name = "แฟนตาซี", value = "fantasy"),
                    AiCharacterTagUiModel(id = "5", name = "โรแมนติก", value = "romance"),
                )
            )
        )
    }
}
