package com.melnevex.tunwalai.android.flow.comment.domain

import com.melnevex.shared.models.comment.StickerModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.comment.data.CommentStickerRepository

/**
 * The commentRepository field is a CommentStickerRepository, not CommentRepository. The sticker
 * list is requested by melnevexId alone.
 */
class GetStickerListUseCase(
    private val commentRepository: CommentStickerRepository
) : FlowUseCase<GetStickerListUseCase.Params, List<StickerModel>>() {
    override suspend fun execute(params: Params): List<StickerModel> {
        return commentRepository.getStickerList(params.melnevexId)
    }

    data class Params(
        val melnevexId: String
    )
}
