/*
 * Builds the home catalog screen as one RecyclerView whose ConcatAdapter holds one child adapter
 * per widget in the list returned by a subclass-supplied request. onStart and swipe refresh both
 * start three loads: bookmarks, recommendations and the widget list. Bookmarks and recommendations
 * arrive through view-model LiveData and are patched into adapters already on screen. The widget
 * list goes either through submitData, which inserts reward bar, last-read and recommend entries
 * and numbers the rest, or through the inactive path. Either way the list is pushed into existing
 * adapters by index when the counts match, or the ConcatAdapter is rebuilt. The shared activity
 * view model receives scroll state, banner images and navigation requests.
 */
package com.melnevex.tunwalai.android.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.ironsource.adqualitysdk.sdk.R
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.CoreCategoryWidgetModel
import com.melnevex.shared.models.CoreInactiveHomeWidgetModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.HistoryChapterModel
import com.melnevex.shared.models.RecommendationModel
import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.tunlist.TunListHorizontalModel
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.daily_checkin.DailyCheckInDialogFragment
import com.melnevex.tunwalai.android.daily_checkin.model.DailyModel
import com.melnevex.tunwalai.android.databinding.LayoutSnackbarCompleteThreadBinding
import com.melnevex.tunwalai.android.databinding.MainNovelHomeFragmentBinding
import com.melnevex.tunwalai.android.dialog.fullScreenLoadingDialog
import com.melnevex.tunwalai.android.event.SaveHistoryChapterList
import com.melnevex.tunwalai.android.flow.novel_home.MainCatalogViewModel
import com.melnevex.tunwalai.android.flow.profile.ProfileViewModel
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogAdsAppodealAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogAdsNativeAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogBannerAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogBlogAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogCombineListAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogContactTunyaAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogExclusiveAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogGalleryAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogHorizontalTabAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogIndicatorAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogLastReadAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogLeadTimeAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogManualAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogPopupBannerAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogRankCoinAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogRankNovelGoldAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogRankPagerAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogRecommendAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogRewardBarAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogStoryAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogTunWrappedAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogTunlistAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogUnknownAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.WidgetSyHorizontalAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.WidgetSyIndicatorHorizontalAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.WidgetSyIndicatorVerticalAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.WidgetSyVerticalAdapter
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.model.FlashSaleAnalyticModel
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.FlashSaleUtils
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import com.melnevex.tunwalai.android.utils.MainListener
import com.melnevex.tunwalai.android.utils.TunListUtils
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Subclasses decide where the widget lists come from through getRequest and getRequestInactive;
 * everything after the response is handled here.
 */
abstract class MainCatalogFragment : BaseFragment() {

    companion object {
        /**
         * Compared against the request code in onActivityResult; a RESULT_OK reply with this code
         * refreshes the VIP balance instead of reaching super.
         */
        private const val RC_VIP_TOPUP = 0x286
    }

    /**
     * Set in onCreateView and read later by network callbacks to stop the swipe-refresh spinner
     * and to anchor snackbars.
     */
    internal lateinit var binding: MainNovelHomeFragmentBinding
    /**
     * Assigned in initView; kept nullable so every use goes through ?. and is skipped if the view
     * isn't set.
     */
    var recyclerView: RecyclerView? = null
    var isLoaded = false
    /**
     * Latest bookmark list. submitData checks only whether it is empty to decide whether a
     * last-read entry is inserted.
     */
    private var allBookmarkData: List<StoryBookmarkModel> = arrayListOf()

    // Api
    private val memberApi: MemberApiService by inject()
    /**
     * Widget source for users whose isLock is false; callNormalWidget subscribes on the io
     * scheduler and observes on the main thread.
     */
    abstract fun getRequest(adRequest: String): Single<CoreCategoryWidgetModel>
    /**
     * Widget source used when there is no user info or isLock is anything but false.
     */
    abstract fun getRequestInactive(): Single<CoreInactiveHomeWidgetModel>

    /**
     * Its allBookmark and allRecommend LiveData are observed in initView; the getAllBookmarkHome
     * and getHomeRecommend calls only trigger those emissions.
     */
    private val mainCatalogViewModel: MainCatalogViewModel by inject()
    /**
     * Activity-scoped, so scroll state, banner URLs and navigation requests sent here are visible
     * to the host activity.
     */
    private val mainViewModel: MainActivityViewModel by sharedViewModel()
    /**
     * getInformation fills userBalanceInfo, which bindData forwards to the reward bar adapter.
     */
    private val profileViewModel: ProfileViewModel by viewModel()
    internal val tunlistViewModel: TunListViewModel by viewModel()
    /**
     * Falls back to "0" when no member id is stored, so the profile request is still made for
     * signed-out sessions.
     */
    private val selfMemberId: String
        get() = UserStorage.memberIdOrNull ?: "0"
    /**
     * Shown at the start of fetchAPI and dismissed in each success and error callback of both
     * widget requests.
     */
    private val fullScreenLoadingDialog by fullScreenLoadingDialog()

