package com.melnevex.shared.models.services.model

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.IApiResult

/**
 * A service's answer with a single value (a flag, a version number, a chapter).
 */
data class BaseResult<T>(
    @SerializedName("apiVersion") override val apiVersion: String = "1",
    @SerializedName("data") override val data: T
) : IApiResult<T>
