/*
 * Edits a single novel chapter: it loads the chapter, fills the title, editor, writer note and
 * pricing view, keeps local drafts, and publishes, schedules, hides or deletes the chapter. A
 * chapter with a stored local record is fed through the view model's LiveData into observer.
 * Otherwise it is fetched through StoryWriterAPI into setDataFromServer. Both paths fill
 * mChapterInfo and the pending pricing fields (selectedCoin, isSelectOnlyCoin,
 * selectedEarlyAccessDate) and mWriterNote, which later drafts and uploads read back. Publishing
 * runs in a fixed order: uploadChapter saves a draft, reads that record back into mChapterInfo,
 * uploads any local images, then calls createChapter or editChapter. On success those delete the
 * local record and finish the activity.
 */
package com.melnevex.tunwalai.android.activity

import activity.BaseEditEbookActivity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.library.writer.novel.parser.EditorParser
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.library.writer.novel.writer.ObjectWriter
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.novel.MetaDataNovelContentV1
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.StoryWriterAPI
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.ActivityEditorNovelBinding
import com.melnevex.tunwalai.android.dialog.fullScreenLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.event.RefreshContentEvent
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.CHAPTER_OPTION
import com.melnevex.tunwalai.android.flow.edit_story_detail.ChapterOptionsBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ClearSchedulePostBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ConfirmPublishBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.EditChapterPromotionBundle
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.writer.DeleteChapterBottomSheetDialog
import com.melnevex.tunwalai.android.flow.writer.edit_novel.EditWriterNoteActivity
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingDialogFragment
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel
import com.melnevex.tunwalai.android.novel.controller.NovelUploadImagePool
import com.melnevex.tunwalai.android.noveltap.preview.PreviewNovelTapReaderActivity
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.viewmodel.EditChapterNovelViewModel
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.resume
import kotlin.math.max
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import model.NovelMode
import org.greenrobot.eventbus.EventBus

/**
 * Builds on BaseEditEbookActivity, which supplies editText, toolbar, spannedParser,
 * chapterLocalId, storyLocalId, isModified and showDialogCount. Several of the base hooks are
 * overridden here with empty bodies, so those hooks have no effect on this screen.
 */
class EDitChapterNovelActivity : BaseEditEbookActivity() {
    companion object {
        /**
         * Request code for the preview reader started in openPreviewNovelActivity;
         * onActivityResult only passes it on to super.
         */
        private const val REQUEST_PREVIEW = 444
        /**
         * Request code for EditWriterNoteActivity; onActivityResult matches it to pick up the
         * edited note.
         */
        private const val REQUEST_WRITERS_NOTE = 917
        /**
         * isNew reads this same key by its literal string "extra_is_new", so the two values must
         * stay equal.
         */
        const val EXTRA_IS_NEW = "extra_is_new"
        /**
         * When the intent sets this to true, loadDataFromServer skips the server fetch and only
         * focuses the title.
         */
        const val KEY_IS_NEW_CHAPTER = "key_is_new_chapter"
        const val EXTRA_CATEGORY = "extra_category"
        const val EXTRA_CHAPTER_PROMOTION = "extra_chapter_promotion"
        const val EXTRA_CHAPTER_SCHEDULE_PUBLISH = "extra_chapter_schedule_publish"
        const val EXTRA_STORY_TITLE = "extra_story_title"
        const val EXTRA_STORY_IMAGE_URL = "extra_story_image_url"
    }

    /**
     * Defaults to false when the extra or the intent is missing, which means an existing chapter
     * is fetched from the server.
     */
    private val isNewChapter: Boolean by lazy {
        intent?.getBooleanExtra(
            KEY_IS_NEW_CHAPTER,
            false,
        ) ?: false
    }
    /**
     * Used only as the groupId of the publish analytics event; it is 0 when absent.
     */
    private val mCategory: Int by lazy {
        intent?.getIntExtra(
            EXTRA_CATEGORY,
            0,
        ) ?: 0
    }

    internal val viewModel: EditChapterNovelViewModel by viewModels()
    /**
     * Starts as an empty instance rather than null. It is replaced by the local record in observer
     * or by the server copy in setDataFromServer, and uploadChapter overwrites its fields again
     * just before the chapter is sent.
     */
    internal var mChapterInfo: MetaDataNovelContentV1? = MetaDataNovelContentV1()
    /**
     * Holds the current writer note; every draft and every upload copies it, so edits made in
     * EditWriterNoteActivity reach the server only through this field.
     */
    private var mWriterNote: String? = null
    /**
     * Status as loaded. Drafts store this value, and a failed create/update writes it back into
     * mChapterInfo.status to undo the status set by uploadChapter.
     */
    internal var mPublishStatus: PublishStatus? = null

    /**
     * Becomes true once the coin dialog finishes. It then keeps publish enabled and makes
     * onBackPressed save a draft even when the text is unchanged.
     */
    internal var isSetCoin = false
    /**
     * True when the editor has text, or when the title is edited on a draft or existing chapter;
     * checkButtonPublishEnabled reads it.
     */
    private var isContentEnabled = false
    private var isTitleEnabled = false
    /**
     * Pending pricing choices. Loading seeds them and the coin dialog changes them; drafts, the
     * pricing view and the publish dialogs read them. They do not reach mChapterInfo until
     * uploadChapter merges the saved draft.
     */
    private var selectedCoin = 0
    private var selectedEarlyAccessDate = 0
    private var isSelectOnlyCoin = false
    /**
     * Status of the saved draft, captured in uploadChapter before it is overwritten; it is
     * reported as beforeStatus in the analytics event and then reset to null.
     */
    private var mChapterStatusBefore: Int? = null
    /**
     * Held by doSaveDraft while it builds the snapshot and hands it to saveStoryChapterData, so
     * that two saves do not build their snapshots at the same time.
     */
    private val draftLock = ReentrantLock()

