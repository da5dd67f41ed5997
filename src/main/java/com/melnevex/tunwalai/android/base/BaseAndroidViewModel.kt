/*
 * Application-aware ViewModel that owns a CompositeDisposable for subclass subscriptions;
 * onCleared disposes them all when the ViewModel is cleared.
 */
package com.melnevex.tunwalai.android.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class BaseAndroidViewModel(application: Application) : AndroidViewModel(application) {

    val compositeDisposable = CompositeDisposable()

    public override fun onCleared() {
        compositeDisposable.clear()
        compositeDisposable.dispose()
        super.onCleared()
    }
}
