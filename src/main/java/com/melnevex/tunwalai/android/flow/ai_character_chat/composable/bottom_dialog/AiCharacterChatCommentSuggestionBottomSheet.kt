/*
 * Shows a modal bottom sheet where the user writes a comment of up to 1000 characters, either by
 * typing or by tapping suggestion words that are inserted at the cursor. The public sheet
 * composable owns the only text state, a TextFieldValue holding both text and selection. It passes
 * that state down to a stateless content composable that renders the title, the suggestion pills,
 * a length counter, the text field and the cancel and send buttons. Edits flow up through
 * onValueChange and come back down as the new value, and both the typing path and the suggestion
 * path cut the text to 1000 characters and keep the cursor inside it. Send trims the text and
 * forwards it only when something other than whitespace remains.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.textfield.TunTextField
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatCommentSuggestionBottomSheetUiModel
import androidx.compose.foundation.layout.RowScope

/**
 * Hosts the sheet and holds the comment state. uiModel supplies the suggestion words,
 * onDismissRequest serves both for dismissing the sheet and for the cancel button, and
 * onSendComment receives the trimmed comment. The default state skips the partially expanded stop,
 * so the sheet opens straight to full height.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiCharacterChatCommentSuggestionBottomSheet(
    uiModel: AiCharacterChatCommentSuggestionBottomSheetUiModel,
    onDismissRequest: () -> Unit,
    onSendComment: (String) -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    // Holds text plus selection, so a suggestion can be inserted where the cursor is. It is kept
    // with remember, not rememberSaveable, so it survives recomposition but starts empty again
    // whenever the sheet enters composition anew.
    var commentText by remember { mutableStateOf(TextFieldValue()) }

    // An empty dragHandle lambda draws no handle, and zero tonal elevation keeps the container at
    // the given night colour.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = state,
        containerColor = darkColorResource(colorRes = R.color.colorMainScreenNight),
        tonalElevation = 0.dp,
        dragHandle = {},
    ) {
        AiCharacterChatCommentSuggestionContent(
            uiModel = uiModel,
            value = commentText,
            onValueChange = { commentText = it },
            onSuggestionClick = { word ->
                // Replace the current selection with the word and place the cursor after it
                val start = minOf(commentText.selection.start, commentText.selection.end)
                val end = maxOf(commentText.selection.start, commentText.selection.end)
                val before = commentText.text.substring(0, start)
                val after = commentText.text.substring(end.coerceAtMost(commentText.text.length))
                val nextText = (before + word + after).take(1000)
                val nextCursor = (start + word.length).coerceIn(0, nextText.length)
                commentText = TextFieldValue(nextText, TextRange(nextCursor))
            },
            onCancel = onDismissRequest,
            onSend = {
                val normalized = commentText.text.trim()
                if (normalized.isNotBlank()) {
                    // Reached only when the trimmed text has non-whitespace content, matching the
                    // enabled check on the send button, so "  hi  " is sent as "hi". The field is
                    // not cleared and the sheet is not closed here, so any closing is left to the
                    // caller.
                    onSendComment(normalized)
                }
            },
        )
    }
}

/**
 * Stateless body of the sheet. It renders value and reports every edit through onValueChange, each
 * pill tap through onSuggestionClick and the two buttons through onCancel and onSend, leaving all
 * state changes to the caller.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AiCharacterChatCommentSuggestionContent(
    uiModel: AiCharacterChatCommentSuggestionBottomSheetUiModel,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onSuggestionClick: (String) -> Unit,
    onCancel: () -> Unit,
    onSend: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Remembered so the font family for the text field is built once, not on every recomposition.
    val fontFamily = remember { FontFamily(Font(R.font.dbx_hell_normal)) }
    // The outer column has 24dp padding at the top and sides, 36dp at the bottom, and 20dp between
    // the header, the suggestion row and the input section.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .padding(horizontal = 24.dp)
            .padding(bottom = 36.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The title and description are centred across the full width, 4dp apart.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            TunDBHelvethaicaText(
                text = stringResource(id = R.string.aiChatCommentSheetTitle),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
                color = darkColorResource(colorRes = R.color.colorGray900),
            )

            TunDBHelvethaicaText(
                text = stringResource(id = R.string.aiChatCommentSheetDescription),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                color = darkColorResource(colorRes = R.color.colorGray700),
            )
        }

        // The row is left out when there are no suggestions, so spacedBy adds no extra 20dp gap
        // for it.
        if (uiModel.suggestionWords.isNotEmpty()) {
            // FlowRow wraps pills onto new lines when they don't fit the width, with 12dp gaps
            // both across and down.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Each pill captures its own word, so a tap inserts exactly that string.
                uiModel.suggestionWords.forEach { suggestion ->
                    AiCharacterChatCommentSuggestionPill(
                        text = suggestion,
                        onClick = { onSuggestionClick(suggestion) },
                    )
                }
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The section label sits at the left and the character counter at the right.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TunDBHelvethaicaText(
                    text = stringResource(id = R.string.aiChatCommentSheetSectionLabel),
                    fontSize = 20.sp,
                    color = darkColorResource(colorRes = R.color.colorGray900),
                )

                // Counts String.length, which is the same measure take(1000) limits, so the
                // counter tops out at the 1000 passed as the second format argument.
                TunDBHelvethaicaText(
                    text = context.getString(R.string.aiChatCommentSheetCounter, value.text.length, 1000),
                    fontSize = 14.sp,
                    color = darkColorResource(colorRes = R.color.colorGray600),
                )
            }

            // clip comes before background so the fill is rounded, and the border is drawn on the
            // same 8dp shape.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(darkColorResource(colorRes = R.color.colorGray200))
                    .border(1.dp, darkColorResource(colorRes = R.color.colorGray400), RoundedCornerShape(8.dp)),
            ) {
                // Every typed or pasted change passes through the limit below before it reaches
                // the state. Example: a paste that makes 1010 characters with the cursor at 1010
                // is stored as the first 1000 characters with the cursor at 1000, since a
                // selection past the end of the text would be out of range. Only text and
                // selection are forwarded to the caller.
                TunTextField(
                    value = value,
                    onValueChange = { newValue ->
                        // Limit the comment to 1000 characters and keep the selection inside the text
                        val limitedText = newValue.text.take(1000)
                        onValueChange(
                            TextFieldValue(
                                limitedText,
                                TextRange(
                                    newValue.selection.start.coerceIn(0, limitedText.length),
                                    newValue.selection.end.coerceIn(0, limitedText.length),
                                ),
                            )
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp),
                    textStyle = TextStyle(
                        color = darkColorResource(colorRes = R.color.colorGray900),
                        fontSize = 16.sp,
                        fontFamily = fontFamily,
                    ),
                    placeholder = {},
                    singleLine = false,
                    maxLines = Int.MAX_VALUE,
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = darkColorResource(colorRes = R.color.colorGray900),
                        backgroundColor = Color.Transparent,
                        cursorColor = darkColorResource(colorRes = R.color.colorTunwalai700),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        placeholderColor = darkColorResource(colorRes = R.color.colorGray600),
                    ),
                    contentPadding = PaddingValues(12.dp, 12.dp),
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both buttons take weight 1f, so they split the row evenly after the 12dp gap.
                OutlinedButton(
                    onClick = onCancel,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = Color.Transparent,
                        contentColor = darkColorResource(colorRes = R.color.colorTunwalai700),
                    ),
                    border = BorderStroke(1.dp, darkColorResource(colorRes = R.color.colorTunwalai700)),
                ) {
                    TunDBHelvethaicaText(
                        text = stringResource(id = R.string.aiChatCommentSheetCancelButton),
                        fontSize = 16.sp,
                    )
                }

                // Enabled only when the text holds something other than whitespace, the same test
                // onSend repeats, so an all-space comment can't be sent.
                TextButton(
                    onClick = onSend,
                    modifier = Modifier.weight(1f),
                    enabled = value.text.trim().isNotBlank(),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.textButtonColors(
                        containerColor = darkColorResource(colorRes = R.color.colorTunwalai700),
                        contentColor = darkColorResource(colorRes = R.color.colorMainScreenNight),
                        disabledContainerColor = darkColorResource(colorRes = R.color.colorButtonPrimaryDisabled),
                        disabledContentColor = darkColorResource(colorRes = R.color.colorGray600),
                    ),
                ) {
                    TunDBHelvethaicaText(
                        text = stringResource(id = R.string.aiChatCommentSheetSendButton),
                        fontSize = 16.sp,
                    )
                }
            }
        }
    }
}

/**
 * A rounded, bordered chip that shows one suggestion word and calls onClick when tapped.
 */
