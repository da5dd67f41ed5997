/*
 * Renders a modal bottom sheet for creating or editing a "your role" entry, with an avatar picker,
 * a choice between a custom name and the account user name, a name field, a description field and
 * a submit button. The composables keep no editor data of their own. Every shown value comes from
 * AiCharacterYourRoleEditorUiState, and every edit leaves through a callback, so the caller must
 * pass updated state back in before the screen changes. Each input section holds only a local
 * TextFieldValue to keep the cursor and selection, and it resyncs that value to the incoming
 * string. The loading and submitting flags replace parts of the form with progress spinners and
 * disable the button.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.textfield.TunTextField
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleEditorMode
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleEditorUiState

/**
 * Stateless entry point: it reads editorState and reports user actions through the lambdas without
 * changing anything itself. The caller owns both snackbarHostState and sheetState and supplies
 * them here. The default sheetState uses skipPartiallyExpanded = true, so the sheet has no
 * half-open stop and opens straight to its full height.
 */
@Composable
fun AiCharacterYourRoleCreateBottomSheet(
    editorState: AiCharacterYourRoleEditorUiState,
    onDismissRequest: () -> Unit,
    onNameChange: (String) -> Unit,
    onDescriptionChange: (String) -> Unit,
    onImageClick: () -> Unit,
    onSubmitClick: () -> Unit,
    onIsOverriddenUserNameChange: (Boolean) -> Unit,
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    // Both the sheet's own dismissal and the close button below go to the same onDismissRequest,
    // so the caller handles every way of closing in one place.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = darkColorResource(colorRes = R.color.colorMainScreenNight),
    ) {
        // The outer Box lets the SnackbarHost at the end of this block sit on top of the Column,
        // anchored to the bottom, instead of taking a place in the vertical spacing.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 24.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The close button only calls onDismissRequest and does not animate sheetState
                    // itself. Whether and how the sheet closes depends on what the caller does in
                    // that callback.
                    IconButton(
                        onClick = onDismissRequest,
                        modifier = Modifier.align(Alignment.CenterStart),
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close_filled),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = darkColorResource(colorRes = R.color.colorGray900),
                        )
                    }
                    // The title checks only for Create mode. Any other
                    // AiCharacterYourRoleEditorMode value shows the edit title.
                    TunDBHelvethaicaText(
                        text = if (editorState.mode == AiCharacterYourRoleEditorMode.Create) {
                            stringResource(id = R.string.ai_character_your_role_create_title)
                        } else {
                            stringResource(id = R.string.ai_character_your_role_edit_title)
                        },
                        modifier = Modifier
                            .align(Alignment.Center),
                        fontSize = 24.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Bold,
                        color = darkColorResource(colorRes = R.color.colorGray900),
                    )
                }

                Box(contentAlignment = Alignment.BottomEnd) {
                    // imageUri takes precedence over imageUrl. If both are set, imageUri is shown.
                    // If both are null, the branch below falls back to the bundled avatar drawable
                    // rather than an empty circle.
                    val imageModel: Any? = editorState.imageUri ?: editorState.imageUrl
                    Box(
                        modifier = Modifier
                            .size(120.dp)
                            .clip(CircleShape)
                            .background(darkColorResource(colorRes = R.color.colorGray300)),
                        contentAlignment = Alignment.Center,
                    ) {
                        if (imageModel != null) {
                            // Coil loads whichever model was chosen, Uri or URL, through one
                            // ImageRequest, with a crossfade. Clipping both the container and the
                            // image keeps the 120.dp circle even for non-square sources.
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(imageModel)
                                    .crossfade(true)
                                    .build(),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(120.dp)
                                    .clip(CircleShape),
                            )
                        } else {
                            Image(
                                painter = painterResource(id = R.drawable.edit_female_avatar_circle),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(120.dp)
                                    .clip(CircleShape),
                            )
                        }
                    }
                    // The camera button sits in the avatar Box's BottomEnd corner and overlaps the
                    // circle. It only reports the tap through onImageClick, and any picked image
                    // comes back through editorState.
                    IconButton(
                        onClick = onImageClick,
                        modifier = Modifier
                            .size(37.dp)
                            .background(
                                darkColorResource(colorRes = R.color.colorGray300),
                                CircleShape,
                            ),
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_camera),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = darkColorResource(colorRes = R.color.colorGray900),
                        )
                    }
                }
                // While isLoading is true, the name selector and both input sections are replaced
                // by a single spinner. The submit button below stays visible but is disabled by
                // the same flag.
                if (editorState.isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(32.dp),
                        color = darkColorResource(colorRes = R.color.colorTunwalai700),
                    )
                } else {
                    AiCharacterYourRoleNameOptionSelector(
                        isOverriddenUserName = editorState.isOverriddenUserName,
                        onSelect = onIsOverriddenUserNameChange,
                    )
                    // When the account user name is chosen, this field is disabled and shows an
                    // empty value even if editorState.name still holds text. Its character counter
                    // then reads 0, and any earlier custom name stays in state for when the user
                    // switches back.
                    AiCharacterYourRoleInputSection(
                        label = stringResource(id = R.string.ai_character_your_role_name_label),
                        value = if (editorState.isOverriddenUserName) editorState.name else "",
                        onValueChange = onNameChange,
                        placeholder = if (editorState.isOverriddenUserName) {
                            // The custom-name case uses a string resource. The other branch uses a
                            // fixed literal as the placeholder of the disabled field.
                            stringResource(id = R.string.ai_character_your_role_name_placeholder)
                        } else {
                            "ชื่อบัญชีผู้ใช้"
                        },
                        maxLength = 40,
                        minHeight = 48.dp,
                        enabled = editorState.isOverriddenUserName,
                    )
                    // The description field is always enabled. Its 200.dp height makes the input
                    // section render it as multi-line with a transparent background, because that
                    // section branches on the height value.
                    AiCharacterYourRoleInputSection(
                        label = stringResource(id = R.string.ai_character_your_role_description_label),
                        value = editorState.description,
                        onValueChange = onDescriptionChange,
                        placeholder = stringResource(id = R.string.ai_character_your_role_description_placeholder),
                        maxLength = 2000,
                        minHeight = 200.dp,
                    )
                }

                // The button is enabled only when nothing is loading or submitting, the
                // description is not blank, and a custom name, if chosen, is not blank. Example:
                // isOverriddenUserName = false, name = "" and description = "hi" gives enabled.
                // Setting isOverriddenUserName = true with name = "  " gives disabled, because
                // isNotBlank treats whitespace as blank.
                Button(
                    onClick = onSubmitClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp),
                    enabled = !editorState.isLoading &&
                        !editorState.isSubmitting &&
                        (!editorState.isOverriddenUserName || editorState.name.isNotBlank()) &&
                        editorState.description.isNotBlank(),
                    shape = RoundedCornerShape(999.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = darkColorResource(colorRes = R.color.colorTunwalai700),
                        contentColor = darkColorResource(colorRes = R.color.colorMainScreenNight),
                        disabledContainerColor = darkColorResource(colorRes = R.color.colorTunwalai400),
                        disabledContentColor = darkColorResource(colorRes = R.color.colorMainScreenNight),
                    ),
                ) {
                    // The label is a separate composable so that it can switch between a spinner
                    // and mode-dependent text without adding branches to the Button call.
                    AiCharacterYourRoleSubmitLabel(editorState = editorState)
                }
            }

            // This host is drawn inside the sheet, so snackbars shown through snackbarHostState
            // appear over the sheet content instead of behind it.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}

