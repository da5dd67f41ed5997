/*
 * Shows the signed-in member's purchased novels as a vertical list that loads page by page.
 * onCreateView inflates the binding, then initView sets up the list, the scroll-to-end paging and
 * item taps, and requests the first page. Each fetchData call sends the stored member id and the
 * cursor in nxtLoadMore off the main thread. Back on the main thread, the result updates the
 * spinner, the cursor, the adapter's list and either the item count or the empty view. Tapping a
 * row opens that story's detail screen.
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
import com.melnevex.tunwalai.android.adapter.NovelItemPurchasedAdapter
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.data.ItemResultPagination
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemModel
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemNavLinkModel
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.FragmentComicPurchasedBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import org.koin.android.ext.android.inject

class NovelPurchasedFragment : BaseFragment() {
    /**
     * Paging cursor sent with each request: null for the first page, then replaced by
     * links.nxtPage after every successful response.
     */
    private var nxtLoadMore: String? = null
    private val memberApi: MemberApiService by inject()
    private lateinit var binding: FragmentComicPurchasedBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment's container attaches the returned root view
        // itself.
        binding = FragmentComicPurchasedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.also {
            it.layoutManager = layoutManager
            it.adapter = mAdapter
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            it.addOnScrollListener(object : EndlessRecyclerOnScrollListener(layoutManager) {
                // currentPage is ignored; the page to load comes only from nxtLoadMore.
                override fun onLoadMore(currentPage: Int) {
                    fetchData()
                }
            })
        }

        mAdapter.setItemListener(object : NovelItemPurchasedAdapter.Itemlistener {
            override fun itemClick(data: PurchasedItemModel) {
                ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                    requireContext(), data.storyId.toString(), data.storySubject,
                    null, null, false, false, null, null
                )
            }
        })

        fetchData()
    }

    /**
     * Created on first access, which is the adapter assignment in initView.
     */
    private val mAdapter: NovelItemPurchasedAdapter by lazy { NovelItemPurchasedAdapter() }

    private fun fetchData() {
        binding.progressbarLoading.visible()
        // The !! throws if no member id is stored. doOnSubscribe registers the subscription in
        // compositeDisposable.
        memberApi.getNovelPurchasedHistory(UserStorage.getMelnevexId()!!, "n", nxtLoadMore)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(ResultSingleObserver<ApiResult<ItemResultPagination<PurchasedItemModel, PurchasedItemNavLinkModel>>>(completion = { result ->
                result.onSuccess { result ->
                    binding.progressbarLoading.gone()
                    nxtLoadMore = result.data.links.nxtPage
                    mAdapter.submitList(result.data.items.toMutableList())
                    // A total of 0 hides the count and shows the empty view. A total of 3 shows
                    // the count as "3" plus the fixed suffix.
                    if (result.data.links.total == 0) {
                        binding.textViewTotal.gone()
                        binding.emptyContainer.visible()
                    } else {
                        binding.textViewTotal.visible()
                        binding.emptyContainer.gone()

                        binding.textViewTotal.text =
                            StringBuilder().append(result.data.links.total)
                                .append(" รายการ")
                                .toString()
                    }

                }
                result.onFailure {
                    // Only the spinner is reset; nxtLoadMore is unchanged, so the next load-more
                    // asks for the same page again.
                    binding.progressbarLoading.gone()
                }
            }))
    }
}
