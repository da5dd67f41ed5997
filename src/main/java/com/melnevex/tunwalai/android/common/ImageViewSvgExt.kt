@file:JvmName("ImageViewSvgExt")

package com.melnevex.tunwalai.android.common

import android.widget.ImageView
import coil.decode.SvgDecoder
import coil.load

/**
 * Loads an SVG image (such as a reaction icon) from [url] into this view with Coil's SVG decoder.
 * A null or blank url clears the view.
 */
fun ImageView.setSvgUrl(url: String?) {
    if (url.isNullOrBlank()) {
        setImageDrawable(null)
        return
    }
    load(url) {
        decoderFactory(SvgDecoder.Factory())
    }
}
