/*
 * Runs the screen for creating or editing one comic chapter, using the title, page images, writer
 * note, coin price, early access period and optional schedule. The launch intent supplies story
 * and chapter identity, and the view model holds the image list and the deleted images. User
 * actions change activity fields and set isModified; the collector classes apply view model
 * results back onto this activity through its internal members. Leaving with unsaved changes
 * stores a local ComicChapterEntity draft. Publishing sends a create or edit request, depending on
 * isOnline, built in publishChapter, and every publish path goes through that method.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.view.isGone
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.models.writer.comic.CreateComicChapterRequestModel
import com.melnevex.shared.models.writer.comic.DeleteComicChapterRequestModel
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.shared.models.writer.comic.EditComicChapterRequestModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.image_picker.CustomPickMultipleVisualMedia
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.database.model.ComicChapterEntity
import com.melnevex.tunwalai.android.database.model.ComicChapterImage
import com.melnevex.tunwalai.android.databinding.ActivityEditComicChapterBinding
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.CHAPTER_OPTION.DELETE_CHAPTER
import com.melnevex.tunwalai.android.flow.edit_story_detail.CHAPTER_OPTION.DELETE_LOCAL_CHAPTER_DATA
import com.melnevex.tunwalai.android.flow.edit_story_detail.CHAPTER_OPTION.PREVIEW
import com.melnevex.tunwalai.android.flow.edit_story_detail.CHAPTER_OPTION.PREVIEW_LOCAL
import com.melnevex.tunwalai.android.flow.edit_story_detail.CHAPTER_OPTION.PREVIEW_ONLINE
import com.melnevex.tunwalai.android.flow.edit_story_detail.ChapterOptionsBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.EditChapterPromotionBundle
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.writer.DeleteChapterBottomSheetDialog
import com.melnevex.tunwalai.android.flow.writer.comic.DefaultReadingMode
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.delete.EditComicChapterDeleteDialogFragment
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.sorting.EditComicChapterSortingDialogFragment
import com.melnevex.tunwalai.android.flow.writer.comic.preview.PreviewComicChapterActivity
import com.melnevex.tunwalai.android.flow.writer.edit_novel.EditWriterNoteActivity
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingDialogFragment
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditComicChapterActivity : BaseActivity() {

    companion object {
        /**
         * Builds the launch intent. A null chapterId leaves the extra empty, so onCreate gives the
         * chapter a timestamp id. isOnline decides whether publishing later creates a chapter or
         * edits one.
         */
        fun getIntent(
            context: Context,
            storyId: String,
            storyTitle: String,
            storyImageUrl: String,
            defaultReadingMode: DefaultReadingMode,
            chapterId: String?,
            isOnline: Boolean,
            hasDraft: Boolean,
            groupId: Int,
            chapterPromotionBundle: EditChapterPromotionBundle?,
        ): Intent =
            Intent(context, EditComicChapterActivity::class.java).apply {
                // Every key put here has a matching read in the lazy properties or in onCreate
                // below, so a renamed key silently falls back to that property's default.
                putExtra(EXTRA_STORY_ID, storyId)
                putExtra(EXTRA_STORY_TITLE, storyTitle)
                putExtra(EXTRA_STORY_IMAGE_URL, storyImageUrl)
                putExtra(EXTRA_DEFAULT_READING_MODE, defaultReadingMode)
                putExtra(EXTRA_CHAPTER_ID, chapterId)
                putExtra(EXTRA_IS_ONLINE, isOnline)
                putExtra(EXTRA_HAS_DRAFT, hasDraft)
                putExtra(EXTRA_GROUP_ID, groupId)
                putExtra(EXTRA_CHAPTER_PROMOTION, chapterPromotionBundle)
            }

        private const val EXTRA_STORY_ID = "EXTRA_STORY_ID"
        private const val EXTRA_STORY_TITLE = "EXTRA_STORY_TITLE"
        private const val EXTRA_STORY_IMAGE_URL = "EXTRA_STORY_IMAGE_URL"
        private const val EXTRA_DEFAULT_READING_MODE = "EXTRA_DEFAULT_READING_MODE"
        private const val EXTRA_CHAPTER_ID = "EXTRA_CHAPTER_ID"
        private const val EXTRA_IS_ONLINE = "EXTRA_IS_ONLINE"
        private const val EXTRA_HAS_DRAFT = "EXTRA_HAS_DRAFT"
        private const val EXTRA_GROUP_ID = "EXTRA_GROUP_ID"
        private const val EXTRA_CHAPTER_PROMOTION = "EXTRA_CHAPTER_PROMOTION"
    }

    /**
     * Filled in by the collectors. This file never reads it.
     */
    internal var mData: EditComicChapterDisplayedModel? = null

    override fun getScreenName(): String = "EditComicChapterActivity"

    /**
     * Falls back to "0" when the extra is missing, so later requests still carry a non-null id.
     */
    internal val storyId: String by lazy { intent?.getStringExtra(EXTRA_STORY_ID) ?: "0" }

    internal val storyTitle: String by lazy { intent?.getStringExtra(EXTRA_STORY_TITLE) ?: "" }

    internal val storyImageUrl: String by lazy { intent?.getStringExtra(EXTRA_STORY_IMAGE_URL) ?: "" }

    /**
     * A missing or wrong-typed extra yields Vertical, which also drives the reading mode label and
     * the preview screen.
     */
    internal val defaultReadingMode: DefaultReadingMode by lazy {
        intent?.getSerializableExtra(EXTRA_DEFAULT_READING_MODE) as? DefaultReadingMode
            ?: DefaultReadingMode.Vertical
    }

    /**
     * Only sent in the publish tracking event, and 0 when absent.
     */
    private val groupId: Int by lazy { intent?.getIntExtra(EXTRA_GROUP_ID, 0) ?: 0 }

    private val isOnline: Boolean by lazy { intent?.getBooleanExtra(EXTRA_IS_ONLINE, false) ?: false }

    /**
     * A getter rather than lazy, so it reads the intent again on every access.
     */
    private val hasDraft: Boolean
        get() = intent?.getBooleanExtra(EXTRA_HAS_DRAFT, false) ?: false

    /**
     * Null when no promotion was passed, which makes hasPromotion false.
     */
    private val editChapterPromotionBundle: EditChapterPromotionBundle? by lazy {
        IntentCompat.getParcelableExtra(intent, EXTRA_CHAPTER_PROMOTION, EditChapterPromotionBundle::class.java)
    }

    /**
     * Replaced in onCreate before any other use. It keys the draft, the image lists and every
     * server request.
     */
    internal var chapterId: String = "0"

    /**
     * Set by any image, title, note, coin, sort or delete change. It decides whether back saves a
     * draft and which content menu options appear.
     */
    internal var isModified: Boolean = false

    internal var shouldRefresh: Boolean = false

    internal val translucentLoadingDialog by translucentLoadingDialog()

    internal val editComicChapterViewModel: EditComicChapterViewModel by viewModel()

    internal val binding by lazy { ActivityEditComicChapterBinding.inflate(layoutInflater) }

    internal val editComicChapterAdapter = EditComicChapterAdapter()

    /**
     * Sent to EditWriterNoteActivity and back through the same "extra_writers_note" key.
     */
    internal var mWriterNote: String = ""

    /**
     * 0 means coins are off. publishChapter derives isEnableCoin from selectedCoin != 0.
     */
    internal var selectedCoin: Int = 0

    internal var isSelectOnlyCoin: Boolean = false

    /**
     * Stays -1 unless set elsewhere. Only used as chapterSeq in tracking.
     */
    internal var seq: Int = -1

    internal var selectedEarlyAccessDate: Int = 0

    internal var earlyAccessEndDateUtc: String? = null

    /**
     * The baseline title. The title watcher compares each edit against it to decide whether to set
     * isModified.
     */
    internal var mChapterTitle: String = ""

    /**
     * A canceled result leaves the note and isModified untouched. Only RESULT_OK updates the view
     * and mWriterNote.
     */
    private val writerNoteActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // modify
                isModified = true

                val data = it.data
                val writerNote = data?.getStringExtra("extra_writers_note") ?: ""
                binding.writerNoteView.setWriterNote(writerNote)
                mWriterNote = writerNote
            }
        }

    /**
     * Picks the picker: above 1 uses the multi-select launcher, exactly 1 uses the single picker,
     * and 0 or less shows a snackbar instead.
     */
    internal var maxRequestImageSize: Int = 100

    /**
     * The Int is copied into the constructor when the activity is created, so it holds the
     * starting value of 100.
     */
    internal val customPickMultipleVisualMedia = CustomPickMultipleVisualMedia(maxRequestImageSize)

    internal var mChapterSchedulePublish: ChapterSchedulePostModel? = null

    /**
     * A chapter not yet on the server is treated as new, so create requests, placeholder ids and
     * the short content menu all follow from isOnline being false.
     */
    private val isNewChapter: Boolean
        get() = !isOnline

    /**
     * Single-image picker. A null uri means the user canceled, and nothing changes.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                // addImageUris reports whether anything was added; only then is the screen marked
                // modified.
                val added = editComicChapterViewModel.addImageUris(chapterId, listOf(uri))
                if (added) {
                    isModified = true
                }
            }
        }

    /**
     * Multi-image picker. Its result list goes straight to the view model, which reports whether
     * anything was added.
     */
    private val imagesPickerLauncher =
        registerForActivityResult(customPickMultipleVisualMedia) { list ->
            val added = editComicChapterViewModel.addImageUris(chapterId, list)
            if (added) {
                isModified = true
            }
        }

    /**
     * Shared by the FAB, the add button and the choose-images button, so all three follow the same
     * size limit.
     */
    private val onChooseImageClickListener =
        View.OnClickListener {
            if (maxRequestImageSize > 1) {
                imagesPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            } else if (maxRequestImageSize == 1) {
                imagePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            } else {
                SnackbarUtils.showSnackBar(binding.root, "ถึงจำนวนไฟล์สูงสุดที่เลือกได้แล้ว")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must run before initView and initValue, because they and the pickers read chapterId. New
        // chapters get a millisecond timestamp as a local id.
        chapterId = intent?.getStringExtra(EXTRA_CHAPTER_ID) ?: System.currentTimeMillis().toString()
        // Listeners first, then observers, then initValue starts loading, so results arriving from
        // the load already have observers.
        initView()
        observe()
        initValue()
    }

    /**
     * The draft save is a suspend call, so super.onBackPressed is deferred into the same coroutine
     * and the screen closes only after the save finishes.
     */
    override fun onBackPressed() {
        lifecycleScope.launchWhenCreated {
            if (isModified) {
                // The snapshot includes deletedList, so a later edit can still tell the server
                // which images were removed.
                editComicChapterViewModel.saveComicChapterData(
                    ComicChapterEntity(
                        id = chapterId,
                        storyId = storyId,
                        title = binding.editTextChapterTitle.text.toString(),
                        writerNote = mWriterNote,
                        coinPrice = selectedCoin,
                        isCoinOnly = isSelectOnlyCoin,
                        earlyAccessPeriod = selectedEarlyAccessDate,
                        earlyAccessEndDateUtc = earlyAccessEndDateUtc,
                        updatedDate = DateTimeUtils.getServerDateTime(OffsetDateTime.now()),
                        status = editComicChapterViewModel.getComicStatus(),
                        imageList = editComicChapterViewModel.comicImagesStateFlow.value.map { ComicChapterImage(id = it.id, uriString = it.uri?.toString(), imageUrl = it.imageUrl) },
                        isOnline = isOnline,
                        deletedList = editComicChapterViewModel.deletedList.map { ComicChapterImage(id = it.id, uriString = it.uri?.toString(), imageUrl = it.imageUrl) },
                    ),
                )
                // RESULT_OK is set only when a draft was written, so the caller can tell that
                // local data changed.
                setResult(Activity.RESULT_OK)
            }
            super.onBackPressed()
        }
    }

    override fun initView() {
        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }
        binding.fabAddFile.setOnClickListener(onChooseImageClickListener)
        binding.buttonAddFile.setOnClickListener(onChooseImageClickListener)
        binding.buttonChooseImages.setOnClickListener(onChooseImageClickListener)

        binding.buttonShowDetail.setOnClickListener {
            UploadComicDetailBottomSheet.newInstance().show(supportFragmentManager, "UploadComicDetailBottomSheet")
        }

        // Three-column grid. Item animations are turned off with the null item animator.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = editComicChapterAdapter
        binding.recyclerView.itemAnimator = null
        binding.writerNoteView.setWriterProfile(UserStorage.getProfile())
        binding.writerNoteView.setOnEditClickListener {
            val intent = Intent(this, EditWriterNoteActivity::class.java).apply {
                putExtra("extra_writers_note", mWriterNote)
            }
            writerNoteActivityLauncher.launch(intent)
        }

        // Only displays the reading mode. Nothing on this screen changes it.
        binding.textViewDefaultReadingMode.text = getString(R.string.comment_textview_default_reading_mode, getString(defaultReadingMode.stringRes))

        // Both dialogs receive a snapshot of the current images and return their result through
        // the fragment result listeners registered in observe.
        binding.textViewSorting.setOnClickListener {
            EditComicChapterSortingDialogFragment.newInstance(editComicChapterViewModel.comicImagesStateFlow.value)
                .show(supportFragmentManager, "EditComicChapterSortingDialogFragment")
        }

        binding.textViewEdit.setOnClickListener {
            EditComicChapterDeleteDialogFragment.newInstance(editComicChapterViewModel.comicImagesStateFlow.value)
                .show(supportFragmentManager, "EditComicChapterDeleteDialogFragment")
        }

        // During an active promotion the price cannot be changed, matching the dimmed pricing view
        // set at the end of initView.
        binding.layoutEditStoryKeyCoin.root.setOnClickListener {
            if (hasPromotion) return@setOnClickListener
            openSetKeyCoinDialogFragment()
        }
        binding.menuPublish.setOnClickListener {
            // Checks run in order: an empty title first (its dismiss refocuses the title field),
            // then an empty image list. Only then are publish options offered.
            if (binding.editTextChapterTitle.text.isEmpty()) {
                showErrorDialog(message = getString(R.string.edit_comic_comic_chapter_title_empty_message)) {
                    binding.editTextChapterTitle.requestFocus()
                }
            } else if (editComicChapterViewModel.comicImagesStateFlow.value.isEmpty()) {
                showErrorDialog(message = getString(R.string.edit_comic_comic_content_empty_message))
            } else {
                // An active promotion skips the option list. After confirmation it always
                // publishes immediately.
                if (hasPromotion) {
                    showDialogConfirmPublishInPromotionPeriod()
                } else {
                    val options = arrayOf(
                        OptionListItem(
                            title = getString(R.string.comic_chapter_status_publish_now),
                            drawableRes = R.drawable.ic_writer_publish_comic_chapter,
                            colorRes = com.melnevex.shared.models.R.color.colorDrawableTint,
                        ),
                        if (editComicChapterViewModel.getComicStatus() != PublishStatus.SHOW.value) {
                            OptionListItem(
                                title = getString(R.string.comic_chapter_status_save_draft),
                                drawableRes = R.drawable.ic_writer_publish_comic_chapter_draft,
                                colorRes = com.melnevex.shared.models.R.color.colorDrawableTint,
                            )
                        } else {
                            OptionListItem(
                                title = getString(R.string.comic_chapter_status_save),
                                drawableRes = R.drawable.ic_writer_edit_mode_save_icon,
                                colorRes = com.melnevex.shared.models.R.color.colorDrawableTint,
                            )
                        },
                        OptionListItem(
                            title = getString(R.string.comic_chapter_status_schedule_publish),
                            drawableRes = R.drawable.ic_writer_publish_comic_chapter_schedule,
                            colorRes = com.melnevex.shared.models.R.color.colorDrawableTint,
                        ),
                    )
                    val option =
                        OptionListBottomSheetDialogFragment.newInstance(options.toList()).apply {
                            setOnOptionItemClickListener { index, _ ->
                                lifecycleScope.launch {
                                    // The tapped index is mapped back through the title string, so
                                    // the branch depends on each title matching one of these
                                    // getString results.
                                    when (options[index].title) {
                                        getString(R.string.comic_chapter_status_publish_now) -> {
                                            doPublishNow()
                                        }
                                        getString(R.string.comic_chapter_status_save_draft) -> {
                                            // Saving passes the current mChapterSchedulePublish so
                                            // an existing schedule is kept. Success records
                                            // tracking before finishing.
                                            publishChapter(PublishStatus.HIDE, mChapterSchedulePublish)
                                                .doOnSuccess {
                                                    trackAmplitudePublishChapter(PublishStatus.HIDE.value)
                                                    finish()
                                                    Unit
                                                }
                                                .doOnFailure {
                                                    showErrorDialog(message = it.getHttpErrorMessage())
                                                    Unit
                                                }
                                        }
                                        getString(R.string.comic_chapter_status_save) -> {
                                            publishChapter(PublishStatus.SHOW, mChapterSchedulePublish)
                                                .doOnSuccess {
                                                    trackAmplitudePublishChapter(PublishStatus.SHOW.value)
                                                    finish()
                                                    Unit
                                                }
                                                .doOnFailure {
                                                    showErrorDialog(message = it.getHttpErrorMessage())
                                                    Unit
                                                }
                                        }
                                        getString(R.string.comic_chapter_status_schedule_publish) -> {
                                            openSetPublishTimeDialogFragment()
                                        }
                                    }
                                }
                            }
                        }
                    option.show(supportFragmentManager, "OptionListBottomSheetDialogFragment")
                }
            }
        }

        binding.menuContent.setOnClickListener {
            openContentMenu()
        }

        // Hidden without a promotion. With one, the label depends on whether the promotion start
        // is still in the future; a null start uses the in-period label.
        binding.layoutEditStoryKeyCoin.textViewInPromotion.isGone = hasPromotion.not()
        binding.layoutEditStoryKeyCoin.textViewInPromotion.setText(
            editChapterPromotionBundle?.startDateTime?.run {
                if (isAfter(OffsetDateTime.now())) R.string.pricing_in_promotion_period else R.string.label_in_promotion_period
            } ?: R.string.label_in_promotion_period,
        )
        binding.layoutEditStoryKeyCoin.writerPricingView.alpha = if (hasPromotion) 0.5f else 1f
    }

    /**
     * The confirm callback goes to doPublishNow, the same call as the publish now option.
     */
    private fun showDialogConfirmPublishInPromotionPeriod() {
        ConfirmOptionBottomSheet
            .newInstance(
                title = getString(R.string.confirm_publish_comic_title),
                description = getString(R.string.confirm_publish_comic_description),
                confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                    override fun callback() {
                        doPublishNow()
                    }
                },
            )
            .show(supportFragmentManager)
    }

    /**
     * Publishes with status SHOW and no schedule model, so no schedule is sent. Success finishes
     * the activity, and failure shows the HTTP error message.
     */
    internal fun doPublishNow() {
        lifecycleScope.launch {
            publishChapter(PublishStatus.SHOW, null)
                .doOnSuccess {
                    finish()
                    Unit
                }
                .doOnFailure {
                    showErrorDialog(message = it.getHttpErrorMessage())
                    Unit
                }
        }
    }

    /**
     * Suspends until PublishChapterCollector resumes the continuation.
     * The schedule dialog's callbacks await this same call, so every publish path shares one
     * request builder.
     */
    internal suspend fun publishChapter(publishStatus: PublishStatus, chapterSchedulePostModel: ChapterSchedulePostModel?): Result<Unit> {
        // Without a signed-in id the block returns before any request is built.
        return suspendCancellableCoroutine { continuation ->
            val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return@suspendCancellableCoroutine
            val chapterTitle = binding.editTextChapterTitle.text.toString()

            lifecycleScope.launch {
                // New chapters send only the current images. Edits also append deletedList so the
                // server receives the removed images together with the kept ones.
                val flow = if (isNewChapter) {
                    editComicChapterViewModel.createComicChapter(
                        CreateComicChapterRequestModel(
                            melnevexId = melnevexId,
                            chapterId = chapterId,
                            storyId = storyId,
                            subject = chapterTitle,
                            isEnableCoin = selectedCoin != 0,
                            isCoinOnly = isSelectOnlyCoin,
                            coinCost = selectedCoin,
                            status = publishStatus.value,
                            earlyAccessPeriod = selectedEarlyAccessDate,
                            writerNote = mWriterNote,
                            chapterSchedulePublish = chapterSchedulePostModel,
                            editComicChapterImageModel = editComicChapterViewModel.comicImagesStateFlow.value,
                        ),
                    )
                } else {
                    editComicChapterViewModel.editComicChapter(
                        EditComicChapterRequestModel(
                            melnevexId = melnevexId,
                            storyId = storyId,
                            chapterId = chapterId,
                            subject = chapterTitle,
                            isEnableCoin = selectedCoin != 0,
                            isCoinOnly = isSelectOnlyCoin,
                            coinCost = selectedCoin,
                            status = publishStatus.value,
                            earlyAccessPeriod = selectedEarlyAccessDate,
                            writerNote = mWriterNote,
                            chapterSchedulePublish = chapterSchedulePostModel,
                            editComicChapterImageModel = editComicChapterViewModel.comicImagesStateFlow.value + editComicChapterViewModel.deletedList,
                        ),
                    )
                }
                // The collector receives the continuation and the schedule model, and it completes
                // the suspended publishChapter call.
                flow.collect(
                    PublishChapterCollector(
                        activity = this@EditComicChapterActivity,
                        chapterSchedulePostModel = chapterSchedulePostModel,
                        continuation = continuation,
                    ),
                )
            }
        }
    }

    /**
     * beforeStatus is the view model's status at the time of the call and afterStatus is the
     * requested one. isPremier is false when no schedule is set.
     */
    internal fun trackAmplitudePublishChapter(statusAfter: Int) {
        AmplitudeTrackingController.trackEvent(
            "publish_chapter",
            AmplitudeTrackingController.AmplitudePublishChapter(
                chapterId = chapterId,
                chapterSeq = seq,
                beforeStatus = AmplitudeTrackingController.ChapterStatus.getValue(editComicChapterViewModel.getComicStatus()),
                afterStatus = AmplitudeTrackingController.ChapterStatus.getValue(statusAfter),
                isPremier = mChapterSchedulePublish?.isPremier == true,
                coinCost = selectedCoin,
                storyId = storyId,
                accountId = UserStorage.getMelnevexIdOrNull().orEmpty(),
                contentFormat = "COMIC".lowercase(),
                groupId = groupId,
                isCoinOnly = isSelectOnlyCoin,
            ).toJSONObject(),
        )
    }

    /**
     * New chapters send "0" as chapter id, since their timestamp id exists only locally.
     */
    internal fun openSetPublishTimeDialogFragment() {
        val schedulePostSettingModel =
            SchedulePostSettingModel(
                storyId = storyId,
                chapterId = if (isNewChapter) "0" else chapterId,
                storyTitle = storyTitle,
                storyImageUrl = storyImageUrl,
                chapterTitle = binding.editTextChapterTitle.text.toString(),
                coinCost = selectedCoin,
                isCoinOnly = isSelectOnlyCoin,
                earlyAccessPeriod = selectedEarlyAccessDate,
                earlyAccessEndDateUtc = earlyAccessEndDateUtc,
                chapterSchedulePostModel = mChapterSchedulePublish,
            )
        val schedulePostFragment = SchedulePostSettingDialogFragment.newInstance(schedulePostSettingModel)
        schedulePostFragment.setSchedulePostListener(
            object : SchedulePostSettingDialogFragment.SimpleOnSchedulePostListener() {
                // Setting a schedule publishes with status SCHEDULE_POST and the chosen model. The
                // dialog awaits the Result this returns.
                override suspend fun onSetSchedule(chapterSchedulePostModel: ChapterSchedulePostModel?): Result<Unit> {
                    return publishChapter(PublishStatus.SCHEDULE_POST, chapterSchedulePostModel)
                }

                override fun onScheduleSuccess() {
                    finish()
                }

                // Canceling also sends SCHEDULE_POST, but with a null schedule model and not the
                // one the dialog passed in.
                override suspend fun onCancelSchedule(chapterSchedulePostModel: ChapterSchedulePostModel?): Result<Unit> {
                    return publishChapter(PublishStatus.SCHEDULE_POST, null)
                }
            },
        )
        schedulePostFragment.show(supportFragmentManager, "SchedulePostSettingActivity")
    }

    /**
     * Nothing to load for a new chapter without a draft. With a draft, the deleted images are
     * restored before the chapter is fetched.
     */
    override fun initValue() {
        if (isNewChapter && hasDraft.not()) return
        if (hasDraft) {
            editComicChapterViewModel.getDeletedList(chapterId)
        }
        // Runs only while resumed. The hasDraft flag is passed through to getComicChapter, and the
        // collector applies the result to this activity.
        lifecycleScope.launchWhenResumed {
            val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return@launchWhenResumed
            editComicChapterViewModel.getComicChapter(melnevexId = melnevexId, chapterId = chapterId, hasDraft)
                .collect(InitValueResultCollector(this@EditComicChapterActivity))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observe() {
        // Pinned to the main dispatcher because the collector updates the adapter and views.
        lifecycleScope.launch(Dispatchers.Main) {
            editComicChapterViewModel.comicImagesStateFlow.collect(ObserveComicChaptersCollector(this@EditComicChapterActivity))
        }

        lifecycleScope.launch {
            editComicChapterViewModel.errorSharedFlow.collect(ObserveErrorCollector(this@EditComicChapterActivity))
        }

        lifecycleScope.launch {
            editComicChapterViewModel.loadingSharedFlow.collect(ObserveLoadingCollector(this@EditComicChapterActivity))
        }

        // The sorted list replaces the view model's image list as a whole.
        supportFragmentManager.setFragmentResultListener("EditComicChapterSortingDialogFragment.REQUEST_KEY", this) { _, bundle ->
            shouldRefresh = true
            isModified = true
            editComicChapterViewModel.setImageList(
                bundle.getParcelableArrayList<EditComicChapterImageModel>("EditComicChapterSortingDialogFragment.KEY_ITEM_RESULT"),
            )
        }

        // The kept images replace the list, and the removed ones are added to deletedList, so a
        // later edit request or draft still includes them.
        supportFragmentManager.setFragmentResultListener("EditComicChapterDeleteDialogFragment.REQUEST_KEY", this) { _, bundle ->
            shouldRefresh = true
            isModified = true
            editComicChapterViewModel.setImageList(
                bundle.getParcelableArrayList<EditComicChapterImageModel>("EditComicChapterDeleteDialogFragment.KEY_ITEM_RESULT"),
            )
            editComicChapterViewModel.addDeletedList(
                bundle.getParcelableArrayList<EditComicChapterImageModel>("EditComicChapterDeleteDialogFragment.KEY_DELETED_ITEM"),
            )
            SnackbarUtils.showSnackBar(binding.root, getString(R.string.comic_image_delete_complete))
        }

        // Only the vertical offset is used.
        binding.nestedScrollView.setOnScrollChangeListener { _: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            checkShowFabAddFile(scrollY)
        }

        binding.editTextChapterTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Clearing the title or restoring it to mChapterTitle does not set isModified, and an
            // earlier true is never reset. Example: baseline "Ep 1", typing "Ep 12" sets it.
            override fun afterTextChanged(s: Editable?) {
                val title = s.toString()
                if (title.isNotEmpty() && title != mChapterTitle) {
                    isModified = true
                }
            }
        })
    }

    /**
     * Hides the FAB once the bottom of the visible area passes the top of the inline add button.
     * Example: scrollY 400 + height 1200 = 1600 > top 1500, so it hides; at top 1700 it shows.
     */
    internal fun checkShowFabAddFile(scrollY: Int) {
        if (scrollY + binding.nestedScrollView.height > binding.buttonAddFile.top) {
            binding.fabAddFile.hide()
        } else {
            binding.fabAddFile.show()
        }
    }

    /**
     * True only when a flash sale model exists and the promotion end is still in the future. A
     * null end date counts as no promotion.
     */
    private val hasPromotion: Boolean
        get() {
            return editChapterPromotionBundle?.flashSaleChapterModel != null &&
                (editChapterPromotionBundle?.endedDateTime?.isAfter(OffsetDateTime.now()) == true)
        }

    /**
     * The optional listener runs on dismiss, used to refocus the title after an empty-title error.
     */
    internal fun showErrorDialog(
        title: String? = null,
        message: String,
        listener: DialogInterface.OnDismissListener? = null,
    ) {
        val errorBottomSheetDialogFragment =
            ErrorBottomSheetDialogFragment.newInstance(title, message).apply {
                setOnDismissListener(listener)
            }
        errorBottomSheetDialogFragment.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
    }

    /**
     * Aborts silently if storyId is not numeric, or if an existing chapter's id is not numeric.
     * New chapters send 0.
     */
    private fun openSetKeyCoinDialogFragment() {
        val bookId = storyId.toLongOrNull() ?: return
        val chapterId = if (isNewChapter) 0L else this.chapterId.toLongOrNull() ?: return
        val setKeyCoinDialogFragment = SetKeyCoinDialogFragment.newInstance(
            storyId = bookId,
            chapterId = chapterId,
            selectedCoin = selectedCoin,
            selectedCoinOnly = isSelectOnlyCoin,
            contentType = "COMIC",
            earlyAccessDate = selectedEarlyAccessDate,
        )
        setKeyCoinDialogFragment.setOnKeyCoinListener(
            object : SetKeyCoinDialogFragment.OnKeyCoinListener {
                // Only updates local fields and the pricing view and returns success. The price
                // reaches the server only on publish, or the local draft on back.
                override suspend fun onSetKeyCoinFinished(isCoinOnly: Boolean, coinCost: Int, earlyAccessPeriod: Int): Result<Unit> {
                    isModified = true
                    isSelectOnlyCoin = isCoinOnly
                    selectedCoin = coinCost
                    selectedEarlyAccessDate = earlyAccessPeriod
                    refreshLayoutAttachCoin()
                    return Result.Success(Unit)
                }
            },
        )
        setKeyCoinDialogFragment.show(supportFragmentManager, "SetKeyCoinDialogFragment")
    }

    internal fun refreshLayoutAttachCoin() {
        binding.layoutEditStoryKeyCoin.writerPricingView.isCoinOnly = isSelectOnlyCoin
        binding.layoutEditStoryKeyCoin.writerPricingView.coinCost = selectedCoin
        // The minimum key comes from app settings for the COMIC content type, not from the
        // chapter.
        binding.layoutEditStoryKeyCoin.writerPricingView.minKey = AppSetting.instant.getMinimumKey(this, DisplayContent.ContentType.COMIC)
    }

    /**
     * The short menu appears for new chapters and for online chapters with neither a draft nor
     * edits. Otherwise online and local previews and local draft deletion are offered as well.
     */
    private fun openContentMenu() {
        val optionList =
            if (isNewChapter || !(hasDraft || isModified)) {
                listOf(PREVIEW, DELETE_CHAPTER)
            } else {
                listOf(PREVIEW_ONLINE, DELETE_LOCAL_CHAPTER_DATA, PREVIEW_LOCAL, DELETE_CHAPTER)
            }
        val chapterOptionsSheetDialog = ChapterOptionsBottomSheetDialogFragment.newInstance(optionList)
        chapterOptionsSheetDialog.setOnItemClickCallback { option ->
            when (option) {
                // Both previews render the current in-memory images and title, not the stored
                // versions.
                PREVIEW, PREVIEW_LOCAL -> {
                    startActivity(
                        PreviewComicChapterActivity.getIntent(
                            this,
                            binding.editTextChapterTitle.text.toString(),
                            editComicChapterViewModel.comicImagesStateFlow.value,
                            defaultReadingMode,
                        ),
                    )
                }
                PREVIEW_ONLINE -> {
                    // Fetches the server copy by passing false for the draft flag. The collector
                    // opens the preview from that result.
                    lifecycleScope.launchWhenResumed {
                        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return@launchWhenResumed
                        editComicChapterViewModel.getComicChapter(melnevexId, chapterId, false)
                            .collect(OpenContentMenuCollector(this@EditComicChapterActivity))
                    }
                }
                DELETE_LOCAL_CHAPTER_DATA -> {
                    ConfirmOptionBottomSheet.newInstance(
                        title = getString(R.string.local_data_contain_delete_message),
                        description = getString(R.string.local_data_contain_publish_message),
                        buttonConfirmText = getString(R.string.sure_delete_button),
                        buttonCancelText = getString(R.string.cancel),
                        confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                            override fun callback() {
                                // Deleting the draft is awaited before the activity finishes.
                                lifecycleScope.launch {
                                    editComicChapterViewModel.deleteComicDraft(chapterId)
                                    finish()
                                }
                            }
                        },
                    ).show(supportFragmentManager, "ConfirmOptionBottomSheet")
                }
                DELETE_CHAPTER -> {
                    val deleteChapterBottomSheetDialog = DeleteChapterBottomSheetDialog.newInstance()
                    deleteChapterBottomSheetDialog.setOnButtonConfirmClicked {
                        deleteChapter()
                    }
                    deleteChapterBottomSheetDialog.show(supportFragmentManager, "DeleteChapterBottomSheetDialog")
                }
                else -> Unit
            }
            // Runs after any option, including the else case, so the sheet always closes.
            chapterOptionsSheetDialog.dismiss()
        }
        chapterOptionsSheetDialog.show(supportFragmentManager, "ChapterOptionsBottomSheetDialogFragment")
    }

    /**
     * hasDraft is sent with the request. Without a signed-in id nothing is sent, and the collector
     * handles the outcome.
     */
    private fun deleteChapter() {
        lifecycleScope.launch {
            val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return@launch
            // execute delete
            editComicChapterViewModel.deleteComicChapter(
                DeleteComicChapterRequestModel(
                    melnevexId = melnevexId,
                    chapterId = chapterId,
                    hasDraft = hasDraft,
                ),
            ).collect(DeleteChapterResultCollector(this@EditComicChapterActivity))
        }
    }
}
