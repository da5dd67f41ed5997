package com.melnevex.tunwalai.android.flow.myshelf.video.tab

import com.melnevex.shared.models.v2.library.LibraryVideoModel
import kotlin.comparisons.compareValues

/**
 * Earliest read first. A null read date sorts before any set date.
 */
class LatestReadAtAscComparator() : Comparator<Any> {
    override fun compare(p0: Any?, p1: Any?): Int {
        p0 as LibraryVideoModel
        p1 as LibraryVideoModel
        return compareValues(p0.latestReadAtDate, p1.latestReadAtDate)
    }
}
