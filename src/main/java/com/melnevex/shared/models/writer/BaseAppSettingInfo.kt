package com.melnevex.shared.models.writer

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.AppSettingInfo
import com.melnevex.shared.models.IApiResult

/**
 * The catalog API's answer with the app's settings (fetched at start).
 */
data class BaseAppSettingInfo(
    @SerializedName("apiVersion") override val apiVersion: String = "1",
    @SerializedName("data") override val data: AppSettingInfo
) : IApiResult<AppSettingInfo>
