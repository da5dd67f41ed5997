/*
 * Holds a single no-argument composable lambda with an empty body.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object `ComposableSingletons$AiCharacterChatSpendingInfoDialogKt` {
    // Renders nothing.
    internal val lambda_1: @Composable () -> Unit = {
    }
}
