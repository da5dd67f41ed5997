package com.melnevex.tunwalai.android.listener

import com.melnevex.shared.models.PriceListInfo

/**
 * Callback from a price list row to its screen: the price the user picked, from the row or its buy
 * button.
 */
interface AdapterCallbackListener {
    fun onMethodCallback(info: PriceListInfo)
}
