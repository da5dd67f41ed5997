/*
 * Shows a modal bottom sheet where the user picks a sort option and, when that option is TopSales,
 * a time range, then confirms. The sheet keeps no selection state of its own. It draws the
 * selected values passed in and reports each tap through a callback, so the caller must feed the
 * new values back in before the radio buttons move. The confirm button only fires onConfirmClick,
 * and closing the sheet goes through onDismissRequest.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog.SheetDragHandle
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ironsource.adqualitysdk.sdk.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchSortOption
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchTimeRangeOption

/**
 * Stateless: every tap passes the tapped enum entry to its callback, even when that entry is
 * already selected. With the default no-op lambdas, taps change nothing on screen.
 */
@Composable
internal fun AiCharacterSearchFilterBottomSheet(
    selectedSortOption: AiCharacterSearchSortOption,
    selectedTimeRangeOption: AiCharacterSearchTimeRangeOption,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = {},
    onSortOptionSelected: (AiCharacterSearchSortOption) -> Unit = {},
    onTimeRangeOptionSelected: (AiCharacterSearchTimeRangeOption) -> Unit = {},
    onConfirmClick: () -> Unit = {},
) {
    // skipPartiallyExpanded = true makes the sheet open straight to full height with no
    // half-height stop. The state is remembered across recompositions, and tonalElevation 0 keeps
    // the container exactly the given color.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = Color(0xFF1E1E1E),
        tonalElevation = 0.dp,
        dragHandle = { SheetDragHandle() }
    ) {
        // navigationBarsPadding keeps the confirm button above the system navigation bar. spacedBy
        // puts 24 dp between the sort section, the optional time section and the button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 24.dp, vertical = 28.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                TunDBHelvethaicaText(
                    text = "เรียงตาม",
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.White
                )

                // One row per enum entry, in declaration order, so a new entry in
                // AiCharacterSearchSortOption adds a row here without other changes, using its
                // label as the row text.
                AiCharacterSearchSortOption.entries.forEach { option ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = { onSortOptionSelected(option) })
                            .padding(vertical = 2.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TunDBHelvethaicaText(
                            text = option.label,
                            fontSize = 24.sp,
                            color = Color(0xFFF2F2F2)
                        )
                        // The checked state comes only from equality with selectedSortOption.
                        // Because that parameter is a non-null entry of the same enum, exactly one
                        // row is checked. Selected and unselected use the same color, so only the
                        // filled dot shows which is chosen.
                        RadioButton(
                            selected = option == selectedSortOption,
                            onClick = { onSortOptionSelected(option) },
                            colors = RadioButtonDefaults.colors(
                                selectedColor = darkColorResource(colorRes = R.color.colorAccent),
                                unselectedColor = darkColorResource(colorRes = R.color.colorAccent),
                            )
                        )
                    }
                }
            }

            // The time range only applies when sorting by top sales
            if (selectedSortOption == AiCharacterSearchSortOption.TopSales) {
                // Choosing any other sort option removes this divider and the whole time-range
                // section on the next recomposition. selectedTimeRangeOption keeps whatever value
                // the caller holds, because the sheet never resets it.
                HorizontalDivider(
                    color = Color(0xFF2C2C2C)
                )

                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    TunDBHelvethaicaText(
                        text = "ช่วงเวลา",
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.White
                    )

                    // Same pattern as the sort rows: one row per AiCharacterSearchTimeRangeOption
                    // entry, with the row and the radio button both calling
                    // onTimeRangeOptionSelected.
                    AiCharacterSearchTimeRangeOption.entries.forEach { option ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(onClick = { onTimeRangeOptionSelected(option) })
                                .padding(vertical = 2.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            TunDBHelvethaicaText(
                                text = option.label,
                                fontSize = 24.sp,
                                color = Color(0xFFF2F2F2)
                            )
                            RadioButton(
                                selected = option == selectedTimeRangeOption,
                                onClick = { onTimeRangeOptionSelected(option) },
                                colors = RadioButtonDefaults.colors(
                                    selectedColor = darkColorResource(colorRes = R.color.colorAccent),
                                    unselectedColor = darkColorResource(colorRes = R.color.colorAccent),
                                )
                            )
                        }
                    }
                }
            }

            // onConfirmClick gets no arguments, so the caller must apply the values it received
            // from the two selection callbacks. The sheet is not closed here either.
            Button(
                onClick = onConfirmClick,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = darkColorResource(colorRes = R.color.colorAccent),
                    contentColor = Color(0xFF111111),
                )
            ) {
                // The button's only content is the check-mark icon, with no text label.
                Image(imageVector = AiCharacterSearchButtonIcon, contentDescription = null)
            }
        }
    }
}

/**
 * Renders with TopSales selected so the preview shows the time-range section, with SevenDays
 * checked.
 */
@Preview(showBackground = true, backgroundColor = 0xFF121212, device = "id:pixel_6")
@Composable
private fun AiCharacterSearchFilterBottomSheetPreview() {
    MaterialTheme {
        AiCharacterSearchFilterBottomSheet(
            selectedSortOption = AiCharacterSearchSortOption.TopSales,
            selectedTimeRangeOption = AiCharacterSearchTimeRangeOption.SevenDays
        )
    }
}

/**
 * The confirm button's icon: a check mark.
 */
internal val AiCharacterSearchButtonIcon: ImageVector
    get() = Icons.Filled.Check
