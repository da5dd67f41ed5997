/*
 * Turns the view model's updateIsMatureContent into a (Boolean) -> Any? callback, such as a
 * toggle's change listener, tied to one receiver.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class UpdateIsMatureContentFunction(
    viewModel: Any?
) : FunctionReferenceImpl(
    1, viewModel, AiCharacterCreateViewModel::class.java, "updateIsMatureContent", "updateIsMatureContent(Z)V", 0
), Function1<Boolean, Any?> {
    /**
     * Fails with ClassCastException when the bound receiver has another type.
     */
    override fun invoke(isMature: Boolean) = (receiver as AiCharacterCreateViewModel).updateIsMatureContent(isMature)
}