    /**
     * Widget
     */
    private var mData: MutableList<CategoryWidgetModel> = arrayListOf()
    /**
     * Holds at most six recommendations, a fresh random pick on each emission.
     */
    private var allRecommendData: List<StoryRecommendationModel> = mutableListOf()
    /**
     * Replaced by a new list on each bookmark emission. A CatalogLastReadAdapter receives the list
     * current at construction, so the observer builds a new adapter instead of notifying the old
     * one.
     */
    private var historyList: MutableList<HistoryChapterModel> = arrayListOf()
    /**
     * Cleared and refilled in place rather than reassigned, so it stays the same instance that was
     * handed to each CatalogRecommendAdapter; those adapters are notified after every refill.
     */
    private var recommendList: MutableList<RecommendationModel> = arrayListOf()
    private var isScrollTop: Boolean = true

    // Lazy Adapter
    private val rewardBarAdapter: CatalogRewardBarAdapter by lazy {
        // The reward bar's coin, key, video-ticket and activities taps open their top-up sheets
        // through RewardBarListener.
        CatalogRewardBarAdapter(RewardBarListener(this))
    }

    /**
     * One instance serves every rebuild; type 49 attaches it, and updateConcat updates it directly
     * without looking it up by index.
     */
    private val tunWrapAdapter: CatalogTunWrappedAdapter = CatalogTunWrappedAdapter()

