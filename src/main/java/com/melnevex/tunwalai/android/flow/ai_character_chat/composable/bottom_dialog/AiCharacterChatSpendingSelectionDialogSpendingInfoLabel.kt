package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

// Button label
val aiCharacterChatSpendingSelectionDialogSpendingInfoLabel:
    @Composable
    RowScope.() -> Unit = @Composable {
        // This is the same label as aiCharacterChatSpendingInfoDialogSpendingInfoLabel: same
        // string, 20sp, medium weight and colour. Keep both in step.
        TunDBHelvethaicaText(
            text = stringResource(R.string.ai_character_chat_spending_info_dialog_title),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(com.melnevex.shared.models.R.color.colorMainScreenNight),
        )
    }
