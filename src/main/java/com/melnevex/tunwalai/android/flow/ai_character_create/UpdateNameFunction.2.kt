package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards each name edit straight to updateName on the bound view model, with no trimming or
 * checks.
 */
class UpdateNameFunction(
    viewModel: Any?
) : FunctionReferenceImpl(
    1, viewModel, AiCharacterCreateViewModel::class.java, "updateName", "updateName(Ljava/lang/String;)V", 0
), Function1<String, Unit> {
    override fun invoke(name: String) = (receiver as AiCharacterCreateViewModel).updateName(name)
}
