/*
 * Wraps updateShowOnCreatePage as a bound (Boolean) -> Any? function, so a true or false choice
 * reaches the view model.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class UpdateShowOnCreatePageFunction(
    viewModel: Any?
) : FunctionReferenceImpl(
    1, viewModel, AiCharacterCreateViewModel::class.java, "updateShowOnCreatePage", "updateShowOnCreatePage(Z)V", 0
), Function1<Boolean, Any?> {
    /**
     * The receiver cast runs on each invocation, and the flag is passed through as given.
     */
    override fun invoke(show: Boolean) = (receiver as AiCharacterCreateViewModel).updateShowOnCreatePage(show)
}
