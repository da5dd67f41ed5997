/*
 * Holds the values parsed from a search deep link. SearchDeepLinkParser reduces each field to a
 * fixed set of keys and then maps the fields into initial screen states.
 */
package com.melnevex.tunwalai.android.flow.search

data class SearchDeepLinkData(
    val contentType: SearchDeepLinkContentType,
    val message: String,
    val tags: List<String>,
    val houseIds: List<Int>,
    val catIds: List<Int>,
    val hasHouseCategoryFilter: Boolean,
    val sort: String,
    val period: String,
    val promotion: String,
    val isEndOnly: Boolean,
    val ai: String,
    val nc: String
)
