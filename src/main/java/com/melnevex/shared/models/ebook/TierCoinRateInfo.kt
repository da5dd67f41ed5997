/*
 * Wraps a single Long tierCoinRate; the data class adds value equality and copy.
 */
package com.melnevex.shared.models.ebook

data class TierCoinRateInfo(
    val tierCoinRate: Long
)
