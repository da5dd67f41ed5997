/*
 * Declares one suspending operation that caches a tip item image by its URL.
 */
package com.melnevex.tunwalai.android.usecase.tip.repository

interface TipItemImageRepository {
    suspend fun cacheImage(imageUrl: String)
}
