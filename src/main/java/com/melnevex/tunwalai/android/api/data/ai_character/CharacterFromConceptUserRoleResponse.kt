/*
 * Holds the nested userRole object inside the response for a character generated from a concept,
 * mapped from JSON by Gson.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All three properties default to null when their keys are absent.
 */
@Keep
data class CharacterFromConceptUserRoleResponse(
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("isOverriddenUserName") val isOverriddenUserName: Boolean? = null,
)
