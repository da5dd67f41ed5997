/*
 * Carries a character id and a flag that the use case forwards unchanged to the repository.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_your_role

data class GetUserRolesMeParams(
    val characterId: String,
    val isAllMyCreation: Boolean
)
