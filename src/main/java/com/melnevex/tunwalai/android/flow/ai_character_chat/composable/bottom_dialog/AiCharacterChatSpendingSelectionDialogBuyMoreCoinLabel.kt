/*
 * Supplies the content for a button label that offers buying more coins: a RowScope composable
 * lambda that draws one styled text.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

// Outlined button label
val aiCharacterChatSpendingSelectionDialogBuyMoreCoinLabel:
    @Composable
    RowScope.() -> Unit = @Composable {
        // The text comes from a string resource, so it follows the device locale. The colour is
        // read through darkColorResource, so its final value depends on that helper and not on the
        // colour resource alone.
        TunDBHelvethaicaText(
            text = stringResource(R.string.ai_character_chat_buy_more_coin_title),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(com.melnevex.shared.models.R.color.colorTunwalai700),
        )
    }
