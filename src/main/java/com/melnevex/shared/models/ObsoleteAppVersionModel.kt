/*
 * Holds a build number and an obsolete flag, mapped from JSON by Gson field names.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

data class ObsoleteAppVersionModel(
    @SerializedName("currentBuildNo")
    val currentBuildNo: String,
    @SerializedName("isObsoleted")
    val isObsoleted: Boolean = false

)
