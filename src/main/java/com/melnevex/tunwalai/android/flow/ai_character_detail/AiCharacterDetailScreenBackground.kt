package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.ui.graphics.Color

/**
 * The detail screen's background, the same near-black (#121212) as the other AI character
 * screens.
 */
internal val ScreenBackgroundColor = Color(0xFF121212)
