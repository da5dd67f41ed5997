/*
 * Shows the signed-in user's e-books in a RecyclerView built from a ConcatAdapter whose sections
 * are added and removed at runtime. When the e-book editor setting is on, bindNormalFlow wires the
 * listeners, observes grid or list mode, writer-registration status and writer-challenge events
 * from the shared MyStoryViewModel, then calls fetchMyStoryAPI; otherwise only the disabled-editor
 * layout is shown. Each fetch result chooses between the empty layout, whose text and buttons
 * registerWriterStatus sets from the registration status, and the content sections: count, e-book
 * list, create button and import button. The create, import and edit screens are started for a
 * result, and any RESULT_OK return refetches the list.
 */
package com.melnevex.tunwalai.android.flow.my_story

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.SupportWriterStatusModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.ebook.BaseMyEBookInfo
import com.melnevex.shared.models.ebook.EBookUpdateInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.CreateEBookActivity
import com.melnevex.tunwalai.android.activity.EDitEBookDetailsActivity
import com.melnevex.tunwalai.android.activity.RegisterSupportWriterActivity
import com.melnevex.tunwalai.android.activity.SelectExistingEbookActivity
import com.melnevex.tunwalai.android.adapter.MyEBookSectionAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.FragmentMyEbookStoryBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipTextViewBinding
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.flow.my_story.adapter.MyStoryButtonAdapter
import com.melnevex.tunwalai.android.flow.my_story.adapter.MyStoryButtonSecondaryAdapter
import com.melnevex.tunwalai.android.flow.my_story.adapter.MyStoryCountAdapter
import com.melnevex.tunwalai.android.flow.my_story.adapter.MyStoryEventAdapter
import com.melnevex.tunwalai.android.flow.my_story.adapter.MyStoryHeaderAdapter
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.getScreenDisplayMetric
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.common.UIState
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class MyEBookStoryFragment : BaseFragment() {

    /**
     * Koin's activityViewModel scopes this to the host activity, so it lives as long as that
     * activity and is shared with any other caller that requests it from the same activity.
     */
    private val mViewModel by activityViewModel<MyStoryViewModel>()
    lateinit var binding: FragmentMyEbookStoryBinding
    /**
     * Set only by the supportWriterStatus observer; the scroll listener and showContentState read
     * it to decide whether the floating create button may show.
     */
    private var isRegisteredWriter = false
    /**
     * Holds the last reported status value, or 0 when the status was null or the request failed.
     */
    private var registerStatus = 0
    /**
     * Read once when the fragment object is built; fetchMyStoryAPI passes its numeric id to the
     * e-book request.
     */
    private var mUserInfoModel: UserInfoModel? = AppConfig.getInstance().getUserInfoModel()
    /**
     * Besides the e-book rows, this adapter stores the layout manager chosen for grid or list
     * mode, which the isUIGridMode observer then copies onto the RecyclerView.
     */
    private val mEBookAdapter: MyEBookSectionAdapter by lazy {
        MyEBookSectionAdapter()
    }
    /**
     * Inserted at position 0 of concatAdapter only once the event flow delivers data; a click
     * passes the clicked value to onOpenActivityByScheme with an empty third argument.
     */
    private val writerChallengeAdapter: MyStoryEventAdapter by lazy {
        MyStoryEventAdapter {
            ActivityNavigate.getInstance().onOpenActivityByScheme(requireContext(), it, "")
        }
    }
    private val headerAdapter: MyStoryHeaderAdapter by lazy {
        // Type 0 starts the writer registration screen and type 2 shows the tooltip below the
        // clicked view; any other type is ignored.
        MyStoryHeaderAdapter { view, type ->
            when (type) {
                0 -> startActivity(Intent(requireContext(), RegisterSupportWriterActivity::class.java))
                2 -> {
                    showTooltip(view)
                }
            }
        }
    }
    /**
     * Displays the published count computed in displayChapterStoryCount.
     */
    private val countAdapter: MyStoryCountAdapter by lazy {
        MyStoryCountAdapter()
    }
    /**
     * This section and the import section follow the list in showContentState, and
     * shouldShowFabCreateEbook recognises both view holder types to hide the floating button when
     * they are on screen.
     */
    private val buttonCreateAdapter: MyStoryButtonAdapter by lazy {
        MyStoryButtonAdapter(getString(R.string.create_ebook_title)) {
            openCreateEBook()
        }
    }
    private val buttonImportAdapter: MyStoryButtonSecondaryAdapter by lazy {
        MyStoryButtonSecondaryAdapter(getString(R.string.import_exist_ebook)) {
            importEBook()
        }
    }
    /**
     * Starts with only the header section. With view types not isolated, each sub-adapter's own
     * view-type numbers reach the RecyclerView unchanged, which the grid span lookup relies on
     * when it maps types 0 and 1 to single cells.
     */
    private val concatAdapter by lazy {
        ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            headerAdapter
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentMyEbookStoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        GATrackingController.getInstant()
            .tagScreenAnalytic(
                requireContext(),
                GATrackingController.SCREEN_NAME.WRITER_EBOOK.screenName,
            )
        // The screen is tagged before initValue, so tracking happens whether or not the editor is
        // enabled.
        initValue()
    }

    /**
     * The edit screen uses 212, import 313 and create 434; since the last branch matches any
     * request code, every RESULT_OK return refetches the list, while any other result code does
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 212 && resultCode == Activity.RESULT_OK) {
            fetchMyStoryAPI()
        } else if (requestCode == 313 && resultCode == Activity.RESULT_OK) {
            fetchMyStoryAPI()
        } else if (resultCode == Activity.RESULT_OK) {
            fetchMyStoryAPI()
        }
    }

    private fun initValue() {
        // With the editor disabled, none of the listeners, observers or the fetch in
        // bindNormalFlow are set up, so the list is never populated.
        if (AppSetting.instant.isEbookEditorEnable(requireActivity())) {
            bindNormalFlow()
        } else {
            bindDisableEditorLayout()
        }
    }

    private fun bindNormalFlow() {
        binding.layoutEmpty.buttonAction.setOnClickListener {
            openRegisterWriter()
        }
        binding.layoutEmpty.buttonCreateEbook.setOnClickListener {
            openCreateEBook()
        }
        binding.layoutEmpty.buttonImportEbook.setOnClickListener {
            importEBook()
        }
        binding.layoutEmpty.textViewGuide.setOnClickListener {
            DialogUtil.showCreateEbookInstructionBannerDialog(it.context)
        }
        // Pull-to-refresh refetches the list and tells the enclosing MyStoryFragment, looked up
        // first as target fragment and then as parent; if neither is a MyStoryFragment, only this
        // list refreshes.
        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchMyStoryAPI()
            (targetFragment as? MyStoryFragment ?: parentFragment as? MyStoryFragment)?.onChildRefresh()
        }
        // The floating button is re-checked on every scroll because whether a create or import row
        // is on screen changes as the list moves.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                shouldShowFabCreateEbook(isRegisteredWriter, recyclerView)
            }
        })

        // Every mode change builds a new layout manager, stores it on the list adapter and applies
        // it to the RecyclerView.
        mViewModel.isUIGridMode.observe(viewLifecycleOwner) { isGrid ->
            if (isGrid) {
                // The span count comes from the is_tablet boolean resource: 4 on tablets, 3
                // otherwise, so a full-width row on a tablet spans 4 cells.
                val spanCount = if (resources.getBoolean(R.bool.is_tablet)) 4 else 3

                mEBookAdapter.layoutManager = GridLayoutManager(requireContext(), spanCount, RecyclerView.VERTICAL, false)
                    .apply { spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // View types 0 and 1 take a single cell, every other row spans the full width
                            return when(concatAdapter.getItemViewType(position)) {
                                0, 1 -> 1
                                else -> spanCount
                            }
                        }
                    } }
            } else {
                mEBookAdapter.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            }
            binding.recyclerView.layoutManager = mEBookAdapter.layoutManager ?: LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Rebinds the list rows so they match the new layout.
            mEBookAdapter.notifyDataSetChanged()
        }

        // Both layouts stay hidden until a fetch result or the editor setting decides what to
        // show.
        binding.layoutTunyaGrab.root.gone()
        binding.layoutEmpty.root.gone()
        binding.recyclerView.adapter = concatAdapter
        binding.fabCreateEbook.setOnClickListener {
            showDialogCreateEBook()
        }

        // Tapping an e-book opens the edit screen with its id under "ebookId" (null when info is
        // null) and request code 212, whose RESULT_OK triggers a refetch.
        mEBookAdapter.setListener(object : MyEBookSectionAdapter.OnClickSection {
            override fun onClickItemInMyEBookList(info: EBookUpdateInfo?) {
                val intent = Intent(activity, EDitEBookDetailsActivity::class.java)
                intent.putExtra("ebookId", info?.id)
                startActivityForResult(intent, 212)
            }
        })
        // The observers are registered before the first fetch, so the status and mode are applied
        // as soon as they arrive.
        observeWriterChallengeEventFlow()
        getSupportWriterStatus()
        fetchMyStoryAPI()
    }

    private fun observeWriterChallengeEventFlow() {
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // starts again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.writerChallengeEventListFlow.collect {
                when(it) {
                    is UIState.Data -> {
                        // The event section is added only once; later Data emissions only resubmit
                        // its content.
                        if (!concatAdapter.adapters.contains(writerChallengeAdapter)) {
                            val firstVisibleItemPosition: Int =
                                when(val layoutManager = binding.recyclerView.layoutManager) {
                                    is LinearLayoutManager -> layoutManager.findFirstCompletelyVisibleItemPosition()
                                    is GridLayoutManager -> layoutManager.findFirstCompletelyVisibleItemPosition()
                                    else -> 0
                                }
                            // When the first fully visible row was position 0, the list is
                            // scrolled back to 0 after insertion so the new event row at the top
                            // comes into view; otherwise the user's scroll position is kept.
                            val shouldScroll = firstVisibleItemPosition == 0
                            concatAdapter.addAdapter(0, writerChallengeAdapter)
                            if (shouldScroll) {
                                binding.recyclerView.scrollToPosition(0)
                            }
                        }

                        // Only the first element is shown; an empty list leaves the previous event
                        // content in place.
                        it.data.firstOrNull()?.let { dataItem ->
                            writerChallengeAdapter.submitData(dataItem)
                        }
                    }
                    is UIState.Error -> {
                        // An Error removes the event section; any other state leaves it as it is.
                        if (concatAdapter.adapters.contains(writerChallengeAdapter)) {
                            concatAdapter.removeAdapter(writerChallengeAdapter)
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Shows the floating create button only when the list holds at least one e-book, shouldShow is
     * true and the last visible row is neither the create nor the import button. Example: a
     * registered writer with 5 e-books who scrolls until the import row is last on screen sees the
     * button hidden.
     */
    fun shouldShowFabCreateEbook(shouldShow: Boolean, recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        val lastVisibleItemPosition = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
            else -> 0
        }
        // When no holder exists at that position, such as for an empty list, the result is null
        // and counts as no button showing.
        val visibleLastView = recyclerView.findViewHolderForLayoutPosition(lastVisibleItemPosition)
        val isCreateOrImportButtonShowing =
            (visibleLastView is MyStoryButtonAdapter.MyStoryButtonViewHolder
                    || visibleLastView is MyStoryButtonSecondaryAdapter.MyStoryButtonViewHolder)
        binding.fabCreateEbook.visibility =
            if (mEBookAdapter.itemCount > 0 && shouldShow && !isCreateOrImportButtonShowing) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Only reveals the disabled-editor layout; the RecyclerView keeps no adapter.
     */
    private fun bindDisableEditorLayout() {
        binding.layoutTunyaGrab.root.visible()
    }

    private fun openRegisterWriter() {
        startActivity(Intent(context, RegisterSupportWriterActivity::class.java))
    }

    private fun getSupportWriterStatus() {
        // Each emission is a Kotlin Result; success and failure are handled in separate branches.
        mViewModel.supportWriterStatus.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // A successful result may hold null, which gives status 0 and a default
                // SupportWriterStatusModel for the header.
                val registerStatus = result.getOrNull()
                this.registerStatus = registerStatus?.status ?: 0
                // Status 3 marks an accepted writer registration
                isRegisteredWriter =
                    this.registerStatus == 3
                if (isRegisteredWriter) {
                    shouldShowFabCreateEbook(true, binding.recyclerView)
                } else {
                    binding.fabCreateEbook.gone()
                }

                // The empty layout is set up for this status even while it is hidden, so it is
                // ready when a fetch comes back empty.
                registerWriterStatus(registerStatus)
                headerAdapter.submitData(registerStatus ?: SupportWriterStatusModel())
                mEBookAdapter.setIsRegisterWriter(isRegisteredWriter)
                mEBookAdapter.notifyDataSetChanged()
            }
            // On failure the button is hidden and the list adapter is told the user is not a
            // registered writer; the empty layout and header keep their previous content.
            if (result.isFailure) {
                registerStatus = 0
                isRegisteredWriter = false
                binding.fabCreateEbook.gone()
                mEBookAdapter.setIsRegisterWriter(isRegisteredWriter)
                mEBookAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun openCreateEBook() {
        val intent = Intent(activity, CreateEBookActivity::class.java)
        // Request code 434 has no branch of its own in onActivityResult; the final RESULT_OK
        // branch refetches for it.
        startActivityForResult(intent, 434)
    }

    private fun importEBook() {
        val intent = Intent(activity, SelectExistingEbookActivity::class.java)
        startActivityForResult(intent, 313)
    }

    private fun fetchMyStoryAPI() {
        // The spinner shows for every fetch, including the first and those after returning from
        // another screen.
        binding.swipeRefreshLayout.isRefreshing = true
        EbookWriterAPI.getInstance().getAllMyEBookStory(
            mUserInfoModel?.authorizeModel?.melnevexNumericId ?: "",
            object : IRequestListener<BaseMyEBookInfo> {
                override fun onComplete(result: BaseMyEBookInfo) {
                    binding.swipeRefreshLayout.isRefreshing = false
                    // A null data or items value becomes an empty list, which leads to the empty
                    // state.
                    val modelList =
                        ArrayList<EBookUpdateInfo>(result.data?.items ?: arrayListOf())
                    mEBookAdapter.setInfoMyEBook(modelList)
                    mEBookAdapter.notifyDataSetChanged()

                    // The count is updated before the state is chosen, so the count section shows
                    // the new value when it is added.
                    refreshSort()

                    if (modelList.isEmpty()) {
                        showEmptyState()
                    } else {
                        showContentState()
                    }
                }

                // On error only the spinner stops; the current sections and empty layout stay
                // unchanged.
                override fun onError(errorInfo: ErrorInfo) {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            },
        )
    }

    private fun showDialogCreateEBook() {
        // Returns without showing anything when the fragment is not attached to a context.
        val context = context ?: return
        ActionSheet(
            context,
            ArrayList<ActionSheetModel>()
                .apply {
                    add(MenuActionUtil().ACTION_NEW_EBOOK)
                    add(MenuActionUtil().ACTION_NEW_EXIST_EBOOK)
                },
        ).setColorData(ContextCompat.getColor(context, com.melnevex.shared.models.R.color.colorBlackDayNight))
            .setColorTitleCancel(ContextCompat.getColor(context, com.melnevex.shared.models.R.color.colorTextRed))
            .createNoHeaderCancel(object : ActionSheetCallBack {
                override fun data(data: ActionSheetModel, position: Int) {
                    // The chosen entry is matched by its model id rather than its position; any id
                    // other than 55 or 56 does nothing.
                    when (data.id) {
                        55 -> openCreateEBook()

                        56 -> importEBook()

                        else -> {
                        }
                    }
                }
            })
    }

    private fun registerWriterStatus(registerStatus: SupportWriterStatusModel?) {
        // A null status or any value other than 1, 2 or 3 takes the else branch, which shows only
        // the register button; statuses 1 and 2 hide every action, and 3 shows the create, import
        // and guide controls.
        when (registerStatus?.status) {
            1 -> {
                Glide.with(requireContext())
                    .load(R.drawable.illu_puli_ebook_request)
                    .into(binding.layoutEmpty.imageView)

                binding.layoutEmpty.textViewTitle.text =
                    "\u0e23\u0e2d\u0e01\u0e32\u0e23\u0e22\u0e34\u0e37\u0e19\u0e22\u0e31\u0e19"
                binding.layoutEmpty.textViewSubTitle.text =
                    "\u0e23\u0e2d\u0e01\u0e32\u0e23\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e01\u0e32\u0e23\u0e25\u0e07\u0e17\u0e30\u0e40\u0e1a\u0e35\u0e22\u0e19\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e2a\u0e23\u0e49\u0e32\u0e07\u0e2d\u0e35\u0e1a\u0e38\u0e4a\u0e01"
                binding.layoutEmpty.buttonAction.gone()
                binding.layoutEmpty.buttonImportEbook.gone()
                binding.layoutEmpty.buttonCreateEbook.gone()
                binding.layoutEmpty.textViewGuide.gone()
            }

            2 -> {
                Glide.with(requireContext())
                    .load(R.drawable.illu_puli_ebook_request_fail)
                    .into(binding.layoutEmpty.imageView)

                binding.layoutEmpty.textViewTitle.text =
                    getString(R.string.story_register_ebook_title)
                binding.layoutEmpty.textViewSubTitle.text =
                    getString(R.string.counting_chapter_description)
                binding.layoutEmpty.buttonAction.gone()
                binding.layoutEmpty.buttonImportEbook.gone()
                binding.layoutEmpty.buttonCreateEbook.gone()
                binding.layoutEmpty.textViewGuide.gone()
            }

            3 -> {
                Glide.with(requireContext())
                    .load(R.drawable.illu_puli_ebook_request_success)
                    .into(binding.layoutEmpty.imageView)

                binding.layoutEmpty.textViewTitle.text = getString(R.string.story_create_ebook_title)
                binding.layoutEmpty.textViewSubTitle.text =
                    getString(R.string.story_create_ebook_subtitle)
                binding.layoutEmpty.buttonAction.gone()
                binding.layoutEmpty.buttonImportEbook.visible()
                binding.layoutEmpty.buttonCreateEbook.visible()
                binding.layoutEmpty.textViewGuide.visible()
            }

            else -> {
                Glide.with(requireContext())
                    .load(R.drawable.illu_puli_ebook_request_empty)
                    .into(binding.layoutEmpty.imageView)

                binding.layoutEmpty.textViewTitle.text =
                    getString(R.string.register_ebook_status_verify_title)
                binding.layoutEmpty.textViewSubTitle.text =
                    getString(R.string.story_register_support_writer_descriptions)
                binding.layoutEmpty.buttonAction.visible()
                binding.layoutEmpty.buttonImportEbook.gone()
                binding.layoutEmpty.buttonCreateEbook.gone()
                binding.layoutEmpty.textViewGuide.gone()
            }
        }
    }

    /**
     * Measures the tooltip content against AT_MOST specs of the screen size, so the popup fits its
     * text without growing past the screen, then places it at the anchor's left edge just below
     * it.
     */
    private fun showTooltip(view: View?) {
        val inflater = layoutInflater
        // This local binding shadows the fragment's binding field, which is why the popup is
        // anchored to this.binding.root below.
        val binding = PopupTooltipTextViewBinding.inflate(inflater, null, false)
        val popupWindow = PopupWindow(requireContext()).apply {
            contentView = binding.root
            isOutsideTouchable = true
            isClippingEnabled = true
            isFocusable = true
            setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.shape_popup_ebook_story_tooltip_bg))
        }

        val screenDisplay = requireContext().getScreenDisplayMetric().run {
            Pair(
                View.MeasureSpec.makeMeasureSpec(widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(heightPixels, View.MeasureSpec.AT_MOST),
            )
        }

        binding.textView.text = getString(R.string.counting_chapter_description)
        popupWindow.contentView.measure(screenDisplay.first, screenDisplay.second)
        popupWindow.width = popupWindow.contentView.measuredWidth
        popupWindow.height = popupWindow.contentView.measuredHeight

        val locationOnScreen = intArrayOf(0, 0)
        // With a null view, the location stays 0, 0 and no height is added, so the popup appears
        // at the screen's top-left corner.
        view?.getLocationOnScreen(locationOnScreen)
        popupWindow.showAtLocation(
            this.binding.root,
            Gravity.NO_GRAVITY,
            locationOnScreen[0],
            locationOnScreen[1] + (view?.height ?: 0),
        )
    }

    /**
     * Copies the adapter's current list into a new ArrayList, keeping its order, sets the copy
     * back and recomputes the count.
     */
    private fun refreshSort() {
        val infoMyEBook = ArrayList<EBookUpdateInfo>()
        infoMyEBook.addAll(mEBookAdapter.getInfoMyEBook())
        mEBookAdapter.setInfoMyEBook(infoMyEBook)
        displayChapterStoryCount(infoMyEBook)
    }

    private fun displayChapterStoryCount(data: List<EBookUpdateInfo>) {
        // Counts only books with publishStatus 2 and isPublish true; a null isPublish is not
        // counted. Example: three books with publishStatus 2, one of them with isPublish false,
        // give a count of 2.
        val chapterStory =
            data
                .filter { it.publishStatus == 2 && it.isPublish == true }
        countAdapter.submitData(chapterStory.size)
    }

    private fun showEmptyState() {
        // ConcatAdapter's removeAdapter returns false and changes nothing for an adapter it does
        // not hold, so repeated empty results leave the header and any event section in place
        // without errors.
        concatAdapter.removeAdapter(countAdapter)
        concatAdapter.removeAdapter(mEBookAdapter)
        concatAdapter.removeAdapter(buttonCreateAdapter)
        concatAdapter.removeAdapter(buttonImportAdapter)
        binding.fabCreateEbook.gone()
        binding.layoutEmpty.root.visible()
    }

    private fun showContentState() {
        binding.layoutEmpty.root.gone()
        // The list adapter stands as a marker for all four content sections, so repeated content
        // results do not add duplicates; they are appended after the header and any event section.
        if (!concatAdapter.adapters.contains(mEBookAdapter)) {
            concatAdapter.addAdapter(countAdapter)
            concatAdapter.addAdapter(mEBookAdapter)
            concatAdapter.addAdapter(buttonCreateAdapter)
            concatAdapter.addAdapter(buttonImportAdapter)
        }
        shouldShowFabCreateEbook(isRegisteredWriter, binding.recyclerView)
    }

    companion object {
        /**
         * Attaches an empty argument Bundle; the fragment reads no arguments.
         */
        fun newInstance(): Fragment = MyEBookStoryFragment().apply {
            arguments = Bundle()
        }
    }
}
