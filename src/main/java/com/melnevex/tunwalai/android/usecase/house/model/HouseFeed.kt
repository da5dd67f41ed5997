/*
 * Immutable feed entry holding an id, title, slug, an Int seq and two link strings; every field
 * has a default.
 */
package com.melnevex.tunwalai.android.usecase.house.model

import androidx.annotation.Keep

@Keep
data class HouseFeed(
    val id: Int = 0,
    val title: String = "",
    val slug: String = "",
    val seq: Int = 0,
    val customLink: String = "",
    val customDeepLink: String = ""
)
