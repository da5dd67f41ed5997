/*
 * Shows a modal bottom sheet where the user types a forbidden-word entry for an AI character,
 * either creating a new one or editing an existing one. All displayed state comes from
 * AiCharacterForbiddenWordsAddDialogUiModel, and the composable keeps no text of its own. Each
 * keystroke goes out through onValueChange, so the field changes only when the caller passes back
 * a model holding the updated textFieldValue. Whether originalWord is null decides the create or
 * edit wording of the title and the confirm label. isSaving disables both buttons while a save is
 * in progress.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.composable

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.textfield.TunTextField
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.model.AiCharacterForbiddenWordsAddDialogUiModel

/**
 * Cancel, a swipe down and a scrim tap all end in onDismissRequest, while only the confirm button
 * calls onConfirmClick. The default sheet state sets skipPartiallyExpanded to true, so the sheet
 * opens at full height instead of stopping at a half-expanded position.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AiCharacterForbiddenWordsAddDialog(
    dialog: AiCharacterForbiddenWordsAddDialogUiModel,
    isSaving: Boolean,
    onDismissRequest: () -> Unit,
    onConfirmClick: () -> Unit,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    // With dragHandle set to null, no handle is drawn at the top of the sheet. Dismissing through
    // the sheet itself still calls onDismissRequest, but the sheet only leaves the screen when the
    // caller stops composing it.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color(0xFF1F1F1F),
        modifier = modifier,
        sheetState = state,
        dragHandle = null,
    ) {
        
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The title is chosen by whether originalWord is null. A model with no original word
            // gets the create title, and any non-null value, even an empty string, gets the edit
            // title.
            TunDBHelvethaicaText(
                text = if (dialog.originalWord == null) {
                    stringResource(R.string.ai_character_forbidden_dialog_title_create)
                } else {
                    stringResource(R.string.ai_character_forbidden_dialog_title_edit)
                },
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                color = darkColorResource(R.color.colorGray900),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )

            // The font family is remembered so it is built once, not on every recomposition caused
            // by typing.
            val textFont = remember {
                FontFamily(
                    Font(R.font.dbx_hell_normal)
                )
            }

            // This one interaction source is shared with TunTextField below. Because the same
            // instance is passed down, focus events from the field can be observed here.
            val interactionSource = remember { MutableInteractionSource() }
            // isFocused turns true only when focus interactions are emitted into this exact
            // source. It then drives the border colour of the box below.
            val isFocused by interactionSource.collectIsFocusedAsState()

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
              
                // The box has a fixed height of 226dp and draws the visible frame for the
                // multi-line field. Clipping comes before the background so the background keeps
                // the 8dp rounded corners. The padding is applied after the border, so it insets
                // the field without moving the outline.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(226.dp)
                        .clip(shape = RoundedCornerShape(8.dp))
                        .background(
                            color = darkColorResource(R.color.colorMainScreenNight),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .border(
                            width = 1.dp,
                            color = if (isFocused) {
                                // The border uses the accent colour while the field is focused and
                                // gray when it is not.
                                darkColorResource(R.color.colorTunwalai700)
                            } else {
                                darkColorResource(R.color.colorGray400)
                            },
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(vertical = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The field's own background and indicator colours are transparent. As a
                    // result, the box's background and border are the only frame the user sees.
                    // singleLine is false, so line breaks are allowed.
                    TunTextField(
                        value = dialog.textFieldValue,
                        onValueChange = onValueChange,
                        placeholder = {
                            TunDBHelvethaicaText(
                                text = stringResource(R.string.ai_character_forbidden_dialog_placeholder),
                                fontSize = 18.sp,
                                color = darkColorResource(R.color.colorGray600)
                            )
                        },
                        textStyle = TextStyle(
                            fontSize = 20.sp,
                            fontFamily = textFont,
                            color = darkColorResource(R.color.colorGray900)
                        ),
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = false,
                        interactionSource = interactionSource,
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = darkColorResource(R.color.colorGray900),
                            backgroundColor = Color.Transparent,
                            cursorColor = darkColorResource(R.color.colorTunwalai700),
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            placeholderColor = Color(0xFF727272)
                        ),
                        contentPadding = PaddingValues(12.dp),
                    )
                }

                // The counter shows the current text length next to maxCharacterCount. The length
                // counts UTF-16 characters, so some emoji count as two. Nothing in this composable
                // caps the input, so any limit depends on whoever handles onValueChange.
                TunDBHelvethaicaText(
                    text = stringResource(
                        R.string.ai_character_forbidden_dialog_counter,
                        dialog.textFieldValue.text.length,
                        dialog.maxCharacterCount
                    ),
                    fontSize = 18.sp,
                    color = darkColorResource(R.color.colorGray600),
                    textAlign = TextAlign.End,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Cancel shares onDismissRequest with the sheet's own dismiss gestures. isSaving
                // disables this button during a save.
                OutlinedButton(
                    onClick = onDismissRequest,
                    enabled = !isSaving,
                    modifier = Modifier.weight(1f),
                    border = BorderStroke(1.dp, darkColorResource(R.color.colorTunwalai700))
                ) {
                    TunDBHelvethaicaText(
                        text = stringResource(R.string.ai_character_forbidden_dialog_cancel),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        color = darkColorResource(R.color.colorTunwalai700)
                    )
                }

                // Confirm is enabled only when no save is running and the text has a
                // non-whitespace character. For example, "   " keeps it disabled, while " a "
                // enables it. A blank check also covers the empty string, which is the state when
                // the sheet first opens with no text.
                Button(
                    onClick = onConfirmClick,
                    enabled = !isSaving && dialog.textFieldValue.text.isNotBlank(),
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = darkColorResource(R.color.colorTunwalai700),
                        contentColor = Color.Black,
                        disabledContainerColor = Color(0xFF2A2A2A),
                        disabledContentColor = Color(0xFF787878)
                    )
                ) {
                    // The confirm label follows the same originalWord test as the title: Add for a
                    // new entry and Save for an edit.
                    TunDBHelvethaicaText(
                        text = if (dialog.originalWord == null) {
                            stringResource(R.string.button_add)
                        } else {
                            stringResource(R.string.button_save)
                        },
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        color = darkColorResource(R.color.colorMainScreenNight),
                    )
                }
            }
        }
        
    }
}

/**
 * The two preview annotations render the same function twice on a Pixel 6 Pro frame, once in the
 * default mode and once with night mode switched on.
 */
@Preview(device = Devices.PIXEL_6_PRO)
@Preview(device = Devices.PIXEL_6_PRO, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterForbiddenWordsAddDialogPreview() {
    MaterialTheme(
        colorScheme = darkColorScheme()
    ) {
    }
}
