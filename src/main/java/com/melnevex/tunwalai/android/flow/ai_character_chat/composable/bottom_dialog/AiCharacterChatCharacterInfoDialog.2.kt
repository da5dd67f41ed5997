package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.runtime.Composable

// Intentionally empty content
private val lambda_1: @Composable () -> Unit = {}
