/*
 * Pairs each displayed content kind with its integer code, 0 to 2, and its drawable resource id.
 */
package com.melnevex.shared.models.enums

import androidx.annotation.DrawableRes
import com.melnevex.shared.models.R

enum class DisplayContentType(val value: Int, @DrawableRes val drawableRes: Int){
    Novel(0, R.drawable.ic_content_novel),
    // ---- Ebook
    Ebook(1, R.drawable.ic_ebook_type),
    //- Comic
    Comic(2, R.drawable.ic_comic_type),
}
