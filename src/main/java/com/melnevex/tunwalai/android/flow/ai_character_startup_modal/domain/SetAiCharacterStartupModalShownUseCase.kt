/*
 * Records that a given startup modal type has been shown: execute writes true for that type's flag
 * through the local data source and returns nothing.
 */
package com.melnevex.tunwalai.android.flow.ai_character_startup_modal.domain

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.data.AiCharacterStartupModalLocalDataSource
import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.domain.model.AiCharacterStartupModalType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Marks the startup modal of [AiCharacterStartupModalType] as already
 * shown in the local data source.
 */
class SetAiCharacterStartupModalShownUseCase(
    private val localDataSource: AiCharacterStartupModalLocalDataSource,
) : UseCase<AiCharacterStartupModalType, Unit>() {

    override suspend fun execute(parameters: AiCharacterStartupModalType) {
        // The data source write runs on the IO dispatcher, so a blocking storage call stays off
        // the caller's thread.
        withContext(Dispatchers.IO) {
            localDataSource.setShown(parameters, true)
        }
    }
}
