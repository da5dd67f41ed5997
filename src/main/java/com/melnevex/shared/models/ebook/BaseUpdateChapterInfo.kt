package com.melnevex.shared.models.ebook

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.IApiResult

/**
 * The writer API's answer with an ebook's editable state: its details and chapters.
 */
data class BaseUpdateChapterInfo(
    @SerializedName("apiVersion") override val apiVersion: String = "1",
    @SerializedName("data") override val data: EBookUpdateInfo
) : IApiResult<EBookUpdateInfo>
