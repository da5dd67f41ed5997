/*
 * Binds onEditMessageValueChange to a receiver as a one-argument callback taking a Compose
 * TextFieldValue.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.FunctionReferenceImpl

class EditMessageValueChangeFunction(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        AiCharacterChatViewModel::class.java,
        "onEditMessageValueChange",
        "onEditMessageValueChange(Landroidx/compose/ui/text/input/TextFieldValue;)V",
        0
    ), Function1<TextFieldValue, Any?> {
    /**
     * The whole TextFieldValue, with its text and selection, is forwarded unchanged to the view
     * model.
     */
    override fun invoke(value: TextFieldValue) {
        (receiver as AiCharacterChatViewModel).onEditMessageValueChange(value)
    }
}
