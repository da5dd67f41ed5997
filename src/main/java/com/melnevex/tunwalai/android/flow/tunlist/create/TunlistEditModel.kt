/*
 * Holds the edited tunlist fields sent when saving a tunlist, with Gson names that match the
 * property names; only description may be null.
 */
package com.melnevex.tunwalai.android.flow.tunlist.create

import com.google.gson.annotations.SerializedName

data class TunlistEditModel(
    @SerializedName("title")
    val title : String,
    @SerializedName("description")
    val description : String?,
    @SerializedName("imageUrl")
    val imageUrl : String,
    @SerializedName("visibility")
    val visibility : Int,
    @SerializedName("isAllowedComment")
    val isAllowedComment : Boolean
)
