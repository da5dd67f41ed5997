/*
 * Hands the promo-allowed Boolean to the view model unchanged; the class itself is a (Boolean) ->
 * Unit that can be used as a lambda.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel

internal class UpdateIsPromoAllowedCallback(
    private val viewModel: AiCharacterCreateViewModel,
) : (Boolean) -> Unit {
    override fun invoke(allowed: Boolean) {
        viewModel.updateIsPromoAllowed(allowed)
    }
}
