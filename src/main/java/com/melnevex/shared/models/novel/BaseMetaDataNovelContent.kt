package com.melnevex.shared.models.novel

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.IApiResult

/**
 * The writer API's answer with a chapter's content and settings (after it was read, created,
 * edited or published).
 */
data class BaseMetaDataNovelContent(
    @SerializedName("apiVersion") override val apiVersion: String = "1",
    @SerializedName("data") override val data: MetaDataNovelContentV1
) : IApiResult<MetaDataNovelContentV1>
