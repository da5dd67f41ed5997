/*
 * A preview whose function has no body, so it renders only the preview background.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
private fun StatsRevenueStatusSheetEmptyPreview() {
}