    // Merge Adapter
    private var widgetAdapter: ConcatAdapter = ConcatAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MainNovelHomeFragmentBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The profile request starts before initView registers the balance observer; LiveData still
     * delivers its latest value to an observer added afterwards.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        profileViewModel.getInformation(selfMemberId)
        initView()
        initValue()
    }

    /**
     * Runs on every start, so returning to the screen reloads bookmarks, recommendations and
     * widgets. The check-in request is made only when user info exists, notifications were set up
     * before, and the check-in-shown preference is true.
     */
    override fun onStart() {
        super.onStart()
        if (AppConfig.getInstance().userInfoModel != null) {
            if (mainViewModel.notificationRepository.haveSetTheNotificationBefore() && UserPref.isDailyCheckinAlreadyShown(requireContext())) {
                checkUserCheckedIn()
            }
        }
        fetchAllStoryBookmark()
        fetchAllRecommend()
        fetchAPI()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Drops the VIP listener held by the KeyUIUpdater singleton while the fragment is stopped.
     */
    override fun onStop() {
        super.onStop()
        KeyUIUpdater.getINSTANCE().setVipListener(null)
    }

    /**
     * The result arrives asynchronously through the allBookmark observer registered in initView.
     */
    private fun fetchAllStoryBookmark() {
        mainCatalogViewModel.getAllBookmarkHome(
            melnevexId = UserStorage.melnevexIdOrNull
        )
    }

    /**
     * Attaches whatever widgetAdapter currently holds, using a one-column grid. After a swipe
     * refresh that adapter is empty, so the list is blank until new data arrives. Nothing happens
     * while the fragment has no activity.
     */
    private fun clearEmptyWidgetAdapter() {
        activity?.let { mActivity ->
            recyclerView?.apply {
                layoutManager = GridLayoutManager(mActivity, 1)
                adapter = widgetAdapter
                setItemViewCacheSize(15)
            }
        }
    }

    private fun initView() {
        recyclerView = binding.layoutMainCatalog.recyclerView
        // Without an item animator, adapter removals, inserts and notifyDataSetChanged calls
        // redraw immediately instead of animating.
        recyclerView?.itemAnimator = null

        binding.layoutMainCatalog.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent)
        // A swipe refresh empties the screen before refetching. getInformation is called with true
        // here, unlike the first call in onViewCreated.
        binding.layoutMainCatalog.swipeRefreshLayout.setOnRefreshListener {
            widgetAdapter = ConcatAdapter()
            clearEmptyWidgetAdapter()
            profileViewModel.getInformation(selfMemberId, true)
            fetchAllStoryBookmark()
            fetchAllRecommend()
            fetchAPI()
        }

        clearEmptyWidgetAdapter()

        // Each emission rebuilds historyList from the bookmarks. latestReadTime becomes 0 when
        // lastUpdate can't be parsed, and a missing exclusiveType becomes NoneExclusive.
        mainCatalogViewModel.allBookmark.observe(viewLifecycleOwner, EventObserver { mAllBookMark ->
            allBookmarkData = mAllBookMark

            historyList = mAllBookMark.map {
                HistoryChapterModel(
                    storyID = it.storyId.toString(),
                    chapterID = it.chapterId.toString(),
                    imageUrl = it.coverImageUrl,
                    storyName = it.storyTitle,
                    chapterName = it.chapterTitle,
                    isEnd = it.isStoryEnd,
                    isGoldMedalStory = it.isGoldMedalStory,
                    latestReadTime = DateUtils.parseToDate(it.lastUpdate)?.getTime() ?: 0L,
                    exclusiveType = it.exclusiveType ?: ExclusiveType.NoneExclusive,
                    isImageAiGenerated = it.isImageAiGenerated
                )
            }.toMutableList()

            // An existing last-read adapter is removed and, if history is non-empty, replaced at
            // the same index so it uses the new historyList. Empty history removes it, leaving one
            // adapter fewer than widgets, so the next submitData takes the rebuild path.
            val position = widgetAdapter.adapters.indexOfFirst { it is CatalogLastReadAdapter }
            if (position != -1) {
                val lastRead = widgetAdapter.adapters[position] as RecyclerView.Adapter<*>
                widgetAdapter.removeAdapter(lastRead)
                if (historyList.isNotEmpty()) {
                    val item = CategoryWidgetModel()
                    item.widgetTypeId = 0
                    widgetAdapter.addAdapter(position, getCatalogLastReadAdapter(item))
                }
            } else {
                // When no last-read adapter exists yet, one is inserted at index 2, the slot
                // submitData uses after the first widget and the reward bar. Example: adapters
                // [banner, reward, story] become [banner, reward, lastRead, story]. With exactly
                // two adapters it is appended.
                if (widgetAdapter.adapters.size >= 2 && historyList.isNotEmpty()) {
                    val item = CategoryWidgetModel()
                    item.widgetTypeId = 0
                    widgetAdapter.addAdapter(2, getCatalogLastReadAdapter(item))
                }
            }

        })
        mainCatalogViewModel.allRecommend.observe(viewLifecycleOwner, EventObserver {
            // Each emission yields a new random subset of up to six items, so the recommend row
            // changes between loads.
            allRecommendData = it.shuffled().take(6)
            recommendList.clear()
            recommendList.addAll(allRecommendData.map {
                RecommendationModel(
                    id = it.id,
                    imageUrl = it.imageUrl,
                    name = it.name,
                    groupId = it.groupId,
                    isNew = it.isNew,
                    statistics = it.statistics,
                    writer = it.writer,
                    isGoldMedalStory = it.isGoldMedalStory,
                    isEnd = it.isEnd,
                    isCoin = it.isCoin,
                    isKey = it.isKey,
                    isKeyCountDown = it.isKeyCountDown,
                    isNovel = it.isNovel,
                    isChat = it.isChat,
                    isFavorite = it.isFavorite,
                    totalStoryNumChapter = it.totalStoryNumChapter,
                    categoryName = it.categoryName,
                    isComic = it.isComic,
                    exclusiveType = it.exclusiveType ?: ExclusiveType.NoneExclusive
                )
            })
            // Only recommend adapters already attached are refreshed. If none exists, the row
            // appears on the next submitData, because allRecommendData is no longer empty.
            widgetAdapter.adapters.filterIsInstance<CatalogRecommendAdapter>().forEach { it.notifyDataSetChanged() }
        })

        // Observers
        mainViewModel.isNotiDismiss()
            .observe(viewLifecycleOwner) {
                // Re-runs the check-in check when the shared view model emits true and the same
                // preference checked in onStart is set, provided user info exists.
                if (AppConfig.getInstance().userInfoModel != null) {
                    if (it && UserPref.isDailyCheckinAlreadyShown(requireContext())) {
                        checkUserCheckedIn()
                    }
                }
            }

        // Reports to the shared view model whether the feed has left the top. false is sent only
        // when the first visible view has view type 0 and position 0's top is exactly 0. true is
        // sent when position 0 is off screen or its top is below -200. Example: top -150 sends
        // nothing, while -250 sends true.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // These casts hold because clearEmptyWidgetAdapter installs a GridLayoutManager, a
                // LinearLayoutManager subclass; installing another layout manager type would make
                // them throw ClassCastException.
                val view = (recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                )

                view?.let {
                    if ((recyclerView.layoutManager as LinearLayoutManager).getItemViewType(it) == 0) {
                        val first = (recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(0)
                        if (first?.top == 0) {
                            mainViewModel.setScrollHomeFeed(false, 0)
                        } else {
                            val first =
                                (recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(0)
                            if (first == null || first.top < -200) {
                                mainViewModel.setScrollHomeFeed(true, 0)
                            }
                        }
                    } else {
                        mainViewModel.setScrollHomeFeed(true, 0)
                    }
                } ?: mainViewModel.setScrollHomeFeed(true, 0)
            }
        })
        bindData()
    }

    private fun bindData() {
        // First access here creates the lazy reward bar adapter. A null emission throws at
        // userInfo!!.
        profileViewModel.userBalanceInfo.observe(viewLifecycleOwner, { userInfo ->
            this@MainCatalogFragment.rewardBarAdapter?.refreshRewardInf(userInfo!!)
        })
    }

    private fun showLoading(isShow: Boolean) {
        if (isShow) {
            fullScreenLoadingDialog.show()
        } else {
            fullScreenLoadingDialog.dismiss()
        }
    }

    /**
     * Only isLock == false takes the normal path. Example: with no user info, userInfo?.isLock is
     * null, null != false is true, and the inactive widgets load.
     */
    fun fetchAPI() {
        showLoading(true)
        val userInfo = AppConfig.getInstance().userInfoModel
        if (userInfo?.isLock != false) {
            callInactiveWidget()
        } else {
            callNormalWidget("")
        }
    }

    override fun scrollToTop() {
        if (!isDetached && isVisible) {
        }
    }

    /**
     * On success the loading dialog and spinner are always cleared first, so the early returns
     * below can't leave them showing.
     */
    private fun callNormalWidget(adRequest: String) {

        getRequest(adRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : TunwalaiSingleObserverExperiment<CoreCategoryWidgetModel>() {
                override fun onComplete(result: CoreCategoryWidgetModel) {
                    showLoading(false)
                    this@MainCatalogFragment.binding.layoutMainCatalog.swipeRefreshLayout.isRefreshing =
                        false
                    // Nothing is submitted when the fragment has no activity or the response has
                    // no items.
                    if (activity == null || result.data.items == null)
                        return

                    // With no user info the response is dropped after loading ends. migrateList
                    // receives the ads-disabled flag before items is read, so submitData gets the
                    // list after that call.
                    AppConfig.getInstance().userInfoModel?.let {
                        result.data.migrateList(it.isDisableAds)

                        mData = result.data.items
                        submitData(mData)
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    showErrorMessage(errorInfo)
                    showLoading(false)
                    this@MainCatalogFragment.binding.layoutMainCatalog.swipeRefreshLayout.isRefreshing =
                        false
                }
            })
    }

    /**
     * Mutates the list it receives. For a non-empty list with user info present, the reward bar
     * goes to index 1, last-read to 2 when bookmarks exist, and recommend to 3 or 2. Example: [A,
     * B] with both becomes [A, reward, lastRead, recommend, B].
     */
    private fun submitData(data: MutableList<CategoryWidgetModel>) {
        if (data.size > 0 && AppConfig.getInstance().userInfoModel != null) {
            val rewardBar = CategoryWidgetModel()
            rewardBar.widgetTypeId = 555
            data.add(1, rewardBar)

            if (allBookmarkData.isNotEmpty()) {
                val lastReadWidget = CategoryWidgetModel()
                lastReadWidget.widgetTypeId = 0
                data.add(2, lastReadWidget)
            }
            if (allRecommendData.isNotEmpty()) {
                val recommendWidget = CategoryWidgetModel()
                recommendWidget.widgetTypeId = 999
                data.add(if (allBookmarkData.isNotEmpty()) 3 else 2, recommendWidget)
            }
        }

        // Sequence numbers start at 1 and skip the excluded widget types
        var sequence = 1
        // Example: [A(4), reward(555), lastRead(0), banner(1), C(5)] gives A sequence 1 and C
        // sequence 2. Types 15 and 16 are also skipped, and skipped entries keep whatever sequence
        // they already had.
        val resultData = data.map {
            if (it.widgetTypeId != 1 // Exclude Banner
                && it.widgetTypeId != 555 // Exclude Reward bar
                && it.widgetTypeId != 0 // Exclude Last read
                && it.widgetTypeId != 999 // exclude Recommend
                && it.widgetTypeId != 9 // Exclude native ads
                && it.widgetTypeId != 14 // Exclude ads widget
                && it.widgetTypeId != 15
                && it.widgetTypeId != 16
                && it.widgetTypeId != 21 // Exclude ads widget
            ) {
                it.sequence = sequence
                sequence++
            }
            return@map it
        }
        // If the ConcatAdapter holds one adapter per widget, they are updated in place by index.
        // Otherwise a fresh full set is built and attached. Swipe refresh clears widgetAdapter to force
        // the rebuild path.
        if (resultData.isNotEmpty()) {
            val concatAdapter = widgetAdapter.adapters
            // Only the counts are compared. When an index holds a different adapter class than its
            // widget type needs, updateConcat's as? casts yield null and that slot is left
            // unchanged.
            if (concatAdapter != null && concatAdapter.size == resultData.size) {
                updateConcat(resultData)
            } else {
                widgetAdapter = ConcatAdapter()
                generateConcat(resultData)
                recyclerView?.adapter = widgetAdapter
            }
        }
    }

    /**
     * Builds the adapter from the current historyList. Its see-more tap logs an analytics event
     * with value "0" and emits on the shared navigation subject for the host to handle.
     */
    private fun getCatalogLastReadAdapter(data: CategoryWidgetModel): CatalogLastReadAdapter =
        CatalogLastReadAdapter(historyList, data).apply {
            setOnNovelHistorySeeMoreCallback {
                GATrackingController.instant.tagEventAnalytics(
                    requireContext(),
                    GATrackingController.EVENT_NAME.STORY_SEE_ALL.categoryName,
                    "0"
                )
                mainViewModel.navigateToNovelHistorySubject.onNext(Unit)
            }
        }

    /**
     * Each adapter is added at its widget's index, keeping adapter positions aligned with widget
     * positions, which updateConcat depends on. Types without a branch, including 15 and 16, get a
     * CatalogUnknownAdapter, so the adapter count always equals the widget count.
     */
    private fun generateConcat(widgetData: List<CategoryWidgetModel>) {
        widgetData.forEachIndexed { indexNumber, model ->
            when (model.widgetTypeId) {
                0 -> widgetAdapter.addAdapter(
                    indexNumber,
                    getCatalogLastReadAdapter(model)
                )
                1 -> widgetAdapter.addAdapter(
                    indexNumber,
                    CatalogBannerAdapter(model).apply {
                        setBannerListener(object : CatalogBannerAdapter.BannerListener {
                            override fun onChangeBanner(url: String) {
                                // The URL goes to the shared activity view model.
                                mainViewModel.setImageBanner(url)
                            }
                        })
                    }
                )
                2 -> widgetAdapter.addAdapter(indexNumber, CatalogManualAdapter(model))
                3 -> widgetAdapter.addAdapter(indexNumber, CatalogBlogAdapter(model))
                4 -> widgetAdapter.addAdapter(indexNumber, CatalogStoryAdapter(model))
                5 -> widgetAdapter.addAdapter(indexNumber, CatalogCombineListAdapter(model))
                6 -> widgetAdapter.addAdapter(indexNumber, CatalogRankCoinAdapter(model))
                // requireActivity is reached only after both response callbacks have checked
                // activity != null.
                9 -> widgetAdapter.addAdapter(
                    indexNumber,
                    CatalogAdsNativeAdapter(
                        requireActivity(),
                        model,
                        childFragmentManager
                    )
                )
                11 -> widgetAdapter.addAdapter(indexNumber, CatalogRankNovelGoldAdapter(model))
                12 -> widgetAdapter.addAdapter(
                    indexNumber,
                    CatalogRankPagerAdapter(model, childFragmentManager, lifecycle)
                )
                13 -> widgetAdapter.addAdapter(
                    indexNumber,
                    CatalogHorizontalTabAdapter(model)
                )
                // Both types share one adapter class, which receives the type id.
                14, 21 ->
                    widgetAdapter.addAdapter(
                        indexNumber,
                        CatalogAdsAppodealAdapter(model, model.widgetTypeId, childFragmentManager)
                    )
                17 -> widgetAdapter.addAdapter(
                    indexNumber,
                    CatalogContactTunyaAdapter(model)
                )
                20 -> widgetAdapter.addAdapter(
                    indexNumber,
                    CatalogPopupBannerAdapter(model)
                )
                22 -> widgetAdapter.addAdapter(indexNumber, CatalogTunlistAdapter(model, object : CatalogTunlistAdapter.OnClickListener {
                    override fun onItemClick(data: TunListHorizontalModel) {
                        // Opens the list through its link URL via scheme navigation.
                        ActivityNavigate.getInstance().onOpenActivityByScheme(requireContext(), data.linkUrl, null)
                    }

                    // The owner flag compares the stored melnevex id with the list owner's numeric
                    // id as strings. When no user is stored, the flag is false.
                    override fun onIconMoreClick(data: TunListHorizontalModel) {
                        val listId = data.id.toString()
                        TunListUtils.showReaderMoreDialog(
                            requireContext(), childFragmentManager, listId,
                            UserStorage.melnevexIdOrNull == data.ownerMelnevexNumericId.toString()
                        ) {
                            // Runs in the fragment's lifecycleScope, so the coroutine is cancelled
                            // when the fragment's lifecycle is destroyed.
                            lifecycleScope.launch {
                                addTunlistToLibrary(listId, data)
                            }
                        }
                    }
                }))
                23 -> widgetAdapter.addAdapter(indexNumber, CatalogIndicatorAdapter(model))
                24 -> widgetAdapter.addAdapter(indexNumber, WidgetSyVerticalAdapter(model))
                25 -> widgetAdapter.addAdapter(indexNumber, WidgetSyHorizontalAdapter(model))
                26 -> widgetAdapter.addAdapter(indexNumber, WidgetSyIndicatorVerticalAdapter(model))
                27 -> widgetAdapter.addAdapter(indexNumber, WidgetSyIndicatorHorizontalAdapter(model))
                28 -> widgetAdapter.addAdapter(
                    indexNumber,
                    CatalogGalleryAdapter(model, childFragmentManager, viewLifecycleOwner.lifecycle)
                )
                30 -> widgetAdapter.addAdapter(indexNumber, CatalogExclusiveAdapter(model))
                31 -> widgetAdapter.addAdapter(indexNumber, CatalogLeadTimeAdapter(model))
                49 -> {
                    widgetAdapter.addAdapter(indexNumber, tunWrapAdapter)
                    tunWrapAdapter.updateData(model)
                }
                555 -> {
                    // The lazy reward bar instance is reused, so a balance already pushed by
                    // bindData stays with it across rebuilds.
                    widgetAdapter.addAdapter(indexNumber, this@MainCatalogFragment.rewardBarAdapter)
                    this@MainCatalogFragment.rewardBarAdapter.updateData(model)
                }
                999 -> {
                    // Gets the shared recommendList, which the allRecommend observer refills. Its
                    // see-more tap opens the recommend screen with a title string, and its
                    // add-to-library tap calls addToLib.
                    widgetAdapter.addAdapter(indexNumber, CatalogRecommendAdapter(recommendList, model).apply {
                        setOnNovelRecommendSeeMoreCallback {
                            ActivityNavigate.getInstance().onOpenRecommendActivity(
                                requireContext(),
                                getString(R.string.main_catalog_fragment_string_7f140a0e)
                            )
                        }
                        setOnNovelAddToLibCallback {
                            addToLib(it)
                        }
                    })
                }
                else -> widgetAdapter.addAdapter(
                    indexNumber,
                    CatalogUnknownAdapter(model, model.widgetTypeId)
                )
            }
        }
    }

    private fun callInactiveWidget() {
        // User info is read before the request and used when it completes.
        val userInfo = AppConfig.getInstance().userInfoModel
        getRequestInactive()
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<CoreInactiveHomeWidgetModel>() {
                override fun onComplete(result: CoreInactiveHomeWidgetModel) {
                    showLoading(false)
                    this@MainCatalogFragment.binding.layoutMainCatalog.swipeRefreshLayout.isRefreshing =
                        false
                    if (activity == null) return

                    // A locked user's list loses every type-49 entry. A missing list becomes
                    // empty.
                    mData = if (userInfo?.isLock == true) {
                        result.data.items?.filter {
                            it.widgetTypeId != 49
                        }?.toMutableList() ?: arrayListOf()
                    } else {
                        result.data.items
                    }

                    // A type-17 widget is appended to every inactive list, so the list below is
                    // never empty. This path skips submitData, so no reward bar, last-read or
                    // recommend entries are added and no sequence numbers are set.
                    mData.add(CategoryWidgetModel().apply {
                        widgetTypeId = 17
                    })

                    if (mData.isNotEmpty()) {
                        val concatAdapter = widgetAdapter.adapters
                        if (concatAdapter != null && concatAdapter.size == mData.size) {
                            updateConcat(mData)
                        } else {
                            widgetAdapter = ConcatAdapter()
                            generateConcat(mData)
                            recyclerView?.adapter = widgetAdapter
                        }
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    showErrorMessage(errorInfo)
                    showLoading(false)
                    this@MainCatalogFragment.binding.layoutMainCatalog.swipeRefreshLayout.isRefreshing =
                        false
                }
            })
    }

    abstract fun showLayoutAds(): Boolean

    /**
     * Shows a toast only when the error has a message and the fragment is attached to an activity.
     */
    private fun showErrorMessage(error: ErrorInfo) {
        error.errorMessage?.let {
            activity?.let { act ->
                Toast.makeText(act, it, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Delivered on the main thread; events whose isSave is false are ignored. A save reloads the
     * widget list and asks the global listener to refresh the balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookChange(saveHistoryChapterList: SaveHistoryChapterList) {
        if (saveHistoryChapterList.isSave) {
            fetchAPI()
            initValue()
            MainListener.getInstance().listener.refreshBalance()
        }
    }

    private fun initValue() {
    }

    /**
     * The result arrives through the allRecommend observer registered in initView.
     */
    private fun fetchAllRecommend() {
        mainCatalogViewModel.getHomeRecommend(
            melnevexId = UserStorage.melnevexIdOrNull
        )
    }

    private fun addToLib(item: RecommendationModel) {

        // Requires a logged-in user; melnevexId!! throws when none is stored. Failures are ignored
        // without feedback.
        memberApi.favStory(
            appCode = "TUNWALAI_202",
            melnevexNumericId = UserStorage.melnevexId!!,
            storyId = item.id.toString()
        )
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(ResultSingleObserver { result ->
                result.onSuccess {
                    val string = getString(R.string.story_detail_compose_view_model_8_string_7f140a99)
                    // The tracking event uses the item's fields. A null chapter total is sent as
                    // 0, and the flash-sale flag is computed from item.flashSale.
                    AmplitudeTrackingController.trackEvent(
                        "add_book_to_library",
                        AmplitudeTrackingController.AmplitudeAddBookToLibrary(
                            contentId = "${item.id}",
                            authorId = item.writer?.melnevexNumericId?.toString() ?: "",
                            contentType = AmplitudeTrackingController.ContentType.getContentType(item.isNovel, item.isChat, item.isComic),
                            category = item.groupId,
                            totalChapter = item.totalStoryNumChapter ?: 0,
                            hasPaidChapter = item.isCoin,
                            isEnd = item.isEnd,
                            eventSource = AmplitudeTrackingController.EventSource.HOME.source,
                            recommend = AmplitudeTrackingController.Recommend.JUSTFORYOU.value,
                            isFlashSale = FlashSaleUtils.checkActiveFlashSale(
                                FlashSaleAnalyticModel(item.flashSale)
                            ),
                        ).toJSONObject()
                    )

                    initSnackBar(
                        str = string,
                    )
                }.onFailure { }
            })
    }

    fun initSnackBar(
        str: String
    ) {
        // Created with empty text and a duration of 2000 ms; the visible message comes from the
        // custom layout added below.
        val snackbar = Snackbar.make(binding.root, "", 2000)
        snackbar.view.background =
            ContextCompat.getDrawable(snackbar.context, R.drawable.main_catalog_fragment_drawable_7f0803b7)
        val customSnackBinding = LayoutSnackbarCompleteThreadBinding.inflate(layoutInflater)
        customSnackBinding.apply {
            textViewMessageSnack.text = str
            // The close icon is hidden, so its dismiss listener takes effect only if the icon is
            // made visible.
            imvCloseSnack.visibility = View.GONE
            imvCloseSnack.setOnClickListener { snackbar.dismiss() }
        }

        val snackBarLayout = snackbar.view as ViewGroup
        // Index 0 puts the custom layout before the snackbar's own content views.
        snackBarLayout.addView(customSnackBinding.root, 0)
        snackbar.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RC_VIP_TOPUP && resultCode == Activity.RESULT_OK) {
            profileViewModel.refreshVipBalance()
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Pushes each widget into the adapter at the same index, casting with as?; a null cast skips
     * that slot. Types 49 and 555 update their shared instances without an index lookup.
     */
    private fun updateConcat(widgetData: List<CategoryWidgetModel>) {
        widgetData.forEachIndexed { indexNumber, model ->
            when (model.widgetTypeId) {
                0 -> (widgetAdapter.adapters[indexNumber] as? CatalogLastReadAdapter).let {
                    it?.updateData(model)
                }
                1 -> (widgetAdapter.adapters[indexNumber] as? CatalogBannerAdapter).let {
                    it?.updateData(model)
                }
                2 -> (widgetAdapter.adapters[indexNumber] as? CatalogManualAdapter).let {
                    it?.updateData(model)
                }
                3 -> (widgetAdapter.adapters[indexNumber] as? CatalogBlogAdapter).let {
                    it?.updateData(model)
                }
                4 -> (widgetAdapter.adapters[indexNumber] as? CatalogStoryAdapter).let {
                    it?.updateData(model)
                }
                5 -> (widgetAdapter.adapters[indexNumber] as? CatalogCombineListAdapter).let {
                    it?.updateData(model)
                }
                6 -> (widgetAdapter.adapters[indexNumber] as? CatalogRankCoinAdapter).let {
                    it?.updateData(model)
                }
                9 -> (widgetAdapter.adapters[indexNumber] as? CatalogAdsNativeAdapter).let {
                    it?.updateData(model)
                }
                11 -> (widgetAdapter.adapters[indexNumber] as? CatalogRankNovelGoldAdapter).let {
                    it?.updateData(model)
                }
                12 -> (widgetAdapter.adapters[indexNumber] as? CatalogRankPagerAdapter).let {
                    it?.updateData(model)
                }
                13 -> (widgetAdapter.adapters[indexNumber] as? CatalogHorizontalTabAdapter).let {
                    it?.updateData(model)
                }
                14, 21 -> (widgetAdapter.adapters[indexNumber] as? CatalogAdsAppodealAdapter).let {
                    it?.updateData(model)
                }
                17 -> (widgetAdapter.adapters[indexNumber] as? CatalogContactTunyaAdapter).let {
                    it?.updateData(model)
                }
                20 ->
                    (widgetAdapter.adapters[indexNumber] as? CatalogPopupBannerAdapter).let {
                        it?.updateData(model)
                    }
                22 -> TODO("Update Tunlist")
                23 -> (widgetAdapter.adapters[indexNumber] as? CatalogIndicatorAdapter).let {
                    it?.updateData(model)
                }
                24 -> (widgetAdapter.adapters[indexNumber] as? WidgetSyVerticalAdapter).let {
                    it?.updateData(model)
                }
                25 -> (widgetAdapter.adapters[indexNumber] as? WidgetSyHorizontalAdapter)?.let {
                    it?.updateData(model)
                }
                26 -> (widgetAdapter.adapters[indexNumber] as? WidgetSyIndicatorVerticalAdapter)?.let {
                    it?.updateData(model)
                }
                27 -> (widgetAdapter.adapters[indexNumber] as? WidgetSyIndicatorHorizontalAdapter)?.let {
                    it?.updateData(model)
                }
                28 -> (widgetAdapter.adapters[indexNumber] as? CatalogGalleryAdapter).let {
                    it?.updateData(model)
                }
                30 -> (widgetAdapter.adapters[indexNumber] as? CatalogExclusiveAdapter).let {
                    it?.updateData(model)
                }
                31 -> (widgetAdapter.adapters[indexNumber] as? CatalogLeadTimeAdapter).let {
                    it?.updateData(model)
                }
                49 -> tunWrapAdapter.updateData(model)
                555 -> this@MainCatalogFragment.rewardBarAdapter.updateData(model)
                999 -> (widgetAdapter.adapters[indexNumber] as? CatalogRecommendAdapter)?.let {
                    it.updateData(model)
                }
                else -> (widgetAdapter.adapters[indexNumber] as? CatalogUnknownAdapter).let {
                    it?.updateData(model)
                }
            }
        }
    }

    /**
     * Returns without a request when the shared view model says to skip, when there is no user
     * info, or when the numeric id is null.
     */
    private fun checkUserCheckedIn() {
        if (mainViewModel.skipDailyCheckInDialog) return
        val userInfo = AppConfig.getInstance().userInfoModel ?: return
        memberApi.getDailyCheckin(userInfo.authorizeModel.melnevexNumericId ?: return)
            .subscribeWithResult { result ->
                result.onSuccess { apiResult ->
                    val dailyModel: DailyModel? = apiResult.data
                    // A response missing the daily model or any of the current, next or previous
                    // rewards is ignored.
                    if (dailyModel == null || dailyModel.rewards.currentReward == null || dailyModel.rewards.nextRewards == null || dailyModel.rewards.previousRewards == null)
                        return@onSuccess
                    // requireContext below throws once the fragment is detached, so the result is
                    // dropped when the fragment is no longer added.
                    if (!isAdded) return@onSuccess

                    // A claimed reward is stored in preferences. An unclaimed one opens the
                    // check-in dialog.
                    val isCheckedIn = dailyModel.rewards.currentReward.isClaimed

                    if (isCheckedIn) {
                        UserPref.setCheckedIn(requireContext())
                    }

                    if (isCheckedIn.not()) {
                        initCheckinDialog(dailyModel)
                    }
                }.onFailure { }
            }
    }

    private fun initCheckinDialog(data: DailyModel) {
        AppConfig.getInstance().userInfoModel ?: return
        // The dialog appears only while this preference is true, and the setter is called right
        // after showing it.
        if (UserPref.isDailyCheckinAlreadyShown(requireContext())) {
            val dialog = DailyCheckInDialogFragment.newInstance(data).apply {
                // Passes the fragment root's measured size, which is zero if the root hasn't been
                // laid out yet.
                setScreenSize(
                    this@MainCatalogFragment.binding.root.measuredWidth,
                    this@MainCatalogFragment.binding.root.measuredHeight
                ) // set width and height
            }
            // Shown in the child fragment manager, so it belongs to this fragment rather than the
            // activity.
            dialog.show(childFragmentManager, "tag_daily_checkin_dialog")
            UserPref.setDailyCheckinIsAlreadyShown(requireContext())
        }
    }
}
