package com.melnevex.tunwalai.android.common

import io.reactivex.Scheduler

/**
 * Gives the RxJava schedulers a class subscribes and observes on: [ioScheduler] for blocking work,
 * [mainScheduler] for the results.
 */
interface HasRxScheduler {
    fun ioScheduler(): Scheduler

    fun mainScheduler(): Scheduler
}
