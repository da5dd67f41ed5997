package com.melnevex.tunwalai.android.common

import androidx.lifecycle.ViewModel

import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler

import io.reactivex.disposables.CompositeDisposable

/**
 * ViewModel for Rx work: subscriptions join [compositeDisposable], which is disposed when the
 * ViewModel is cleared, and the schedulers come from [rxScheduler].
 */
abstract class RxViewModel(
    rxScheduler: HasRxScheduler = TunwalaiScheduler
) : ViewModel(), HasRxScheduler by rxScheduler {

    protected val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
