/*
 * Maps integer publish-status codes to enum constants by position.
 */
package com.melnevex.shared.models

import androidx.annotation.IntRange

enum class PublishStatus(val value: Int) {
    HIDE(0),
    SHOW(1),
    BANNED(2),
    DELETED(3),
    SCHEDULE_POST(4);

    companion object {
        /**
         * Indexes values() directly, so declaration order must match each value. An out-of-range
         * value throws.
         */
        fun getStatus(@IntRange(from = 0, to = 4) value: Int): PublishStatus = values()[value]
    }
}
