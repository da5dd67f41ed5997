/*
 * Wraps one widget model with an API version and an optional trace id; every field has a default,
 * so it builds with no arguments.
 */
package com.melnevex.tunwalai.android.usecase.house.model

import androidx.annotation.Keep

@Keep
data class HouseSectionRankingResponse(
    val apiVersion: String = "",
    val data: HouseFeedContentWidgetModel = HouseFeedContentWidgetModel(),
    val traceId: String? = null
)
