package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * The writer API's answer with a list (such as the characters saved); data.items may be missing.
 */
data class BaseResultListModel<T>(
    @SerializedName("apiVersion") override val apiVersion: String = "1",
    @SerializedName("data") override val data: BaseListModel<T>?
) : IApiResult<BaseListModel<T>?>
