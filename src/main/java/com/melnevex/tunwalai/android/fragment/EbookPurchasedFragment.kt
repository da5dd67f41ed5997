/*
 * Shows the signed-in user's purchased ebooks in a vertical list, loaded a page at a time from the
 * API. On view creation bindData wires the list, adds a scroll listener that loads more near the
 * end, and starts the first fetch. Each fetch sends the cursor from the previous response, stores
 * the new cursor, and passes the page's items to the adapter. The reported total decides whether
 * the count or the empty state is shown. Tapping an item opens its detail screen only when the
 * book is published and its author is not deleted.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.melnevex.shared.models.ApiResult
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.EbookItemPurchasedAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.data.ItemResultPagination
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemEbookModel
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemNavLinkModel
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.FragmentEbookPurchasedBinding
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.UserStorage

class EbookPurchasedFragment : BaseFragment() {
    private lateinit var binding: FragmentEbookPurchasedBinding
    /**
     * Next-page cursor, null for the first request; it is replaced from every successful response.
     */
    private var nxtLoadMore: String? = null
    private val mAdapter: EbookItemPurchasedAdapter by lazy {
        EbookItemPurchasedAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated here rather than through a layout ID, so binding is only initialised once
        // onCreateView has run.
        binding = FragmentEbookPurchasedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindData()
    }

    private fun bindData() {
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = mAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Every load-more event calls fetchData with whatever cursor the last successful
            // response left.
            addOnScrollListener(object : EndlessRecyclerOnScrollListener(layoutManager) {
                override fun onLoadMore(currentPage: Int) {
                    fetchData()
                }
            })
        }
        mAdapter.setItemListener(object : EbookItemPurchasedAdapter.Itemlistener {
            override fun itemClick(data: PurchasedItemEbookModel) {
                // Both conditions must hold; a deleted author or an unpublished book shows the
                // error sheet instead.
                if (!data.isAuthorDeleted && data.isPublish) {
                    ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                        requireContext(),
                        "${data.id}",
                        imageUrl = data.coverImageUrl,
                        source = null
                    )
                } else {
                    ErrorBottomSheetDialogFragment.newInstance(
                        null,
                        getString(R.string.error_purchase_ebook_book_has_been_removed_from_the_system)
                    ).show(
                        childFragmentManager, "ErrorBottomSheetDialogFragment"
                    )
                }
            }
        })
        // First request, sent with a null cursor.
        fetchData()
    }

    fun fetchData() {
        binding.progressbarLoading.visible()
        // Throws if no user ID is stored. The subscription is added to the base class's composite
        // disposable so it can be disposed with the fragment.
        EbookWriterAPI.instance.getEbookItemPurchased(UserStorage.melnevexId!!, nxtLoadMore)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
            .subscribe(ResultSingleObserver<ApiResult<ItemResultPagination<PurchasedItemEbookModel, PurchasedItemNavLinkModel>>> { result ->
                result.onSuccess {
                    binding.progressbarLoading.gone()
                    // Saved before the list update so the next scroll-triggered fetch asks for the
                    // following page.
                    nxtLoadMore = it.data.links.nxtPage
                    mAdapter.submitList(it.data.items.toMutableList())
                    // Uses the server's overall total, not this page's size: a total of 0 shows
                    // the empty container, and a total of 12 shows "12 " plus a fixed suffix.
                    if (it.data.links.total == 0) {
                        binding.textViewTotal.gone()
                        binding.emptyContainer.visible()
                    } else {
                        binding.textViewTotal.visible()
                        binding.emptyContainer.gone()
                        binding.textViewTotal.text =
                            "${it.data.links.total} \u0e23\u0e32\u0e22\u0e01\u0e32\u0e23"
                    }
                }
                // On failure the cursor is left unchanged, so the next load-more retries the same
                // page.
                result.onFailure {
                    binding.progressbarLoading.gone()
                }
            })
    }
}
