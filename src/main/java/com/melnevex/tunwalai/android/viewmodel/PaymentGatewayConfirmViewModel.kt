/*
 * Holds an observable success flag and a nullable image URL in a ViewModel.
 */
package com.melnevex.tunwalai.android.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PaymentGatewayConfirmViewModel : ViewModel() {
    val isSuccess = MutableLiveData<Boolean>()
    var imageUrl: String? = null
}
