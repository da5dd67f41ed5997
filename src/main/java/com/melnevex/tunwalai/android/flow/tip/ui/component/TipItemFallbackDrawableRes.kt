/*
 * Maps a tip item id to a bundled gift drawable, used as a fallback image. Ids 1 to 16 map to
 * gift1 to gift16. Any other id, including 0, negatives or 17 and above, returns null, so callers
 * must handle having no image.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import androidx.annotation.DrawableRes
import com.melnevex.tunwalai.android.R

@DrawableRes
internal fun tipItemFallbackDrawableRes(id: Int): Int? =
    when (id) {
        1 -> R.drawable.gift1
        2 -> R.drawable.gift2
        3 -> R.drawable.gift3
        4 -> R.drawable.gift4
        5 -> R.drawable.gift5
        6 -> R.drawable.gift6
        7 -> R.drawable.gift7
        8 -> R.drawable.gift8
        9 -> R.drawable.gift9
        10 -> R.drawable.gift10
        11 -> R.drawable.gift11
        12 -> R.drawable.gift12
        13 -> R.drawable.gift13
        14 -> R.drawable.gift14
        15 -> R.drawable.gift15
        16 -> R.drawable.gift16
        else -> null
    }
