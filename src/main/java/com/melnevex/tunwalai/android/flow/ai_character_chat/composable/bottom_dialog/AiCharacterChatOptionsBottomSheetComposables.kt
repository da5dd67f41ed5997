/*
 * Supplies the title and confirm-button content for the chat options bottom sheet as composable
 * lambdas that the sheet calls in its own layout.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * Emits nothing, so the sheet shows no title.
 */
val AiCharacterChatOptionsBottomSheetTitleComposable: @Composable () -> Unit = {}

/**
 * Places a 16dp plus icon, a 4dp gap and a label side by side in the caller's row. The icon's null
 * content description marks it as decorative for accessibility services, so only the label is
 * announced.
 */
val AiCharacterChatOptionsBottomSheetConfirmTextComposable: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Add,
        tint = darkColorResource(R.color.colorTunwalai700),
        contentDescription = null,
        modifier = Modifier.size(16.dp)
    )

    Spacer(modifier = Modifier.size(4.dp))

    TunDBHelvethaicaText(
        text = "\u0e2a\u0e23\u0e49\u0e32\u0e07\u0e41\u0e0a\u0e17\u0e43\u0e2b\u0e21\u0e48",
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        color = darkColorResource(R.color.colorTunwalai700)
    )
}
