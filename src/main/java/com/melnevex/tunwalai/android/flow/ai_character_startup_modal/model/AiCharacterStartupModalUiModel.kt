package com.melnevex.tunwalai.android.flow.ai_character_startup_modal.model

/**
 * The startup modal the feed shows. The dialog fragment stores the constant's name in its
 * arguments and reads it back with valueOf.
 */
enum class AiCharacterStartupModalUiModel {
    LoggedOut,
    LoggedIn,
}
