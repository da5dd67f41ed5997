/*
 * Fetches a member's sticker list from memberService and returns the items from the response's
 * data, with no caching between calls.
 */
package com.melnevex.tunwalai.android.flow.comment.data

import android.content.Context

import com.melnevex.shared.models.comment.StickerModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService

class CommentStickerRepositoryImpl(
    private val context: Context,
    private val memberService: MemberApiService,
) : CommentStickerRepository {

    override suspend fun getStickerList(melnevexId: String): List<StickerModel> {
        return memberService.getStickerList(melnevexId).data.items
    }
}
