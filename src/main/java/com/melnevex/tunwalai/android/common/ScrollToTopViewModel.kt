/*
 * Exposes a private MutableLiveData of Unit as read-only LiveData, so only this class can set its
 * value.
 */
package com.melnevex.tunwalai.android.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ScrollToTopViewModel : ViewModel() {
    private val _scrollToTop = MutableLiveData<Unit>()
    val scrollToTop: LiveData<Unit> = _scrollToTop
}
