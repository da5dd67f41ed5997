/*
 * Draws the dashboard's top app bar: a back arrow on the left and a title centered across the bar,
 * colored from AiCharacterDashboardPalette. The bar keeps no state; tapping the arrow only calls
 * the caller's onBackClick. A private preview shows it with a sample title inside the dashboard
 * preview frame in day and night modes.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.component

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette

/**
 * The modifier goes to the TopAppBar itself; the inner title Box and the actions spacer use their
 * own modifiers.
 */
@Composable
fun AiCharacterDashboardTopBar(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TopAppBar(
        modifier = modifier,
        title = {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                TunDBHelvethaicaText(
                    text = title,
                    fontSize = 24.sp,
                    color = AiCharacterDashboardPalette.textPrimary,
                )
            }
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                    contentDescription = null,
                    tint = AiCharacterDashboardPalette.textPrimary,
                )
            }
        },
        actions = {
            // Balances the navigation icon so the title stays centered
            Box(
                modifier =
                    Modifier.fillMaxWidth(
                        fraction = 0.12f,
                    ),
            )
        },
        colors =
            TopAppBarDefaults.topAppBarColors(
                containerColor = AiCharacterDashboardPalette.background,
                titleContentColor = AiCharacterDashboardPalette.textPrimary,
                navigationIconContentColor = AiCharacterDashboardPalette.textPrimary,
            ),
    )
}

/**
 * Both previews use the Pixel 6 Pro profile; the second one switches on night UI mode.
 */
@Preview(name = "Phone Day", device = "id:pixel_6_pro")
@Preview(name = "Phone Dark", device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterDashboardTopBarPreview() {
    AiCharacterDashboardPreviewFrame {
        AiCharacterDashboardTopBar(
            title = "Creator Program",
            onBackClick = {},
        )
    }
}
