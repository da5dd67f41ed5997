package com.melnevex.shared.models.writer

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.DisplayTypeFlashSale
import java.io.Serializable

/**
 * The story's running flash sale as the writer's story detail returns it. Serializable, as the
 * detail holding it is.
 */
data class WriterStoryDetailFlashSaleInfo(
    @SerializedName("startedAt")
    val startedAt: String? = null,
    @SerializedName("endedAt")
    val endedAt: String? = null,
    @SerializedName("type")
    val type: DisplayTypeFlashSale? = null,
    @SerializedName("chapterCount")
    val chapterCount: Int? = null,
) : Serializable
