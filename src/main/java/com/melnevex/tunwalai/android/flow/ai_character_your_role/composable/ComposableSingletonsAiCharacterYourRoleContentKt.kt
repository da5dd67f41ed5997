/*
 * Holds one cached composable lambda that renders AiCharacterYourRoleContent with the
 * ownerSelectedState sample on the Recommended tab. navigatePopcat is false and every callback
 * does nothing.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleTab
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleUiState
import com.melnevex.tunwalai.android.flow.ai_character_your_role.previews.AiCharacterYourRolePreviewProvider

// Singleton composable lambda used by the AiCharacterYourRoleContent preview.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$AiCharacterYourRoleContentKt` {

    internal var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(994731086, false, @Composable {
        // The cast to Success throws ClassCastException if ownerSelectedState holds any other
        // AiCharacterYourRoleUiState. onSelectRole ignores both of its arguments, so choosing a
        // role here changes nothing.
        AiCharacterYourRoleContent(
            uiState = AiCharacterYourRolePreviewProvider.ownerSelectedState as AiCharacterYourRoleUiState.Success,
            selectedTab = AiCharacterYourRoleTab.Recommended,
            onClickedWebview = {
            },
            onClickedPopcat = {
            },
            onSelectRole = { _, _ ->

            },
            onSelectTab = {
            },
            navigatePopcat = false,
            onClickedClearRoleId = {
            },
            onClickedAvatar = {
            },
            onCreateCustomRole = {
            }
        )
        Unit
    }) as (Composer, Int) -> Unit
}
