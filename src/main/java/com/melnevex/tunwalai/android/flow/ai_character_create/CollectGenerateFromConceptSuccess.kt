/*
 * Collects the view model's generate-from-concept results and passes each one to a
 * GenerateFromConceptCollector, which holds the AI basic-info sheet flag and the current step
 * counter.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal suspend fun AiCharacterCreateOrEditFragment.collectGenerateFromConceptSuccess(
    showCreateBasicInfoWithAiSheet: MutableState<Boolean>,
    currentStep: MutableIntState,
) {
    viewModel.generateFromConceptSuccess.collect(
        GenerateFromConceptCollector(showCreateBasicInfoWithAiSheet, currentStep)
    )
}
