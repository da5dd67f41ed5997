package com.melnevex.shared.models.ebook

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.IApiResult
import com.melnevex.shared.models.BaseListModel

/**
 * The ebook API's answer with the ebooks made from a story.
 */
data class BaseEbookInStoryList(
    @SerializedName("apiVersion") override val apiVersion: String = "1",
    @SerializedName("data") override val data: BaseListModel<EbookInStoryInfo>
) : IApiResult<BaseListModel<EbookInStoryInfo>>
