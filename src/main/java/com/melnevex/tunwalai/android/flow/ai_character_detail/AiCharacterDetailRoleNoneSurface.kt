/*
 * Shows the role-tab character detail screen, without related content, as a full-device preview.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "Screen — Role: None", showBackground = true, backgroundColor = 0xFF000000, showSystemUi = true)
@Composable
private fun AiCharacterDetailRoleNoneScreenPreview() {
    // Tab state lives in the shared content lambda.
    Surface(color = ScreenBackgroundColor, content = aiCharacterDetailRoleNoneScreenContent)
}
