/*
 * Fetches notification avatar bitmaps synchronously through Glide, circle-cropped to 128 by 128
 * pixels. load and loadPlaceholder both go through loadBitmap, which waits up to two seconds and
 * turns any failure or timeout into null.
 */
package com.melnevex.tunwalai.android.notification

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.tunwalai.android.R
import java.util.concurrent.TimeUnit

object NotificationAvatarLoader {

    /**
     * A null or blank URL gives null without making a request, and the placeholder is not
     * substituted here.
     */
    fun load(context: Context, avatarUrl: String?): Bitmap? {
        return if (avatarUrl.isNullOrBlank()) {
            null
        } else {
            loadBitmap(context = context, model = avatarUrl)
        }
    }

    fun loadPlaceholder(context: Context): Bitmap? {
        return loadBitmap(context = context, model = R.drawable.ic_avatar_placeholder)
    }

    fun loadBitmap(context: Context, model: Any?): Bitmap? {
        return runCatching {
            val requestManager = Glide.with(context.applicationContext)
            val target = requestManager
                .asBitmap()
                .load(model)
                .apply(RequestOptions.circleCropTransform())
                .submit(AVATAR_SIZE_PX, AVATAR_SIZE_PX)
            // get blocks the calling thread, so loadBitmap must run off the main thread; clearing
            // in finally releases the request even after a timeout.
            try {
                target.get(LOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            } finally {
                requestManager.clear(target)
            }
        }.getOrNull()
    }

    private const val AVATAR_SIZE_PX = 128
    private const val LOAD_TIMEOUT_SECONDS = 2L
}
