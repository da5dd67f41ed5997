/*
 * Inputs for creating a user role on a character; imageUrl may be null.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_your_role

data class CreateUserRoleParams(
    val characterId: String,
    val name: String,
    val description: String,
    val imageUrl: String?,
    val isOverriddenUserName: Boolean
)
