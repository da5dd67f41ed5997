/*
 * Shows one tunlist: its header, stats, the stories in it, and footer actions for like, comment,
 * favourite, report, share and edit. onCreate attaches the collectors and observers, wires the
 * views, then asks TunListDetailViewModel for the detail, the stories and the member info. Each
 * result comes back through a flow or LiveData into a setter that fills the views. Like and
 * favourite requests go through TunListViewModel, while the counts shown live in
 * TunListDetailViewModel. Setters that change checked state from code detach the check listener
 * first, so the change does not send another request.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.melnevex.shared.models.exception.NotFoundException
import com.melnevex.shared.models.tunlist.ReaderTunListDetailModel
import com.melnevex.shared.models.tunlist.ReaderTunListStatModel
import com.melnevex.shared.models.tunlist.TunListMemberInfoResponseModel
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.shared.models.tunlist.TunListVisibility
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.network.NetworkAdapter
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.contract.CommentContract
import com.melnevex.tunwalai.android.contract.CommentType
import com.melnevex.tunwalai.android.contract.contract
import com.melnevex.tunwalai.android.databinding.ActivityTunlistDetailBinding
import com.melnevex.tunwalai.android.dialog.fullScreenLoadingDialog
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.EditTunListDetailActivity
import com.melnevex.tunwalai.android.flow.tunlist.detail.report.ReportTunListBottomSheet
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.kotlin.getProfileId
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.addSectionName
import com.melnevex.tunwalai.android.utils.setSectionSequence
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.utils.drawableStart
import com.melnevex.tunwalai.android.utils.listener.AppBarStateChangeListener
import com.melnevex.tunwalai.android.view.CheckableDrawableTextView
import com.melnevex.tunwalai.android.view.CheckableImageView
import com.melnevex.tunwalai.android.view.TunListPreviewView
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TunListDetailActivity : BaseActivity() {

    /**
     * Last detail received from the view model. The tracking methods return early while it is
     * still null.
     */
    private var mTunlistDetail: ReaderTunListDetailModel? = null

    /**
     * Read once from the launching intent. It is passed on to every request, to the share text, to
     * the edit screen and to the comment screen.
     */
    private val tunlistId by lazy {
        intent?.getStringExtra(EXTRA_TUNLIST_ID) ?: ""
    }

    /**
     * Chosen by the caller, not by comparing ids. It controls bookmark visibility, the app bar
     * menu swap and what the story adapter and requests receive. Buttons that depend on the detail
     * compare profile id with owner id instead.
     */
    private val isOwner by lazy {
        intent?.getBooleanExtra(EXTRA_IS_OWNER, false) ?: false
    }

    /**
     * Copied from each loaded detail. It is passed to the comment screen so that screen knows
     * whether posting is allowed.
     */
    private var isAllowedComment: Boolean = true

    private val tunlistViewModel: TunListViewModel by viewModel()

    private val tunlistDetailViewModel: TunListDetailViewModel by viewModel()

    /**
     * Runs when the comment screen returns. If it returns no data intent, nothing changes.
     * Otherwise the count extra, or 0 when the extra is absent, replaces the count kept by the
     * view model.
     */
    private val commentLauncher = registerForActivityResult(CommentContract()) { result ->
        result.data?.let {
            val commentCount = it.getIntExtra("comment_count", 0)
            tunlistDetailViewModel.updateCommentCount(commentCount)
        }
    }

    private val loading by fullScreenLoadingDialog()

    /**
     * The colour lookups are lazy so they run on first use in initView, after the activity has its
     * context, not while properties are first set up.
     */
    private val defaultIconColor by lazy {
        ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorWhite)
    }

    private val endColor by lazy {
        ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorBlackDayNight)
    }

    private val defaultTitleTextColor by lazy {
        ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorTransparent)
    }

    /**
     * Order matters here. Collectors and observers are attached first, and the views and the
     * adapter are set up next. Only then does initValue start the requests whose results those
     * handlers consume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        observe()
        initView()
        initValue()
    }

    override fun getScreenName(): String = TunListDetailActivity::class.java.simpleName

    /**
     * Lazy, so setContentView in onCreate is what first inflates the layout.
     */
    private val binding: ActivityTunlistDetailBinding by lazy {
        ActivityTunlistDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The navigation icon must be set before setIconColor below tints it through
        // navigationIcon.
        binding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
            setNavigationOnClickListener {
                finish()
            }
        }

        // The menu bookmark only toggles the header icon. Any request comes from the icon's check
        // listener, which in the code shown is attached only in setTunListMemberInfo.
        binding.menuAddToBookmark.setOnClickListener {
            binding.iconTunlistBookmark.toggle()
        }

        binding.menuShare.setOnClickListener {
            ShareUtils.shareText(this, "https://www.reader.example/tunlist/$tunlistId")
        }

        // Offers a single report option. Choosing it opens the report sheet and closes the option
        // sheet. Submitting the report sends the reasons and closes the report sheet.
        binding.menuShowMore.setOnClickListener {
            val optionList = listOf(
                OptionListItem(
                    getString(R.string.report_tunlist_display),
                    R.drawable.ic_remove_circle_outline_gray_24dp
                )
            )
            val optionListBottomSheet =
                OptionListBottomSheetDialogFragment.Builder(optionList).build()

            optionListBottomSheet.setOnOptionItemClickListener(object :
                OptionListBottomSheetAdapter.OnOptionItemClickListener {
                override fun onClick(which: Int, value: String) {
                    val reportTunListBottomSheet = ReportTunListBottomSheet.newInstance()

                    reportTunListBottomSheet.setOnSubmitReportListener(object :
                        ReportTunListBottomSheet.OnSendReportListener {
                        override fun onSubmitReport(reportList: List<String>) {
                            reportTunList(reportList)
                            reportTunListBottomSheet.dismiss()
                        }
                    })

                    reportTunListBottomSheet.show(
                        supportFragmentManager,
                        ReportTunListBottomSheet::class.java.simpleName
                    )

                    optionListBottomSheet.dismiss()
                }
            })

            optionListBottomSheet.show(
                supportFragmentManager,
                OptionListBottomSheetDialogFragment::class.java.simpleName
            )

        }

        // Sets the expanded state: white icons and a transparent title, so the toolbar matches a
        // fully expanded app bar before any offset event arrives.
        setIconColor(defaultIconColor)
        setTitleTextColor(0f)

        // Keep the list clear of the footer
        binding.layoutFooter.post {
            // Posted, because measuredHeight is only known after the footer has gone through a
            // layout pass.
            val params = binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, binding.layoutFooter.measuredHeight)
            binding.recyclerView.layoutParams = params
        }

        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                super.onOffsetChanged(appBarLayout, verticalOffset)
                // Gives 0 when expanded and 1 when fully collapsed. For example, an offset of -150
                // with a scroll range of 200 gives 0.75.
                var progress =
                    Math.abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange.toFloat()

                setTitleTextColor(progress)

                // After the shift, 0.6..1.0 maps to 0..0.4. Below 0.6 the icons are reset to
                // the default colour.
                progress -= .6f // Toolbar color starts appearing at 60% completion
                if (progress >= 0f) {
                    val endProgress = 0.4f // from 60% to 100%
                    // Continuing the example, 0.75 becomes 0.15 after the shift. Dividing by 0.4
                    // gives 0.375 of the way from white to the end colour.
                    val percentFinish = progress / endProgress
                    val toolbarColor =
                        ColorUtils.blendARGB(defaultIconColor, endColor, percentFinish)
                    setIconColor(toolbarColor)
                } else {
                    setIconColor(defaultIconColor)
                }
            }

            // Non-owners see share while the bar is expanded and the bookmark once it is
            // collapsed. Owners keep the layout's own visibility.
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                if (isOwner) return
                binding.menuShare.isVisible = state != State.COLLAPSED
                binding.menuAddToBookmark.isVisible = state == State.COLLAPSED
            }

        })

        // The adapter must be attached here, before any stories result, because the stories
        // observer adds and removes the retry adapter on displayAdapter.
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.apply {
            adapter = displayAdapter
            addItemDecoration(lineItemDecoration)
        }

        // The edit screen gets the same id extra key this screen reads.
        binding.layoutEditTunlist.setOnClickListener {
            val intent = Intent(this, EditTunListDetailActivity::class.java).apply {
                putExtra(EXTRA_TUNLIST_ID, tunlistId)
            }
            editTunListDetailLauncher.launch(intent)
        }

        binding.textViewCommentCountFooter.setOnClickListener {
            commentLauncher.launch(contract(CommentType.TunList(tunlistId, isAllowedComment)))
        }

        binding.iconTunlistBookmark.isVisible = !isOwner
    }

    /**
     * On success, the OK result is passed on to whoever opened this screen, and the detail and
     * stories are loaded again. Member info is not reloaded.
     */
    private val editTunListDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                getTunListDetail()
                getTunListStory()
            }
        }

    private val lineItemDecoration by lazy {
        LineItemDecoration(this, RecyclerView.VERTICAL).apply {
            setPadding(16)
        }
    }

    /**
     * Detail and stories are also fetched again after an edit. Member info is requested only here,
     * so like and favourite state are loaded once per screen creation.
     */
    override fun initValue() {
        getTunListDetail()
        getTunListStory()
        tunlistDetailViewModel.getMemberInfo(UserStorage.melnevexIdOrNull, tunlistId)
    }

    private fun getTunListStory() {
        tunlistDetailViewModel.getTunListStory(UserStorage.melnevexIdOrNull, tunlistId, isOwner)
    }

    private fun getTunListDetail() {
        tunlistDetailViewModel.getTunListDetail(UserStorage.melnevexIdOrNull, tunlistId, isOwner)
    }

    private fun observe() {
        // lifecycleScope collectors run until the activity is destroyed, so they also run while it
        // is stopped.
        lifecycleScope.launch {
            tunlistDetailViewModel.tunListDetail.collect {
                when (it) {
                    is UIState.Loading -> showLoading(true)
                    is UIState.Data -> setTunListDetail(it.data)
                    is UIState.Error -> showError(it.throwable)
                    // Idle is ignored, which leaves the loading dialog and views as they were.
                    UIState.Idle -> Unit
                }
            }
        }

        lifecycleScope.launch {
            // Every stat emission rewrites all the count texts, including the like, favourite and
            // comment counts changed locally by the view model.
            tunlistDetailViewModel.tunListStat.collect {
                setTunListStat(it)
            }
        }

        tunlistDetailViewModel.tunListMemberInfo.observe(this) {
            if (it is Result.Success) {
                setTunListMemberInfo(it.data)
            }
        }

        // Any result other than Success, including a loading one, adds the retry adapter below the
        // stories. A later Success removes it in setTunListStory.
        tunlistDetailViewModel.tunlistStory.observe(this) {
            if (it is Result.Success) {
                setTunListStory(it.data)
            } else {
                displayAdapter.addAdapter(networkAdapter)
            }
        }
    }

    /**
     * Both tracking values come from the launching intent. The bundle is null when the extra is
     * missing or has another type.
     */
    private val eventSource by lazy {
        intent?.getStringExtra("extra_event_source")
    }

    private val amplitudeExtraBundle by lazy {
        intent?.getSerializableExtra("extra_amplitude_bundle") as? AmplitudeBundle
    }

    /**
     * Runs for every Data emission. Each call records a view event, rebinds every header view and
     * sets up new click listeners.
     */
    private fun setTunListDetail(tunListDetail: ReaderTunListDetailModel) {
        this.mTunlistDetail = tunListDetail
        trackAmplitudeViewTunlistDetail()
        isAllowedComment = tunListDetail.isAllowedComment

        binding.tunlistNotFoundContainer.root.gone()
        // The report menu shows only when the signed-in profile is not the owner. The edit row
        // below uses the opposite test, so at most one of them is visible.
        binding.menuShowMore.isVisible =
            AppConfig.getInstance().getProfileId() != tunListDetail.ownerId.toString()
        binding.textViewToolbarTitle.text = tunListDetail.title

        binding.layoutEditTunlist.isVisible =
            AppConfig.getInstance().getProfileId() == tunListDetail.ownerId.toString()

        val imageUrls = tunListDetail.imageUrls ?: emptyList()

        binding.tunlistPreviewView.setImageUrls(tunListDetail.defaultImageUrl, imageUrls)
        // Only Private and Restrict show the badge. For other visibilities the icon and text are
        // still set but stay hidden.
        binding.badgeShareStatus.isVisible =
            tunListDetail.visibility == TunListVisibility.Private || tunListDetail.visibility == TunListVisibility.Restrict
        binding.badgeShareStatus.apply {
            drawableStart(tunListDetail.visibility.drawableRes)
            text = getString(tunListDetail.visibility.stringRes)
        }
        binding.textViewTunlistName.text = tunListDetail.title

        binding.textViewOwnersName.text = tunListDetail.ownerName
        binding.textViewLastUpdate.text = getString(
            R.string.update_date_template,
            DateTimeUtils.getDisplayedDateTime(tunListDetail.updatedAt)
        )
        binding.textViewDescription.text = tunListDetail.description

        // The header background is replaced only once the preview images load and provide a
        // gradient. Until then it keeps its layout background.
        binding.tunlistPreviewView.setOnLoadedSuccessListener(object :
            TunListPreviewView.OnLoadedSuccessListener {
            override fun onLoaded(palette: TunListPreviewView.ToolbarProperties) {
                binding.layoutHeader.background = palette.gradientDrawable
            }
        })

        // Dismisses the dialog shown by the Loading state.
        showLoading(false)

        binding.textViewOwnersName.setOnClickListener {
            ActivityNavigate.getInstance()
                .openWriterActivity(this, tunListDetail.ownerId.toString())
        }
    }

    /**
     * Builds the event from the stored detail and the intent's source. The section sequence and
     * section name are added only for the HOME or SECTION sources, and only when the sequence is
     * neither null nor zero.
     */
    private fun trackAmplitudeViewTunlistDetail() {
        val tunlistDetail = mTunlistDetail ?: return
        val eventName = "view_tunlist_detail"
        val amplitudeProperty = AmplitudeTrackingController.AmplitudeViewTunlistDetail(
            tunlistDetail.id.toString(),
            tunlistDetail.ownerMelnevexNumericId.toString(),
            1,
            eventSource,
            profileSectionTypeId = amplitudeExtraBundle?.profileSectionType?.id
        )
        val amplitudeEvent = amplitudeProperty.toJSONObject()
        if (eventSource == AmplitudeTrackingController.EventSource.HOME.source || eventSource == AmplitudeTrackingController.EventSource.SECTION.source) {

            if (amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence.isNullOrZero()
                    .not()
            ) {
                amplitudeEvent.setSectionSequence(amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence)
                amplitudeEvent.addSectionName(amplitudeExtraBundle?.viewStoryDetailBundle?.sectionName)
            }
        }

        AmplitudeTrackingController.trackEvent(eventName, amplitudeEvent)
    }

    /**
     * Called from the favourite listener just before the request is sent, so the event is logged
     * whether or not the add succeeds.
     */
    private fun trackAmplitudeAddTunlistToLibrary() {
        val tunlistDetail = mTunlistDetail ?: return
        val eventName = "add_tunlist_to_library"
        val amplitudeProperty = AmplitudeTrackingController.AmplitudeAddTunlistToLibrary(
            tunlistDetail.id.toString(),
            tunlistDetail.ownerMelnevexNumericId.toString(),
            1,
            eventSource,
            amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence
        )
        AmplitudeTrackingController.trackEvent(eventName, amplitudeProperty.toJSONObject())
    }

    /**
     * Disables the footer like and comment taps. A NotFoundException gets the inline not-found
     * panel with its own back button. Any other error gets a bottom sheet with the message, and
     * confirming that sheet closes the screen.
     */
    private fun showError(throwable: Throwable) {
        showLoading(false)
        binding.textViewCommentCountFooter.isClickable = false
        binding.textViewLikeCountFooter.isClickable = false

        if (throwable is NotFoundException) {
            binding.tunlistNotFoundContainer.root.visible()
            binding.tunlistNotFoundContainer.textViewErrorMessage.text =
                getString(R.string.could_not_find_tunlist)
            binding.tunlistNotFoundContainer.imageViewBack.setOnClickListener { finish() }
        } else {
            binding.tunlistNotFoundContainer.root.gone()
            val errorBottomSheet = ErrorBottomSheetDialogFragment.newInstance(
                null,
                throwable.message
            )
            errorBottomSheet.setOnButtonConfirmClickListener(object :
                ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener {
                override fun onClick() {
                    finish()
                }
            })
            errorBottomSheet.show(
                supportFragmentManager,
                ErrorBottomSheetDialogFragment::class.java.simpleName
            )
        }
    }

    /**
     * SRC_IN replaces each icon's colour with the given one and keeps the icon's shape, so every
     * toolbar icon fades together.
     */
    private fun setIconColor(color: Int) {
        binding.toolbar.navigationIcon?.colorFilter =
            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        binding.menuShare.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
        binding.menuShowMore.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
        binding.menuAddToBookmark.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
    }

    /**
     * Uses the same 60 to 100 percent window as the icons, but starts from a transparent colour.
     * The title therefore fades in only late in the collapse. For example, a progress of 0.8 gives
     * (0.8 - 0.6) / 0.4 = 0.5, halfway to the end colour.
     */
    private fun setTitleTextColor(progress: Float) {
        var progress = progress
        progress -= .6f // Toolbar color starts appearing at 60% completion
        if (progress >= 0f) {
            val endProgress = 0.4f // from 60% to 100%
            val percentFinish = progress / endProgress
            val toolbarColor =
                ColorUtils.blendARGB(defaultTitleTextColor, endColor, percentFinish)
            binding.textViewToolbarTitle.setTextColor(toolbarColor)
        } else {
            binding.textViewToolbarTitle.setTextColor(defaultTitleTextColor)
        }
    }

    private fun reportTunList(reportList: List<String>) {
        lifecycleScope.launch {
            // Without a signed-in id, no report is sent and no message appears.
            val melnevexId = UserStorage.melnevexIdOrNull ?: return@launch

            tunlistDetailViewModel.reportTunList(melnevexId, tunlistId, reportList).collect {
                when (it) {
                    is Result.Success -> {
                        SnackbarUtils.showSnackBarWithIcon(
                            binding.root,
                            getString(R.string.report_tunlist_display_success)
                        )
                    }
                    is Result.Error -> {
                        // Do nothing
                    }
                    Result.Loading -> {
                        // Do nothing
                    }
                }
            }
        }
    }

    /**
     * Runs for toggles of the header bookmark icon, whether by the user or from the menu bookmark
     * click. It keeps the menu bookmark's checked state matched to the icon. Without a signed-in
     * id it returns before that sync.
     */
    private val onFavoriteCheckedChangeListener = object : CheckableImageView.OnCheckedChangeListener {
        override fun onCheckedChanged(isChecked: Boolean) {
            val melnevexId = UserStorage.melnevexIdOrNull ?: return

            // The favourite count changes only after the server reports success, unlike the like
            // count, which changes before the request.
            if (isChecked) {
                trackAmplitudeAddTunlistToLibrary()
                addTunListToFavorite(melnevexId)
            } else {
                removeTunListFromFavorite(melnevexId)
            }

            binding.menuAddToBookmark.isChecked = isChecked
        }
    }

    private val onLikeCheckedChangeListener = object : CheckableDrawableTextView.OnCheckedChangeListener {
        override fun onCheckedChanged(isChecked: Boolean) {
            val melnevexId = UserStorage.melnevexIdOrNull ?: return

            // The like count changes locally before the request is sent. likeTunList and
            // unlikeTunList undo the local count and checked state when the request fails.
            if (isChecked) {
                tunlistDetailViewModel.increaseLikeCount()
                likeTunList(melnevexId, tunlistId)
            } else {
                tunlistDetailViewModel.decreaseLikeCount()
                unlikeTunList(melnevexId, tunlistId)
            }
        }
    }

    /**
     * A retry row. Its callback requests the stories again, and the result comes back through the
     * stories observer.
     */
    private val networkAdapter = NetworkAdapter<List<TunListStoryResponseModel>> {
        getTunListStory()
    }

    /**
     * Starts with only the story adapter. The retry adapter is added or removed behind it as story
     * results arrive.
     */
    private val displayAdapter by lazy {
        ConcatAdapter(tunListDetailAdapter)
    }

    private val tunListDetailAdapter by lazy {
        TunListDetailAdapter(object : TunListDetailAdapter.OnClickListener {
            override fun onItemClick(data: TunListStoryResponseModel) {
                // Comic stories open the comic detail screen and the others open the story detail
                // screen, each tagged with a matching event source.
                if (data.isComic) {
                    ActivityNavigate.getInstance()
                        .onOpenComicStoryDetailActivity(
                            this@TunListDetailActivity,
                            data.storyId.toString(),
                            data.title,
                            source = AmplitudeTrackingController.EventSource.COMIC_DETAIL
                        )
                } else {
                    ActivityNavigate.getInstance()
                        .onOpenStoryDetailActivity(
                            this@TunListDetailActivity,
                            data.storyId.toString(),
                            data.title,
                            source = AmplitudeTrackingController.EventSource.NOVEL_DETAIL
                        )
                }
            }
        })
    }

    /**
     * A null comment count shows as 0. The footer counts are converted to Double before
     * formatting, while the header counts are passed as they are.
     */
    private fun setTunListStat(tunListStat: ReaderTunListStatModel) {
        binding.textViewReadCount.text =
            NumberUtils.getShortNumberFormatted(tunListStat.storyCount)
        binding.textViewBookmarkCount.text =
            NumberUtils.getShortNumberFormatted(tunListStat.libraryCount)
        binding.textViewLikeCount.text =
            NumberUtils.getShortNumberFormatted(tunListStat.likeCount)
        binding.textViewLikeCountFooter.text =
            NumberUtils.getShortNumberFormatted(tunListStat.likeCount.toDouble())
        binding.textViewCommentCountFooter.text =
            NumberUtils.getShortNumberFormatted((tunListStat.commentCount ?: 0).toDouble())
    }

    /**
     * Each listener is removed before the server's state is applied and put back afterwards.
     * Otherwise setting isChecked would fire add, remove, like or unlike requests for state that
     * already exists. This is also where both check listeners are first attached.
     */
    private fun setTunListMemberInfo(tunListMemberInfo: TunListMemberInfoResponseModel) {
        binding.iconTunlistBookmark.setOnCheckedChangeListener(null)
        binding.iconTunlistBookmark.isChecked = tunListMemberInfo.isFavorite
        binding.menuAddToBookmark.isChecked = tunListMemberInfo.isFavorite
        binding.iconTunlistBookmark.setOnCheckedChangeListener(onFavoriteCheckedChangeListener)

        binding.textViewLikeCountFooter.setOnCheckedChangeListener(null)
        binding.textViewLikeCountFooter.isChecked = tunListMemberInfo.isLike
        binding.textViewLikeCountFooter.setOnCheckedChangeListener(onLikeCheckedChangeListener)
    }

    /**
     * Removing the retry adapter first clears any row left by an earlier failed load. The story
     * count label uses the list size, so an empty list shows zero and an empty adapter.
     */
    private fun setTunListStory(tunListStory: List<TunListStoryResponseModel>) {
        displayAdapter.removeAdapter(networkAdapter)
        binding.textViewStoryCount.text =
            getString(R.string.pattern_story_count, NumberUtils.getNumberFormat(tunListStory.size))
        tunListDetailAdapter.submitData(tunListStory, isOwner)
    }

    /**
     * Only a succeeded result raises the favourite count and shows the confirmation. Other results
     * change nothing.
     */
    private fun addTunListToFavorite(melnevexId: String) {
        lifecycleScope.launch {
            tunlistViewModel.addTunListToFavorite(melnevexId, tunlistId).collect {
                if (it.isSucceeded()) {
                    tunlistDetailViewModel.increaseFavoriteCount()
                    SnackbarUtils.showSnackBarWithIcon(
                        binding.root,
                        getString(R.string.tunlist_add_to_favorite_message)
                    )
                }
            }
        }
    }

    private fun removeTunListFromFavorite(melnevexId: String) {
        lifecycleScope.launch {
            tunlistViewModel.removeTunListFromFavorite(melnevexId, tunlistId).collect {
                if (it is Result.Success) {
                    tunlistDetailViewModel.decreaseFavoriteCount()
                    SnackbarUtils.showSnackBar(
                        binding.root,
                        getString(R.string.remove_from_library)
                    )
                }
            }
        }
    }

    /**
     * On failure, the like is undone by calling revertLike(false). For example, a count raised
     * locally from 10 to 11 goes back to 10 and the footer is unchecked.
     */
    fun likeTunList(melnevexId: String, tunlistId: String) {
        lifecycleScope.launch {
            tunlistViewModel.likeTunList(melnevexId, tunlistId).collect {
                if (it is Result.Error) revertLike(false)
            }
        }
    }

    /**
     * On failure of an unlike, revertLike(true) checks the footer again and raises the count back.
     */
    fun unlikeTunList(melnevexId: String, tunlistId: String) {
        lifecycleScope.launch {
            tunlistViewModel.unlikeTunList(melnevexId, tunlistId).collect {
                if (it is Result.Error) revertLike(true)
            }
        }
    }

    /**
     * The listener is detached while isChecked is reset, so the revert does not send a new like or
     * unlike request. The count is adjusted by hand, in the same direction as the restored state.
     */
    private fun revertLike(isChecked: Boolean) {
        binding.textViewLikeCountFooter.setOnCheckedChangeListener(null)
        binding.textViewLikeCountFooter.isChecked = isChecked
        binding.textViewLikeCountFooter.setOnCheckedChangeListener(onLikeCheckedChangeListener)
        if (isChecked) tunlistDetailViewModel.increaseLikeCount() else tunlistDetailViewModel.decreaseLikeCount()
    }

    private fun showLoading(isShow: Boolean) {
        if (isShow) loading.show() else loading.dismiss()
    }

    /**
     * Intent extra keys. The id key is shared with the edit screen's intent.
     */
    companion object {
        private const val EXTRA_TUNLIST_ID = "EXTRA_TUNLIST_ID"
        private const val EXTRA_IS_OWNER = "EXTRA_IS_OWNER"
    }

}
