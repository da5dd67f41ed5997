/*
 * Shows a modal bottom sheet where the user adds or edits one additional-memory note, and it keeps
 * no text of its own. The caller supplies the field value in the dialog model, gets each edit
 * through onValueChange, and must pass back an updated model for typing to appear. Whether
 * dialog.originalNote is null chooses the add or edit wording for the title and the confirm
 * button. isSaving and a blank-text check control which buttons can be pressed. A shared
 * interaction source carries the field's focus state to the border colour of its frame.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.composable

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.R as AppR
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.textfield.TunTextField
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.model.AiCharacterAdditionalMemoryAddDialogUiModel

/**
 * skipPartiallyExpanded = true in the default sheetState removes the half-expanded stop, so the
 * sheet opens straight to full height. A caller that needs to show or hide it from code can pass
 * its own state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiCharacterAdditionalMemoryAddDialog(
    dialog: AiCharacterAdditionalMemoryAddDialogUiModel,
    isSaving: Boolean,
    onDismissRequest: () -> Unit,
    onConfirmClick: () -> Unit,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    val shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
    )
    // Wrapped in remember so the FontFamily is built once and kept, not rebuilt on every
    // recomposition. The field's text style uses it.
    val dbhelvethaicaFontFamily = remember {
        FontFamily(
            Font(
                resId = R.font.dbx_hell_normal
            )
        )
    }
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = shape,
        containerColor = Color(0xFF1F1F1F),
    ) {
        val paddingTopBottom = 24.dp
        val horizontalTextFieldPadding = 12.dp
        val textFieldInteractionSource = remember {
            MutableInteractionSource()
        }
        val isTextFieldFocused by textFieldInteractionSource.collectIsFocusedAsState()

        // A null originalNote means a new note is being added; any non-null value means an
        // existing note is being edited. For example, opening the sheet from an existing note
        // gives the edit title.
        val dialogTitle = if (dialog.originalNote == null) {
            stringResource(id = AppR.string.title_add_additional_mem)
        } else {
            stringResource(id = AppR.string.title_edit_additional_mem)
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = paddingTopBottom),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TunDBHelvethaicaText(
                text = dialogTitle,
                modifier = Modifier
                    .fillMaxWidth(),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                color = darkColorResource(colorRes = R.color.colorGray900)
            )
            TunDBHelvethaicaText(
                text = stringResource(id = AppR.string.sub_title_add_additional_mem),
                modifier = Modifier
                    .fillMaxWidth(),
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Medium,
                color = darkColorResource(colorRes = R.color.colorGray900)
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {

                // This Box draws the visible frame: rounded 8dp corners, night background, and a
                // 1dp border that turns to the accent colour while the field has focus. The
                // field's own background and indicator lines are transparent so only this frame
                // shows.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(226.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(
                            color = darkColorResource(colorRes = R.color.colorMainScreenNight),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .border(
                            width = 1.dp,
                            color = if (isTextFieldFocused) {
                                darkColorResource(colorRes = R.color.colorTunwalai700)
                            } else {
                                darkColorResource(colorRes = R.color.colorGray400)
                            },
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(vertical = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The field shows only what dialog.textFieldValue holds on each recomposition.
                    // The new value goes to onValueChange and nothing is stored here. No length
                    // limit is enforced at this point, so text past maxCharacterCount is accepted
                    // and only reflected in the counter.
                    TunTextField(
                        value = dialog.textFieldValue,
                        onValueChange = onValueChange,
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(
                            color = darkColorResource(colorRes = R.color.colorGray900),
                            fontSize = 20.sp,
                            fontFamily = dbhelvethaicaFontFamily
                        ),
                        placeholder = {},
                        singleLine = false,
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = darkColorResource(colorRes = R.color.colorGray900),
                            backgroundColor = Color.Transparent,
                            cursorColor = darkColorResource(colorRes = R.color.colorTunwalai700),
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            placeholderColor = Color(0xFF727272)
                        ),
                        contentPadding = PaddingValues(horizontalTextFieldPadding),
                        interactionSource = textFieldInteractionSource
                    )
                }
                // The counter fills the two format arguments of the string resource: the current
                // text length and the model's maximum. length counts UTF-16 characters, spaces and
                // line breaks included, so "Hi " counts as 3.
                TunDBHelvethaicaText(
                    text = stringResource(
                        id = AppR.string.label_character_count,
                        dialog.textFieldValue.text.length, dialog.maxCharacterCount
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 18.sp,
                    textAlign = TextAlign.End,
                    color = darkColorResource(colorRes = R.color.colorGray600)
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Cancel calls the same onDismissRequest that the sheet gets for swipe or
                // outside-tap dismissal, so the caller handles one dismiss path. It is disabled
                // while isSaving is true.
                OutlinedButton(
                    onClick = onDismissRequest,
                    modifier = Modifier.weight(weight = 1f, fill = true),
                    enabled = !isSaving,
                    border = BorderStroke(
                        1.dp,
                        darkColorResource(colorRes = R.color.colorTunwalai700)
                    ),
                ) {
                    TunDBHelvethaicaText(
                        text = stringResource(id = AppR.string.action_cancel),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        color = darkColorResource(colorRes = R.color.colorTunwalai700)
                    )
                }
                // Enabled only when not saving and the text has at least one non-whitespace
                // character. For example, isSaving = false with "   " stays disabled, and "a"
                // enables it. Text left unchanged from the original note still counts as non-blank
                // and enables saving.
                Button(
                    onClick = onConfirmClick,
                    modifier = Modifier.weight(weight = 1f, fill = true),
                    enabled = !isSaving && dialog.textFieldValue.text.isNotBlank(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = darkColorResource(colorRes = R.color.colorTunwalai700),
                        contentColor = Color.Black,
                        disabledContainerColor = Color(0xFF2A2A2A),
                        disabledContentColor = Color(0xFF787878)
                    )
                ) {
                    // Chosen by the same null check as the title, so a new note and an edited note
                    // get different confirm labels.
                    val label = if (dialog.originalNote == null) {
                        stringResource(id = AppR.string.label_add_save)
                    } else {
                        stringResource(id = AppR.string.action_save)
                    }
                    // Colored with the night screen colour so the label contrasts with the filled
                    // accent container set in buttonColors above.
                    TunDBHelvethaicaText(
                        text = label,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        color = darkColorResource(colorRes = R.color.colorMainScreenNight)
                    )
                }
            }

        }
    }
}

/**
 * Two preview annotations render the same function on the same device profile, one in the default
 * UI mode and one in night mode.
 */
@Preview(
    device = "id:pixel_6_pro",
)
@Preview(
    device = "id:pixel_6_pro",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun AiCharacterAdditionalMemoryAddDialogPreview() {
    MaterialTheme(
        colorScheme = darkColorScheme()
    ) {
    }
}
