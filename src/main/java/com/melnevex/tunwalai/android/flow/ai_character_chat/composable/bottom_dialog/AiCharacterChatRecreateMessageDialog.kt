/*
 * Shows a bottom sheet in which the user picks one reason from a radio list, types an optional
 * note, and confirms or cancels. The dialog model supplies the reason list, the starting selection
 * and the starting note. Both values are copied into local Compose state and edited there, and are
 * only passed back through onConfirmClick. Whether the note field and the confirm button are
 * enabled is worked out on every recomposition from the selected reason's requiresNote flag and
 * the current note text. The private row composable draws one radio choice, and the preview feeds
 * the dialog a sample list.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.R as AppR
import com.melnevex.tunwalai.android.compose.dbxFontMedium
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatRecreateMessageDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatRecreateReasonUiModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiCharacterChatRecreateMessageDialog(
    dialog: AiCharacterChatRecreateMessageDialogUiModel,
    onDismissRequest: () -> Unit,
    onConfirmClick: (reasonId: String, note: String) -> Unit,
    modifier: Modifier = Modifier,
) {

    // skipPartiallyExpanded makes the sheet open straight to its full height and never stop
    // halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The key is the incoming selectedReasonId, so a new value from the caller throws away the
    // user's local choice and starts again from the model. While the key stays the same, taps on
    // rows persist across recompositions.
    val selectedReasonState =
        remember(dialog.selectedReasonId) {
            mutableStateOf(dialog.selectedReasonId)
        }

    // This follows the same reset rule as the selection: a new dialog.note replaces whatever the
    // user has typed.
    val noteState =
        remember(dialog.note) {
            mutableStateOf(dialog.note)
        }

    // Recomputed when the selection or the reason list changes. It is null when the selected id
    // matches no reason, for example after the list is replaced without that id.
    val selectedReasonModel =
        remember(selectedReasonState.value, dialog.reasons) {
            dialog.reasons.find { it.id == selectedReasonState.value }
        }

    // When no reason matches (a null model), the comparison with true yields false, so the note
    // field stays disabled.
    val isNoteEnabled = selectedReasonModel?.requiresNote == true
    // Example: with "other" (requiresNote = true) and a note of "   ", isNotBlank fails and
    // confirm stays off. Typing "x" turns it on. A reason that does not require a note enables
    // confirm even with an empty note. A null model always disables confirm.
    val confirmEnabled =
        selectedReasonModel != null &&
            (!selectedReasonModel.requiresNote || noteState.value.isNotBlank())

    // Dismissing the sheet by dragging it or tapping the scrim goes to the same onDismissRequest
    // as the cancel button. The status bar padding keeps the fully expanded sheet below the status
    // bar.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier.statusBarsPadding(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color(0xFF1F1F1F),
        scrimColor = Color.Black.copy(alpha = 0.6f),
        dragHandle = null,
    ) {
        // spacedBy(20.dp) puts an even gap between the header, the reason list, the note field,
        // the notice text and the button row.
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            TunDBHelvethaicaText(
                text = stringResource(id = AppR.string.ai_char_recreate_message_header),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                fontSize = 24.sp,
                color = darkColorResource(R.color.colorGray900),
            )

            // The 24.dp spacing separates the rows. Each row is full width, so the whole row is
            // its touch target.
            Column(
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                // Rows appear in list order. Selecting a row only changes the local state and does
                // not notify the caller until confirm is pressed.
                dialog.reasons.forEach { reasonModel ->
                    AiCharacterChatRecreateReasonRow(
                        model = reasonModel,
                        selectedId = selectedReasonState.value,
                        onSelect = {
                            selectedReasonState.value = it
                        },
                    )
                }
            }
            // The column has one child, so the 8.dp spacing does not take effect yet.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // While disabled, the field keeps its text rather than clearing it. A note typed
                // under a reason that needs one is still sent on confirm after the user switches
                // to a reason that does not. maxLines = 3 limits the visible lines, and the height
                // is fixed at 96.dp.
                OutlinedTextField(
                    value = noteState.value,
                    onValueChange = { noteState.value = it },
                    modifier = Modifier.fillMaxWidth().height(96.dp),
                    enabled = isNoteEnabled,
                    textStyle = TextStyle(
                        color = darkColorResource(R.color.colorGray900),
                        fontSize = 20.sp,
                        fontFamily = dbxFontMedium,
                    ),
                    placeholder = {
                        Text(
                            text = "หมายเหตุ : การสร้างข้อความใหม่ทำได้ 1 ครั้ง" +
                                "\nเมื่อสร้างแล้ว จะไม่สามารถสร้างใหม่ซ้ำได้",
                            fontSize = 14.sp,
                            color = darkColorResource(R.color.colorGray400),
                        )
                    },
                    maxLines = 3,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = darkColorResource(R.color.colorGray900),
                        unfocusedTextColor = darkColorResource(R.color.colorGray900),
                        disabledTextColor = darkColorResource(R.color.colorGray600),
                        focusedContainerColor = darkColorResource(R.color.colorGray200),
                        unfocusedContainerColor = darkColorResource(R.color.colorGray200),
                        disabledContainerColor = darkColorResource(R.color.colorGray200),
                        cursorColor = darkColorResource(R.color.colorTunwalai700),
                        selectionColors = TextSelectionColors(
                            handleColor = darkColorResource(R.color.colorTunwalai700),
                            backgroundColor = darkColorResource(R.color.colorTunwalai700).copy(alpha = 0.4f),
                        ),
                        focusedBorderColor = darkColorResource(R.color.colorTunwalai700),
                        unfocusedBorderColor = darkColorResource(R.color.colorGray600),
                        disabledBorderColor = darkColorResource(R.color.colorGray600),
                        disabledPlaceholderColor = darkColorResource(R.color.colorGray600),
                    ),
                )
            }
            // Fixed notice text shown under the note field whatever reason is selected. It is not
            // loaded from string resources, unlike the header and the buttons.
            TunPaethaiText(
                text = "หมายเหตุ : การสร้างข้อความใหม่ทำได้ 1 ครั้ง/ข้อความ เมื่อสร้างแล้ว\nจะไม่สามารถสร้างใหม่ซ้ำได้",
                fontSize = 18.sp,
                color = darkColorResource(R.color.colorGray600),
            )
            // weight(1f) on both buttons splits the row width equally between them, with the 12.dp
            // gap in the middle.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                OutlinedButton(
                    onClick = onDismissRequest,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = Color.Transparent,
                        contentColor = darkColorResource(R.color.colorTunwalai700),
                    ),
                    border = BorderStroke(1.dp, darkColorResource(R.color.colorTunwalai700)),
                ) {
                    Text(
                        text = stringResource(id = AppR.string.ai_char_recreate_message_cancel),
                        color = darkColorResource(R.color.colorTunwalai700),
                    )
                }
                // Passes the local selection and the raw note text. The note is not trimmed, so
                // surrounding spaces reach the caller. The sheet is not hidden here; closing it is
                // up to the caller.
                Button(
                    onClick = { onConfirmClick(selectedReasonState.value, noteState.value) },
                    modifier = Modifier.weight(1f),
                    enabled = confirmEnabled,
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = darkColorResource(R.color.colorTunwalai700),
                        contentColor = Color.Black,
                        disabledContainerColor = darkColorResource(R.color.colorGray300),
                        disabledContentColor = darkColorResource(R.color.colorGray900),
                    ),
                ) {
                    Text(
                        text = stringResource(id = AppR.string.ai_char_recreate_message_confirm),
                    )
                }
            }
        }
        // This sits outside the inner Column, so the 12.dp is added below its bottom padding
        // rather than spaced by its arrangement.
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * One radio choice. Selection is worked out from the id the parent passes in, and the row holds no
 * state of its own.
 */
