/*
 * Turns a received coin count into a price and splits it into a payment gateway fee, a maintenance
 * fee and writer income. setCoinReceived feeds the coin count into LiveData, from which fullAmount
 * and paymentGatewayFee are mapped. The maintenance fee comes from a zipped flow collected in
 * viewModelScope.
 */
package com.melnevex.tunwalai.android.flow.revenue_sharing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class RevenueCoinCalculatorViewModel : ViewModel() {

    private val _coinReceived = MutableLiveData<Double>()

    val fullAmount: LiveData<Double> = _coinReceived.map { coinReceived ->
        coinReceived / 100.0
    }

    val paymentGatewayFee: LiveData<Double> = fullAmount.map { it * .04 }
    /**
     * zip pairs the nth fullAmount emission with the nth paymentGatewayFee emission, so it emits
     * only once both have a value.
     */
    private val tunwalaiMaintenanceFeeFlow: Flow<Double> =
        fullAmount.asFlow().zip(paymentGatewayFee.asFlow()) { a, b -> (a - b) * .3 }
    private val _tunwalaiMaintenanceFee = MutableLiveData<Double>()
    val tunwalaiMaintenanceFee: LiveData<Double> = _tunwalaiMaintenanceFee
    private val _writerIncomeAmount = MutableLiveData<Double>()
    val writerIncomeAmount: LiveData<Double> = _writerIncomeAmount

    init {
        viewModelScope.launch {
            tunwalaiMaintenanceFeeFlow.collect {
                _tunwalaiMaintenanceFee.postValue(it)
            }
        }
    }

    fun setCoinReceived(coin: Double) {
        _coinReceived.value = coin

        // Writer income is computed directly here rather than from the LiveData chain above
        val price = coin / 100.0
        val paymentGatewayFee = price * .04
        // Example: 1000 coins gives price 10.0, a fee of 0.4, maintenance (10.0 − 0.4) × 0.3 =
        // 2.88, and writer income 6.72.
        val tunwalaiMaintenanceFee = (price - paymentGatewayFee) * .3
        val writerIncomeAmount = price - paymentGatewayFee - tunwalaiMaintenanceFee
        _writerIncomeAmount.value = writerIncomeAmount
    }

}
