package com.melnevex.tunwalai.android.flow.ai_character_startup_modal.domain.model

/**
 * Which startup modal applies: the one for a signed-in reader or the one for a guest. Each type has
 * its own "shown" flag, stored under [preferenceKey].
 */
enum class AiCharacterStartupModalType(val preferenceKey: String) {
    LoggedOut("logged_out"),
    LoggedIn("logged_in"),
}
