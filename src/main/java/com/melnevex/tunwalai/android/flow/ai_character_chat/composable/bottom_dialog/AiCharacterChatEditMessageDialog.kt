/*
 * Shows a full-height bottom sheet where the user edits the text of one chat message, with a
 * character counter and Cancel/Save buttons. The composable keeps no text state of its own: it
 * reads the text from `dialog.textFieldValue` and hands every edit to `onValueChange`, so the
 * caller must feed an updated model back for the typed text to appear. Saving is only signalled
 * through `onConfirmClick`, and `isSaving` is read back to lock the buttons while the caller
 * works. A private preview renders the sheet with an empty message.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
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

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.textfield.TunTextField
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatEditMessageDialogUiModel

/**
 * The default `state` uses `skipPartiallyExpanded = true`, so the sheet opens straight to its
 * expanded height and never rests half open. A swipe down or a tap outside the sheet calls
 * `onDismissRequest` whatever `isSaving` is, because only the Cancel button checks that flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiCharacterChatEditMessageDialog(
    dialog: AiCharacterChatEditMessageDialogUiModel,
    isSaving: Boolean,
    onDismissRequest: () -> Unit,
    onConfirmClick: () -> Unit,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
) {
    // Only the top corners are rounded, since the bottom edge of the sheet sits on the bottom of
    // the screen.
    val shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
    // `dragHandle = null` draws no grab bar, so the title is the first thing inside the sheet.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = state,
        shape = shape,
        containerColor = Color(0xFF1F1F1F),
        dragHandle = null,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 20.dp,
                        vertical = 24.dp,
                    ),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TunDBHelvethaicaText(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.ai_character_chat_edit_message_dialog_title),
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    color = darkColorResource(com.melnevex.shared.models.R.color.colorGray900),
                )

                // `remember` builds the font family once per composition, not on every
                // recomposition triggered by a keystroke.
                val fontFamily = remember {
                    FontFamily(
                        Font(com.melnevex.shared.models.R.font.dbx_hell_normal),
                    )
                }
                // This one interaction source is shared with the text field below. The field
                // reports its focus changes into it, and the border reads them back through
                // `isFocused`. It is kept in `remember` so the same source survives recomposition;
                // a new source on each pass would lose the focus state.
                val interactionSource = remember { MutableInteractionSource() }
                val isFocused by interactionSource.collectIsFocusedAsState()
                // Groups the input box and the counter so they sit 8.dp apart, closer than the
                // 16.dp used between the sheet's other sections.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 8.dp,
                        ),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The modifiers apply in order: `clip`, then `background`, then `border`, then
                    // `padding`. The 8.dp vertical padding therefore falls inside the border. The
                    // field is fixed at 200.dp high, so long text scrolls inside it instead of
                    // growing the sheet. The border switches to the highlight colour while the
                    // field has focus and to grey otherwise.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(
                                color = darkColorResource(com.melnevex.shared.models.R.color.colorMainScreenNight),
                                shape = RoundedCornerShape(8.dp),
                            )
                            .border(
                                width = 1.dp,
                                color = if (isFocused) darkColorResource(com.melnevex.shared.models.R.color.colorTunwalai700)
                                else darkColorResource(com.melnevex.shared.models.R.color.colorGray400),
                                shape = RoundedCornerShape(8.dp),
                            )
                            .padding(
                                vertical = 8.dp,
                            ),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // `singleLine = false` lets Enter insert line breaks. The field's own
                        // background and indicator lines are transparent, so the surrounding Box
                        // alone supplies the fill and the outline.
                        TunTextField(
                            value = dialog.textFieldValue,
                            onValueChange = onValueChange,
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(
                                color = darkColorResource(com.melnevex.shared.models.R.color.colorGray900),
                                fontSize = 20.sp,
                                fontFamily = fontFamily,
                            ),
                            singleLine = false,
                            interactionSource = interactionSource,
                            colors = TextFieldDefaults.textFieldColors(
                                textColor = darkColorResource(com.melnevex.shared.models.R.color.colorGray900),
                                backgroundColor = Color.Transparent,
                                cursorColor = darkColorResource(com.melnevex.shared.models.R.color.colorTunwalai700),
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                            ),
                            contentPadding = PaddingValues(12.dp),
                        )
                    }
                    // The counter passes the current text length and `dialog.maxCharacterCount` to
                    // the format string; for example, 120 typed characters with a limit of 4000
                    // supplies 120 and 4000. The length is Kotlin `String.length`, which counts
                    // UTF-16 units. This composable only displays the limit and does not shorten
                    // the text.
                    TunDBHelvethaicaText(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(
                            R.string.ai_character_chat_edit_message_dialog_count,
                            dialog.textFieldValue.text.length,
                            dialog.maxCharacterCount,
                        ),
                        fontSize = 18.sp,
                        textAlign = TextAlign.End,
                        color = darkColorResource(com.melnevex.shared.models.R.color.colorGray600),
                    )
                }

                // Each button takes `weight(1f)`, so the two share the row width equally after the
                // 12.dp gap.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Cancel calls the same `onDismissRequest` as dismissing the sheet. It is
                    // disabled while `isSaving` is true.
                    OutlinedButton(
                        onClick = onDismissRequest,
                        modifier = Modifier.weight(1f),
                        enabled = !isSaving,
                        border = BorderStroke(
                            width = 1.dp,
                            color = darkColorResource(com.melnevex.shared.models.R.color.colorTunwalai700),
                        ),
                        content = {
                            TunDBHelvethaicaText(
                                text = stringResource(R.string.cancel),
                                fontSize = 18.sp,
                            )
                        }
                    )
                    // Save is enabled only when no save is running and the text has a
                    // non-whitespace character. For example, "   " is blank and disables the
                    // button, while " hi " enables it. The text itself is not trimmed here.
                    Button(
                        onClick = onConfirmClick,
                        modifier = Modifier.weight(1f),
                        enabled = !isSaving && dialog.textFieldValue.text.isNotBlank(),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = darkColorResource(com.melnevex.shared.models.R.color.colorTunwalai700),
                            contentColor = Color.Black,
                            disabledContainerColor = Color(0xFF2A2A2A),
                            disabledContentColor = Color(0xFF787878),
                        ),
                        content = {
                            TunDBHelvethaicaText(
                                text = stringResource(R.string.save),
                                fontSize = 18.sp,
                                color = Color.Black,
                            )
                        }
                    )
                }
            }
        },
    )
}

/**
 * Two previews render the same sheet, this one in the default UI mode and the next with night mode
 * on, so both can be compared side by side.
 */
@Preview(
    device = "id:pixel_6_pro",
)
@Preview(
    device = "id:pixel_6_pro",
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES,
)
/**
 * The opt-in is needed because the preview calls the experimental Material3 bottom sheet
 * composable.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AiCharacterChatEditMessageDialogPreview() {
    // Both previews wrap the sheet in a dark Material colour scheme whatever their UI mode, which
    // affects any default colours the sheet does not set explicitly.
    MaterialTheme(colorScheme = darkColorScheme()) {
        // The text starts empty, so this preview shows the Save button in its disabled colours and
        // the counter reading 0 against 4000. Every callback is a no-op here, so typing in the
        // preview does not change the shown text.
        AiCharacterChatEditMessageDialog(
            dialog = AiCharacterChatEditMessageDialogUiModel(
                messageId = "preview",
                textFieldValue = TextFieldValue(""),
                maxCharacterCount = 4000
            ),
            isSaving = false,
            onDismissRequest = {},
            onConfirmClick = {},
            onValueChange = {},
        )
    }
}
