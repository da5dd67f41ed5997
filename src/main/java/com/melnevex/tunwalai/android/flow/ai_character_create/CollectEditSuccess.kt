/*
 * Feeds edit-success emissions from the view model into an EditSuccessCollector, which gets this
 * fragment and a read-only State of the current UI model.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import androidx.compose.runtime.State
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel

internal suspend fun AiCharacterCreateOrEditFragment.collectEditSuccess(
    uiModel: State<AiCharacterCreateUiModel>,
) {
    viewModel.editSuccess.collect(
        EditSuccessCollector(
            fragment = this,
            uiModel = uiModel,
        ),
    )
}
