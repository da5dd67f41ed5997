/*
 * Builds one highlight item from a paragraph comment, looking up that paragraph's text, reactions
 * and comment count in maps keyed by paragraph id.
 */
package com.melnevex.tunwalai.android.flow.comment

import com.melnevex.tunwalai.android.flow.comment.presentation.mapper.CommentHighlightUiModelMapper
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ParagraphComment

internal class HighlightItemMapper(
    private val texts: Map<String, String>,
    private val reactions: Map<String, List<CommentHighlightReaction>>,
    private val commentCounts: Map<String, Int>
) {
    /**
     * Missing keys fall back to an empty string, an empty list or zero.
     */
    fun map(comment: ParagraphComment): CommentHighlightItem = CommentHighlightUiModelMapper.map(
        comment,
        texts[comment.paragraphId].orEmpty(),
        reactions[comment.paragraphId].orEmpty(),
        commentCounts[comment.paragraphId] ?: 0
    )
}
