/*
 * Shows the home feed as one RecyclerView backed by a ConcatAdapter, which gets a banner adapter,
 * a reward bar adapter and a widget list adapter once HomeWidgetViewModel emits a successful
 * result. The HomeWidgetType read from the arguments is passed to that view model when it is
 * built. onStart starts collecting the feed and may check the daily check-in state, while onStop
 * cancels that collection and hides the loading dialog, so each started period runs its own
 * collection. Balance updates from ProfileViewModel flow into the reward bar, and adapter
 * callbacks open screens and top-up sheets or add items to the library.
 */
package com.melnevex.tunwalai.android.flow.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.RecommendationModel
import com.melnevex.shared.models.home.HomeCategoryWidgetModel
import com.melnevex.shared.models.home.HomeWidgetType
import com.melnevex.shared.models.tunlist.TunListHorizontalModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.daily_checkin.DailyCheckInDialogFragment
import com.melnevex.tunwalai.android.daily_checkin.model.DailyModel
import com.melnevex.tunwalai.android.databinding.LayoutSnackbarCompleteThreadBinding
import com.melnevex.tunwalai.android.databinding.MainNovelHomeFragmentBinding
import com.melnevex.tunwalai.android.dialog.fullScreenLoadingDialog
import com.melnevex.tunwalai.android.event.SaveHistoryChapterList
import com.melnevex.tunwalai.android.flow.profile.ProfileViewModel
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogBannerAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogRewardBarAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogTunlistAdapter
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.model.FlashSaleAnalyticModel
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.FlashSaleUtils
import com.melnevex.tunwalai.android.utils.MainListener
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.TunListUtils
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.activity.event.TunwalaiActivitiesActivity
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * HomeWidgetFragment is main feed of the app.
 * The widgets shown depend on the HomeWidgetType passed in the arguments.
 */
class HomeWidgetFragment : BaseFragment(R.layout.main_novel_home_fragment) {
    val binding by FragmentViewBindingDelegate(MainNovelHomeFragmentBinding::bind)
    private val memberApi: MemberApiService by inject()
    private val mainViewModel: MainActivityViewModel by sharedViewModel()
    private val profileViewModel: ProfileViewModel by viewModel()
    private val tunlistViewModel: TunListViewModel by viewModel()
    /**
     * Reads the type stored by newInstance under the same key; missing arguments or a value of
     * another type fall back to HomeWidgetType.Home.
     */
    val homeWidgetType: HomeWidgetType by lazy {
        arguments?.getSerializable("KEY_HOME_WIDGET_TYPE") as? HomeWidgetType ?: HomeWidgetType.Home
    }
    /**
     * The type is resolved lazily here, so the view model is created with the type from the
     * arguments on first access, after newInstance has set them.
     */
    val homeWidgetViewModel: HomeWidgetViewModel by viewModel { parametersOf(homeWidgetType) }
    /**
     * Falls back to "0" when no member id is stored, so profile requests always get a non-null id.
     */
    private val selfMemberId: String
        get() = UserStorage.memberIdOrNull ?: "0"

    val fullScreenLoadingDialog by fullScreenLoadingDialog()

