/*
 * An abstract screen that shows one top-chart category as three tab labels (most support, most
 * view, latest update) over a child TopChartTabSwitcherFragment, with a spinner shown while the
 * category's items load. The subclass supplies the category ID through getCategoryID. onCreate
 * reads the arguments, onCreateView inflates the binding, and onViewCreated installs the child and
 * the tab listeners before it starts loading. onStart then clicks the default tab once. Loaded
 * items build up in mCategoryModelArrayList, and its size gives the offset of the next page.
 */
package com.melnevex.tunwalai.android.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.CategoryModel
import com.melnevex.shared.models.CoreCategoryModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.R
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.MainTopchartCategoryFragmentBinding
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Util
import io.reactivex.Single

abstract class MainTopchartCategoryFragment: AnalyticFragment() {
    companion object{
        /**
         * Argument keys: CATEGORY_TITLE_KEY holds the category name passed on to the child, and
         * DEFAULT_TAB picks tab 0, 1 or 2.
         */
        const val CATEGORY_TITLE_KEY = "CATEGORY_TITLE_KEY"
        const val DEFAULT_TAB = "DEFAULT_TAB"
    }

    var mCurrentCategory: String = ""
    /**
     * While this stays -1, fetchAPI sends no request.
     */
    private var mCurrentCategoryID: Int = -1
    private var storyId: String? = null
    private val mLoadMaxLength = 20
    /**
     * Null until initValue first runs. Its size is the start offset of the next request.
     */
    private var mCategoryModelArrayList: ArrayList<CategoryModel>? = null

    private var defaultTab = 0

    private lateinit var binding: MainTopchartCategoryFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give an empty title and tab 0.
        mCurrentCategory = arguments?.getString(CATEGORY_TITLE_KEY) ?: ""
        defaultTab = arguments?.getInt(DEFAULT_TAB) ?: 0
        storyId = arguments?.getString("CATEGORY_STORY_ID_KEY") ?: ""
        // The subclass's ID is read here, before any view exists.
        mCurrentCategoryID = getCategoryID()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MainTopchartCategoryFragmentBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first: the tab listeners it sets are what onStart's performClick
        // triggers, and the child must exist before selectTypeTab is called.
        initView()
        initValue()
    }

    /**
     * Set once the default tab has been applied, so later onStart calls leave the tab the user
     * picked.
     */
    private var isChecked = false

    open fun initValue() {
        // Only the first call shows the spinner. A later call that finds the list still empty
        // fetches again without showing it.
        if(mCategoryModelArrayList == null) {
            mCategoryModelArrayList = ArrayList()
            showLoading(true)
        }
        if ((mCategoryModelArrayList?.size ?: 0) <= 0)
            fetchAPI()

    }

    private fun selectTab(tabView: TextView) {
        tabView.setTextColor(Color.WHITE)
        tabView.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.colorTunwalaiPrimary))
    }

    private fun unSelectTab(tabView: TextView) {
        tabView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorTextBlackDayNight))
        tabView.setBackgroundColor(Color.TRANSPARENT)
    }

    private var topchartTabSwitcherFragment: TopChartTabSwitcherFragment? = null

    private fun initView() {
        topchartTabSwitcherFragment = TopChartTabSwitcherFragment()
        topchartTabSwitcherFragment?.setCurrentCategory(mCurrentCategory)
        // State loss is allowed, so the replace may still be committed after the fragment's state
        // has been saved.
        childFragmentManager.commitReplaceSafely(
            containerView = binding.root.findViewById(R.id.container),
            fragment = topchartTabSwitcherFragment!!,
            owner = "MainTopchartCategoryFragment#initView",
            allowStateLoss = true
        )
        // Each listener highlights its own label, clears the other two and passes its index (0, 1
        // or 2) to the child.
        binding.tabMostSupport?.setOnClickListener {
            binding.tabMostSupport.let { selectTab(it) }
            binding.tabMostView.let { unSelectTab(it) }
            binding.tabLatestUpdate.let { unSelectTab(it) }
            topchartTabSwitcherFragment?.selectTypeTab(0)
        }
        binding.tabMostView?.setOnClickListener {
            binding.tabMostView.let { selectTab(it) }
            binding.tabMostSupport.let { unSelectTab(it) }
            binding.tabLatestUpdate.let { unSelectTab(it) }
            topchartTabSwitcherFragment?.selectTypeTab(1)
        }
        binding.tabLatestUpdate?.setOnClickListener {
            binding.tabLatestUpdate.let { selectTab(it) }
            binding.tabMostView.let { unSelectTab(it) }
            binding.tabMostSupport.let { unSelectTab(it) }
            topchartTabSwitcherFragment?.selectTypeTab(2)
        }

    }


    // Loads the next page of category items, starting after the items already loaded
    private fun fetchAPI() {
        if (storyId != null && mCategoryModelArrayList != null && mCurrentCategoryID != -1) {
            // For example, with 20 items held, start is 20 and limit is 20, which asks for items
            // 20 to 39.
            val start = mCategoryModelArrayList!!.size
            val limit = mLoadMaxLength

            val userInfoModel = AppConfig.getInstance().userInfoModel
            // If user info exists and isLock is false, no request is made: the Single fails at
            // once, and onError hides the spinner. Otherwise the category endpoint is called.
            val observable: Single<CoreCategoryModel> = if (userInfoModel != null
                && !userInfoModel.isLock) {
                Single.error(TunwalaiErrorException("An error occured. Please try again later."))
            } else
                CatalogV2API.apiService.getInActiveCategoryItems(mCurrentCategoryID, start, limit)
            // The subscription is added to compositeDisposable. Work runs on the io scheduler, and
            // results come back on the main scheduler because the callbacks change views.
            observable
                .doOnSubscribe{ compositeDisposable.add(it)}
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : TunwalaiSingleObserverExperiment<CoreCategoryModel>() {
                    override fun onComplete(result: CoreCategoryModel) {
                        if (result.data.items != null) {
                        mCategoryModelArrayList?.addAll(result.data.items)
                        // The spinner is hidden once at least one item is held. An empty or
                        // null result leaves it showing.
                        if ((mCategoryModelArrayList?.size ?: 0) > 0) {
                            showLoading(false)
                        }
                    }
                    }

                    // A failure only hides the spinner and adds no items.
                    override fun onError(errorInfo: ErrorInfo) {
                        showLoading(false)
                    }
                })
        }
    }

    abstract fun getCategoryID(): Int

    private fun showLoading(isShow: Boolean) {
        if (isShow) {
            binding.progressbarLoading?.visibility = View.VISIBLE
        } else {
            binding.progressbarLoading?.visibility = View.GONE
        }

    }

    override fun onStart() {
        super.onStart()
        if (!isChecked)
            checkDefaultTab()
    }

    private fun checkDefaultTab() {
        // For example, defaultTab 2 clicks the latest-update label, so the child gets
        // selectTypeTab(2). Any value other than 1 or 2 falls back to most support.
        when(defaultTab){
            1->{
               binding.tabMostView?.performClick()
            }
            2->{
                binding.tabLatestUpdate?.performClick()
            }
            else->{
                binding.tabMostSupport?.performClick()
            }
        }
        isChecked = true
    }




    /**
     * Exceptions thrown while showing the message are caught and printed, so showing an error
     * cannot crash the screen.
     */
    private fun showErrorMessage(error: ErrorInfo) {
        try {
            Util.showErrorMessage(error)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
