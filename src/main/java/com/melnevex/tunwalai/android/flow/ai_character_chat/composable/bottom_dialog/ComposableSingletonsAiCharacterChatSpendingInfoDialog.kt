/*
 * Holds three composable lambdas for AiCharacterChatSpendingInfoDialog: a gradient badge, a
 * RowScope button label and a preview. The preview builds the dialog from preview-provider data
 * and three no-op callbacks passed by position, so their order must match that function's
 * parameter order. The label can only go where row content is expected, while the badge takes no
 * receiver and can be placed anywhere.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.previews.AiCharacterChatPreviewProvider

/**
 * Draws literal text on a vertical gradient between two colours, from top to bottom, in a shape
 * with 4dp rounded corners. Background is applied before padding, so the gradient covers the 8dp
 * horizontal and 2dp vertical padding as well as the text. Swapping the two calls would shrink the
 * gradient to the text bounds. The text is a literal rather than a string resource, so it does not
 * change with locale.
 */
val aiCharacterChatSpendingInfoDialogLatestChanceBadge: @Composable () -> Unit = {
    TunDBHelvethaicaText(
        modifier =
            Modifier
                .background(
                    brush =
                        Brush.verticalGradient(
                            listOf(
                                darkColorResource(R.color.colorAdsWelcomeSkipHighlightTop),
                                darkColorResource(R.color.colorAdsWelcomeSkipHighlightBottom),
                            ),
                        ),
                    shape = RoundedCornerShape(4.dp),
                ).padding(horizontal = 8.dp, vertical = 2.dp),
        text = "โอกาสล่าสุด",
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        color = Color.White,
    )
}

// Button label
val aiCharacterChatSpendingInfoDialogSpendingInfoLabel:
    @Composable
    (RowScope.() -> Unit) =
    @Composable {
        // The RowScope receiver means this can only be passed where row content is expected, such
        // as a button's content slot. Its text, size, weight and colour match
        // aiCharacterChatSpendingSelectionDialogSpendingInfoLabel, so changing one leaves the
        // two dialogs mismatched.
        TunDBHelvethaicaText(
            text = stringResource(R.string.ai_character_chat_spending_info_dialog_title),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(com.melnevex.shared.models.R.color.colorMainScreenNight),
        )
    }

// Preview with no-op callbacks
val aiCharacterChatSpendingInfoDialogPreviewContent: @Composable () -> Unit = {
    AiCharacterChatSpendingInfoDialog(AiCharacterChatPreviewProvider.spendingInfoDialog, {}, {}, {})
}