/**
 * Two equal-width toggles act as one radio choice. The left one calls onSelect(true) for a custom
 * name, and the right one calls onSelect(false) for the account user name. Tapping the option that
 * is already selected still calls onSelect with the same value. Highlight colors follow
 * isOverriddenUserName directly, with no local state.
 */
@Composable
private fun AiCharacterYourRoleNameOptionSelector(
    isOverriddenUserName: Boolean,
    onSelect: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Option: use a custom name
        Box(
            modifier = Modifier
                .weight(1f)
                .height(48.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(darkColorResource(colorRes = R.color.colorMainScreenNight))
                .border(
                    width = 1.dp,
                    color = if (isOverriddenUserName) {
                        darkColorResource(colorRes = R.color.colorTunwalai700)
                    } else {
                        darkColorResource(colorRes = R.color.colorGray400)
                    },
                    shape = RoundedCornerShape(8.dp),
                )
                .clickable(onClick = { onSelect(true) })
                .padding(12.dp),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The check badge in the custom-name option is filled with the accent color only
                // when isOverriddenUserName is true. The grey fill and dimmer icon tint mark it as
                // not selected.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(
                            if (isOverriddenUserName) {
                                darkColorResource(colorRes = R.color.colorTunwalai700)
                            } else {
                                darkColorResource(colorRes = R.color.colorGray300)
                            },
                        )
                        .padding(4.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_check_outline_2),
                        contentDescription = null,
                        modifier = Modifier.size(9.dp),
                        tint = if (isOverriddenUserName) {
                            darkColorResource(colorRes = R.color.colorGray900)
                        } else {
                            darkColorResource(colorRes = R.color.colorGray600)
                        },
                    )
                }
                TunDBHelvethaicaText(
                    text = stringResource(id = R.string.ai_character_your_role_option_use_custom_name),
                    fontSize = 18.sp,
                    color = darkColorResource(colorRes = R.color.colorGray900),
                )
            }
        }
        // Option: use the account user name
        Box(
            modifier = Modifier
                .weight(1f)
                .height(48.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(darkColorResource(colorRes = R.color.colorMainScreenNight))
                .border(
                    width = 1.dp,
                    color = if (!isOverriddenUserName) {
                        darkColorResource(colorRes = R.color.colorTunwalai700)
                    } else {
                        darkColorResource(colorRes = R.color.colorGray400)
                    },
                    shape = RoundedCornerShape(8.dp),
                )
                .clickable(onClick = { onSelect(false) })
                .padding(12.dp),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This badge uses the same highlight rule as the custom-name badge, reversed.
                // Exactly one of the two badges is accented at any time.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(
                            if (!isOverriddenUserName) {
                                darkColorResource(colorRes = R.color.colorTunwalai700)
                            } else {
                                darkColorResource(colorRes = R.color.colorGray300)
                            },
                        )
                        .padding(4.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_text_file),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = if (!isOverriddenUserName) {
                            darkColorResource(colorRes = R.color.colorGray900)
                        } else {
                            darkColorResource(colorRes = R.color.colorGray600)
                        },
                    )
                }
                TunDBHelvethaicaText(
                    text = stringResource(id = R.string.ai_character_your_role_option_use_user_name),
                    fontSize = 18.sp,
                    color = darkColorResource(colorRes = R.color.colorGray900),
                )
            }
        }
    }
}

