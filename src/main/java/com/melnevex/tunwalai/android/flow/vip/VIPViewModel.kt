/*
 * A ViewModel that exposes the VIP status to observers as read-only LiveData and lets the screen
 * ask its backing status source to invalidate.
 */
package com.melnevex.tunwalai.android.flow.vip

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.melnevex.tunwalai.android.flow.profile.data.VipInfo
import com.melnevex.tunwalai.android.utils.VIPStatusLiveData

class VIPViewModel : ViewModel() {
    private val _vip = VIPStatusLiveData()
    val vipInfo: LiveData<VipInfo> = _vip

    fun refreshVIP() {
        _vip.invalidate()
    }
}
