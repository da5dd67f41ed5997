package com.melnevex.shared.models.category

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.IApiResult

/**
 * The catalog API's answer with the categories; also what is cached on the device.
 */
data class CoreCategoryMain(
    @SerializedName("apiVersion") override val apiVersion: String,
    @SerializedName("data") override val data: ListCategoryMain,
) : IApiResult<ListCategoryMain>
