/*
 * Shows a paginated grid of ebook flash-sale promotions and reloads it on pull-to-refresh,
 * scroll-to-top, reaching the list end, or resume when a stored flag asks for it. Each request
 * asks EbookWriterAPI for TAKE_LENGTH items from offset start, appends the answer to
 * ebookFlashSaleList and hands the whole list to the adapter. The fields start, canLoadMore and
 * requestGeneration carry the paging state between calls. canLoadMore lets only one request run at
 * a time. A reset bumps requestGeneration so that answers to older requests are dropped.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.view_holder.EmptyItemListViewHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.tunwalai.android.R
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.EBookFlashSalePromotionInfo
import com.melnevex.shared.models.EBookFlashSalePromotionList
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.adapter.PromotionEBookAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.EbookPromotionFragmentBinding
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EBookPromotionFragment : BaseFragment(), NavHomeInterface {
    private val userInfoModel by lazy { AppConfig.getInstance().userInfoModel }
    private lateinit var recyclerViewScrollListener: EndlessRecyclerOnScrollListener
    /**
     * Holds every page loaded so far; it is emptied on each reset and passed whole to the adapter
     * after each page arrives.
     */
    var ebookFlashSaleList: MutableList<EBookFlashSalePromotionInfo>? = ArrayList()
    private val eBookPromotionListAdapter: PromotionEBookAdapter by lazy { PromotionEBookAdapter() }
    /**
     * Stays false while a request is running and after a short page, which stops further paging
     * until a reset.
     */
    private var canLoadMore = true

    /**
     * Its value is sent to the API as the sort parameter; the shown code only ever sets BY_DATE.
     */
    private var mSort = Sort.BY_DATE

    private val binding by FragmentViewBindingDelegate(EbookPromotionFragmentBinding::bind)

    val mainActivityViewModel by sharedViewModel<MainActivityViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ebook_promotion_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GATrackingController.instant.tagScreenAnalytic(requireContext(), GATrackingController.SCREEN_NAME.PROMOTION_EBOOK.screenName)
        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The swipe spinner is hidden at once; the progressBar shows loading instead.
            binding.swipeRefreshLayout.isRefreshing = false
            callServiceGetEbookFlashSale(true)
        }
        eBookPromotionListAdapter.setOnItemClickListener(object : PromotionEBookAdapter.OnClickItemEBook {
            override fun onEbookClick(view: View, content: EBookFlashSalePromotionInfo?) {
                // A missing promotion id becomes an empty string.
                ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                    requireActivity(),
                    content?.id?.toString() ?: "",
                    null,
                    null,
                    content?.coverImageUrl,
                    null,
                    source = AmplitudeTrackingController.EventSource.CATEGORY_LIST
                )
            }

            fun onPurchaseClick(id: String, androidBundle: String, title: String, imageUrl: String) {
            }
        })
        binding.recyclerViewBookPromotionList.adapter = eBookPromotionListAdapter
        val layoutManager = binding.recyclerViewBookPromotionList.layoutManager
        recyclerViewScrollListener =
            object : EndlessRecyclerOnScrollListener(layoutManager) {
                // currentPage is not used; the next offset comes from start.
                override fun onLoadMore(currentPage: Int) {
                    callServiceGetEbookFlashSale(false)
                }

                override fun onScrollToTop() {
                    callServiceGetEbookFlashSale(true)
                }
            }

        binding.recyclerViewBookPromotionList.addOnScrollListener(recyclerViewScrollListener)

        // clearList has already reset the paging state, so the first page is fetched with isClear
        // false and requestGeneration is left as it is.
        mSort = Sort.BY_DATE
        clearList()
        callServiceGetEbookFlashSale(false)
    }

    override fun onResume() {
        super.onResume()
        activity?.also {
            // callServiceGetEbookFlashSale clears this flag at the start of every request, so one
            // setting of it causes one reload.
            if (UserPref.shouldRefreshEbookPromotion(it)) {
                clearList()
                callServiceGetEbookFlashSale(true)
            }
        }
    }

    private fun clearList() {
        ebookFlashSaleList?.clear()
        start = 0
        canLoadMore = true
    }

    var start = 0
    private var requestGeneration = 0
    private fun callServiceGetEbookFlashSale(isClear: Boolean) {
        activity?.also {
            UserPref.setShouldRefreshEbookPromotion(it, false)
        }
        if (isClear) {
            // Callbacks compare this value with the one they captured, so responses to earlier
            // requests are ignored.
            requestGeneration++
            canLoadMore = true
            start = 0
            // Resetting the listener's item count lets it fire onLoadMore again after the list has
            // been emptied.
            recyclerViewScrollListener.resetPreviousItemCount()
            ebookFlashSaleList?.clear()
        }
        if (canLoadMore) {
            binding.progressBar.visibility = View.VISIBLE
            // Cleared before the call so that more scroll events cannot start a second request for
            // the same offset.
            canLoadMore = false
            val generation = requestGeneration
            EbookWriterAPI.instance.getEbookFlashSaleAll(
                TAKE_LENGTH,
                start,
                userInfoModel?.authorizeModel?.melnevexNumericId?.toInt() ?: 0,
                mSort.value,
                object : IRequestListener<ApiResult<EBookFlashSalePromotionList>> {
                    override fun onComplete(result: ApiResult<EBookFlashSalePromotionList>) {
                        // For example, a page request is started under generation 3 and a
                        // pull-to-refresh raises the value to 4; when that page comes back it is
                        // discarded and is not added to the new list.
                        if (generation != requestGeneration) return
                        // start is still 0 here because it is only advanced further down, so this
                        // branch only matches an empty first page.
                        if (result.data.items.size == 0 && start == 0) {
                            fitViewCenter()
                            eBookPromotionListAdapter.setEmptyText("ยังไม่มีโปรโมชันในขณะนี้")
                            eBookPromotionListAdapter.setEmptyButtonText(
                                "เลือกซื้ออีบุ๊กในราคาปกติ",
                                object : EmptyItemListViewHolder.OnButtonClickListener {
                                    override fun onClick() {}
                                }
                            )
                        }
                        binding.progressBar.visibility = View.GONE
                        // A full page means more may follow. With 10 items at start 0, start
                        // becomes 10 and paging stays on. With 7 items, paging stops. If the total
                        // is an exact multiple of 10, one extra request returns 0 items.
                        if (result.data.items.size == TAKE_LENGTH) {
                            start += TAKE_LENGTH
                            canLoadMore = true
                        } else {
                            canLoadMore = false
                        }
                        ebookFlashSaleList?.addAll(result.data.items)
                        // The adapter gets the full list and the whole list is redrawn, not only
                        // the appended range.
                        eBookPromotionListAdapter.setInfo(ebookFlashSaleList ?: emptyList())
                        eBookPromotionListAdapter.notifyDataSetChanged()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        // canLoadMore stays false after an error, so paging only resumes after a
                        // reset from refresh, scroll-to-top or onResume.
                        if (generation != requestGeneration) return
                        binding.progressBar.visibility = View.GONE
                        if (activity == null) return
                        activity?.also {
                            Toast.makeText(activity, errorInfo.errorMessage, Toast.LENGTH_LONG).show()
                        }
                    }
                })

        }
    }

    public fun fitViewCenter() {
        // Switching to one column lets the empty-state item span the full width of the list.
        if (binding.recyclerViewBookPromotionList.layoutManager is GridLayoutManager) {
            (binding.recyclerViewBookPromotionList.layoutManager as GridLayoutManager).spanCount = 1;
        }
    }

    fun clearUIState() {
    }

    override fun scrollToTop() {
        // The list is nudged by one pixel, smooth-scrolled to position 0, and then the endless
        // listener is told about it.
        binding.recyclerViewBookPromotionList.scrollBy(0, 1)
        binding.recyclerViewBookPromotionList.smoothScrollToPosition(0)
        recyclerViewScrollListener.scrollToTop()
    }

    enum class Sort(val value: Int) {
        /**
         * BY_DATE is sent as 0 and BY_PRICE as 1.
         */
        BY_DATE(0), BY_PRICE(1);
    }

    companion object {
        /**
         * This is the page size. A page that comes back with exactly this many items is also the
         * signal that another page may exist.
         */
        const val TAKE_LENGTH = 10
        fun newInstance(): Fragment {
            val fragment = EBookPromotionFragment()
            // The arguments bundle is set but holds no values.
            val args = Bundle()

            fragment.arguments = args
            return fragment
        }
    }

}
