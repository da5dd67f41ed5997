/*
 * Supplies RxJava schedulers: the shared IO pool for background work and the Android main thread
 * for UI results.
 */
package com.melnevex.tunwalai.android.api.scheduler

import com.melnevex.tunwalai.android.common.HasRxScheduler
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object TunwalaiScheduler : HasRxScheduler {
    override fun ioScheduler(): Scheduler = Schedulers.io()
    override fun mainScheduler(): Scheduler = AndroidSchedulers.mainThread()
}
