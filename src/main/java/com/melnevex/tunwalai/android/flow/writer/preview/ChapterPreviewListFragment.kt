/*
 * Loads the preview chapter list for one story and hands it to the adapter. onCreate requires the
 * story id in the arguments. onViewCreated attaches the adapter, shows a loading dialog and
 * requests the list for the current user id, fetching on the IO scheduler and delivering on the
 * main one. On success the adapter is filled, and both success and failure close the dialog.
 * onDestroyView disposes the subscription and dismisses the dialog.
 */
package com.melnevex.tunwalai.android.flow.writer.preview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.WriterAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.databinding.FragmentChapterPreviewListBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.ui.TransparentProgressDialog
import com.melnevex.tunwalai.android.utils.AppConfig
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import kotlin.properties.Delegates

class ChapterPreviewListFragment : Fragment(R.layout.fragment_chapter_preview_list) {
    /**
     * Set in onCreate; reading it before then throws.
     */
    private var storyId: String by Delegates.notNull()

    val adapter: ChapterPreviewListAdapter by lazy { ChapterPreviewListAdapter() }

    /**
     * An absent user id becomes an empty string rather than null.
     */
    private val melnevexId: String by lazy { AppConfig.getInstance().getMelnevexId().orEmpty() }

    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    val binding: FragmentChapterPreviewListBinding by FragmentViewBindingDelegate(FragmentChapterPreviewListBinding::bind)

    val loadingDialog: TransparentProgressDialog by lazy { TransparentProgressDialog(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalStateException with this message when the arguments lack storyId, so the
        // screen fails at once instead of requesting with no id.
        storyId =
            checkNotNull(
                arguments?.getString(EXTRA_STORY_ID),
            ) { "storyId is required." }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerViewChapterPreviewList.adapter = adapter
        loadingDialog.show()
        WriterAPI.apiService
            .getChapterPreviewList(melnevexId, storyId)
            .map {
                // Only the items of the response reach the observer; the rest of the envelope is
                // dropped.
                it.data.items
            }.subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                object : SingleObserver<List<ChapterPreviewInfo>> {
                    override fun onSubscribe(d: Disposable) {
                        // Disposed in onDestroyView.
                        compositeDisposable.add(d)
                    }

                    override fun onSuccess(t: List<ChapterPreviewInfo>) {
                        adapter.submitList(t)
                        loadingDialog.dismiss()
                    }

                    // Errors are only logged and the list is left as it was, so a failed first
                    // load leaves the list empty.
                    override fun onError(e: Throwable) {
                        Timber.e(e)
                        loadingDialog.dismiss()
                    }
                },
            )
    }

    override fun onDestroyView() {
        // clear disposes the pending request but keeps the container usable, so a recreated view
        // can add a new subscription.
        compositeDisposable.clear()
        // Dismissing here as well covers a view destroyed while the request is still in flight.
        loadingDialog.dismiss()
        super.onDestroyView()
    }

    companion object {
        /**
         * The same key that ChapterPreviewActivity.launch writes into the Intent extras.
         */
        private const val EXTRA_STORY_ID = "storyId"
    }
}
