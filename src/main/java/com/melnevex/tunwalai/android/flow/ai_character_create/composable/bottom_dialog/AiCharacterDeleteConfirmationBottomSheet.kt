/*
 * Shows a modal bottom sheet that makes the user type a confirmation keyword before an AI
 * character is deleted. The caller holds all state: it owns confirmationText and isDeleting, gets
 * every edit through onConfirmationTextChange, and gets dismiss and delete requests as callbacks.
 * canDeleteCharacter decides whether the delete button is enabled, and
 * AiCharacterDeleteSheetButton draws both action buttons with a grey disabled look. While
 * isDeleting is true, the sheet ignores swipes, outside taps and back presses, and disables the
 * text field and both buttons, so the caller must reset isDeleting to release it.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Surface
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * Every value passed to onConfirmationTextChange must come back as confirmationText. If it does
 * not, the field never shows the typed text and the delete button stays disabled.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiCharacterDeleteConfirmationBottomSheet(
    confirmationText: String,
    isDeleting: Boolean,
    onConfirmationTextChange: (String) -> Unit,
    onDismissRequest: () -> Unit,
    onDeleteClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The keyword comes from a string resource, so it follows the device locale. It serves both as
    // the placeholder hint and as the exact text the user must type.
    val confirmKeyword = stringResource(R.string.ai_character_create_delete_keyword)
    // This is recomputed on each recomposition, so the confirm button turns on as soon as the
    // typed text matches, with no extra remembered state.
    val canDelete = canDeleteCharacter(
        confirmationText = confirmationText,
        requiredText = confirmKeyword,
        isDeleting = isDeleting,
    )
    // The sheet cannot change state while a delete is in progress.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = remember(isDeleting) {
            { _: SheetValue ->
                !isDeleting
            }
        },
    )

    // Outside taps and back presses are dropped while deleting, in line with the
    // confirmValueChange guard above. skipPartiallyExpanded opens the sheet straight to full
    // height, and the empty dragHandle lambda draws no handle.
    ModalBottomSheet(
            onDismissRequest = {
                if (!isDeleting) onDismissRequest()
            },
            modifier = modifier,
            sheetState = bottomSheetState,
        containerColor = Color(0xFF1C1C1C),
        tonalElevation = 0.dp,
        scrimColor = Color(0xCC000000),
        dragHandle = {},
    ) {
        // The outer column has 24dp sides, 24dp top and 8dp bottom padding, with 16dp between the
        // text block and the input block.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(top = 24.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The title and message are spaced 12dp apart, and softWrap lets long translated
            // strings wrap instead of being cut off.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                TunDBHelvethaicaText(
                    text = stringResource(R.string.ai_character_delete_sheet_title),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFFDDDDDD),
                    softWrap = true
                )
                TunDBHelvethaicaText(
                    text = stringResource(R.string.ai_character_delete_sheet_message),
                    fontSize = 20.sp,
                    color = Color(0xFFDDDDDD),
                    softWrap = true
                )
            }

            // The input field and the button row are spaced 24dp apart.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The field is fully controlled by confirmationText and is disabled while
                // deleting, so the text cannot change during a request. Border and background come
                // before padding, so the 12 by 8dp inset sits inside the rounded outline.
                BasicTextField(
                    value = confirmationText,
                    onValueChange = onConfirmationTextChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            width = 1.dp,
                            color = darkColorResource(colorRes = R.color.colorAccent),
                            shape = RoundedCornerShape(8.dp),
                        )
                        .background(
                            color = Color(0xFF1C1C1C),
                            shape = RoundedCornerShape(8.dp),
                        )
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    enabled = !isDeleting,
                    textStyle = TextStyle(
                        color = darkColorResource(colorRes = R.color.colorGray900),
                        fontSize = 16.sp,
                    ),
                    decorationBox = { innerTextField ->
                        if (confirmationText.isBlank()) {
                            // The hint appears only when the field is blank, so whitespace-only
                            // input such as two spaces still shows it but does not enable delete.
                            // It is drawn before innerTextField, so the cursor sits over the hint.
                            TunDBHelvethaicaText(
                                text = confirmKeyword,
                                fontSize = 16.sp,
                                color = darkColorResource(colorRes = R.color.colorGray600),
                                softWrap = false
                            )
                        }
                        innerTextField()
                    },
                )

                // Equal weights split the row width evenly between the two buttons, with 16dp
                // between them.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Cancel calls onDismissRequest directly, skipping the sheet's isDeleting
                    // guard. Only enabled = !isDeleting keeps it inert during a delete.
                    AiCharacterDeleteSheetButton(
                        text = stringResource(R.string.ai_character_delete_sheet_cancel),
                        onClick = onDismissRequest,
                        enabled = !isDeleting,
                        backgroundColor = Color.Transparent,
                        contentColor = darkColorResource(colorRes = R.color.colorAccent),
                        borderColor = darkColorResource(colorRes = R.color.colorAccent),
                        modifier = Modifier.weight(1f),
                    )
                    // The label switches to the deleting text while a request runs. enabled comes
                    // from canDelete, which is false whenever isDeleting is true.
                    AiCharacterDeleteSheetButton(
                        text = if (isDeleting) {
                            stringResource(R.string.ai_character_delete_sheet_deleting)
                        } else {
                            stringResource(R.string.ai_character_delete_sheet_confirm)
                        },
                        onClick = onDeleteClick,
                        enabled = canDelete,
                        backgroundColor = darkColorResource(colorRes = R.color.colorAccent),
                        contentColor = Color(0xFF121212),
                        borderColor = darkColorResource(colorRes = R.color.colorAccent),
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
    }
}

/**
 * This is an exact, case-sensitive match with no trimming. Example: with required text "X", typing
 * "X " or "x" returns false, while "X" returns true unless isDeleting is true.
 */
