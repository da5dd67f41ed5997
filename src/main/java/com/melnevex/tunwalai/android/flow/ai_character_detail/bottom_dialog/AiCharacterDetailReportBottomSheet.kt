/*
 * Shows a modal bottom sheet where the user reports an AI character by picking one or more reasons
 * and, for some reasons, typing a note. The public composable switches its body on the sealed ui
 * state: a shimmer placeholder while loading, a message with a retry button on error, and the
 * checkbox list, note field and confirm row once data arrives. Reason selection and note text live
 * in local remembered state, and only the submit click hands them to the caller. Option rows
 * report taps back through a callback, and two previews render the data and loading states.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.bottom_dialog

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.dbxFontMedium
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterDetailReportBottomSheetUiState
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterDetailReportOptionItemUiModel

/**
 * Draws five grey placeholder bars that share one moving gradient, so all bars shimmer in step
 * while the reason list loads.
 */
@Composable
private fun AiCharacterDetailReportBottomSheetShimmer(
    modifier: Modifier = Modifier
) {
    // Light gray100 sits between two gray200 stops, so a bright band appears in the middle of the
    // gradient and the edges match the bar colour.
    val colors = listOf(
        darkColorResource(colorRes = R.color.colorGray200),
        darkColorResource(colorRes = R.color.colorGray100),
        darkColorResource(colorRes = R.color.colorGray200)
    )

    // The transition stays active while this composable is in composition, so the shimmer stops
    // once the state leaves Loading.
    val transition = rememberInfiniteTransition(label = "reportBottomSheetShimmerTransition")
    // Runs linearly from 0 to 1000 over 1200 ms, then jumps back to 0 (Restart), so the band
    // always moves in one direction.
    val offset = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "reportBottomSheetShimmerOffset"
    )
    // Horizontal gradient band that sweeps left to right with the animated offset
    val shimmerBrush = Brush.linearGradient(
        colors = colors,
        start = Offset(offset.value - 300f, 0f),
        end = Offset(offset.value, 0f)
    )

    // Five 24 dp bars plus four 12 dp gaps need 168 dp, above the 120 dp minimum, so heightIn only
    // matters if the bar count or size shrinks.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 120.dp)
            .padding(vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Every bar uses the same shimmerBrush, whose offsets are pixel x positions, so the band
        // lines up across bars at a given frame.
        repeat(5) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp)
                    .background(brush = shimmerBrush, shape = RoundedCornerShape(6.dp))
            )
        }
    }
}

