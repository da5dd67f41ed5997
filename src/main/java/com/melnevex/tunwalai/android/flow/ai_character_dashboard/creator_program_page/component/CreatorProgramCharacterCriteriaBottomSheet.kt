/*
 * Shows a modal bottom sheet that sums up a creator program's criteria: a title, a box with the
 * total number of days, one row for the message criterion and one for the user criterion, and an
 * OK button. The UI model supplies the day count as a number and both criteria as ready-made
 * labels, which are slotted into string resources. Dismissing the sheet and tapping OK both call
 * the same onDismissRequest, so the caller decides when the sheet stops being shown. A private
 * preview draws it inside the dashboard preview frame on phone and tablet sizes, in light and dark
 * mode.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccessTime
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardPreviewFrame
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramCharacterCriteriaBottomSheetUiModel

/**
 * The default state passes skipPartiallyExpanded = true, so the sheet opens straight to full
 * height with no half-open step. A caller that passes its own state takes over this behaviour.
 * onDismissRequest is wired to both the sheet's own dismissal and the OK button.
 */
@Composable
public fun CreatorProgramCharacterCriteriaBottomSheet(
    uiModel: CreatorProgramCharacterCriteriaBottomSheetUiModel,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
) {
    // dragHandle = null shows no grab bar at the top. The shape rounds only the two top corners,
    // and the scrim dims the screen behind with 65% black.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = state,
        dragHandle = null,
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        containerColor = AiCharacterDashboardPalette.surface,
        scrimColor = Color.Black.copy(alpha = 0.65f),
    ) {
        // The 24dp spacing separates the information block from the button. The bottom padding of
        // 8dp is smaller than the other sides, so the button sits closer to the sheet's lower
        // edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, top = 24.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 16dp spacing applies between the title, the days box and the two criteria rows.
            // Start alignment has no effect on the title, because the title fills the width and
            // centres its own text.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Title
                TunDBHelvethaicaText(
                    text = stringResource(R.string.ai_character_dashboard__creator_program_detail_program_criteria_and_duration_title),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    color = AiCharacterDashboardPalette.textPrimary
                )

                // Total Days Info
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = AiCharacterDashboardPalette.surfaceAlt, shape = RoundedCornerShape(size = 8.dp))
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The icon and the day count form one group, and the parent column's
                    // CenterHorizontally centres that group as a single unit.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // contentDescription is null, so accessibility services skip the icon as
                        // decorative. The 1dp top padding moves it slightly down relative to the
                        // text beside it.
                        Icon(
                            modifier = Modifier
                                .padding(top = 1.dp)
                                .size(16.dp),
                            imageVector = Icons.Rounded.AccessTime,
                            contentDescription = null,
                            tint = AiCharacterDashboardPalette.textPrimary
                        )
                        // totalDays is passed as the format argument of the duration string. In
                        // the preview, 29 is inserted into that resource's template.
                        TunDBHelvethaicaText(
                            text = stringResource(R.string.ai_character_dashboard__creator_program_detail_program_duration, uiModel.totalDays),
                            fontSize = 18.sp,
                            textAlign = TextAlign.Center,
                            color = AiCharacterDashboardPalette.textPrimary
                        )
                    }

                    // maxLines = 1 keeps the description to one line even when the text is longer
                    // than the sheet's width.
                    TunDBHelvethaicaText(
                        text = stringResource(R.string.ai_character_dashboard__creator_program_detail_program_duration_description),
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 18.sp,
                        textAlign = TextAlign.Center,
                        color = AiCharacterDashboardPalette.textPrimary,
                        maxLines = 1
                    )
                }

                // Message Criteria
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // SpaceBetween puts this label at the left edge and its value at the right.
                    // Top alignment lines up the 18sp label and the 20sp value by their top edges,
                    // not by their centres.
                    TunDBHelvethaicaText(
                        text = stringResource(R.string.ai_character_dashboard__creator_program_detail_message_criteria_count),
                        fontSize = 18.sp,
                        color = AiCharacterDashboardPalette.textPrimary
                    )

                    // messageCriteriaCountLabel is already a string, for example "10 Message" in
                    // the preview, and it is passed as the format argument of the value resource.
                    TunDBHelvethaicaText(
                        text = stringResource(R.string.ai_character_dashboard__creator_program_detail_message_criteria_count_value, uiModel.messageCriteriaCountLabel),
                        fontSize = 20.sp,
                        color = AiCharacterDashboardPalette.textPrimary
                    )
                }

                // User Criteria
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // This row uses the same layout as the message row: a label on the left and a
                    // value on the right, aligned at the top.
                    TunDBHelvethaicaText(
                        text = stringResource(R.string.ai_character_dashboard__creator_program_detail_user_criteria_count),
                        fontSize = 18.sp,
                        color = AiCharacterDashboardPalette.textPrimary
                    )

                    // userCriteriaCountLabel, for example "10 User" in the preview, fills the
                    // format argument of the user value resource.
                    TunDBHelvethaicaText(
                        text = stringResource(R.string.ai_character_dashboard__creator_program_detail_user_criteria_count_value, uiModel.userCriteriaCountLabel),
                        fontSize = 20.sp,
                        color = AiCharacterDashboardPalette.textPrimary
                    )
                }
            }

            // Button
            Button(
                onClick = onDismissRequest,
                modifier = Modifier
                    .fillMaxWidth(),
                shape = RoundedCornerShape(size = 20.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AiCharacterDashboardPalette.accentWarm,
                    contentColor = AiCharacterDashboardPalette.chipSelectedText
                ),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 8.dp),
            ) {
                // The text colour is set directly to chipSelectedText, the same value the button
                // colors give as contentColor.
                TunDBHelvethaicaText(
                    text = stringResource(id = R.string.shared__ok_btn),
                    fontSize = 16.sp,
                    color = AiCharacterDashboardPalette.chipSelectedText
                )
            }
        }
    }
}

/**
 * Four previews cover a phone and a 1280x800dp tablet, each in day and night mode.
 */
@Preview(name = "Phone Day", device = "id:pixel_6_pro")
@Preview(name = "Phone Dark", device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Tablet Day", device = "spec:width=1280dp,height=800dp,dpi=240")
@Preview(name = "Tablet Dark", device = "spec:width=1280dp,height=800dp,dpi=240", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun CreatorProgramCharacterCriteriaBottomSheetPreview() {
    // AiCharacterDashboardPreviewFrame wraps the sheet so it renders with the dashboard's preview
    // surroundings.
    AiCharacterDashboardPreviewFrame {
        // The preview uses rememberModalBottomSheetState() without skipPartiallyExpanded, so its
        // state differs from the composable's default.
        CreatorProgramCharacterCriteriaBottomSheet(
            uiModel = CreatorProgramCharacterCriteriaBottomSheetUiModel(
                totalDays = 29,
                messageCriteriaCountLabel = "10 Message",
                userCriteriaCountLabel = "10 User"
            ),
            onDismissRequest = {},
            modifier = Modifier,
            state = rememberModalBottomSheetState()
        )
    }
}