    val bannerAdapter: CatalogBannerAdapter by lazy {
        CatalogBannerAdapter(null)
    }
    /**
     * Held so scrollToTop and the scroll listener can reach the list; it is assigned in initView.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * The four callbacks open either the activities screen or a TopUpStoreBottomSheet; the three
     * top-up callbacks differ only in the number passed to newInstance.
     */
    val rewardBarAdapter by lazy {
        CatalogRewardBarAdapter(object : CatalogRewardBarAdapter.RewardListener {
            override fun toActivities() {
                startActivity(
                    Intent(
                        requireContext(),
                        TunwalaiActivitiesActivity::class.java
                    )
                )
            }

            override fun toAddKey() {
                val bottomSheetDialogFragment =
                    TopUpStoreBottomSheet.newInstance(2)
                bottomSheetDialogFragment.show(
                    childFragmentManager,
                    "TopUpStoreBottomSheet"
                )
            }

            override fun toAddCoin() {
                val bottomSheetDialogFragment =
                    TopUpStoreBottomSheet.newInstance(0)
                bottomSheetDialogFragment.show(
                    childFragmentManager,
                    "TopUpStoreBottomSheet"
                )
            }

            override fun toAddVideoTicket() {
                val bottomSheetDialogFragment =
                    TopUpStoreBottomSheet.newInstance(1)
                bottomSheetDialogFragment.show(
                    childFragmentManager,
                    "TopUpStoreBottomSheet"
                )
            }

        })
    }
    /**
     * Starts empty and is attached to the RecyclerView in initView; child adapters are appended
     * later in submitData, and their order of addition is their order on screen.
     */
    private var widgetAdapter = ConcatAdapter()
    val homeWidgetAdapter by lazy {
        HomeWidgetAdapter(childFragmentManager).apply {
            setOnTunlistClickListener(object : CatalogTunlistAdapter.OnClickListener {
                override fun onItemClick(data: TunListHorizontalModel) {
                    // A link of exactly "home-chat" switches to the AI character tab through the
                    // shared view model instead of opening a scheme.
                    if (data.linkUrl == "home-chat") {
                        mainViewModel.navigateToAiCharacterTab.onNext(Unit)
                    } else {
                        ActivityNavigate.getInstance()
                            .onOpenActivityByScheme(requireContext(), data.linkUrl, data.title)
                    }
                }

                override fun onIconMoreClick(data: TunListHorizontalModel) {
                    val id = data.id.toString()
                    // The last argument tells the dialog whether the signed-in user owns this
                    // list, by comparing the stored id with the owner's numeric id as a string.
                    TunListUtils.showReaderMoreDialog(
                        requireContext(),
                        childFragmentManager,
                        id,
                        UserStorage.melnevexIdOrNull == data.ownerMelnevexNumericId.toString()
                    ) {
                        lifecycleScope.launch {
                            // An empty id is sent when no melnevex id is stored. Only a successful
                            // result tracks the event and shows the snackbar; failures are silent.
                            tunlistViewModel.addTunListToFavorite(
                                UserStorage.melnevexIdOrNull ?: "",
                                id
                            ).collect {
                                if (it.isSucceeded()) {
                                    AmplitudeTrackingController.trackEvent(
                                        "add_tunlist_to_library",
                                        AmplitudeTrackingController.AmplitudeAddTunlistToLibrary(
                                            id,
                                            data.ownerMelnevexNumericId.toString(),
                                            1,
                                            AmplitudeTrackingController.EventSource.HOME.source
                                        ).toJSONObject()
                                    )
                                    SnackbarUtils.showSnackBarWithIcon(
                                        binding.root,
                                        getString(R.string.msgAddedTunlistToData)
                                    )
                                }
                            }
                        }
                    }
                }
            })
            // Library additions from the widget list go through addToLib, which uses the member
            // API rather than TunListViewModel.
            setOnAddToLibraryClickCallback {
                addToLib(it)
            }

            setOnAiCharacterSeeMore {
                mainViewModel.navigateToAiCharacterTab.onNext(Unit)
            }
        }
    }
    private var homeWidgetJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests profile data without the force flag; the swipe refresh passes true instead.
        profileViewModel.getInformation(selfMemberId)
        initView()
        initValue()
    }

    override fun onStart() {
        super.onStart()
        // The check-in lookup runs only when user info is loaded and the stored daily check-in
        // flag is true; fetchAPI runs either way.
        if (AppConfig.getInstance().userInfoModel != null && UserPref.isDailyCheckinAlreadyShown(
                requireContext()
            )
        ) {
            checkUserCheckedIn()
        }
        fetchAPI()
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart: cancelling the job stops the feed collection, and onStart starts a
        // new one through fetchAPI.
        fullScreenLoadingDialog.dismiss()
        homeWidgetJob?.cancel()
    }

    private fun initView() {
        recyclerView = binding.layoutMainCatalog.recyclerView
        // With no item animator, list changes are applied without animation.
        recyclerView?.itemAnimator = null
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.adapter = widgetAdapter

        binding.layoutMainCatalog.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent)
        binding.layoutMainCatalog.swipeRefreshLayout.setOnRefreshListener {
            // Clears the widget list first, forces a profile reload and then refetches the feed;
            // the spinner is stopped when the feed emits Success or Error.
            homeWidgetAdapter.submitList(null)
            profileViewModel.getInformation(selfMemberId, true)
            fetchAPI()
        }
        // When the shared view model reports true, the same two conditions used in onStart decide
        // whether to check the daily check-in.
        mainViewModel.isNotiDismiss().observe(viewLifecycleOwner) {
            if (AppConfig.getInstance().userInfoModel != null && it) {
                if (UserPref.isDailyCheckinAlreadyShown(requireContext())) {
                    checkUserCheckedIn()
                }
            }
        }
        // Reports to the shared view model whether the feed counts as scrolled, based on the first
        // visible item.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val firstView: View? =
                    (recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(firstPosition)
                if (firstView != null) {
                    when ((recyclerView.layoutManager as LinearLayoutManager).getItemViewType(
                        firstView
                    )) {
                        0 -> {
                            val topBanner = firstView
                            // View type 0 uses a band: top exactly 0 reports false, top below -200
                            // reports true, and any top from -200 up to but not including 0 leaves
                            // the last state. For example, top -150 makes no call and top -250
                            // reports true.
                            if (topBanner.top == 0) {
                                mainViewModel.setScrollHomeFeed(false, 0)
                            } else if (topBanner.top < -200) {
                                mainViewModel.setScrollHomeFeed(true, 0)
                            }
                        }
                        else -> mainViewModel.setScrollHomeFeed(true, 0)
                    }
                } else {
                    mainViewModel.setScrollHomeFeed(true, 0)
                }
            }
        })
        bindData()
    }

    private fun bindData() {
        profileViewModel.userBalanceInfo.observe(viewLifecycleOwner) {
            // The observed value is forced non-null before it reaches the reward bar.
            rewardBarAdapter.refreshRewardInf(it!!)
        }
    }

    private fun showLoading(isShow: Boolean) {
        if (isShow) {
            fullScreenLoadingDialog.show()
        } else {
            fullScreenLoadingDialog.dismiss()
        }
    }

    fun fetchAPI() {
        callNormalWidget()
    }

    override fun scrollToTop() {
        // Runs only while the fragment is attached and visible; posting defers the smooth scroll
        // until after pending layout work on the list.
        if (!isDetached && isVisible) {
            recyclerView?.post {
                recyclerView?.smoothScrollToPosition(0)
            }
        }
    }

    fun callNormalWidget() {
        // Each call launches a new collection in the view lifecycle scope and keeps its Job so
        // onStop can cancel it.
        homeWidgetJob = viewLifecycleOwner.lifecycleScope.launch {
            homeWidgetViewModel.homeWidget.collect {
                // Success and Error both hide the loading dialog and stop the swipe spinner; every
                // other state shows the full screen loading dialog.
                when (it) {
                    is Result.Success -> {
                        showLoading(false)
                        binding.layoutMainCatalog.swipeRefreshLayout.isRefreshing = false
                        submitData(it.data)
                    }
                    is Result.Error -> {
                        showLoading(false)
                        binding.layoutMainCatalog.swipeRefreshLayout.isRefreshing = false
                        showErrorMessage(it.throwable.getHttpErrorMessage())
                    }
                    else -> {
                        showLoading(true)
                    }
                }
            }
        }
    }

    fun submitData(data: HomeCategoryWidgetModel) {
        // Drop the bookmark widget (type 44) when it has no items
        data.categoryWidgetList?.let {
            val model = it
                .firstOrNull { model -> model.widgetTypeId == 44 }
            if (model?.bookmarkItems.isNullOrEmpty() && it.isNotEmpty()) {
                (it as ArrayList<CategoryWidgetModel>).remove(model)
            }
        }

        // The banner and the reward bar are added only when a banner widget is present, so the
        // reward bar never shows without a banner. They are added in that order, before the widget
        // list.
        data.bannerWidget?.let {
            bannerAdapter.updateData(it)
            // Each banner change passes its image url to the shared view model.
            bannerAdapter.setBannerListener(object : CatalogBannerAdapter.BannerListener {
                override fun onChangeBanner(url: String) {
                    mainViewModel.setImageBanner(url)
                }
            })
            widgetAdapter.addAdapter(bannerAdapter)
            widgetAdapter.addAdapter(rewardBarAdapter)
        }

        // The widget list adapter is added and filled only when the list is non-null and non-empty
        // after the bookmark filter.
        if (data.categoryWidgetList.isNullOrEmpty().not()) {
            widgetAdapter.addAdapter(homeWidgetAdapter)
            homeWidgetAdapter.submitList(data.categoryWidgetList)
        }
    }

    private fun showErrorMessage(errorMessage: String) {
        // Returns silently when the fragment is not attached to an activity, so no Toast is made
        // without a context.
        val activity = activity ?: return
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
    }

    private fun initValue() {
    }

    /**
     * Delivered on the main thread; only events with isSave true refetch the feed and ask the main
     * listener to refresh the balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookChange(saveHistoryChapterList: SaveHistoryChapterList) {
        if (saveHistoryChapterList.isSave) {
            fetchAPI()
            MainListener.getInstance().listener.refreshBalance()
        }
    }

    @SuppressLint("CheckResult")
    private fun addToLib(novel: RecommendationModel) {
        // A signed-in user is required; melnevexId must be non-null here.
        val melnevexId = UserStorage.melnevexId!!
        // The request runs on the io scheduler and its result is handled on the main scheduler; a
        // failed result does nothing.
        memberApi
            .favStory(
                "YOUR_APP_CODE",
                melnevexId,
                novel.id.toString()
            )
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(ResultSingleObserver(completion = {
                if (it.isSuccess) {
                    val message = getString(R.string.msgAddedToLib)
                    // The event records the content type derived from the novel, chat and comic
                    // flags, a chapter count of 0 when none is given, and whether the item's flash
                    // sale is active.
                    AmplitudeTrackingController.trackEvent(
                        "add_book_to_library",
                        AmplitudeTrackingController.AmplitudeAddBookToLibrary(
                            novel.id.toString(),
                            novel.writer?.melnevexNumericId?.toString() ?: "",
                            AmplitudeTrackingController.ContentType.getContentType(
                                novel.isNovel,
                                novel.isChat,
                                novel.isComic
                            ),
                            novel.groupId,
                            novel.totalStoryNumChapter ?: 0,
                            novel.isCoin,
                            novel.isEnd,
                            AmplitudeTrackingController.EventSource.HOME.source,
                            recommend = AmplitudeTrackingController.Recommend.JUSTFORYOU.value,
                            isFlashSale = FlashSaleUtils.checkActiveFlashSale(
                                FlashSaleAnalyticModel(novel.flashSale)
                            )
                        ).toJSONObject()
                    )
                    initSnackBar(message)
                }
            }))
    }

    fun initSnackBar(str: String) {
        // The Snackbar text is empty and it lasts 2000 ms; the message is shown by the custom
        // layout added below.
        val snackbar: Snackbar = Snackbar.make(binding.root, "", 2000)
        snackbar.view.background = ContextCompat.getDrawable(
            snackbar.context,
            R.drawable.bg_bring_shelf_snack_bar
        )
        val snackBinding = LayoutSnackbarCompleteThreadBinding.inflate(layoutInflater)
        snackBinding.textViewMessageSnack.text = str
        // The close icon is hidden, though its click listener is still set to dismiss the
        // Snackbar.
        snackBinding.imvCloseSnack.isVisible = false
        snackBinding.imvCloseSnack.setOnClickListener { snackbar.dismiss() }

        snackbar.view.let {
            val snackBarLayout = it as Snackbar.SnackbarLayout
            // Inserting at index 0 puts the custom view before the Snackbar's own content.
            snackBarLayout.addView(snackBinding.root, 0)
            snackbar.show()
        }
    }

    fun checkUserCheckedIn() {
        // Returns without a request when the shared view model says to skip the dialog or when no
        // numeric id is known.
        if (mainViewModel.skipDailyCheckInDialog) return
        val authorizeId = AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId ?: return
        memberApi.getDailyCheckin(authorizeId).subscribeWithResult(
            completion = {
                if (it.isSuccess) {
                    val modelResult = it.getOrNull()
                    val model = modelResult?.data
                    // A result is acted on only when the data and its current, next and previous
                    // rewards are all non-null; otherwise nothing happens.
                    if (model != null && model.rewards.currentReward != null && model.rewards.nextRewards != null && model.rewards.previousRewards != null) {
                        // A claimed reward marks the user as checked in; an unclaimed one opens
                        // the check-in dialog with the same data.
                        if (model.rewards.currentReward.isClaimed) {
                            UserPref.setCheckedIn(requireContext())
                        }
                        if (!model.rewards.currentReward.isClaimed) {
                            initCheckinDialog(modelResult.data as DailyModel)
                        }
                    }
                }
            }
        )
    }

    fun initCheckinDialog(data: DailyModel) {
        if (AppConfig.getInstance().userInfoModel != null) {
            // The dialog shows only when user info is present and the stored flag is true; it
            // receives the root view's measured size and the flag is written after showing.
            if (UserPref.isDailyCheckinAlreadyShown(requireContext())) {
                val dialog = DailyCheckInDialogFragment.newInstance(data)
                dialog.setScreenSize(
                    binding.root.measuredWidth,
                    binding.root.measuredHeight
                )
                dialog.show(childFragmentManager, "tag_daily_checkin_dialog")
                UserPref.setDailyCheckinIsAlreadyShown(requireContext())
            }
        }
    }

    companion object {

        /**
         * Stores the type under the key read by homeWidgetType, so a fragment built here always
         * gets the type that was passed.
         */
        fun newInstance(type: HomeWidgetType): Fragment {
            return HomeWidgetFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("KEY_HOME_WIDGET_TYPE", type)
                }
            }
        }
    }
}
