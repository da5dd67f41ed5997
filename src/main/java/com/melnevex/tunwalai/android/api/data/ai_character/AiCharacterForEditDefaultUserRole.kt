/*
 * Gson holder for one entry of the edit model's defaultUserRoles list, with every JSON key fixed
 * by @SerializedName.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiCharacterForEditDefaultUserRole(
    @SerializedName(value = "name")
    val name: String?,
    @SerializedName(value = "description")
    val description: String?,
    @SerializedName(value = "imageUrl")
    val imageUrl: String?,
    @SerializedName(value = "isOverriddenUserName")
    val isOverriddenUserName: Boolean?,
)
