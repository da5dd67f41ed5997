/*
 * Runs the writer's edit screen for one story. It loads the story and its full chapter list from
 * the server in one zipped request, merges in the locally stored draft chapters, and shows both in
 * a single RecyclerView alongside discount, Pinto e-book, purchase-option and promotion sections.
 * Publishing a chapter works as a suspend call that reads the chapter from the view model on an IO
 * thread, uploads any local images, builds a MetaDataNovelContentV1 body and sends it to the novel
 * or chat endpoint. storyInfo is the in-memory copy that several handlers patch in place and then
 * push to mAdapter, while mPublishDate, mIsShowComingSoon and mChapterStatusBefore carry schedule
 * and tracking values from one call to the next. Results from child screens come back through
 * onActivityResult, EventBus events and view-model flows, and they either patch storyInfo or call
 * fetchAPI again.
 */
package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.home.StoryType
import com.melnevex.shared.models.kotlin.observeOnce
import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.novel.MetaDataNovelContentV1
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.shared.models.novel.StoryDetailInfo
import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.PintoEbookDesc
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.shared.models.writer.ChapterPriceModel
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.models.writer.WriterPromotionResponseModel
import com.melnevex.shared.models.writer.WriterStoryChapterListInfo
import com.melnevex.shared.models.writer.WriterStoryDetailInfo
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.shared.models.writer.applyToWriterStoryDetailInfo
import com.melnevex.shared.models.chatwriter.RoomChatContentWithSocial
import com.melnevex.shared.models.writer.normalizedWriterStoryDetailChapters
import com.melnevex.shared.models.writer.toWriterStoryInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.chatwriter.EditChatActivity
import com.melnevex.tunwalai.android.activity.crossalepinto.PintoDescActivity
import com.melnevex.tunwalai.android.adapter.AllContentEditStoryAdapter
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.StoryWriterAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.WriterAPI
import com.melnevex.tunwalai.android.api.pinto.PintoCrossSaleApi
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.contract.CommentContract
import com.melnevex.tunwalai.android.contract.CommentType
import com.melnevex.tunwalai.android.contract.contract
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.ActivityEditStoryDetailBinding
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.event.ChangeDiscountEvent
import com.melnevex.tunwalai.android.event.ChangeEndStatusEvent
import com.melnevex.tunwalai.android.event.PostBindBackgroundColorEvent
import com.melnevex.tunwalai.android.event.PromoteStoryEvent
import com.melnevex.tunwalai.android.event.RefreshContentEvent
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinViewModel
import com.melnevex.tunwalai.android.flow.edit_order_chapter.EditOrderChapterActivity
import com.melnevex.tunwalai.android.flow.edit_story_detail.CHAPTER_OPTION
import com.melnevex.tunwalai.android.flow.edit_story_detail.ChapterOptionsBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ConfirmPublishBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.library.ModalBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.writer.ITEM_TYPE
import com.melnevex.tunwalai.android.flow.writer.edit_novel.BaseCoverNovelActivity
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostViewModel
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.novel.controller.ChatUploadImagePool
import com.melnevex.tunwalai.android.novel.controller.NovelUploadImagePool
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.ui.TransparentProgressDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.view_holder.editstory.StoryChapterHeaderViewHolder
import com.melnevex.tunwalai.android.view_holder.editstory.StoryDiscountViewHolder
import com.melnevex.tunwalai.android.viewmodel.EditStoryDetailViewModel

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditStoryDetailActivity : BaseActivity() {
    lateinit var binding: ActivityEditStoryDetailBinding

    override fun getScreenName(): String = "EditStoryDetailActivity"

    /**
     * Request codes tag the screens started for a result. RESULT_DELETE, RESULT_CREATE and
     * RESULT_EDIT are the result codes onActivityResult expects back under REQUEST_EDIT_CHAPTER,
     * and KEY_CHAPTER_DETAIL and KEY_CONTENT_TYPE name the extras it reads the edited chapter and
     * its content type from.
     */
    companion object {
        const val REQUEST_EDIT_COVER = 387
        const val REQUEST_CHECK_CHARACTERS = 388
        /**
         * The value -2 differs from the platform's RESULT_OK (-1) and RESULT_CANCELED (0), so a
         * deletion result can't be confused with either of them.
         */
        const val RESULT_DELETE = -2
        const val KEY_CHAPTER_INFO = "key_chapter_info"
        const val KEY_CHAPTER_DETAIL = "key_chapter_detail"
        const val KEY_CONTENT_TYPE = "key_content_type"
        const val RESULT_CREATE = 5
        const val RESULT_EDIT = 6
        const val REQUEST_PINTO = 845
        const val REQUEST_EDIT_DISCOUNT = 846
        const val REQUEST_EDIT_CHAPTER = 844
        /**
         * When ImportEbookActivity returns RESULT_OK under this code, onActivityResult passes
         * CREATE_EBOOK_SUCCESS up as this screen's result and finishes.
         */
        private const val IMPORTEBOOKACTIVITY = 10
        private const val CREATE_EBOOK_SUCCESS = 11
        /**
         * Used as the page size so that one request with skip 0 returns the whole chapter list. A
         * story with more than 9999 chapters would be cut off after 9999.
         */
        private const val CHAPTER_TAKE_ALL = 9999
        private const val CHAPTER_ORDER_ASC = "asc"
        private const val KEY_CONTENT_WARNING_INFORMATION = "key_content_warning_information"
    }

    internal var storyId: String? = null
    /**
     * Set in fetchAPI to the larger of the API's count and the number of chapters actually
     * returned. For example, a count of 3 with 5 chapters in the list gives 5.
     */
    private var chapterTotalCount: Int = 0 // count back from API service
    internal var storyInfo: WriterStoryDetailInfo? = null
    private var fMyStory: Boolean = false
    /**
     * Number of local drafts whose chapterId isn't among storyInfo's chapters. It is computed in
     * the draft subscription and again after fetchAPI, and onBackPressed writes it into the stored
     * story detail.
     */
    private var mDraftCount = 0
    /**
     * When non-null, getPublishInfo and publishDraftChapter attach a ChapterSchedulePostModel with
     * this date and with mIsShowComingSoon as isPremier. When null, no schedule is set on the
     * body.
     */
    internal var mPublishDate: String? = null
    internal var mIsShowComingSoon: Boolean = false
    /**
     * getPublishInfo writes the chapter's status from before the change here.
     * trackAmplitudePublishChapter reads it as the event's before-status and then clears it.
     */
    internal var mChapterStatusBefore: Int? = null
    internal var writerPromotionModel: WriterPromotionResponseModel? = null
    private var recyclerViewState: Parcelable? = null
    /**
     * Latest sorted draft list from draftNovelSubject. It is kept so fetchAPI can recount
     * mDraftCount once the server chapters are known.
     */
    private var mDraftChapterList: List<ReqUpdateNovelBody> = emptyList()
    private var discountPosition = -1
    private var colorBG: Int = -1
    /**
     * Receives every draft list that loadListDraftOnly observes. The subscription in initValue
     * sorts each list on the computation scheduler before binding it on the main thread.
     */
    private val draftNovelSubject: PublishSubject<List<ReqUpdateNovelBody>> = PublishSubject.create()

    /**
     * mViewModel comes from the androidx viewModels delegate, while keyCoinViewModel and
     * schedulePostViewModel come from Koin's viewModel delegate.
     */
    internal val mViewModel by viewModels<EditStoryDetailViewModel>()
    private val keyCoinViewModel by viewModel<SetKeyCoinViewModel>()
    internal val schedulePostViewModel by viewModel<SchedulePostViewModel>()
    private val transparentProgressDialog by lazy {
        TransparentProgressDialog(this)
    }
    private val recyclerViewAllContent: RecyclerView get() = binding.recyclerView
    /**
     * Holds isEnd as it was before the optimistic change in changeEndStatus, so
     * rollbackEndStatusUpdate can restore it. finishEndStatusUpdate sets it back to null.
     */
    private var endStatusBeforeUpdate: Boolean? = null

    internal val mAdapter by lazy {
        AllContentEditStoryAdapter(this)
    }

    /**
     * Being lazy, this is read from AppConfig once, on first use. Later changes to the user's
     * authorize model aren't seen by saveIsEndStatus.
     */
    private val authorizeModel by lazy {
        AppConfig.getInstance().userInfoModel?.authorizeModel
    }

    private val commentLauncher = registerForActivityResult(CommentContract()) {

    }

    private val layoutManager by lazy {
        LinearLayoutManager(this)
    }

    /**
     * Falls back to an empty string when no id is stored, so API calls receive "" rather than
     * null.
     */
    internal val melnevexId: String
        get() = AppConfig.getInstance().getMelnevexId().orEmpty()

    /**
     * CREATE makes getPublishInfoWithType reject a chapter whose subject is blank. EDIT skips that
     * check.
     */
    enum class UploadMode {
        CREATE,
        EDIT
    }

    internal val translucentLoading by translucentLoadingDialog()

    /**
     * The end-status collector is started first so update results are observed from the start. The
     * promote button stays disabled here until fetchAPI succeeds and enables it.
     */
    override fun initView() {
        observeNovelEndStatusUpdate()
        binding.buttonPromoteTemplate.isEnabled = false
        binding.buttonPromoteTemplate.setOnClickListener {
            openPromoteTemplateActivity()
        }
        binding.buttonComment.setOnClickListener {
            // Opens comments for this story in writer mode. A null storyId is sent as an empty id.
            commentLauncher.launch(
                contract(
                    CommentType.Story(
                        id = storyId.orEmpty(),
                        writerMemberId = UserStorage.getMemberIdOrNull(),
                        fromWriter = true,
                    )
                ),
            )
        }
    }

    /**
     * Returns true only when the story isn't shown, meaning privateStatus differs from
     * PublishStatus.SHOW (this includes a null storyInfo); in that case the error sheet is
     * displayed. When the story is shown, stats are collected in lifecycleScope into
     * PromoteTemplateResultCollector, and false is returned at once, before that result arrives.
     */
    internal fun openPromoteTemplateActivity(): Boolean {
        if (storyInfo?.privateStatus == PublishStatus.SHOW.value) {
            lifecycleScope.launch {
                mViewModel.getStoryStatInfo(storyInfo?.storyId?.toString().orEmpty())
                    .collect(PromoteTemplateResultCollector(this@EditStoryDetailActivity))
            }
        } else {
            ErrorBottomSheetDialogFragment.newInstance(
                null,
                getString(R.string.please_select_active_chapter_before_promote_story_message),
            ).show(supportFragmentManager)
            return true
        }
        return false
    }

    /**
     * Before closing, the stored story detail is given the current draft count and the view
     * model's chapter count, and is then synced back. finish runs inside the observer, after
     * syncStoryDetail, so the sync isn't skipped.
     */
    override fun onBackPressed() {
        if (storyId != null) {
            mViewModel.getStoryDetail(storyId!!).observeOnce(this) { storyDetail ->
                // With no stored detail there is nothing to sync, and the screen just closes.
                val it = storyDetail ?: return@observeOnce finish()
                it.draftChapterCount = mDraftCount
                it.chapterCount = mViewModel.chapterCount.value
                mViewModel.syncStoryDetail(it)
                finish()
            }
        } else {
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initValue() {
        binding.imgBack.setOnClickListener {
            onBackPressed()
        }

        // The story id comes only from the storyId extra. Without it, the drafts, server fetch and
        // character list below are skipped.
        storyId = intent.getStringExtra("storyId")
        fMyStory = intent.getBooleanExtra("fMyStory", false)

        // With the fMyStory extra set, an error sheet is shown right away, and confirming it opens
        // AddCharacterActivity for this story.
        if (fMyStory) {
            showErrorDialog(
                "คุณยังไม่มีตัวละคร",
                "กรุณาสร้างตัวละครก่อนสร้างนิยายแชทค่ะ",
                object : ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener {
                    override fun onClick() {
                        val intent = Intent(this@EditStoryDetailActivity, AddCharacterActivity::class.java)
                        intent.putExtra("story_id", storyId.toString())
                        startActivity(intent)
                    }
                },
            )
        }

        // Local drafts are loaded whatever the connectivity; only the server fetch needs the
        // network. Without a connection, the error sheet's confirm button closes the screen.
        if (storyId != null) {
            mAdapter.storyId = storyId ?: ""
            loadListDraftOnly()
            if (Util.isInternetAvailable(this)) {
                fetchAPI()
            } else {
                showErrorDialog(
                    null,
                    getString(R.string.hint_no_internet_connection),
                    object : ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener {
                        override fun onClick() {
                            finish()
                        }
                    },
                )
            }
        }

        recyclerViewAllContent.layoutManager = layoutManager
        recyclerViewAllContent.adapter = mAdapter

        // Both the in-list header and the pinned header below lead to the same createChapter and
        // goToEditOrderChapterActivity paths.
        mAdapter.setOnCreateChapterClickListener(object : StoryChapterHeaderViewHolder.OnCreateChapterClickListener {
            override fun onCreateChapterClick(
                view: View,
                storyId: String,
            ) {
                createChapter()
            }

            override fun onGoSortChapterClick() {
                goToEditOrderChapterActivity()
            }
        })

        // PintoDescActivity is started for a result so that onActivityResult can reload the story
        // under REQUEST_PINTO when it returns.
        mAdapter.setOnPintoListener(object : AllContentEditStoryAdapter.OnPintoListener {
            override fun onPinto(storyId: String) {
                val intent =
                    Intent(this@EditStoryDetailActivity, PintoDescActivity::class.java)
                intent.putExtra("resId", storyId)
                intent.putExtra("navfrom", 0)
                startActivityForResult(intent, REQUEST_PINTO)
            }
        })

        // hasPricedChapter is true when some chapter's purchase option has a coin price or a free
        // promotion; before any options are loaded it is false. isPublished is true only for
        // privateStatus 1.
        mAdapter.setOnDiscountClickListener(object : StoryDiscountViewHolder.OnDiscountClickListener {
            override fun onDiscountClick(
                storyId: Int,
                discountTier: Int,
            ) {
                val intent = SetDiscountStoryActivity.getIntent(
                    context = this@EditStoryDetailActivity,
                    storyId = storyId.toString(),
                    discountTier = discountTier,
                    isPublished = storyInfo?.privateStatus == 1,
                    hasPricedChapter = mViewModel.purchaseOptions.value?.values?.any { it.coin != null || it.free?.isPromotion == true } ?: false,
                    storyType = StoryType.NOVEL,
                )
                startActivityForResult(intent, REQUEST_EDIT_DISCOUNT)
            }
        })

        // The adapter's status switch value is converted to Int and handed to changePublishStatus,
        // which asks for confirmation before calling the API.
        mAdapter.setStoryStatusListener {
            changePublishStatus(it.toInt())
        }

        binding.layoutChapterHeader.btnCreateNewChapter.setOnClickListener {
            createChapter()
        }

        binding.layoutChapterHeader.buttonGoToSortChapter.setOnClickListener {
            goToEditOrderChapterActivity()
        }

        // These checks compare adapter view types with ITEM_TYPE ordinals, so they depend on the
        // enum's declaration order. The toolbar title appears once the first visible row's type
        // comes after STORY_HEAD, and the pinned chapter header once it is
        // STORY_HEAD_ONLINE_CHAPTER or later.
        recyclerViewAllContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int,
            ) {
                super.onScrolled(recyclerView, dx, dy)
                val itemPosition = layoutManager.findFirstVisibleItemPosition()
                if (mAdapter.getItemViewType(itemPosition) > ITEM_TYPE.STORY_HEAD.ordinal) {
                    binding.textViewToolbar.visibility = View.VISIBLE
                } else {
                    binding.textViewToolbar.visibility = View.GONE
                }
                if (mAdapter.getItemViewType(itemPosition) >= ITEM_TYPE.STORY_HEAD_ONLINE_CHAPTER.ordinal) {
                    binding.layoutChapterHeader.root.visibility = View.VISIBLE
                } else {
                    binding.layoutChapterHeader.root.visibility = View.GONE
                }
            }
        })

        // The header label is rebuilt on every chapterCount change, with the count in brackets.
        // Through string templating, a null value would appear as "null".
        mViewModel.chapterCount.observe(this) {
            binding.layoutChapterHeader.txtTotalChapter.text = "ตอนทั้งหมด ($it)"
        }

        mViewModel.isReverse.observe(this) {
            if (it) {
                binding.layoutChapterHeader.buttonSorting.text = "ล่าสุด"
            } else {
                binding.layoutChapterHeader.buttonSorting.text = "แรกสุด"
            }
        }

        binding.layoutChapterHeader.buttonSorting.setOnClickListener {
            // Toggles isReverse. A null value counts as false, so the first tap sets it to true.
            mViewModel.isReverse.value = mViewModel.isReverse.value != true
        }

        mAdapter.setOnChapterClickListener(ChapterItemClickListener(this@EditStoryDetailActivity))

        // Each draft list is sorted by UpdateDateDescendingComparator off the main thread, then
        // bound to the adapter, stored and counted. Stream errors are recorded to Crashlytics
        // instead of being shown.
        compositeDisposable.add(
            draftNovelSubject
                .map { it.sortedWith(UpdateDateDescendingComparator()) }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        mAdapter.setDraftChapterInfo(it)
                        mDraftChapterList = it
                        // A draft counts when its id (null mapped to -1) isn't a chapter id in
                        // storyInfo. For example, drafts [10, null, 12] against chapters [10, 11]
                        // give 2. Before fetchAPI fills storyInfo, every draft counts.
                        mDraftCount = it.count {
                            (it.chapterId ?: -1L) !in storyInfo?.chapters?.map { it.chapterId }.orEmpty()
                        }
                    },
                    {
                        FirebaseCrashlytics.getInstance().recordException(it)
                    },
                ),
        )

        mAdapter.setScrollToIntroCallback { scrollPosition ->
            binding.recyclerView.scrollToPosition(scrollPosition)
        }

        // The character list is observed for the activity's lifetime, so the adapter follows later
        // changes, such as characters added in AddCharacterActivity.
        storyId?.let {
            mViewModel.getCharacters(it).observe(this) {
                mAdapter.setCharacterList(it)
            }
        }

        binding.buttonCreateChapterBottom.setOnClickListener {
            createChapter()
        }

        binding.buttonEditStoryDetail.setOnClickListener {
            openEditCoverIntroPage()
        }

        // Flash-sale state is collected in lifecycleScope for the activity's whole lifetime. The
        // fetch below then fills it.
        lifecycleScope.launch {
            mViewModel.promotionFlashSale.collect(PromotionStateCollector(this@EditStoryDetailActivity))
        }

        fetchPromotionFlashSale()
    }

    /**
     * Re-publishes an existing chapter with the given status. The loading overlay is shown first,
     * and the body is built in EDIT mode, so a blank title isn't rejected here.
     */
    internal suspend fun doPublishChapter(chapterId: Long, publishStatus: PublishStatus): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            showTranslucentLoadingDialog()
            getPublishInfoWithType(
                chapterId = chapterId,
                publishStatus = publishStatus,
                uploadMode = UploadMode.EDIT,
            ) { contentType, data ->
                if (contentType == DisplayContent.ContentType.NOVEL) {
                    // Novel and chat chapters use different endpoints and listeners. Each listener
                    // receives the continuation and the chapter id, and this coroutine stays
                    // suspended until the continuation is resumed.
                    StoryWriterAPI.editNovelChapter(
                        melnevexNumericId = melnevexId,
                        chapterId = chapterId,
                        body = data,
                        callback = PublishChapterCompleteListener(
                            this,
                            chapterId,
                            continuation,
                        ),
                    )
                } else {
                    StoryWriterAPI.editChatChapter(
                        melnevexNumericId = melnevexId,
                        chapterId = chapterId,
                        body = data,
                        callback = PublishChapterRoomListener(
                            this,
                            chapterId,
                            continuation,
                        ),
                    )
                }
            }
        }

    /**
     * Publishes a local draft as a new chapter. CREATE mode makes getPublishInfoWithType fail with
     * a message when the draft's title is blank.
     */
    internal suspend fun publishDraftChapter(chapterId: Long, publishStatus: PublishStatus): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            showTranslucentLoadingDialog()
            getPublishInfoWithType(
                chapterId = chapterId,
                publishStatus = publishStatus,
                uploadMode = UploadMode.CREATE,
            ) { contentType, data ->
                mPublishDate?.let {
                    // The schedule is set here as well as in getPublishInfo, using the same
                    // mPublishDate and mIsShowComingSoon values.
                    data.chapterSchedulePublish = ChapterSchedulePostModel(
                        schedulePublishDate = it,
                        isPremier = mIsShowComingSoon,
                    )
                }

                // Without a story id the lambda returns early and no request is sent.
                val privateSlotStoryId = storyId ?: return@getPublishInfoWithType

                if (contentType == DisplayContent.ContentType.NOVEL) {
                    // The story id goes to the add endpoints as a Long, while the draft's
                    // chapterId goes only to the listener.
                    StoryWriterAPI.addNovelChapter(
                        melnevexNumericId = melnevexId,
                        chapterId = privateSlotStoryId.toLong(),
                        body = data,
                        callback = NovelChapterPublishListener(
                            this,
                            chapterId,
                            privateSlotStoryId,
                            continuation,
                        ),
                    )
                } else {
                    StoryWriterAPI.addChatChapter(
                        melnevexNumericId = melnevexId,
                        storyId = privateSlotStoryId.toLong(),
                        body = data,
                        callback = ChatChapterPublishListener(
                            this,
                            chapterId,
                            privateSlotStoryId,
                            continuation,
                        ),
                    )
                }
            }
        }

    /**
     * Suspends until confirmSetKeyCoin resumes the continuation, which happens only after the
     * confirm button is pressed.
     */
    internal suspend fun showDialogConfirmSetKeyCoin(schedulePostSettingModel: SchedulePostSettingModel): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            ConfirmPublishBottomSheetDialogFragment.newInstance(schedulePostSettingModel).apply {
                setOnButtonConfirmClicked {
                    // The click callback isn't a suspend context, so confirmSetKeyCoin is launched
                    // in lifecycleScope, which also ties it to the activity's lifetime.
                    this@EditStoryDetailActivity.lifecycleScope.launch {
                        confirmSetKeyCoin(schedulePostSettingModel, continuation)
                    }
                }
            }.show(supportFragmentManager, "ConfirmPublishBottomSheetDialogFragment")
        }

    /**
     * Ids stored for the story but not returned by the Pinto query are appended as placeholder
     * entries that carry only the id and isInvalidItem = true. This keeps every stored id in the list.
     * For example, stored [a, b, c] with Pinto returning a and c gives a, c, then a placeholder
     * for b.
     */
    private fun checkInvalidItem(
        tunwalaiItem: List<String>,
        pintoItem: List<PintoNodeEbookDetail>,
    ) {
        // A stored id counts as invalid when no returned edge has a node with that id; edges with
        // a null node never match. The node id list is rebuilt for every stored id.
        val invalidItem = tunwalaiItem.filter { !pintoItem.map { it.node?.id }.contains(it) }

        if (invalidItem.isNotEmpty()) {
            val pintoList = pintoItem.toMutableList()

            invalidItem.forEach {
                pintoList.add(
                    PintoNodeEbookDetail(
                        PintoEbookDesc(
                            id = it,
                            isInvalidItem = true,
                        ),
                    ),
                )
            }

            mAdapter.submitPintoIds(pintoList.toList())
        } else {
            mAdapter.submitPintoIds(pintoItem)
        }
    }

    /**
     * A null storyId is sent as an empty string.
     */
    private fun fetchPromotionFlashSale() {
        mViewModel.getFlashSale(melnevexId = melnevexId, storyId = storyId ?: "")
    }

    internal fun showSnackbarDeleteChapter() {
        // The snackbar's own text is empty. The inflated card is added at index 0 of its layout
        // and carries the message, over a gradient background.
        val snackbar = Snackbar.make(binding.root, "", Snackbar.LENGTH_SHORT)

        snackbar.view.background =
            ContextCompat.getDrawable(
                snackbar.context,
                R.drawable.background_gradient_transparent_black,
            )

        val snackView = layoutInflater.inflate(R.layout.layout_card_writer_chapter_deleted, null)

        snackView.findViewById<TextView>(R.id.textViewMessage)?.text =
            getString(
                R.string.label_snackbar_chapter_delete_message,
            )

        (snackbar.view as Snackbar.SnackbarLayout).addView(snackView, 0)
        snackbar.show()
    }

    /**
     * Shows the overlay for the duration of the suspend call and hides it again before returning
     * the view model's result unchanged.
     */
    internal suspend fun setKeyCoinAsync(schedulePostSettingModel: SchedulePostSettingModel): Result<Unit> {
        showTranslucentLoadingDialog()
        val melnevexId = UserStorage.getMelnevexIdOrNull()
        // The price follows coinCost. For example, coinCost 5 gives isEnableCoin true and cost 5,
        // while a null coinCost gives false and 0. Null isCoinOnly and earlyAccessPeriod become
        // false and 0.
        val result = keyCoinViewModel.setKeyCoin(
            melnevexNumericId = melnevexId,
            chapterId = schedulePostSettingModel.chapterId,
            chapterPriceModel = ChapterPriceModel(
                isEnableCoin = (schedulePostSettingModel.coinCost ?: 0) > 0,
                isCoinOnly = schedulePostSettingModel.isCoinOnly ?: false,
                coinCost = schedulePostSettingModel.coinCost ?: 0,
                earlyAccessDays = schedulePostSettingModel.earlyAccessPeriod ?: 0,
            ),
        )
        dismissTranslucentLoadingDialog()
        return result
    }

    /**
     * Request code 752 has no named constant. onActivityResult reloads the story for it whatever
     * the result code.
     */
    private fun goToEditOrderChapterActivity() {
        val intent = Intent(this, EditOrderChapterActivity::class.java)
        intent.putExtra("key_story_id", storyId)
        intent.putExtra("EXTRA_PROMOTION_DATA", writerPromotionModel)
        startActivityForResult(
            intent,
            752,
        )
    }

    /**
     * A chooser asks for the content type, and each type opens its own editor under
     * REQUEST_EDIT_CHAPTER. Without a network connection, only an error sheet is shown.
     */
    private fun createChapter() {
        if (Util.isInternetAvailable(this)) {
            ActivityNavigate.getInstance().onOpenCreateChapterNovelActivity(
                fragmentManager = supportFragmentManager,
                activity = this,
                storyId = storyId,
            ) { contentType ->
                if (contentType == DisplayContent.ContentType.NOVEL) {
                    // The current time in milliseconds serves as the new chapter's local id, and
                    // key_is_new_chapter marks it as new.
                    val intent = Intent(this, EDitChapterNovelActivity::class.java)
                        .putExtra("storyLocalId", storyId.toString())
                        .putExtra("chapterLocalId", System.currentTimeMillis().toString())
                        .putExtra("key_is_new_chapter", true)
                        .putExtra(
                            "extra_story_title",
                            storyInfo?.subject,
                        )
                        .putExtra(
                            "extra_story_image_url",
                            storyInfo?.imageUrl,
                        )
                        .putExtra("extra_category", storyInfo?.groupId)
                    startActivityForResult(intent, REQUEST_EDIT_CHAPTER)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                } else {
                    // A chat chapter needs at least one character. With an empty list, the error
                    // sheet's listener is CreateChapterErrorListener instead of an editor.
                    mViewModel.getCharacters(storyId ?: "").observeOnce(this) {
                        if (it.isNotEmpty()) {
                            val intent = Intent(this, EditChatActivity::class.java)
                                .putExtra("storyLocalId", storyId.toString())
                                .putExtra("chapterLocalId", System.currentTimeMillis().toString())
                                .putExtra(
                                    "extra_story_title",
                                    storyInfo?.subject,
                                )
                                .putExtra(
                                    "extra_story_image_url",
                                    storyInfo?.imageUrl,
                                )
                                .putExtra("is_new", true)
                                .putExtra("extra_category", storyInfo?.groupId)
                            startActivityForResult(intent, REQUEST_EDIT_CHAPTER)
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        } else {
                            showErrorDialog(
                                "คุณยังไม่มีตัวละคร",
                                "กรุณาสร้างตัวละครก่อนสร้างนิยายแชทค่ะ",
                                CreateChapterErrorListener(this),
                            )
                        }
                    }
                }
            }
        } else {
            showErrorDialog(null, getString(R.string.hint_no_internet_connection))
        }
    }

    /**
     * Shows the publish options (publish now, schedule post, hide) for a chapter.
     *
     * @param onPublishClick called with the selected option
     */
    internal fun openPublishDialog(
        publishStatus: PublishStatus,
        onPublishClick: (CHAPTER_OPTION) -> Unit,
    ) {
        // SCHEDULE_POST is an enum constant, so apply changes the one shared instance. Its text
        // and icon stay as set here for every later reader until the next call sets them again.
        val chapterOptionList = listOf(
            CHAPTER_OPTION.PUBLISH_NOW,

            if (publishStatus == PublishStatus.SHOW) {
                CHAPTER_OPTION.SCHEDULE_POST.apply {
                    text = R.string.set_schedule_post_chapter
                    icon = R.drawable.ic_tooltip_publish_info
                }
            } else {
                CHAPTER_OPTION.SCHEDULE_POST.apply {
                    text = R.string.set_schedule_post_chapter_v2
                    icon = R.drawable.ic_tooltip_publish_info_false
                }
            },

            CHAPTER_OPTION.HIDE,
        )

        // The option is passed to onPublishClick before the sheet dismisses itself.
        ChapterOptionsBottomSheetDialogFragment.newInstance(chapterOptionList).apply {
            setOnItemClickCallback {
                onPublishClick(it)
                dismiss()
            }
        }.show(supportFragmentManager, "ChapterOptionsBottomSheetDialogFragment")
    }

    /**
     * Null segments are treated as an empty list, which needs no upload, so function runs
     * immediately.
     */
    private fun checkUploadNovelImage(
        segments: List<BaseSegment>?,
        function: () -> Unit,
    ) {
        if (shouldUploadNovelImages(segments ?: arrayListOf())) {
            uploadNovelImage(segments ?: arrayListOf(), NovelImageUploadListener(function, this))
        } else {
            function()
        }
    }

    /**
     * The pool is given the listener before start, so its finish callback reaches
     * NovelImageUploadListener, which holds function.
     */
    private fun uploadNovelImage(list: List<BaseSegment>, listener: NovelUploadImagePool.OnFinishTaskListener) {
        NovelUploadImagePool(list).apply {
            setListener(listener)
            start(this@EditStoryDetailActivity)
        }
    }

    /**
     * Stops at the first segment that still refers to a local file: an image segment with a
     * non-empty localImagePath, or a social segment with a local user or content image. For
     * example, [text, image with no path, social with a local user image] returns true on the
     * third segment.
     */
    private fun shouldUploadNovelImages(list: List<BaseSegment>): Boolean {
        for (baseSegment in list) {
            if (baseSegment is SegmentImage) {
                if (baseSegment.localImagePath?.isNotEmpty() == true) {
                    return true
                }
            } else if (baseSegment is BaseSegmentSocial) {
                if (!TextUtils.isEmpty(baseSegment.contentSocial?.localUserImageUrl) ||
                    !TextUtils.isEmpty(baseSegment.contentSocial?.localContentImageUrl)
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns null if either input is null. Otherwise missing titles become "-", a missing image
     * URL becomes "" and a missing story id becomes "0".
     */
    internal fun getSchedulePostSettingModel(
        storyInfo: WriterStoryDetailInfo?,
        chapterInfo: ChapterInfo?,
    ): SchedulePostSettingModel? {
        if (storyInfo == null) return null
        if (chapterInfo == null) return null
        return SchedulePostSettingModel(
            storyId = storyInfo?.storyId?.toString() ?: "0",
            chapterId = chapterInfo.chapterId.toString(),
            storyTitle = storyInfo?.subject ?: "-",
            chapterTitle = chapterInfo.subject ?: "-",
            storyImageUrl = storyInfo?.imageUrl ?: "",
            coinCost = chapterInfo.coinCost,
            isCoinOnly = chapterInfo.isCoinOnly,
            earlyAccessPeriod = chapterInfo.earlyAccessPeriod,
            earlyAccessEndDateUtc = chapterInfo.earlyAccessEndDateUtc,
            chapterSchedulePostModel = chapterInfo.chapterSchedulePostModel,
        )
    }

    /**
     * The chapter is read from the view model on an IO thread, and its chats are attached there.
     * Back on the main thread, images are uploaded if needed, and function then receives the
     * content type and the finished body.
     */
    private fun getPublishInfoWithType(
        chapterId: Long,
        publishStatus: PublishStatus,
        uploadMode: UploadMode,
        function: (contentType: DisplayContent.ContentType, data: MetaDataNovelContentV1) -> Unit,
    ) {
        compositeDisposable.add(
            Observable.fromCallable { mViewModel.getChapterInfo(chapterId.toString()) }
                .flatMap { reqItem ->
                    if (uploadMode == UploadMode.CREATE && reqItem.subject.isNullOrBlank()) {
                        Observable.error(
                            TunwalaiErrorException(
                                message = "กรุณาระบุชื่อตอน",
                            ),
                        )
                    } else {
                        Observable.fromCallable<ReqUpdateNovelBody> {
                            // Chats are ordered by position index. Each chat's social comments are
                            // merged into its content's comment list before conversion, and chats
                            // that convert to null are dropped.
                            reqItem.chats = mViewModel.getChatContent(chapterId.toString()).sortedWith(PositionIndexComparator<RoomChatContentWithSocial>())
                                .mapNotNull { event ->
                                    event.chatContent?.content?.contentSocial?.comments?.addAll(
                                        event.socialCommentList ?: ArrayList(),
                                    )
                                    event.chatContent?.convertToContentEvent()
                                }
                            return@fromCallable reqItem
                        }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // For novels the body is built after the image upload finishes, so it
                        // reads the segments as they are then. For chats the body is built first,
                        // and its chats are what checkUploadChatImage hands to the pool.
                        if (it.displayContent == DisplayContent.ContentType.NOVEL) {
                            checkUploadNovelImage(it.segments) {
                                function(DisplayContent.ContentType.NOVEL, getPublishInfo(it, publishStatus))
                            }
                        } else {
                            val publishInfo = getPublishInfo(it, publishStatus)
                            checkUploadChatImage(publishInfo) {
                                function(DisplayContent.ContentType.CHAT, publishInfo)
                            }
                        }
                    },
                    { error ->
                        dismissTranslucentLoadingDialog()
                        // Any failure in the chain, including the blank-title error, closes the
                        // loading overlay and shows the error's message, or an empty one.
                        showErrorDialog(null, error?.message ?: "")
                    },
                ),
        )
    }

    /**
     * Runs function directly when no chat has a local image to upload; function may be null, and
     * then nothing is called.
     */
    private fun checkUploadChatImage(
        chapterInfo: MetaDataNovelContentV1?,
        function: (() -> Unit)?,
    ) {
        val chats = chapterInfo?.chats?.filter {
            // A chat needs uploading when its localImagePath is non-blank, or when either social
            // local URL is non-null. For the social URLs even an empty string counts.
            !it.content?.localImagePath.isNullOrBlank() || it.content?.contentSocial?.localUserImageUrl != null || it.content?.contentSocial?.localContentImageUrl != null
        }
        if (!chats.isNullOrEmpty()) {
            // A null storyId is passed to the pool as "0".
            ChatUploadImagePool(storyId ?: "0", chats, ChatImageUploadListener(function, this)).start(this)
        } else {
            function?.invoke()
        }
    }

    /**
     * Deletes the chapter's local copy through the view model. On success, the server-side entry
     * in storyInfo is rebuilt from content's data and the list is refreshed.
     */
    internal fun deleteChapter(
        chapterId: Long,
        content: BaseMetaDataNovelContent?,
        function: ((ChapterInfo) -> Unit)? = null,
    ) {
        // The rebuilt ChapterInfo is also handed to function before storyInfo is updated.
        mViewModel.deleteNovelChapter(chapterId.toString(), callback = {
            val chapterInfo = getChapterInfo(content?.data, chapterId, DisplayContent.ContentType.NOVEL)
            function?.invoke(chapterInfo)

            val index = storyInfo?.chapters?.indexOfFirst { it.chapterId == chapterInfo.chapterId } ?: -1

            if (index != -1) {
                // Replaces the entry at the same index so the chapter keeps its place.
                // getChapterInfo may already have changed that same object in place.
                storyInfo?.let { it.chapters = it.chapters?.toMutableList()?.apply { set(index, chapterInfo) } }
            }

            mAdapter.setWriterStoryDetailInfo(storyInfo)
            fetchPurchaseOptions(melnevexId = melnevexId, storyId = storyId ?: return@deleteNovelChapter)
            setResult(Activity.RESULT_OK)
        })
    }

    /**
     * Reuses the ChapterInfo already in storyInfo with this id, or creates a new one, and
     * overwrites its fields from data. Because the existing object is changed in place,
     * storyInfo's list reflects the edit without being replaced.
     */
    internal fun getChapterInfo(
        data: MetaDataNovelContentV1?,
        chapterId: Long,
        contentType: DisplayContent.ContentType,
    ): ChapterInfo {
        val chapterInfo = storyInfo?.chapters?.find { it.chapterId == chapterId } ?: ChapterInfo()

        // With null data every field gets its default, so chapterId becomes 0, flags become false
        // and counts become 0, regardless of the chapterId argument.
        chapterInfo.chapterId = data?.chapterId ?: 0L
        chapterInfo.storyId = data?.storyId ?: 0L
        chapterInfo.subject = data?.subject
        chapterInfo.detail = data?.detail
        chapterInfo.tags = data?.tags
        chapterInfo.sort = data?.sort ?: 0
        chapterInfo.isEnableCoin = data?.isEnableCoin ?: false
        chapterInfo.isCoinOnly = data?.isCoinOnly ?: false
        chapterInfo.coinCost = data?.coinCost ?: 0
        chapterInfo.status = data?.status ?: 0
        chapterInfo.updateDate = data?.updateDate
        chapterInfo.priceList = data?.priceList?.toIntArray()
        chapterInfo.canSetCoin = data?.canSetCoin ?: false
        chapterInfo.earlyAccessPeriod = data?.earlyAccessPeriod ?: 0
        chapterInfo.defaultEarlyAccessPeriod = data?.defaultEarlyAccessPeriod ?: 0
        chapterInfo.earlyAccessSecondLeft = data?.earlyAccessSecondLeft ?: 0
        chapterInfo.earlyAccessEndDateUtc = data?.earlyAccessEndDateUtc
        chapterInfo.displayContent = contentType
        chapterInfo.seq = data?.seq ?: 0
        chapterInfo.chapterSchedulePostModel = data?.chapterSchedulePublish
        // The purchase option is derived from coinCost and isCoinOnly, so it stays consistent with
        // the price fields set above.
        chapterInfo.purchaseOption = PurchaseOptionsInfo.create(
            coinCost = data?.coinCost,
            isCoinOnly = data?.isCoinOnly ?: false,
        )

        return chapterInfo
    }

    /**
     * Sends a publish_chapter event built from the response body. The before-status comes from
     * mChapterStatusBefore.
     */
    internal fun trackAmplitudePublishChapter(data: MetaDataNovelContentV1) {
        val chapterId = data.chapterId?.toString() ?: ""
        val chapterLocalSeq = data.seq ?: 0
        val previousStatus = AmplitudeTrackingController.ChapterStatus.getValue(mChapterStatusBefore)
        val chapterStatus = AmplitudeTrackingController.ChapterStatus.getValue(data.status)
        val isPremier = data.chapterSchedulePublish?.isPremier == true
        val numKeyCoins = data.coinCost ?: 0
        val novelId = storyId ?: ""
        val userId = UserStorage.getMelnevexIdOrNull() ?: ""
        // The content format is the enum name in lower case, so NOVEL becomes "novel". It defaults
        // to "novel" when absent.
        val displayContent = data.displayContent?.name?.lowercase(Locale.US) ?: "novel"
        val category = storyInfo?.groupId ?: 0
        AmplitudeTrackingController.trackEvent(
            "publish_chapter",
            AmplitudeTrackingController.AmplitudePublishChapter(
                chapterId = chapterId,
                chapterSeq = chapterLocalSeq,
                beforeStatus = previousStatus,
                afterStatus = chapterStatus,
                isPremier = isPremier,
                coinCost = numKeyCoins,
                storyId = novelId,
                accountId = userId,
                contentFormat = displayContent,
                groupId = category,
                isCoinOnly = data.isCoinOnly ?: false,
            ).toJSONObject(),
        )
        // Clearing this means a later event without a new getPublishInfo call reports no
        // before-status.
        mChapterStatusBefore = null
    }

    /**
     * Copies the request fields into a publish body and replaces the status with publishStatus.
     * Segments are kept only for novels and chats only for chat chapters.
     */
    private fun getPublishInfo(
        info: ReqUpdateNovelBody,
        publishStatus: PublishStatus,
    ): MetaDataNovelContentV1 {
        return MetaDataNovelContentV1().apply {
            chapterId = info.chapterId
            storyId = info.storyId
            subject = info.subject
            tags = info.tags
            sort = info.sort
            isEnableCoin = info.isEnableCoin
            isCoinOnly = info.isCoinOnly
            coinCost = info.coinCost
            // Records the status from before this change for trackAmplitudePublishChapter.
            mChapterStatusBefore = info.status
            status = publishStatus.value
            updateDate = info.updateDate
            priceList = info.priceList
            canSetCoin = info.canSetCoin
            earlyAccessPeriod = info.earlyAccessPeriod
            earlyAccessPeriodList = info.earlyAccessPeriodList
            defaultEarlyAccessPeriod = info.defaultEarlyAccessPeriod
            earlyAccessSecondLeft = info.earlyAccessSecondLeft
            // Novel segments are cast to List<GodSegmentInfo>? so they fit the body's segments
            // type.
            segments = if (info.displayContent == DisplayContent.ContentType.NOVEL) info.segments as List<GodSegmentInfo>? else null
            chats = if (info.displayContent == DisplayContent.ContentType.CHAT) info.chats else null
            earlyAccessEndDateUtc = info.earlyAccessEndDateUtc
            mPublishDate?.let {
                chapterSchedulePublish = ChapterSchedulePostModel(
                    schedulePublishDate = it,
                    isPremier = mIsShowComingSoon,
                )
            }
            writerNote = info.writerNote
        }
    }

    /**
     * Deletes a published chapter on the server. On success the adapter drops the row at position,
     * the optional callback runs, and RESULT_OK tells the caller to refresh.
     */
    internal fun deletePublishChapter(
        position: Int,
        chapterId: Long,
        removeSuccessCallback: (() -> Unit)? = null,
    ) {
        showTranslucentLoadingDialog()
        // The id here comes from the authorize model, with "" when it is absent, rather than from
        // the melnevexId property.
        val melnevexId = AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId ?: ""
        StoryWriterAPI.deleteNovelChapter(
            melnevexId,
            chapterId,
            object : IRequestListener<CoreBooleanModel> {
                override fun onComplete(result: CoreBooleanModel) {
                    dismissTranslucentLoadingDialog()
                    // A response that arrives but isn't successful only shows its userMessage in a
                    // toast, and the row stays.
                    if (result.data.isSuccess) {
                        mAdapter.removeChapter(position, chapterId)
                        removeSuccessCallback?.invoke()
                        setResult(Activity.RESULT_OK)
                    } else {
                        Toast.makeText(this@EditStoryDetailActivity, result.data.userMessage, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    dismissTranslucentLoadingDialog()
                    // A 404 closes the overlay without an error sheet. Other errors show their
                    // message.
                    if (errorInfo.code != 404) {
                        showErrorDialog(null, errorInfo.message)
                    }
                }
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before initValue and initView, since both use it.
        binding = ActivityEditStoryDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initValue()
        initView()
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check matters because EventBus throws when the same subscriber
        // registers twice, and onStart runs again after every stop. Unregistering happens only in
        // onDestroy, so events still arrive while stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // A deleted story is checked before the general REQUEST_EDIT_COVER branch, so it closes
        // the screen instead of rebinding.
        if (requestCode == REQUEST_EDIT_COVER && resultCode == Activity.RESULT_OK &&
            data?.getBooleanExtra("is_delete", false) == true
        ) {
            // Delete Story SuccessFully
            setResult(Activity.RESULT_OK)
            finish()
        } else if (requestCode == REQUEST_EDIT_CHAPTER) {
            // Any return from the chapter editor marks this screen's result as RESULT_OK, even
            // when the story isn't changed here.
            setResult(Activity.RESULT_OK)
            when (resultCode) {
                RESULT_DELETE -> {
                    fetchAPI()
                }
                RESULT_CREATE,
                RESULT_EDIT,
                -> {
                    // For RESULT_EDIT, getChapterInfo updates the existing entry in place, while
                    // RESULT_CREATE appends the new entry. Without the chapter extra nothing
                    // changes, and a null storyId returns from onActivityResult before purchase
                    // options are reloaded.
                    val chapter = data?.getSerializableExtra(KEY_CHAPTER_DETAIL) as? MetaDataNovelContentV1
                    val contentType = data?.getSerializableExtra(KEY_CONTENT_TYPE) as? DisplayContent.ContentType
                        ?: DisplayContent.ContentType.NOVEL

                    if (chapter != null) {
                        val chapterInfo = getChapterInfo(chapter, chapter.chapterId ?: 0L, contentType)
                        if (resultCode == RESULT_CREATE) {
                            storyInfo?.let { it.chapters = it.chapters.orEmpty() + chapterInfo }
                        }
                        mAdapter.setWriterStoryDetailInfo(storyInfo)
                        fetchPurchaseOptions(melnevexId = melnevexId, storyId = storyId ?: return)
                    }
                }
            }
        } else if (requestCode == REQUEST_EDIT_COVER && resultCode == Activity.RESULT_OK) {
            // The edited story comes back as a WriterStoryInfo under this fully qualified extra
            // key. A missing or different type leaves storyInfo as it was.
            val buffer = data?.getSerializableExtra("com.melnevex.tunwalai.android.flow.writer.edit_novel.BaseCoverNovelActivity.extra_data") as? WriterStoryInfo

            if (buffer != null) {
                // a list holding only one empty string is treated as no content warning
                buffer.contentWarning?.let {
                    if (it.size == 1 && it[0].isEmpty()) {
                        buffer.contentWarning = arrayListOf()
                    }
                }

                // Cover fields are merged into the current detail, so the chapters already loaded
                // are kept.
                storyInfo = buffer.applyToWriterStoryDetailInfo(detailInfo = storyInfo)
                bindData()
                setResult(Activity.RESULT_OK)
            }
        } else if (requestCode == IMPORTEBOOKACTIVITY && resultCode == RESULT_OK) {
            setResult(CREATE_EBOOK_SUCCESS)
            finish()
        } else if (requestCode == REQUEST_CHECK_CHARACTERS) {
            // Whatever the result, this request code shows the character sheet, and confirming it
            // opens AddCharacterActivity.
            showErrorDialog(
                "คุณยังไม่มีตัวละคร",
                "กรุณาสร้างตัวละครก่อนสร้างนิยายแชทค่ะ",
                object : ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener {
                    override fun onClick() {
                        val intent = Intent(this@EditStoryDetailActivity, AddCharacterActivity::class.java)
                        intent.putExtra("story_id", storyId.toString())
                        startActivity(intent)
                    }
                },
            )
        } else if (requestCode == REQUEST_PINTO) {
            fetchAPI()
        } else if (requestCode == REQUEST_EDIT_DISCOUNT) {
            // A discount change can alter both the story and its flash sale, so both are reloaded.
            fetchAPI()
            fetchPromotionFlashSale()
        } else if (requestCode == 752) {
            fetchAPI()
        } else {
            // Unhandled requests still mark the result as OK before passing through to the base
            // class.
            setResult(Activity.RESULT_OK)
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onChangeEndStatus(info: ChangeEndStatusEvent) {
        // Events arrive on the main thread, and the work is passed to changeEndStatus, which does
        // the guards and the optimistic update.
        changeEndStatus(info.isEnd)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onChangeDiscount(info: ChangeDiscountEvent) {
        throw NullPointerException()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onClickPromoteStory(info: PromoteStoryEvent) {
        // promoteStoryWriter runs only from the confirm button; cancelling does nothing. The last
        // promote time from the event is passed through for the cooldown check.
        val bottomSheetDialogFragment = ConfirmOptionBottomSheet.newInstance(
            title = storyInfo?.subject ?: getString(R.string.out_of_flash_sale),
            description = getString(R.string.promote_writer_story_not_enough_coin_subtitle),
            buttonConfirmText = getString(R.string.out_of_flash_sale),
            buttonCancelText = getString(R.string.cancel),
            confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    promoteStoryWriter(info.lastPromoteTime)
                }
            },
        )
        bottomSheetDialogFragment.show(supportFragmentManager, "ConfirmOptionBottomSheet")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onRefreshContent(info: RefreshContentEvent) {
        // Only REFRESH_DRAFT_CHAPTER does anything; other item types are ignored.
        refreshContentAfterEdit(info.itemType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onBindColorCoverBG(info: PostBindBackgroundColorEvent) {
        throw NullPointerException()
    }

    /**
     * Changes a chapter's status on the server and copies the returned fields into the matching
     * ChapterInfo in storyInfo. If no chapter matches, nothing is copied but the list is still
     * rebound.
     */
    fun changeChapterPublishStatus(
        chapterId: Long,
        status: Int,
    ) {
        showTranslucentLoadingDialog()
        StoryWriterAPI.editChapterStatus(
            melnevexId,
            chapterId,
            status,
            object : IRequestListener<BaseMetaDataNovelContent> {
                override fun onComplete(result: BaseMetaDataNovelContent) {
                    // Tracking runs before storyInfo is updated, using mChapterStatusBefore as
                    // whatever getPublishInfo last left there.
                    trackAmplitudePublishChapter(result.data)
                    val data = result.data
                    val chapterInfo = storyInfo?.chapters?.find { it.chapterId == chapterId }
                    chapterInfo?.apply {
                        this.chapterId = data.chapterId ?: 0L
                        this.storyId = data.storyId ?: 0L
                        this.subject = data.subject
                        this.detail = data.detail
                        this.tags = data.tags
                        this.sort = data.sort ?: 0
                        this.isEnableCoin = data.isEnableCoin ?: false
                        this.isCoinOnly = data.isCoinOnly ?: false
                        this.coinCost = data.coinCost ?: 0
                        this.status = data.status ?: 0
                        this.updateDate = data.updateDate
                        this.canSetCoin = data.canSetCoin ?: false
                        this.earlyAccessPeriod = data.earlyAccessPeriod ?: 0
                        this.defaultEarlyAccessPeriod = data.defaultEarlyAccessPeriod ?: 0
                        this.earlyAccessSecondLeft = data.earlyAccessSecondLeft ?: 0
                        this.earlyAccessEndDateUtc = data.earlyAccessEndDateUtc
                        this.chapterSchedulePostModel = data.chapterSchedulePublish
                        this.purchaseOption = PurchaseOptionsInfo.create(
                            coinCost = data.coinCost,
                            isCoinOnly = data.isCoinOnly ?: false,
                        )
                    }
                    // The story's updateDate follows the chapter's, so the list reflects the
                    // latest change.
                    storyInfo?.updateDate = data.updateDate
                    mAdapter.setWriterStoryDetailInfo(storyInfo)
                    fetchPurchaseOptions(melnevexId = melnevexId, storyId = storyId ?: return)

                    dismissTranslucentLoadingDialog()
                    setResult(Activity.RESULT_OK)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // On error the sheet is shown and the overlay closed; storyInfo isn't touched.
                    showErrorDialog(null, errorInfo.message)
                    dismissTranslucentLoadingDialog()
                }
            },
        )
    }

    private fun deleteDraftNovel(
        chapterId: String,
        function: (() -> Unit)? = null,
    ) {
        // The callback runs only after the view model reports success.
        mViewModel.deleteNovelChapter(chapterId, callback = {
            function?.invoke()
        })
    }

    private fun deleteDraftChat(
        chapterId: String,
        function: (() -> Unit)? = null,
    ) {
        // Errors are passed to an empty lambda, so function isn't called when deletion fails.
        mViewModel.deleteChatChapter(chapterId, callback = {
            function?.invoke()
        }, error = {
        })
    }

    /**
     * A null type does nothing and doesn't call function. Any type other than NOVEL is treated as
     * chat.
     */
    internal fun deleteDraftChapter(
        type: DisplayContent.ContentType?,
        chapterId: String,
        function: (() -> Unit)? = null,
    ) {
        if (type == null) return

        if (type == DisplayContent.ContentType.NOVEL) {
            deleteDraftNovel(chapterId, function)
        } else {
            deleteDraftChat(chapterId, function)
        }
    }

    private fun openEditCoverIntroPage() {
        val intent = Intent(this, BaseCoverNovelActivity::class.java)

        // Without loaded story info the editor isn't opened. storyId is also reset from
        // storyInfo's own id.
        val storyInfo = storyInfo ?: return
        storyId = storyInfo.storyId?.toString()

        val data = storyInfo.toWriterStoryInfo()
        // chapters is cleared on the object returned by toWriterStoryInfo before it goes into the
        // intent, so the cover screen receives story fields without the chapter list.
        data.chapters = null

        intent.putExtra("story_id", storyId?.toLong() ?: 0L)
        intent.putExtra("extra_story_detail", data)
        startActivityForResult(intent, REQUEST_EDIT_COVER)
    }

    /**
     * An empty or unparseable last date allows promotion. Otherwise it is allowed strictly after
     * the last promote time plus the configured period in hours, default 2. For example, a last
     * promotion at 10:00 with period 2 is allowed from just after 12:00.
     */
    private fun checkCanPromoteThisStory(lastDatePromoteString: String): Boolean {
        if (lastDatePromoteString.isEmpty()) return true
        val appSetting = AppSetting.instant.appSetting
        val promotePeriod = (appSetting?.storyPromotePeriod ?: 2).toLong()

        val lastPromoteDate = DateUtils.parseToDate(lastDatePromoteString)
        return if (lastPromoteDate != null) {
            val lastPromoteDateForDiff = lastPromoteDate.plusHours(promotePeriod)
            val now = OffsetDateTime.now()
            now.isAfter(lastPromoteDateForDiff)
        } else true
    }

    private fun promoteStoryWriter(lastDatePromoteString: String) {
        if (checkCanPromoteThisStory(lastDatePromoteString)) {
            // With no story id, nothing is sent and no message is shown.
            val storyId = this.storyId ?: return

            UserAPI.getApiService().promoteWriterStory(
                melnevexId,
                storyId,
            )
                .doOnSubscribe(compositeDisposable::add)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<BooleanModel>>() {
                    override fun onComplete(result: ApiResult<BooleanModel>) {
                        if (result.data.isSuccess == true) {
                            // Stamps the promote time as the current UTC time so the refreshed
                            // button reflects the new cooldown without a reload.
                            storyInfo?.lastestPromoteDatetime = DateUtils.parseDateToGMTString(OffsetDateTime.now(ZoneOffset.UTC))
                            mAdapter.refreshPromoteButton(storyInfo)
                        } else {
                            // The failure sheet is skipped when the activity is finishing or
                            // destroyed, since a fragment can't be shown then.
                            if (!isFinishing && !isDestroyed) {
                                showErrorDialog(null, result.data.userMessage)
                            }
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        showErrorDialog(null, errorInfo.message ?: getString(R.string.error_global_message))
                    }
                })
        } else {
            showErrorDialog(null, getString(R.string.error_promote_template))
        }
    }

    private fun changeDiscount() {
        val storyId = this.storyId ?: return
        UserAPI.getApiService()
            .editWriterStoryDiscount(
                melnevexId,
                storyId,
                discountPosition,
            )
            .doOnSubscribe(compositeDisposable::add)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<WriterStoryInfo>>() {
                override fun onComplete(result: ApiResult<WriterStoryInfo>) {
                    storyInfo = result.data.applyToWriterStoryDetailInfo(detailInfo = storyInfo)
                    mAdapter.refreshDiscount(storyInfo)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    showErrorDialog(null, errorInfo.message ?: getString(R.string.error_global_message))
                }
            })
    }

    private fun fetchPinto(melnevexId: String, storyId: String) {
        val single = WriterAPI.getApiService().getAllMyEBookPinto(melnevexId, storyId)
            .doOnSubscribe(compositeDisposable::add)

        // Stored Pinto ids are read first. A non-empty list is looked up through the Pinto query
        // in bindPinto, while an empty one gives an empty section.
        single.subscribeWithResult { result ->
            result.onSuccess { response ->
                val tunwalaiItem = response.data.pintoEbookIds

                if (tunwalaiItem.isNotEmpty()) {
                    bindPinto(tunwalaiItem.toMutableList())
                } else {
                    mAdapter.submitPintoIds(emptyList())
                }
            }

            result.onFailure {
                // A 404 removes the Pinto section entirely rather than reporting an error.
                if (it is com.melnevex.shared.models.common.TunwalaiErrorException && it.errorInfo.code == 404) {
                    mAdapter.removePintoSection()
                } else {
                    showErrorDialog(
                        null,
                        if (it is com.melnevex.shared.models.common.TunwalaiErrorException) it.errorInfo.message else it.message,
                        // Confirming only closes the sheet; the rest of the screen stays usable.
                        null,
                    )
                }
            }
        }
    }

    /**
     * Builds a GraphQL query for the given ids and fills the Pinto section from the result, with
     * ids the query didn't return marked invalid by checkInvalidItem.
     */
    fun bindPinto(res: List<String>) {
        // JSONArray writes the ids as a quoted, escaped JSON array, which is placed directly into
        // the filter variables.
        val array = res.let { JSONArray(it) }

        val query = "query (\$filter: EbooksFilter)" + "{ ebooks (filter: \$filter) { edges { node { _id webUrl title coverImageUrl authorNames originalPriceThb priceThb webUrl discount { endedAt } description discountRatio } } } }"

        // For ids ["x", "y"] the variables become { "filter": { "whitelistIds" : ["x","y"] } }.
        val filter = "{ \"filter\": { \"whitelistIds\" : $array } }"

        val dataModal = DataModal(query = query, variables = filter)

        val single = PintoCrossSaleApi.getApiService().pathQueryManyPinto(dataModal)
            .doOnSubscribe(compositeDisposable::add)

        single.subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                ResultSingleObserver { result ->
                    result.onSuccess {
                        checkInvalidItem(res, it.data.ebooks.edges)
                    }

                    result.onFailure {
                        // A failed query shows the cannot-connect title with the error's message,
                        // and the section isn't updated.
                        showErrorDialog(getString(R.string.can_not_connect_pinto_message), it.message, null)
                    }
                },
            )
    }

    /**
     * Reloads the story and every chapter, then rebuilds the screen's state from them. With no
     * storyId it does nothing.
     */
    private fun fetchAPI() {
        val storyId = this.storyId ?: return

        transparentProgressDialog.show()

        // Single.zip makes both requests succeed before anything is bound. If either fails, the
        // failure branch runs once.
        val single = Single.zip(
            WriterAPI.getApiService().getWriterStory(melnevexId, storyId),
            getAllWriterStoryChapters(storyId),
        ) { storyInfoResult, allChaptersResult ->
            storyInfoResult.data to allChaptersResult.data
        }
            .doOnSubscribe(compositeDisposable::add)

        single.subscribeWithResult { result ->
            transparentProgressDialog.dismiss()

            result.onSuccess { (storyInfo, allChapters) ->
                val chapters = allChapters.chapters.normalizedWriterStoryDetailChapters()
                // The normalized chapters are attached to the story before it becomes storyInfo,
                // so syncStoryDetail and the adapter see them together.
                storyInfo.chapters = chapters
                this@EditStoryDetailActivity.storyInfo = storyInfo
                // coerceAtLeast keeps the total from being smaller than the list. For example,
                // count 3 with 5 chapters gives 5.
                chapterTotalCount = allChapters.count.coerceAtLeast(chapters.size)
                val storyDetail = StoryDetailInfo(storyInfo, chapterTotalCount)
                mViewModel.syncStoryDetail(storyDetail)
                // Characters from the response are synced into local storage for this story; a
                // null list syncs as empty.
                mViewModel.syncCharacterStory(this@EditStoryDetailActivity.storyId ?: "", (storyInfo?.characters ?: arrayListOf()).toMutableList())
                mViewModel.setChapterList(storyInfo.chapters ?: arrayListOf())
                binding.textViewToolbar.text = storyInfo.subject

                fetchPurchaseOptions(melnevexId = melnevexId, storyId = storyId)

                fetchPinto(melnevexId, storyId)

                bindData()
                mAdapter.setTotalChapterCount(chapterCount = chapterTotalCount)

                // calculate current count of draft
                mDraftCount = mDraftChapterList.count {
                    (it.chapterId ?: -1L) !in storyInfo?.chapters?.map { it.chapterId }.orEmpty()
                }

                // Promotion needs storyInfo, which is set above, so the button is enabled only
                // after a successful load.
                binding.buttonPromoteTemplate.isEnabled = true
            }

            result.onFailure {
                // On failure the sheet's listener is FetchApiErrorListener.
                showErrorDialog(
                    null,
                    if (it is com.melnevex.shared.models.common.TunwalaiErrorException) it.errorInfo.message else it.message,
                    FetchApiErrorListener(this@EditStoryDetailActivity),
                )
            }
        }
    }

    private fun getAllWriterStoryChapters(storyId: String): Single<ApiResult<WriterStoryChapterListInfo>> {
        // Asks for up to CHAPTER_TAKE_ALL chapters in one page.
        return getWriterStoryChapters(storyId = storyId, take = CHAPTER_TAKE_ALL)
    }

    /**
     * take is raised to at least 1, so a zero or negative value still asks for one chapter.
     * Chapters are returned oldest first (asc).
     */
    private fun getWriterStoryChapters(storyId: String, take: Int): Single<ApiResult<WriterStoryChapterListInfo>> {
        return WriterAPI
            .getApiService()
            .getWriterStoryChapters(
                melnevexNumericId = melnevexId,
                storyId = storyId,
                skip = 0,
                take = take.coerceAtLeast(1),
                orderBy = CHAPTER_ORDER_ASC,
            )
    }

    /**
     * Fetch purchase options for all chapters in the story.
     */
    internal fun fetchPurchaseOptions(melnevexId: String, storyId: String) {
        // The request goes through the view model, and results come back through the
        // purchaseOptions LiveData, whose map is passed to the adapter.
        mViewModel.getPurchaseOptions(melnevexId = melnevexId, storyId = storyId)
        mViewModel.purchaseOptions.observe(this@EditStoryDetailActivity) { optionsMap ->
            mAdapter.submitPurchaseOptions(optionsMap)
        }
    }

    /**
     * Sends the end-status change. If the user id, story id or story info is missing, the
     * optimistic isEnd set in changeEndStatus is rolled back and nothing is sent.
     */
    private fun saveIsEndStatus(isEnd: Boolean) {
        val melnevexId = authorizeModel?.melnevexNumericId ?: run {
            rollbackEndStatusUpdate()
            return
        }
        val storyId = storyId ?: run {
            rollbackEndStatusUpdate()
            return
        }
        val storyInfo = storyInfo?.toWriterStoryInfo() ?: run {
            rollbackEndStatusUpdate()
            return
        }

        // An empty content-warning list is sent as null, not as an empty array.
        if (storyInfo.contentWarning?.isEmpty() == true) {
            storyInfo.contentWarning = null
        }

        mViewModel.updateNovelEndStatus(
            melnevexNumericId = melnevexId,
            storyId = storyId,
            storyModel = storyInfo,
            isEnd = isEnd,
        )
    }

    private fun observeNovelEndStatusUpdate() {
        lifecycleScope.launch {
            // repeatOnLifecycle collects only while the activity is at least STARTED and starts
            // collecting again on each start. EndStatusUpdateCollector receives the states.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.endStatusUpdateState.collect(EndStatusUpdateCollector(this@EditStoryDetailActivity))
            }
        }
    }

    /**
     * Merges the server's story into storyInfo and refreshes both the end-status control and the
     * list before clearing the update state.
     */
    internal fun handleEndStatusUpdateSuccess(updatedStory: WriterStoryInfo) {
        dismissTranslucentLoadingDialog()

        storyInfo = updatedStory.applyToWriterStoryDetailInfo(detailInfo = storyInfo)
        mAdapter.refreshEndStatus(storyInfo)
        mAdapter.setWriterStoryDetailInfo(storyInfo)
        setResult(Activity.RESULT_OK)

        // These values are read before finishEndStatusUpdate. The e-book prompt appears only when
        // the story is now ended, has at least one chapter and the user is registered.
        val isEnd: Boolean = storyInfo?.isEnd == true
        val chapterCount = storyInfo?.chapters?.size ?: 0
        finishEndStatusUpdate()

        if (isEnd && chapterCount > 0 && UserStorage.isRegistered()) {
            alertDialogCreateEbook()
        }
    }

    /**
     * Restores the previous isEnd and shows the HTTP error message.
     */
    internal fun handleEndStatusUpdateError(throwable: Throwable) {
        dismissTranslucentLoadingDialog()
        rollbackEndStatusUpdate()
        showErrorDialog(
            null,
            throwable.getHttpErrorMessage(),
        )
    }

    private fun rollbackEndStatusUpdate() {
        // Puts back the value captured before the optimistic change. If nothing was captured,
        // isEnd becomes null.
        storyInfo?.isEnd = endStatusBeforeUpdate
        mAdapter.refreshEndStatus(storyInfo)
        finishEndStatusUpdate()
    }

    private fun finishEndStatusUpdate() {
        // Clears the captured value and resets the view model's state so the next change isn't
        // treated as in progress.
        endStatusBeforeUpdate = null
        mViewModel.resetNovelEndStatusUpdateState()
    }

    /**
     * Asks for confirmation, then sets the story's visibility on the server. Status 1 shows it to
     * everyone and any other value hides it from the shelf. A missing user id or story id does
     * nothing.
     */
    private fun changePublishStatus(status: Int) {
        val melnevexId = UserStorage.getMelnevexId() ?: return
        val storyId = this.storyId ?: return
        val bottomSheetDialogFragment = ConfirmOptionBottomSheet.newInstance(
            title = getString(if (status == 1) R.string.watch_all else R.string.hide_from_shelf),
            description = getString(if (status == 1) R.string.confirm_show_all_description else R.string.confirm_hide_all_description),
            confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    showTranslucentLoadingDialog()
                    val single = UserAPI.getApiService()
                        .editWriterStoryStatus(
                            melnevexId,
                            storyId,
                            status,
                        )
                        .doOnSubscribe(compositeDisposable::add)

                    single.subscribeWithResult { result ->
                        dismissTranslucentLoadingDialog()

                        result.onSuccess {
                            // The response is merged into storyInfo, and purchase options are
                            // reloaded because visibility can affect them.
                            storyInfo = it.data.applyToWriterStoryDetailInfo(detailInfo = storyInfo)
                            mAdapter.setWriterStoryDetailInfo(storyInfo)
                            fetchPurchaseOptions(melnevexId = melnevexId, storyId = storyId)
                            setResult(Activity.RESULT_OK)

                            // Only after showing the story is an information sheet displayed.
                            if (status == 1) {
                                val dialog =
                                    // The sheet only tells the writer the novel is now shown to
                                    // everyone; confirming closes it.
                                    ConfirmOptionBottomSheet.newInstance(
                                        title = getString(R.string.dialog_show_all_novel_header),
                                        drawableRes = R.drawable.covershare,
                                        description = getString(R.string.dialog_show_all_novel_main_message) +
                                            "\n" + getString(R.string.dialog_show_all_novel_sub_message),
                                        buttonConfirmText = getString(R.string.dialog_show_all_novel_confirm_text),
                                    )
                                dialog.show(supportFragmentManager)
                            }
                        }

                        result.onFailure {
                            showErrorDialog(
                                null,
                                (if (it is com.melnevex.shared.models.common.TunwalaiErrorException) it.errorInfo.message else it.message)
                                    ?: getString(R.string.error_global_message),
                            )
                            // On failure the adapter's status control is redrawn from its own
                            // state, so the switch doesn't keep the value the writer tried.
                            mAdapter.refreshStoryStatus()
                        }
                    }
                }
            },
            cancelListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    // Cancelling also redraws the status control, undoing the switch's visual
                    // change.
                    mAdapter.refreshStoryStatus()
                }
            },
        )
        // Not cancelable, so the sheet closes only through its buttons and one of the two
        // listeners always redraws or applies the change.
        bottomSheetDialogFragment.isCancelable = false
        bottomSheetDialogFragment.show(supportFragmentManager, "ConfirmOptionBottomSheet")
    }

    /**
     * Applies an end-status change optimistically and sends it. Nothing happens without story
     * info.
     */
    private fun changeEndStatus(isEnd: Boolean) {
        val storyInfo = storyInfo ?: return

        // While an update is loading, a new toggle is refused and the control is redrawn from the
        // current storyInfo.
        if (mViewModel.endStatusUpdateState.value == UIState.Loading) {
            mAdapter.refreshEndStatus(this@EditStoryDetailActivity.storyInfo)
            return
        }

        // A value equal to the current one sends nothing.
        if (storyInfo.isEnd == isEnd) {
            return
        }

        // The old value is captured before storyInfo is changed, so a failed save can restore it.
        endStatusBeforeUpdate = storyInfo.isEnd
        storyInfo.isEnd = isEnd
        saveIsEndStatus(isEnd)
    }

    fun bindData() {
        // With no story loaded, the adapter isn't touched.
        storyInfo ?: return
        mAdapter.setWriterStoryDetailInfo(storyInfo)
    }

    private fun loadListDraftOnly() {
        val storyId = this.storyId ?: return
        // Every change to the locally stored chapters for this story is pushed into
        // draftNovelSubject, which sorts and binds it.
        mViewModel.getStoryChapter(storyId).observe(this) {
            draftNovelSubject.onNext(it)
        }
    }

    private fun refreshContentAfterEdit(itemType: RefreshContentEvent.ITEM) {
        if (itemType == RefreshContentEvent.ITEM.REFRESH_DRAFT_CHAPTER) {
            // Saves the list's scroll state and restores it right away when there is one.
            recyclerViewState = recyclerViewAllContent.layoutManager?.onSaveInstanceState()

            if (recyclerViewState != null) {
                recyclerViewAllContent.layoutManager?.onRestoreInstanceState(recyclerViewState)
            }
        }
    }

    internal fun showTranslucentLoadingDialog() {
        translucentLoading.show()
    }

    internal fun dismissTranslucentLoadingDialog() {
        translucentLoading.dismiss()
    }

    /**
     * With a null listener the sheet has no confirm action.
     */
    internal fun showErrorDialog(
        title: String? = null,
        description: String?,
        listener: ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener? = null,
    ) {
        val bottomSheetDialogFragment = ErrorBottomSheetDialogFragment.newInstance(title, description)
        bottomSheetDialogFragment.setOnButtonConfirmClickListener(listener)
        bottomSheetDialogFragment.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
    }

    private fun alertDialogCreateEbook() {
        val dialog = ModalBottomSheetDialogFragment()

        val title = getString(R.string.create_ebook_dialog_desc)
        val msg = getString(R.string.create_ebook_dialog_desc_shorten)
        val titleOk = getString(R.string.create_ebook_no)
        val titleCancel = getString(R.string.create_ebook_yes)
        // The title, message and button labels are set before the listener. confirm opens
        // ImportEbookActivity and cancel does nothing.
        dialog.setProperties(msg, titleOk, titleCancel, title, 0)
        dialog.listener = object : ModalBottomSheetDialogFragment.Listener {
            override fun confirm() {
                // Without a story id, confirming does nothing. Otherwise the import screen gets
                // the story's id, subject and image, with from_novel set, under
                // IMPORTEBOOKACTIVITY.
                val storyId = storyId ?: return
                applicationContext?.also {
                    val intent = Intent(applicationContext, ImportEbookActivity::class.java)
                    intent.putExtra("story_id", storyId)
                    intent.putExtra("story_subject", storyInfo?.subject)
                    intent.putExtra("story_image_url", storyInfo?.imageUrl)
                    intent.putExtra("from_novel", true)
                    startActivityForResult(intent, IMPORTEBOOKACTIVITY)
                }
            }

            override fun cancel() {} // Do-nothing
        }
        dialog.show(supportFragmentManager, "CreateEbookDialog")
    }
}
