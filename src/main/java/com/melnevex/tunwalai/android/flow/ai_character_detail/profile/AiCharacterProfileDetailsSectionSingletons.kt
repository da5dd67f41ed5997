/*
 * Two parameterless composables each draw AiCharacterProfileDetailsSection with
 * AiCharacterProfileDetailsPreviewData.defaultItems() inside a black Surface, at full width with
 * 16dp padding; they share no state and can be called in any order.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun AiCharacterProfileDetailsSectionDefaultPreview() {
    Surface(color = Color.Black) {
        AiCharacterProfileDetailsSection(
            uiModel = AiCharacterProfileDetailsPreviewData.defaultItems(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        )
    }
}

@Composable
fun AiCharacterProfileDetailsSectionSecondPreview() {
    // This body matches the composable above line for line, so both produce identical output from
    // the same default items.
    Surface(color = Color.Black) {
        AiCharacterProfileDetailsSection(
            uiModel = AiCharacterProfileDetailsPreviewData.defaultItems(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        )
    }
}
