package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.darkColorScheme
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.shared.models.R as SharedR
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatFreeUsageLimitDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatSpendingMethod

/**
 * Bottom sheet for choosing how to pay for a conversation: credit or coin. Cancel and dismissing
 * the sheet both call onDismissRequest, and only the confirm button reports a method, through
 * onConfirmClick.
 */
@Composable
fun AiCharacterChatSpendingSelectionDialog(
    dialog: AiCharacterChatFreeUsageLimitDialogUiModel,
    onConfirmClick: (AiCharacterChatSpendingMethod) -> Unit,
    onReadMoreClick: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    ),
) {
    // The empty dragHandle lambda replaces the default handle, so the sheet shows none. The
    // default state skips the partially expanded stop.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = state,
        containerColor = darkColorResource(SharedR.color.colorMainScreenNight),
        tonalElevation = 0.dp,
        dragHandle = {  },
    ) {
        // Credit cannot stay selected once the free quota is used up
        val defaultSpendingMethod = if (!dialog.isFreeQuotaAvailable &&
            dialog.selectedSpendingMethod == AiCharacterChatSpendingMethod.CREDIT
        ) {
            AiCharacterChatSpendingMethod.COIN
        } else {
            dialog.selectedSpendingMethod
        }
        // The remember keys reset the local choice whenever the quota flag or the incoming method
        // changes. Otherwise the user's pick survives recomposition and is held only by this sheet
        // until confirm.
        var selectedSpendingMethod by remember(
            dialog.isFreeQuotaAvailable,
            dialog.selectedSpendingMethod,
        ) {
            mutableStateOf(defaultSpendingMethod)
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 24.dp,
                    vertical = 24.dp,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            TunDBHelvethaicaText(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.ai_character_chat_spending_selection_title),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                color = darkColorResource(SharedR.color.colorGray900),
            )
            Image(
                painter = painterResource(R.drawable.img_ai_character_chat_highlight_slangkoet),
                contentDescription = null,
                modifier = Modifier
                    .height(120.dp)
                    .width(131.dp),
                contentScale = ContentScale.Crop,
            )
            TunDBHelvethaicaText(

                text = stringResource(R.string.ai_character_chat_spending_selection_description),
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
                color = darkColorResource(SharedR.color.colorGray900),
                softWrap = true,
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The credit option is enabled only while the free quota is available. A disabled
                // card ignores taps because its clickable is turned off.
                AiCharacterChatSpendingOptionCard(
                    title = stringResource(R.string.ai_character_chat_spending_option_credit),
                    icon = R.drawable.ic_tunwalai_coin,
                    selected = selectedSpendingMethod == AiCharacterChatSpendingMethod.CREDIT,
                    enabled = dialog.isFreeQuotaAvailable,
                    onClick = { selectedSpendingMethod = AiCharacterChatSpendingMethod.CREDIT },
                )
                // The coin option is always enabled. Because it passes priceText, the card shows
                // the price label, with its loading state, in place of the title text.
                AiCharacterChatSpendingOptionCard(
                    title = stringResource(
                        R.string.ai_character_chat_spending_option_coin,
                        dialog.pricePerConversationLabel,
                    ),
                    icon = R.drawable.ic_ai_character_coin,
                    selected = selectedSpendingMethod == AiCharacterChatSpendingMethod.COIN,
                    enabled = true,
                    priceText = dialog.pricePerConversationLabel,
                    isPriceLoading = dialog.isPriceLoading,
                    onClick = { selectedSpendingMethod = AiCharacterChatSpendingMethod.COIN },
                )
            }

            TunPaethaiText(
                text = stringResource(R.string.ai_character_chat_spending_selection_hint),
                fontSize = 18.sp,
                color = darkColorResource(SharedR.color.colorGray600),
                softWrap = true,
            )
            // The read-more link uses no indication, so taps give no ripple. Its interaction
            // source is remembered so it stays stable across recompositions.
            TunDBHelvethaicaText(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onReadMoreClick,
                    ),
                text = stringResource(R.string.ai_character_chat_spending_selection_detail),
                fontSize = 20.sp,
                color = darkColorResource(SharedR.color.colorTunwalai700),
                style = TextStyle(
                    textDecoration = TextDecoration.Underline,
                ),
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Cancel goes through the same callback as a swipe or outside-tap dismiss.
                OutlinedButton(
                    onClick = onDismissRequest,
                    modifier = Modifier.weight(1f),
                    border = BorderStroke(
                        width = 1.dp,
                        color = darkColorResource(SharedR.color.colorTunwalai700),
                    ),
                ) {
                    TunDBHelvethaicaText(
                        text = stringResource(R.string.ai_character_chat_spending_selection_cancel),
                        fontSize = 14.sp,
                        color = darkColorResource(SharedR.color.colorGray900),
                    )
                }
                // The credit-to-coin rule is applied again at confirm time, so onConfirmClick
                // never receives CREDIT while isFreeQuotaAvailable is false, whatever the local
                // selection holds.
                Button(
                    onClick = {
                        onConfirmClick(
                            if (!dialog.isFreeQuotaAvailable &&
                                selectedSpendingMethod == AiCharacterChatSpendingMethod.CREDIT
                            ) {
                                AiCharacterChatSpendingMethod.COIN
                            } else {
                                selectedSpendingMethod
                            },
                        )
                    },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = darkColorResource(SharedR.color.colorTunwalai700),
                        contentColor = Color.Black,
                    ),
                ) {
                    TunDBHelvethaicaText(
                        text = stringResource(R.string.ai_character_chat_spending_selection_confirm),
                        fontSize = 14.sp,
                    )
                }
            }
        }
    }
}

