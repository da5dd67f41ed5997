/*
 * Shows the signed-in writer's comics in one RecyclerView built from a ConcatAdapter, with an
 * optional event banner, a header, a filter row, a count row, the paged comic list and a create
 * button. The paged list's refresh state drives the switch between the content state and the empty
 * state. The filter, swipe-to-refresh and results from the editor screens all reload through
 * fetchMyStoryAPI. The event list and support-writer status come from the activity-scoped
 * MyStoryViewModel. A grid/list toggle from that same model swaps the layout manager. When the
 * editor is disabled, none of the list wiring or loading runs.
 */
package com.melnevex.tunwalai.android.flow.my_story

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.SupportWriterStatusModel
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.shared.models.writer.comic.ComicStoryStatResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.RegisterSupportWriterActivity
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.FragmentMyStoryComicBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipTextViewBinding
import com.melnevex.tunwalai.android.flow.my_story.adapter.MyStoryButtonAdapter
import com.melnevex.tunwalai.android.flow.my_story.adapter.MyStoryCountAdapter
import com.melnevex.tunwalai.android.flow.my_story.adapter.MyStoryEventAdapter
import com.melnevex.tunwalai.android.flow.my_story.adapter.MyStoryFilterAdapter
import com.melnevex.tunwalai.android.flow.my_story.adapter.MyStoryHeaderAdapter
import com.melnevex.tunwalai.android.flow.my_story.comic.MyComicStoryAdapter
import com.melnevex.tunwalai.android.flow.my_story.comic.MyComicStoryListViewHolder
import com.melnevex.tunwalai.android.flow.writer.comic.ComicEditorActivity
import com.melnevex.tunwalai.android.flow.writer.comic.DefaultReadingMode
import com.melnevex.tunwalai.android.flow.writer.comic.EditComicDetailActivity
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.EditComicChapterActivity
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheet
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheetAdapter
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.getScreenDisplayMetric
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.UserStorage
import misatra.toInt
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyComicStoryFragment : BaseFragment(R.layout.fragment_my_story_comic) {

    //Activity ViewModel
    private val mainViewModel: MyStoryViewModel by activityViewModel()
    val myComicStoryAdapter: MyComicStoryAdapter by lazy {
        MyComicStoryAdapter()
    }
    val writerChallengeAdapter: MyStoryEventAdapter by lazy {
        MyStoryEventAdapter {
            ActivityNavigate.getInstance().onOpenActivityByScheme(requireContext(), it, "")
        }
    }
    val headerAdapter: MyStoryHeaderAdapter by lazy {
        // clickFrom 0 opens writer registration and 2 shows the tooltip anchored at the tapped
        // view. Any other value is ignored.
        MyStoryHeaderAdapter { view, clickFrom ->
            when (clickFrom) {
                0 -> startActivity(Intent(requireContext(), RegisterSupportWriterActivity::class.java))
                2 -> showTooltip(view)
                else -> {}
            }
        }
    }

    val filterAdapter: MyStoryFilterAdapter by lazy {
        MyStoryFilterAdapter { showEndFilterBottomSheet() }
    }

    val countAdapter: MyStoryCountAdapter by lazy {
        MyStoryCountAdapter()
    }

    /**
     * Uses the same create label as the empty-state button. Tapping it opens the comic editor,
     * just like the FAB.
     */
    val buttonAdapter: MyStoryButtonAdapter by lazy {
        val title = getString(R.string.my_story_audiobook_action_create)
        MyStoryButtonAdapter(title) {
            openComicEditorActivity()
        }
    }

    /**
     * Built with only the header. initValue and observeWriterChallengeEventFlow later insert the
     * banner at index 0 and append the content adapters. Because setIsolateViewTypes is false, the
     * view types of the child adapters pass through unchanged, which the grid span lookup relies
     * on.
     */
    private val concatAdapter: ConcatAdapter by lazy {
        ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), headerAdapter)
    }

    /**
     * Its ordinal is the selected row in the filter sheet, so it must stay in step with the option
     * order there.
     */
    private var endFilter: EndFilter = EndFilter.All

    /**
     * These hold the collectors started by the most recent fetchMyStoryAPI call, so the next call
     * can cancel them.
     */
    private var storyListJob: Job? = null
    private var storyStatJob: Job? = null

    val myComicViewModel: MyComicStoryViewModel by viewModel()

    // Subscriptions go to BaseFragment's compositeDisposable, cleared when the fragment is destroyed.

    val binding: FragmentMyStoryComicBinding by FragmentViewBindingDelegate(FragmentMyStoryComicBinding::bind)

    /**
     * Launchers are registered as property initializers because registerForActivityResult must be
     * called before the fragment is started. Returning from the editor reloads whatever the result
     * code is.
     */
    private val comicEditorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            fetchMyStoryAPI()
        }

    /**
     * Reloads on RESULT_OK or on result code -99. Any other code leaves the list unchanged.
     */
    private val editComicDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                fetchMyStoryAPI()
            } else if (it.resultCode == -99) {
                fetchMyStoryAPI()
            }
        }

    /**
     * Only RESULT_OK triggers a reload.
     */
    private val editComicChapterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                fetchMyStoryAPI()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen is tagged every time the view is recreated. After that, initValue wires the
        // list before observe starts listening for events.
        GATrackingController.instant.tagScreenAnalytic(
            requireContext(),
            GATrackingController.SCREEN_NAME.WRITER_STORY.screenName
        )
        initValue()
        observe()
    }

    fun observe() {
        observeWriterChallengeEventFlow()
    }

    fun observeWriterChallengeEventFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            mainViewModel.writerChallengeEventListFlow.collect { result ->
                when (result) {
                    is UIState.Data -> {
                        // The banner adapter is added only once. Later emissions just feed it new
                        // data.
                        if (!concatAdapter.adapters.contains(writerChallengeAdapter)) {
                            // This records whether the top row was fully in view before the
                            // insert. If position 0 was fully visible, the list is scrolled back
                            // to 0 afterwards so the new banner appears instead of sitting above
                            // the viewport.
                            val lastVisibleItem = when (val layoutManager = binding.recyclerView.layoutManager) {
                                is LinearLayoutManager -> layoutManager.findFirstCompletelyVisibleItemPosition()
                                is GridLayoutManager -> layoutManager.findFirstCompletelyVisibleItemPosition()
                                else -> 0
                            }
                            val isEventBanner = (lastVisibleItem == 0)
                            concatAdapter.addAdapter(0,writerChallengeAdapter)
                            if (isEventBanner) {
                                binding.recyclerView.scrollToPosition(0)
                            }
                        }
                        // Only the first event is shown. With an empty list the adapter stays
                        // attached and keeps its earlier data.
                        result.data.firstOrNull().also { eventModel ->
                            writerChallengeAdapter.submitData(eventModel ?: return@also)
                        }
                    }
                    is UIState.Error -> {
                        // On an error the banner is detached. Idle and Loading leave the current
                        // banner as it is.
                        if (concatAdapter.adapters.contains(writerChallengeAdapter)) {
                            concatAdapter.removeAdapter(writerChallengeAdapter)
                        }
                    }
                    UIState.Idle -> { }
                    UIState.Loading -> { }
                }
            }
        }
    }

    private fun initValue() {
        // Everything up to the else branch runs only when the editor is enabled. Otherwise the
        // list gets no adapter or load calls, and only the placeholder layout is shown.
        if (AppSetting.instant.isEditorEnable(requireActivity())) {
            // Besides reloading, a refresh is forwarded to the owning MyStoryFragment, looked up
            // first as the target fragment and then as the parent.
            binding.swipeRefreshLayout.setOnRefreshListener {
                fetchMyStoryAPI()
                (targetFragment as? MyStoryFragment ?: parentFragment as? MyStoryFragment)?.onChildRefresh()
            }

            binding.layoutTunyaGrab.root.visibility = View.GONE

            binding.fabCreateNovel.setOnClickListener {
                openComicEditorActivity()
            }

            //API Loading state
            viewLifecycleOwner.lifecycleScope.launch {
                myComicStoryAdapter.loadStateFlow.collect {
                    // Only the refresh state is watched, so append loads do not affect the spinner
                    // or the empty view. A PagingNoContentException means the list is empty and
                    // shows the empty state. Any other error just hides the empty layout and keeps
                    // the current rows.
                    when (val refresh = it.refresh) {
                        is LoadState.Loading -> {
                            binding.swipeRefreshLayout.isRefreshing = true
                            binding.layoutEmpty.root.gone()
                        }
                        is LoadState.NotLoading -> {
                            binding.swipeRefreshLayout.isRefreshing = false
                            showContentState()
                        }
                        is LoadState.Error -> {
                            binding.swipeRefreshLayout.isRefreshing = false
                            if (refresh.error !is PagingNoContentException) {
                                binding.layoutEmpty.root.gone()
                            } else {
                                showEmptyState()
                            }
                        }
                    }
                }
            }

            myComicStoryAdapter.setOnItemClickListener(object : OnItemClickListener<String> {
                override fun onItemClick(position: Int, storyId: String) {
                    // The tapped story id is sent as the "comicId" extra. The result returns
                    // through editComicDetailLauncher.
                    val intent = Intent(activity, EditComicDetailActivity::class.java).apply {
                        putExtra("comicId", storyId)
                    }
                    editComicDetailLauncher.launch(intent)
                }
            })

            myComicStoryAdapter.setOnCreateComicClickListener(object :
                MyComicStoryListViewHolder.OnCreateComicChapterClickListener {
                override fun onCreateComicClick(
                    storyId: String,
                    storyTitle: String,
                    storyImageUrl: String,
                    groupId: Int,
                    defaultReadingMode: DefaultReadingMode,
                ) {
                    // The story's id, title, image, reading mode and group are forwarded. The
                    // remaining arguments are fixed values, and the result comes back through
                    // editComicChapterLauncher.
                    val intent = EditComicChapterActivity.getIntent(
                        requireContext(),
                        storyId,
                        storyTitle,
                        storyImageUrl,
                        defaultReadingMode,
                        null,
                        false,
                        false,
                        groupId,
                        null,
                    )
                    editComicChapterLauncher.launch(intent)
                }
            })

            binding.recyclerView.adapter = concatAdapter
            // This starting layout manager is replaced whenever the isUIGridMode observer fires.
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            binding.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The FAB hides when the last visible row is the create-button row, so two
                    // create controls never show at once. If that row has no view holder bound,
                    // the FAB may show.
                    val lastVisibleItem = when (val layoutManager = recyclerView.layoutManager) {
                        is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
                        is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
                        else -> 0
                    }
                    shouldShowFabCreateNovel(
                        recyclerView.findViewHolderForLayoutPosition(lastVisibleItem) !is MyStoryButtonAdapter.MyStoryButtonViewHolder
                    )
                }
            })
            // The first load starts here, and only when the editor is enabled.
            fetchMyStoryAPI()
            getSupportWriterStatus()
        } else {
            binding.layoutTunyaGrab.root.visible()
            binding.progress.visibility = View.GONE
            binding.fabCreateNovel.gone()
        }

        // The empty state is set up in both branches, but only the load-state collector shows it.
        binding.layoutEmpty.imageView.setImageResource(R.drawable.ic_illustration_no_data_2)
        binding.layoutEmpty.buttonAction.setText(R.string.my_story_audiobook_action_create)
        binding.layoutEmpty.buttonAction.setOnClickListener {
            openComicEditorActivity()
        }

        // The chosen layout manager is stored on the story adapter and then applied to the
        // RecyclerView. notifyDataSetChanged rebinds every row for the new layout.
        mainViewModel.isUIGridMode.observe(viewLifecycleOwner) { isGridMode ->
            if (isGridMode) {
                val spanCount = if (resources.getBoolean(R.bool.atLeast600dp)) {
                    4
                } else {
                    3
                }
                myComicStoryAdapter.layoutManager = (GridLayoutManager(requireContext(), spanCount, RecyclerView.VERTICAL, false).apply {
                    spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // Rows whose view type is 0 or 1 take one span, and every other row
                            // spans the full width. For example, with spanCount 3 on a narrow
                            // screen, three such items share a row while the header, filter and
                            // button rows each fill one.
                            return when (concatAdapter.getItemViewType(position)) {
                                0, 1-> 1
                                else -> spanCount
                            }
                        }

                    }
                })
            } else {
                myComicStoryAdapter.layoutManager = (LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false))
            }
            binding.recyclerView.layoutManager = (myComicStoryAdapter.layoutManager ?: LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false))
            myComicStoryAdapter.notifyDataSetChanged()
        }
    }

    fun showEndFilterBottomSheet() {
        // The option order must match the EndFilter declaration order. The sheet is preselected
        // with endFilter.ordinal, and the chosen position maps back through
        // EndFilter.values()[position], so picking the third option gives the third constant.
        val options = listOf(
            getString(R.string.ff_library_end_filter_all),
            getString(R.string.ff_library_end_filter_in_progress),
            getString(R.string.ff_library_end_filter_end)
        )
        val bottomSheetDialogFragment = RadioListBottomSheet.newInstance(
            RadioListBottomSheet.RadioListBottomSheetData(getString(R.string.my_story_filter_title), options),
            endFilter.ordinal
        ).apply {
            setOnCheckedChangeListener(object : RadioListBottomSheetAdapter.OnCheckedChange {
                override fun onChange(position: Int) {
                    endFilter = EndFilter.values()[position]
                    filterAdapter.submitData(endFilter)
                    // The filter row is updated before the reload, and the reload then uses the
                    // new endFilter for both the list and the stats.
                    fetchMyStoryAPI()
                }
            })
        }
        bottomSheetDialogFragment.show(childFragmentManager, "RadioListBottomSheet")
    }

    private fun openComicEditorActivity() {
        val intent = Intent(activity, ComicEditorActivity::class.java)
        comicEditorLauncher.launch(intent)
    }

    /**
     * Load the current user's comic list and story stats with the selected end filter
     */
    private fun fetchMyStoryAPI() {
        // With no signed-in id, nothing is loaded and the current list stays on screen.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return

        // These collectors run in the view's lifecycleScope, and every call replaces the previous ones.
        storyListJob?.cancel()
        storyListJob = viewLifecycleOwner.lifecycleScope.launch {
            // Each PagingData emission hides the empty layout before it is submitted. The
            // load-state collector decides afterwards whether the empty state comes back.
            myComicViewModel.getMyComicStoryList(melnevexId, endFilter.filter).collect { pagingData ->
                binding.layoutEmpty.root.gone()
                myComicStoryAdapter.submitData(pagingData)
            }
        }

        storyStatJob?.cancel()
        storyStatJob = viewLifecycleOwner.lifecycleScope.launch {
            // The filter value goes through the safe call, so a null filter reaches the stats
            // request as null.
            myComicViewModel.getComicStoryStat(melnevexId, endFilter.filter?.toInt()).collect { result ->
                when (result) {
                    is Result.Success<ComicStoryStatResponseModel> -> {
                        // Only the published-story count is used. Errors and other results leave
                        // the previous count in place.
                        countAdapter.submitData(result.data.publishedStoryCount)
                    }
                    is Result.Error -> {}
                    else -> {}
                }
            }
        }

        // This call is made without collecting anything here.
        myComicViewModel.getDeletedComicIdList(melnevexId)
    }

    private fun getSupportWriterStatus() {
        val supportWritedStatusLiveData = mainViewModel.supportWriterStatus
        supportWritedStatusLiveData.observe(viewLifecycleOwner) { result ->
            result
                .onSuccess {
                    // A successful null result still refreshes the header, using a default
                    // SupportWriterStatusModel. A failure leaves the header unchanged.
                    headerAdapter.submitData(it ?: SupportWriterStatusModel())
                }
                .onFailure {
                }
        }
    }

    fun shouldShowFabCreateNovel(shouldShow: Boolean) {
        // The FAB appears only when the story adapter has items and the caller allows it. For
        // example, with 0 stories it stays gone even when shouldShow is true.
        binding.fabCreateNovel.visibility = if (myComicStoryAdapter.itemCount > 0 && shouldShow) View.VISIBLE else View.GONE
    }

    fun showEmptyState() {
        // The header and banner stay. Removing an adapter that is not attached just returns false,
        // so calling this repeatedly does no harm.
        concatAdapter.removeAdapter(filterAdapter)
        concatAdapter.removeAdapter(countAdapter)
        concatAdapter.removeAdapter(myComicStoryAdapter)
        concatAdapter.removeAdapter(buttonAdapter)
        binding.fabCreateNovel.gone()
        binding.layoutEmpty.root.visible()
    }

    fun showContentState() {
        binding.layoutEmpty.root.gone()
        // The four content adapters are added and removed together, so checking the story adapter
        // alone is enough to prevent duplicates.
        if (!concatAdapter.adapters.contains(myComicStoryAdapter)) {
            concatAdapter.addAdapter(filterAdapter)
            concatAdapter.addAdapter(countAdapter)
            concatAdapter.addAdapter(myComicStoryAdapter)
            concatAdapter.addAdapter(buttonAdapter)
        }
        shouldShowFabCreateNovel(true)
    }

    private fun showTooltip(view: View?) {
        // Inflate the custom layout/view
        val binding = PopupTooltipTextViewBinding.inflate(layoutInflater, null, false)

        // Initialize a new instance of popup window
        val popupWindow = PopupWindow(requireContext())

        popupWindow.contentView = binding.root

        popupWindow.isOutsideTouchable = true
        popupWindow.isClippingEnabled = true
        // this is a must to dismiss it when touching outside.
        popupWindow.isFocusable = true

        // Set the background for the popup window
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.bg_border_bl10v10)
        popupWindow.setBackgroundDrawable(drawable)

        // Get the device screen size
        val displayMetrics = requireContext().getScreenDisplayMetric()

        // AT_MOST lets the tooltip size itself to its content while staying within the screen
        // bounds, and that measured size becomes the popup size.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.AT_MOST)

        // Render dynamic text to textview view
        binding.textView.text = getString(R.string.my_story_write_info_message)

        // Measure how big layout popup window, and draw it!
        popupWindow.contentView.measure(widthSpec, heightSpec)
        popupWindow.width = popupWindow.contentView.measuredWidth
        popupWindow.height = popupWindow.contentView.measuredHeight

        val location = intArrayOf(0, 0)

        // Show just below the anchor view
        view?.getLocationOnScreen(location)
        // The popup is placed at the anchor's screen x, just below its bottom edge. With a null
        // anchor, the location stays (0, 0) and the offset is 0, so it opens at the top-left.
        // this.binding is used because the local binding shadows the fragment's binding.
        popupWindow.showAtLocation(this.binding.root, Gravity.NO_GRAVITY, location[0], location[1] + (view?.height ?: 0))
    }

    companion object {
        /**
         * Create instance of fragment object
         * @return Fragment instance
         */
        fun newInstance(): Fragment {
            // An empty arguments bundle is attached, and no values are passed in.
            return MyComicStoryFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
