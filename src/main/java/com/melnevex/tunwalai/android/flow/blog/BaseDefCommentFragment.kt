/*
 * This is a base fragment for a comment screen. When an ID argument is present, it wires the send
 * box and loads a paged comment list; it can also build a two-page pager of regular comments and
 * paragraph highlights with a tab strip kept in step. Subclasses supply the paged flow, the send
 * request and the reply fragment. Paged data moves from getFetchCommentRequest into mAdapter, and
 * concatAdapter wraps it with a load-state adapter. Clicks from the adapters lead to navigation on
 * the parent BaseContainerFragment, after the chosen item is stored in a
 * CommentReplySelectionViewModel scoped to that parent. Setup runs in order: initView, observe,
 * then initValue.
 */
package com.melnevex.tunwalai.android.flow.blog

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.shared.models.DefaultCommentTypeModel
import com.melnevex.shared.models.DefaultTransactionModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.CommentAdapter
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.databinding.CommentFragmentBinding
import com.melnevex.tunwalai.android.flow.comment.CommentHighlightAdapter
import com.melnevex.tunwalai.android.flow.comment.CommentHighlightHeaderAdapter
import com.melnevex.tunwalai.android.flow.comment.CommentHighlightItem
import com.melnevex.tunwalai.android.flow.comment.CommentHighlightReplyFragment
import com.melnevex.tunwalai.android.flow.comment.CommentReplySelectionViewModel
import com.melnevex.tunwalai.android.flow.comment.DefaultCommentToReplyParentCommentUiModelMapper
import com.melnevex.tunwalai.android.flow.comment.ParagraphCommentFragment
import com.melnevex.tunwalai.android.flow.comment.ParagraphCommentViewModel
import com.melnevex.tunwalai.android.flow.comment.PinCommentAdapter
import com.melnevex.tunwalai.android.flow.comment.SendCommentView
import com.melnevex.tunwalai.android.flow.comment.SubmittedCommentDraft
import com.melnevex.tunwalai.android.fragment.BaseContainerFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.fragment.MainCommentFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Must be hosted inside a parent fragment, because selectionViewModel and
 * paragraphCommentViewModel resolve through requireParentFragment.
 */
abstract class BaseDefCommentFragment : BaseFragment() {

    companion object {
        /**
         * Used as the pager's offscreenPageLimit, so both pages stay created while the other is
         * shown.
         */
        private const val COMMENT_PAGE_COUNT = 2
        /**
         * Page index of the regular comment list; the send box is visible only on this page.
         */
        private const val TAB_POSITION_COMMENT = 0
        /**
         * Wait after the popup is dismissed before the report toast appears.
         */
        private const val REPORT_FEEDBACK_DELAY_MILLIS = 500L
    }

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: CommentFragmentBinding
    /**
     * The first access also creates mAdapter. This single instance is attached to whichever list
     * getCommentRecyclerView returns.
     */
    val concatAdapter: ConcatAdapter by lazy {
        mAdapter.withNetworkStateAdapter(true)
    }
    private var mProgressBar: ProgressBar? = null
    private var mRecyclerView: RecyclerView? = null
    /**
     * Non-null only when the highlight tab is built; while set, it is used instead of
     * binding.recycleViewComment for the comment list.
     */
    private var pagerCommentRecyclerView: RecyclerView? = null
    private var commentPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    var submitCommentListener: MainCommentFragment.OnSubmitComment? = null
    /**
     * Passed on to ParagraphCommentFragment when a highlight is opened; subclasses may override
     * it.
     */
    open val allowParagraphReaction: Boolean = true

    /**
     * Each highlight row forwards its item to paragraph navigation, reply navigation or the
     * options sheet.
     */
    internal val commentHighlightAdapter: CommentHighlightAdapter by lazy {
        CommentHighlightAdapter(object : CommentHighlightAdapter.OnHighlightListener {
            override fun onParagraphClick(item: CommentHighlightItem) {
                navigateToParagraphCommentFragment(item)
            }

            override fun onReplyClick(item: CommentHighlightItem) {
                navigateToHighlightReplyCommentFragment(item)
            }

            override fun onMoreClick(item: CommentHighlightItem) {
                showHighlightOptions(item)
            }
        })
    }
    internal val commentHighlightHeaderAdapter: CommentHighlightHeaderAdapter by lazy {
        CommentHighlightHeaderAdapter()
    }

