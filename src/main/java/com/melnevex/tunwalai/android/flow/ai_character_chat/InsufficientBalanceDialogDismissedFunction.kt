/*
 * Binds onInsufficientBalanceDialogDismissed to a receiver as a no-argument callback.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import kotlin.jvm.internal.FunctionReferenceImpl

class InsufficientBalanceDialogDismissedFunction(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        AiCharacterChatViewModel::class.java,
        "onInsufficientBalanceDialogDismissed",
        "onInsufficientBalanceDialogDismissed()V",
        0
    ), Function0<Any?> {
    /**
     * Arity 0 and the "()V" descriptor in the constructor agree with this parameterless invoke.
     */
    override fun invoke() {
        (receiver as AiCharacterChatViewModel).onInsufficientBalanceDialogDismissed()
    }
}
