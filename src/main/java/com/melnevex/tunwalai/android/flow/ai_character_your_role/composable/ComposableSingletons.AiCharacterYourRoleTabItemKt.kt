/*
 * Holds one stored composable lambda that draws a single role tab in its selected state, with
 * fixed colors and the recommended label.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.melnevex.tunwalai.android.R

object `ComposableSingletons$AiCharacterYourRoleTabItemKt` {
    /**
     * Both colors come from darkColorResource with shared color ids, and onClick is empty, so the
     * tab only shows the selected look and ignores taps; the label goes in as a string resource id
     * rather than a resolved string.
     */
    internal val lambda_1: @Composable () -> Unit =
        {
            val tabItemIndicatorColor: Color = com.melnevex.tunwalai.android.extension.darkColorResource(com.melnevex.shared.models.R.color.colorMainScreenNight)
            val tabItemTextColor: Color = com.melnevex.tunwalai.android.extension.darkColorResource(com.melnevex.shared.models.R.color.colorGray900)
            AiCharacterYourRoleTabItem(
                isSelected = true,
                tabItemIndicatorColor = tabItemIndicatorColor,
                tabItemTextColor = tabItemTextColor,
                onClick = { },
                text = R.string.character_recommended,
            )
        }
}
