/*
 * Shows a modal bottom sheet that explains per-conversation spending in AI character chat. It
 * stacks a title, a benefit heading and list, a highlighted price row, a gift note, a read-more
 * link and a confirm button. The public composable reads only the price label and loading flag
 * from its UI model and reports every user action through its callbacks. It holds no state of its
 * own beyond the sheet state and a remembered interaction source. The private note composable
 * builds the bordered price row and passes the label and flag to AiCharacterChatPriceLabel, while
 * two previews render the sheet with a sample price.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog.SheetDragHandle
import android.content.res.Configuration
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatSpendingInfoDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatSpendingMethod

/**
 * Renders the spending sheet from the given model. The default sheet state skips the partially
 * expanded stop, so the sheet opens straight to full height. Dragging it down or tapping outside
 * calls onDismissRequest, and the caller then decides whether to stop showing it. onConfirmClick
 * is called from the single button with a fixed spending method.
 */
@Composable
internal fun AiCharacterChatSpendingInfoDialog(
    dialog: AiCharacterChatSpendingInfoDialogUiModel,
    onConfirmClick: (AiCharacterChatSpendingMethod) -> Unit,
    onReadMoreClick: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    // Tonal elevation is zero so the night container color is drawn as given rather than tinted by
    // Material3's elevation overlay.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = state,
        containerColor = darkColorResource(R.color.colorMainScreenNight),
        tonalElevation = 0.dp,
        dragHandle = {
            SheetDragHandle()
        },
    ) {
        // Horizontal and vertical padding are both 24dp, and children are left-aligned unless they
        // set their own alignment, as the read-more link does.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The benefit array is read once per composition, and each entry becomes its own text
            // line further down, so an empty array simply produces no rows.
            val benefitItems = stringArrayResource(R.array.tunwalai_characters_guide_4_items)

            TunDBHelvethaicaText(
                text = stringResource(R.string.tunwalai_characters_chat_spending_title),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                color = darkColorResource(R.color.colorGray900),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The resource is parsed as HTML, because it is passed as markup rather than plain
            // text.
            TunDBHelvethaicaText(
                text = stringResource(R.string.tunwalai_characters_chat_spending_benefit_title),
                fontSize = 18.sp,
                color = darkColorResource(R.color.colorGray900),
                annotatedString = AnnotatedString.fromHtml(stringResource(R.string.tunwalai_characters_chat_spending_benefit_title)),
            )
            // This nested column has no spacing, so benefit lines sit directly under the heading
            // and under one another.
            Column {
                benefitItems.forEach { item ->
                    TunDBHelvethaicaText(
                        text = item,
                        fontSize = 18.sp,
                        color = darkColorResource(R.color.colorGray900),
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The price label and loading flag come straight from the model and are forwarded
            // unchanged; this is the only place the sheet uses the model's data.
            AiCharacterChatHighlightedNote(
                iconRes = R.drawable.ic_ai_character_chat_coin,
                label = dialog.pricePerConversationLabel,
                isLoading = dialog.isPriceLoading,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Like the benefit heading, the gift note is passed both as the raw string and as HTML
            // parsed from the same resource, in a muted gray.
            TunPaethaiText(
                text = stringResource(R.string.tunwalai_characters_chat_spending_gift_note),
                fontSize = 18.sp,
                color = darkColorResource(R.color.colorGray600),
                annotatedText = AnnotatedString.fromHtml(stringResource(R.string.tunwalai_characters_chat_spending_gift_note)),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // A remembered interaction source with a null indication makes the link clickable
            // without a ripple, and remember keeps the same source across recompositions.
            TunDBHelvethaicaText(
                text = stringResource(R.string.tunwalai_characters_chat_spending_read_more),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onReadMoreClick,
                    ),
                fontSize = 20.sp,
                color = darkColorResource(R.color.colorTunwalai700),
                style = TextStyle(textDecoration = TextDecoration.Underline),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The button passes COIN whatever the model holds, so the confirm callback never
            // receives any other method from this sheet.
            Button(
                onClick = { onConfirmClick(AiCharacterChatSpendingMethod.COIN) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = darkColorResource(R.color.colorTunwalai700),
                    contentColor = Color.Black,
                ),
            ) {
                TunDBHelvethaicaText(
                    text = stringResource(
                        R.string.tunwalai_characters_chat_spending_coming_soon_button,
                    ),
                    fontSize = 18.sp,
                )
            }
        }
    }
}

/**
 * Draws the price row as a rounded, bordered card with the coin icon and the price label side by
 * side, centered vertically with 8dp between them.
 */
@Composable
private fun AiCharacterChatHighlightedNote(
    iconRes: Int,
    label: String,
    isLoading: Boolean,
) {
    val shape = RoundedCornerShape(8.dp)
    // Clipping before the background keeps the fill inside the 8dp corners, the border reuses the
    // same shape, and padding comes last so content sits inside the border.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(Color(0xFF231B15))
            .border(
                width = 1.dp,
                color = darkColorResource(R.color.colorTunwalai700),
                shape = shape,
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the price label beside it carries the
        // meaning for accessibility.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        AiCharacterChatPriceLabel(
            priceLabel = label,
            isLoading = isLoading,
            fontSize = 20.sp,
            color = darkColorResource(R.color.colorGray900),
        )
    }
}

/**
 * Two previews render the same stub, one in night mode and one in the default mode, both under a
 * dark color scheme.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview
@Composable
private fun AiCharacterChatSpendingInfoPreview() {
    MaterialTheme(colorScheme = darkColorScheme()) {
        PreviewStub()
    }
}

/**
 * The sheet with a sample price and no-op callbacks, for the previews above.
 */
@Composable
private fun PreviewStub() {
    // Only the price label is set, so every other model field, including the loading flag, takes
    // its default value.
    AiCharacterChatSpendingInfoDialog(
        dialog = AiCharacterChatSpendingInfoDialogUiModel(
            pricePerConversationLabel = "12 Coins",
        ),
        onConfirmClick = {},
        onReadMoreClick = {},
        onDismissRequest = {},
    )
}
