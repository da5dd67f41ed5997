/*
 * Binds updateStatus on a view model as a (AiCharacterStatus?) -> Any? function, with the
 * superclass given the matching JVM signature that takes the status object.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterStatus
import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class UpdateStatusFunction(
    viewModel: Any?
) : FunctionReferenceImpl(
    1, viewModel, AiCharacterCreateViewModel::class.java, "updateStatus",
    "updateStatus(Lcom/melnevex/tunwalai/android/flow/ai_character_create/model/AiCharacterStatus;)V", 0
), Function1<AiCharacterStatus?, Any?> {
    /**
     * A null status is allowed by the parameter type and is passed to updateStatus as is. A
     * receiver of the wrong type throws at the cast.
     */
    override fun invoke(status: AiCharacterStatus?) = (receiver as AiCharacterCreateViewModel).updateStatus(status)
}
