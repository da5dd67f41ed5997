/*
 * Lets a text field feed updateGreeting as a plain (String) -> Any? callback bound to one view
 * model instance.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class UpdateGreetingFunction(
    viewModel: Any?
) : FunctionReferenceImpl(
    1, viewModel, AiCharacterCreateViewModel::class.java, "updateGreeting", "updateGreeting(Ljava/lang/String;)V", 0
), Function1<String, Any?> {
    /**
     * A receiver that is not this view model causes ClassCastException at the cast.
     */
    override fun invoke(greeting: String) = (receiver as AiCharacterCreateViewModel).updateGreeting(greeting)
}
