/*
 * Links each story type to its drawable icon, and HomeBookmarkModel parcels each value by its
 * constant name.
 */
package com.melnevex.shared.models.home

import androidx.annotation.DrawableRes
import com.melnevex.shared.models.R

enum class StoryType(@DrawableRes val drawableRes: Int) {
    NOVEL(R.drawable.ic_type_novel),
    EBOOK(R.drawable.ic_type_ebook),
    COMIC(R.drawable.ic_type_comic),
    VIDEO(R.drawable.ic_type_video)
}
