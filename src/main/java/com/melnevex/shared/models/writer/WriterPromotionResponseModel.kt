/*
 * Holds a parcelable promotion state whose fields are all nullable and default to null. The
 * display type follows the first chapter's price, and the end time is derived from start plus
 * period rather than stored.
 */
package com.melnevex.shared.models.writer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.FlashSaleChapterModel
import kotlinx.parcelize.Parcelize
import java.time.OffsetDateTime

@Parcelize
data class WriterPromotionResponseModel(
    @SerializedName("nextAvailableFlashSaleAt") val nextAvailableFlashSaleAt: OffsetDateTime? = null,
    @SerializedName("promotionStartedAt") val promotionStartedAt: OffsetDateTime? = null,
    @SerializedName("promotionPeriodDay") val promotionPeriodDay: Long? = null,
    @SerializedName("chapters") val chapters: List<FlashSaleChapterModel>? = null
) : Parcelable {

    // A first chapter priced at zero marks a free promotion
    fun getType(): DisplayTypeFlashSale = if (chapters?.firstOrNull()?.promotionPrice == 0) DisplayTypeFlashSale.FREE else DisplayTypeFlashSale.DISCOUNT

    /**
     * Null without a start. A null period counts as zero days, so end equals start, while a 7-day
     * period puts the end 7 days after start.
     */
    val promotionEndedAt: OffsetDateTime?
        get() = promotionStartedAt?.plusDays(promotionPeriodDay ?: 0)
}
