/*
 * Builds a reply to a blog comment: it overrides getSubmitCommentRequest so that a draft becomes
 * the view model's blog-reply submit flow, and it resolves the view model lazily through Koin.
 */
package com.melnevex.tunwalai.android.flow.comment

import android.os.Bundle
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.viewmodel.ext.android.viewModel

class BlogReplyCommentFragment : DefaultReplyCommentFragment() {

    val mViewModel by viewModel<DefaultReplyCommentViewModel>()

    override suspend fun getSubmitCommentRequest(userID: String, commentID: String, name: String, draft: SubmittedCommentDraft): Flow<Result<Unit>> {
        // Only the draft's message and sticker code are forwarded; userID, commentID and name pass
        // through unchanged.
        return mViewModel.submitBlogReplyComment(userID, commentID, name, draft.message, draft.stickerCode)
    }

    companion object {

        /**
         * Stores the comment id under KEY_COMMENT_ID in the arguments; a bare constructor call
         * leaves that argument unset.
         */
        fun newInstance(commentId: String): BlogReplyCommentFragment {
            val fragment = BlogReplyCommentFragment()
            val bundle = Bundle()
            bundle.putString("KEY_COMMENT_ID", commentId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
