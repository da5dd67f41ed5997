/*
 * Sorts video items by latestReadAtDate, newest first, by swapping the arguments to compareValues,
 * which also moves items with a null date to the end.
 */
package com.melnevex.tunwalai.android.flow.myshelf.video.tab

import com.melnevex.shared.models.v2.library.LibraryVideoModel
import kotlin.comparisons.compareValues

class LatestReadAtDescComparator() : Comparator<Any> {
    override fun compare(firstVideo: Any?, secondVideo: Any?): Int {
        firstVideo as LibraryVideoModel
        secondVideo as LibraryVideoModel
        return compareValues(secondVideo.latestReadAtDate, firstVideo.latestReadAtDate)
    }
}
