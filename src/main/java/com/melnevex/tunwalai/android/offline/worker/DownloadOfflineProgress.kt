/*
 * Holds process-wide download progress for one story at a time. setStoryId records the story and
 * total and resets the count to zero, incrementAndGet advances the count, and the success worker
 * reads both values.
 */
package com.melnevex.tunwalai.android.offline.worker

import java.util.concurrent.atomic.AtomicLong

object DownloadOfflineProgress {
    private val count: AtomicLong = AtomicLong(0L)
    private val totalCount: AtomicLong = AtomicLong(0L)

    var storyId: String = ""
        private set

    fun setStoryId(storyId: String, total: Long) {
        this.storyId = storyId
        this.totalCount.set(total)
        this.count.set(0)
    }

    fun count(): Long {
        return count.get()
    }

    fun incrementAndGet(): Long {
        return count.incrementAndGet()
    }

    fun getTotal(): Long {
        return totalCount.get()
    }
}
