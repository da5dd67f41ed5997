/*
 * Container that chooses which comment screen to show from a CommentType parcelable in its
 * arguments. The type is read lazily once and then reused in two places. onViewCreated stores the
 * writer member ID in a fragment-scoped reply selection view model. getFragment builds the
 * matching child and passes it the submit listener. The same view model instance later supplies
 * the paragraph comment mutation state.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.melnevex.tunwalai.android.contract.CommentType
import com.melnevex.tunwalai.android.flow.comment.CommentReplySelectionViewModel
import com.melnevex.tunwalai.android.flow.comment.ParagraphCommentFragment
import com.melnevex.tunwalai.android.flow.comment.ParagraphCommentMutationState
import com.melnevex.tunwalai.android.flow.comment.video.CommentVideoEpisodeFragment
import com.melnevex.tunwalai.android.flow.comment.video.CommentVideoFragment
import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.TunListCommentFragment

class MainCommentFragment : BaseContainerFragment() {

    companion object {
        fun newInstance(): MainCommentFragment {
            return MainCommentFragment()
        }
    }

    /**
     * Evaluates to null when there are no arguments or no parcelable under the key; the result is
     * cached after the first read.
     */
    private val commentTypeDelegate = lazy {
        arguments?.let {
            BundleCompat.getParcelable(
                it,
                "key_comment_type",
                CommentType::class.java
            )
        }
    }

    private var listener: MainCommentFragment.OnSubmitComment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so getParagraphCommentMutationState receives this same
        // instance.
        val commentSelectionViewModel = ViewModelProvider(this)
            .get(CommentReplySelectionViewModel::class.java)

        // Only story and chapter comments carry a writer ID. Every other type, and null, leaves
        // the view model unchanged.
        when (val commentType = getCommentType()) {
            is CommentType.Story -> {
                commentSelectionViewModel.setWriterId(commentType.writerMemberId)
            }

            is CommentType.Chapter -> {
                commentSelectionViewModel.setWriterId(commentType.writerMemberId)
            }

            else -> {}
        }
    }

    private fun getCommentType(): CommentType? {
        return commentTypeDelegate.value
    }

    /**
     * Each child receives the listener held at the moment this runs. Call setOnSubmitComment
     * before the child is built if the child should get it.
     */
    override fun getFragment(): Fragment? {
        if (getCommentType() is CommentType.TunList) {
            val tunList = (getCommentType() as CommentType.TunList)
            return TunListCommentFragment.newInstance(
                tunlistId = tunList.id,
                isAllowComment = tunList.isAllowedComment
            ).apply {
                setOnSubmitCommentListener(listener)
            }
        }
        if (getCommentType() is CommentType.Story) {
            // Story, blog, video, episode, character and whole-chapter children get the full
            // arguments bundle and read their own data from it.
            return CommentStoryFragment.newInstance(arguments).apply {
                setOnSubmitCommentListener(listener)
            }
        }
        if (getCommentType() is CommentType.Chapter) {
            val chapter = getCommentType() as CommentType.Chapter
            // Paragraph comments need the feature flag explicitly true and a non-blank paragraph
            // ID; otherwise the whole-chapter screen is used. The paragraph screen is not given
            // the submit listener.
            if (chapter.supportsParagraphFeatures == true && !chapter.paragraphId.isNullOrBlank()) {
                return ParagraphCommentFragment.newInstance(
                    chapterId = chapter.id,
                    paragraphId = chapter.paragraphId,
                    paragraphText = chapter.paragraphText ?: "",
                    allowReaction = chapter.allowReaction
                )
            }

            return CommentChapterFragment.newInstance(arguments).apply {
                setOnSubmitCommentListener(listener)
            }
        }
        if (getCommentType() is CommentType.Blog) {
            return CommentBlogFragment.newInstance(arguments).apply {
                setOnSubmitCommentListener(listener)
            }
        }
        if (getCommentType() is CommentType.Video) {
            return CommentVideoFragment.newInstance(arguments).apply {
                setOnSubmitCommentListener(listener)
            }
        }
        if (getCommentType() is CommentType.VideoEpisode) {
            return CommentVideoEpisodeFragment.newInstance(arguments).apply {
                setOnSubmitCommentListener(listener)
            }
        }
        if (getCommentType() is CommentType.Character) {
            return CommentCharacterFragment.newInstance(arguments).apply {
                setOnSubmitCommentListener(listener)
            }
        }
        // Reached for a null type, or for a type with no matching screen.
        return null
    }

    fun setOnSubmitComment(l: MainCommentFragment.OnSubmitComment?) {
        listener = l
    }

    fun getParagraphCommentMutationState(): ParagraphCommentMutationState {
        // Returns a snapshot of the current state; later changes are not observed here.
        return ViewModelProvider(this)
            .get(CommentReplySelectionViewModel::class.java)
            .paragraphMutations.state.value
    }

    /**
     * getFragment hands this callback to child comment screens.
     */
    interface OnSubmitComment {
        fun onSubmitComment(commentCount: Int)
    }
}