    /**
     * Holds the running paging collection so getComments can cancel it before starting another,
     * keeping a single collector feeding mAdapter.
     */
    private var commentCollectionJob: Job? = null

    /**
     * Built with selectionViewModel's paragraph mutations, so first use also resolves
     * selectionViewModel and needs a parent fragment.
     */
    internal val paragraphCommentViewModel by viewModel<ParagraphCommentViewModel> {
        parametersOf(selectionViewModel.paragraphMutations)
    }
    /**
     * Scoped to the parent fragment. The navigation methods below resolve the same instance
     * through the parent container, so the pushed fragment can read what was selected.
     */
    val selectionViewModel: CommentReplySelectionViewModel by lazy {
        ViewModelProvider(requireParentFragment())[CommentReplySelectionViewModel::class.java]
    }

    val CURRENT_ID_KEY = "CURRENT_ID_KEY"
    /**
     * Empty when the argument is missing; onCreateView then returns the bare layout and skips all
     * wiring and loading.
     */
    open val mCurrentID: String by lazy {
        arguments?.getString(CURRENT_ID_KEY) ?: ""
    }

    private val mViewModel: BlogCommentViewModel by viewModel()

    /**
     * Pinned comments share the same reply and more-option handlers as the main list.
     */
    val pinCommentAdapter: PinCommentAdapter by lazy {
        PinCommentAdapter(object : CommentAdapter.CommentAdapterListener {
            override fun onReplyClick(model: DefaultCommentResponseModel?) {
                doOnReplyClick(model)
            }

            override fun onIconMoreClick(view: View, model: DefaultCommentResponseModel?) {
                model?.let { doOnIconMoreClick(view, it) }
            }
        })
    }

    val mAdapter: CommentAdapter by lazy {
        CommentAdapter(object : CommentAdapter.CommentAdapterListener {
            override fun onReplyClick(model: DefaultCommentResponseModel?) {
                doOnReplyClick(model)
            }

            override fun onIconMoreClick(view: View, model: DefaultCommentResponseModel?) {
                model?.let { doOnIconMoreClick(view, it) }
            }
        })
    }

    /**
     * Defaults to false, which keeps the single list. Returning true makes setupCommentTabs build
     * the two-page pager.
     */
    open fun isHighlightTabEnabled(): Boolean = false

    fun setOnSubmitCommentListener(listener: MainCommentFragment.OnSubmitComment?) {
        submitCommentListener = listener
    }

    /**
     * Only models with a positive id open replies; null or id 0 does nothing.
     */
    fun doOnReplyClick(model: DefaultCommentResponseModel?) {
        val safeModel = model?.takeIf { it.id > 0 }
        if (safeModel != null) {
            navigateToReplyCommentFragment(safeModel)
        }
    }

