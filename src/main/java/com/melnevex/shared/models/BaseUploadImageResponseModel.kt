package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * The writer API's answer to an image upload: data.value is the uploaded image's URL.
 */
data class BaseUploadImageResponseModel(
    @SerializedName("apiVersion") override val apiVersion: String = "1",
    @SerializedName("data") override val data: StringValueModel?
) : IApiResult<StringValueModel?>
