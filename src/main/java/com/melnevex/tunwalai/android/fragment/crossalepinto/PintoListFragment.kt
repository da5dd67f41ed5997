/*
 * Shows a paged, vertically scrolling list of Pinto ebooks, loading each page in two steps.
 * fetchData asks one of two services for a page of ten ids, picking the service by the navigate
 * argument. bindPinto then sends those ids as a whitelist filter in a query to PintoCrossSaleApi
 * and hands the returned edges to the adapter. The page counter nxtLoadMore is shared by both
 * branches and moves forward only after a non-empty page, so an empty or failed page is asked for
 * again with the same number on the next load. A failure in either step hides the progress bar and
 * shows an error bottom sheet.
 */
package com.melnevex.tunwalai.android.fragment.crossalepinto

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.pintoebooks.MultiPintoDetail
import com.melnevex.shared.models.pintoebooks.PintoListModel
import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.PintoListItemAdapter
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.pinto.PintoCrossSaleApi
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.FragmentPintoListBinding
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.AnalyticFragment
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import org.json.JSONArray

@StabilityInferred(parameters = 0)
class PintoListFragment : AnalyticFragment() {


    /**
     * A value of 0, which is also the result when the argument is missing, selects CatalogV2API in
     * fetchData; any other value selects EbookWriterAPI.
     */
    private val navigate by lazy { arguments?.getInt(KEY_NAVIGATE) ?: 0 }
    private val mId: String by lazy { arguments?.getString(KEY_ID) ?: "" }
    private val mAdapter by lazy {
        PintoListItemAdapter()
    }
    private var canLoadMore: Boolean = true
    /**
     * This is the page number sent with the next request, starting at 1.
     */
    private var nxtLoadMore = 1
    /**
     * Because the binding is created lazily once per fragment instance, onCreateView hands back
     * the same root view each time, and the rows already bound stay with it.
     */
    private val binding by lazy { FragmentPintoListBinding.inflate(this.layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initValue()
    }

    override fun getScreenName() = PintoListFragment::class.java.simpleName
    override fun onResume() {
        super.onResume()
        //Reload UI
        if (mAdapter.itemCount > 0) {
            // This redraws every row at once instead of notifying individual item changes.
            mAdapter.notifyDataSetChanged()
        }
    }

    internal fun initValue() {
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = mAdapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Clearing first keeps a recreated view from stacking a second listener on the same
        // RecyclerView, which would call fetchData twice for each scroll to the end.
        binding.recyclerView.clearOnScrollListeners()
        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener(layoutManager) {
            // currentPage is ignored here, and paging follows nxtLoadMore instead.
            override fun onLoadMore(currentPage: Int) {
                fetchData()
            }
        })
        // This loads the first page when the view is created. The same view shown again from the
        // back stack keeps its rows, so no page is fetched for it here.
        if (mAdapter.itemCount == 0) fetchData()
    }

    fun fetchData() {
        if (navigate == 0) {
            binding.progressBar.visible()
            // Each request asks for 10 ids; the first call asks for page 1.
            CatalogV2API.getApiService().getPintoStory(mId, nxtLoadMore, 10)
                .doOnSubscribe {
                    // The subscription is added to compositeDisposable as soon as it starts.
                    compositeDisposable.add(it)
                }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<PintoListModel>>() {
                    override fun onComplete(apiResult: ApiResult<PintoListModel>) {
                        binding.progressBar.gone()
                        val resData = apiResult.data.items
                        if (resData.isNotEmpty()) {
                            // The counter moves forward before the ebook details are fetched, so a
                            // failure in bindPinto does not repeat this page.
                            nxtLoadMore++
                            val res = resData.map { it.id }
                            bindPinto(res)
                        } else {
                            binding.progressBar.gone()
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        binding.progressBar.gone()
                        showErrorDialog(getString(R.string.error_unknown), errorInfo.message)
                    }

                })
        } else {
            binding.progressBar.visible()
            // This branch uses a callback listener rather than an Rx chain and is not added to
            // compositeDisposable.
            EbookWriterAPI.getInstance().getAllMyEBookPintoThumbnail(mId, nxtLoadMore, 10, object :
                IRequestListener<ApiResult<PintoListModel>> {
                    override fun onComplete(res: ApiResult<PintoListModel>) {
                        val resData = res.data.items
                        // The progress bar stays visible on this path until bindPinto hides it.
                        if (resData.isNotEmpty()) {
                            nxtLoadMore++
                            val res = resData.map { it.id }
                            bindPinto(res)
                        } else {
                            binding.progressBar.gone()
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        binding.progressBar.gone()
                        showErrorDialog(getString(R.string.error_unknown), errorInfo.message)
                    }
                })
        }
    }

    fun bindPinto(res: List<String>) {
        // The ids are serialised as a JSON array of strings, for example ["a","b"], and inserted
        // as-is into the variables text.
        val jsonArray = JSONArray(res)
        val query =
            "query (\$filter: EbooksFilter){ ebooks (filter: \$filter) { edges { node { _id webUrl title coverImageUrl authorNames originalPriceThb priceThb webUrl discountRatio discount { endedAt } description } } } }"
        // For ids ["a","b"] this gives { "filter": { "whitelistIds" : ["a","b"] } }, matching the
        // $filter variable declared in the query.
        val variables = "{ \"filter\": { \"whitelistIds\" : $jsonArray } }"
        val dataModel = DataModal(query, variables)
        PintoCrossSaleApi.getApiService().pathQueryManyPinto(dataModel)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(ResultSingleObserver { result: Result<MultiPintoDetail> ->
                result.onSuccess { res ->
                    binding.progressBar.gone()
                    // The edges are passed to the adapter in the order the query returned them.
                    mAdapter.bindData(res.data.ebooks.edges)
                }
                result.onFailure { res ->
                    binding.progressBar.gone()
                    // The message of the thrown failure becomes the dialog description.
                    showErrorDialog(getString(R.string.error_unknown), res.message)
                }
            })
    }

    /**
     * The dialog is shown in childFragmentManager with the class simple name as its tag, and the
     * dismiss listener is optional.
     */
    private fun showErrorDialog(title: String? = null, description: String?, listener: DialogInterface.OnDismissListener? = null) {
        with(ErrorBottomSheetDialogFragment.newInstance(title, description)) {
            setOnDismissListener(listener)
            show(this@PintoListFragment.childFragmentManager, ErrorBottomSheetDialogFragment::class.java.simpleName)
        }
    }

    companion object {
        private const val KEY_ID = "key_id"
        private const val KEY_NAVIGATE = "key_navigate"

        /**
         * ids becomes mId and nav becomes navigate, both read lazily from these arguments.
         */
        fun newInstance(ids: String, nav: Int): PintoListFragment {
            // mId and navigate are kept in the arguments, so a fragment the system recreates
            // still loads the same list.
            return PintoListFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_ID, ids)
                    putInt(KEY_NAVIGATE, nav)
                }
            }
        }
    }
}
