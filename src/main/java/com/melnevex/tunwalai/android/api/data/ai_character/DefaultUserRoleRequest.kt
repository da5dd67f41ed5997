/*
 * Gson-mapped element of CreateCharacterRequest.defaultUserRoles, where only imageUrl may be null
 * and the other three fields are required.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import com.google.gson.annotations.SerializedName

data class DefaultUserRoleRequest(
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("isOverriddenUserName") val isOverriddenUserName: Boolean,
)
