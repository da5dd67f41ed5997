/*
 * Shows one of the writer's comics for editing. It loads the story detail, chapter list, pinto
 * list and flash-sale detail through EditComicDetailViewModel, and EditComicDetailAdapter renders
 * them together as one RecyclerView list. Taps on story status, the end flag, promotion, and
 * chapter create, edit, publish or reorder open bottom sheets or child activities. Most successful
 * actions call fetchAPI, which reloads all four sources. Several members cast
 * editComicDetail.value, so the detail must be loaded before they run. publishChapter and
 * showDialogConfirmSetKeyCoin turn dialog callbacks and result flows into suspend calls that each
 * return a single Result.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.comic.EditComicDetailResponseModel
import com.melnevex.shared.models.writer.ChapterPriceModel
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.models.writer.ComicEditorModel
import com.melnevex.shared.models.writer.WriterPromotionResponseModel
import com.melnevex.shared.models.writer.comic.CreateComicChapterRequestModel
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.shared.models.writer.comic.EditComicChapterRequestModel
import com.melnevex.shared.utils.DateUtils
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.contract.CommentContract
import com.melnevex.tunwalai.android.contract.CommentType
import com.melnevex.tunwalai.android.contract.contract
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.ActivityEditComicDetailBinding
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinViewModel
import com.melnevex.tunwalai.android.flow.edit_story_detail.CHAPTER_OPTION
import com.melnevex.tunwalai.android.flow.edit_story_detail.ChapterOptionsBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ConfirmPublishBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.EditChapterPromotionBundle
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.writer.ITEM_TYPE
import com.melnevex.tunwalai.android.flow.writer.comic.adapter.EditComicDetailAdapter
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.EditComicChapterActivity
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostViewModel
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import java.time.OffsetDateTime
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The listener objects created in mAdapter receive this activity as their argument, which is why
 * many members here are public or internal rather than private.
 */
class EditComicDetailActivity : BaseActivity() {

    override fun getScreenName(): String = "EditStoryDetailActivity"

    companion object

    /**
     * Read from the "comicId" extra. If the extra is missing, this is an empty string, and that
     * string is then sent as the story id in every request and launched intent.
     */
    internal val storyId by lazy {
        intent.getStringExtra("comicId") ?: ""
    }

    /**
     * Kept as a field because the scroll listener asks it for the first visible position on every
     * scroll.
     */
    private val layoutManager by lazy { LinearLayoutManager(this) }
    /**
     * Resolved through Koin's viewModel delegate. Its flows feed the list, the toolbar title and
     * the chapter header, and its request flows drive every edit action below.
     */
    val editComicDetailViewModel: EditComicDetailViewModel by viewModel()
    /**
     * Used only by setKeyCoinAsync to save a chapter's coin price settings.
     */
    val keyCoinViewModel: SetKeyCoinViewModel by viewModel()

    val schedulePostViewModel: SchedulePostViewModel by viewModel()

    /**
     * One loading dialog is shared by all request flows. Each flow shows it on Result.Loading and
     * dismisses it on success or error.
     */
    val translucentLoading: TranslucentLoadingDialog by translucentLoadingDialog()

    /**
     * Holds the chapter's earlier status, which trackAmplitudePublishChapter reads. That method
     * resets it to null after each event, so it has to be set again before the next publish to be
     * reported.
     */
    var mChapterStatusBefore: Int? = null

    /**
     * Built lazily with this activity as its context. The story status switch goes to
     * changePublishStatus and the end switch to changeEndStatus. The intro callback scrolls the
     * list to the position the adapter passes. binding is only read inside that lambda, so the
     * callback does not inflate the layout early.
     */
    val mAdapter: EditComicDetailAdapter by lazy {
        EditComicDetailAdapter(this).apply {
            setOnDiscountClickListener(DiscountClickListener(this@EditComicDetailActivity))
            setOnPromoteClickListener(PromoteClickListener(this@EditComicDetailActivity))
            setStoryStatusListener { changePublishStatus(it) }
            setEndStatusListener { changeEndStatus(it) }
            setOnCreateChapterClickListener(ChapterHeaderClickListener(this@EditComicDetailActivity))
            setOnPintoListener(EditComicDetailPintoListener(this@EditComicDetailActivity))
            setScrollToIntroCallback { binding.recyclerView.scrollToPosition(it) }
        }
    }
    /**
     * Inflated on first access. That first access is setContentView in onCreate, so every later
     * binding read uses the same view tree.
     */
    val binding by lazy { ActivityEditComicDetailBinding.inflate(layoutInflater) }

