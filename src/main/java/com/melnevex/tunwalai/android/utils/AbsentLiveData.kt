/*
 * A LiveData whose constructor posts null, so observers receive an empty value rather than
 * nothing.
 */
package com.melnevex.tunwalai.android.utils

import androidx.lifecycle.LiveData

class AbsentLiveData<T> : LiveData<T> {
    constructor() : super() {
        postValue(null)
    }

    companion object {
        @JvmStatic
        fun <T> create(): AbsentLiveData<T> {
            return AbsentLiveData()
        }
    }
}
