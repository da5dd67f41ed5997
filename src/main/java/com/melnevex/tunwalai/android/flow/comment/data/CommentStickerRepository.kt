package com.melnevex.tunwalai.android.flow.comment.data

import com.melnevex.shared.models.comment.StickerModel

interface CommentStickerRepository {
    /**
     * Sticker lists are fetched per member, keyed by melnevexId.
     */
    suspend fun getStickerList(melnevexId: String): List<StickerModel>
}
