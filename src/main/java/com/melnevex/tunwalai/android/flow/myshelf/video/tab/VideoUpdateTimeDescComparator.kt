/*
 * Sorts video items by the date from getVideoUpdateTimeUtcDate, latest first, swapping the
 * arguments to compareValues so null dates land last.
 */
package com.melnevex.tunwalai.android.flow.myshelf.video.tab

import com.melnevex.shared.models.v2.library.LibraryVideoModel
import kotlin.comparisons.compareValues

class VideoUpdateTimeDescComparator() : Comparator<Any> {
    override fun compare(firstVideo: Any?, secondVideo: Any?): Int {
        firstVideo as LibraryVideoModel
        secondVideo as LibraryVideoModel
        return compareValues(secondVideo.getVideoUpdateTimeUtcDate(), firstVideo.getVideoUpdateTimeUtcDate())
    }
}
