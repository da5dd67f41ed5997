/*
 * Base for a category screen that pages inactive category items into a recycler view, driven by an
 * endless scroll listener. onViewCreated first installs the scroll listener, then binds the
 * adapter and fetches the first page if the adapter is empty. Each fetch uses the adapter's item
 * count as its offset, runs on the IO scheduler and delivers results on the main scheduler. The
 * isFinish and canLoadMore flags are shared by the scroll callback and fetchAPI, and they stop
 * further requests after an error or a short page.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melnevex.shared.models.CoreCategoryModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.CategoryAdapter
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.NavCategoryFragmentBinding
import com.melnevex.tunwalai.android.flow.category.CategoryViewModel
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.AppConfig
import io.reactivex.Single
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class MainCategoryFragment : AnalyticFragment() {

    /**
     * Set only on error, and it blocks the scroll listener from fetching again.
     */
    private var isFinish = false
    private var isVip = false
    private var canLoadMore = true

    /**
     * Obtained from the host activity's scope, so the source and analytics bundle are shared with
     * the activity's other fragments.
     */
    private val categoryViewModel: CategoryViewModel by sharedViewModel()

    private val categoryListAdapter: CategoryAdapter by lazy {
        CategoryAdapter()
    }

    private val binding: NavCategoryFragmentBinding by FragmentViewBindingDelegate(
        viewBinder = NavCategoryFragmentBinding::bind
    )

    abstract fun getCategoryID(): Int
    abstract fun getStoryId(): String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.nav_category_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scroll listener is attached before initValue starts the first fetch.
        initView()
        initValue()
    }

    internal open fun initValue() {
        categoryListAdapter.setSource(categoryViewModel.source)
        categoryListAdapter.setAmplitudeBundle(categoryViewModel.amplitudeBundle)
        binding.recyclerViewNavCatalog.adapter = categoryListAdapter

        // A category ID of -1 means no request. A non-empty adapter skips the first fetch; because
        // the adapter is a lazy fragment field, this covers a view recreated while items are kept.
        if (categoryListAdapter.itemCount == 0 && getCategoryID() != -1 && canLoadMore) {
            fetchAPI()
            showLoading(true)
        }
    }

    private fun initView() {
        // Clearing first keeps a recreated view from holding two listeners that would fetch the
        // same page twice.
        binding.recyclerViewNavCatalog.clearOnScrollListeners()
        binding.recyclerViewNavCatalog.addOnScrollListener(object : EndlessRecyclerOnScrollListener(
            binding.recyclerViewNavCatalog.layoutManager
        ) {
            override fun onLoadMore(currentPage: Int) {
                if (isFinish) {
                    return
                }
                fetchAPI()
            }
        })
    }

    private fun fetchAPI() {
        val smCategoryList = categoryListAdapter.items
        // The offset equals the number of items already shown. With 40 items loaded, the next
        // request asks for items from 40 onward, 20 at a time.
        val offset = smCategoryList.size
        if (getCategoryID() != -1 && canLoadMore) {
            val userInfo = AppConfig.getInstance().userInfoModel

            // Inactive category items are only loaded when there is no user or the user is locked
            val single: Single<CoreCategoryModel> = if (userInfo != null && !userInfo.isLock) {
                Single.error(TunwalaiErrorException("An error occured. Please try again later."))
            } else {
                CatalogV2API.getApiService().getInActiveCategoryItems(
                    getCategoryID(),
                    offset,
                    MAX_LENGTH
                )
            }

            // Registering the subscription in compositeDisposable lets it be disposed along with
            // the fragment's other requests.
            single.doOnSubscribe { compositeDisposable.add(it) }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object :
                    TunwalaiSingleObserverExperiment<CoreCategoryModel>() {
                    override fun onComplete(responseModel: CoreCategoryModel) {
                        showLoading(false)
                        categoryListAdapter.addList(responseModel.data.items)
                        // Fewer than 20 items ends paging: 20 returned allows another fetch, 7
                        // does not.
                        canLoadMore = responseModel.data.items.size >= MAX_LENGTH
                    }

                    override fun onError(error: ErrorInfo) {
                        // Any error, including the immediate one for an unlocked user, ends paging
                        // for the life of this fragment instance.
                        isFinish = true
                        canLoadMore = false
                        showLoading(false)
                        showErrorMessage(error)
                    }
                })
        }
    }

    private fun showLoading(isShow: Boolean) {
        if (isShow) {
            binding.progressbarLoading.visibility = View.VISIBLE
        } else {
            binding.progressbarLoading.visibility = View.GONE
        }
    }

    private fun showErrorMessage(error: ErrorInfo) {
    }

    companion object {

        /**
         * Page size for each request, and also the threshold for a full page.
         */
        private const val MAX_LENGTH = 20
    }
}
