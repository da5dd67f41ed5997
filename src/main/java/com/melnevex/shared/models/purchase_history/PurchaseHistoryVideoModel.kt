/*
 * Describes one video episode purchase from a history list, read from JSON whose keys match the
 * property names.
 */
package com.melnevex.shared.models.purchase_history

import com.google.gson.annotations.SerializedName

import java.time.OffsetDateTime

/**
 * Every property is non-nullable, and purchasedAt keeps its UTC offset.
 */
data class PurchaseHistoryVideoModel(
    @SerializedName("transactionId")
    val transactionId: Int,
    @SerializedName("videoTitle")
    val videoTitle: String,
    @SerializedName("episodeTitle")
    val episodeTitle: String,
    @SerializedName("writerName")
    val writerName: String,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("purchasedAt")
    val purchasedAt: OffsetDateTime
)
