/*
 * Binds onBackgroundBottomSheetDismissed to a given receiver as a no-argument callback.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import kotlin.jvm.internal.FunctionReferenceImpl

class BackgroundBottomSheetDismissedFunction(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        AiCharacterChatViewModel::class.java,
        "onBackgroundBottomSheetDismissed",
        "onBackgroundBottomSheetDismissed()V",
        0
    ), Function0<Any?> {
    /**
     * The receiver must be an AiCharacterChatViewModel, otherwise this cast throws
     * ClassCastException.
     */
    override fun invoke() {
        (receiver as AiCharacterChatViewModel).onBackgroundBottomSheetDismissed()
    }
}
