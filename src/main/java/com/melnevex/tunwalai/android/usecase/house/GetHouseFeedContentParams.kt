/*
 * Bundles the three identifiers that together select one feed's content.
 */
package com.melnevex.tunwalai.android.usecase.house

data class GetHouseFeedContentParams(
    val appCode: String,
    val houseSlug: String,
    val feedSlug: String,
)
