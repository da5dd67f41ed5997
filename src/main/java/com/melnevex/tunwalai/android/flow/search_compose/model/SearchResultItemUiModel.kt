/*
 * Contract for search result rows: each exposes a string id.
 */
package com.melnevex.tunwalai.android.flow.search_compose.model

interface SearchResultItemUiModel {
    val id: String
}
