/*
 * Adapts the view model's updateAiCharacterCreationEnabled into a (Boolean) -> Any? callback bound
 * to one receiver.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class UpdateAiCharacterCreationEnabledFunction(
    viewModel: Any?
) : FunctionReferenceImpl(
    1, viewModel, AiCharacterCreateViewModel::class.java, "updateAiCharacterCreationEnabled",
    "updateAiCharacterCreationEnabled(Z)V", 0
), Function1<Boolean, Any?> {
    /**
     * The receiver is cast on every call, so a receiver that is not this view model fails with
     * ClassCastException.
     */
    override fun invoke(enabled: Boolean) = (receiver as AiCharacterCreateViewModel).updateAiCharacterCreationEnabled(enabled)
}
