package com.melnevex.tunwalai.android.flow.ai_character_startup_modal.data

import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.domain.model.AiCharacterStartupModalType

/**
 * Local storage contract for the startup modal "shown" flags.
 *
 * Split by [AiCharacterStartupModalType] so the logged-in and logged-out
 * modals are tracked independently.
 */
interface AiCharacterStartupModalLocalDataSource {

    /** Whether the startup modal of [type] has been shown before. */
    fun hasShown(type: AiCharacterStartupModalType): Boolean

    /** Persist or clear the "shown" flag for [type]. */
    fun setShown(type: AiCharacterStartupModalType, shown: Boolean)
}
