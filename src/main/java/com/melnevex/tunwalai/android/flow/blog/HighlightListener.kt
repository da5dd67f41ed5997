/*
 * Routes highlight-list clicks back to the fragment: reply and paragraph clicks open their comment
 * screens, and the more button shows that highlight's options. It holds no state and delegates
 * each callback straight to the fragment.
 */
package com.melnevex.tunwalai.android.flow.blog

import com.melnevex.tunwalai.android.flow.comment.CommentHighlightAdapter
import com.melnevex.tunwalai.android.flow.comment.CommentHighlightItem

private class HighlightListener(
    private val fragment: BaseDefCommentFragment,
) : CommentHighlightAdapter.OnHighlightListener {
    override fun onReplyClick(item: CommentHighlightItem) =
        fragment.navigateToHighlightReplyCommentFragment(item)

    override fun onParagraphClick(item: CommentHighlightItem) =
        fragment.navigateToParagraphCommentFragment(item)

    override fun onMoreClick(item: CommentHighlightItem) =
        fragment.showHighlightOptions(item)
}
