/*
 * Provides a single product id from a Play Billing Purchase.
 */
package com.melnevex.tunwalai.android.in_app

import com.android.billingclient.api.Purchase

/**
 * Prefers products, falls back to skus, otherwise yields an empty string.
 */
val Purchase.productId: String get() = products.firstOrNull() ?: skus.firstOrNull().orEmpty()
