/*
 * Holds a generated character; every property has a default (blank strings, no user role, mature
 * content off), so a no-argument instance is valid.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_create.model

data class CharacterFromConcept(
    val name: String = "",
    val tagline: String = "",
    val bio: String = "",
    val roleName: String = "",
    val description: String = "",
    val greeting: String = "",
    val roleDescription: String = "",
    val userRole: CharacterFromConceptUserRole? = null,
    val isMatureContent: Boolean = false
)
