/*
 * Holds the display state of one video episode row: counts, duration, price and purchase status,
 * price-loading and openable flags, and the cover image URL. Only coverImageUrl has an explicit
 * Gson serialized name.
 */
package com.melnevex.tunwalai.android.flow.video

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.purchase.PriceOptionsModel
import java.time.OffsetDateTime

data class DisplayVideoEpisodeListModel(
    val id: Int,
    val index: Int,
    val updatedAt: OffsetDateTime?,
    val commentCount: Long,
    val viewCounts: Long,
    val durationSeconds: Long,
    val isFree: Boolean,
    val priceOptionsModel: PriceOptionsModel?,
    val purchased: Boolean?,
    val isPriceLoading: Boolean,
    val canOpen: Boolean,
    @SerializedName("coverImageUrl")
    val coverImageUrl: String,
)
