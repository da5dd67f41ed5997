/*
 * Feeds the view model's create-success flow into a CreateSuccessCollector that holds this
 * fragment, the UI model state and two mutable Compose states. The function suspends for as long
 * as it collects.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel

/**
 * Collecting suspends until the flow ends, so the caller should launch this in its own coroutine
 * beside the other collectors.
 */
internal suspend fun AiCharacterCreateOrEditFragment.collectCreateSuccess(
    uiModel: State<AiCharacterCreateUiModel>,
    createdCharacterIdPendingNavigation: MutableState<String?>,
    showCreatorProgramFirstSuccessSheet: MutableState<Boolean>,
) {
    viewModel.createSuccess.collect(
        CreateSuccessCollector(
            fragment = this@collectCreateSuccess,
            uiModel = uiModel,
            createdCharacterIdPendingNavigation = createdCharacterIdPendingNavigation,
            showCreatorProgramFirstSuccessSheet = showCreatorProgramFirstSuccessSheet,
        ),
    )
}
