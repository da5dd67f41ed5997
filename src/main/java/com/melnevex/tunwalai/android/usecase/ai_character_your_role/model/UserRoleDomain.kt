/*
 * Holds one user role. The id, name, description and flags are never null, while the image and
 * owner ids may be.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_your_role.model

data class UserRoleDomain(
    val id: String,
    val name: String,
    val description: String,
    val imageUrl: String?,
    val isDefault: Boolean,
    val isOverriddenUserName: Boolean,
    val characterId: String?,
    val creatorId: String?,
)