    /**
     * Handles the result of ComicEditorActivity. On RESULT_OK only the story detail is reloaded,
     * not the chapter list, and RESULT_OK is passed on to this screen's own caller.
     */
    private val comicEditorActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                RESULT_OK -> {
                    editComicDetailViewModel.getEditComicDetail(melnevexId, storyId)
                    setResult(RESULT_OK)
                }

                // Result code -99 from the editor is passed on and closes this screen
                -99 -> {
                    setResult(-99)
                    finish()
                }

                else -> Unit
            }
        }

    /**
     * A successful return from the pinto description screen refreshes only the pinto list.
     */
    val pintoDescLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK)
                editComicDetailViewModel.getPintoList(melnevexId, storyId)
        }
    /**
     * A successful discount change can affect the detail, chapters and promotion, so all four
     * sources are reloaded through fetchAPI.
     */
    val discountLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK)
                fetchAPI()
        }

    /**
     * The comment screen's result is ignored; it is only launched for viewing.
     */
    private val commentLauncher = registerForActivityResult(CommentContract()) { }

    /**
     * The draft chapter list is requested unconditionally, before the connectivity check in
     * initValue. The observers are registered before initValue calls fetchAPI.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        editComicDetailViewModel.getComicDraftChapterList(storyId)
        initView()
        observe()
        initValue()
    }

    override fun initView() {
        // The pen icon in the sticky chapter header is never used on this screen, so it is hidden
        // once at start.
        binding.layoutChapterHeader.iconPen.gone()
    }

    @SuppressLint("SetTextI18n")
    override fun initValue() {
        binding.imgBack.setOnClickListener { onBackPressed() }

        // When offline, an error sheet whose confirm button finishes the activity replaces the
        // fetch. The rest of this method still runs, so the list and listeners are attached either
        // way.
        if (Util.isInternetAvailable(this))
            fetchAPI()
        else {
            showErrorDialog(
                message = getString(R.string.sfw_error_check_network),
                onButtonConfirmClickListener = object : ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener {
                    override fun onClick() {
                        finish()
                    }
                }
            )
        }
        // The same layoutManager instance is used here and in the scroll listener, so the
        // positions it reports match this list.
        recyclerViewAllContent.layoutManager = layoutManager
        recyclerViewAllContent.adapter = mAdapter

        binding.layoutChapterHeader.btnCreateNewChapter.setOnClickListener {
            createChapter()
        }

        binding.layoutChapterHeader.buttonGoToSortChapter.setOnClickListener {
            goToEditOrderChapterActivity()
        }
        binding.buttonPromoteTemplate.setOnClickListener {
            openPromoteTemplateActivity()
        }

        binding.buttonComment.setOnClickListener {
            commentLauncher.launch(
                contract(
                    CommentType.Story(
                        id = storyId,
                        writerMemberId = UserStorage.getMemberIdOrNull(),
                        fromWriter = true
                    )
                )
            )
        }

        // Toggles the toolbar title and the sticky chapter header from the view type of the first
        // visible row. This relies on the ITEM_TYPE ordinals following the order of the rows in
        // the list.
        recyclerViewAllContent.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItemPosition =
                    layoutManager.findFirstVisibleItemPosition()

                // The title shows only once the first visible row's type ordinal is greater than
                // STORY_HEAD. With the story head itself at the top, the ordinals are equal, so
                // the title stays gone.
                binding.textViewToolbar.visibility =
                    if (mAdapter.getItemViewType(firstVisibleItemPosition) > ITEM_TYPE.STORY_HEAD.ordinal) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                // Uses >=, so the header appears as soon as the STORY_HEAD_ONLINE_CHAPTER row
                // reaches the top, and stays for every later row type.
                binding.layoutChapterHeader.root.visibility =
                    if (mAdapter.getItemViewType(firstVisibleItemPosition) >= ITEM_TYPE.STORY_HEAD_ONLINE_CHAPTER.ordinal) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        })


        // The sort and reorder buttons need at least two chapters, because a single chapter has
        // nothing to reorder. hasChapters needs only one. For example, a count of 1 hides both
        // buttons but sets hasChapters to true.
        lifecycleScope.launch {
            editComicDetailViewModel.chapterCount.collect {
                binding.layoutChapterHeader.buttonSorting.isVisible = it > 1
                binding.layoutChapterHeader.buttonGoToSortChapter.isVisible = it > 1
                mAdapter.hasChapters = it > 0
            }
        }

        lifecycleScope.launch {
            // The button label follows the ordering flow, so toggleOrdering in the click listener
            // below never sets the text itself.
            editComicDetailViewModel.ordering.collect {
                binding.layoutChapterHeader.buttonSorting.text =
                    it.getString(this@EditComicDetailActivity)
            }
        }

        binding.layoutChapterHeader.buttonSorting.setOnClickListener {
            editComicDetailViewModel.toggleOrdering()
        }

        // Records the chapter's status before editing, so the publish event can report the
        // previous status.
        // Row taps open the chapter editor; the dot menu offers the chapter's options.
        mAdapter.setOnChapterClickListener(EditComicDetailChapterListener(this))

        // Takes the same path as the header's create button, including the offline check in
        // createChapter.
        binding.buttonCreateChapterBottom.setOnClickListener {
            createChapter()
        }

        binding.buttonEditStoryDetail.setOnClickListener {
            openComicEditorActivity()
        }
    }

    fun observe() {
        // Any exception thrown while collecting the display items is caught here and dropped, so a
        // failing flow stops that collection without crashing the activity.
        val exceptionHandler = CoroutineExceptionHandler { _, _ ->

        }

        lifecycleScope.launch(exceptionHandler) {
            editComicDetailViewModel.editComicDetailDisplayItem.collect { items ->
                // Each emission is the whole list, built by EditComicDetailDisplayItemTransform.
                mAdapter.submitList(items)
            }
        }
        // The toolbar title comes from its own flow; the scroll listener only controls whether it
        // is visible.
        lifecycleScope.launch {
            editComicDetailViewModel.titleFlow
                .collect { title -> binding.textViewToolbar.text = title }
        }

        // The key is a literal string that EditComicChapterOrderFragment has to use when it sets
        // its result. Any result under that key reloads everything, so a saved order shows up at
        // once.
        supportFragmentManager.setFragmentResultListener(
            "EditComicChapterOrderFragment.REQUEST_KEY",
            this
        ) { _, _ ->
            fetchAPI()
        }

    }

    val recyclerViewAllContent: RecyclerView
        get() = binding.recyclerView

    /**
     * Read from AppConfig on each access. This is a different source from
     * UserStorage.getMelnevexIdOrNull, which other methods here use and which can return null.
     */
    val melnevexId: String
        get() =
            AppConfig.getInstance().melnevexId

    /**
     * Callers need the detail to be loaded first: casting a null value with as to this non-null
     * type throws.
     */
    val storyInfo: EditComicDetailResponseModel
        get() =
            editComicDetailViewModel.editComicDetail.value as EditComicDetailResponseModel

    /**
     * Suspends until the chapter's save request finishes, then returns an Error result unchanged
     * or Success(Unit). The request is built from the chapter's local draft, which supplies the
     * price, early access, writer note and images; the subject comes from info.
     */
    suspend fun publishChapter(
        info: EditComicDetailItem.ChapterInfo,
        publishStatus: PublishStatus,
        chapterSchedulePostModel: ChapterSchedulePostModel?
    ): Result<Unit> {
        return suspendCancellableCoroutine { con ->
            UserStorage.getMelnevexIdOrNull()?.let { melnevexId ->
                val subject = info.subject
                // Collection runs in the activity's lifecycleScope, not in the caller's coroutine,
                // so the isActive check below is what stops a resume after the caller is
                // cancelled. info.isOnline picks between editing the existing chapter and creating
                // a new one. Both requests carry the same draft fields, and each image keeps its
                // id, its url and a Uri parsed from uriString (null when uriString is null).
                lifecycleScope.launch {
                    // Publishing starts from a chapter that has a local draft.
                    val draft =
                        editComicDetailViewModel.getComicDraftChapter(
                            chapterId = info.chapterId
                        )!!

                    (
                            if (info.isOnline)
                                editComicDetailViewModel.editComicChapter(
                                    requestModel = EditComicChapterRequestModel(
                                        melnevexId = melnevexId,
                                        storyId = storyId,
                                        chapterId = info.chapterId,
                                        subject = subject,
                                        isEnableCoin = draft.isEnableCoin(),
                                        isCoinOnly = draft.isCoinOnly,
                                        coinCost = draft.coinPrice,
                                        status = publishStatus.value,
                                        earlyAccessPeriod = draft.earlyAccessPeriod,
                                        writerNote = draft.writerNote,
                                        chapterSchedulePublish = chapterSchedulePostModel,
                                        editComicChapterImageModel = draft.imageList.map { image ->
                                            EditComicChapterImageModel(
                                                id = image.id,
                                                uri = image.uriString?.let(Uri::parse),
                                                imageUrl = image.imageUrl
                                            )
                                        }
                                    )
                                )
                            else
                                editComicDetailViewModel.createComicChapter(
                                    requestModel = CreateComicChapterRequestModel(
                                        melnevexId = melnevexId,
                                        chapterId = info.chapterId,
                                        storyId = storyId,
                                        subject = subject,
                                        isEnableCoin = draft.isEnableCoin(),
                                        isCoinOnly = draft.isCoinOnly,
                                        coinCost = draft.coinPrice,
                                        status = publishStatus.value,
                                        earlyAccessPeriod = draft.earlyAccessPeriod,
                                        writerNote = draft.writerNote,
                                        chapterSchedulePublish = chapterSchedulePostModel,
                                        editComicChapterImageModel = draft.imageList.map { image ->
                                            EditComicChapterImageModel(
                                                id = image.id,
                                                uri = image.uriString?.let(Uri::parse),
                                                imageUrl = image.imageUrl
                                            )
                                        }
                                    )
                                )
                            ).collect {
                            // On success the draft is deleted first, then the publish event is
                            // tracked from info and mChapterStatusBefore, then all data is
                            // reloaded.
                            if (it is Result.Success) {
                                deleteDraftChapter(info.chapterId)
                                trackAmplitudePublishChapter(info)
                                fetchAPI()
                            }
                            // Resumes once, on the first emission that isn't Loading. For example,
                            // Loading then Success resumes with Success(Unit) on the second
                            // emission. Any later emission is ignored because the continuation is
                            // no longer active.
                            if (it !is Result.Loading && con.isActive) {
                                con.resume(if (it is Result.Error) it else Result.Success(Unit))
                            }
                        }
                }
            }
        }
    }

    /**
     * Shows the publish confirmation sheet and suspends. Only the confirm button resumes the call,
     * with the result of setKeyCoinAsync for the same settings.
     */
    suspend fun showDialogConfirmSetKeyCoin(schedulePostSettingModel: SchedulePostSettingModel): Result<Unit> {
        return suspendCancellableCoroutine { con ->
            ConfirmPublishBottomSheetDialogFragment
                .newInstance(schedulePostSettingModel)
                .apply {
                    setOnButtonConfirmClicked {
                        // Launched in the activity's scope because the click callback isn't a
                        // coroutine. The isActive check keeps a second confirm from resuming
                        // twice.
                        this@EditComicDetailActivity.lifecycleScope.launch {
                            val result = setKeyCoinAsync(schedulePostSettingModel)
                            if (con.isActive) {
                                con.resume(result)
                            }
                        }
                    }
                }
                .show(supportFragmentManager, "ConfirmPublishBottomSheetDialogFragment")
        }
    }

    /**
     * Promotion needs a visible story. Any status other than PublishStatus.SHOW shows the
     * hidden-story hint and stops before the request.
     */
    fun openPromoteTemplateActivity() {
        if (storyInfo.status != PublishStatus.SHOW.value) {
            ErrorBottomSheetDialogFragment
                .newInstance(message = getString(R.string.msg_story_hide_hint))
                .show(supportFragmentManager)

            return
        }

        lifecycleScope.launch {
            editComicDetailViewModel
                .getStoryStatInfo(storyId = storyInfo.id.toString()).collect {
                    // Loading shows the shared dialog. An error shows the throwable's message, or
                    // the generic unknown-error text when that message is null.
                    when (it) {
                        is Result.Loading -> showTranslucentLoadingDialog()
                        is Result.Success -> dismissTranslucentLoadingDialog()
                        is Result.Error -> {
                            dismissTranslucentLoadingDialog()
                            showErrorDialog(
                                message = it.throwable.message
                                    ?: getString(R.string.sfw_error_unknown)
                            )
                        }
                        else -> Unit
                    }
                }
        }


    }

    /**
     * status 1 picks the show-story title and text, and any other value picks the hide-story
     * texts. For example, 0 shows the hide wording.
     */
    fun changePublishStatus(status: Int) {
        // Returns without showing the sheet when no melnevex id is stored.
        val melnevexId = UserStorage.getMelnevexId() ?: return

        ConfirmOptionBottomSheet.newInstance(
            title = getString(
                if (status == 1) R.string.message_writer_show_story_title
                else R.string.msg_would_you_want_to_set_hide_story
            ),
            description = getString(
                if (status == 1) R.string.message_writer_show_story_detail
                else R.string.msg_newest_episode_hide
            ),
            confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                // The whole editor model is resent with only status replaced. Success reloads
                // everything. An error calls refreshStoryStatus so the switch returns to the
                // stored status.
                override fun callback() {
                    lifecycleScope.launch {
                        editComicDetailViewModel.editComicStory(
                            melnevexId = melnevexId,
                            storyId = storyId,
                            imageUri = null,
                            comicEditorModel = comicEditorModel.copy(status = status)
                        ).collect {
                            when (it) {
                                is Result.Success -> fetchAPI()
                                is Result.Error -> mAdapter.refreshStoryStatus()
                                else -> Unit
                            }
                        }
                    }
                }
            },
            cancelListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                // Cancelling also refreshes the story status, because the switch has already moved
                // before this sheet appears.
                override fun callback() {
                    mAdapter.refreshStoryStatus()
                }
            }
        ).apply {
            // The sheet can't be dismissed by tapping outside or pressing back, so only confirm or
            // cancel closes it, and both resolve the switch state.
            isCancelable = false
        }
            .show(supportFragmentManager, "ConfirmOptionBottomSheet")


    }


    fun showSnackbarDeleteChapter() {
        SnackbarUtils
            .showSnackBar(
                binding.root, getString(R.string.message_writer_create_chapter_delete)
            )
    }

    /**
     * Shows the loading dialog around the key-coin request and returns its result. The dialog is
     * dismissed after any returned result, success or error.
     */
    suspend fun setKeyCoinAsync(schedulePostSettingModel: SchedulePostSettingModel): Result<Unit> {
        showTranslucentLoadingDialog()
        return keyCoinViewModel.setKeyCoin(
            melnevexNumericId = UserStorage.getMelnevexIdOrNull(),
            chapterId = schedulePostSettingModel.chapterId,
            chapterPriceModel = ChapterPriceModel(
                isEnableCoin = (schedulePostSettingModel.coinCost ?: 0) > 0,
                isCoinOnly = schedulePostSettingModel.isCoinOnly ?: false,
                coinCost = schedulePostSettingModel.coinCost ?: 0,
                earlyAccessDays = schedulePostSettingModel.earlyAccessPeriod ?: 0
            )
        ).also {
            dismissTranslucentLoadingDialog()
        }
    }


    /**
     * Builds the reorder sheet's rows from the loaded chapter list. displayIndex starts at 1 in
     * the list's current order, so index 0 becomes 1. isPublish maps to status 1 or 0. A null
     * chapter list gives an empty sheet. flashSaleDetail.value is cast without a null check, so it
     * must be loaded too.
     */
    fun goToEditOrderChapterActivity() {
        EditComicChapterOrderFragment.newInstance(
            storyId = storyId,
            list = editComicDetailViewModel.editComicDetailChapterList.value?.mapIndexed { index, it ->
                EditComicDetailItem.ChapterOnline(
                    displayIndex = index + 1,
                    chapterId = it.id.toString(),
                    subject = it.title,
                    isCoinOnly = it.isCoinOnly,
                    coinCost = it.coinPrice,
                    updateDate = it.updatedAt,
                    isEnableCoin = it.isCoin,
                    status = if (it.isPublish) 1 else 0,
                    earlyAccessEndDateUtc = it.earlyAccessEndDateUtc,
                    earlyAccessPeriod = it.earlyAccessPeriod,
                    chapterSchedulePostModel = it.chapterSchedulePublish,
                    seq = it.seq,
                    chapterPromotion = (editComicDetailViewModel.flashSaleDetail.value as WriterPromotionResponseModel).chapters?.firstOrNull { promotionChapter ->
                        promotionChapter.chapterId?.toString() == it.id.toString()
                    }?.let {
                        // Here it is the matching promotion chapter, found by comparing chapter
                        // ids as strings. Its bundle pairs the promotion's overall start and end
                        // times with that chapter's flash-sale entry.
                        EditChapterPromotionBundle(
                            startDateTime = (editComicDetailViewModel.flashSaleDetail.value as WriterPromotionResponseModel).promotionStartedAt,
                            endedDateTime = (editComicDetailViewModel.flashSaleDetail.value as WriterPromotionResponseModel).promotionEndedAt,
                            flashSaleChapterModel = it
                        )
                    }
                )
            } ?: listOf()
        ).show(supportFragmentManager, "EditComicChapterOrderFragment")

    }

    /**
     * Offline, only an error sheet with no confirm action appears, so the user stays on this
     * screen.
     */
    fun createChapter() {
        if (Util.isInternetAvailable(this))
            openEditComicChapterActivity()
        else {
            showErrorDialog(
                message = getString(R.string.sfw_error_check_network)
            )
        }
    }

    /**
     * Offers publish now, schedule and hide. Picking one runs onPublishClick with that option and
     * then dismisses the sheet.
     */
    fun openPublishDialog(
        publishStatus: PublishStatus,
        onPublishClick: (CHAPTER_OPTION) -> Unit
    ) {
        ChapterOptionsBottomSheetDialogFragment.newInstance(
            options = listOf(
                CHAPTER_OPTION.PUBLISH_NOW,
                CHAPTER_OPTION.SCHEDULE_POST.apply {
                    // The text and icon are assigned on the shared CHAPTER_OPTION.SCHEDULE_POST
                    // value itself, so each call sets them again. PublishStatus.SHOW gets the
                    // update-schedule label and icon, and every other status gets the
                    // schedule-publish ones.
                    text = when (publishStatus) {
                        PublishStatus.SHOW -> R.string.msg_update_schedule_post
                        else -> R.string.msg_story_schedule_publish
                    }
                    icon = when (publishStatus) {
                        PublishStatus.SHOW -> R.drawable.ic_management_schedule_update
                        else -> R.drawable.ic_management_schedule
                    }
                },
                CHAPTER_OPTION.HIDE
            )
        ).apply {
            setOnItemClickCallback {
                onPublishClick(it)
                dismiss()
            }
        }
            .show(supportFragmentManager, "ChapterOptionsBottomSheetDialogFragment")
    }

    /**
     * Arguments are positional, so their order must follow SchedulePostSettingModel's constructor.
     * The story id is passed as a string.
     */
    fun getSchedulePostSettingModel(
        storyInfo: EditComicDetailResponseModel,
        chapterInfo: EditComicDetailItem.ChapterInfo
    ): SchedulePostSettingModel {
        return SchedulePostSettingModel(
            storyInfo.id.toString(),
            chapterInfo.chapterId,
            storyInfo.title,
            chapterInfo.subject,
            storyInfo.coverImageUrl,
            chapterInfo.coinCost,
            chapterInfo.isCoinOnly,
            chapterInfo.earlyAccessPeriod,
            chapterInfo.earlyAccessEndDateUtc,
            chapterInfo.chapterSchedulePostModel
        )
    }

    /**
     * Sends the publish_chapter event. A null seq is sent as 0, a missing premier flag as false,
     * and a missing user id as an empty string. The story type is the lowercase "comic".
     */
    fun trackAmplitudePublishChapter(data: EditComicDetailItem.ChapterInfo) {
        val chapterStatus = AmplitudeTrackingController.ChapterStatus
        AmplitudeTrackingController.trackEvent(
            "publish_chapter",
            AmplitudeTrackingController.AmplitudePublishChapter(
                data.chapterId,
                data.seq ?: 0,
                chapterStatus.getValue(mChapterStatusBefore),
                chapterStatus.getValue(data.status),
                data.chapterSchedulePostModel?.isPremier ?: false,
                data.coinCost,
                storyId,
                UserStorage.getMelnevexIdOrNull() ?: "",
                "COMIC".lowercase(Locale.ROOT),
                storyInfo.groupId,
                data.isCoinOnly
            ).toJSONObject()
        )
        // Reset so a later publish without a recorded earlier status doesn't report this one
        // again.
        mChapterStatusBefore = null
    }

    /**
     * Uses the AppConfig id property, not UserStorage. Success dismisses the loading dialog and
     * reloads everything, and an error shows the message or the generic text.
     */
    fun changeChapterPublishStatus(info: EditComicDetailItem.ChapterInfo, status: Int) {
        val chapterId = info.chapterId
        lifecycleScope.launch {
            editComicDetailViewModel.changeChapterStatus(melnevexId, chapterId, status)
                .collect {
                    when (it) {
                        is Result.Loading -> showTranslucentLoadingDialog()
                        is Result.Success -> {
                            dismissTranslucentLoadingDialog()
                            fetchAPI()
                        }
                        is Result.Error -> {
                            dismissTranslucentLoadingDialog()
                            showErrorDialog(
                                message = it.throwable.message
                                    ?: getString(R.string.sfw_error_unknown)
                            )
                        }
                        else -> Unit
                    }
                }
        }
    }

    fun deleteDraftChapter(chapterId: String) {
        editComicDetailViewModel.deleteComicDraft(chapterId)
    }

    /**
     * Four separate requests, with no order among them, each updating its own flow. Most
     * successful actions end here so that the list, header and promotions match the server.
     */
    internal fun fetchAPI() {
        editComicDetailViewModel.getEditComicDetail(melnevexId, storyId)
        editComicDetailViewModel.getEditComicDetailChapterList(melnevexId, storyId)
        editComicDetailViewModel.getPintoList(melnevexId, storyId)
        editComicDetailViewModel.getFlashSaleDetail(melnevexId, storyId)
    }

    /**
     * Only the end flag differs from the loaded detail. Nothing is sent when no melnevex id is
     * stored.
     */
    fun changeEndStatus(isEnd: Boolean) {
        val ookbeeida = UserStorage.getMelnevexIdOrNull() ?: return
        // launchWhenCreated suspends the block while the lifecycle is below CREATED, and it is
        // cancelled when the activity is destroyed. The model is resent with only isEnd changed.
        lifecycleScope.launchWhenCreated {
            editComicDetailViewModel.editComicStory(
                melnevexId = ookbeeida,
                storyId = storyId,
                imageUri = null,
                comicEditorModel = comicEditorModel.copy(isEnd = isEnd)
            )
                .collect {
                    when (it) {
                        is Result.Loading -> showTranslucentLoadingDialog()
                        is Result.Success -> {
                            dismissTranslucentLoadingDialog()
                            fetchAPI()
                        }
                        is Result.Error -> {
                            dismissTranslucentLoadingDialog()
                            showErrorDialog(
                                message = it.throwable.message
                                    ?: getString(R.string.sfw_error_unknown)
                            )
                        }
                        else -> Unit
                    }
                }
        }
    }

    /**
     * Rebuilt from the loaded detail on every access, so later copy() calls start from the current
     * server state. allowComment maps true to 1 and false to 2. Tags are joined with commas, so
     * ["a","b"] becomes "a,b". A null illustrator name becomes an empty string.
     */
    val comicEditorModel: ComicEditorModel
        get() {
            (editComicDetailViewModel.editComicDetail.value as EditComicDetailResponseModel).let {
                return ComicEditorModel(
                    storyId = it.id,
                    groupId = it.groupId,
                    categoryIds = it.categoryIds,
                    subject = it.title,
                    synopsis = it.synopsis,
                    segments = it.segmentDetail,
                    imageUrl = it.coverImageUrl,
                    allowComment = if (it.isAllowComment) 1 else 2,
                    allowTip = it.allowTip,
                    status = it.status,
                    packageDiscount = it.packageDiscount,
                    tags = it.tags.joinToString(","),
                    warningWords = it.warningWords,
                    isEnd = it.isEnd,
                    comicReaderType = it.comicReaderType,
                    illustratorName = it.illustratorName.orEmpty(),
                    isImageAiGenerated = it.isImageAiGenerated
                )
            }
        }


    /**
     * An empty timestamp, or one DateUtils can't parse, allows promotion. Otherwise the wait is
     * the app setting's storyPromotePeriod in hours, defaulting to 2. For example, with the last
     * promotion at 10:00 and a period of 2, promotion is allowed only strictly after 12:00.
     */
    fun checkCanPromoteThisStory(lastDatePromoteString: String): Boolean {
        if (lastDatePromoteString.isEmpty()) return true
        val hour = AppSetting.instant.appSetting?.storyPromotePeriod ?: 2
        val nextPromoteDate =
            DateUtils.parseToDate(lastDatePromoteString)?.plusHours(hour.toLong()) ?: return true
        return OffsetDateTime.now().isAfter(nextPromoteDate)
    }

    /**
     * Promotion is skipped without any message when no melnevex id is stored. A promotion made too
     * early shows the wait message instead.
     */
    fun promoteStoryWriter(lastDatePromoteString: String) {
        if (checkCanPromoteThisStory(lastDatePromoteString)) {
            // Success reloads everything so the new last-promote date is shown, which the next
            // checkCanPromoteThisStory call depends on.
            lifecycleScope.launchWhenCreated {
                UserStorage.getMelnevexIdOrNull()
                    ?.let { melnevexId ->
                        editComicDetailViewModel.promoteComic(melnevexId, storyId)
                            .collect {
                                when (it) {
                                    is Result.Loading -> showTranslucentLoadingDialog()
                                    is Result.Success -> {
                                        dismissTranslucentLoadingDialog()
                                        fetchAPI()
                                    }
                                    is Result.Error -> {
                                        dismissTranslucentLoadingDialog()
                                        showErrorDialog(
                                            message = it.throwable.message
                                                ?: getString(R.string.sfw_error_unknown)
                                        )
                                    }
                                    else -> Unit
                                }
                            }
                    }
            }
        } else {
            showErrorDialog(
                message = getString(R.string.msg_wait_for_next_promote_date)
            )
        }
    }

    fun showTranslucentLoadingDialog() {
        translucentLoading.show()
    }

    fun dismissTranslucentLoadingDialog() {
        translucentLoading.dismiss()
    }

    /**
     * A null listener leaves the confirm button with no extra action, so callers that don't pass
     * one keep the user on this screen.
     */
    fun showErrorDialog(
        title: String? = null,
        message: String,
        onButtonConfirmClickListener: ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener? = null
    ) {
        ErrorBottomSheetDialogFragment.newInstance(
            title = title,
            message = message
        ).apply {
            setOnButtonConfirmClickListener(onButtonConfirmClickListener)
            show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
        }
    }

    private val editComicChapterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any other result code, including a cancelled edit, leaves this screen and its result
            // unchanged.
            when (it.resultCode) {
                // The chapter editor saved changes, so the detail and chapter list are reloaded
                // and RESULT_OK is passed on. Nothing happens when no melnevex id is stored.
                RESULT_OK -> {
                    UserStorage.getMelnevexIdOrNull()?.let { melnevexId ->
                        editComicDetailViewModel.getEditComicDetail(melnevexId, storyId)
                        editComicDetailViewModel.getEditComicDetailChapterList(melnevexId, storyId)
                        setResult(RESULT_OK)
                    }
                }

            }
        }

    /**
     * Opens the chapter editor. Without [chapterInfo] an empty chapter id is passed,
     * which starts a new chapter.
     */
    fun openEditComicChapterActivity(
        chapterInfo: EditComicDetailItem.ChapterInfo? = null,
        isOnline: Boolean = false,
        hasDraft: Boolean = false
    ) {
        // The detail must be loaded, since the cast throws on null. comicReaderType is treated as
        // an ordinal of DefaultReadingMode. The promotion bundle is always passed; its fields are
        // null when there is no chapterInfo or no promotion.
        val storyInfo = editComicDetailViewModel.editComicDetail.value as EditComicDetailResponseModel

        val intent = EditComicChapterActivity.getIntent(
            this,
            storyId,
            storyInfo.title,
            storyInfo.coverImageUrl,
            DefaultReadingMode.getModeFromOrdinal(storyInfo.comicReaderType),
            chapterInfo?.chapterId.orEmpty(),
            isOnline,
            hasDraft,
            storyInfo.groupId,
            EditChapterPromotionBundle(
                startDateTime = chapterInfo?.chapterPromotion?.startDateTime,
                endedDateTime = chapterInfo?.chapterPromotion?.endedDateTime,
                flashSaleChapterModel = chapterInfo?.chapterPromotion?.flashSaleChapterModel
            )
        )
        editComicChapterLauncher.launch(intent)
    }

    /**
     * Passes the story id and a snapshot of comicEditorModel built from the current detail. Saves
     * and the -99 result come back through comicEditorActivityLauncher.
     */
    fun openComicEditorActivity() {
        val intent = Intent(this, ComicEditorActivity::class.java)
        intent.putExtra("EXTRA_ID", storyId)
        intent.putExtra(
            "EXTRA_COMIC_EDITOR_MODEL",
            comicEditorModel
        )
        comicEditorActivityLauncher.launch(intent)
    }

}
