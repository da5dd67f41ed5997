/*
 * Holds the writer object nested in each story promotion suggestion, parsed by Gson with each
 * property bound to its JSON key. Its id is an Int, while the story's id is a Long.
 */
package com.melnevex.shared.models.promotion_suggestion

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ProfileAssetsModel

data class Writer(
  @SerializedName("displayName") val displayName: String,
  @SerializedName("id") val id: Int,
  @SerializedName("imageUrl") val imageUrl: String,
  @SerializedName("isMemberDeleted") val isMemberDeleted: Boolean,
  @SerializedName("melnevexNumericId") val melnevexNumericId: Int,
  @SerializedName("profileAssets") val profileAssets: ProfileAssetsModel
)
