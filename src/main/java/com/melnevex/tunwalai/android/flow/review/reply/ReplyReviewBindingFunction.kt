/*
 * Wraps DialogReplyReviewBinding.bind as a function object, so it can be passed wherever a (View)
 * -> DialogReplyReviewBinding is expected.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import android.view.View
import com.melnevex.tunwalai.android.databinding.DialogReplyReviewBinding

/**
 * Maps a view to its DialogReplyReviewBinding.
 */
object ReplyReviewBindingFunction : (View) -> DialogReplyReviewBinding {
    override fun invoke(view: View): DialogReplyReviewBinding = DialogReplyReviewBinding.bind(view)
}
