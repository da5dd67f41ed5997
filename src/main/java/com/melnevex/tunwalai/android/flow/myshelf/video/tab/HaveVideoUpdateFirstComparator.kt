package com.melnevex.tunwalai.android.flow.myshelf.video.tab

import com.melnevex.shared.models.v2.library.LibraryVideoModel
import kotlin.comparisons.compareValues

/**
 * false sorts before true, so negating puts items with an update first.
 */
class HaveVideoUpdateFirstComparator() : Comparator<Any> {
    override fun compare(p0: Any?, p1: Any?): Int {
        p0 as LibraryVideoModel
        p1 as LibraryVideoModel
        return compareValues(!p0.haveVideoUpdate(), !p1.haveVideoUpdate())
    }
}
