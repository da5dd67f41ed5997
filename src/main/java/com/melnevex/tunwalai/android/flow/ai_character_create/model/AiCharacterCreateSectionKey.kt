/*
 * Holds six section key strings in one fixed order, from CHARACTER_IMAGES first to
 * PRIVACY_SETTINGS last.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.model

object AiCharacterCreateSectionKey {
    val VALIDATION_ORDER: List<String> = listOf(
        "CHARACTER_IMAGES",
        "BASIC_INFO",
        "GENERAL_INFO",
        "TAGS",
        "CHARACTER_ROLE",
        "PRIVACY_SETTINGS"
    )
}
