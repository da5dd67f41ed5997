/*
 * Shows the stored member's purchased comics in a vertically scrolling list and opens a story's
 * detail screen when an item is tapped. onViewCreated calls initView, which wires the list and its
 * scroll listener and then makes the first fetchData call. Each later call is triggered by
 * scrolling. fetchData asks the member API for a page, passing the literal "c" and the nxtLoadMore
 * cursor. On the main thread it updates that cursor, the list, the spinner and the empty/total
 * views.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melnevex.tunwalai.android.adapter.ComicItemPurchasedAdapter
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemModel
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.FragmentComicPurchasedBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.UserStorage
import org.koin.android.ext.android.getKoinScope

@StabilityInferred(parameters = 0)
class ComicPurchasedFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; any access before that throws an uninitialized-property exception.
     */
    private lateinit var binding: FragmentComicPurchasedBinding
    /**
     * Page cursor: null for the first request, then replaced by each successful response's
     * nxtPage.
     */
    private var nxtLoadMore: String? = null
    /**
     * Resolved from this fragment's Koin scope on first use.
     */
    private val memberApi: MemberApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        this.getKoinScope().get()
    }
    private val mAdapter: ComicItemPurchasedAdapter by lazy { ComicItemPurchasedAdapter() }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentComicPurchasedBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        with(binding.recyclerView) {
            // The same manager is handed to the scroll listener so it can read visible positions.
            val mLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            layoutManager = mLayoutManager

            adapter = mAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            addOnScrollListener(object : EndlessRecyclerOnScrollListener(mLayoutManager) {
                // currentPage is ignored; which page loads depends only on nxtLoadMore.
                override fun onLoadMore(currentPage: Int) {
                    fetchData()
                }
            })
        }

        mAdapter.setItemListener(object: ComicItemPurchasedAdapter.Itemlistener {
            override fun itemClick(data: PurchasedItemModel) {
                ActivityNavigate
                    .getInstance()
                    .onOpenComicStoryDetailActivity(
                        requireContext(),
                        data.storyId.toString(),
                        data.storySubject,
                        source = null,
                    )
            }
        })

        // Initial load; nxtLoadMore is still null here.
        fetchData()
    }

    fun fetchData() {
        // The spinner is hidden again in both the success and failure branches.
        binding.progressbarLoading.visible()

        // Throws if no Melnevex id is stored.
        memberApi.getNovelPurchasedHistory(UserStorage.getMelnevexId()!!, "c", nxtLoadMore)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(
                ResultSingleObserver { result ->
                    result.onSuccess { response ->
                        binding.progressbarLoading.gone()
                        // The next fetchData call sends this value, so a response whose nxtPage is
                        // null makes the next request look like a first-page request.
                        nxtLoadMore = response.data.links.nxtPage

                        // The adapter receives a new list holding only this response's items.
                        mAdapter.submitList(response.data.items.toMutableList())
                        // A total of 0 shows the empty container. A total of 12 instead shows "12"
                        // followed by the fixed suffix.
                        if (response.data.links.total == 0) {
                            binding.textViewTotal.gone()
                            binding.emptyContainer.visible()
                        } else {
                            binding.textViewTotal.visible()
                            binding.emptyContainer.gone()
                            binding.textViewTotal.text = "${response.data.links.total} รายการ"
                        }
                    }.onFailure {
                        // On failure the list, the cursor and the empty/total views keep their
                        // previous state.
                        binding.progressbarLoading.gone()
                    }
                }
            )
    }
}
