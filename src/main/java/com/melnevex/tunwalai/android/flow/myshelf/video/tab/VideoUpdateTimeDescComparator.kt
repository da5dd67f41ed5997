package com.melnevex.tunwalai.android.flow.myshelf.video.tab

import com.melnevex.shared.models.v2.library.LibraryVideoModel
import kotlin.comparisons.compareValues

/**
 * Arguments are swapped, so the newest update comes first and null times last.
 */
class VideoUpdateTimeDescComparator() : Comparator<Any> {
    override fun compare(p0: Any?, p1: Any?): Int {
        p0 as LibraryVideoModel
        p1 as LibraryVideoModel
        return compareValues(p1.getVideoUpdateTimeUtcDate(), p0.getVideoUpdateTimeUtcDate())
    }
}
