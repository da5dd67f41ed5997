package com.melnevex.tunwalai.android.flow.myshelf.video.tab

import com.melnevex.shared.models.v2.library.LibraryVideoModel
import kotlin.comparisons.compareValues

/**
 * Arguments are swapped for descending title order. Any null title sorts last.
 */
class TitleDescComparator() : Comparator<Any> {
    override fun compare(p0: Any?, p1: Any?): Int {
        p0 as LibraryVideoModel
        p1 as LibraryVideoModel
        return compareValues(p1.title, p0.title)
    }
}
