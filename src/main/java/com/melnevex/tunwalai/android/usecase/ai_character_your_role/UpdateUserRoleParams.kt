/*
 * Holds the input for UpdateUserRoleUseCase; a null imageUrl makes that use case list imageUrl as
 * an explicit null.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_your_role

data class UpdateUserRoleParams(
    val characterId: String,
    val userRoleId: String,
    val name: String,
    val description: String,
    val imageUrl: String?,
    val isOverriddenUserName: Boolean,
)
