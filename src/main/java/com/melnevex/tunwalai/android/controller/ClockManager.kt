/*
 * Produces a tick once per second, delivered on the main scheduler, broadcasts it over the default
 * EventBus, and counts countDownKey down toward zero. start() may be called only once per
 * instance, because a second call throws. Each tick posts a TickInfoMyKey with the remaining count
 * and a TickInfo with the current wall-clock time. Each event is posted only when something is
 * registered for that event type.
 */
package com.melnevex.tunwalai.android.controller

import android.annotation.SuppressLint
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import io.reactivex.Observable
import io.reactivex.Scheduler
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class ClockManager {
    var isStarted = false
        private set
    /**
     * Callers set this value. While it is above 0 it drops by 1 on each tick, so 5 reaches 0 after
     * five ticks and stays there; values of 0 or -1 are left unchanged.
     */
    var countDownKey = -1
    /**
     * The first emission arrives 1 second after subscribing, then one arrives every second.
     */
    private var interval: Observable<Long> = Observable.interval(1, 1, TimeUnit.SECONDS)
    private val scheduler: Scheduler = TunwalaiScheduler.ioScheduler()

    @SuppressLint("CheckResult")
    fun start() {
        if (isStarted)
            throw IllegalStateException("Clock Manager has started")

        isStarted = true

        interval
            .subscribeOn(scheduler)
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe({
                if (countDownKey > 0) countDownKey--
                if (EventBus.getDefault().hasSubscriberForEvent(TickInfoMyKey::class.java))
                    EventBus.getDefault().post(TickInfoMyKey(countDownKey))

                if (EventBus.getDefault().hasSubscriberForEvent(TickInfo::class.java))
                    EventBus.getDefault().post(TickInfo(System.currentTimeMillis()))

                if (!isStarted) {
                    interval.unsubscribeOn(scheduler)
                }
            }, {

            })
    }

    companion object {
        val instance = ClockManager()
    }

    /**
     * Posted on each tick; countDownKey holds the value after that tick's decrement.
     */
    class TickInfoMyKey(var countDownKey: Int)
    class TickInfo(val systemTimeInMillisec: Long)
}
