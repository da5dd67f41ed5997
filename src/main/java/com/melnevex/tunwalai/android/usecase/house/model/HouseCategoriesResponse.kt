/*
 * Wraps the category data with a version string and an optional trace id, and every field has a
 * default.
 */
package com.melnevex.tunwalai.android.usecase.house.model

import androidx.annotation.Keep

@Keep
data class HouseCategoriesResponse(
    val apiVersion: String = "",
    val data: HouseCategoriesData = HouseCategoriesData(),
    val traceId: String? = null,
)
