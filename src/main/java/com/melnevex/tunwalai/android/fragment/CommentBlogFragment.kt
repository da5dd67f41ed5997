/*
 * Adapts the shared comment screen to blog posts. Paged comments are loaded through the
 * Koin-provided BlogCommentViewModel. New comments are posted straight through the user API as an
 * RxJava request. Selecting a comment opens the blog-specific reply fragment.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.paging.PagingData
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.DefaultCommentTypeModel
import com.melnevex.shared.models.DefaultTransactionModel
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.data.SubmitCommentRequestBody
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.flow.blog.BaseDefCommentFragment
import com.melnevex.tunwalai.android.flow.blog.BlogCommentViewModel
import com.melnevex.tunwalai.android.flow.comment.BlogReplyCommentFragment
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class CommentBlogFragment : BaseDefCommentFragment() {
    /**
     * Created lazily by Koin in this fragment's ViewModelStore, so it outlives configuration
     * changes but not the fragment's removal.
     */
    private val mViewModel: BlogCommentViewModel by viewModel()

    override fun getFetchCommentRequest(id: String?): Flow<PagingData<DefaultCommentTypeModel>> {
        // A missing id is sent on as an empty string, so the view model is always asked for a
        // flow.
        return mViewModel.getBlogComment(id ?: "")
    }

    override fun getSendCommentRequest(
        userID: String,
        id: String,
        name: String,
        message: String,
        stickerId: String?,
        listener: IRequestListener<ApiResult<DefaultTransactionModel>>
    ) {
        // The subscription is added to compositeDisposable as soon as it starts, so it can be
        // disposed with the fragment's other subscriptions. The network call runs on the IO
        // scheduler, and the result is delivered on the main scheduler to TunwalaiSingleObserver,
        // which wraps listener.
        UserAPI.getApiService()
            .submitBlogComment(userID, id, SubmitCommentRequestBody(name, message, stickerId)).doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(null, listener))
    }

    /**
     * Each call builds a new reply fragment for the given comment id.
     */
    override fun getReplyCommentFragment(commentId: String): Fragment {
        return BlogReplyCommentFragment.newInstance(commentId)
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): CommentBlogFragment {
            val fragment = CommentBlogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
