/*
 * Runs a screen for writing and publishing one chat-style chapter by overriding the hooks of
 * BaseEditChatActivity with this layout's views and its own load, save and delete behaviour.
 * Chapter data comes either from local storage through EditChatViewModel (loadFromDatabase) or
 * from StoryWriterAPI (loadFromServer). Both paths fill mChapterInfo and the coin, coin-only and
 * early-access selections. Leaving with pending changes stores a local draft. Publishing goes from
 * option sheets into createChapter or editChapter, which suspend while getChapterDataForPublish
 * rebuilds mChapterInfo, checkUploadImage uploads local images and the API answers. isNew chooses
 * between creating and editing, and isChatChanged, isModified and isDraft together decide whether
 * Save is enabled.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.lib.chatnovel.activity.BaseEditChatActivity
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.chatwriter.RoomChatSocialCommentInfo
import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.shared.models.novel.MetaDataNovelContentV1
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.StoryWriterAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.ActivityEditChatBinding
import com.melnevex.tunwalai.android.dialog.fullScreenLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.shared.models.DisplayContent.ContentType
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
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.invisible
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.novel.controller.ChatUploadImagePool
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.viewmodel.EditChatViewModel
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import io.reactivex.disposables.CompositeDisposable

class EditChatActivity : BaseEditChatActivity() {

    /**
     * Read from EXTRA_IS_NEW in initValue, and forced to true when loadFromDatabase finds no
     * stored chapter row. When true, saves go to createChapter, and the server payload and the
     * key-coin dialog both use chapter id 0.
     */
    override var isNew: Boolean = false
        private set
    /**
     * Read from EXTRA_IS_DRAFT, and set to true once a stored chapter row loads. A draft keeps
     * Save enabled even when nothing has changed since loading.
     */
    override var isDraft: Boolean = false
        private set

    companion object {
        const val EXTRA_IS_NEW = "is_new"
        const val EXTRA_IS_DRAFT = "is_draft"
        const val EXTRA_CHAPTER_PROMOTION = "extra_chapter_promotion"
        const val EXTRA_CHAPTER_SCHEDULE_PUBLISH = "extra_chapter_schedule_publish"
        const val EXTRA_STORY_TITLE = "extra_story_title"
        const val EXTRA_STORY_IMAGE_URL = "extra_story_image_url"
        const val EXTRA_CATEGORY = "extra_category"
        /**
         * Request code for the writer's-note editor; onActivityResult only handles results that
         * carry this code together with RESULT_OK.
         */
        private const val REQUEST_WRITERS_NOTE = 148
    }

    /**
     * These getters hand this layout's views to the base class, so its shared editing logic works
     * on ActivityEditChatBinding.
     */
    override val groupMention: View
        get() = binding.groupMention

    override val characters: List<CharacterInfo>
        get() = mCharacter

    /**
     * Holds the last keyboard state the global layout listener acted on, so the scrolling and
     * hiding for each open or close runs once rather than on every layout pass.
     */
    private var isKeyboardOpen = false
    /**
     * These pricing selections come from the key-coin dialog or from the loaded chapter. Drafts
     * and publish payloads take their pricing from these fields, not from mChapterInfo.
     */
    private var isSelectOnlyCoin: Boolean = false
    private var isSetCoin = false
    private var selectedCoin = 0
    private var selectedEarlyAccessDate = 0
    /**
     * Set when the title changes on a draft or an existing chapter. It is cleared after each load
     * and after a successful draft save.
     */
    internal var isModified: Boolean = false
    private val mCharacter = mutableListOf<CharacterInfo>()
    /**
     * Only loadFromServer assigns this. doSaveDraft writes its value as the draft status, so a
     * draft saved after a local load carries a null status.
     */
    internal var mPublishStatus: PublishStatus? = null
    /**
     * Working copy of the chapter. getChapterDataForPublish overwrites its fields in place and
     * passes this same object to the API.
     */
    internal var mChapterInfo: MetaDataNovelContentV1? = null
    internal var mChapterSchedulePostModel: ChapterSchedulePostModel? = null
    /**
     * Status captured just before a publish payload is built. trackAmplitudePublishChapter reports
     * it as the before state and then clears it.
     */
    private var mChapterStatusBefore: Int? = null
    private var mWriterNote: String? = null
    private val storyTitle by lazy { intent?.getStringExtra(EXTRA_STORY_TITLE) }
    private val storyImageUrl by lazy { intent?.getStringExtra(EXTRA_STORY_IMAGE_URL) }
    private val progressDialog by fullScreenLoadingDialog()
    private val translucentLoading by translucentLoadingDialog()

    private val compositeDisposable = CompositeDisposable()

    /**
     * Armed by createChapter and editChapter to resume their pending coroutine with an Error.
     * checkUploadImage reads and clears it when an image upload fails.
     */
    private var uploadFailedListener: (() -> Unit)? = null
    /**
     * Falls back to 0 when the extra is absent; it is only sent as groupId in the publish tracking
     * event.
     */
    private val mCategory by lazy {
        intent?.getIntExtra(EXTRA_CATEGORY, 0) ?: 0
    }

    internal val mViewModel by viewModels<EditChatViewModel>()

    /**
     * True only when the bundle has a flash-sale model and an end time that is still in the
     * future; a missing bundle or end time counts as no promotion. While true, the pricing view is
     * dimmed, its click is ignored, and Save asks for one confirmation instead of offering the
     * schedule options.
     */
    private val hasPromotion: Boolean
        get() {
            return editChapterPromotionBundle?.run {
                this.flashSaleChapterModel != null && endedDateTime?.isAfter(
                    OffsetDateTime.now()
                ) == true
            } ?: false
        }

    override val textViewSave: TextView
        get() = binding.textViewSave
    override val editOrderChat: TextView
        get() = binding.txtEditOrder
    override val txtCancelEditing: TextView
        get() = binding.txtCancelEditting
    override val layoutCancelEditing: View
        get() = binding.layoutStatusIsEditting
    override val layoutInserting: View
        get() = binding.layoutStatusInserting
    override val textCancelInserting: View
        get() = binding.textViewCancelInserting
    override val mTextCount: TextView
        get() = binding.txtCount

    /**
     * IntentCompat gives a typed parcelable lookup; the value is null when the caller sent no
     * promotion bundle.
     */
    private val editChapterPromotionBundle by lazy {
        IntentCompat.getParcelableExtra(
            intent,
            EXTRA_CHAPTER_PROMOTION,
            EditChapterPromotionBundle::class.java
        )
    }

    /**
     * The binding root is set whatever view is passed in, so any call from the base class ends up
     * showing this layout.
     */
    override fun setContentView(view: View?) {
        super.setContentView(binding.root)
    }

    override val recyclerViewCharacterTag: RecyclerView
        get() = binding.recyclerviewListTag

    /**
     * Inflated on first access, which happens during setContentView or the first view-getter call
     * after construction.
     */
    private val binding by lazy {
        ActivityEditChatBinding.inflate(layoutInflater)
    }

    /**
     * Sets the app-wide AppCompat night mode from NightModeUtils, then builds a context whose
     * uiMode differs only in its night bits. Example: UI_MODE_TYPE_NORMAL or UI_MODE_NIGHT_NO
     * becomes UI_MODE_TYPE_NORMAL or UI_MODE_NIGHT_YES in night mode, and the type bits are kept
     * by masking with the inverse of UI_MODE_NIGHT_MASK. Returns null when ctx is null.
     */
    fun setupTheme(ctx: Context?): Context? {
        val res = ctx?.resources
        var newNightMode: Int
        if (NightModeUtils.isNightMode()) {
            newNightMode = Configuration.UI_MODE_NIGHT_YES
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            newNightMode = Configuration.UI_MODE_NIGHT_NO
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        // The resources configuration is copied, so changing uiMode here leaves the original
        // configuration untouched.
        val configuration = Configuration(res?.configuration)
        configuration.uiMode = newNightMode or (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
        return ctx?.createConfigurationContext(configuration)
    }

    override fun attachBaseContext(newBase: Context?) {
        // The themed context has to be attached before the activity first uses its resources, so
        // the night setting applies to this screen.
        super.attachBaseContext(setupTheme(newBase))
    }

    override fun initView() {
        super.initView()
        // Runs on every layout pass. The gap between the window's root view height and this
        // layout's height serves as the keyboard height; a large gap hides the key-coin bar and a
        // small one shows it again, with a 200 ms fade.
        binding.layoutRoot.viewTreeObserver.addOnGlobalLayoutListener {
            val transition = TransitionSet()
            transition.addTransition(Fade())
            transition.addTarget(binding.layoutEditStoryKeyCoin.root)
            transition.duration = 200
            TransitionManager.beginDelayedTransition(binding.layoutRoot, transition)
            // Example: if 200dp converts to 600 px, a 2400 px root view over a 1500 px layout
            // gives a 900 px gap, which counts as the keyboard being open.
            val keypadHeight: Float =
                (binding.layoutRoot.rootView.height - binding.layoutRoot.height).toFloat()
            // A height gap larger than 200dp is taken as the soft keyboard being shown
            if (keypadHeight > Util.convertDpToPixel(200f, this@EditChatActivity)) {
                // This open state has already been handled; returning here stops later layout
                // passes from scrolling and hiding again.
                if (isKeyboardOpen) {
                    return@addOnGlobalLayoutListener
                }
                binding.layoutEditStoryKeyCoin.root.gone()
                binding.lineKeyCoin.gone()
                // Scrolls to the bubble being edited or inserted. Insert mode then resets the
                // position to -1, while edit mode keeps it.
                if (currentPosition != -1) {
                    recyclerViewChat?.smoothScrollToPosition(currentPosition)
                    if (isInsertMode) {
                        currentPosition = -1
                    }
                } else {
                    // With no target position and an empty input box, the list scrolls to the
                    // index equal to its size, so the end of the chat is visible above the
                    // keyboard.
                    val message: String? = editTextMessage?.text?.toString()
                    if (message.isNullOrEmpty()) {
                        recyclerViewChat?.smoothScrollToPosition(mAdapter?.contentEventList?.size ?: 0)
                    }
                }
                hideLayoutComponent()
                isKeyboardOpen = true
            } else {
                if (!isKeyboardOpen) {
                    return@addOnGlobalLayoutListener
                }
                isKeyboardOpen = false
                // The key-coin bar reappears below the list, so after 150 ms the list scrolls by
                // the bar's height to keep the last bubbles in view.
                recyclerViewChat?.postDelayed({
                    recyclerViewChat?.scrollBy(0, binding.layoutEditStoryKeyCoin.root.height)
                }, 150)
                binding.layoutEditStoryKeyCoin.root.visible()
                binding.lineKeyCoin.visible()
            }
            // Re-checks the bottom components on both branches; while the keyboard is open this
            // hides the writer note and the key-coin bar.
            onBottomComponentChanged()
        }
        // The note editor receives the current note under extra_writers_note and returns the
        // edited note under the same key, which onActivityResult reads.
        binding.writerNoteView.setOnEditClickListener {
            val i = Intent(this, EditWriterNoteActivity::class.java)
            i.putExtra("extra_writers_note", mWriterNote)
            startActivityForResult(i, REQUEST_WRITERS_NOTE)
        }
        checkEnabledButtonSave()
        // In reordering mode only the Edit Order button is shown and the content group is hidden.
        // Tapping the button brings the group back and turns reordering off.
        if (mAdapter?.isEnableEditMode == true) {
            binding.txtEditOrder.visible()
            binding.groupContent.invisible()
        } else {
            binding.groupContent.visible()
            binding.txtEditOrder.gone()
        }
        binding.menuContent.setOnClickListener {
            openContentMenu()
        }
        binding.txtEditOrder.setOnClickListener {
            binding.groupContent.visible()
            binding.txtEditOrder.gone()
            disableMovebleAdapter()
        }
        binding.editTextChapterTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Only drafts and existing chapters count a title edit as a modification. setText
            // during loading also fires this watcher, which is why both loaders reset isModified
            // right after setting the title.
            override fun afterTextChanged(s: Editable?) {
                if (isDraft || !isNew) {
                    isModified = true
                    checkEnabledButtonSave()
                }
            }
        })
        // The promotion label is visible only during a promotion. It uses the will-start text
        // while the start time is still in the future, and the started text otherwise, including
        // when no start time is known.
        binding.layoutEditStoryKeyCoin.textViewInPromotion.apply {
            visibility = if (hasPromotion) View.VISIBLE else View.GONE
            setText(
                if (editChapterPromotionBundle?.startDateTime?.isAfter(
                        OffsetDateTime.now()
                    ) == true
                ) R.string.store_writer_flash_sale_WillStart_label else R.string.store_writer_flash_sale_Start_label
            )
        }
        binding.layoutEditStoryKeyCoin.writerPricingView.alpha = if (hasPromotion) 0.5f else 1f
    }

    /**
     * Decides whether the writer note and the key-coin bar are shown. The component picker, the
     * mention list and the open keyboard each hide both, checked in that order, and the picker
     * case also closes the keyboard. Both are shown only when none of the three applies.
     */
    override fun onBottomComponentChanged() {
        val transition = TransitionSet()
        transition.addTransition(Fade())
        transition.addTarget(binding.layoutEditStoryKeyCoin.root)
        transition.duration = 200
        TransitionManager.beginDelayedTransition(binding.layoutRoot, transition)
        layoutAddComponent?.let {
            if (it.visibility == View.VISIBLE) {
                hideKeyboard()
                binding.groupWriterNote.gone()
                binding.layoutEditStoryKeyCoin.root.gone()
                return
            }
        }
        groupMention?.let {
            if (it.visibility == View.VISIBLE) {
                binding.groupWriterNote.gone()
                binding.layoutEditStoryKeyCoin.root.gone()
                return
            }
        }
        if (isKeyboardOpen) {
            binding.groupWriterNote.gone()
            binding.layoutEditStoryKeyCoin.root.gone()
            return
        }
        binding.groupWriterNote.visible()
        binding.layoutEditStoryKeyCoin.root.visible()
    }

    /**
     * Offers reordering of the bubbles or deletion of the chapter. The options sheet dismisses
     * itself after any pick, including an option it does not handle.
     */
    private fun openContentMenu() {
        val data = listOf(CHAPTER_OPTION.EDIT_CHAT, CHAPTER_OPTION.DELETE_CHAPTER)
        with(ChapterOptionsBottomSheetDialogFragment.newInstance(data)) {
            setOnItemClickCallback {
                when (it) {
                    CHAPTER_OPTION.EDIT_CHAT -> {
                        binding.txtEditOrder.visible()
                        binding.groupContent.invisible()
                        enableMovableAdapter()
                    }

                    CHAPTER_OPTION.DELETE_CHAPTER -> {
                        // Deletion needs a second confirmation before deleteChapter runs with the
                        // numeric local chapter id.
                        DeleteChapterBottomSheetDialog.newInstance()
                            .apply { setOnButtonConfirmClicked { deleteChapter(chapterLocalId.toLong()) } }
                            .show(
                                supportFragmentManager,
                                "DeleteChapterBottomSheetDialog"
                            )
                    }

                    else -> {}
                }
                dismiss()
            }
            show(supportFragmentManager, "ChapterOptionsBottomSheetDialogFragment")
        }
    }

    /**
     * Asks before a bubble is removed. The removal goes through onDeleteBubble, which also records
     * the bubble so it can be cleaned out of storage when leaving.
     */
    override fun showConfirmDeleteDialog(contentEvent: ContentEvent?, position: Int) {
        val dialog = ConfirmOptionBottomSheet.newInstance(
            getString(R.string.delete_confirm_title),
            getString(R.string.delete_comment_description),
            getString(com.tapjoy.sdk.R.string.ok),
            confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    onDeleteBubble(contentEvent, position)
                }
            }
        )
        dialog.show(supportFragmentManager, "ConfirmOptionBottomSheet")
    }

    /**
     * Passes a callback to the view model's deleteChapter, and that callback asks the server to
     * delete the chapter, sending an empty account id when none is stored. On success the screen
     * returns RESULT_OK and closes. On error it only hides the overlay and stays open.
     */
    private fun deleteChapter(chapterId: Long) {
        showTranslucentLoading()
        mViewModel.deleteChapter(chapterLocalId, {
            StoryWriterAPI.deleteNovelChapter(
                UserStorage.melnevexId ?: "",
                chapterId,
                object : IRequestListener<CoreBooleanModel> {
                    override fun onComplete(result: CoreBooleanModel) {
                        dismissTranslucentLoading()
                        setResult(RESULT_OK)
                        finish()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        dismissTranslucentLoading()
                    }
                }
            )
        })
    }

    /**
     * Reads the new and draft flags, then observes the story's characters. Each emission replaces
     * mCharacter and rebuilds the chat list through initRecyclerView, so the list is only built
     * once character data has arrived.
     */
    override fun initValue() {
        super.initValue()
        isNew = intent?.getBooleanExtra(EXTRA_IS_NEW, false) ?: false
        isDraft = intent?.getBooleanExtra(EXTRA_IS_DRAFT, false) ?: false
        // A new chapter has no loaded pricing, so the pricing view shows the initial selections: 0
        // coins and not coin-only.
        if (isNew) {
            refreshLayoutAttachCoin()
        }
        binding.writerNoteView.setWriterProfile(UserStorage.profile)
        mViewModel.getCharacters(storyLocalId).observe(this) {
            val characterInfo = it.map { chat -> chat.toCharacterInfo() }
            mCharacter.clear()
            mCharacter.addAll(characterInfo)
            initRecyclerView()
        }
        // Pricing cannot be opened for change while a promotion is running.
        binding.layoutEditStoryKeyCoin.root.setOnClickListener {
            if (hasPromotion) {
                return@setOnClickListener
            } else {
                openSetKeyCoinActivity()
            }
        }

        recyclerViewCharacterTag?.layoutManager = LinearLayoutManager(this)
        recyclerViewCharacterTag?.adapter = adapterTag
    }

    /**
     * A null note from the editor clears the shown text and stores null, which later drafts and
     * payloads then send.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_WRITERS_NOTE && resultCode == RESULT_OK) {
            setChatChanged(true)
            val writerNote = data?.getStringExtra("extra_writers_note")
            binding.writerNoteView.setWriterNote(writerNote ?: "")
            mWriterNote = writerNote
            checkEnabledButtonSave()
        }
    }

    /**
     * Suspends until the chapter has been posted as new. It shows the overlay, arms
     * uploadFailedListener so a failed image upload resumes with Error, then builds the payload
     * and posts it. An API success tracks the publish event and resumes with Success, while an API
     * error resumes with Error. An empty account id is sent when no numeric id is known.
     */
    internal suspend fun createChapter(
        pStatus: PublishStatus,
        chapterSchedulePostModel: ChapterSchedulePostModel? = null,
    ): Result<Unit> = suspendCancellableCoroutine<Result<Unit>> { continuation ->
        showTranslucentLoading()
        uploadFailedListener = { continuation.resume(Result.Error(Exception())) }
        getChapterDataForPublish(pStatus, chapterSchedulePostModel) {
            StoryWriterAPI.addChatChapter(
                AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId ?: "",
                storyLocalId.toLong(),
                it,
                object : IRequestListener<BaseMetaDataNovelContent> {
                    override fun onComplete(result: BaseMetaDataNovelContent) {
                        dismissTranslucentLoading()
                        trackAmplitudePublishChapter(result.data)
                        continuation.resume(Result.Success(Unit))
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        dismissTranslucentLoading()
                        continuation.resume(Result.Error(Exception()))
                    }
                }
            )
        }
    }

    /**
     * Same flow as createChapter, but the payload updates the existing chapter identified by
     * chapterLocalId instead of adding a new one.
     */
    internal suspend fun editChapter(
        pStatus: PublishStatus,
        chapterSchedulePostModel: ChapterSchedulePostModel? = null,
    ): Result<Unit> = suspendCancellableCoroutine<Result<Unit>> { continuation ->
        showTranslucentLoading()
        uploadFailedListener = { continuation.resume(Result.Error(Exception())) }
        getChapterDataForPublish(
            pStatus,
            chapterSchedulePostModel,
        ) {
            StoryWriterAPI.editChatChapter(
                AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId ?: "",
                chapterLocalId.toLong(),
                it,
                object : IRequestListener<BaseMetaDataNovelContent> {
                    override fun onComplete(result: BaseMetaDataNovelContent) {
                        dismissTranslucentLoading()
                        trackAmplitudePublishChapter(result.data)
                        continuation.resume(Result.Success(Unit))
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        dismissTranslucentLoading()
                        continuation.resume(Result.Error(Exception()))
                    }
                }
            )
        }
    }

    /**
     * With pending changes, removed bubbles are first deleted from storage through the view model.
     * Its callback then starts the asynchronous draft save and calls finish right away.
     */
    override fun onBackPressed() {
        if (isChatChanged || isModified) {
            mViewModel.deleteBubbleContent(deletedList) {
                doSaveDraft()
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Every close, including the ones after saving or deleting, uses a fade in place of the
     * default animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Builds a request body from the title, the pricing selections, the writer note and fields
     * kept from mChapterInfo. On the IO scheduler it stores the chapter info and then the bubbles.
     * Success clears both change flags and passes the chapter id to onDraftSaved; any error is
     * only recorded to Crashlytics.
     */
    override fun doSaveDraft(onDraftSaved: ((String?) -> Unit)?) {
        val chapter = ReqUpdateNovelBody().apply {
            id = this@EditChatActivity.chapterLocalId
            subject = this@EditChatActivity.binding.editTextChapterTitle.text.toString()
            // Chat chapters keep their content as bubbles, so the text segments and detail are
            // left null in the stored info.
            segments = null
            detail = null

            chapterId = this@EditChatActivity.chapterLocalId.toLong()
            storyId = this@EditChatActivity.storyLocalId.toLong()
            tags = mChapterInfo?.tags ?: ""
            sort = mChapterInfo?.sort ?: 0
            // Example: selectedCoin 5 gives isEnableCoin true and coinCost 5, while 0 turns coin
            // off with cost 0.
            isEnableCoin = selectedCoin > 0
            isCoinOnly = isSelectOnlyCoin
            coinCost = selectedCoin
            status = mPublishStatus?.value
            // Second-precision UTC time written with a literal Z suffix, the same format the
            // publish payload uses.
            updateDate = DateTimeUtils.getStringDateTimeFormatted(
                OffsetDateTime.now(ZoneOffset.UTC),
                "yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'"
            )
            earlyAccessPeriod = selectedEarlyAccessDate
            canSetCoin = mChapterInfo?.canSetCoin ?: false
            defaultEarlyAccessPeriod = mChapterInfo?.defaultEarlyAccessPeriod ?: 0
            earlyAccessSecondLeft = mChapterInfo?.earlyAccessSecondLeft ?: 0
            earlyAccessEndDateUtc = mChapterInfo?.earlyAccessEndDateUtc
            displayContent = ContentType.CHAT

            writerNote = mWriterNote
        }
        compositeDisposable.add(
            mViewModel.addChatInfo(chapter).flatMap {
                mViewModel.addChatContent(
                    this@EditChatActivity.chapterLocalId,
                    mAdapter?.contentEventList ?: mutableListOf()
                )
            }.subscribeOn(TunwalaiScheduler.ioScheduler()).observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    setChatChanged(false)
                    isModified = false
                    // When the chapter id is null, the literal text null is passed to the
                    // callback.
                    onDraftSaved?.invoke(chapter.id ?: "null")
                }, { FirebaseCrashlytics.getInstance().recordException(it) }))
    }

    /**
     * A removed bubble is added to deletedList so onBackPressed can delete it from storage. A null
     * event goes through the base removal but is not recorded and does not mark the chat as
     * changed.
     */
    override fun onDeleteBubble(contentEvent: ContentEvent?, position: Int) {
        super.onDeleteBubble(contentEvent, position)
        contentEvent?.let {
            deletedList.add(it)
            setChatChanged(true)
            checkEnabledButtonSave()
        }
    }

    /**
     * Filled only by onDeleteBubble and passed to deleteBubbleContent when leaving with changes.
     */
    private val deletedList = arrayListOf<ContentEvent>()

    /**
     * Observes the stored chapter and its bubbles separately. A missing chapter row marks the
     * screen as new. A present row fills the title, the pricing selections, the writer note and a
     * fresh mChapterInfo copy, and marks the chapter as a draft.
     */
    override fun loadFromDatabase() {
        // Kept as a fallback for the schedule dialog when the chapter itself carries no schedule.
        mChapterSchedulePostModel =
            intent?.getParcelableExtra(EXTRA_CHAPTER_SCHEDULE_PUBLISH)
        mViewModel.getChatDetail(chapterLocalId).observe(this) {
            if (it == null) {
                isNew = true
                return@observe
            }
            binding.editTextChapterTitle.setText(it.subject ?: "")
            // Reset after setText, because the title watcher would otherwise count the loaded
            // title as a user change.
            isModified = false
            isDraft = true
            selectedCoin = it.coinCost ?: 0
            isSelectOnlyCoin = it.isCoinOnly ?: false
            selectedEarlyAccessDate = it.earlyAccessPeriod ?: 0

            // Only the listed fields are copied. defaultEarlyAccessPeriod, earlyAccessSecondLeft,
            // earlyAccessEndDateUtc and chapterSchedulePublish stay as a new
            // MetaDataNovelContentV1 leaves them.
            mChapterInfo = MetaDataNovelContentV1().let { chapter ->
                chapter.also { ch ->
                    ch.chapterId = it.chapterId
                    ch.storyId = it.storyId
                    ch.subject = it.subject
                    ch.detail = it.detail
                    ch.chats = it.chats
                    ch.tags = it.tags
                    ch.sort = it.sort
                    ch.isEnableCoin = it.isEnableCoin
                    ch.isCoinOnly = it.isCoinOnly
                    ch.coinCost = it.coinCost
                    ch.status = it.status
                    ch.updateDate = it.updateDate
                    ch.priceList = it.priceList
                    ch.earlyAccessPeriod = it.earlyAccessPeriod
                    ch.earlyAccessPeriodList = it.earlyAccessPeriodList
                    ch.canSetCoin = it.canSetCoin
                    ch.writerNote = it.writerNote
                }
            }
            mWriterNote = it.writerNote
            binding.writerNoteView.setWriterNote(it.writerNote ?: "")
            checkEnabledButtonSave()
            refreshLayoutAttachCoin()
        }

        mViewModel.getChatContent(chapterLocalId).observe(this) { chatAndSocial ->
            if (chatAndSocial == null) {
                return@observe
            } else {
                // Bubbles are sorted by positionIndex, with null indexes first. Each bubble's
                // stored social comments are appended to its content's comment list, and rows that
                // convert to a null event are dropped before binding.
                bindData(chatAndSocial.sortedBy { it.chatContent?.positionIndex }.mapNotNull { chat ->
                    chat.also {
                        it.chatContent?.content?.contentSocial?.comments?.addAll(it.socialCommentList
                            ?: arrayListOf<RoomChatSocialCommentInfo>())
                    }.chatContent?.convertToContentEvent()
                } as MutableList<ContentEvent?>)
            }
        }
    }

    /**
     * Fetches the chapter from the server and fills the same state as the database path, plus
     * mPublishStatus. Bubbles are bound only when chats is non-null, and an error only hides the
     * loading dialog. This path uses "0" as the account id when none is known, and skips the
     * request entirely once the activity is closing.
     */
    override fun loadFromServer() {
        if (isDestroyed || isFinishing) {
            return
        }
        showLoadingDialog()
        StoryWriterAPI.getChapterDetail(
            AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId ?: "0",
            chapterLocalId.toLong(),
            object : IRequestListener<BaseMetaDataNovelContent> {
                override fun onComplete(result: BaseMetaDataNovelContent) {
                    dismissLoadingDialog()
                    binding.editTextChapterTitle.setText(result.data.subject ?: "")
                    // Reset after setText for the same reason as in loadFromDatabase.
                    isModified = false
                    mChapterInfo = result.data
                    selectedCoin = mChapterInfo?.coinCost ?: 0
                    isSelectOnlyCoin = mChapterInfo?.isCoinOnly ?: false
                    selectedEarlyAccessDate = mChapterInfo?.earlyAccessPeriod ?: 0
                    mWriterNote = mChapterInfo?.writerNote
                    binding.writerNoteView.setWriterNote(mWriterNote ?: "")
                    mPublishStatus = PublishStatus.getStatus(mChapterInfo?.status ?: 0)

                    result.data.chats?.toMutableList()?.let { chats -> bindData(chats) }
                    checkEnabledButtonSave()
                    refreshLayoutAttachCoin()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    dismissLoadingDialog()
                }
            }
        )
    }

    /**
     * An empty chat shows an error instead of any save option. During a promotion a single
     * confirmation publishes at once. Otherwise a sheet offers publish now, schedule, and hide.
     */
    override fun showSaveChatDialog() {
        if ((mAdapter?.itemCount ?: 0) > 0) {
            when {
                hasPromotion -> {
                    showDialogConfirmPublishInPromotionPeriod()
                }
                else -> {
                    // When the chapter's status is already SHOW, the schedule entry's label and
                    // icon are set to the change-schedule variants before the sheet is built.
                    val scheduleOption: CHAPTER_OPTION =
                        CHAPTER_OPTION.SCHEDULE_POST.apply {
                            text = (if (mChapterInfo?.status == PublishStatus.SHOW.value) R.string.edit_mychat_change_schedule else R.string.schedulepost)
                            icon = (if (mChapterInfo?.status == PublishStatus.SHOW.value) R.drawable.ic_fi_change_schedule else R.drawable.ic_alarm_24)
                        }
                    ChapterOptionsBottomSheetDialogFragment.newInstance(
                        listOf(
                            CHAPTER_OPTION.PUBLISH_NOW,
                            scheduleOption,
                            CHAPTER_OPTION.HIDE
                        )
                    ).apply {
                        setOnItemClickCallback { option ->
                            when (option) {
                                CHAPTER_OPTION.PUBLISH_NOW -> {
                                    // Summarises the chapter using the current title and pricing,
                                    // with ids falling back to the local ids when mChapterInfo
                                    // lacks them. Confirming saves with status SHOW.
                                    ConfirmPublishBottomSheetDialogFragment.newInstance(
                                        SchedulePostSettingModel(
                                            storyId = mChapterInfo?.storyId?.toString()
                                                ?: storyLocalId,
                                            chapterId = mChapterInfo?.chapterId?.toString()
                                                ?: chapterLocalId,
                                            storyTitle = storyTitle ?: "",
                                            chapterTitle = binding.editTextChapterTitle.text.toString(),
                                            storyImageUrl = storyImageUrl ?: "",
                                            coinCost = selectedCoin,
                                            isCoinOnly = isSelectOnlyCoin,
                                            earlyAccessPeriod = selectedEarlyAccessDate,
                                            earlyAccessEndDateUtc = mChapterInfo?.earlyAccessEndDateUtc,
                                            chapterSchedulePostModel = null,
                                        )
                                    ).apply {
                                        setOnButtonConfirmClicked { onClickSave(true) }
                                    }.show(
                                        supportFragmentManager,
                                        "ConfirmPublishBottomSheetDialogFragment"
                                    )
                                }

                                CHAPTER_OPTION.SCHEDULE_POST -> {
                                    openSetPublishTimeDialogFragment()
                                }

                                CHAPTER_OPTION.HIDE -> {
                                    // Hiding a scheduled chapter first warns that its schedule
                                    // will be cleared. Any other chapter is hidden straight away.
                                    if (mChapterInfo?.status == PublishStatus.SCHEDULE_POST.value) {
                                        ClearSchedulePostBottomSheetDialogFragment.newInstance()
                                            .apply {
                                                setOnButtonConfirmClick { onClickSave(false) }
                                            }
                                            .show(
                                                supportFragmentManager,
                                                "ClearSchedulePostBottomSheetDialogFragment"
                                            )
                                    } else {
                                        onClickSave(false)
                                    }
                                }

                                else -> {}
                            }
                            dismiss()
                        }
                        show(supportFragmentManager, "ChapterOptionsBottomSheetDialogFragment")
                    }
                }
            }
        } else {
            showAddBubbleDialog()
        }
    }

    /**
     * Used only during a promotion; confirming saves the chapter with status SHOW.
     */
    private fun showDialogConfirmPublishInPromotionPeriod() {
        ConfirmOptionBottomSheet.newInstance(
            title = getString(R.string.novel_chapter_dialog_confirm_edit_title_hint),
            description = getString(R.string.novel_chapter_dialog_confirm_edit_desc_hint),
            confirmListener = object :
                ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    onClickSave(true)
                }
            }
        ).show(supportFragmentManager)
    }

    /**
     * A chapter without bubbles cannot be saved, so this shows the empty-content error.
     */
    override fun showAddBubbleDialog() {
        showErrorDialog(description = getString(R.string.invalid_empty_chat_content))
    }

    /**
     * The loaded chapter's schedule takes precedence over the one passed in the intent. The
     * dialog's listener calls createChapter or editChapter with SCHEDULE_POST and the chosen
     * schedule, or with HIDE and no schedule on cancel, so the dialog receives the save's Result.
     */
    private fun openSetPublishTimeDialogFragment() {
        SchedulePostSettingDialogFragment.newInstance(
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
                chapterSchedulePostModel = mChapterInfo?.chapterSchedulePublish
                    ?: mChapterSchedulePostModel,
            )
        ).apply {
            setSchedulePostListener(
                object :
                    SchedulePostSettingDialogFragment.OnSchedulePostListener {
                    override suspend fun onSetSchedule(chapterSchedulePostModel: ChapterSchedulePostModel?): Result<Unit> {
                        return if (isNew) {
                            createChapter(
                                PublishStatus.SCHEDULE_POST,
                                chapterSchedulePostModel
                            )
                        } else {
                            editChapter(
                                PublishStatus.SCHEDULE_POST,
                                chapterSchedulePostModel
                            )
                        }
                    }

                    override suspend fun onCancelSchedule(chapterSchedulePostModel: ChapterSchedulePostModel?): Result<Unit> {
                        return if (isNew) {
                            createChapter(PublishStatus.HIDE)
                        } else {
                            editChapter(PublishStatus.HIDE)
                        }
                    }
                }
            )
        }.show(supportFragmentManager, "SchedulePostSettingActivity")
    }

    /**
     * Bubbles with local images are uploaded before the callback runs; without any, the callback
     * runs at once. On upload failure the loading overlay is dismissed and the pending save is
     * told that it failed.
     */
    private fun checkUploadImage(callback: () -> Unit) {
        // Only bubbles that still reference local images need uploading first
        val chatEvent = this@EditChatActivity.mChapterInfo?.chats?.filter {
            // A bubble qualifies if it has a non-blank local image path, or any non-null local
            // social user or content image URL; the matches are copied into an ArrayList for the
            // upload pool.
            !it.content?.localImagePath.isNullOrBlank() || it.content?.contentSocial?.localUserImageUrl != null || it.content?.contentSocial?.localContentImageUrl != null
        }?.let { ArrayList(it) }
        // Null chats and no matching bubbles both fall through to the immediate callback.
        if (!chatEvent.isNullOrEmpty()) {
            ChatUploadImagePool(
                storyLongId = storyLocalId,
                chatEvent = chatEvent,
                callBack = object : ChatUploadImagePool.Callback {
                    override fun onSuccess() {
                        callback()
                    }

                    override fun onFailed() {
                        dismissTranslucentLoading()
                        // The listener is cleared before it is invoked, so this upload-failure
                        // path resumes the pending save at most once.
                        val listener = uploadFailedListener
                        uploadFailedListener = null
                        listener?.invoke()
                    }
                }
            ).start(this@EditChatActivity)
            return
        }
        callback()
    }

    /**
     * Runs in lifecycleScope, so the suspended save is cancelled if the activity is destroyed.
     * Only a Success result returns RESULT_OK and closes; an Error leaves the screen open for
     * another attempt.
     */
    override fun onClickSave(isShow: Boolean) {
        lifecycleScope.launch {
            val status = if (isShow) PublishStatus.SHOW else PublishStatus.HIDE
            val result = if (isNew) createChapter(status) else editChapter(status)
            if (result is Result.Success) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Overwrites mChapterInfo in place with the current title, pricing, bubbles, schedule and
     * note, and records the old status for tracking. It then waits for image uploads before
     * handing the same object to callback. A new chapter is sent with chapterId 0.
     */
    private fun getChapterDataForPublish(
        pStatus: PublishStatus,
        chapterSchedulePostModel: ChapterSchedulePostModel? = null,
        callback: (MetaDataNovelContentV1) -> Unit,
    ) {
        if (mChapterInfo == null) {
            mChapterInfo = MetaDataNovelContentV1()
        }
        mChapterInfo?.run {
            chapterId = if (isNew) 0L else chapterLocalId.toLong()
            storyId = storyLocalId.toLong()
            subject = binding.editTextChapterTitle.text.toString()
            // Inside run, mChapterInfo is this same object, so these lines keep the current tags,
            // sort and other values and only replace nulls with the fallbacks.
            tags = mChapterInfo?.tags ?: ""
            sort = mChapterInfo?.sort ?: 0
            // Has to be read before status is overwritten on the next line; otherwise tracking
            // would report the new status as the before state.
            mChapterStatusBefore = mChapterInfo?.status
            status = pStatus.value
            isCoinOnly = isSelectOnlyCoin
            coinCost = selectedCoin
            earlyAccessPeriod = selectedEarlyAccessDate
            isEnableCoin = selectedCoin > 0
            updateDate = DateTimeUtils.getStringDateTimeFormatted(
                OffsetDateTime.now(ZoneOffset.UTC),
                "yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'"
            )
            canSetCoin = mChapterInfo?.canSetCoin ?: false
            defaultEarlyAccessPeriod = mChapterInfo?.defaultEarlyAccessPeriod ?: 0
            earlyAccessSecondLeft = mChapterInfo?.earlyAccessSecondLeft ?: 0
            segments = null
            // Sends the adapter's current bubbles, or an empty list when no adapter exists.
            chats = mAdapter?.contentEventList ?: mutableListOf()
            this.chapterSchedulePublish = chapterSchedulePostModel
            writerNote = mWriterNote

            checkUploadImage {
                callback(this)
            }
        }
    }

    /**
     * Reports a publish event using the before status captured in getChapterDataForPublish and the
     * after status from the server's response. The content format is the lowercase displayContent
     * name, or novel when it is absent. The before status is cleared afterwards, so a later
     * publish captures its own.
     */
    internal fun trackAmplitudePublishChapter(data: MetaDataNovelContentV1) {
        AmplitudeTrackingController.trackEvent(
            "publish_chapter",
            AmplitudeTrackingController.AmplitudePublishChapter(
                chapterId = "${data.chapterId ?: ""}",
                chapterSeq = data.seq ?: 0,
                beforeStatus = AmplitudeTrackingController.ChapterStatus.getValue(
                    mChapterStatusBefore
                ),
                afterStatus = AmplitudeTrackingController.ChapterStatus.getValue(data.status),
                isPremier = data.chapterSchedulePublish?.isPremier ?: false,
                coinCost = data.coinCost ?: 0,
                storyId = storyLocalId,
                accountId = UserStorage.melnevexIdOrNull ?: "",
                contentFormat = data.displayContent?.name?.lowercase(Locale.US)
                    ?: "novel",
                groupId = mCategory,
                isCoinOnly = data.isCoinOnly ?: false,
            ).toJSONObject()
        )
        mChapterStatusBefore = null
    }

    /**
     * Does nothing when the story id is not numeric, or when an existing chapter's id is not
     * numeric; a new chapter sends 0. The finish callback only updates the local selections and
     * the pricing view and marks the chat as changed, always reporting Success. The chosen price
     * is sent later with the draft or the publish payload.
     */
    private fun openSetKeyCoinActivity() {
        val mStoryId = storyLocalId.toLongOrNull() ?: return
        // The ?: return belongs to the else branch, so a new chapter never returns here.
        val mChapterId = if (isNew) 0L else chapterLocalId.toLongOrNull() ?: return
        SetKeyCoinDialogFragment.newInstance(
            storyId = mStoryId,
            chapterId = mChapterId,
            selectedCoin = selectedCoin,
            selectedCoinOnly = isSelectOnlyCoin,
            contentType = ContentType.CHAT.name,
            earlyAccessDate = selectedEarlyAccessDate
        ).apply {
            setOnKeyCoinListener(object : SetKeyCoinDialogFragment.OnKeyCoinListener {
                override suspend fun onSetKeyCoinFinished(
                    isCoinOnly: Boolean,
                    coinCost: Int,
                    earlyAccessPeriod: Int,
                ): Result<Unit> {
                    isSetCoin = true
                    setChatChanged(true)
                    isSelectOnlyCoin = isCoinOnly
                    selectedCoin = coinCost
                    selectedEarlyAccessDate = earlyAccessPeriod
                    refreshLayoutAttachCoin()
                    checkEnabledButtonSave()
                    return Result.Success(Unit)
                }
            })
            show(supportFragmentManager, "SetKeyCoinDialogFragment")
        }
    }

    /**
     * Pushes the current coin-only flag and cost into the pricing view, together with AppSetting's
     * minimum key for chat content.
     */
    private fun refreshLayoutAttachCoin() {
        binding.layoutEditStoryKeyCoin.writerPricingView.isCoinOnly = isSelectOnlyCoin
        binding.layoutEditStoryKeyCoin.writerPricingView.coinCost = selectedCoin
        binding.layoutEditStoryKeyCoin.writerPricingView.minKey =
            AppSetting.instant
                .getMinimumKey(this, ContentType.CHAT)
    }

    private fun showTranslucentLoading() {
        translucentLoading.show()
    }

    internal fun dismissTranslucentLoading() {
        translucentLoading.dismiss()
    }

    private fun showLoadingDialog() {
        progressDialog.show()
    }

    /**
     * Skipped once the activity is finishing or destroyed.
     */
    override fun dismissLoadingDialog() {
        if (isDestroyed || isFinishing) {
            return
        }
        progressDialog.dismiss()
    }

    /**
     * Every change reported by the base class re-checks whether Save and the menu are enabled.
     */
    override fun setChanged(changed: Boolean) {
        super.setChanged(changed)
        checkEnabledButtonSave()
    }

    /**
     * Save is enabled by any pending change or while editing a draft. The menu is disabled only
     * for a new, non-draft chapter whose adapter has no items: with 0 items it is false, and with
     * 1 item it is true. A missing adapter compares null with 0 and leaves the menu enabled.
     */
    private fun checkEnabledButtonSave() {
        textViewSave?.isEnabled = isChatChanged || isDraft || isModified
        binding.menuContent.isEnabled =
            !(isNew && !isDraft) || mAdapter?.itemCount != 0
    }

    override fun onEditChapterTitleClick() {
    }

    /**
     * Title and listener are optional; the listener is passed unchanged to the error sheet.
     */
    internal fun showErrorDialog(
        title: String? = null,
        description: String,
        listener: ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener? = null,
    ) {
        ErrorBottomSheetDialogFragment.newInstance(
            title = title,
            message = description,
        ).apply {
            setOnButtonConfirmClickListener(listener)
        }.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
    }
}
