/*
 * Sorts video items by title in ascending, case-sensitive String order via compareValues, with a
 * null title placed before any non-null one.
 */
package com.melnevex.tunwalai.android.flow.myshelf.video.tab

import com.melnevex.shared.models.v2.library.LibraryVideoModel
import kotlin.comparisons.compareValues

class TitleAscComparator() : Comparator<Any> {
    override fun compare(firstVideo: Any?, secondVideo: Any?): Int {
        firstVideo as LibraryVideoModel
        secondVideo as LibraryVideoModel
        return compareValues(firstVideo.title, secondVideo.title)
    }
}
