/*
 * Holds the two ids needed to look up one user role of a character.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_your_role

data class GetUserRoleDetailParams(
    val characterId: String,
    val userRoleId: String
)
