/*
 * Shares the selected store tab as read-only LiveData, which only selectTab writes.
 */
package com.melnevex.tunwalai.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TopUpStoreViewModel : ViewModel() {

    private val selectedTabEvent = MutableLiveData<Int>()

    val selectedTab : LiveData<Int>
        get() = selectedTabEvent

    fun selectTab(tab : Int){
        // setValue must run on the main thread, and observers get nothing until the first call.
        selectedTabEvent.value = tab
    }


}
