/*
 * Exposes updateTagline on one view model as a (String) -> Any? callback suited to a text change
 * listener.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class UpdateTaglineFunction(
    viewModel: Any?
) : FunctionReferenceImpl(
    1, viewModel, AiCharacterCreateViewModel::class.java, "updateTagline", "updateTagline(Ljava/lang/String;)V", 0
), Function1<String, Any?> {
    /**
     * The receiver is cast before forwarding, so a non-matching receiver throws
     * ClassCastException.
     */
    override fun invoke(tagline: String) = (receiver as AiCharacterCreateViewModel).updateTagline(tagline)
}