    /**
     * Fills the screen from the local record. Null emissions and the copy saved for preview, whose
     * id is "preview" (see doSaveDraft), are ignored, so a preview save does not reload the
     * editor.
     */
    private val observer = Observer<ReqUpdateNovelBody?> {
        if (it != null && it.id != "preview") {
            binding.editTextChapterTitle.setText(it.subject)
            mPublishStatus = PublishStatus.getStatus(it.status ?: 0)
            // A new chapter whose stored subject is blank starts with the cursor in the title
            // field.
            if (it.subject.isNullOrBlank() && isNew()) {
                binding.editTextChapterTitle.requestFocus()
            }
            val mJson = Gson()
            // Rebuilds mChapterInfo from the record. The ids come from the activity's own
            // chapterLocalId and storyLocalId, and detail holds the segments serialized as JSON.
            mChapterInfo =
                MetaDataNovelContentV1().apply {
                    chapterId = chapterLocalId.toLong()
                    subject = it.subject ?: ""
                    segments = it.segments as List<GodSegmentInfo>?
                    detail = mJson.toJson(it.segments)
                    storyId = storyLocalId.toLong()
                    tags = it.tags
                    sort = it.sort
                    isEnableCoin = it.isEnableCoin
                    isCoinOnly = it.isCoinOnly
                    coinCost = it.coinCost
                    status = it.status
                    updateDate = it.updateDate
                    priceList = it.priceList
                    canSetCoin = it.canSetCoin
                    earlyAccessPeriod = it.earlyAccessPeriod
                    earlyAccessPeriodList = it.earlyAccessPeriodList
                    defaultEarlyAccessPeriod = it.defaultEarlyAccessPeriod
                    earlyAccessSecondLeft = it.earlyAccessSecondLeft
                    earlyAccessEndDateUtc = it.earlyAccessEndDateUtc
                    writerNote = it.writerNote
                }

            // Pids must be present before the segments are serialized below, so the editor
            // receives every segment with a pid.
            ensureMissingSegmentPids(mChapterInfo?.segments)

            // The segments are turned back into JSON and handed to the parser, which fills the
            // editor. Once the content is shown, the full-screen loader is closed.
            spannedParser.parse(Gson().toJson(mChapterInfo?.segments), true)
            dismissLoadingDialog()

            // Copies the record's pricing into the pending fields; refreshLayoutAttachCoin below
            // then shows those values.
            selectedCoin = it.coinCost ?: 0
            isSelectOnlyCoin = it.isCoinOnly == true
            selectedEarlyAccessDate = it.earlyAccessPeriod ?: 0

            mWriterNote = it.writerNote
            binding.writerNoteView.setWriterNote(it.writerNote ?: "")
            refreshLayoutAttachCoin()
        }
    }
    /**
     * Null when the intent carries no promotion extra, and then hasPromotion is false.
     */
    internal val editChapterPromotionBundle: EditChapterPromotionBundle? by lazy {
        IntentCompat.getParcelableExtra(
            intent,
            EXTRA_CHAPTER_PROMOTION,
            EditChapterPromotionBundle::class.java,
        )
    }
    /**
     * May be null; isNew uses its presence to choose between membership in this list and the
     * extra_is_new flag.
     */
    private val listAllChapterId by lazy {
        intent.getStringArrayListExtra("allChapterId")
    }
    internal val storyTitle: String? by lazy {
        intent?.getStringExtra(
            EXTRA_STORY_TITLE,
        )
    }
    private val storyImageUrl: String? by lazy {
        intent?.getStringExtra(
            EXTRA_STORY_IMAGE_URL,
        )
    }
    internal var mChapterSchedulePublish: ChapterSchedulePostModel? = null
    /**
     * Inflated lazily; contentView returns its root, so the base class gets this layout through
     * that property.
     */
    internal val binding by lazy {
        ActivityEditorNovelBinding.inflate(layoutInflater)
    }

    /**
     * The full-screen loader is used for the initial load. The translucent one covers publish,
     * image upload, preview-online and delete requests.
     */
    private val fullScreenLoading by fullScreenLoadingDialog()
    private val translucentLoading by translucentLoadingDialog()

    override val contentView: View
        get() = binding.root

    /**
     * True only while a flash-sale model exists and its end time is still ahead. For example, a
     * promotion that ended an hour ago gives false, so the coin menu opens normally and publish
     * skips the promotion confirmation.
     */
    private val hasPromotion: Boolean
        get() {
            return editChapterPromotionBundle?.flashSaleChapterModel != null && editChapterPromotionBundle?.endedDateTime?.isAfter(
                OffsetDateTime.now(),
            ) == true
        }

    override val toastPleaseInputMessage: String
        get() = getString(R.string.toast_please_input_chapter_content)

    /**
     * The nested posts wait until both the editor and the toolbar are attached and laid out before
     * turning on paragraph indent and the add-component menu.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editText.post {
            toolbar.post {
                toolbar.setIndent(true)
                toolbar.isEnableMenuAddComponent(true)
                editText.applyIndentParagraph()
            }
        }
    }

    /**
     * Saves only when something changed (isModified or a coin choice) and the editor holds text. A
     * title-only edit on an empty body is discarded, and the activity finishes right after the
     * save request is issued.
     */
    override fun onBackPressed() {
        if ((isModified || isSetCoin) && editText.length() > 0) {
            saveDraft()
        }
        finish()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Sets the app-wide default night mode to match NightModeUtils and returns a context whose
     * configuration carries the same night flag. It returns null when the given context is null.
     */
    fun setupTheme(context: Context?): Context? {
        val res = context?.resources
        val isNight = NightModeUtils.isNightMode()
        val uiModeNight =
            when (isNight) {
                true -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    Configuration.UI_MODE_NIGHT_YES
                }

                else -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    Configuration.UI_MODE_NIGHT_NO
                }
            }
        val conf = Configuration(res?.configuration)
        // Clears only the night bits and ORs in the chosen flag, keeping the UI-mode type bits.
        // For example, a normal-type configuration with NIGHT_NO becomes normal-type with
        // NIGHT_YES in night mode.
        conf.uiMode = uiModeNight or (conf.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
        return context?.createConfigurationContext(conf)
    }

    override fun attachBaseContext(newBase: Context?) {
        // The wrap happens before super, so the activity's resources use the themed configuration
        // from the start.
        super.attachBaseContext(setupTheme(newBase))
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A returned note marks the chapter modified, so the next draft save or publish carries
        // it; the note is kept in mWriterNote for those paths.
        if (requestCode == REQUEST_WRITERS_NOTE && resultCode == RESULT_OK) {
            isModified = true
            val writerNote = data?.getStringExtra("extra_writers_note")
            binding.writerNoteView.setWriterNote(writerNote ?: "")
            mWriterNote = writerNote
            checkButtonPublishEnabled()
        }
    }

    /**
     * Returns without showing the dialog when storyLocalId is not a number, or when an existing
     * chapter's chapterLocalId is not a number. New chapters pass 0 as the chapter id.
     */
    private fun openSetCoin() {
        SetKeyCoinDialogFragment
            .newInstance(
                storyId = storyLocalId.toLongOrNull() ?: return,
                chapterId = if (this.isNew()) 0L else chapterLocalId.toLongOrNull() ?: return,
                selectedCoin = selectedCoin,
                selectedCoinOnly = isSelectOnlyCoin,
                contentType = "NOVEL",
                earlyAccessDate = selectedEarlyAccessDate,
            ).apply {
                setOnKeyCoinListener(
                    object : SetKeyCoinDialogFragment.OnKeyCoinListener {
                        // Only records the choice locally and always reports success. The price
                        // reaches storage on the next draft save, and the server on publish.
                        override suspend fun onSetKeyCoinFinished(
                            isCoinOnly: Boolean,
                            coinCost: Int,
                            earlyAccessPeriod: Int,
                        ): Result<Unit> {
                            isSetCoin = true
                            isModified = true
                            this@EDitChapterNovelActivity.isSelectOnlyCoin = isCoinOnly
                            this@EDitChapterNovelActivity.selectedCoin = coinCost
                            this@EDitChapterNovelActivity.selectedEarlyAccessDate = earlyAccessPeriod
                            refreshLayoutAttachCoin()
                            checkButtonPublishEnabled()
                            return Result.Success(Unit)
                        }
                    },
                )
            }.show(
                supportFragmentManager,
                "SetKeyCoinDialogFragment",
            )
    }