/**
 * Renders the report sheet for the given state and reports submit, dismiss and retry through
 * callbacks; it never changes uiState itself, so the caller must move it from Loading to Data or
 * Error.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun AiCharacterDetailReportBottomSheet(
    uiState: AiCharacterDetailReportBottomSheetUiState,
    onDismissRequest: () -> Unit,
    onSubmitClick: (selectedReasonIds: List<Int>, additionalDetails: String) -> Unit,
    onRetryLoadReasons: () -> Unit = {},
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
) {
    // Selected reason ids are held here, not in uiState, and are remembered without a key, so they
    // survive a switch from Loading or Error to Data while the sheet stays in composition.
    var selectedReasonIds by remember { mutableStateOf<Set<Int>>(emptySet()) }
    // The typed note is kept even while the field is disabled, so unticking and re-ticking a note
    // reason brings the old text back.
    var additionalDetails by remember { mutableStateOf("") }

    // Outside the Data state this list is empty, which makes isNoteRequired false for Loading and
    // Error.
    val options = (uiState as? AiCharacterDetailReportBottomSheetUiState.Data)?.options.orEmpty()
    // True when at least one selected id belongs to an option that allows a note. For example,
    // with option 1 (no note) and option 2 (note allowed), selecting {1} gives false and {1, 2}
    // gives true.
    val isNoteRequired = options.any { option ->
        option.id in selectedReasonIds && option.isAllowAdditionalNote
    }
    // Submit depends only on having one or more reasons; the note may be blank even when a note
    // reason is ticked.
    val submitEnabled = selectedReasonIds.isNotEmpty()

    // The default sheetState skips the partially expanded stop, so the sheet opens fully and a
    // swipe down dismisses it.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = darkColorResource(colorRes = R.color.colorMainScreenNight),
        tonalElevation = 0.dp,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        // The scroll modifier comes before the paddings, so the padding lies inside the scrollable
        // area and scrolls with the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp)
                .padding(top = 24.dp)
                .padding(bottom = 36.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A `when` used as an expression must be exhaustive, so a new state subtype fails to
            // compile here until it gets a title. Only Data supplies its own title; the other
            // states share a fixed Thai title.
            TunDBHelvethaicaText(
                text = when (uiState) {
                    is AiCharacterDetailReportBottomSheetUiState.Data -> uiState.title
                    is AiCharacterDetailReportBottomSheetUiState.Error,
                    AiCharacterDetailReportBottomSheetUiState.Loading -> "รายงาน"
                },
                modifier = Modifier.fillMaxWidth(),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Medium,
                color = darkColorResource(colorRes = R.color.colorGray900)
            )

            // Chooses the body between the title and the bottom buttons; the buttons are chosen
            // separately by the if-chain below.
            when (uiState) {
                AiCharacterDetailReportBottomSheetUiState.Loading -> {
                    AiCharacterDetailReportBottomSheetShimmer()
                }

                is AiCharacterDetailReportBottomSheetUiState.Error -> {
                    // Shows the message carried by the Error state as it is, with no fallback when
                    // it is blank.
                    TunDBHelvethaicaText(
                        text = uiState.message,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        color = darkColorResource(colorRes = R.color.colorGray600)
                    )

                    // Retry only calls the callback; with the default empty lambda the button does
                    // nothing, so callers that can reload must pass one.
                    Button(
                        onClick = onRetryLoadReasons,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = darkColorResource(colorRes = R.color.colorAccent),
                            contentColor = darkColorResource(colorRes = R.color.colorMainScreenNight)
                        )
                    ) {
                        TunDBHelvethaicaText(
                            text = "ลองอีกครั้ง",
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }

                is AiCharacterDetailReportBottomSheetUiState.Data -> {
                    // Lists the options in the order the Data state gives them, with one row per
                    // option.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Ticked state is looked up by id, so two options sharing an id would tick
                        // and untick together.
                        options.forEach { reasonOption ->
                            val isChecked = selectedReasonIds.contains(reasonOption.id)
                            // The row passes back only a tap; the toggle is computed here from the
                            // current set rather than from the checkbox value.
                            AiCharacterDetailReportOptionRow(
                                model = reasonOption,
                                checked = isChecked,
                                onClick = {
                                    selectedReasonIds = if (selectedReasonIds.contains(reasonOption.id)) {
                                        // Removing an id creates a new set, and assigning it to
                                        // the state triggers recomposition and a fresh
                                        // isNoteRequired.
                                        selectedReasonIds - reasonOption.id
                                    } else {
                                        // Set plus keeps insertion order, so the list built at
                                        // submit follows the order in which reasons were ticked.
                                        selectedReasonIds + reasonOption.id
                                    }
                                }
                            )
                        }
                    }

                    // Enabled only while a note-allowing reason is ticked; when disabled it
                    // switches to the gray300 container and gray600 border and text.
                    OutlinedTextField(
                        value = additionalDetails,
                        onValueChange = { additionalDetails = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(120.dp),
                        enabled = isNoteRequired,
                        textStyle = TextStyle(
                            color = darkColorResource(colorRes = R.color.colorGray900),
                            fontSize = 16.sp,
                            fontFamily = dbxFontMedium
                        ),
                        maxLines = 4,
                        shape = RoundedCornerShape(12.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = darkColorResource(colorRes = R.color.colorMainScreenNight),
                            unfocusedContainerColor = darkColorResource(colorRes = R.color.colorMainScreenNight),
                            disabledContainerColor = darkColorResource(colorRes = R.color.colorGray300),
                            disabledBorderColor = darkColorResource(colorRes = R.color.colorGray600),
                            focusedBorderColor = darkColorResource(colorRes = R.color.colorAccent),
                            unfocusedBorderColor = darkColorResource(colorRes = R.color.colorAccent),
                            cursorColor = darkColorResource(colorRes = R.color.colorAccent),
                            selectionColors = TextSelectionColors(
                                handleColor = darkColorResource(colorRes = R.color.colorAccent),
                                backgroundColor = darkColorResource(colorRes = R.color.colorAccent).copy(alpha = 0.4f)
                            ),
                            focusedTextColor = darkColorResource(colorRes = R.color.colorGray900),
                            unfocusedTextColor = darkColorResource(colorRes = R.color.colorGray900),
                            disabledTextColor = darkColorResource(colorRes = R.color.colorGray600),
                            disabledPlaceholderColor = darkColorResource(colorRes = R.color.colorGray600)
                        ),
                        placeholder = {
                            TunDBHelvethaicaText(
                                text = "ใส่รายละเอียดเพิ่มเติมที่นี่",
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                                color = darkColorResource(colorRes = R.color.colorGray600)
                            )
                        }
                    )
                }
            }

            // Data gets Cancel and Confirm side by side. Error gets a full-width close button, and
            // Loading a full-width cancel button, and every non-confirm button ends up in
            // onDismissRequest.
            if (uiState is AiCharacterDetailReportBottomSheetUiState.Data) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Both buttons in this row use weight 1f, so each takes half of the width left
                    // after the 12 dp gap.
                    OutlinedButton(
                        onClick = onDismissRequest,
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.outlinedButtonColors(
                            containerColor = Color.Transparent,
                            contentColor = darkColorResource(colorRes = R.color.colorAccent)
                        ),
                        border = BorderStroke(
                            width = 1.dp,
                            color = darkColorResource(colorRes = R.color.colorAccent)
                        )
                    ) {
                        TunDBHelvethaicaText(
                            text = "ยกเลิก",
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }

                    // Sends the selected ids as a list and the note only while a note reason is
                    // ticked; otherwise it sends an empty string even if text was typed earlier.
                    // The sheet does not close or clear its state here, which is left to the
                    // caller.
                    Button(
                        onClick = {
                            onSubmitClick(
                                selectedReasonIds.toList(),
                                if (isNoteRequired) additionalDetails else ""
                            )
                        },
                        modifier = Modifier.weight(1f),
                        enabled = submitEnabled,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = darkColorResource(colorRes = R.color.colorAccent),
                            contentColor = darkColorResource(colorRes = R.color.colorMainScreenNight),
                            disabledContainerColor = darkColorResource(colorRes = R.color.colorGray300),
                            disabledContentColor = darkColorResource(colorRes = R.color.colorGray600)
                        )
                    ) {
                        TunDBHelvethaicaText(
                            text = "ยืนยัน",
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            } else if (uiState is AiCharacterDetailReportBottomSheetUiState.Error) {
                // In the Error state the only way out besides retry is this button, which calls
                // onDismissRequest.
                OutlinedButton(
                    onClick = onDismissRequest,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = Color.Transparent,
                        contentColor = darkColorResource(colorRes = R.color.colorAccent)
                    ),
                    border = BorderStroke(
                        width = 1.dp,
                        color = darkColorResource(colorRes = R.color.colorAccent)
                    )
                ) {
                    TunDBHelvethaicaText(
                        text = "ปิด",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            } else if (uiState is AiCharacterDetailReportBottomSheetUiState.Loading) {
                // Lets the user leave while reasons are still loading; no loading cancel callback
                // exists, so it only calls onDismissRequest.
                OutlinedButton(
                    onClick = onDismissRequest,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = Color.Transparent,
                        contentColor = darkColorResource(colorRes = R.color.colorAccent)
                    ),
                    border = BorderStroke(
                        width = 1.dp,
                        color = darkColorResource(colorRes = R.color.colorAccent)
                    )
                ) {
                    TunDBHelvethaicaText(
                        text = "ยกเลิก",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}

/**
 * One tappable reason line: a checkbox plus a label, where tapping either one runs the same toggle
 * callback.
 */