internal fun canDeleteCharacter(
    confirmationText: String,
    requiredText: String,
    isDeleting: Boolean,
): Boolean {
    return isDeleting.not() && confirmationText == requiredText
}

/**
 * When disabled, the given background and border colours are replaced with flat grey and the label
 * with a lighter grey. clickable(enabled = false) then ignores taps.
 */
@Composable
private fun AiCharacterDeleteSheetButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
    backgroundColor: Color,
    contentColor: Color,
    borderColor: Color,
    modifier: Modifier = Modifier,
) {
    // clickable comes before padding, so the touch target and ripple include the 10 by 8dp inner
    // padding as well as the label.
    Row(
        modifier = modifier
            .background(
                color = if (enabled) backgroundColor else Color(0xFF3A3A3A),
                shape = RoundedCornerShape(20.dp),
            )
            .border(
                width = 1.dp,
                color = if (enabled) borderColor else Color(0xFF3A3A3A),
                shape = RoundedCornerShape(20.dp),
            )
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Box spans the row width and centres the label, which stays on one line because
        // softWrap is false.
        Box(modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.Transparent)) {
            TunDBHelvethaicaText(
                modifier = Modifier
                    .align(Alignment.Center)
                    .background(color = Color.Transparent),
                text = text,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                color = if (enabled) contentColor else Color(0xFF9F9F9F),
                softWrap = false
            )
        }
    }
}

/**
 * This preview and the next one share the same 411 by 891dp device and dark background.
 */
@Preview(
    name = "Delete Confirmation Bottom Sheet",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
)
/**
 * This differs from the preview above only by setting night UI mode.
 */
@Preview(
    name = "Delete Confirmation Bottom Sheet - Dark",
    device = "spec:width=411dp,height=891dp",
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = UI_MODE_NIGHT_YES,
)
@Composable
private fun AiCharacterDeleteConfirmationBottomSheetPreview() {
    // The sheet is given fixed state with isDeleting false and no-op callbacks, so typing or
    // tapping in the preview changes nothing.
    Surface(color = darkColorResource(colorRes = R.color.colorMainScreenNight)) {
        AiCharacterDeleteConfirmationBottomSheet(
            confirmationText = "ลบ",
            isDeleting = false,
            onConfirmationTextChange = { _ -> },
            onDismissRequest = {},
            onDeleteClick = {},
        )
    }
}