@Composable
private fun AiCharacterChatCommentSuggestionPill(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The remembered interaction source, paired with indication = null, gives a click with no
    // ripple or press highlight.
    val interactionSource = remember { MutableInteractionSource() }
    Surface(
        modifier = modifier
            .wrapContentWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            ),
        shape = RoundedCornerShape(20.dp),
        color = darkColorResource(colorRes = R.color.colorGray200),
        border = BorderStroke(1.dp, darkColorResource(colorRes = R.color.colorGray400)),
    ) {
        TunDBHelvethaicaText(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            fontSize = 14.sp,
            color = darkColorResource(colorRes = R.color.colorGray900),
        )
    }
}

/**
 * Design-time preview of the sheet, fully expanded, using the preview fake's model; all its
 * callbacks do nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Preview(
    showSystemUi = true,
    device = "id:pixel_6_pro",
    name = "Comment Suggestion - Default",
)
@Composable
private fun AiCharacterChatCommentSuggestionBottomSheetPreview() {
    AiCharacterChatCommentSuggestionBottomSheet(
        uiModel = AiCharacterChatCommentSuggestionPreviewFake.defaultUiModel,
        onDismissRequest = {},
        onSendComment = {},
        state = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    )
}

// Intentionally empty content
private val emptyContent: @Composable () -> Unit = {}

private val descriptionText: @Composable () -> Unit = {
    TunDBHelvethaicaText(
        text = stringResource(id = R.string.ai_chat_description),
        fontSize = 16.sp,
        color = darkColorResource(colorRes = R.color.colorGray600)
    )
}

// Label of the outlined button
private val closeLabel: @Composable RowScope.() -> Unit = {
    TunDBHelvethaicaText(
        text = stringResource(id = R.string.ai_chat_close),
        fontSize = 18.sp,
        color = darkColorResource(colorRes = R.color.colorTunwalai700)
    )
}

// Label of the text button
private val clearHistoryLabel: @Composable RowScope.() -> Unit = {
    TunDBHelvethaicaText(
        text = stringResource(id = R.string.ai_chat_clear_history),
        fontSize = 18.sp,
        color = darkColorResource(colorRes = R.color.colorMainScreenNight)
    )
}
