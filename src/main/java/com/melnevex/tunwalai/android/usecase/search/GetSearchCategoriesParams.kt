/*
 * Input for fetching the search categories of one content type.
 */
package com.melnevex.tunwalai.android.usecase.search

import com.melnevex.tunwalai.android.usecase.search.model.SearchContentType

data class GetSearchCategoriesParams(
    var contentType: SearchContentType
)
