/*
 * Exposes the view model's updateDescription as a bound (String) -> Any? function.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class UpdateDescriptionFunction(
    viewModel: Any?
) : FunctionReferenceImpl(
    1, viewModel, AiCharacterCreateViewModel::class.java, "updateDescription", "updateDescription(Ljava/lang/String;)V", 0
), Function1<String, Any?> {
    /**
     * The arity and JVM signature passed to the superclass describe this same target, and invoke
     * forwards the text unchanged.
     */
    override fun invoke(description: String) = (receiver as AiCharacterCreateViewModel).updateDescription(description)
}
