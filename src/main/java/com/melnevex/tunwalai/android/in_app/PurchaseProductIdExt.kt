package com.melnevex.tunwalai.android.in_app

import com.android.billingclient.api.Purchase

/**
 * Call form of [productId] (GoogleInAppExt.kt).
 */
fun Purchase.getProductId(): String = productId
