/*
 * Wraps a payload of type T together with an API version string that defaults to "1".
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

data class ApiResult<T>(
    @SerializedName("apiVersion") override val apiVersion: String = "1",
    @SerializedName("data") override val data: T
) : IApiResult<T>
