/*
 * Validation result: first failing section key, invalid field keys per section, and optional field
 * messages.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.model

data class AiCharacterValidationErrors(
    val firstInvalidSectionKey: String,
    val invalidFieldsBySection: Map<String, Set<String>>,
    val fieldMessages: Map<String, String> = emptyMap()
)
