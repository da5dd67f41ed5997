/*
 * Shows an endlessly scrolling top-seller list in a RecyclerView for one ranking period, which is
 * picked by the title argument. onCreate turns the title into a period number. onViewCreated sets
 * up the list and sends the first request, and the scroll listener sends each request after that.
 * Every request reads the period, the running skip count and the canLoadMore flag, and the
 * response callbacks update them.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.CoreTopStoryModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.home.NewSeeAllRankAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.FragmentBaseTopSellerEbookBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener

class BaseTopSellerEbookFragment : BaseFragment() {


    private val mTitle: String? by lazy {
        arguments?.getString(PAGE_TITLE)
    }

    private val binding by FragmentViewBindingDelegate(FragmentBaseTopSellerEbookBinding::bind)

    private var adapter = NewSeeAllRankAdapter()

    var mPage = 0
    var mSkipCount = 0
    private var canLoadMore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The title is compared with localized string resources, so it selects a period only when
        // newInstance got exactly that text. For example, the monthly tab string gives 1, and any
        // other title gives 0.
        mPage = when (mTitle) {
            getString(R.string.ranking_static_tab_monthly) -> 1
            getString(R.string.ranking_static_tab_daily) -> 2
            getString(R.string.ranking_static_tab_weekly) -> 3
            else -> 0
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_base_top_seller_ebook, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initInstance()
    }

    private fun initInstance() {
        val mLayoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.adapter = adapter
        // The listener's page number is ignored, because paging is driven by mSkipCount instead.
        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener(mLayoutManager) {
            override fun onLoadMore(currentPage: Int) {
                callServiceAuthorTopSeller()
            }
        })

        // Loads the first page once the list is set up, while mSkipCount is still 0.
        callServiceAuthorTopSeller()
    }

    internal fun callServiceAuthorTopSeller() {
        // The flag is cleared before the request, so scroll callbacks that fire while a request is
        // running return here. A full page or a failed request sets it back to true.
        if (!canLoadMore) return
        canLoadMore = false
        binding.progressBar.visibility = View.VISIBLE
        EbookWriterAPI.getInstance().getAuthorTopSeller(mPage, TAKE_LENGTH, mSkipCount, object : IRequestListener<CoreTopStoryModel> {
            override fun onComplete(result: CoreTopStoryModel) {
                binding.progressBar.visibility = View.GONE

                // Only an exactly full page reopens loading. A response of 20 items moves the skip
                // count from 0 to 20 and allows another call. A response of 7 items moves it from
                // 20 to 27 and leaves the flag false, so scrolling stops sending requests. Null
                // data counts as a short page.
                if (result.data?.items?.size == TAKE_LENGTH) {
                    canLoadMore = true
                }
                mSkipCount += result.data?.items?.size ?: 0

                // Type 2 and hidden coins are set again on every response, before the items are
                // handed to the adapter.
                adapter.setType(2)
                adapter.setShowCoin(false)
                adapter.setInfo(result.data?.items ?: arrayListOf())

                adapter.notifyDataSetChanged()
            }

            override fun onError(errorInfo: ErrorInfo) {
                binding.progressBar.visibility = View.GONE
                canLoadMore = true
            }
        })
    }


    companion object {
        private const val PAGE_TITLE = "title"
        /**
         * Page size, sent as the take value and compared with each response's item count.
         */
        private const val TAKE_LENGTH = 20

        /**
         * The title stored here must equal one of the ranking tab strings for onCreate to choose a
         * non-zero period.
         */
        fun newInstance(title: String): Fragment {

            val fragment = BaseTopSellerEbookFragment()
            val args = Bundle()
            args.putString(PAGE_TITLE, title)
            fragment.arguments = args
            return fragment
        }
    }
}
