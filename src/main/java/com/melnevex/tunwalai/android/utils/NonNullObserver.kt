/*
 * Adapts a lambda to an Observer by passing every changed value straight to it.
 */
package com.melnevex.tunwalai.android.utils

import androidx.lifecycle.Observer

class NonNullObserver<T>(
    private val onNonNullContent: (T) -> Unit
) : Observer<T> {

    override fun onChanged(t: T) {
        onNonNullContent(t)
    }
}
