package com.melnevex.tunwalai.android.flow.blog

import com.melnevex.tunwalai.android.utils.UserStorage

import kotlinx.coroutines.flow.collectLatest

/**
 * With no melnevex id, an empty string is passed as the user id.
 */
suspend fun collectHighlights(fragment: BaseDefCommentFragment) {
    val highlights = fragment.run {
        paragraphCommentViewModel.getHighlights(
            mCurrentID, UserStorage.melnevexIdOrNull ?: ""
        )
    }
    // submitData suspends while the paging data is live, so collectLatest cancels it when newer
    // data arrives.
    highlights.collectLatest {
        fragment.commentHighlightAdapter.submitData(it)
    }
}
