package com.melnevex.tunwalai.android.flow.ai_character_term_and_con

/**
 * One-off results of the regulation dialog: the regulation was accepted, or accepting it failed
 * with [ShowError.message].
 */
sealed interface AiCharacterTermAndConEvent {
    data object Confirmed : AiCharacterTermAndConEvent

    data class ShowError(val message: String) : AiCharacterTermAndConEvent
}
