/*
 * Supplies reusable composable content for the spending terms dialog: an empty block, a title
 * line, and a preview that shows the dialog with a callback that does nothing.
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

internal object `ComposableSingletons$AiCharacterChatSpendingTermsDialogKt` {
    /**
     * Emits no UI when invoked.
     */
    internal var lambda_1: @Composable () -> Unit = {
    }
    /**
     * The title text comes from a string resource, so it follows the device locale, and it is
     * drawn at 20 sp medium weight.
     */
    internal var lambda_2: @Composable RowScope.() -> Unit = {
        TunDBHelvethaicaText(
                text = stringResource(R.string.ai_interesting_characters_bottom_sheet_title),
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                color = darkColorResource(com.melnevex.shared.models.R.color.colorMainScreenNight)
        )
    }
    /**
     * The empty lambda makes the dialog's only callback a no-op in this preview.
     */
    internal var lambda_3: @Composable () -> Unit = {
        AiCharacterChatSpendingTermsDialog({})
    }
}
