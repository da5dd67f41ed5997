package com.melnevex.shared.models.writer

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.IApiResult

/**
 * The writer API's answer with a page of the writer's stories.
 */
data class CoreWriterStoryInfo(
    @SerializedName("apiVersion") override val apiVersion: String = "1",
    @SerializedName("data") override val data: BaseListModel<WriterStoryInfo>
) : IApiResult<BaseListModel<WriterStoryInfo>>
