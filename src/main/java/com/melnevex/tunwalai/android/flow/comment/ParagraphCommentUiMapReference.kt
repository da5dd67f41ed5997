package com.melnevex.tunwalai.android.flow.comment

import com.melnevex.tunwalai.android.flow.comment.presentation.mapper.ParagraphCommentUiModelMapper
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ParagraphComment

/** Converts a [ParagraphComment] into a row-ready [ParagraphCommentItem]. */
internal suspend fun mapParagraphComment(comment: ParagraphComment): ParagraphCommentItem =
    ParagraphCommentUiModelMapper.map(comment)
