/*
 * Holds one fixed composable lambda that draws the Material close icon. Its content description is
 * localized and its white tint is resolved through darkColorResource.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.shared.models.R as SharedModelsR

@Suppress("ClassName")
internal object `ComposableSingletons$AiCharacterChatShareBottomSheetKt` {
    /**
     * The second positional argument of Icon is the content description, which screen readers
     * announce for this icon.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            Icons.Default.Close,
            stringResource(R.string.ai_character_share_close_button_content_description),
            tint = darkColorResource(SharedModelsR.color.colorWhite)
        )
    }
}
