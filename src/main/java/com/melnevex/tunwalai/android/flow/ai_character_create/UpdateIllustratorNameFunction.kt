/*
 * Forwards illustrator name edits to updateIllustratorName on the bound view model, typed as a
 * (String) -> Any? function.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class UpdateIllustratorNameFunction(
    viewModel: Any?
) : FunctionReferenceImpl(
    1, viewModel, AiCharacterCreateViewModel::class.java, "updateIllustratorName",
    "updateIllustratorName(Ljava/lang/String;)V", 0
), Function1<String, Any?> {
    /**
     * Each call casts the receiver held by the reference base class and passes the name through as
     * given.
     */
    override fun invoke(name: String) = (receiver as AiCharacterCreateViewModel).updateIllustratorName(name)
}
