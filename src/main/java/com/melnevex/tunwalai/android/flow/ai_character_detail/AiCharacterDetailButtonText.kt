package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

// ──────────────────────────────────────────────────────────────
// Back button label
// ──────────────────────────────────────────────────────────────

internal val aiCharacterDetailBackButtonText: @Composable RowScope.() -> Unit = {
    Text("ย้อนกลับ")
}
