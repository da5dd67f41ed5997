/*
 * Top-level sticker list response whose data field holds StickerItems.
 */
package com.melnevex.shared.models.comment

data class StickerListResponseModel(val data: StickerItems)
