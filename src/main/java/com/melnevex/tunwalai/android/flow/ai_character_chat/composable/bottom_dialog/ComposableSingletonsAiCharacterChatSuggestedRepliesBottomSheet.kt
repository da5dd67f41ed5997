/*
 * Holds one reusable composable for the suggested replies bottom sheet, which emits no UI.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$AiCharacterChatSuggestedRepliesBottomSheetKt` {
    internal var lambda_1: @Composable () -> Unit = {
    }
}
