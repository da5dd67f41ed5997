package com.melnevex.tunwalai.android.flow.comment

/** Keeps rows that are neither deleted nor already present as local submissions. */
internal fun visibleFilter(
    state: ParagraphCommentMutationState,
    localIds: Set<String>,
): suspend (ParagraphCommentItem) -> Boolean =
    { item ->
        !state.deletedComments.containsKey(item.id) && item.id !in localIds
    }
