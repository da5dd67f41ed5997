/*
 * Sorts video items by the date from getVideoUpdateTimeUtcDate, earliest first. compareValues
 * ranks a null date ahead of every non-null date.
 */
package com.melnevex.tunwalai.android.flow.myshelf.video.tab

import com.melnevex.shared.models.v2.library.LibraryVideoModel
import kotlin.comparisons.compareValues

class VideoUpdateTimeAscComparator() : Comparator<Any> {
    override fun compare(firstVideo: Any?, secondVideo: Any?): Int {
        firstVideo as LibraryVideoModel
        secondVideo as LibraryVideoModel
        return compareValues(firstVideo.getVideoUpdateTimeUtcDate(), secondVideo.getVideoUpdateTimeUtcDate())
    }
}
