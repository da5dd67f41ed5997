/*
 * Puts videos with a pending update first by comparing negated flags: false sorts before true, so
 * an updated video ranks ahead. Other argument types fail the cast.
 */
package com.melnevex.tunwalai.android.flow.myshelf.video.tab

import com.melnevex.shared.models.v2.library.LibraryVideoModel
import kotlin.comparisons.compareValues

class HaveVideoUpdateThirdComparator() : Comparator<Any> {
    override fun compare(firstVideo: Any?, secondVideo: Any?): Int {
        firstVideo as LibraryVideoModel
        secondVideo as LibraryVideoModel
        return compareValues(!firstVideo.haveVideoUpdate(), !secondVideo.haveVideoUpdate())
    }
}
