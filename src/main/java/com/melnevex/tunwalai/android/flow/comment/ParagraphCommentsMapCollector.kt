/*
 * Sits between a domain paging stream and a UI collector. It maps each received page item by item
 * and forwards it, and ParagraphCommentsMapFlow creates one per collection.
 */
package com.melnevex.tunwalai.android.flow.comment

import androidx.paging.PagingData
import androidx.paging.map

import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ParagraphComment

import kotlinx.coroutines.flow.FlowCollector

/** Converts each [ParagraphComment] page into a row-ready [ParagraphCommentItem] page. */
internal class ParagraphCommentsMapCollector(
    private val collector: FlowCollector<PagingData<ParagraphCommentItem>>,
) : FlowCollector<PagingData<ParagraphComment>> {
    override suspend fun emit(value: PagingData<ParagraphComment>) {
        // mapParagraphComment is applied to every item of the page, and only the mapped page
        // reaches the downstream collector.
        collector.emit(value.map(::mapParagraphComment))
    }
}
