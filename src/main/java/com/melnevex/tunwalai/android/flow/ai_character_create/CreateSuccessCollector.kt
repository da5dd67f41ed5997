package com.melnevex.tunwalai.android.flow.ai_character_create

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * A created character is tracked, then the first create for the user shows the creator-program
 * sheet once (the id waits in createdCharacterIdPendingNavigation for the sheet's dismiss); every
 * later create opens the detail screen directly.
 */
internal class CreateSuccessCollector(
    private val fragment: AiCharacterCreateOrEditFragment,
    private val uiModel: State<AiCharacterCreateUiModel>,
    private val createdCharacterIdPendingNavigation: MutableState<String?>,
    private val showCreatorProgramFirstSuccessSheet: MutableState<Boolean>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        createdCharacterIdPendingNavigation.value = value
        val current = uiModel.value
        fragment.trackCreateOrEditChatbotSuccess(
            eventName = AiCharacterCreateOrEditFragment.EVENT_CREATE_CHATBOT,
            characterId = value,
            characterName = current.name,
            tags = current.tags,
        )
        if (fragment.hasShownFirstCreateCreatorProgramSheetForCurrentUser()) {
            fragment.navigateToCreatedCharacterDetail(value)
        } else {
            // Marked before the sheet appears, so it counts as shown even if the user leaves
            // without dismissing it.
            fragment.markFirstCreateCreatorProgramSheetAsShownForCurrentUser()
            showCreatorProgramFirstSuccessSheet.value = true
        }
    }
}
