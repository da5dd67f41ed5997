/*
 * Holds a campaign flag as read-only LiveData, written only through setCampagin.
 */
package com.melnevex.tunwalai.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TopUpViewModel : ViewModel() {

    private val _isCampagin = MutableLiveData<Boolean>()
    val isCampagin : LiveData<Boolean>
    get() = _isCampagin


    /**
     * Starts at false so observers get a value before any call.
     */
    init {
        _isCampagin.value =false
    }

    fun setCampagin(res: Boolean){
        _isCampagin.value = res
    }
}
