/*
 * Wraps the sticker tabs, each a StickerModel, under an items key.
 */
package com.melnevex.shared.models.comment

data class StickerItems(
        val items: List<StickerModel>
)
