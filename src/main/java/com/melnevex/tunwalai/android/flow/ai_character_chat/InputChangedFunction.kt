/*
 * Binds onInputChanged to a receiver as a one-argument callback taking a Compose TextFieldValue.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.FunctionReferenceImpl

class InputChangedFunction(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        AiCharacterChatViewModel::class.java,
        "onInputChanged",
        "onInputChanged(Landroidx/compose/ui/text/input/TextFieldValue;)V",
        0
    ), Function1<TextFieldValue, Any?> {
    /**
     * Forwards each input change as the full TextFieldValue, so the selection reaches the view
     * model too.
     */
    override fun invoke(value: TextFieldValue) {
        (receiver as AiCharacterChatViewModel).onInputChanged(value)
    }
}
