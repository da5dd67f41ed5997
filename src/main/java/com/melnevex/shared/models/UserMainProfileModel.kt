package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * The signed-in member's own profile as the member API returns it; it refreshes the saved
 * profile.
 */
data class UserMainProfileModel(
    @SerializedName("id", alternate = ["memberId"])
    val id: String = "",
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("displayName")
    val displayName: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("melnevexNumericId")
    val melnevexNumericId: String? = null,
    @SerializedName("profileAssets")
    val profileAssets: ProfileAssetsModel? = null
)
