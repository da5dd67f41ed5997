/*
 * Shows a modal bottom sheet where the user writes a short character description of up to 2000
 * characters, then starts or cancels the AI drafting step. The text lives in a local
 * TextFieldValue so the cursor survives typing. Each edit is trimmed to the limit, stored locally
 * and then reported through onDescriptionChange. A keyed effect copies a new description from the
 * caller into the field, but only when the field is unfocused or isLoading is true. While
 * isLoading is true, the sheet cannot be hidden through sheet state, back press or outside
 * dismiss, the info icon, field and both buttons are disabled, and the start label becomes a
 * spinner; a private preview renders the sheet with default arguments.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.textfield.TunTextField
import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * Props:
 * - description: Text (max 2000 chars)
 * - onConfirm: Button `เริ่มเลย` (receives the current description text)
 * - onInfoClick: info icon click
 * - onDismissRequest: Button `ยกเลิก` + also called by [ModalBottomSheet] dismiss behavior
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("ktlint:standard:function-naming")
@Composable
fun AiCharacterCreateBasicInfoWithAiBottomSheet(
    onDismissRequest: () -> Unit,
    onConfirm: (description: String) -> Unit,
    onInfoClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    description: String = "",
    onDescriptionChange: (String) -> Unit = {},
    isLoading: Boolean = false,
) {
    // Shared by the per-edit trim in onValueChange and by the counter label, so changing it here
    // changes both.
    val maxCharLimit = 2000

    // Internal state to manage cursor position and prevent jumping
    var textFieldValue by remember {
        // remember has no key, so description seeds the field only on first composition, and later
        // caller values reach it only through the LaunchedEffect below. The cursor starts after
        // the last character, so "abc" gives selection 3.
        mutableStateOf(
            TextFieldValue(
                text = description,
                selection = TextRange(description.length),
            ),
        )
    }

    // One interaction source is handed to the text field and read here, so focus drives both the
    // border colour and the sync rule below.
    val textFieldInteractionSource = remember { MutableInteractionSource() }
    // Returns a State that is true while the field holds focus. The effect reads .value when it
    // runs rather than keying on it, so gaining or losing focus alone never restarts the effect.
    val isTextFieldFocused = textFieldInteractionSource.collectIsFocusedAsState()

    // LaunchedEffect to sync external changes (e.g. AI generation) without disturbing typing
    LaunchedEffect(description, isLoading) {
        // Caller text wins only when the user is not editing or generation is in progress. For
        // example, if the field is focused, not loading and shows "her" when the caller sends
        // "hero", the field keeps "her" until description or isLoading changes again while this
        // condition holds.
        if (!isTextFieldFocused.value || isLoading) {
            // Skips the write when the text already matches, which is the usual case after
            // onDescriptionChange echoes the user's own typing back, so the cursor is not forced
            // to the end mid-edit.
            if (description != textFieldValue.text) {
                // Replacing the whole value discards the current selection and puts the cursor
                // after the last character of the new text.
                textFieldValue = TextFieldValue(
                    text = description,
                    selection = TextRange(description.length),
                )
            }
        }
    }

    // skipPartiallyExpanded makes the sheet open straight to full height with no half-expanded
    // state.
    val sheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { sheetValue ->
                if (isLoading && sheetValue == SheetValue.Hidden) {
                    // Returning false vetoes the move to Hidden, so neither a swipe down nor a
                    // hide request closes the sheet while isLoading is true.
                    false // Prevent hiding the bottom sheet when loading
                } else {
                    // Any other target, and Hidden when not loading, is accepted.
                    true // Allow all other sheet value changes
                }
            },
        )

    // Dismissal during loading is blocked in three places: the check in onDismissRequest,
    // shouldDismissOnBackPress and the confirmValueChange veto above. dragHandle = null means no
    // handle is drawn at the top of the sheet.
    ModalBottomSheet(
        onDismissRequest = {
            // Only allow dismiss if not loading
            if (!isLoading) {
                // Outside taps and swipe dismissal reach the caller only when not loading.
                onDismissRequest()
            }
        },
        modifier = modifier,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = darkColorResource(R.color.colorMainScreenNight),
        dragHandle = null,
        properties =
            ModalBottomSheetProperties(
                shouldDismissOnBackPress = !isLoading,
            ),
    ) {
        // Full-width wrapper around the content column. The column adds 20dp side padding, 24dp
        // vertical padding and 16dp gaps between the header, label row, input and buttons.
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Header (centered title + info)
                Box(modifier = Modifier.fillMaxWidth()) {
                    // The Row is centred inside a full-width Box, so the title and info icon are
                    // centred together as one group.
                    Row(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        TunDBHelvethaicaText(
                            text = "AI ช่วยร่างข้อมูลตัวละคร",
                            fontSize = 24.sp,
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight.Bold,
                            color = darkColorResource(R.color.colorGray900),
                        )
                        // 8dp gap between the title and the info icon.
                        Spacer(modifier = Modifier.width(8.dp))
                        // The 18dp icon stops reacting to taps while loading, and
                        // contentDescription gives it a spoken label for accessibility services.
                        Image(
                            painter = painterResource(com.melnevex.tunwalai.android.R.drawable.ic_info),
                            contentDescription = "ข้อมูลเพิ่มเติม",
                            modifier =
                                Modifier
                                    .size(18.dp)
                                    .clickable(enabled = !isLoading) { onInfoClick() },
                        )
                    }
                }

                // Label + 0/2000
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Left group of the label row; SpaceBetween on the parent row pushes the
                    // counter to the right edge.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // Label text shown above the input.
                        TunDBHelvethaicaText(
                            text = "บรรยายตัวละครที่ต้องการสร้างแบบสั้นๆ",
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium,
                            color = darkColorResource(R.color.colorGray900),
                        )
                        // The asterisk sits 4dp after the label in the brand 700 shade. Nothing in
                        // this composable stops an empty description from reaching onConfirm.
                        Spacer(modifier = Modifier.width(4.dp))
                        TunDBHelvethaicaText(
                            text = "*",
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium,
                            color = darkColorResource(R.color.colorTunwalai700),
                        )
                    }
                    // The count reads the local field text, so it follows what the user types.
                    TunDBHelvethaicaText(
                        text = stringResource(
                            com.melnevex.tunwalai.android.R.string.text_character_count,
                            textFieldValue.text.length,
                            maxCharLimit,
                        ),
                        fontSize = 18.sp,
                        color = darkColorResource(R.color.colorGray600),
                        textAlign = TextAlign.End,
                    )
                }
                // Large input
                val helvethaicaFont = remember { FontFamily(Font(com.melnevex.shared.models.R.font.dbx_hell_normal)) }
                // The fixed 200dp box gives the multi-line field a set height. The clip and the
                // border share the 8dp radius, and the padding after the border insets the text
                // 16dp horizontally and 8dp vertically inside the outline.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(200.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color.Transparent)
                            .border(
                                width = 1.dp,
                                color =
                                    if (isTextFieldFocused.value) {
                                        // The focused border uses the brand 700 shade, which is
                                        // also the cursor colour.
                                        darkColorResource(R.color.colorTunwalai700)
                                    } else {
                                        // The unfocused border uses gray 400.
                                        darkColorResource(R.color.colorGray400)
                                    },
                                shape = RoundedCornerShape(8.dp),
                            ).padding(horizontal = 16.dp, vertical = 8.dp),
                ) {
                    // The field is controlled: it shows textFieldValue and reports each edit
                    // through onValueChange, and enabled = !isLoading blocks typing during
                    // generation. The colors argument sets a transparent background and
                    // indicators, with contentPadding set to zero.
                    TunTextField(
                        value = textFieldValue,
                        onValueChange = { newValue ->
                            // Truncate if exceeds character limit
                            val truncatedText = newValue.text.take(maxCharLimit)

                            // Keep newValue as is unless it was truncated
                            val finalValue =
                                if (truncatedText != newValue.text) {
                                    // Text was truncated, update with new selection
                                    newValue.copy(
                                        text = truncatedText,
                                        selection = TextRange(truncatedText.length),
                                    )
                                } else {
                                    // For example, a paste that would make 2010 characters is cut
                                    // to 2000 with the cursor at 2000. Text of 2000 characters or
                                    // fewer keeps the selection the field reported.
                                    newValue // Preserve the new value including selection
                                }

                            // Update local state FIRST (preserves cursor and typing responsiveness)
                            if (finalValue.text != textFieldValue.text ||
                                finalValue.selection != textFieldValue.selection
                            ) {
                                // The state is written only when the text or selection changed, so
                                // a callback repeating both leaves it untouched.
                                // onDescriptionChange below still fires with the same text.
                                textFieldValue = finalValue
                            }

                            // Notify parent AFTER local update (for any side effects)
                            onDescriptionChange(finalValue.text)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !isLoading,
                        textStyle =
                            androidx.compose.ui.text.TextStyle(
                                color = darkColorResource(R.color.colorGray900),
                                fontSize = 20.sp,
                                fontFamily = helvethaicaFont,
                            ),
                        placeholder = {
                            TunDBHelvethaicaText(
                                text = "พิมพ์รายละเอียดตัวละครที่นี่",
                                fontSize = 20.sp,
                                color = darkColorResource(R.color.colorGray600),
                            )
                        },
                        singleLine = false,
                        interactionSource = textFieldInteractionSource,
                        colors =
                            TextFieldDefaults.textFieldColors(
                                textColor = darkColorResource(R.color.colorGray900),
                                backgroundColor = Color.Transparent,
                                cursorColor = darkColorResource(R.color.colorTunwalai700),
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                placeholderColor = darkColorResource(R.color.colorGray600),
                            ),
                        contentPadding = PaddingValues(0.dp),
                    )
                }

                // Actions
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Cancel (outline)
                    Box(
                        modifier =
                            Modifier
                                .weight(1f)
                                .height(40.dp)
                                .clip(RoundedCornerShape(999.dp))
                                .border(
                                    width = 1.dp,
                                    color = darkColorResource(R.color.colorTunwalai700),
                                    shape = RoundedCornerShape(999.dp),
                                ).clickable(enabled = !isLoading) { onDismissRequest() },
                        contentAlignment = Alignment.Center,
                    ) {
                        // Single-line cancel label. The Box around it calls onDismissRequest
                        // directly, without animating sheetState, so closing the sheet is left to
                        // the caller; its clickable is disabled while loading.
                        TunDBHelvethaicaText(
                            text = "ยกเลิก",
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium,
                            color = darkColorResource(R.color.colorGray900),
                            maxLines = 1,
                        )
                    }

                    // Start (fill)
                    Button(
                        onClick = { if (!isLoading) onConfirm(textFieldValue.text) },
                        modifier =
                            Modifier
                                .weight(1f)
                                .height(40.dp),
                        enabled = !isLoading,
                        shape = RoundedCornerShape(999.dp),
                        colors =
                            ButtonDefaults.buttonColors(
                                containerColor = darkColorResource(R.color.colorTunwalai700),
                                contentColor = darkColorResource(R.color.colorMainScreenNight),
                                disabledContainerColor = darkColorResource(R.color.colorTunwalai400),
                                disabledContentColor = darkColorResource(R.color.colorMainScreenNight),
                            ),
                    ) {
                        // While loading, the button is disabled (disabled colours apply) and shows
                        // a spinner plus label in place of the start label. onConfirm receives the
                        // local field text.
                        if (isLoading) {
                            // Show loading state
                            CircularProgressIndicator(
                                modifier = Modifier.size(24.dp),
                                color = darkColorResource(R.color.colorMainScreenNight),
                                strokeWidth = 2.dp,
                            )
                            // 8dp gap between the 24dp spinner and the loading label inside the
                            // disabled button.
                            Spacer(modifier = Modifier.width(8.dp))
                            // Uses the same colour as disabledContentColor, so the label keeps its
                            // colour while the button is disabled.
                            TunDBHelvethaicaText(
                                text = "กำลังสร้างตัวละคร...",
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Medium,
                                color = darkColorResource(R.color.colorMainScreenNight),
                            )
                        } else {
                            // Show normal state
                            TunDBHelvethaicaText(
                                text = "เริ่มเลย",
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Medium,
                                color = darkColorResource(R.color.colorMainScreenNight),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The three stacked Preview annotations render the same composable on a 411 by 891dp phone in
 * default and night mode, and on a 1280 by 800dp tablet at 240dpi, all on the same dark
 * background.
 */
@Suppress("ktlint:standard:function-naming")
@Preview(
    name = "Create Basic Info With AI \u2013 Phone Day",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
)
@Preview(
    name = "Create Basic Info With AI \u2013 Phone Dark",
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    device = "spec:width=411dp,height=891dp",
)
@Preview(
    name = "Create Basic Info With AI \u2013 Tablet",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=1280dp,height=800dp,dpi=240",
)
/**
 * Preview-only entry point, private so other files cannot call it.
 */
@Composable
private fun AiCharacterCreateBasicInfoWithAiBottomSheetPreview() {
    // Only the two required callbacks are given, so the preview shows an empty field with a count
    // of 0, the sheet not loading and the start label on the button.
    AiCharacterCreateBasicInfoWithAiBottomSheet(
        onDismissRequest = {},
        onConfirm = {},
    )
}