/**
 * One selectable row of the spending choice. The caller owns the selection and passes it in
 * through selected, and onClick only reports the tap.
 */
@Composable
private fun AiCharacterChatSpendingOptionCard(
    title: String,
    @DrawableRes icon: Int,
    selected: Boolean,
    enabled: Boolean,
    priceText: String? = null,
    isPriceLoading: Boolean = false,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(8.dp)
    // A disabled card gets the gray border even when it is selected, because the disabled check
    // comes first.
    val borderColor = when {
        !enabled -> darkColorResource(SharedR.color.colorGray500)
        selected -> darkColorResource(SharedR.color.colorTunwalai700)
        else -> darkColorResource(SharedR.color.colorGray400)
    }
    // The title is dimmed when disabled. This colour also goes to the price label.
    val titleColor = if (enabled) {
        darkColorResource(SharedR.color.colorGray900)
    } else {
        darkColorResource(SharedR.color.colorGray600)
    }

    // Modifier order matters here. The clip comes before the background and border so both follow
    // the rounded corners. Padding comes after clickable, so the padded area is still tappable.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(
                color = if (selected) Color(0xFF231B15) else Color.Transparent,
                shape = shape,
            )
            .border(
                width = 1.dp,
                color = borderColor,
                shape = shape,
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                onClick = onClick,
            )
            .padding(
                horizontal = 20.dp,
                vertical = 16.dp,
            ),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        // A null priceText shows the plain title. Any non-null value, even an empty string,
        // switches the card to the price label.
        if (priceText == null) {
            TunDBHelvethaicaText(
                text = title,
                fontSize = 20.sp,
                color = titleColor,
            )
        } else {
            AiCharacterChatPriceLabel(
                priceLabel = priceText,
                isLoading = isPriceLoading,
                fontSize = 20.sp,
                color = titleColor,
            )
        }
    }
}

/**
 * Preview with free quota left, where both options are enabled and coin starts selected.
 */
@Preview
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterChatSpendingSelectionPreview() {
    MaterialTheme(
        colorScheme = darkColorScheme(),
    ) {
        AiCharacterChatSpendingSelectionDialog(
            dialog = AiCharacterChatFreeUsageLimitDialogUiModel(
                isFreeQuotaAvailable = true,
                selectedSpendingMethod = AiCharacterChatSpendingMethod.COIN,
                pricePerConversationLabel = "12 Coins",
                freeQuotaRemainingLabel = "0/25 msg",
            ),
            onConfirmClick = {},
            onReadMoreClick = {},
            onDismissRequest = {},
        )
    }
}

/**
 * Preview with the free quota used up, where the credit card is disabled and coin stays selected.
 */
@Preview
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterChatSpendingSelectionDepletedPreview() {
    MaterialTheme(
        colorScheme = darkColorScheme(),
    ) {
        AiCharacterChatSpendingSelectionDialog(
            dialog = AiCharacterChatFreeUsageLimitDialogUiModel(
                isFreeQuotaAvailable = false,
                selectedSpendingMethod = AiCharacterChatSpendingMethod.COIN,
                pricePerConversationLabel = "12 Coins",
                freeQuotaRemainingLabel = "0/25 msg",
            ),
            onConfirmClick = {},
            onReadMoreClick = {},
            onDismissRequest = {},
        )
    }
}