    /**
     * Wires the window-inset handling, click handlers, text watchers and promotion labels, and
     * sets the initial enabled state of the menus.
     */
    override fun initValue() {
        super.initValue()

        binding.writerNoteView.setWriterProfile(UserStorage.getProfile())

        // Handle edge to edge problem.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // On Android 15 and later the layout is drawn behind the system bars, so the listener
            // below pads the root itself and swaps the bottom menus.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

                // The editor toolbar is shown when the keyboard is up or the add-component panel
                // is open; in all other cases the key-coin menu and writer note are shown instead.
                val visibleMenu =
                    if (imeVisible || toolbar.isShowAddComponent()) {
                        true
                    } else {
                        false
                    }
                binding.layoutEditStoryKeyCoin.menuAddKeycoin.isVisible = !visibleMenu
                binding.editorToolbar.isVisible = visibleMenu
                binding.writerNoteView.isVisible = !visibleMenu

                val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

                // While the keyboard is up, its inset replaces the navigation-bar inset so the
                // content sits above the keyboard.
                val bottomPadding =
                    if (imeVisible) {
                        imeInsets.bottom
                    } else {
                        systemBarInsets.bottom
                    }

                binding.root.setPadding(
                    systemBarInsets.left,
                    systemBarInsets.top,
                    systemBarInsets.right,
                    bottomPadding,
                )

                // The insets are returned unconsumed so child views still receive them.
                return@setOnApplyWindowInsetsListener insets
            }
        } else {
            // Older versions detect the keyboard by height. If the window is taller than the root
            // by more than 200dp, the keyboard is assumed open. For example, a 2400px window with
            // a 1500px root differs by 900px, which exceeds 200dp at density 2.75 (550px).
            binding.root.viewTreeObserver.addOnGlobalLayoutListener {
                // Posted so the heights are read after the layout pass has finished.
                binding.root.post {
                    if (binding.root.rootView.height - binding.root.height > Util.convertDpToPixel(200f, this)) {
                        binding.layoutEditStoryKeyCoin.menuAddKeycoin.isVisible = false
                        binding.editorToolbar.isVisible = true
                        binding.writerNoteView.isVisible = false
                    } else if (toolbar.isShowAddComponent()) {
                        binding.layoutEditStoryKeyCoin.menuAddKeycoin.isVisible = false
                        binding.editorToolbar.isVisible = true
                        binding.writerNoteView.isVisible = false
                    } else {
                        binding.layoutEditStoryKeyCoin.menuAddKeycoin.isVisible = true
                        binding.editorToolbar.isVisible = false
                        binding.writerNoteView.isVisible = true
                    }
                }
            }
        }

        binding.layoutEditStoryKeyCoin.menuAddKeycoin.setOnClickListener {
            // During a promotion the price is locked, so the tap is ignored.
            if (hasPromotion) return@setOnClickListener

            openSetCoin()
        }

        imgBack.setOnClickListener { onBackPressed() }
        checkButtonPublishEnabled()
        binding.editTextChapterTitle.addTextChangedListener(
            object : TextWatcher {
                // On a brand-new chapter that is not a draft, a title change neither marks the
                // chapter modified nor enables the content menu; only drafts and existing chapters
                // react.
                override fun afterTextChanged(s: Editable?) {
                    isTitleEnabled = true
                    if (isDraft() || !isNew()) {
                        isContentEnabled = true
                        isModified = true
                        checkButtonPublishEnabled()
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }
            },
        )
        editText.addTextChangedListener(
            object : TextWatcher {
                // Content state follows emptiness: deleting all text sets isContentEnabled back to
                // false and resets the count label.
                override fun afterTextChanged(s: Editable?) {
                    isContentEnabled = (s?.length ?: 0) > 0
                    checkButtonPublishEnabled()
                    updateTextCount()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }
            },
        )
        binding.menuContent.setOnClickListener {
            openContentMenu()
        }
        // An empty editor shows an error. During a promotion a confirmation sheet publishes
        // directly; otherwise the publish options sheet opens.
        binding.menuPublish.setOnClickListener {
            if (editText.length() == 0) {
                showErrorDialog(description = getString(R.string.toast_you_have_not_enter_chapter))
                return@setOnClickListener
            }

            if (hasPromotion) {
                showDialogConfirmPublishInPromotionPeriod()
                return@setOnClickListener
            }

            openPublishDialog()
        }
        // Opens the note editor with the current note; the result comes back through
        // onActivityResult with REQUEST_WRITERS_NOTE.
        binding.writerNoteView.setOnEditClickListener {
            val intent = Intent(this, EditWriterNoteActivity::class.java)
            intent.putExtra("extra_writers_note", mWriterNote)
            startActivityForResult(intent, REQUEST_WRITERS_NOTE)
        }
        // The label is shown only during a promotion. Its text says "upcoming" when the start time
        // is still ahead, and the pricing view is dimmed to half opacity.
        binding.layoutEditStoryKeyCoin.textViewInPromotion.isGone = !hasPromotion
        binding.layoutEditStoryKeyCoin.textViewInPromotion.setText(
            if (editChapterPromotionBundle?.startDateTime?.isAfter(
                    OffsetDateTime.now(),
                ) == true
            ) {
                R.string.message_edit_key_coin_upcoming_novel_chapter_promotion
            } else {
                R.string.message_edit_key_coin_inside_novel_chapter_promotion
            },
        )
        binding.layoutEditStoryKeyCoin.writerPricingView.alpha = if (hasPromotion) 0.5f else 1.0f
    }

    /**
     * Observes the local record for this chapter and takes any schedule from the intent. Setting
     * isModified to true makes a locally stored chapter count as holding unsaved changes for the
     * menus and for back-press saving.
     */
    override fun loadDataFromDatabase() {
        viewModel.getChapterLiveData(chapterLocalId).observe(this, observer)
        mChapterSchedulePublish =
            IntentCompat.getParcelableExtra(
                intent,
                EXTRA_CHAPTER_SCHEDULE_PUBLISH,
                ChapterSchedulePostModel::class.java,
            )
        isModified = true
    }

    /**
     * A new chapter needs no fetch. Otherwise the server copy is loaded; a request error shows the
     * server message and closes the screen. The catch only covers exceptions thrown while the
     * request is being started, and it shows a fixed error toast and finishes.
     */
    override fun loadDataFromServer() {
        try {
            if (isNewChapter) {
                binding.editTextChapterTitle.requestFocus()
                dismissLoadingDialog()
                return
            }

            callServiceGetChapterDetail(
                {
                    // Two optional sections accept times with or without milliseconds, such as
                    // "…T10:15:30.500Z" and "…T10:15:30Z". The value is read as a local date-time
                    // and then treated as UTC.
                    val formatter = DateTimeFormatter.ofPattern("[yyyy-MM-dd'T'HH:mm:ss.SSS'Z'][yyyy-MM-dd'T'HH:mm:ss'Z']")
                    it.data.chapterSchedulePublish =
                        it.data.chapterSchedulePublish
                            ?.let { model ->
                                if (LocalDateTime
                                        .parse(
                                            model.schedulePublishDate,
                                            formatter,
                                        ).atOffset(
                                            ZoneOffset.UTC,
                                        ).isBefore(
                                            OffsetDateTime.now(ZoneOffset.UTC),
                                        )
                                ) {
                                    // A schedule whose time has already passed is dropped, so the
                                    // schedule dialog does not show a stale time.
                                    null
                                } else {
                                    model
                                }
                            }
                    setDataFromServer(it)
                },
                {
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                    dismissLoadingDialog()
                    finish()
                },
            )
        } catch (e: Exception) {
            Toast.makeText(this, "เกิดข้อผิดพลาด กรุณาลองใหม่อีกครั้ง", Toast.LENGTH_SHORT).show()
            dismissLoadingDialog()
            finish()
        }
    }

    /**
     * Fills the screen from the server copy. The title falls back to "-" when it is missing. The
     * data counts as unmodified because it is a fresh copy, and setServerData(true) records that
     * it came from the server.
     */
    private fun setDataFromServer(contentNovelInfo: BaseMetaDataNovelContent?) {
        mChapterInfo = contentNovelInfo?.data
        selectedCoin = contentNovelInfo?.data?.coinCost ?: 0
        isSelectOnlyCoin = mChapterInfo?.isCoinOnly == true
        selectedEarlyAccessDate = mChapterInfo?.earlyAccessPeriod ?: 0
        mPublishStatus =
            PublishStatus.getStatus(
                mChapterInfo?.status ?: 0,
            )
        val segments = mChapterInfo?.segments
        ensureMissingSegmentPids(segments)
        val content = segments?.let { Gson().toJson(it) }
        binding.editTextChapterTitle.setText(
            mChapterInfo?.subject ?: "-",
        )
        // content is null only when segments is null. An empty list serializes to "[]", so a
        // chapter with no segments still opens.
        if (content.isNullOrEmpty()) {
            Toast.makeText(this, "ไม่มีข้อมูล โปลดลองอีกครั้ง", Toast.LENGTH_SHORT).show()
            finish()
        } else {
            setServerData(true)
            isModified = false
            spannedParser.parse(content, false)
        }
        mWriterNote = mChapterInfo?.writerNote
        binding.writerNoteView.setWriterNote(mChapterInfo?.writerNote ?: "")
        refreshLayoutAttachCoin()
        dismissLoadingDialog()
    }

    /**
     * Thin adapter from IRequestListener to two lambdas. An empty user id is sent when none is
     * stored.
     */
    private fun callServiceGetChapterDetail(
        function: (BaseMetaDataNovelContent) -> Unit,
        onError: (ErrorInfo) -> Unit,
    ) {
        StoryWriterAPI.getChapterDetail(
            UserStorage.getMelnevexId() ?: "",
            chapterLocalId.toLong(),
            object : IRequestListener<BaseMetaDataNovelContent> {
                override fun onComplete(result: BaseMetaDataNovelContent) {
                    function.invoke(result)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    onError.invoke(errorInfo)
                }
            },
        )
    }

    /**
     * Pushes the pending price, the coin-only flag and the app's minimum key for novels into the
     * pricing view.
     */
    private fun refreshLayoutAttachCoin() {
        binding.layoutEditStoryKeyCoin.writerPricingView.isCoinOnly = isSelectOnlyCoin
        binding.layoutEditStoryKeyCoin.writerPricingView.coinCost = selectedCoin
        binding.layoutEditStoryKeyCoin.writerPricingView
            .minKey = AppSetting.instant.getMinimumKey(this, DisplayContent.ContentType.NOVEL)
    }

    // Gives segments without a pid a position-based one ("pid_1", "pid_2", ...).
    private fun ensureMissingSegmentPids(segments: List<BaseSegment>?) {
        // The index counts every segment, so in [a, b, c] where only b lacks a pid, b receives
        // "pid_2".
        segments.orEmpty().forEachIndexed { index, segment ->
            if (segment.pid.isNullOrBlank()) {
                segment.pid = "pid_${index + 1}"
            }
        }
    }

    override fun onUpdateChapterTitle(ebookWriterInfo: BaseEditEbookActivity.EbookWriterInfo) {
    }

    /**
     * Suspend form of the draft save, used by uploadChapter. It waits for
     * saveStoryChapterDataAsync before clearing isModified, so the record can be read back
     * immediately afterwards. Unlike doSaveDraft, it does not take draftLock.
     */
    suspend fun doSaveDraftAsync() {
        val writer = ObjectWriter()
        // Converts the editor's spans into segment objects, which are collected in writer.result.
        EditorParser().writeMarkdown(editText.editableText, writer)

        val baseNovelInfo = ReqUpdateNovelBody()
        baseNovelInfo.id = chapterLocalId
        baseNovelInfo.subject =
            if (binding.editTextChapterTitle.text
                    ?.toString()
                    .isNullOrEmpty()
            ) {
                ""
            } else {
                binding.editTextChapterTitle.text
                    .toString()
            }
        // An empty editor stores an empty list instead of the writer's output.
        baseNovelInfo.segments = if (editText.text.length == 0) ArrayList() else writer.result as List<GodSegmentInfo>
        baseNovelInfo.detail = null
        baseNovelInfo.chapterId = chapterLocalId.toLong()
        baseNovelInfo.storyId = storyLocalId.toLong()
        baseNovelInfo.tags = mChapterInfo?.tags ?: ""
        baseNovelInfo.sort = mChapterInfo?.sort ?: 0
        // Coin use is derived from the price: a cost of 0 stores false, and any positive cost
        // stores true.
        baseNovelInfo.isEnableCoin = selectedCoin > 0
        baseNovelInfo.isCoinOnly = isSelectOnlyCoin
        baseNovelInfo.coinCost = selectedCoin
        baseNovelInfo.status = mPublishStatus?.value
        // UTC timestamp at whole-second precision.
        baseNovelInfo.updateDate =
            DateTimeUtils.getStringDateTimeFormatted(
                OffsetDateTime.now(ZoneOffset.UTC),
                "yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'",
            )
        baseNovelInfo.canSetCoin = mChapterInfo?.canSetCoin == true
        baseNovelInfo.earlyAccessPeriod = selectedEarlyAccessDate
        baseNovelInfo.defaultEarlyAccessPeriod = mChapterInfo?.defaultEarlyAccessPeriod ?: 0
        baseNovelInfo.earlyAccessSecondLeft = mChapterInfo?.earlyAccessSecondLeft ?: 0
        baseNovelInfo.earlyAccessEndDateUtc = mChapterInfo?.earlyAccessEndDateUtc
        baseNovelInfo.displayContent = DisplayContent.ContentType.NOVEL
        baseNovelInfo.writerNote = mWriterNote

        // isUpdate follows isDraft(), which is read from the intent's isDraftChapter extra.
        viewModel.saveStoryChapterDataAsync(
            data = baseNovelInfo,
            isUpdate = isDraft(),
        )

        isModified = false
        setServerData(false)
        EventBus.getDefault().post(RefreshContentEvent(RefreshContentEvent.ITEM.REFRESH_DRAFT_CHAPTER))
    }

    /**
     * Turns the callback-based image pool into a suspend call. When no segment has a local image
     * it resumes at once with success. On completion it replaces mChapterInfo's segments with the
     * pool's list. On failure it returns an error carrying the corrupted-upload message.
     */
    private suspend fun checkUploadImageAsync(): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            val listData = mChapterInfo?.segments ?: ArrayList()
            if (shouldUploadImages(listData)) {
                uploadImage(
                    listData,
                    object : NovelUploadImagePool.OnFinishTaskListener {
                        override fun onCompleteListener(manager: NovelUploadImagePool) {
                            mChapterInfo?.segments = manager.mListData as List<GodSegmentInfo>
                            continuation.resume(Result.Success(Unit))
                        }

                        override fun onFail(manager: NovelUploadImagePool) {
                            dismissTranslucentLoading()
                            continuation.resume(
                                Result.Error(
                                    throwable =
                                        TunwalaiErrorException(
                                            getString(
                                                R.string.message_upload_image_corrupted,
                                            ),
                                        ),
                                ),
                            )
                        }
                    },
                )
            } else {
                continuation.resume(Result.Success(Unit))
            }
        }

    /**
     * Posts mChapterInfo as a new chapter of the story. On success it records the analytics event,
     * deletes the local record, resumes and finishes. On error it marks the chapter modified
     * again, so leaving the screen still saves a draft.
     */
    private suspend fun createChapter(): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            mChapterInfo?.let { chapter ->
                StoryWriterAPI.addNovelChapter(
                    UserStorage.getMelnevexId() ?: "",
                    storyLocalId.toLong(),
                    chapter,
                    object : IRequestListener<BaseMetaDataNovelContent> {
                        override fun onComplete(result: BaseMetaDataNovelContent) {
                            trackAmplitudePublishChapter(result.data)
                            // The coroutine resumes only after the local record is gone, and only
                            // then does the activity finish.
                            viewModel.deleteChapter(
                                chapterId = chapterLocalId,
                                callback = {
                                    continuation.resume(Result.Success(Unit))
                                    finish()
                                },
                            )
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            isModified = true
                            continuation.resume(
                                Result.Error(
                                    throwable = TunwalaiErrorException(errorInfo.message),
                                ),
                            )
                        }
                    },
                )
            }
        }

    /**
     * Same flow as createChapter, but it sends an edit of the existing chapterLocalId on the
     * server.
     */
    private suspend fun editChapter(): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            mChapterInfo?.let { chapter ->
                StoryWriterAPI.editNovelChapter(
                    UserStorage.getMelnevexId() ?: "",
                    chapterLocalId.toLong(),
                    chapter,
                    object : IRequestListener<BaseMetaDataNovelContent> {
                        override fun onComplete(result: BaseMetaDataNovelContent) {
                            trackAmplitudePublishChapter(result.data)
                            viewModel.deleteChapter(
                                chapterId = chapterLocalId,
                                callback = {
                                    continuation.resume(Result.Success(Unit))
                                    finish()
                                },
                            )
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            isModified = true
                            continuation.resume(
                                Result.Error(
                                    throwable = TunwalaiErrorException(errorInfo.message),
                                ),
                            )
                        }
                    },
                )
            }
        }

    /**
     * Sends the chapter with the given status. The order matters: save the draft, read it back
     * into mChapterInfo, upload local images, then create or edit depending on isNew.
     */
    suspend fun uploadChapter(
        publishStatus: PublishStatus,
        chapterSchedulePostModel: ChapterSchedulePostModel? = null,
    ): Result<Unit> {
        // Saving first makes the read-back below reflect the current editor, title and pricing.
        doSaveDraftAsync()

        // If no local record is found, mChapterInfo keeps its loaded values, but the status and
        // schedule set here are skipped as well.
        viewModel.getChapterInfo(chapterLocalId)?.let { chapterInfo ->
            val isCoinEnable = (chapterInfo.coinCost ?: 0) > 0

            mChapterInfo?.apply {
                chapterId = chapterInfo.chapterId
                storyId = storyLocalId.toLong()
                subject = chapterInfo.subject
                tags = chapterInfo.tags
                sort = chapterInfo.sort
                isEnableCoin = isCoinEnable
                // Captured before status is replaced, so the analytics event can report the status
                // before and after the change.
                mChapterStatusBefore = chapterInfo.status
                status = publishStatus.value
                isCoinOnly = chapterInfo.isCoinOnly
                coinCost = chapterInfo.coinCost
                earlyAccessPeriod = chapterInfo.earlyAccessPeriod
                updateDate = chapterInfo.updateDate
                canSetCoin = chapterInfo.canSetCoin
                defaultEarlyAccessPeriod = chapterInfo.defaultEarlyAccessPeriod
                earlyAccessSecondLeft = chapterInfo.earlyAccessSecondLeft
                segments = chapterInfo.segments as List<GodSegmentInfo>?
                earlyAccessEndDateUtc = chapterInfo.earlyAccessEndDateUtc
                // A call without a model, such as one from create or update, clears any schedule
                // on mChapterInfo.
                this.chapterSchedulePublish = chapterSchedulePostModel
                writerNote = mWriterNote
            }
        }

        // Images are checked after the merge, so the segments being uploaded are the ones just
        // saved.
        val checkResult = checkUploadImageAsync()
        if (checkResult !is Result.Success) {
            return checkResult
        } else {
            return if (isNew()) {
                createChapter()
            } else {
                editChapter()
            }
        }
    }

    /**
     * Sends the publish event using the server's returned chapter and the status captured earlyer
     * in uploadChapter. contentFormat falls back to "novel".
     */
    private fun trackAmplitudePublishChapter(data: MetaDataNovelContentV1) {
        AmplitudeTrackingController.trackEvent(
            eventName = "publish_chapter",
            jsonObject =
                AmplitudeTrackingController
                    .AmplitudePublishChapter(
                        chapterId = data.chapterId?.toString() ?: "",
                        chapterSeq = data.seq ?: 0,
                        beforeStatus =
                            AmplitudeTrackingController.ChapterStatus
                                .getValue(mChapterStatusBefore),
                        afterStatus =
                            AmplitudeTrackingController.ChapterStatus
                                .getValue(data.status),
                        isPremier = data.chapterSchedulePublish?.isPremier == true,
                        coinCost = data.coinCost ?: 0,
                        accountId = UserStorage.getMelnevexIdOrNull() ?: "",
                        contentFormat = data.displayContent?.name?.lowercase(Locale.US) ?: "novel",
                        storyId = storyLocalId,
                        groupId = mCategory,
                        isCoinOnly = data.isCoinOnly == true,
                    ).toJSONObject(),
        )
        // Reset so the next publish captures its own previous status.
        mChapterStatusBefore = null
    }

    /**
     * Shows the overlay and runs uploadChapter with the given status. On error it shows the
     * message and puts back the loaded status and schedule, undoing the values uploadChapter wrote
     * into mChapterInfo. On success the activity has already finished.
     */
    private fun create(publishStatus: PublishStatus) {
        showTranslucentLoading()
        lifecycleScope.launch {
            when (val result = uploadChapter(publishStatus)) {
                is Result.Error -> {
                    showErrorDialog(description = result.throwable.message ?: "")
                    mChapterInfo?.status = mPublishStatus?.value
                    mChapterInfo?.chapterSchedulePublish = mChapterSchedulePublish
                }
                else -> {}
            }
            dismissTranslucentLoading()
        }
    }

    /**
     * Runs the same flow as create. Whether the server call creates or edits is decided by isNew
     * inside uploadChapter, not by which of these two methods is called.
     */
    private fun update(publishStatus: PublishStatus) {
        showTranslucentLoading()
        lifecycleScope.launch {
            when (val result = uploadChapter(publishStatus)) {
                is Result.Error -> {
                    showErrorDialog(description = result.throwable.message ?: "")
                    mChapterInfo?.status = mPublishStatus?.value
                    mChapterInfo?.chapterSchedulePublish = mChapterSchedulePublish
                }
                else -> {}
            }
            dismissTranslucentLoading()
        }
    }

    private fun uploadImage(
        listData: List<BaseSegment>,
        listener: NovelUploadImagePool.OnFinishTaskListener,
    ) {
        // Wraps the pool so the overlay is dismissed before the caller's listener runs, on both
        // success and failure.
        val uploadImagePool = NovelUploadImagePool(listData)
        // The pool reports only the end of the whole batch, so the overlay stays up from the
        // start of the uploads until it reports completion or failure.
        showTranslucentLoading()
        uploadImagePool.setListener(
            object : NovelUploadImagePool.OnFinishTaskListener {
                override fun onCompleteListener(manager: NovelUploadImagePool) {
                    dismissTranslucentLoading()
                    listener.onCompleteListener(manager)
                }

                override fun onFail(manager: NovelUploadImagePool) {
                    dismissTranslucentLoading()
                    listener.onFail(manager)
                }
            },
        )
        uploadImagePool.start(this)
    }

    /**
     * Returns true as soon as any image segment has a local path, or any social segment has a
     * local user or content image. For example, a list containing one text segment and one
     * SegmentImage with a local path returns true.
     */
    private fun shouldUploadImages(listData: List<BaseSegment>): Boolean {
        for (baseSegment in listData) {
            when (baseSegment) {
                is SegmentImage -> {
                    if (!baseSegment.localImagePath.isNullOrEmpty()) {
                        return true
                    }
                }

                is BaseSegmentSocial -> {
                    if (!TextUtils.isEmpty(baseSegment.contentSocial?.localUserImageUrl) ||
                        !TextUtils.isEmpty(
                            baseSegment.contentSocial?.localContentImageUrl,
                        )
                    ) {
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Left empty; publishing instead goes through the private create(publishStatus).
     */
    override fun create() {
    }

    /**
     * Saves under the real chapter id and clears isModified once the save completes.
     */
    override fun saveDraft() {
        doSaveDraft(false)
    }

    override fun searchYoutube() {
    }

    /**
     * Left empty; publishing instead goes through the private update(publishStatus).
     */
    override fun update() {
    }

    override fun showEditChapterDialog() {
        binding.editTextChapterTitle.requestFocus()
    }

    override fun hasInternetConnection(): Boolean = Util.isInternetAvailable(this)

    /**
     * Saves the editor as a separate preview copy without clearing isModified, then opens the
     * reader with the returned id, which is "preview".
     */
    override fun openPreview() {
        doSaveDraft(true, false) { chapterId: String ->
            openPreviewNovelActivity(
                storyId = storyLocalId,
                chapterId = chapterId,
                storyTitle = binding.editTextChapterTitle.text.toString(),
            )
        }
    }

    /**
     * NOVEL_TAP mode opens the tap reader. Any other mode opens PreviewNovelActivity for a result,
     * which this screen does not act on beyond super.
     */
    private fun openPreviewNovelActivity(
        storyId: String,
        chapterId: String,
        storyTitle: String,
    ) {
        val novelMode = SharePrefNovelUtils.getNovelMode(this, UserStorage.getMelnevexId() ?: "")
        when (novelMode) {
            NovelMode.NOVEL_TAP -> {
                val intent =
                    Intent(
                        this,
                        PreviewNovelTapReaderActivity::class.java,
                    )
                intent.apply {
                    putExtra("storyId", storyId)
                    putExtra("storyTitle", storyTitle)
                    putExtra(
                        "chapterLocalId",
                        chapterId,
                    )
                    startActivity(this)
                }
            }

            else -> {
                val intent =
                    Intent(
                        this,
                        PreviewNovelActivity::class.java,
                    )
                intent.apply {
                    putExtra("storyId", storyId)
                    putExtra("storyTitle", storyTitle)
                    putExtra(
                        "chapterLocalId",
                        chapterId,
                    )
                    startActivityForResult(this, REQUEST_PREVIEW)
                }
            }
        }
    }

    /**
     * Defaults to false when the extra or the intent is missing.
     */
    private fun isDraftChapter() = intent?.getBooleanExtra("isDraftChapter", false) ?: false

    /**
     * When the list of all chapter ids was passed, a chapter counts as new if its id is not in
     * that list. For example, with ["11","12"], chapter "13" is new. Without the list, the
     * extra_is_new flag decides, defaulting to true.
     */
    override fun isNew(): Boolean =
        listAllChapterId?.let { !it.contains(chapterLocalId) } ?: (
            intent?.getBooleanExtra(
                "extra_is_new",
                true,
            ) ?: true
        )

    override fun isDraft(): Boolean = isDraftChapter()

    /**
     * Always false, so the base class never treats this chapter as empty.
     */
    override fun isEmptyContentAndTitle(): Boolean = false

    /**
     * Builds a ReqUpdateNovelBody from the editor, the title and the pending fields, and saves it
     * through the view model. A preview save stores it under id "preview". onDraftSaved receives
     * the id that was used.
     */
    private fun doSaveDraft(
        isForPreview: Boolean,
        clearModified: Boolean = true,
        onDraftSaved: ((chapterId: String) -> Unit)? = null,
    ) {
        draftLock.withLock {
            val writer = ObjectWriter()
            EditorParser().writeMarkdown(editText.editableText, writer)

            val baseNovelInfo = ReqUpdateNovelBody()
            // The preview copy uses the fixed id "preview", which observer ignores, so the real
            // draft is neither overwritten nor reloaded.
            baseNovelInfo.id = if (isForPreview) "preview" else chapterLocalId
            baseNovelInfo.subject =
                if (binding.editTextChapterTitle.text
                        ?.toString()
                        .isNullOrEmpty()
                ) {
                    ""
                } else {
                    binding.editTextChapterTitle.text
                        .toString()
                }
            baseNovelInfo.segments =
                if (editText.text.length == 0) {
                    ArrayList()
                } else {
                    writer.result as List<GodSegmentInfo>
                }
            baseNovelInfo.detail = null
            baseNovelInfo.chapterId = chapterLocalId.toLong()
            baseNovelInfo.storyId = storyLocalId.toLong()
            baseNovelInfo.tags = mChapterInfo?.tags ?: ""
            baseNovelInfo.sort = mChapterInfo?.sort ?: 0
            baseNovelInfo.isEnableCoin = selectedCoin > 0
            baseNovelInfo.isCoinOnly = isSelectOnlyCoin
            baseNovelInfo.coinCost = selectedCoin
            baseNovelInfo.status = mPublishStatus?.value
            baseNovelInfo.updateDate =
                DateTimeUtils.getStringDateTimeFormatted(
                    OffsetDateTime.now(ZoneOffset.UTC),
                    "yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'",
                )
            baseNovelInfo.canSetCoin = mChapterInfo?.canSetCoin == true
            baseNovelInfo.earlyAccessPeriod = selectedEarlyAccessDate
            baseNovelInfo.defaultEarlyAccessPeriod = mChapterInfo?.defaultEarlyAccessPeriod ?: 0
            baseNovelInfo.earlyAccessSecondLeft = mChapterInfo?.earlyAccessSecondLeft ?: 0
            baseNovelInfo.earlyAccessEndDateUtc = mChapterInfo?.earlyAccessEndDateUtc
            baseNovelInfo.displayContent = DisplayContent.ContentType.NOVEL
            baseNovelInfo.writerNote = mWriterNote

            // A preview copy is never saved as an update. A regular save is an update only for
            // draft chapters.
            viewModel.saveStoryChapterData(
                data = baseNovelInfo,
                isUpdate = isDraft() && !isForPreview,
            ) {
                // When clearModified is false, or this is a preview save, isModified keeps its
                // current value.
                if (clearModified && !isForPreview) {
                    isModified = false
                }

                // After the save completes, the event lets draft lists refresh, and the callback
                // runs once the record is stored.
                setServerData(false)
                EventBus.getDefault().post(RefreshContentEvent(RefreshContentEvent.ITEM.REFRESH_DRAFT_CHAPTER))
                onDraftSaved?.invoke(baseNovelInfo.id)
            }
        }
    }

    override fun onImageModified() {
        checkButtonPublishEnabled()
    }

    override fun onStyleChanged() {
        checkButtonPublishEnabled()
    }

    override fun removeLocalModify() {
    }

    /**
     * The content menu is enabled once there is text, or for any draft or existing chapter.
     * Publish is always enabled for new chapters and drafts. For an existing non-draft chapter,
     * publish needs text plus a modification, or a coin change.
     */
    private fun checkButtonPublishEnabled() {
        binding.menuContent.isEnabled = isContentEnabled || isDraft() || !isNew()
        binding.menuPublish.isEnabled = (isContentEnabled && isModified) || isSetCoin || isDraft() || isNew()
    }

    /**
     * Returns 20 to the base class.
     */
    override fun characterCountDivider() = 20

    /**
     * Asks for confirmation before publishing during a promotion. Confirming calls doPublishNow
     * directly, without the title and content checks that the options sheet in openPublishDialog
     * performs.
     */
    private fun showDialogConfirmPublishInPromotionPeriod() {
        ConfirmOptionBottomSheet
            .newInstance(
                title = getString(R.string.dialog_confirm_publish_in_promotion_period_title),
                description = getString(R.string.dialog_confirm_publish_in_promotion_period_description),
                confirmListener =
                    object : ConfirmOptionBottomSheet.OnCallbackListener {
                        override fun callback() {
                            doPublishNow()
                        }
                    },
            ).show(supportFragmentManager)
    }

    /**
     * Offers publish now, schedule and hide. A choice acts only when the title and content are
     * non-empty; otherwise an error is shown and the sheet stays open.
     */
    private fun openPublishDialog() {
        val publishNow = CHAPTER_OPTION.PUBLISH_NOW
        val schedulePost =
            CHAPTER_OPTION.SCHEDULE_POST.apply {
                // The label and icon are set each time the sheet opens. A chapter already shown
                // gets the edit-post label and the stroke-time icon; any other status gets the
                // schedule-post ones.
                text =
                    if (mChapterInfo?.status == PublishStatus.SHOW.value) {
                        R.string.popup_modify_in_public_boutton_edit_post
                    } else {
                        R.string.popup_modify_in_public_boutton_schedule_post
                    }
                icon =
                    if (mChapterInfo?.status == PublishStatus.SHOW.value) {
                        R.drawable.ic_stroke_time
                    } else {
                        R.drawable.ic_scheduled
                    }
            }
        val hide = CHAPTER_OPTION.HIDE
        val chapterOptionsBottomSheetDialogFragment =
            ChapterOptionsBottomSheetDialogFragment
                .newInstance(
                    listOf(
                        publishNow,
                        schedulePost,
                        hide,
                    ),
                )
        chapterOptionsBottomSheetDialogFragment.setOnItemClickCallback {
            if (binding.editTextChapterTitle.text.isEmpty()) {
                showErrorDialog(
                    description = getString(R.string.toast_please_enter_chapter_name),
                    listener =
                        DialogInterface.OnDismissListener {
                            // After the empty-title error is dismissed, focus returns to the title
                            // field.
                            binding.editTextChapterTitle.requestFocus()
                        },
                )
            } else if (editText.length() < 1) {
                showErrorDialog(description = getString(R.string.toast_please_input_chapter_content))
            } else {
                when (it) {
                    CHAPTER_OPTION.PUBLISH_NOW -> {
                        // The confirmation shows the pending price and no schedule; confirming
                        // publishes immediately.
                        ConfirmPublishBottomSheetDialogFragment
                            .newInstance(
                                chapterInfo =
                                    SchedulePostSettingModel(
                                        storyId = mChapterInfo?.storyId?.toString() ?: storyLocalId,
                                        chapterId = mChapterInfo?.chapterId?.toString() ?: chapterLocalId,
                                        storyTitle = storyTitle ?: "",
                                        chapterTitle = binding.editTextChapterTitle.text.toString(),
                                        storyImageUrl = storyImageUrl ?: "",
                                        coinCost = selectedCoin,
                                        isCoinOnly = isSelectOnlyCoin,
                                        earlyAccessPeriod = selectedEarlyAccessDate,
                                        earlyAccessEndDateUtc = mChapterInfo?.earlyAccessEndDateUtc,
                                        chapterSchedulePostModel = null,
                                    ),
                            ).apply {
                                setOnButtonConfirmClicked {
                                    doPublishNow()
                                }
                            }.show(
                                supportFragmentManager,
                                "ConfirmPublishBottomSheetDialogFragment",
                            )
                    }

                    CHAPTER_OPTION.SCHEDULE_POST -> {
                        openSetPublishTimeDialogFragment()
                    }

                    CHAPTER_OPTION.HIDE -> {
                        // A chapter that is currently scheduled first asks to clear the schedule.
                        // Hiding any other chapter proceeds directly.
                        if (mChapterInfo != null && mChapterInfo?.status == PublishStatus.SCHEDULE_POST.value) {
                            ClearSchedulePostBottomSheetDialogFragment
                                .newInstance()
                                .apply {
                                    setOnButtonConfirmClick {
                                        if (isNew()) {
                                            create(PublishStatus.HIDE)
                                        } else {
                                            update(PublishStatus.HIDE)
                                        }
                                    }
                                }.show(
                                    supportFragmentManager,
                                    "ClearSchedulePostBottomSheetDialogFragment",
                                )
                        } else {
                            if (isNew()) {
                                create(PublishStatus.HIDE)
                            } else {
                                update(PublishStatus.HIDE)
                            }
                        }
                    }
                    else -> {}
                }
                // Reached only after the title and content checks pass, so an error leaves the
                // sheet open for another choice.
                chapterOptionsBottomSheetDialogFragment.dismiss()
            }
        }
        chapterOptionsBottomSheetDialogFragment.setOnDismissListener {
            // Floored at zero so repeated dismiss callbacks cannot make the open-dialog count
            // negative.
            showDialogCount = max(0, showDialogCount - 1)
        }
        chapterOptionsBottomSheetDialogFragment.show(
            supportFragmentManager,
            "ChapterOptionsBottomSheetDialogFragment",
        )
        showDialogCount++
    }

    /**
     * Publishes with SHOW; whether a create or an edit is sent depends on isNew.
     */
    private fun doPublishNow() {
        if (isNew()) {
            create(PublishStatus.SHOW)
        } else {
            update(PublishStatus.SHOW)
        }
    }

    /**
     * Opens the schedule dialog with the pending price. An existing schedule is taken from
     * mChapterInfo first and from the intent second. The listener receives this activity.
     */
    private fun openSetPublishTimeDialogFragment() {
        val schedulePostSettingModel =
            SchedulePostSettingModel(
                storyId = mChapterInfo?.storyId?.toString() ?: storyLocalId,
                chapterId = mChapterInfo?.chapterId?.toString() ?: chapterLocalId,
                storyTitle = storyTitle ?: "",
                chapterTitle = binding.editTextChapterTitle.text.toString(),
                storyImageUrl = storyImageUrl ?: "",
                coinCost = selectedCoin,
                isCoinOnly = isSelectOnlyCoin,
                earlyAccessPeriod = selectedEarlyAccessDate,
                earlyAccessEndDateUtc = mChapterInfo?.earlyAccessEndDateUtc,
                chapterSchedulePostModel = mChapterInfo?.chapterSchedulePublish ?: mChapterSchedulePublish,
            )
        val schedulePostSettingDialogFragment =
            SchedulePostSettingDialogFragment.newInstance(
                schedulePostSettingModel,
            )
        schedulePostSettingDialogFragment.setSchedulePostListener(OpenSetPublishTimeDialogListener(this))
        schedulePostSettingDialogFragment.show(
            supportFragmentManager,
            "SchedulePostSettingActivity",
        )
    }

    /**
     * Picks the menu by state. Existing chapters that are modified, or are unmodified drafts, get
     * the local-data list with online preview and local delete. New chapters and unmodified
     * non-draft chapters get only preview and delete.
     */
    private fun openContentMenu() {
        val chapterContentLocal =
            listOf(
                CHAPTER_OPTION.PREVIEW_ONLINE,
                CHAPTER_OPTION.DELETE_LOCAL_CHAPTER_DATA,
                CHAPTER_OPTION.PREVIEW_LOCAL,
                CHAPTER_OPTION.DELETE_CHAPTER,
            )
        val chapterNotExisted =
            listOf(
                CHAPTER_OPTION.PREVIEW,
                CHAPTER_OPTION.DELETE_CHAPTER,
            )
        val chapterOptionsBottomSheetDialogFragment =
            ChapterOptionsBottomSheetDialogFragment
                .newInstance(
                    if (!isNew() && (!isModified && isDraft() || isModified)) {
                        chapterContentLocal
                    } else {
                        chapterNotExisted
                    },
                )
        chapterOptionsBottomSheetDialogFragment.setOnItemClickCallback {
            when (it) {
                CHAPTER_OPTION.PREVIEW,
                CHAPTER_OPTION.PREVIEW_LOCAL,
                -> {
                    openPreview()
                }

                // Loads the server copy, saves the editor as the preview copy, and then overwrites
                // that "preview" record with the server's content. The reader therefore shows the
                // published version, not the local edits.
                CHAPTER_OPTION.PREVIEW_ONLINE -> {
                    showTranslucentLoading()
                    callServiceGetChapterDetail({
                        dismissTranslucentLoading()
                        doSaveDraft(true, false) { chapterId: String ->
                            val data = it.data
                            val baseNovelInfo =
                                ReqUpdateNovelBody().apply {
                                    id = chapterId
                                    subject = data.subject
                                    segments = data.segments as List<GodSegmentInfo>
                                    detail = null
                                    this.chapterId = this@EDitChapterNovelActivity.chapterLocalId.toLong()
                                    storyId = storyLocalId.toLong()
                                    tags = data.tags
                                    sort = data.sort
                                    isEnableCoin = data.isEnableCoin
                                    isCoinOnly = data.isCoinOnly
                                    coinCost = data.coinCost
                                    status = data.status
                                    updateDate = data.updateDate
                                    canSetCoin = data.canSetCoin
                                    earlyAccessPeriod = data.earlyAccessPeriod
                                    defaultEarlyAccessPeriod = data.defaultEarlyAccessPeriod
                                    earlyAccessSecondLeft = data.earlyAccessSecondLeft
                                    displayContent = DisplayContent.ContentType.NOVEL
                                }

                            viewModel.saveStoryChapterData(
                                data = baseNovelInfo,
                                isUpdate = chapterLocalId != null,
                            ) {
                                setServerData(false)
                                openPreviewNovelActivity(
                                    storyId = storyLocalId,
                                    chapterId = chapterId,
                                    storyTitle = baseNovelInfo.subject ?: "",
                                )
                            }
                        }
                    }, {
                        dismissTranslucentLoading()
                        Toast
                            .makeText(
                                this,
                                "เกิดข้อผิดพลาด กรุณาลองใหม่อีกครั้ง",
                                Toast.LENGTH_SHORT,
                            ).show()
                    })
                }

                // After confirmation, the local record is removed and the chapter is loaded again
                // from the server.
                CHAPTER_OPTION.DELETE_LOCAL_CHAPTER_DATA -> {
                    ConfirmOptionBottomSheet
                        .newInstance(
                            title = getString(R.string.toast_clear_local_chapter_title),
                            description = getString(R.string.toast_clear_local_chapter_description),
                            buttonCancelText = getString(R.string.cancel),
                            buttonConfirmText = getString(R.string.toast_clear_local_chapter_btn_confirm),
                            confirmListener =
                                object : ConfirmOptionBottomSheet.OnCallbackListener {
                                    override fun callback() {
                                        viewModel.deleteChapter(
                                            chapterId = chapterLocalId,
                                            callback = {
                                                loadDataFromServer()
                                            },
                                        )
                                    }
                                },
                        ).show(supportFragmentManager, "ConfirmOptionBottomSheet")
                }

                // After confirmation, both the local record and the server chapter are deleted.
                CHAPTER_OPTION.DELETE_CHAPTER -> {
                    DeleteChapterBottomSheetDialog
                        .newInstance()
                        .apply {
                            setOnButtonConfirmClicked {
                                deleteChapter(chapterLocalId.toLong())
                            }
                        }.show(
                            supportFragmentManager,
                            "DeleteChapterBottomSheetDialog",
                        )
                }
                else -> {}
            }

            chapterOptionsBottomSheetDialogFragment.dismiss()
        }
        chapterOptionsBottomSheetDialogFragment.setOnDismissListener {
            showDialogCount = max(0, showDialogCount - 1)
        }
        chapterOptionsBottomSheetDialogFragment.show(
            supportFragmentManager,
            "ChapterOptionsBottomSheetDialogFragment",
        )
        showDialogCount++
    }

    /**
     * Deletes the local record first and only then asks the server to delete the chapter. On
     * success the screen closes; on error a toast is shown and the screen stays open, although the
     * local record is already gone.
     */
    private fun deleteChapter(chapterId: Long) {
        showTranslucentLoading()
        viewModel.deleteChapter(
            chapterId = chapterLocalId,
            callback = {
                StoryWriterAPI.deleteNovelChapter(
                    UserStorage.getMelnevexId() ?: "",
                    chapterId,
                    object : IRequestListener<CoreBooleanModel> {
                        override fun onComplete(result: CoreBooleanModel) {
                            dismissTranslucentLoading()
                            finish()
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            dismissTranslucentLoading()
                            Toast.makeText(this@EDitChapterNovelActivity, errorInfo.message, Toast.LENGTH_SHORT).show()
                        }
                    },
                )
            },
        )
    }

    /**
     * Counts characters with spaces and newlines removed. Pages are count / pageCharacter + 1,
     * with pageCharacter defaulting to 750. For example, 1600 characters gives 1600 / 750 = 2,
     * plus 1, so 3 pages. A count of 0 shows a page-only label instead.
     */
    override fun updateTextCount() {
        val count = editText.text.toString().replace(" ", "").replace("\n", "").length
        val page = count / (AppSetting.instant.appSetting?.pageCharacter ?: 750) + 1
        if (count == 0) {
            binding.txtCount.text = "0 หน้า"
        } else {
            binding.txtCount.text = String.format("%d ตัวอักษร / %d หน้า", count, page)
        }
    }

    /**
     * Shows an error sheet; the optional listener runs when it is dismissed, which
     * openPublishDialog uses to refocus the title.
     */
    internal fun showErrorDialog(
        title: String? = null,
        description: String,
        listener: DialogInterface.OnDismissListener? = null,
    ) {
        ErrorBottomSheetDialogFragment
            .newInstance(
                title = title,
                message = description,
            ).apply {
                setOnDismissListener(listener)
            }.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
    }

    /**
     * Ignores the message and the cancelable flag and always shows the full-screen loader.
     */
    override fun showLoadingDialog(
        message: String,
        isCancelable: Boolean,
    ) {
        fullScreenLoading.show()
    }

    override fun dismissLoadingDialog() {
        fullScreenLoading.dismiss()
    }

    internal fun showTranslucentLoading() {
        translucentLoading.show()
    }

    internal fun dismissTranslucentLoading() {
        translucentLoading.dismiss()
    }
}
