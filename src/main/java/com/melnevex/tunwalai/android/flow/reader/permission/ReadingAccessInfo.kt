/*
 * Describes a chapter's read access as either permanent or lasting until expiredAt; Temporary can
 * derive expiredAt from the current local time.
 */
package com.melnevex.tunwalai.android.flow.reader.permission

import java.time.LocalDateTime

sealed class ReadingAccessInfo(open val chapterId: Long) {
    data class Permanent(override val chapterId: Long) : ReadingAccessInfo(chapterId)
    data class Temporary(
        override val chapterId: Long,
        val expiredAt: LocalDateTime,
        val readIntervalSecs: Long
    ) : ReadingAccessInfo(chapterId) {
        /**
         * For example, readIntervalSecs 600 at 10:00:00 gives an expiredAt of 10:10:00.
         */
        constructor(chapterId: Long, readIntervalSecs: Long) : this(
            chapterId,
            LocalDateTime.now().plusSeconds(readIntervalSecs),
            readIntervalSecs
        )
    }
}
