/*
 * Gson model that pairs a chapter id with its purchase option; both properties are mutable.
 */
package com.melnevex.tunwalai.android.api.data.writer

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo

data class ChapterPurchaseOptionNetwork(
    @SerializedName("chapterId")
    var chapterId: Long,
    @SerializedName("purchaseOption")
    var purchaseOption: PurchaseOptionsInfo
)
