package com.melnevex.shared.models.writer

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.IApiResult

/**
 * The writer API's answer with a comic chapter's options (price, schedule, early access); data is
 * missing when the chapter has none.
 */
data class BaseChapterOptionInfo(
    @SerializedName("apiVersion") override val apiVersion: String = "1",
    @SerializedName("data") override val data: ChapterOptionInfo?
) : IApiResult<ChapterOptionInfo?>
