/*
 * Request body for creating a tun list, with the Gson field names fixed by SerializedName; only
 * the description may be null.
 */
package com.melnevex.tunwalai.android.flow.tunlist.create

import com.google.gson.annotations.SerializedName

data class TunlistCreateModel(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("visibility") val visibility: Int,
    @SerializedName("isAllowedComment") val isAllowedComment: Boolean
)
