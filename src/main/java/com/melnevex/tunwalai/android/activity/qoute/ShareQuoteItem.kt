/*
 * Models the quote background list entries as a pick-photo action, a story photo URL or a bundled
 * drawable. Each entry is tagged with a Type, and typeOrdinal exposes that tag's position; for
 * example, STORY_PHOTO gives 1.
 */
package com.melnevex.tunwalai.android.activity.qoute

import androidx.annotation.DrawableRes

sealed class ShareQuoteItem(
    val type: Type
) {
    class PickPhoto : ShareQuoteItem(Type.PICK_PHOTO)
    class StoryPhoto(val imageUrl: String) : ShareQuoteItem(Type.STORY_PHOTO)
    class BackgroundPhoto(@DrawableRes val background: Int) : ShareQuoteItem(Type.BACKGROUND_PHOTO)

    val typeOrdinal: Int
        get() = type.ordinal

    enum class Type {
        PICK_PHOTO,
        STORY_PHOTO,
        BACKGROUND_PHOTO,
    }
}
