/*
 * Describes a best-selling comic author for Gson to read from JSON, and each @SerializedName key
 * matches its property name, with profile assets nested as a ProfileAssetsModel.
 */
package com.melnevex.shared.models.comic

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ProfileAssetsModel

data class ComicAuthorBestSellerModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("linkUrl")
    val linkUrl: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("profileAssets")
    val profileAssets: ProfileAssetsModel,
    @SerializedName("total")
    val total: Long
)