/**
 * A labelled text field with a required marker, a character counter and a length limit. The parent
 * passes a plain String and receives plain Strings, while this composable keeps the cursor and
 * selection locally. The `minHeight` value sets a fixed height and also selects the style: 48.dp
 * gives a single-line field, and 200.dp gives a transparent background.
 */
@Composable
private fun AiCharacterYourRoleInputSection(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    maxLength: Int,
    minHeight: Dp = 48.dp,
    enabled: Boolean = true,
) {
    // The same interactionSource is passed to TunTextField, so focus changes there update
    // isFocused here and switch the border color.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState()
    // The FontFamily is built once per composition instance rather than on every recomposition.
    val dbxHellFamily = remember { FontFamily(Font(R.font.dbx_hell_normal)) }
    
    // This remember has no key, so `value` is read only on first composition. Later changes from
    // outside arrive through the LaunchedEffect below. The initial cursor is placed at the end of
    // the text.
    val textFieldValue = remember {
        mutableStateOf(
            TextFieldValue(
                text = value,
                selection = TextRange(value.length)
            )
        )
    }
    
    // Keeps the local field state in step when the value changes from outside
    LaunchedEffect(value) {
        // When the parent only repeats back what the user just typed, the text matches and nothing
        // is reset, so the cursor stays where the user put it. A different value, such as "" when
        // the name field becomes disabled, replaces the text and moves the cursor to the end.
        if (value != textFieldValue.value.text) {
            textFieldValue.value = TextFieldValue(
                text = value,
                selection = TextRange(value.length)
            )
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TunDBHelvethaicaText(
                    text = label,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    color = darkColorResource(colorRes = R.color.colorGray900),
                )
                Spacer(modifier = Modifier.width(4.dp))
                TunDBHelvethaicaText(
                    text = "*",
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    color = darkColorResource(colorRes = R.color.colorTunwalai700),
                )
            }
            // The counter uses the incoming `value`, not the local field text. It passes
            // value.length and maxLength to the count string resource, so it shows what the parent
            // has accepted.
            TunDBHelvethaicaText(
                text = stringResource(
                    id = R.string.ai_character_your_role_character_count,
                    value.length,
                    maxLength,
                ),
                fontSize = 18.sp,
                textAlign = TextAlign.End,
                color = darkColorResource(colorRes = R.color.colorGray600),
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(minHeight)
                .clip(RoundedCornerShape(8.dp))
                .background(
                    when {
                        // The disabled fill is checked first, so a disabled field is grey whatever
                        // its height. Only an enabled field reaches the height-based choice.
                        !enabled -> darkColorResource(colorRes = R.color.colorGray300)
                        // Among enabled fields, the 200.dp one gets a transparent fill, and any
                        // other height uses the screen background color.
                        minHeight == 200.dp -> Color.Transparent
                        else -> darkColorResource(colorRes = R.color.colorMainScreenNight)
                    }
                )
                .border(
                    width = 1.dp,
                    color = when {
                        // A disabled field keeps the grey border even if it somehow has focus.
                        // Only enabled fields switch to the accent border on focus.
                        !enabled -> darkColorResource(colorRes = R.color.colorGray400)
                        isFocused.value -> darkColorResource(colorRes = R.color.colorTunwalai700)
                        else -> darkColorResource(colorRes = R.color.colorGray400)
                    },
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(horizontal = 16.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The value is read once here so that the field and the comparison in onValueChange
            // work from the same snapshot of local state.
            val currentValue = textFieldValue.value
            TunTextField(
                value = currentValue,
                onValueChange = { newValue ->
                    if (enabled) {
                        // Cut input to the limit and move the cursor to the end when cut
                        val truncatedText = newValue.text.take(maxLength)
                        // Example: maxLength = 40 and a paste that makes the text 45 characters
                        // long. take(40) keeps the first 40, and the selection is set to 40.
                        // Without that reset, the selection could point past the end of the
                        // shortened text. Input within the limit keeps the selection the field
                        // reported.
                        val updatedValue = if (truncatedText != newValue.text) {
                            newValue.copy(
                                text = truncatedText,
                                selection = TextRange(truncatedText.length)
                            )
                        } else {
                            newValue
                        }
                        // Local state is written only when the text or selection actually changed,
                        // which avoids a needless state write and recomposition for identical
                        // values.
                        if (updatedValue.text != textFieldValue.value.text || 
                            updatedValue.selection != textFieldValue.value.selection) {
                            textFieldValue.value = updatedValue
                        }
                        // The parent is called on every accepted edit, including ones that move
                        // only the cursor with the same text. The parent therefore receives
                        // repeated identical strings and should treat them as no change.
                        onValueChange(updatedValue.text)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                readOnly = !enabled,
                textStyle = TextStyle(
                    color = if (enabled) darkColorResource(colorRes = R.color.colorGray900) else darkColorResource(colorRes = R.color.colorGray600),
                    fontSize = 20.sp,
                    fontFamily = dbxHellFamily,
                ),
                placeholder = {
                    TunDBHelvethaicaText(
                        text = placeholder,
                        fontSize = 20.sp,
                        color = darkColorResource(colorRes = R.color.colorGray600),
                        maxLines = 1,
                    )
                },
                singleLine = minHeight == 48.dp,
                interactionSource = interactionSource,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = if (enabled) darkColorResource(colorRes = R.color.colorGray900) else darkColorResource(colorRes = R.color.colorGray600),
                    disabledTextColor = darkColorResource(colorRes = R.color.colorGray600),
                    backgroundColor = Color.Transparent,
                    cursorColor = darkColorResource(colorRes = R.color.colorTunwalai700),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    placeholderColor = Color(0xFF727272),
                ),
                contentPadding = PaddingValues(0.dp),
            )
        }
    }
}

/**
 * Shows the content of the submit button: a small spinner while submitting, otherwise a label
 * chosen by mode and name choice. The spinner uses the same color as the label text so that it
 * stays visible on the button's accent background.
 */
@Composable
private fun AiCharacterYourRoleSubmitLabel(
    editorState: AiCharacterYourRoleEditorUiState,
) {
    if (editorState.isSubmitting) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = darkColorResource(colorRes = R.color.colorMainScreenNight),
        )
    } else {
        // In Create mode, the label depends on the name choice, with one text for a custom name
        // and another for the account user name. Any other mode uses the edit confirm text
        // whatever the name choice.
        val label = if (editorState.mode == AiCharacterYourRoleEditorMode.Create) {
            if (editorState.isOverriddenUserName) {
                stringResource(id = R.string.ai_character_your_role_confirm)
            } else {
                stringResource(id = R.string.ai_character_your_role_confirm_use_user_name)
            }
        } else {
            stringResource(id = R.string.ai_character_your_role_edit_tab_confirm)
        }
        TunDBHelvethaicaText(
            text = label,
            fontSize = 18.sp,
            color = darkColorResource(colorRes = R.color.colorMainScreenNight),
        )
    }
}

/**
 * Four previews render the sheet on a phone and on a tablet-sized spec, each in day and night UI
 * mode.
 */
@Preview(device = "id:pixel_6_pro", name = "Phone - Day")
@Preview(device = "id:pixel_6_pro", name = "Phone - Dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Preview(device = "spec:width=1280dp,height=800dp,dpi=240", name = "Tablet - Day")
@Preview(device = "spec:width=1280dp,height=800dp,dpi=240", name = "Tablet - Dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterYourRoleCreateBottomSheetPreview() {
    MaterialTheme(colorScheme = darkColorScheme()) {
        // The preview state is Create mode with empty fields and isOverriddenUserName = false.
        // That renders the disabled name field with its literal placeholder, the default avatar
        // and a disabled submit button, because the description is blank.
        AiCharacterYourRoleCreateBottomSheet(
            editorState = AiCharacterYourRoleEditorUiState(
                mode = AiCharacterYourRoleEditorMode.Create,
                roleId = null,
                name = "",
                description = "",
                imageUrl = null,
                imageUri = null,
                isLoading = false,
                isSubmitting = false,
                isOverriddenUserName = false,
            ),
            onDismissRequest = {},
            onNameChange = {},
            onDescriptionChange = {},
            onImageClick = {},
            onSubmitClick = {},
            onIsOverriddenUserNameChange = {},
            snackbarHostState = SnackbarHostState(),
        )
    }
}
