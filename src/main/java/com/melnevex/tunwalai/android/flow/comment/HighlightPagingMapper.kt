/*
 * Turns paged paragraph comments into highlight items, applying one set of lookup maps to every
 * comment.
 */
package com.melnevex.tunwalai.android.flow.comment

import androidx.paging.PagingData
import androidx.paging.map
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ParagraphComment

internal class HighlightPagingMapper {
    operator fun invoke(
        data: PagingData<ParagraphComment>,
        reactions: Map<String, List<CommentHighlightReaction>>,
        commentCounts: Map<String, Int>,
        texts: Map<String, String>
    ): PagingData<CommentHighlightItem> {
        // The maps captured here serve every item of this PagingData, so updated maps need a new
        // call.
        val mapper = HighlightItemMapper(texts, reactions, commentCounts)
        return data.map(mapper::map)
    }
}