    /**
     * Shows a popup positioned from the clicked view. Its report entry only dismisses the popup
     * and, 500 ms later, shows the report toast.
     */
    open fun doOnIconMoreClick(view: View, model: DefaultCommentResponseModel) {
        val popupMenu = PopupWindow(requireContext());
        val viewGroup =
            LayoutInflater.from(requireContext()).inflate(R.layout.options_comment_layout, null, false);
        popupMenu.contentView = viewGroup;
        popupMenu.isOutsideTouchable = true;
        popupMenu.isClippingEnabled = true;
        popupMenu.isFocusable = true;
        popupMenu.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.option_comment_show));

        viewGroup.findViewById<TextView>(R.id.textViewSpamFake)
            ?.setOnClickListener {
                popupMenu.dismiss()
                Handler(Looper.getMainLooper()).postDelayed({
                    val ctx = context ?: return@postDelayed
                    Toast.makeText(
                        ctx,
                        R.string.title_report_already,
                        Toast.LENGTH_SHORT
                    ).show()
                }, REPORT_FEEDBACK_DELAY_MILLIS)
            }

        // The content is measured with AT_MOST screen bounds so the popup takes its wrapped size,
        // and width and height are set before showing.
        val displayMetrics = getScreenDisplayMetric()
        val widthSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.AT_MOST);
        val heightSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.AT_MOST)
        popupMenu.contentView.measure(widthSpec, heightSpec)
        popupMenu.width = popupMenu.contentView.measuredWidth;
        popupMenu.height = popupMenu.contentView.measuredHeight;
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Gravity 0 with screen coordinates places the popup at the view's left edge, 18dp below
        // its top.
        popupMenu.showAtLocation(
            binding.root,
            0,
            location[0],
            (location[1] + Util.convertDpToPixel(18f, requireContext())).toInt()
        )
    }

    @Suppress("DEPRECATION")
    private fun getScreenDisplayMetric(): DisplayMetrics {
        val windowManager =
            requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val display = windowManager.getDisplay(0)
        val displayContext = requireContext().createDisplayContext(display)
        return displayContext.resources.displayMetrics;
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = CommentFragmentBinding.inflate(layoutInflater, container, false)
        val view = binding.root
        // Without an ID, no listeners, adapters or loads are set up.
        if (mCurrentID.isEmpty()) return view
        initView()
        observe()
        initValue()
        return view

    }

    open fun observe() {}

    private fun initValue() {
        // Skips wiring while the activity is finishing.
        if (requireActivity().isFinishing) {
            return
        }
        binding.imageViewCommentClose.setOnClickListener { requireActivity().onBackPressed() }
        binding.sendCommentView.run {
            setOnSendCommentListener(object : SendCommentView.OnSendCommentListener {
                override fun onSendComment(draft: SubmittedCommentDraft) {
                    sendCommentAPI(draft)
                }
            })
        }
        // setupCommentTabs must run before setAdapter, because it sets pagerCommentRecyclerView,
        // which getCommentRecyclerView then returns. fetchAPI comes last so data reaches the
        // attached adapter.
        setupCommentTabs()
        setAdapter()
        fetchAPI()
    }

    private fun setupCommentTabs() {
        // Without the highlight tab, binding.recycleViewComment remains the comment list.
        if (isHighlightTabEnabled().not()) {
            binding.commentTabLayout.isVisible = false
            binding.recyclerViewCommentHighlight.isVisible = false
            return
        }

        binding.commentTabLayout.isVisible = true
        binding.recycleViewComment.isVisible = false
        binding.recyclerViewCommentHighlight.isVisible = false
        binding.commentViewPager.isVisible = true

        // The page starts bare; setAdapter later gives it a layout manager and concatAdapter.
        val commentPage = RecyclerView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // Shows the header above the highlight rows.
        val highlightPage = RecyclerView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutManager = LinearLayoutManager(requireContext())
            adapter = ConcatAdapter(
                commentHighlightHeaderAdapter,
                commentHighlightAdapter
            )
        }

        pagerCommentRecyclerView = commentPage

        binding.commentViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.commentViewPager.offscreenPageLimit = COMMENT_PAGE_COUNT
        binding.commentViewPager.adapter = CommentViewPagerAdapter(
            listOf(
                commentPage,
                highlightPage
            )
        )

        setupCommentTabLayout()
        collectHighlightComments()
        // Keeps tabs and pager in step. Each side changes the other only when positions differ, so
        // onPageSelected and onTabSelected do not call each other in a loop. The send box is
        // hidden on the highlight page.
        commentPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (binding.commentTabLayout.selectedTabPosition != position) {
                    binding.commentTabLayout.getTabAt(position)?.select()
                }
                binding.sendCommentView.isVisible = position == TAB_POSITION_COMMENT
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Moves the indicator during a swipe without changing the selected tab.
                binding.commentTabLayout.setScrollPosition(position, positionOffset, false, true)
            }
        }.also { binding.commentViewPager.registerOnPageChangeCallback(it) }
        // The pager starts on the comment page, so the send box starts visible.
        binding.sendCommentView.isVisible = true
    }

    /**
     * Adds a report entry only for other users' comments and a delete entry only when canDelete.
     * For another user's comment with canDelete true, the list is [report, delete]: position 1
     * opens the delete confirmation and position 0 shows the report toast. Any choice that is not
     * the delete position shows that toast.
     */
    internal fun showHighlightOptions(comment: CommentHighlightItem) {
        val canDelete = selectionViewModel.canDelete(UserStorage.memberIdOrNull, comment.userId)
        val options = ArrayList<OptionListItem>()
        if (comment.userId != UserStorage.memberIdOrNull) {
            options.add(
                OptionListItem(
                    getString(R.string.base_def_comment_fragment_string_7f140a28),
                    R.drawable.base_def_comment_fragment_drawable_7f08054d,
                    com.melnevex.shared.models.R.color.colorDrawableTint
                )
            )
        }
        if (canDelete) {
            options.add(
                OptionListItem(
                    getString(R.string.base_def_comment_fragment_string_7f140283),
                    R.drawable.ic_tunlist_bookmark_count,
                    R.color.colorRed
                )
            )
        }
        val optionSheet = OptionListBottomSheetDialogFragment.newInstance(options)
        optionSheet.setOnOptionItemClickListener { position, _ ->
            optionSheet.dismiss()
            // The delete option comes after the report option, which is only shown for other users' comments
            val deletePosition = if (comment.userId == UserStorage.memberIdOrNull) 0 else 1
            if (canDelete && position == deletePosition) {
                showDeleteHighlightConfirmation(comment.id, comment.paragraphId)
            } else {
                Toast.makeText(requireContext(), R.string.title_report_already, Toast.LENGTH_SHORT).show()
            }
        }
        optionSheet.show(childFragmentManager, "OptionListBottomSheetDialogFragment")
    }

    /**
     * On confirm, it deletes through paragraphCommentViewModel; with no melnevex id stored,
     * confirming does nothing.
     */
    internal fun showDeleteHighlightConfirmation(commentId: String, paragraphId: String) {
        val sheet = ConfirmOptionBottomSheet.newInstance(
            getString(R.string.base_def_comment_fragment_string_7f140216),
            getString(R.string.base_def_comment_fragment_string_7f140215),
            getString(R.string.base_def_comment_fragment_string_7f14024b),
            getString(com.tapjoy.sdk.R.string.cancel),
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    val melnevexId = UserStorage.melnevexIdOrNull ?: return
                    paragraphCommentViewModel.deleteParagraphComment(melnevexId, commentId, paragraphId)
                }
            }
        )
        sheet.show(childFragmentManager)
    }

    /**
     * Clears listeners and tabs first so a repeated call does not duplicate them. The comment tab
     * is added already selected.
     */
    private fun setupCommentTabLayout() {
        binding.commentTabLayout.apply {
            clearOnTabSelectedListeners()
            removeAllTabs()
            addTab(newTab()
                .setCustomView(createCommentTabTextView(getString(R.string.tab_comments), true)), true)
            addTab(newTab()
                .setCustomView(createCommentTabTextView(getString(R.string.tab_paragraph_comments), false)), false)
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    updateCommentTabTextColors(tab.position)
                    if (binding.commentViewPager.currentItem != tab.position) {
                        binding.commentViewPager.setCurrentItem(tab.position, true)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
    }

    /**
     * The starting colour follows isSelected; updateCommentTabTextColors recolours the tabs on
     * later selections.
     */
    private fun createCommentTabTextView(text: String, isSelected: Boolean): TextView {
        return TextView(requireContext()).apply {
            this.text = text
            typeface = ResourcesCompat.getFont(requireContext(), R.font.sarabun)
            gravity = Gravity.CENTER
            includeFontPadding = false
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dimen_14sp))
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (isSelected) com.melnevex.shared.models.R.color.colorTunwalaiPrimary else com.melnevex.shared.models.R.color.colorTextGray
                )
            )
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Tabs whose custom view is not a TextView are skipped.
     */
    private fun updateCommentTabTextColors(selectedPosition: Int) {
        for (index in 0 until binding.commentTabLayout.tabCount) {
            val view = binding.commentTabLayout.getTabAt(index)?.customView as? TextView ?: continue
            view.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (index == selectedPosition) com.melnevex.shared.models.R.color.colorTunwalaiPrimary else com.melnevex.shared.models.R.color.colorTextGray
                )
            )
        }
    }

    /**
     * Collection runs only while the view lifecycle is at least STARTED and restarts when it
     * starts again. collectLatest drops an in-progress submit when a newer list arrives.
     */
    private fun collectHighlightComments() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectHighlights(this@BaseDefCommentFragment)
            }
        }
    }

    /**
     * The default loads only the main comment list; subclasses may override to load more.
     */
    open fun fetchAPI() {
        getComments()
    }

    /**
     * Needs a created view, since it uses viewLifecycleOwner. The previous job is cancelled first,
     * and collectLatest cancels a pending submitData when newer PagingData arrives.
     */
    fun getComments() {
        commentCollectionJob?.cancel()
        commentCollectionJob = viewLifecycleOwner.lifecycleScope.launch {
            getFetchCommentRequest(mCurrentID).collectLatest {
                mAdapter.submitData(it)
            }
        }
    }

    /**
     * Reloads through the adapter's current PagingData and jumps back to the first row.
     */
    fun refreshComments() {
        mAdapter.refresh()
        scrollCommentToTop()
    }

    abstract fun getFetchCommentRequest(id: String?): Flow<PagingData<DefaultCommentTypeModel>>

    private fun setAdapter() {
        getCommentRecyclerView().apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = concatAdapter
        }
    }

    fun scrollCommentToTop() {
        getCommentRecyclerView().scrollToPosition(0)
    }

    /**
     * Returns the pager's comment page when it was built, otherwise the layout's list.
     */
    private fun getCommentRecyclerView(): RecyclerView {
        return pagerCommentRecyclerView ?: binding.recycleViewComment
    }

    /**
     * The result listener lives as long as the view. The comment id arrives as a string and
     * becomes 0 when absent. By default, onReplyUpdated ignores both values and refreshes the
     * whole list.
     */
    open fun initView() {
        mRecyclerView = binding.recycleViewComment
        mProgressBar = binding.progressbarLoading
        parentFragmentManager.setFragmentResultListener("REQUEST_KEY_REPLY", viewLifecycleOwner) { _, bundle ->
            val commentId = bundle.getString("KEY_COMMENT_ID")?.toInt() ?: 0
            val replyCount = bundle.getInt("KEY_REPLY_COUNT")
            onReplyUpdated(commentId, replyCount)
        }
    }

    open fun onReplyUpdated(commentId: Int, replyCount: Int) {
        refreshComments()
    }

    /**
     * Nothing is sent when both message and sticker are blank, so a sticker alone is allowed. It
     * returns silently when user or authorize info is missing. The loading dialog is shown before
     * the request and dismissed in both callbacks, and the message passes through
     * Util.htmlInjection first.
     */
    open fun sendCommentAPI(draft: SubmittedCommentDraft) {
        if (draft.message.isBlank() && draft.stickerCode.isNullOrBlank()) {
            return
        }

        val userInfo = AppConfig.getInstance().userInfoModel ?: return
        val authorizeModel = userInfo.authorizeModel ?: return
        ProgressLoadingDialog.show(childFragmentManager)

        val convertedMessage = Util.htmlInjection(draft.message)
        getSendCommentRequest(
            authorizeModel.melnevexNumericId!!,
            mCurrentID,
            userInfo.userProfileModel.displayName!!,
            convertedMessage,
            draft.stickerCode,
            object : IRequestListener<ApiResult<DefaultTransactionModel>> {
                override fun onComplete(result: ApiResult<DefaultTransactionModel>) {
                    if (result.data.isSuccess()) {
                        refreshComments()
                        // Reports the current total plus one (12 becomes 13) when the result
                        // was a success.
                        submitCommentListener?.onSubmitComment(mViewModel.totalItemFlow.value + 1)
                    }
                    ProgressLoadingDialog.dismiss(childFragmentManager)
                }

                // On failure, it reloads the list with a new collection and shows the error.
                override fun onError(errorInfo: ErrorInfo) {
                    ProgressLoadingDialog.dismiss(childFragmentManager)
                    getComments()
                    Util.showErrorMessage(errorInfo)
                }
            })
    }

    /**
     * Subclasses must override this and eventually call the listener; the default body does
     * nothing, and only the listener dismisses the loading dialog.
     */
    open fun getSendCommentRequest(
        userID: String,
        id: String,
        name: String,
        message: String,
        stickerId: String?,
        listener: IRequestListener<ApiResult<DefaultTransactionModel>>
    ) = Unit

    /**
     * Supplies the screen pushed when replying to a comment, given its id as a string.
     */
    abstract fun getReplyCommentFragment(commentId: String): Fragment

    /**
     * Serves prebuilt page views instead of inflating them; each holder is a full-size FrameLayout
     * that hosts one page.
     */
    class CommentViewPagerAdapter(
        private val pages: List<View>
    ) : RecyclerView.Adapter<CommentViewPagerAdapter.CommentViewPagerViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewPagerViewHolder {
            val container = FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT
                )
            }
            return CommentViewPagerViewHolder(container)
        }

        override fun onBindViewHolder(holder: CommentViewPagerViewHolder, position: Int) {
            holder.bind(pages[position])
        }

        override fun getItemCount(): Int = pages.size

        class CommentViewPagerViewHolder(
            private val container: FrameLayout
        ) : RecyclerView.ViewHolder(container) {

            /**
             * Moves the given page into this holder's container, replacing any earlier child.
             */
            fun bind(page: View) {
                // A page view can only have one parent, so detach it before attaching it here
                (page.parent as? ViewGroup)?.removeView(page)
                if (container.childCount == 1 && container.getChildAt(0) == page) {
                    return
                }
                container.removeAllViews()
                container.addView(
                    page,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
            }
        }
    }

    /**
     * Returns early when the parent is not a BaseContainerFragment or the context is gone.
     * Otherwise it stores the mapped parent comment in the shared view model before pushing the
     * reply screen.
     */
    private fun navigateToReplyCommentFragment(comment: DefaultCommentResponseModel) {
        val container = parentFragment as? BaseContainerFragment ?: return
        val replyParent = DefaultCommentToReplyParentCommentUiModelMapper.map(
            context ?: return,
            comment
        )
        container
            .let { ViewModelProvider(it)[CommentReplySelectionViewModel::class.java] }
            .selectDefaultComment(replyParent)
        container.addFragmentWithAnimation(getReplyCommentFragment(comment.id.toString()))
    }

    /**
     * A blank chapterId falls back to mCurrentID. The highlight is stored in the shared view model
     * before the paragraph screen is pushed.
     */
    internal fun navigateToParagraphCommentFragment(item: CommentHighlightItem) {
        val container = parentFragment as? BaseContainerFragment ?: return
        ViewModelProvider(container)[CommentReplySelectionViewModel::class.java].selectHighlight(item)
        val chapterId = item.chapterId
        container.addFragmentWithAnimation(
            ParagraphCommentFragment.newInstance(
                if (chapterId.isBlank()) mCurrentID else chapterId,
                item.paragraphId,
                item.quoteText,
                allowParagraphReaction
            )
        )
    }

    /**
     * Stores the highlight in the shared view model, then pushes the reply screen for its id.
     */
    internal fun navigateToHighlightReplyCommentFragment(item: CommentHighlightItem) {
        val container = parentFragment as? BaseContainerFragment ?: return
        ViewModelProvider(container)[CommentReplySelectionViewModel::class.java].selectHighlight(item)
        container.addFragmentWithAnimation(CommentHighlightReplyFragment.newHighlightInstance(item.id))
    }
}
