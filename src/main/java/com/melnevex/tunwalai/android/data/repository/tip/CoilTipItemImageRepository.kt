/*
 * Warms Coil's memory and disk caches with a tip image by running a request through the shared
 * loader and ignoring its result.
 */
package com.melnevex.tunwalai.android.data.repository.tip

import android.content.Context
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.melnevex.tunwalai.android.usecase.tip.repository.TipItemImageRepository

class CoilTipItemImageRepository(context: Context) : TipItemImageRepository {
    /**
     * The application context is kept in place of the given context, so no short-lived context is
     * held.
     */
    private val appContext = context.applicationContext

    override suspend fun cacheImage(imageUrl: String) {
        val loader = Coil.imageLoader(appContext)
        // The memory key carries a prefix, while the disk key is the bare URL.
        val request = ImageRequest.Builder(appContext)
            .data(imageUrl)
            .allowHardware(false)
            .memoryCacheKey("tip-software:$imageUrl")
            .diskCacheKey(imageUrl)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .networkCachePolicy(CachePolicy.ENABLED)
            .build()

        loader.execute(request)
    }
}
