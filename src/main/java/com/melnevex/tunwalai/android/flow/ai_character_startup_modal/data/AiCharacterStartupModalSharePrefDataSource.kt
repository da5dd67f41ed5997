/*
 * Stores each startup modal type's shown flag through SharePrefUtil, using the held context and
 * that type's preferenceKey, so each type keeps its own flag.
 */
package com.melnevex.tunwalai.android.flow.ai_character_startup_modal.data

import android.content.Context

import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.domain.model.AiCharacterStartupModalType
import com.melnevex.tunwalai.android.utils.SharePrefUtil

/**
 * [SharePrefUtil]-backed implementation, keyed by the type's preference key.
 */
class AiCharacterStartupModalSharePrefDataSource(
    private val context: Context,
) : AiCharacterStartupModalLocalDataSource {

    override fun hasShown(type: AiCharacterStartupModalType): Boolean =
        SharePrefUtil.hasShownAiCharacterStartupModal(context, type.preferenceKey)

    override fun setShown(type: AiCharacterStartupModalType, shown: Boolean) {
        // Passing shown through as given lets callers both set and clear the flag under the same
        // key.
        SharePrefUtil.setHasShownAiCharacterStartupModal(context, type.preferenceKey, shown)
    }
}
