/*
 * Three parameterless composables each draw AiCharacterProfileOverviewSection inside a black
 * Surface at full width with 16dp padding, and differ only in which
 * AiCharacterProfileOverviewPreviewData factory supplies the uiModel: multipleProfiles,
 * veryMultipleProfiles or singleProfile. They share no state and can be called in any order.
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
fun AiCharacterProfileOverviewSectionMultipleProfilesPreview() {
    // Surface with Color.Black paints the background and, through Material's contentColorFor, sets
    // the default content color for the section drawn inside it.
    Surface(color = Color.Black) {
        AiCharacterProfileOverviewSection(
            uiModel = AiCharacterProfileOverviewPreviewData.multipleProfiles(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        )
    }
}

@Composable
fun AiCharacterProfileOverviewSectionVeryMultipleProfilesPreview() {
    Surface(color = Color.Black) {
        AiCharacterProfileOverviewSection(
            uiModel = AiCharacterProfileOverviewPreviewData.veryMultipleProfiles(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        )
    }
}

@Composable
fun AiCharacterProfileOverviewSectionSingleProfilePreview() {
    Surface(color = Color.Black) {
        AiCharacterProfileOverviewSection(
            uiModel = AiCharacterProfileOverviewPreviewData.singleProfile(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        )
    }
}
