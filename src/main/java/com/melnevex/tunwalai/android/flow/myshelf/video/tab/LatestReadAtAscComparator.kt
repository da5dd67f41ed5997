/*
 * Sorts video items by latestReadAtDate, oldest first. compareValues puts a null date ahead of any
 * set date, and non-video arguments fail the cast.
 */
package com.melnevex.tunwalai.android.flow.myshelf.video.tab

import com.melnevex.shared.models.v2.library.LibraryVideoModel
import kotlin.comparisons.compareValues

class LatestReadAtAscComparator() : Comparator<Any> {
    override fun compare(firstVideo: Any?, secondVideo: Any?): Int {
        firstVideo as LibraryVideoModel
        secondVideo as LibraryVideoModel
        return compareValues(firstVideo.latestReadAtDate, secondVideo.latestReadAtDate)
    }
}
