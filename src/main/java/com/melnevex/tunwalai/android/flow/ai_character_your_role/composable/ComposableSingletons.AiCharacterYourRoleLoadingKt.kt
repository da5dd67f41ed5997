/*
 * Holds one stored composable lambda that draws the role loading view stretched to fill all the
 * space its parent gives.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object `ComposableSingletons$AiCharacterYourRoleLoadingKt` {
    internal val lambda_1: @Composable () -> Unit =
        {
            AiCharacterYourRoleLoading(Modifier.fillMaxSize())
        }
}
