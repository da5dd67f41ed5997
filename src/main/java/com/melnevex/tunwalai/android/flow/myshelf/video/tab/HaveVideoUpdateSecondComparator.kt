package com.melnevex.tunwalai.android.flow.myshelf.video.tab

import com.melnevex.shared.models.v2.library.LibraryVideoModel
import kotlin.comparisons.compareValues

/**
 * The negated flag puts items with an update ahead of those without.
 */
class HaveVideoUpdateSecondComparator() : Comparator<Any> {
    override fun compare(p0: Any?, p1: Any?): Int {
        p0 as LibraryVideoModel
        p1 as LibraryVideoModel
        return compareValues(!p0.haveVideoUpdate(), !p1.haveVideoUpdate())
    }
}
