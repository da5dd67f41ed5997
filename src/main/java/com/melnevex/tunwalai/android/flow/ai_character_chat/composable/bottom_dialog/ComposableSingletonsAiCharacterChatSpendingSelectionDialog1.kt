/*
 * Holds one composable lambda whose body is empty and draws nothing.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.runtime.Composable

val composableSingletonsAiCharacterChatSpendingSelectionDialog1: @Composable () -> Unit = {
}
