/*
 * Returns a callback that stores this paragraph's currently deleted comment ids as its baseline,
 * then publishes the given total.
 */
package com.melnevex.tunwalai.android.flow.comment

internal fun ParagraphCommentViewModel.deletedBaselineUpdater(paragraphId: String): suspend (Int) -> Unit =
    { total ->
        paragraphDeletedBaseline.value =
            mutations.state.value.deletedComments
                .filterValues { it == paragraphId }
                .keys
                .toSet()
        _paragraphCommentTotal.value = total
    }
