/*
 * Binds onShareDialogDismissed to a receiver as a no-argument callback.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import kotlin.jvm.internal.FunctionReferenceImpl

class ShareDialogDismissedFunction(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        AiCharacterChatViewModel::class.java,
        "onShareDialogDismissed",
        "onShareDialogDismissed()V",
        0
    ), Function0<Any?> {
    /**
     * Casts the captured receiver on every call and forwards the dismissal to it.
     */
    override fun invoke() {
        (receiver as AiCharacterChatViewModel).onShareDialogDismissed()
    }
}
