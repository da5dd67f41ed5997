/*
 * Keeps two composable lambdas in a singleton object, each created once on first access. One is a
 * pill-shaped label with an add icon and text for Row content, and the other is a
 * CreatorProgramCharacterCriteriaEmptyState given a no-op callback.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette

/**
 * Composable lambdas ที่ถูก cache เป็นคลาสเดี่ยว
 */
object `ComposableSingletons$CreatorProgramCharacterCriteriaEmptyStateKt` {
    /**
     * The 999.dp corner radius is clamped to half the row's height, so the ends are fully round at
     * any text width. Because background comes before padding, the gradient also fills the 20dp
     * and 8dp padding.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier
                .background(AiCharacterDashboardPalette.primaryGradient, RoundedCornerShape(999.dp))
                .padding(horizontal = 20.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Icon(
                Icons.Rounded.Add,
                contentDescription = null,
                tint = AiCharacterDashboardPalette.textPrimary,
            )
            // The text and icon share textPrimary, and spacedBy puts a 6dp gap between them.
            TunDBHelvethaicaText(
                text = stringResource(2132017359),
                fontSize = 20.sp,
                color = AiCharacterDashboardPalette.textPrimary,
            )
        }
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        CreatorProgramCharacterCriteriaEmptyState({})
    }
}
