/*
 * Holds a preview lambda that draws the tab row with CreatorProgram selected and a tab callback
 * that does nothing.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.component

import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.ai_character_dashboard.model.AiCharacterDashboardTab

internal object ComposableSingletons {
    val tabRowPreviewContent = @Composable {
        AiCharacterDashboardTabRow(selectedTab = AiCharacterDashboardTab.CreatorProgram, onTabSelected = {})
    }
}
