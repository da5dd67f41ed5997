/*
 * Glide request helper that loads a paragraph reaction image at a fixed square size.
 */
package com.melnevex.tunwalai.android.flow.reader.emoji

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy

internal fun RequestManager.loadParagraphReactionImage(
    url: String,
    size: Int
): RequestBuilder<Drawable> {
    // DATA caches the downloaded source bytes, not the size-by-size decoded result.
    return load(url)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .override(size, size)
        .dontAnimate()
}
