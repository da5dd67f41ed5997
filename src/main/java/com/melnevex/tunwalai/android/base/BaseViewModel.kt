/*
 * ViewModel base that holds a CompositeDisposable for subscriptions, cleared and disposed in
 * onCleared before the superclass cleanup.
 */
package com.melnevex.tunwalai.android.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel : ViewModel() {
    val compositeDisposable = CompositeDisposable()

    public override fun onCleared() {
        compositeDisposable.clear()
        compositeDisposable.dispose()
        super.onCleared()
    }
}
