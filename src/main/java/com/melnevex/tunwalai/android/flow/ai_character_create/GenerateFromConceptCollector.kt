package com.melnevex.tunwalai.android.flow.ai_character_create

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * A generated draft closes the AI sheet and moves the intro to the form step (index 3), as the
 * fragment's own generateFromConceptSuccess collector does.
 */
internal class GenerateFromConceptCollector(
    private val showCreateBasicInfoWithAiSheet: MutableState<Boolean>,
    private val currentStep: MutableIntState,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        showCreateBasicInfoWithAiSheet.value = false
        currentStep.intValue = 3
    }
}
