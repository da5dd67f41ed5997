/*
 * Request body for updating a user role with a name, a description, an image URL and the
 * isOverriddenUserName flag; only the image URL may be null.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiUpdateUserRoleRequest(
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("isOverriddenUserName")
    val isOverriddenUserName: Boolean
)
