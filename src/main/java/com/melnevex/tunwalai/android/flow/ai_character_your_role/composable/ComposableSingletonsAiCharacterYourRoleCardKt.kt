/*
 * Holds two cached composable lambdas that render AiCharacterYourRoleCard with sample data from
 * AiCharacterYourRolePreviewProvider and click handlers that do nothing. Both pass isTakeOwnerRole
 * = true. The first shows a recommended role with hasOwner false, the second a custom role with
 * hasOwner true.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleUiState
import com.melnevex.tunwalai.android.flow.ai_character_your_role.previews.AiCharacterYourRolePreviewProvider

// Singleton composable lambdas used by the AiCharacterYourRoleCard previews.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$AiCharacterYourRoleCardKt` {

    internal var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(347316649, false, @Composable {
        // The cast throws ClassCastException if ownerSelectedState is not a Success, and first()
        // throws NoSuchElementException if recommendedRoles is empty.
        AiCharacterYourRoleCard(
            model = (AiCharacterYourRolePreviewProvider.ownerSelectedState as AiCharacterYourRoleUiState.Success).recommendedRoles.first(),
            onClickedSelect = {
            },
            isTakeOwnerRole = true,
            hasOwner = false,
            onClickedEditValue = {
            },
            onClickedAvatar = {
            }
        )
        Unit
    }) as (Composer, Int) -> Unit

    internal var lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(765777090, false, @Composable {
        // copy(isSelected = false) makes the custom role show as unselected, whatever
        // userSelectedState holds. first() throws if customRoles is empty.
        AiCharacterYourRoleCard(
            model = (AiCharacterYourRolePreviewProvider.userSelectedState as AiCharacterYourRoleUiState.Success).customRoles.first()
                .copy(isSelected = false),
            onClickedSelect = {
            },
            isTakeOwnerRole = true,
            hasOwner = true,
            onClickedEditValue = {
            },
            onClickedAvatar = {
            }
        )
        Unit
    }) as (Composer, Int) -> Unit
}
