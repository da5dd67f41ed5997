package com.melnevex.tunwalai.android.flow.ai_character_startup_modal.domain

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.data.AiCharacterStartupModalLocalDataSource
import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.domain.model.AiCharacterStartupModalType
import com.melnevex.tunwalai.android.utils.UserSessionProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns the modal type that should be shown right now, or `null` if it
 * has already been shown.
 *
 * The choice between [AiCharacterStartupModalType.LoggedIn] and
 * [AiCharacterStartupModalType.LoggedOut] follows the value of
 * [UserSessionProvider.isLoggedIn] at the moment of the call. The "shown"
 * check is per-type so logging in does not count as having seen the
 * logged-out modal.
 */
class GetAiCharacterStartupModalUseCase(
    private val localDataSource: AiCharacterStartupModalLocalDataSource,
    private val userSessionProvider: UserSessionProvider,
) : UseCase<Unit, AiCharacterStartupModalType?>() {

    override suspend fun execute(parameters: Unit): AiCharacterStartupModalType? =
        withContext(Dispatchers.IO) {
            // The session is read once, at call time. A login after this returns does not change
            // the type already chosen.
            val type = if (userSessionProvider.isLoggedIn()) {
                AiCharacterStartupModalType.LoggedIn
            } else {
                AiCharacterStartupModalType.LoggedOut
            }
            // This only reads the flag. The same type keeps being returned until
            // SetAiCharacterStartupModalShownUseCase marks it as shown.
            if (localDataSource.hasShown(type)) null else type
        }
}
