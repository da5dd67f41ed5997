package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * The ebook API's answer with the ebooks the member bought (their shelf).
 */
data class BaseEBookLibrary(
    @SerializedName("apiVersion") override val apiVersion: String = "1",
    @SerializedName("data") override val data: BaseListModel<EbookLibraryInfo>
) : IApiResult<BaseListModel<EbookLibraryInfo>>
