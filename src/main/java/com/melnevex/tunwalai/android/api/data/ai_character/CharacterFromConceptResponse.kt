/*
 * Holds the JSON body returned when a character is generated from a concept. Gson fills each
 * property from the key named in its SerializedName annotation.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any key missing from the JSON leaves that property null.
 * userRole is a nested object.
 */
@Keep
data class CharacterFromConceptResponse(
    @SerializedName("name") val name: String? = null,
    @SerializedName("tagline") val tagline: String? = null,
    @SerializedName("bio") val bio: String? = null,
    @SerializedName("roleName") val roleName: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("greeting") val greeting: String? = null,
    @SerializedName("roleDescription") val roleDescription: String? = null,
    @SerializedName("userRole") val userRole: CharacterFromConceptUserRoleResponse? = null,
    @SerializedName("isMatureContent") val isMatureContent: Boolean? = null,
)
