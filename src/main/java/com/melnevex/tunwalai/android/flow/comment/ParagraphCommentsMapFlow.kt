/*
 * Turns a stream of domain comment pages into a stream of row pages. Collecting it collects the
 * source through a ParagraphCommentsMapCollector.
 */
package com.melnevex.tunwalai.android.flow.comment

import androidx.paging.PagingData

import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ParagraphComment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ParagraphCommentsMapFlow(
    private val source: Flow<PagingData<ParagraphComment>>,
) : Flow<PagingData<ParagraphCommentItem>> {
    override suspend fun collect(collector: FlowCollector<PagingData<ParagraphCommentItem>>) {
        // Nothing runs until this flow is collected, and each collection collects the source anew.
        source.collect(ParagraphCommentsMapCollector(collector))
    }
}
