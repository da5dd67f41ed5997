package com.melnevex.tunwalai.android.flow.myshelf.video.tab

import com.melnevex.shared.models.v2.library.LibraryVideoModel
import kotlin.comparisons.compareValues

/**
 * Items with an update come first, because false compares below true.
 */
class HaveVideoUpdateThirdComparator() : Comparator<Any> {
    override fun compare(p0: Any?, p1: Any?): Int {
        p0 as LibraryVideoModel
        p1 as LibraryVideoModel
        return compareValues(!p0.haveVideoUpdate(), !p1.haveVideoUpdate())
    }
}