@Composable
private fun AiCharacterDetailReportOptionRow(
    model: AiCharacterDetailReportOptionItemUiModel,
    checked: Boolean,
    onClick: () -> Unit
) {
    // The whole row is clickable, so tapping the label toggles the reason as well as tapping the
    // box.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // onCheckedChange ignores the new value and calls onClick, so the checkbox state always
        // follows the caller's set and both tap targets behave the same.
        Checkbox(
            checked = checked,
            onCheckedChange = { onClick() },
            modifier = Modifier.size(24.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = darkColorResource(colorRes = R.color.colorAccent),
                uncheckedColor = darkColorResource(colorRes = R.color.colorAccent),
                checkmarkColor = Color.Black
            )
        )

        TunDBHelvethaicaText(
            text = model.label,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(colorRes = R.color.colorGray900)
        )
    }
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
@Preview(
    showSystemUi = true,
    name = "Report Bottom Sheet - Data",
    device = "id:pixel_6_pro"
)
/**
 * Preview of the Data state with sample options; selection and note stay interactive in
 * interactive preview mode, while submit and dismiss do nothing.
 */
private fun AiCharacterDetailReportBottomSheetDataPreview() {
    AiCharacterDetailReportBottomSheet(
        uiState = AiCharacterDetailReportBottomSheetPreviewFake.defaultDataState(),
        onDismissRequest = {},
        onSubmitClick = { _, _ -> },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    )
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
@Preview(
    showSystemUi = true,
    name = "Report Bottom Sheet - Loading",
    device = "id:pixel_6_pro"
)
/**
 * Preview of the Loading state, showing the fixed title, the animated shimmer bars and the single
 * cancel button.
 */
private fun AiCharacterDetailReportBottomSheetLoadingPreview() {
    AiCharacterDetailReportBottomSheet(
        uiState = AiCharacterDetailReportBottomSheetUiState.Loading,
        onDismissRequest = {},
        onSubmitClick = { _, _ -> },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    )
}
