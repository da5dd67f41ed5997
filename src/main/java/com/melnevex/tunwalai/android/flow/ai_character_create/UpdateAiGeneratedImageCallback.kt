/*
 * Hands the Boolean marking an image as AI-generated to the view model, packaged as a (Boolean) ->
 * Unit callback.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel

internal class UpdateAiGeneratedImageCallback(
    private val viewModel: AiCharacterCreateViewModel,
) : (Boolean) -> Unit {
    override fun invoke(generated: Boolean) {
        viewModel.updateAiGeneratedImage(generated)
    }
}
