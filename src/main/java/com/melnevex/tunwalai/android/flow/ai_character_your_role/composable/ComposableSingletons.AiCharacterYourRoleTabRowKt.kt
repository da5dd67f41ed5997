/*
 * Holds one stored composable lambda that draws the role tab row with the Recommended tab marked
 * as current and a click handler that ignores taps.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleTab

object `ComposableSingletons$AiCharacterYourRoleTabRowKt` {
    internal val lambda_1: @Composable () -> Unit =
        {
            AiCharacterYourRoleTabRow(
                currentSelectedTab = AiCharacterYourRoleTab.Recommended,
                onClick = { },
            )
        }
}
