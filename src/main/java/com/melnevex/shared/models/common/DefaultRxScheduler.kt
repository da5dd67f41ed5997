/*
 * Supplies RxJava schedulers: blocking work runs on the shared I/O pool, and results are delivered
 * on the Android main thread.
 */
package com.melnevex.shared.models.common

import com.melnevex.tunwalai.android.common.HasRxScheduler
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DefaultRxScheduler : HasRxScheduler {
    override fun ioScheduler(): Scheduler {
        return Schedulers.io()
    }

    override fun mainScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}
