/*
 * Shows a modal bottom sheet that tells the user whether they are eligible for revenue, driven by
 * a UI model with a single `isEligible` flag. The sheet has three parts: a title, a body sentence
 * built from two string resources, and a full-width action button. Closing and button presses are
 * passed up through the two callbacks. Nothing in this code hides the sheet itself, so the caller
 * decides when to remove it from composition.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.component

import com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog.SheetDragHandle
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardPreviewFrame
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsRevenueStatusSheetUiModel

/**
 * The default `sheetState` skips the partially expanded stop, so the sheet opens straight to full
 * height. A caller-supplied state replaces this default.
 */
@Composable
fun StatsRevenueStatusSheet(
    uiModel: StatsRevenueStatusSheetUiModel,
    onDismissRequest: () -> Unit,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    // Tonal elevation is zero so the container keeps the palette surface colour without an
    // elevation tint. Swiping down or tapping the scrim calls `onDismissRequest`.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = AiCharacterDashboardPalette.surface,
        tonalElevation = 0.dp,
        dragHandle = { SheetDragHandle() },
    ) {
        // Everything in the sheet is centred horizontally inside 24dp side padding and 20dp
        // vertical padding.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TunDBHelvethaicaText(
                text = stringResource(R.string.ai_dashboard_stats_revenue_status_sheet_title),
                fontSize = 24.sp,
                color = AiCharacterDashboardPalette.textPrimary,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The inner `stringResource` runs first and picks one of two phrases, which is then
            // inserted as the format argument of the body string. For example, with `isEligible =
            // true` the eligible phrase fills the placeholder, and with `false` the not-eligible
            // phrase does.
            TunDBHelvethaicaText(
                text =
                    stringResource(
                        R.string.ai_dashboard_stats_revenue_status_sheet_body,
                        stringResource(
                            if (uiModel.isEligible) {
                                R.string.ai_dashboard_stats_revenue_status_sheet_body_eligible
                            } else {
                                R.string.ai_dashboard_stats_revenue_status_sheet_body_not_eligible
                            },
                        ),
                    ),
                fontSize = 20.sp,
                color = AiCharacterDashboardPalette.textPrimary,
            )

            Spacer(modifier = Modifier.height(24.dp))

            // A Box stands in for a button. Its 40dp height with a 20dp corner radius gives a pill
            // shape. `clickable` comes after `background`, so the press indication is drawn over
            // the fill, and the whole box is the touch target.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .background(
                            color = darkColorResource(com.melnevex.shared.models.R.color.colorTunwalai700),
                            shape = RoundedCornerShape(20.dp),
                        ).clickable(onClick = onActionClick),
                contentAlignment = Alignment.Center,
            ) {
                // The label is always the generic "next" string, whatever the eligibility state.
                // Pressing it only calls `onActionClick`.
                TunDBHelvethaicaText(
                    text = stringResource(R.string.btn_next),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color.Black,
                )
            }
        }
    }
}

/**
 * The preview renders in night mode on a phone device profile.
 */
@Preview(name = "Phone", device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun StatsRevenueStatusSheetPreview() {
    AiCharacterDashboardPreviewFrame {
        // The preview passes its own sheet state with `confirmValueChange` returning true, so
        // every state change is accepted.
        StatsRevenueStatusSheet(
            uiModel = StatsRevenueStatusSheetUiModel(isEligible = true),
            onDismissRequest = {},
            onActionClick = {},
            sheetState =
                rememberModalBottomSheetState(
                    skipPartiallyExpanded = true,
                    confirmValueChange = { true },
                ),
        )
    }
}
