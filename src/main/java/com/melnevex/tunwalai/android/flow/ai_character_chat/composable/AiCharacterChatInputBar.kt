/*
 * Draws the chat input area for an AI character conversation: an optional row of quick-action
 * chips, a bordered multi-line text field with a 1000-character cap and a length counter, a send
 * button and a fixed centered notice at the bottom. The composable keeps no text state of its own.
 * Everything it shows comes from AiCharacterChatInputUiModel, and every edit goes out through
 * onMessageChanged, so the caller must pass the updated TextFieldValue back in input or the field
 * will not change. The only local state is the text field's focus, which sets the border color.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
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
import com.melnevex.tunwalai.android.R as AppR
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.compose.textfield.TunTextField
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatInputActionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatInputUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatSpendingMethod
import com.melnevex.tunwalai.android.flow.ai_character_chat.previews.AiCharacterChatPreviewProvider

/**
 * Stateless input bar. The caller decides whether sending is allowed through input.isSendEnabled,
 * and the bar does not check the text itself. onFreeUsageInfoClick and onCoinInfoClick default to
 * no-ops, so screens that skip them get info icons that do nothing when tapped.
 */
@Composable
fun AiCharacterChatInputBar(
    input: AiCharacterChatInputUiModel,
    onMessageChanged: (TextFieldValue) -> Unit,
    onSendMessage: () -> Unit,
    onQuickActionClick: (AiCharacterChatInputActionUiModel) -> Unit,
    onFreeUsageInfoClick: () -> Unit = {},
    onCoinInfoClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // remember keeps one FontFamily for the life of this composable, so it is not rebuilt on every
    // recomposition, for example on each keystroke.
    val font = remember { FontFamily(Font(R.font.dbx_hell_normal)) }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // When there are no actions, the chip row is left out entirely, so the Column's 12.dp
        // spacing does not leave an empty gap above the field.
        if (input.actions.isNotEmpty()) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The chips are keyed by action id, so ids must be unique within input.actions
                // because LazyRow rejects duplicate keys. Stable keys also keep each chip's state
                // with the right action when the list changes.
                items(
                    items = input.actions,
                    key = { it.id },
                ) { action ->
                    Surface(
                        shape = RoundedCornerShape(22.dp),
                        color = darkColorResource(R.color.colorMainScreenNight),
                        border = BorderStroke(1.dp, darkColorResource(R.color.colorGray400)),
                    ) {
                        // The click target is the Row inside the Surface. It is placed before the
                        // padding in the modifier chain, so the padded area around the label also
                        // responds to taps.
                        Row(
                            modifier = Modifier
                                .clickable { onQuickActionClick(action) }
                                .padding(horizontal = 12.dp, vertical = 4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            TunDBHelvethaicaText(
                                text = action.label,
                                fontSize = 18.sp,
                                color = darkColorResource(R.color.colorGray900),
                            )
                        }
                    }
                }
            }
        }

        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // This interaction source is created here and handed to TunTextField below, so focus
            // changes in the field can be read outside it.
            val textFieldInteractionSource = remember { MutableInteractionSource() }
            // Reading focus as state triggers a recomposition when the field gains or loses focus,
            // which switches the border between the accent and gray colors.
            val isFocused by textFieldInteractionSource.collectIsFocusedAsState()

            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
            ) {
                // The clip and the background use the same 8.dp rounded shape as the border, so
                // the fill does not show past the rounded corners.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(
                            color = darkColorResource(R.color.colorMainScreenNight),
                            shape = RoundedCornerShape(8.dp),
                        )
                        .border(
                            width = 1.dp,
                            color = if (isFocused) {
                                darkColorResource(R.color.colorTunwalai700)
                            } else {
                                darkColorResource(R.color.colorGray400)
                            },
                            shape = RoundedCornerShape(8.dp),
                        ),
                ) {
                    // This is the cap applied to incoming edits. The counter below displays the
                    // same limit as a literal 1000.
                    val maxCharLength = 1000
                    TunTextField(
                        value = input.textFieldValue,
                        onValueChange = { tfv ->
                            val text = tfv.text.take(maxCharLength)
                            if (text != tfv.text) {
                                // When an edit goes over the cap, for example pasting text that
                                // would make 1005 characters, only the first 1000 are kept and the
                                // cursor moves to index 1000. The old selection could point past
                                // the end of the shortened text, so it cannot be reused.
                                onMessageChanged(tfv.copy(text = text, selection = TextRange(text.length)))
                            } else onMessageChanged(tfv)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(
                            color = darkColorResource(R.color.colorGray900),
                            fontSize = 20.sp,
                            fontFamily = font,
                        ),
                        placeholder = {
                            TunDBHelvethaicaText(
                                text = input.placeholder,
                                modifier = Modifier.align(Alignment.CenterStart),
                                fontSize = 20.sp,
                                color = darkColorResource(R.color.colorGray600),
                            )
                        },
                        leadingIcon = {
                            Row(
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .padding(start = 8.dp, end = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The model is copied into a local so the null check on the next
                                // line lets Kotlin smart-cast it when reading isLimitReached.
                                val freeUsage = input.freeUsage
                                // Free usage counts as available only when the model has
                                // free-usage data and its limit has not been reached. A null
                                // freeUsage is treated the same as an exhausted quota.
                                val hasFreeUsage = freeUsage != null && !freeUsage.isLimitReached
                                // The free-chat icon needs both available free usage and the
                                // CREDIT spending method. In every other case the coin icon is
                                // shown.
                                val showFreeUsageIcon =
                                    hasFreeUsage && input.selectedSpendingMethod == AiCharacterChatSpendingMethod.CREDIT
                                // The tap handler depends only on hasFreeUsage, while the icon
                                // choice above also checks the spending method. With free usage
                                // left and a method other than CREDIT, the coin icon is shown but
                                // tapping it calls onFreeUsageInfoClick.
                                val onInfoClick = if (hasFreeUsage) onFreeUsageInfoClick else onCoinInfoClick

                                // One interaction source serves both images. This works because
                                // only one branch is ever composed at a time. indication = null
                                // turns off the ripple on the icon.
                                val interactionSource = remember { MutableInteractionSource() }
                                if (showFreeUsageIcon) {
                                    Image(
                                        painter = painterResource(id = AppR.drawable.ic_info_free_chat),
                                        contentDescription = "ข้อมูลโควต้าฟรี",
                                        modifier = Modifier
                                            .size(24.dp)
                                            .clickable(
                                                interactionSource = interactionSource,
                                                indication = null,
                                                onClick = onInfoClick,
                                            ),
                                    )
                                } else {
                                    Image(
                                        painter = painterResource(id = AppR.drawable.chat_tip_coins_icon),
                                        contentDescription = "ข้อมูลการใช้เหรียญ",
                                        modifier = Modifier
                                            .size(24.dp)
                                            .clickable(
                                                interactionSource = interactionSource,
                                                indication = null,
                                                onClick = onInfoClick,
                                            ),
                                    )
                                }
                            }
                        },
                        trailingIcon = {},
                        singleLine = false,
                        maxLines = 3,
                        interactionSource = textFieldInteractionSource,
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = darkColorResource(R.color.colorGray900),
                            backgroundColor = Color.Transparent,
                            cursorColor = darkColorResource(R.color.colorTunwalai700),
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            placeholderColor = Color(0xFF727272),
                        ),
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 12.dp),
                        minHeight = 46.dp,
                    )
                }

                // The counter sits on its own row under the field, aligned to the end edge.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // The count is taken from the current model text, which the onValueChange
                    // handler keeps at 1000 characters or fewer, so this shows at most 1000 out of
                    // 1000.
                    TunDBHelvethaicaText(
                        text = stringResource(
                            AppR.string.ai_character_chat_message_length,
                            input.textFieldValue.text.length,
                            1000,
                        ),
                        modifier = Modifier.padding(top = 4.dp, end = 4.dp),
                        fontSize = 18.sp,
                        textAlign = TextAlign.End,
                        color = darkColorResource(R.color.colorGray600),
                    )
                }
            }

            // The 40.dp circular send button. When input.isSendEnabled is false, it is drawn gray
            // and clickable(enabled = false) ignores taps, so onSendMessage is called only while
            // sending is enabled.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(
                        if (input.isSendEnabled) {
                            darkColorResource(R.color.colorTunwalai700)
                        } else {
                            darkColorResource(R.color.colorGray600)
                        },
                    )
                    .clickable(
                        enabled = input.isSendEnabled,
                        onClick = onSendMessage,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The icon tint follows the same enabled flag as the background, so the icon and
                // the circle behind it change color together.
                Icon(
                    imageVector = ImageVector.vectorResource(id = AppR.drawable.ic_sd_telegram_send),
                    contentDescription = "ส่งข้อความ",
                    tint = if (input.isSendEnabled) {
                        darkColorResource(R.color.colorMainScreenNight)
                    } else {
                        darkColorResource(R.color.colorGray400)
                    },
                )
            }
        }

        // A fixed centered notice shown under the input row whatever the model contains. It uses a
        // hard-coded color instead of a dark color resource.
        TunPaethaiText(
            text = "ตัวละครนี้เป็นเพียงบทบาทสมมติ โปรดใช้วิจารณญาณในการสนทนา",
            modifier = Modifier.fillMaxWidth(),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            color = Color(0xFF6D6678),
        )
    }
}

// region Previews

@Preview
@Composable
private fun AiCharacterChatInputBarPreview() {
    // The preview uses the sample input from AiCharacterChatPreviewProvider with no-op callbacks
    // and leaves both info callbacks at their defaults.
    AiCharacterChatInputBar(
        input = AiCharacterChatPreviewProvider.input,
        onMessageChanged = { _ -> },
        onSendMessage = {},
        onQuickActionClick = {},
    )
}

// endregion
