package com.melnevex.tunwalai.android.flow.myshelf.video.tab

import com.melnevex.shared.models.v2.library.LibraryVideoModel
import kotlin.comparisons.compareValues

/**
 * Oldest video update first. A null time sorts before any set time.
 */
class VideoUpdateTimeAscComparator() : Comparator<Any> {
    override fun compare(p0: Any?, p1: Any?): Int {
        p0 as LibraryVideoModel
        p1 as LibraryVideoModel
        return compareValues(p0.getVideoUpdateTimeUtcDate(), p1.getVideoUpdateTimeUtcDate())
    }
}