@Composable
private fun AiCharacterChatRecreateReasonRow(
    model: AiCharacterChatRecreateReasonUiModel,
    selectedId: String?,
    onSelect: (String) -> Unit,
) {
    // A null selectedId never equals a model id, so no row appears selected.
    val selected = model.id == selectedId
    // Both the clickable row and the RadioButton report the same id. A tap on the title or the
    // button selects the reason, and tapping it again only sets the same value.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSelect(model.id) },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(
            selected = selected,
            onClick = { onSelect(model.id) },
            modifier = Modifier.size(24.dp),
            colors = RadioButtonDefaults.colors(
                selectedColor = darkColorResource(R.color.colorTunwalai700),
                unselectedColor = darkColorResource(R.color.colorGray700),
            ),
        )
        TunDBHelvethaicaText(
            text = model.title,
            fontSize = 20.sp,
            color = darkColorResource(R.color.colorGray900),
        )
    }
}

/**
 * Two previews render the same content, one in default mode and one with the night UI mode flag.
 * Both are wrapped in a dark Material colour scheme.
 */
@Composable
@Preview(device = "id:pixel_6_pro")
@Preview(device = "id:pixel_6_pro", uiMode = UI_MODE_NIGHT_YES)
private fun AiCharacterChatRecreateMessageDialogPreview() {
    // Six sample reasons. Only "other" sets requiresNote, so it is the one case where the note
    // field is enabled and the blank-note check applies.
    val reasons =
        listOf(
            AiCharacterChatRecreateReasonUiModel(
                id = "improve_response",
                title = stringResource(id = AppR.string.ai_char_recreate_reason_improve_response),
            ),
            AiCharacterChatRecreateReasonUiModel(
                id = "no_response",
                title = stringResource(id = AppR.string.ai_char_recreate_reason_no_response),
            ),
            AiCharacterChatRecreateReasonUiModel(
                id = "mixed_context",
                title = stringResource(id = AppR.string.ai_char_recreate_reason_mixed_context),
            ),
            AiCharacterChatRecreateReasonUiModel(
                id = "not_relevant",
                title = stringResource(id = AppR.string.ai_char_recreate_reason_not_relevant),
            ),
            AiCharacterChatRecreateReasonUiModel(
                id = "sensitive_content",
                title = stringResource(id = AppR.string.ai_char_recreate_reason_sensitive),
            ),
            AiCharacterChatRecreateReasonUiModel(
                id = "other",
                title = stringResource(id = AppR.string.ai_char_recreate_reason_other),
                requiresNote = true,
            ),
        )
    MaterialTheme(colorScheme = darkColorScheme()) {
        // The first reason is pre-selected and the note is prefilled, so the preview opens with a
        // selection and a visible note value.
        AiCharacterChatRecreateMessageDialog(
            dialog = AiCharacterChatRecreateMessageDialogUiModel(
                reasons = reasons,
                selectedReasonId = reasons.first().id,
                note = "กรอกรายละเอียดเพิ่มเติม",
            ),
            onDismissRequest = {},
            onConfirmClick = { _, _ -> },
        )
    }
}
