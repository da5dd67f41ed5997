/*
 * Shows a modal bottom sheet with two content-filter switches and a full-width confirm button for
 * the AI character search screen. The sheet holds no filter state of its own. Both switch values
 * come in as parameters, and each toggle is reported through its callback. The caller must store
 * the new value and recompose, or the switch stays where it was. The second switch shows the
 * inverse of its flag and also inverts what it reports, so callers always work with the
 * allowed/not-allowed meaning.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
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

/**
 * All callbacks default to no-ops, so a caller that passes only the two flags gets a sheet whose
 * switches and button do nothing. Pressing confirm calls only onConfirmClick and never
 * onDismissRequest, so closing the sheet after confirming is up to the caller.
 */
@Composable
fun AiCharacterSearchSettingsBottomSheet(
    hideMatureContent: Boolean,
    isAiContentAllowedInternal: Boolean,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = {},
    onHideMatureContentChanged: (Boolean) -> Unit = {},
    onAiContentAllowedInternalChanged: (Boolean) -> Unit = {},
    onConfirmClick: () -> Unit = {},
) {
    // skipPartiallyExpanded = true makes the sheet open straight to full height with no
    // half-expanded stop. The state is remembered, so it survives recomposition while the sheet is
    // shown. Swiping down or tapping outside triggers onDismissRequest.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = Color(0xFF1E1E1E),
        tonalElevation = 0.dp,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        // navigationBarsPadding keeps the switches and the button above the system navigation bar.
        // The outer 28.dp spacing separates the filter block from the button.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(horizontal = 24.dp, vertical = 28.dp),
            verticalArrangement = Arrangement.spacedBy(28.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // This heading and the first switch's texts are fixed literals in the code, while
                // the second row uses string resources.
                TunDBHelvethaicaText(
                    text = "คัดกรองเนื้อหา",
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.White,
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the text column only the width the switch group leaves
                    // over. Long labels then wrap onto more lines instead of pushing the switch
                    // off the row.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        TunDBHelvethaicaText(
                            text = "ซ่อนตัวละครที่มีเนื้อหา\nสำหรับผู้ที่มีอายุ 18 ปีขึ้นไป",
                            fontSize = 24.sp,
                            color = Color.White,
                            softWrap = true,
                        )
                    }

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        TunDBHelvethaicaText(
                            text = "ซ่อน",
                            fontSize = 22.sp,
                            color = Color(0xFFF2F2F2),
                        )
                        // The switch maps directly to hideMatureContent. For example, tapping it
                        // while it is off calls onHideMatureContentChanged(true).
                        Switch(
                            checked = hideMatureContent,
                            onCheckedChange = onHideMatureContentChanged,
                            colors =
                                SwitchDefaults.colors(
                                    checkedThumbColor = Color.White,
                                    checkedTrackColor = Color(0xFF40E0C1),
                                    checkedBorderColor = Color.Transparent,
                                    uncheckedThumbColor = Color.White,
                                    uncheckedTrackColor = Color(0xFF575757),
                                    uncheckedBorderColor = Color.Transparent,
                                ),
                        )
                    }
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        TunDBHelvethaicaText(
                            text = stringResource(R.string.search_by_ai_character),
                            fontSize = 24.sp,
                            color = Color.White,
                            softWrap = true,
                        )
                    }

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The label follows the switch position, not the raw flag. With
                        // isAiContentAllowedInternal = false the switch is on and label_visible is
                        // shown. With true the switch is off and hide_for_sale is shown.
                        TunDBHelvethaicaText(
                            text = if (!isAiContentAllowedInternal) {
                                stringResource(R.string.label_visible)
                            } else {
                                stringResource(R.string.hide_for_sale)
                            },
                            fontSize = 22.sp,
                            color = Color(0xFFF2F2F2),
                        )
                        // The switch is on when AI content is not allowed, so its value is inverted.
                        Switch(
                            checked = !isAiContentAllowedInternal,
                            onCheckedChange = { checked ->
                                onAiContentAllowedInternalChanged(!checked)
                            },
                            colors =
                                SwitchDefaults.colors(
                                    checkedThumbColor = Color.White,
                                    checkedTrackColor = Color(0xFF40E0C1),
                                    checkedBorderColor = Color.Transparent,
                                    uncheckedThumbColor = Color.White,
                                    uncheckedTrackColor = Color(0xFF575757),
                                    uncheckedBorderColor = Color.Transparent,
                                ),
                        )
                    }
                }
            }

            // The button color comes from darkColorResource applied to colorAccent, and its
            // content is drawn in near-black.
            Button(
                onClick = onConfirmClick,
                modifier = Modifier.fillMaxWidth(),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = darkColorResource(R.color.colorAccent),
                        contentColor = Color(0xFF111111),
                    ),
            ) {
                // Renders the button's content. The button's width and colors are set here and not
                // in the label.
                AiCharacterSearchSettingsBottomSheetConfirmLabel()
            }
        }
    }
}

/**
 * Renders the sheet on a Pixel 6 frame against a dark background, using the default no-op
 * callbacks.
 */
@Preview(device = "id:pixel_6", showBackground = true, backgroundColor = 0xFF121212)
@Composable
private fun AiCharacterSearchSettingsBottomSheetPreview() {
    MaterialTheme {
        // hideMatureContent = false and isAiContentAllowedInternal = true leave both switches off.
        // With no-op callbacks, tapping them in the preview does not change them.
        AiCharacterSearchSettingsBottomSheet(
            hideMatureContent = false,
            isAiContentAllowedInternal = true,
        )
    }
}
