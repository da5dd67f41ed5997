/*
 * Character id and user role id that together identify the role to delete.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_your_role

data class DeleteUserRoleParams(
    val characterId: String,
    val userRoleId: String
)
