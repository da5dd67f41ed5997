package com.melnevex.tunwalai.android.common

import io.reactivex.Scheduler

/**
 * Hands out the schedulers Rx work subscribes and observes on, so tests can swap them.
 */
interface HasRxScheduler {
    fun ioScheduler(): Scheduler
    fun mainScheduler(): Scheduler
}
