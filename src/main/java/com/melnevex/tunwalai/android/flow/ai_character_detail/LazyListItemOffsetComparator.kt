/*
 * Orders lazy list item info by offset, ascending, so items come out in the order they sit along
 * the list.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.foundation.lazy.LazyListItemInfo

private class LazyListItemOffsetComparator : Comparator<LazyListItemInfo> {
    override fun compare(a: LazyListItemInfo, b: LazyListItemInfo): Int {
        // An item at offset -40 comes before one at offset 120.
        return compareValues(a.offset, b.offset)
    }
}
