package com.melnevex.tunwalai.android.flow.ai_character_create

import androidx.compose.runtime.State
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each saved edit is tracked with the character's name and tags as uiModel holds them when the
 * success arrives.
 */
internal class EditSuccessCollector(
    private val fragment: AiCharacterCreateOrEditFragment,
    private val uiModel: State<AiCharacterCreateUiModel>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val current = uiModel.value
        fragment.trackCreateOrEditChatbotSuccess(
            eventName = AiCharacterCreateOrEditFragment.EVENT_EDIT_CHATBOT,
            characterId = value,
            characterName = current.name,
            tags = current.tags,
        )
    }
}
