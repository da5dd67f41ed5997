/*
 * Holds one page of fetched items, whether it is the first page, and the cursor for requesting the
 * following page.
 */
package com.melnevex.tunwalai.android.api.data

data class CursorPagedResult<T>(
        val isStart: Boolean,
        var items: List<T>,
        val nextCursor: String?
)
