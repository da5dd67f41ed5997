/*
 * Holds one price tier: an id, a general price, an iOS price, and optional Android and iOS bundle
 * strings, with numbers defaulting to zero.
 */
package com.melnevex.tunwalai.android.usecase.house.model

import androidx.annotation.Keep

@Keep
public data class HouseFeedContentPriceModel(
    val id: Int = 0,
    val price: Double = 0.00,
    val androidBundle: String? = null,
    val iosBundle: String? = null,
    val iOSPrice: Double = 0.00
)
