/*
 * Creates a new comic story or edits an existing one: a ComicEditorModel in the intent extras
 * means edit, and its absence means create. onCreate runs initView to wire listeners, then
 * initValue to fill the form, then observe to load house/category data and the locally stored
 * intro draft. Each form change updates one of the required-field or change flags and calls
 * checkButtonSaveEnabled, which gates the toolbar save action. On save, intro segments with local
 * images are uploaded through NovelUploadImagePool and converted to GodSegmentInfo. The model then
 * goes to ComicEditorViewModel's create or edit flow, with keywords and content warnings held as
 * chips mirrored in two insertion-ordered maps.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.ActionMode
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.canhub.cropper.CropImageView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.model.ParagraphAlignment
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.library.writer.novel.model.SegmentParagraph
import com.melnevex.library.writer.novel.model.SegmentType
import com.melnevex.library.writer.novel.spans.IndentSpan
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.common.asThrowable
import com.melnevex.shared.models.kotlin.getColorCode
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.invisible
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.novel.NovelIntroInfo
import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import com.melnevex.shared.models.writer.ComicEditorModel
import com.melnevex.shared.utils.image_picker.options
import com.melnevex.shared.utils.image_picker.PickCropImage
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.CreateIntroductionNovelActivity
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.IllustratorNamePayloadMapper
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityComicEditorBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipTextViewBinding
import com.melnevex.tunwalai.android.dialog.DialogManager
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.flow.writer.category_selection.presentation.mapper.WriterCategorySelectionSummaryMapper
import com.melnevex.tunwalai.android.flow.writer.category_selection.presentation.model.WriterHouseCategorySelectionUiState
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.dialog.WriterHouseCategorySelectionDialogFragment
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.dialog.WriterHouseSelectionDialogFragment
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.model.UiWriterHouseCategory
import com.melnevex.tunwalai.android.flow.writer.edit_novel.EditSynopsisDialogFragment
import com.melnevex.tunwalai.android.novel.controller.NovelUploadImagePool
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.ui.SuperscriptRelativeSpan
import com.melnevex.tunwalai.android.utils.DataKey
import com.melnevex.tunwalai.android.utils.ImageResizer
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.IntroNovelViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.androidx.viewmodel.ext.android.viewModel
import parser.HtmlParser
import utils.Utils
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.regex.Pattern
import kotlin.coroutines.resume

/**
 * Implements the reading-mode sheet's listener, so a mode picked in
 * DefaultReadingModeBottomSheetDialog comes back through onDefaultReadingModeChanged.
 */
class ComicEditorActivity : BaseActivity() , DefaultReadingModeBottomSheetDialog.OnDefaultReadingModeListener {

    companion object {

    }

    /**
     * Working model that the form writes into and that is sent on save. When editing, initValue
     * assigns the same object that mWriterStoryInfo returns, because that lazy value is read once
     * and cached. Writes made through this field, such as segments or synopsis, are therefore also
     * seen through mWriterStoryInfo.
     */
    private var mCreateStoryModel: ComicEditorModel? = null

    /**
     * Read from the intent once, on first access. Null means a new story (see isNewStory).
     */
    private val mWriterStoryInfo : ComicEditorModel? by lazy { intent?.getParcelableExtra<ComicEditorModel>("EXTRA_COMIC_EDITOR_MODEL") }
    /**
     * Used as the comic id for edit and delete requests and as the key of the locally stored intro
     * draft.
     */
    private val mComicId by lazy { intent?.getStringExtra("EXTRA_ID") ?: "" }
    /**
     * Obtained through Koin, while the intro view model below comes from the androidx viewModels
     * delegate.
     */
    private val comicEditorViewModel: ComicEditorViewModel by viewModel()
    private val introNovelViewModel: IntroNovelViewModel by viewModels()
    private val binding by lazy { ActivityComicEditorBinding.inflate(layoutInflater) }
    /**
     * Shared by the intro upload step and by the category-loading state, so either one can show or
     * dismiss it.
     */
    private val loading : TranslucentLoadingDialog by translucentLoadingDialog()

    /**
     * Required-field flags. Image, title and intro must all be true before save can be enabled,
     * whether the story is new or existing.
     */
    private var isImageEnabled = false
    private var isTitleEnabled = false
    private var isIntroEnabled = false
    /**
     * Change flags. checkButtonSaveEnabled only needs them for an existing story, where at least
     * one must be true before saving.
     */
    private var isTitleModify = false
    private var isTagModify = false
    private var isContentWarningModify = false
    private var isIntroModify = false
    private var isImageModify = false
    private var isShortDescriptionModify = false
    private var isDefaultReadingModeModify = false
    private var isImageAiGeneratedModify = false
    private var isHouseCategoryModify = false
    private var isIllustratorModify = false
    private var isAllowCommentModify = false
    private var isAllowTipModify = false
    /**
     * Value of the AI-generated checkbox when the screen opened. Toggling is compared against it
     * to decide whether the AI state counts as a change.
     */
    private var oldIsImageAiGenerated = false
    private var defaultReadingMode: DefaultReadingMode = DefaultReadingMode.Vertical

    /**
     * Intro segments in editor form. initValue builds them from the model, and a non-empty local
     * draft replaces them in observe. Save passes them through the upload check.
     */
    private var listContentSegmentDraft: List<BaseSegment>? = null
    /**
     * A color code string that setWebView passes to Color.parseColor. The dark or light value is
     * picked once, by night mode, on first use.
     */
    private val bgColor by lazy { if (NightModeUtils.isNightMode()) getColorCode(com.melnevex.shared.models.R.color.colorWindowBackgroundDark) else getColorCode(com.melnevex.shared.models.R.color.colorWindowBackgroundLight) }

    /**
     * Content URI of the cropped cover. It stays null until a crop succeeds and is passed to both
     * create and edit so the new image goes with the request.
     */
    private var mSelectedImageUri: Uri? = null


    /**
     * Maps each keyword chip's text to its view id. Insertion order is kept, so saved tags follow
     * the order in which chips were added.
     */
    private val keywordList = LinkedHashMap<String, Int>()
    /**
     * Same mapping for content-warning chips. Its keys become warningWords on save.
     */
    private val contentWarningList = LinkedHashMap<String, Int>()

    /**
     * Rebuilt from the map on every access, so it always matches the chips currently shown.
     */
    private val tagsList: List<String>
        get() = keywordList.keys.toList()

    override fun getScreenName(): String {
        return "ComicEditorActivity"
    }

    private fun isNewStory(): Boolean {
        return mWriterStoryInfo == null
    }

    /**
     * Order matters here. initView installs the text watchers before initValue sets the title and
     * illustrator text, so those setText calls run the watchers and set isTitleEnabled and the
     * modify flags from the loaded values. observe runs last, so category and intro results arrive
     * after the form is filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initValue()
        observe()
    }

    override fun initView() {
        // The same layout serves both modes, so the title and the save label are chosen by
        // isNewStory.
        binding.toolbar.title = getString(if (isNewStory()) R.string.title_creat_novel_activity else R.string.title_edit_story)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.inflateMenu(R.menu.menu_writer_story_info)
        binding.toolbar.menu.findItem(R.id.action_create_edit_story).title = getString(if (isNewStory()) R.string.create else R.string.title_save)
        // Starts disabled; only checkButtonSaveEnabled turns it on.
        binding.toolbar.menu.findItem(R.id.action_create_edit_story).isEnabled = false

        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_create_edit_story -> {
                    // Copies the fields that live only in views into the model at click time.
                    // Synopsis, comicReaderType and segments were already written into the model
                    // as they changed. Nothing happens if the model is null.
                    mCreateStoryModel?.let { createStoryModel ->
                        createStoryModel.subject = binding.editTextComicTitle.text.toString()
                        createStoryModel.categoryIds = getSelectedHouseCategoryIds()
                        createStoryModel.tags = TextUtils.join(",", tagsList)
                        createStoryModel.warningWords = contentWarningList.keys.toList()
                        // Comments are encoded as 1 when allowed and 2 when not, matching the == 1
                        // check in setupStoryInteractionSettings.
                        createStoryModel.allowComment = if (binding.storyInteractionSettings.checkBoxAllowComment.isChecked) 1 else 2
                        createStoryModel.allowTip = binding.storyInteractionSettings.checkBoxAllowTip.isChecked
                        // useNullWhenBlank is false and the result is then made non-null, so the
                        // model always gets a string, possibly empty.
                        createStoryModel.illustratorName = IllustratorNamePayloadMapper.mapIllustratorName(
                                input = binding.editTextIllustratorName.text?.toString().orEmpty(),
                                isImageAiGenerated = binding.checkBoxAiGenerated.isChecked,
                                useNullWhenBlank = false,
                        ).orEmpty()
                        // Runs in a coroutine because the image upload suspends until
                        // NovelUploadImagePool reports back.
                        lifecycleScope.launch {
                            val writerStoryInfo = mWriterStoryInfo
                            if (writerStoryInfo != null) {
                                // For an existing story, the upload path runs only when the intro
                                // was flagged as modified or the draft differs from the stored
                                // segments. Otherwise the model keeps the segments it already
                                // holds and goes straight to editComic.
                                if (isIntroModify || listContentSegmentDraft != writerStoryInfo.segments) {
                                    //contain modify intro
                                    loading.show()
                                    // Returns Success with the same list when no segment has a
                                    // local image, so this is cheap when nothing needs uploading.
                                    val result = checkUploadIntroductionImage(applicationContext, listContentSegmentDraft)
                                    loading.dismiss()
                                    if (result is Result.Success) {
                                        // The local draft is removed only after a successful
                                        // upload, so a failure keeps it for another try.
                                        deleteIntroFromDatabase() //clear all
                                        // Uploaded segments carry remote URLs; they are converted
                                        // back to the model's GodSegmentInfo form before sending.
                                        createStoryModel.segments = convertToGodSegment(result.data)
                                        editComic(mComicId, createStoryModel)
                                    } else {
                                        // On failure the request is not sent and the screen stays
                                        // open.
                                        showUploadIntroImageFail()
                                    }
                                } else {
                                    // No intro change, so the model is sent with the segments it
                                    // already holds.
                                    editComic(mComicId, createStoryModel)
                                }
                            } else {
                                //new story
                                loading.show()
                                // A new story always goes through the upload check, because its
                                // intro can only exist as a local draft.
                                val result = checkUploadIntroductionImage(applicationContext, listContentSegmentDraft)
                                loading.dismiss()
                                // Any result but Success leaves the screen open and sends
                                // nothing, and a failed upload is shown.
                                when (result) {
                                    is Result.Success -> {
                                        createStoryModel.segments = convertToGodSegment(result.data)
                                        createComic(createStoryModel)
                                    }
                                    is Result.Error, Result.Loading -> {
                                        showUploadIntroImageFail()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Every menu click is reported as handled, whatever its id.
            true
        }

        // Marks the three required sections with a red superscript asterisk.
        addAsteriskToTextView(binding.labelComicTitle)
        addAsteriskToTextView(binding.labelCategory)
        addAsteriskToTextView(binding.labelIntro)

        // The cover and the change button both open the same picker. A successful crop feeds back
        // into setImage through cropImage.
        binding.imageViewCover.setOnClickListener { pickPhoto() }
        binding.buttonChangeCover.setOnClickListener { pickPhoto() }

        // Deleting only makes sense for a story that already exists.
        binding.buttonDeleteNovel.visibility = if (!isNewStory()) View.VISIBLE else View.GONE

        binding.buttonDeleteNovel.setOnClickListener {
            // Deletion happens only after the user confirms in this bottom sheet.
            val deleteStoryDialog = ConfirmOptionBottomSheet.newInstance(
                    title = getString(R.string.delete_story_dialog_title),
                    description = getString(R.string.delete_story_dialog_message),
                    buttonConfirmText = getString(R.string.yes),
                    buttonCancelText = getString(com.tapjoy.sdk.R.string.no),
                    confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                        override fun callback() = deleteStory()
                    }
            )
            deleteStoryDialog.show(supportFragmentManager)
        }

        binding.buttonEditDefaultReadingMode.setOnClickListener {
            // Opens with the current mode preselected. The choice comes back through
            // onDefaultReadingModeChanged, not through a return value.
            DefaultReadingModeBottomSheetDialog.newInstance(defaultReadingMode)
                    .show(supportFragmentManager, "DefaultReadingModeBottomSheetDialog")
        }

        binding.editTextComicTitle.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // An empty title turns isTitleEnabled off and disables save. For example, clearing
                // the field sets both flags false.
                isTitleEnabled = (s?.length ?: 0) > 0
                // A modification only counts when the title is non-empty and differs from the
                // model's subject, so typing the old title back clears the flag.
                isTitleModify = isTitleEnabled && s?.toString() != mCreateStoryModel?.subject
                checkButtonSaveEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })

        binding.editTextIllustratorName.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val currentIllustratorName = s?.toString().orEmpty()
                // The counter display is clamped to 0..120 inside updateIllustratorCount.
                updateIllustratorCount(currentIllustratorName.length)
                // Compared against the model's name, which applyAiGeneratedState may rewrite
                // during initial load so that a mapped name does not count as a user change.
                isIllustratorModify = currentIllustratorName != mCreateStoryModel?.illustratorName.orEmpty()
                checkButtonSaveEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })

        // Installed here and again in initValue, because initValue detaches it while setting the
        // checkbox's starting state.
        setupAiGeneratedCheckBoxListener()
        binding.buttonEditIntroduction.setOnClickListener { openEditIntroActivity() }
        binding.buttonEditSynopsis.setOnClickListener {
            // The dialog opens with the synopsis currently shown, not the saved model value.
            val editSynopsisDialogFragment : EditSynopsisDialogFragment = EditSynopsisDialogFragment.newInstance(binding.textViewSynopsis.text.toString())
            editSynopsisDialogFragment.setOnSaveSynopsisListener(object : EditSynopsisDialogFragment.OnSaveSynopsisListener {
                override suspend fun onSave(synopsis: String): Boolean? {
                    setSynopsis(synopsis)
                    // The flag is sticky: once true it stays true. The model's synopsis is
                    // overwritten right after, so each comparison is against the previous dialog
                    // save. For example, original "a" changed to "b" sets it; changing back to "a"
                    // leaves it true.
                    isShortDescriptionModify = isShortDescriptionModify || synopsis != mCreateStoryModel?.synopsis
                    mCreateStoryModel?.synopsis = synopsis
                    checkButtonSaveEnabled()
                    // Returns true so the dialog treats the save as accepted.
                    return true
                }
            })
            editSynopsisDialogFragment.show(supportFragmentManager, "EditSynopsisDialogFragment")
        }

        //keyword
        binding.editTextKeyword.filters = arrayOf(KeyWordValidateFilter(),InputFilter.LengthFilter(32))

        //content warning
        binding.editTextContentWarning.filters = arrayOf(ContentValidateFilter(),InputFilter.LengthFilter(42))

        binding.editTextKeyword.addTextChangedListener(object : TextWatcher {

            // Set when the text was just trimmed to 30. The nested watcher call caused by that
            // trim then returns early, leaving the error message that was just set instead of
            // clearing it.
            private var isLimitedKeyword = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                s?.let {
                    // Captures the text before the change so afterTextChanged can tell a single
                    // keystroke from a paste.
                    keywordOldWord = it.toString()
                }
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // With 40 keywords no more can be added, so the watcher does nothing except
                    // clear any error once the field is emptied.
                    if (keywordList.size >= 40) {
                        if (it.isEmpty()) { //back to normal state if user delete all characters
                            setErrorKeyword(null)
                        }
                        return
                    }

                    // Over 30 characters. At 32 no error is shown. At 31, a jump of more than 2
                    // from the old text counts as a paste and shows no error; otherwise the limit
                    // error is shown. For example, typing the 31st character (30 to 31) shows it,
                    // while pasting 10 characters into 21 gives 31 with a jump of 10 and shows
                    // none.
                    if (it.toString().length > 30) {
                        isLimitedKeyword = true
                        if (it.toString().length == 32) {
                            setErrorKeyword(null)
                        } else if (it.toString().length == 31) {
                            val diff = it.toString().length - keywordOldWord.length
                            if (diff > 2) { //copy paste
                                setErrorKeyword(null)
                            } else {
                                setErrorKeyword(getString(R.string.keyword_character_limit_message, 30))
                            }
                        }

                        if (binding.editTextKeyword.text.toString().length > 30)
                            // Trimming triggers this watcher again with 30 characters. That nested
                            // call takes the branch below, resets isLimitedKeyword and returns
                            // without clearing the error.
                            binding.editTextKeyword.text?.delete(30, it.length)
                    } else {
                        if (isLimitedKeyword) {
                            isLimitedKeyword = false
                            return
                        }

                        setErrorKeyword(null)
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

        })

        // onCreateActionMode returns false, which cancels the selection action mode, so no cut,
        // copy or paste menu appears for this field.
        binding.editTextKeyword.customSelectionActionModeCallback = object : ActionMode.Callback {

            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode?) { }

        }
        // The IME send action is the only way a typed keyword becomes a chip.
        binding.editTextKeyword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val keyword = binding.editTextKeyword.text.toString()
                // Checks run in order: count limit, then duplicate, then length. The duplicate
                // test trims and lowercases with Locale.ROOT, so "Cat " matches an existing "cat".
                if (keywordList.size >= 40) {
                    setErrorKeyword(getString(R.string.keyword_limit_reached_message, 40))
                } else if (keywordList.keys.any { it.lowercase(Locale.ROOT) == keyword.trim().lowercase(Locale.ROOT) }) {
                    setErrorKeyword(getString(R.string.keyword_already_inserted_message))
                    // A duplicate keeps its text in the field so the user can edit it; the other
                    // branches fall through and report the action as handled.
                    return@setOnEditorActionListener true
                } else if (keyword.length > 30) {
                    setErrorKeyword(getString(R.string.keyword_character_limit_message, 30))
                } else {
                    checkInsertKeywordChip(keyword)
                    // Cleared only after a successful insert, so rejected text stays visible
                    // beside its error.
                    binding.editTextKeyword.setText("")
                }
                true
            } else false
        }
        // set keyword count
        binding.textViewKeywordCount.text = getString(R.string.keyword_inserted_message, 0, 40)
        // set content warning count
        binding.textViewContentWarningCount.text = getString(R.string.content_warning_inserted_message, 0, 10)


        binding.editTextContentWarning.addTextChangedListener(object : TextWatcher {

            // Same role as isLimitedKeyword: it lets the nested call caused by the trim to 40 keep
            // the error.
            private var isLimitedContent = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                contentOldWord = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // With 10 warnings stored, input is ignored apart from clearing the error once
                    // the field is emptied.
                    if (contentWarningList.size >= 10) {
                        if (it.isEmpty()) { //back to normal state if user delete all characters
                            setErrorContentWarning(null)
                        }
                        return
                    }

                    // Same scheme as keywords with 40, 41 and 42. For example, a jump from 39 to
                    // 41 characters is treated as a paste and shows no error, while 40 to 41 shows
                    // the limit message.
                    if (it.toString().length > 40) {

                        isLimitedContent = true
                        if (it.toString().length == 42) {
                            setErrorContentWarning(null)
                        } else if (it.toString().length == 41) {
                            val diff = it.toString().length - contentOldWord.length
                            if (diff > 2) {
                                setErrorContentWarning(null)
                            } else {
                                setErrorContentWarning(getString(R.string.content_warning_character_limit_message, 40))
                            }
                        }

                        if (binding.editTextContentWarning.text.toString().length > 40) {
                            binding.editTextContentWarning.text?.delete(40, it.length)
                        }
                    } else {
                        if (isLimitedContent) {
                            isLimitedContent = false
                            return
                        }
                        setErrorContentWarning(null)
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

        })

        // As with the keyword field, returning false here stops the text selection menu from
        // appearing.
        binding.editTextContentWarning.customSelectionActionModeCallback = object : ActionMode.Callback {

            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode?) {
            }

        }
        binding.editTextContentWarning.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val contentWarning = binding.editTextContentWarning.text.toString()
                // Branches are tried in order. Only the count-limit branch reports the action as
                // unhandled; an accepted warning is trimmed and added by addContentWarning, whose
                // insert callback clears the field.
                when {
                    contentWarningList.size >= 10 -> {
                        setErrorContentWarning(getString(R.string.content_warning_limit_message, 10))
                        return@setOnEditorActionListener false
                    }
                    contentWarningList.size >= 10 -> setErrorContentWarning(getString(R.string.content_warning_limit_message, 10))
                    // Duplicates are matched after trimming and lowercasing with Locale.ROOT, so
                    // "Gore" matches an existing "gore".
                    contentWarningList.keys.any { it.lowercase(Locale.ROOT) == contentWarning.trim().lowercase(Locale.ROOT) } -> {
                        setErrorContentWarning(getString(R.string.content_warning_already_inserted_message))
                        return@setOnEditorActionListener true
                    }
                    contentWarning.length > 40 -> setErrorContentWarning(getString(R.string.content_warning_character_limit_message, 40))
                    else -> addContentWarning(contentWarning)
                }
                true
            } else {
                false
            }
        }

        // Toggles the intro preview between a fixed pixel height from resources and full height,
        // swapping the label and rotating the arrow 180 degrees to match.
        binding.layoutReadMore.setOnClickListener {
            val layoutParams: ViewGroup.LayoutParams = binding.webView.layoutParams
            if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams.height = this.resources.getDimensionPixelSize(R.dimen.height_web_view_intro) //height is in pixels
                binding.webView.layoutParams = layoutParams
                binding.textViewSeeMore.setText(R.string.see_more_button)
                binding.imageViewReadMore.setRotation(0.0f)
            } else {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                binding.webView.layoutParams = layoutParams
                binding.textViewSeeMore.setText(R.string.close_see_more_button)
                binding.imageViewReadMore.setRotation(180.0f)
            }
        }

        // Builds a new tooltip popup on each tap. It is focusable and closes on outside touch.
        binding.iconContentWarningInfo.setOnClickListener { anchorView: View ->
            val popupTooltipTextViewBinding = PopupTooltipTextViewBinding.inflate(layoutInflater, null, false)
            val mPopupWindow = PopupWindow(this)
            mPopupWindow.setContentView(popupTooltipTextViewBinding.root)
            mPopupWindow.isOutsideTouchable = true

            mPopupWindow.isClippingEnabled = true
            mPopupWindow.isFocusable = true
            mPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this@ComicEditorActivity, R.drawable.background_popup_tooltip))

            popupTooltipTextViewBinding.textView.text = getString(R.string.help_popup_content_warning)

            val size = 50000
            mPopupWindow.contentView.measure(size, size)
            // The popup is sized from its measured content so it wraps the help text.
            mPopupWindow.width = mPopupWindow.contentView.measuredWidth
            mPopupWindow.height = mPopupWindow.contentView.measuredHeight

            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)

            // Placed 16dp from the left edge with its bottom at the icon's top on screen, so it
            // appears just above the info icon.
            mPopupWindow.showAtLocation(binding.root, Gravity.NO_GRAVITY, 16.toPx(), location[1] - mPopupWindow.height)
        }
    }

    override fun initValue() {
        val draftComicStoryChapterInfo = mWriterStoryInfo

        // An existing story is edited in place; a new one starts from an empty model.
        mCreateStoryModel = draftComicStoryChapterInfo ?: ComicEditorModel()

        oldIsImageAiGenerated = mCreateStoryModel?.isImageAiGenerated == true
        // The listener is detached while the starting value is set, so the initial state is not
        // recorded as a user change; it is reattached right after.
        binding.checkBoxAiGenerated.setOnCheckedChangeListener(null)
        binding.checkBoxAiGenerated.isChecked = oldIsImageAiGenerated
        setupAiGeneratedCheckBoxListener()

        setupStoryInteractionSettings()

        // A stored comicReaderType of 1 maps to Horizontal; any other value, including null, maps
        // to Vertical.
        defaultReadingMode = if (mCreateStoryModel?.comicReaderType == 1) {
            DefaultReadingMode.Horizontal
        } else {
            DefaultReadingMode.Vertical
        }
        binding.textViewDefaultReadingMode.setText(defaultReadingMode.stringRes)

        checkShowButtonChangeCover()
        // Segment types other than image and paragraph are dropped by convertToBaseSegment.
        listContentSegmentDraft = convertToBaseSegment(mWriterStoryInfo?.segments)

        // A String URL loads the cover without setting isImageModify; only a picked Uri counts as
        // a change.
        setImage(mCreateStoryModel?.imageUrl)
        binding.editTextComicTitle.setText(mCreateStoryModel?.subject ?: "")
        // The illustrator text is set before applyAiGeneratedState below, so the AI mapping works
        // on the loaded name.
        binding.editTextIllustratorName.setText(mCreateStoryModel?.illustratorName ?: "")
        updateIllustratorCount(binding.editTextIllustratorName.text?.length ?: 0)
        // shouldUpdateChangeState is false, so loading does not count as an AI or illustrator
        // change.
        applyAiGeneratedState(oldIsImageAiGenerated, shouldUpdateChangeState = false)
        // Tags are stored as one comma-joined string and split back into chips here.
        addKeywordChipData(mCreateStoryModel?.tags)
        // Existing warnings are added with checkModified false, so loading them does not set
        // isContentWarningModify.
        addContentWarningChipList(mCreateStoryModel?.warningWords)
        setSynopsis(mCreateStoryModel?.synopsis ?: "")
        // Renders the intro preview from the model's segments. observe may render again once the
        // local draft arrives.
        setWebView()
    }

    private fun observe() {
        // Registered before any dialog can be opened, so results from the house and category
        // dialogs are never missed.
        setupCategorySelectionResultListeners()

        // Collects category state for the activity's lifetime. Each emission re-renders the
        // selection and rechecks the save button.
        lifecycleScope.launchWhenCreated {
            comicEditorViewModel.categorySelectionUiState.collect { state ->
                renderHouseCategorySelection(state)
            }
        }

        // Metadata loads only when a user id is stored, seeded with the story's existing category
        // ids.
        UserStorage.getMelnevexIdOrNull()?.let { userId ->
            comicEditorViewModel.loadComicMeta(
                melnevexId = userId,
                selectedCategoryIds = getInitialSelectedCategoryIds(),
            )
        }

        // A locally stored intro draft for this story wins over the model's segments. isModify
        // marks it as changed, and a non-empty draft replaces both the model segments and the
        // editor draft before the preview is redrawn.
        introNovelViewModel.getStoryIntro(mComicId).observe(this) {
            it?.let {
                if (it.isModify) {
                    isIntroModify = true
                }
                if (!it.segments.isNullOrEmpty()) {
                    mCreateStoryModel?.segments = (it.segments as? List<GodSegmentInfo>) ?: ArrayList()
                    listContentSegmentDraft = it.segments ?: ArrayList()
                    setWebView()
                }
            }
        }
    }

    //region house category
    private fun getInitialSelectedCategoryIds(): List<Int> {
        // Prefers the model's category ids with zeros and duplicates removed. For example, [0, 5,
        // 5, 7] gives [5, 7].
        val persistedCategoryIds = mCreateStoryModel?.categoryIds.orEmpty()
                .filter { it != 0 }
                .distinct()
        if (persistedCategoryIds.isNotEmpty()) {
            return persistedCategoryIds
        }

        // Falls back to groupId when there are no category ids. A null or zero groupId gives an
        // empty list.
        return listOfNotNull(mCreateStoryModel?.groupId)
                .filter { it != 0 }
                .distinct()
    }

    private fun getSelectedHouseCategoryIds(): List<Int> {
        // Reads the view model's current state rather than a cached copy, so the save check always
        // sees the latest selection.
        return comicEditorViewModel.categorySelectionUiState.value.selectedCategories
                .map { it.id }
                .filter { it != 0 }
                .distinct()
    }

    /**
     * Chains two dialogs. Picking a house opens its category dialog, and that dialog can either
     * send the user back to the house list or return the selected category ids.
     */
    private fun setupCategorySelectionResultListeners() {
        supportFragmentManager.setFragmentResultListener(
                "WriterHouseSelectionDialogFragment.REQUEST_KEY",
                this,
        ) { _, result ->
            val houseId = result.getInt("WriterHouseSelectionDialogFragment.KEY_HOUSE_ID")
            // A house id missing from the current list is ignored.
            val selectedHouse = comicEditorViewModel.categorySelectionUiState.value.houses
                    .firstOrNull { it.id == houseId }
                    ?: return@setFragmentResultListener
            openCategorySelectionDialog(selectedHouse)
        }

        supportFragmentManager.setFragmentResultListener(
                "WriterHouseCategorySelectionDialogFragment.REQUEST_KEY",
                this,
        ) { _, result ->
            if (
                    result.getBoolean(
                            "WriterHouseCategorySelectionDialogFragment.KEY_NAVIGATE_BACK_TO_HOUSE_SELECTION",
                    )
            ) {
                openHouseSelectionDialog(comicEditorViewModel.categorySelectionUiState.value)
                return@setFragmentResultListener
            }

            // A missing id array becomes an empty list, which is still passed to selectCategories.
            val selectedCategoryIds = result
                    .getIntArray("WriterHouseCategorySelectionDialogFragment.KEY_SELECTED_CATEGORY_IDS")
                    ?.toList()
                    .orEmpty()
            comicEditorViewModel.selectCategories(selectedCategoryIds)
        }
    }

    private fun renderHouseCategorySelection(state: WriterHouseCategorySelectionUiState) {
        // While loading, only the dialog is shown; the summary and listeners are left as they
        // were.
        if (state.isLoading) {
            loading.show()
            return
        }

        loading.dismiss()
        if (!state.isLoaded) return

        // With no houses, the summary is still shown but no click listener is set and the modify
        // flag is left unchanged.
        if (state.houses.isEmpty()) {
            bindHouseCategorySelection(state)
            return
        }

        // Counts as a change only when something is selected and the sorted ids differ from the
        // initial ones. For example, initial [7, 5] and selected [5, 7] are not a change.
        isHouseCategoryModify = state.selectedCategories.map { it.id }.let { categoryIds ->
            categoryIds.isNotEmpty() && categoryIds.sorted() != getInitialSelectedCategoryIds().sorted()
        }

        bindHouseCategorySelection(state)
        // Replaced on every render, so the dialog always opens with the latest state.
        binding.layoutHouseCategorySelection.setOnClickListener {
            openHouseSelectionDialog(state)
        }
        checkButtonSaveEnabled()
    }

    private fun bindHouseCategorySelection(state: WriterHouseCategorySelectionUiState) {
        val selectedCategories = state.selectedCategories
        // The placeholder is shown when nothing is selected; otherwise the house and category
        // titles are joined through the summary format string.
        binding.textViewHouseCategorySelected.text = WriterCategorySelectionSummaryMapper.map(
                houseTitle = state.selectedHouse?.title,
                categoryTitles = selectedCategories.map { it.title },
                placeholder = getString(R.string.select_language),
        ) { houseTitle, categoryTitle ->
            getString(R.string.writer_house_category_summary, houseTitle, categoryTitle)
        }
        // Gray text means no selection; red-light text means categories are chosen.
        binding.textViewHouseCategorySelected.setTextColor(
                ContextCompat.getColor(
                        this,
                        if (selectedCategories.isEmpty()) com.melnevex.shared.models.R.color.colorTextGray else com.melnevex.shared.models.R.color.colorTextRedLight,
                ),
        )
    }

    private fun openHouseSelectionDialog(state: WriterHouseCategorySelectionUiState) {
        // No dialog is opened when there are no houses to pick from.
        if (state.houses.isEmpty()) return
        WriterHouseSelectionDialogFragment.newInstance(
                houses = state.houses,
                selectedCategoryIds = state.selectedCategories.map { it.id },
        ).show(supportFragmentManager, "WriterHouseSelectionDialogFragment")
    }

    private fun openCategorySelectionDialog(selectedHouse: UiWriterHouseCategory) {
        // Only ids that belong to the chosen house are preselected, so a choice made under another
        // house is not passed in.
        val selectedCategoryIds = comicEditorViewModel.categorySelectionUiState.value.selectedCategories
                .filter { selectedCategory -> selectedHouse.categories.any { it.id == selectedCategory.id } }
                .map { it.id }
        WriterHouseCategorySelectionDialogFragment.newInstance(
                house = selectedHouse,
                selectedCategoryIds = selectedCategoryIds,
        ).show(supportFragmentManager, "WriterHouseCategorySelectionDialogFragment")
    }

    /**
     * Text of the content-warning field before the latest edit, written by its beforeTextChanged.
     */
    private var contentOldWord: String = ""

    /**
     * Text of the keyword field before the latest edit, used to tell a paste from a single
     * keystroke.
     */
    private var keywordOldWord: String = ""

    private inner class KeyWordValidateFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Checks each incoming character. On the first rejected one, the field keeps its
            // existing text with only the part of source before it put in, and the cursor is moved
            // to the end.
            for (i in start until end) {
                val s = source?.get(i)?.toString() ?: ""
                if (!checkAllowedCharacter(s)) {
                    // Cut the text back to the last allowed character
                    binding.editTextKeyword.also {
                        val existing = dest?.toString().orEmpty()
                        // Rebuilds the field from the existing text with only the allowed prefix
                        // of source inserted. For example, existing "abc" with the cursor at 3 and
                        // pasted "d e" stops at the space and sets "abcd".
                        it.setText(existing.substring(0, dstart) + (source?.toString()?.substring(start, i) ?: "") + existing.substring(dend))
                        it.setSelection(binding.editTextKeyword.length())
                    }
                    return null
                }
            }
            return null // Accept the input if all characters are allowed
        }
    }

    /**
     * Each character is tested alone, so this accepts any non-whitespace character and rejects
     * spaces, tabs and line breaks.
     */
    private fun checkAllowedCharacter(word: String): Boolean {
        val pattern = Pattern.compile("\\S+")
        return pattern.matcher(word).matches()
    }

    private inner class ContentValidateFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            for (i in start until end) {
                val s = source?.get(i)?.toString() ?: ""
                if (!checkAllowedContentCharacter(s)) {
                    // Cut the text back to the last allowed character
                    binding.editTextContentWarning.also {
                        it.setText(source?.toString()?.substring(0, i) ?: "")
                        it.setSelection(binding.editTextContentWarning.length())
                    }
                    return null
                }
            }
            return null // Accept the input if all characters are allowed
        }
    }

    /**
     * The regex dot matches any single character except a line terminator, so only line breaks are
     * rejected in content warnings.
     */
    private fun checkAllowedContentCharacter(word: String): Boolean {
        val pattern = Pattern.compile(".")
        return pattern.matcher(word).matches()
    }

    private fun setImage(uri: Any?) {
        // Only a Uri from the cropper or a String URL from the model is loaded; anything else is
        // ignored.
        uri ?: return
        if (uri !is Uri && uri !is String) return

        // Loads as a bitmap so a palette can be taken from the cover for the header gradient.
        Glide.with(this).asBitmap().load(uri).listener(object: RequestListener<Bitmap?> {
            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap?>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                resource?.let {
                    binding.buttonChangeCover.visible()
                    val palette = Palette.from(resource)
                    // Palette generation is asynchronous. The cover, the gradient and
                    // isImageEnabled are all applied in this callback, so save stays disabled
                    // until it finishes.
                    palette.generate { vibrantSwatch ->
                        val startGradient = vibrantSwatch?.getVibrantColor(ContextCompat.getColor(this@ComicEditorActivity, com.melnevex.shared.models.R.color.transparent_black_percent_70))
                        val colorEnd = ContextCompat.getColor(this@ComicEditorActivity, com.melnevex.shared.models.R.color.colorWindowBackground)
                        // Runs top to bottom from the vibrant color, or semi-transparent black
                        // when there is none, into five stops of the window background, so the
                        // tint only shows near the top.
                        val gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(startGradient!!, colorEnd, colorEnd, colorEnd, colorEnd, colorEnd))
                        binding.layoutInfo.background = gradient

                        val resizedBitmap = ImageResizer().resizeBitmap(it)
                        binding.textViewAddImage.gone()
                        isImageEnabled = true
                        if (uri is Uri) {
                            isImageModify = true
                        }

                        checkButtonSaveEnabled()

                        val byteArray = resizedBitmap.toByteArray()
                        val resizedImageBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                        binding.imageViewCover.setImageBitmap(resizedImageBitmap)
                    }
                }
                // Returning true tells Glide the resource was handled, so Glide does not set it on
                // the view; the resized bitmap is set inside the palette callback instead.
                return true
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap?>,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide carry on with its normal failure handling for the
                // target.
                return false
            }
        }).into(binding.imageViewCover)
    }

    private fun setWebView() {
        // With no intro, a placeholder page shows the default intro text in gray, and the
        // read-more toggle is hidden. isIntroEnabled is not set in this branch, so save stays
        // disabled.
        if (listContentSegmentDraft.isNullOrEmpty()) {
            binding.webView.setBackgroundColor(Color.parseColor(bgColor))
            // The WebView gets a hardware layer only when the window's hardware-acceleration flag
            // is not set.
            if (0 == window.attributes.flags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) {
                binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
            WebView.setWebContentsDebuggingEnabled(false)
            binding.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            val data = "<html>\n" +
                    "<style>\n" +
                    "@font-face { font-family:font-rec; src: url('file:///android_asset/fonts/DBXHell.ttf');}\n" +
                    "body { margin : 8px 16px;}" +
                    "</style>\n" +
                    "<body>\n" +
                    "<div id=\"content\" style=\"font-size: 20px; font-weight: lighter; word-wrap: break-word; color: " + getColorCode(com.melnevex.shared.models.R.color.colorTextGrayDayNight) + "; font-family: font-rec;\">\n" +
                    "${getString(R.string.intro_default_text)}" +
                    "</div>\n" +
                    "</body>\n" +
                    "</html>"

            // Loaded with a base URL rather than as plain data, so the page gets an origin when it
            // is rendered.
            binding.webView.loadDataWithBaseURL("http://localhost/", data, "text/html", "utf-8", null)

            binding.webView.visibility = View.VISIBLE
            binding.layoutReadMore.gone()
        } else {
            val listSegmentInfo = ListSegmentInfo()
            listSegmentInfo.addAll(listContentSegmentDraft ?: ArrayList())
            // Any non-empty intro satisfies the intro requirement for saving.
            isIntroEnabled = true
            checkButtonSaveEnabled()
            // HtmlParser turns the segment list into HTML using the comic introduction template,
            // with theme colors for the current night mode.
            val parser = HtmlParser(listSegmentInfo, HashMap(), null)
            parser.setUseBackgroundThemeColor(true, NightModeUtils.isNightMode())
            parser.htmlTemplateFileFromAsset = "obhtml_template_introduction_comic_with_padding.html"
            binding.buttonEditIntroduction.setText(getString(R.string.common_edit_button))
            binding.webView.setBackgroundColor(0)
            if (0 == window.attributes.flags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) {
                binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
            WebView.setWebContentsDebuggingEnabled(false)
            binding.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            binding.webView.loadDataWithBaseURL("http://localhost/", parser.buildToHtml(this), "text/html", "utf-8", null)
            binding.webView.visibility = View.VISIBLE
            binding.layoutReadMore.visible()
        }
    }

    private fun addContentWarningChipList(contentWarningList: List<String>?) {
        // Only the first 10 stored warnings are loaded, matching the 10-warning limit at input.
        contentWarningList?.take(10)?.forEach { addContentWarning(it, false) }
    }

    private fun addContentWarning(text: String, checkModified: Boolean = true) {
        // Trimmed before insertion, so stored warnings never carry surrounding spaces.
        val contentWarning = text.trim()
        insertChip(
                contentWarning,
                contentWarningList,
                binding.chipGroupContentWarning,
                R.attr.contentWarningChipStyle,
                {
                    // Runs when a chip is closed: it refreshes the count, clears the error and
                    // marks a change.
                    binding.textViewContentWarningCount.text = getString(R.string.content_warning_inserted_message, contentWarningList.size, 10)
                    setErrorContentWarning(null)
                    checkContentWarningModified()
                    checkButtonSaveEnabled()
                },
                {
                    // Runs after a chip is inserted. The field is cleared there rather than in the
                    // send handler, and the change is only recorded when checkModified is true,
                    // which keeps initial loading from counting.
                    binding.editTextContentWarning.setText("")
                    binding.textViewContentWarningCount.text = getString(R.string.content_warning_inserted_message, contentWarningList.size, 10)
                    if (checkModified) {
                        checkContentWarningModified()
                    }
                    checkButtonSaveEnabled()
                },
        )
    }

    private fun checkContentWarningModified() {
        // Sticky flag that is set on any add or remove and never cleared, so removing and then
        // re-adding the same warning still counts as a change.
        isContentWarningModify = true
    }

    private fun setErrorContentWarning(error: String?) {
        if (!error.isNullOrEmpty()) {
            binding.textViewContentWarningError.text = error
            binding.textViewContentWarningError.visible()
            binding.lineContentWarning.setBackgroundColor(ContextCompat.getColor(this, R.color.design_default_color_error))
        } else {
            binding.textViewContentWarningError.text = ""
            // The content error is hidden with invisible, keeping its space, while the keyword
            // error below uses gone.
            binding.textViewContentWarningError.invisible()
            binding.lineContentWarning.setBackgroundColor(ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorLine))
        }
    }

    private fun setErrorKeyword(error: String?) {
        if (!error.isNullOrEmpty()) {
            binding.textViewKeywordError.text = error
            binding.textViewKeywordError.visible()
            binding.lineKeyword.setBackgroundColor(ContextCompat.getColor(this, R.color.design_default_color_error))
        } else {
            binding.textViewKeywordError.text = ""
            binding.textViewKeywordError.gone()
            binding.lineKeyword.setBackgroundColor(ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorLine))
        }
    }

    private fun addKeywordChipData(tags: String?) {
        if (!tags.isNullOrBlank()) {
            // Each comma-separated piece is cleaned and inserted; blank pieces are skipped by
            // insertChip.
            TextUtils.split(tags, ",").forEach { tag ->
                checkInsertKeywordChip(tag)
            }
        }
    }

    private fun checkInsertKeywordChip(keyword: String?) {
        // Newlines are removed and the rest is trimmed before the chip is made.
        val cleanKeyword = keyword?.replace("\n", "")?.trim() ?: ""
        insertChip(
                cleanKeyword,
                keywordList,
                binding.chipGroupKeyWord,
                R.attr.keywordChipStyle,
                {
                    binding.textViewKeywordCount.text = getString(R.string.keyword_inserted_message, keywordList.size, 40)
                    // Compares the joined chip list with the original tags string. For example,
                    // original "a,b" with b removed gives "a", a change; adding b back gives
                    // "a,b", no change.
                    isTagModify = TextUtils.join(",", tagsList) != mCreateStoryModel?.tags
                    checkButtonSaveEnabled()
                    setErrorKeyword(null)
                },
                {
                    // Runs after the chip has been laid out, scrolling so the input stays in view
                    // beside the newest chip.
                    binding.scrollViewKeyWord.smoothScrollTo(binding.chipGroupKeyWord.width - binding.editTextKeyword.width, binding.chipGroupKeyWord.y.toInt())
                    binding.textViewKeywordCount.text = getString(R.string.keyword_inserted_message, keywordList.size, 40)
                    isTagModify = TextUtils.join(",", tagsList) != mCreateStoryModel?.tags
                    checkButtonSaveEnabled()
                },
        )
    }

    private fun insertChip(
            keyword: String,
            chipList: MutableMap<String, Int>,
            chipGroup: ChipGroup,
            @AttrRes defStyleAttr: Int,
            onClosed: (() -> Unit)?,
            onInserted: (() -> Unit)?,
    ) {
        // Blank text never becomes a chip.
        if (keyword.isBlank()) return

        val chip = Chip(this, null, defStyleAttr)
        chip.text = keyword
        chip.id = ViewCompat.generateViewId()
        chip.isCloseIconVisible = true
        chip.setOnCloseIconClickListener {
            // Closing removes both the view and its map entry before the caller's callback updates
            // counts and flags.
            chipGroup.removeView(chip)
            chipList.remove(keyword)
            onClosed?.invoke()
        }

        // Inserted before the group's last child at a fixed height of 42dp.
        chipGroup.addView(
                chip,
                chipGroup.childCount - 1,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dpToPx(42f).toInt()),
        )
        // Keyed by the chip's text, the same string that close later removes.
        chipList[chip.text.toString()] = chip.id
        // Posted so the callback runs after the chip is in the group's layout, which the keyword
        // scroll depends on.
        chipGroup.post { onInserted?.invoke() }
        // Recomputed for every chip, including content warnings, since both kinds share this
        // helper.
        isTagModify = TextUtils.join(",", tagsList) != mCreateStoryModel?.tags
        checkButtonSaveEnabled()
    }

    private fun deleteStory() {
        // Without a stored user id, nothing is sent.
        val userId = UserStorage.getMelnevexIdOrNull() ?: return
        lifecycleScope.launch {
            comicEditorViewModel.deleteComicStory(userId, mComicId).collect { value ->
                when (value) {
                    Result.Loading -> Unit
                    is Result.Error -> {
                        // Dialogs are posted to the main executor so they are shown on the main
                        // thread whatever thread the flow emits on.
                        ContextCompat.getMainExecutor(application).execute {
                            DialogManager.getInstance().showInfoDialog(
                                this@ComicEditorActivity,
                                title = getString(R.string.delete_story_dialog_info_title),
                                info = getString(R.string.common_alert_fail_desc),
                                positiveLabel = getString(R.string.dialog_fail_desc),
                                negativeLabel = getString(R.string.common_no_button),
                            )
                        }
                    }
                    is Result.Success -> {
                        ContextCompat.getMainExecutor(application).execute {
                            DialogManager.getInstance().showInfoDialog(
                                activity = this@ComicEditorActivity,
                                title = getString(R.string.delete_story_dialog_info_title),
                                info = getString(R.string.delete_story_dialog_info_message),
                                positiveLabel = getString(R.string.common_confirm_button),
                                onPositiveClicked = { dialog ->
                                    dialog.dismiss()
                                    finish()
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    private fun createComic(comicEditorModel: ComicEditorModel) {
        lifecycleScope.launch {
            // Without a stored user id, the create request is never sent.
            val userId = UserStorage.getMelnevexIdOrNull() ?: return@launch
            comicEditorViewModel.createComicStory(
                melnevexId = userId,
                imageUri = mSelectedImageUri,
                comicEditorModel = comicEditorModel,
            ).collect { value ->
                when (value) {
                    Result.Loading -> Unit
                    is Result.Error -> {
                        ContextCompat.getMainExecutor(application).execute {
                            DialogManager.getInstance()
                                    .showErrorDialog(
                                            this@ComicEditorActivity,
                                            getString(R.string.common_alert_fail_desc),
                                            getString(R.string.common_confirm_button),
                                            getString(R.string.common_no_button)
                                    )
                                    .setPositiveListener { dialog -> dialog.dismiss() }
                                    .setNegativeListener { dialog -> dialog.dismiss() }
                        }
                    }
                    is Result.Success -> {
                        ContextCompat.getMainExecutor(application).execute {
                            DialogManager.getInstance()
                                    .showInfoDialog(
                                            this@ComicEditorActivity,
                                            getString(R.string.dialog_success_title),
                                            getString(R.string.comic_created_group_desc),
                                            getString(R.string.common_confirm_button)
                                    )
                                    .setPositiveListener { dialog -> dialog.dismiss() }
                                    .setDismissListener {
                                        // The new story's id from the result is returned to the
                                        // caller once the success dialog is dismissed.
                                        setResult(
                                                RESULT_OK,
                                                intent.putExtra(DataKey.KEY_ARG_STORY_ID, value.data)
                                        )
                                        finish()
                                    }
                        }
                    }
                }
            }
        }
    }

    private fun editComic(comicId: String, comicEditorModel: ComicEditorModel) {
        lifecycleScope.launch {
            // Without a stored user id, the edit request is never sent.
            val userId = UserStorage.getMelnevexIdOrNull() ?: return@launch
            comicEditorViewModel.editComicStory(
                melnevexId = userId,
                comicId = comicId,
                imageUri = mSelectedImageUri,
                comicEditorModel = comicEditorModel,
            ).collect { value ->
                when (value) {
                    Result.Loading -> Unit
                    is Result.Error -> {
                        ContextCompat.getMainExecutor(application).execute {
                            DialogManager.getInstance()
                                    .showErrorDialog(this@ComicEditorActivity, getString(R.string.common_alert_fail_desc), getString(R.string.common_confirm_button), getString(R.string.common_no_button))
                                    .setPositiveListener { it.dismiss() }
                                    .setNegativeListener { it.dismiss() }
                        }
                    }
                    is Result.Success -> {
                        ContextCompat.getMainExecutor(application).execute {
                            DialogManager.getInstance()
                                    .showInfoDialog(this@ComicEditorActivity, getString(R.string.dialog_success_title), getString(R.string.dialog_success_desc), getString(R.string.common_confirm_button))
                                    .setPositiveListener { it.dismiss() }
                                    .setDismissListener {
                                        // Returns the edited model and its id to the caller when
                                        // the success dialog closes.
                                        setResult(RESULT_OK, intent.putExtra(DataKey.KEY_ARG_COMIC_STORY_MODEL, comicEditorModel).putExtra(DataKey.KEY_ARG_STORY_ID, mComicId))
                                        finish()
                                    }
                        }
                    }
                }
            }
        }
    }

    override fun onDefaultReadingModeChanged(readingMode: DefaultReadingMode) {
        // Counts as a change even if the same mode is picked again.
        isDefaultReadingModeModify = true
        defaultReadingMode = readingMode
        binding.textViewDefaultReadingMode.setText(readingMode.stringRes)
        // The mode's ordinal is stored as the reader type that initValue reads back.
        mCreateStoryModel?.comicReaderType = readingMode.ordinal
        checkButtonSaveEnabled()
    }

    private fun checkButtonSaveEnabled() {
        // Read from the view model each time, so a category change counts immediately.
        val hasSelectedHouseCategory = getSelectedHouseCategoryIds().isNotEmpty()
        // Title, cover, at least one category and an intro are always required. A new story needs
        // nothing else, while an existing one also needs at least one change flag. For example,
        // toggling only Allow tip on a complete existing story enables save.
        binding.toolbar.menu.findItem(R.id.action_create_edit_story).isEnabled =
                isTitleEnabled && isImageEnabled && hasSelectedHouseCategory && isIntroEnabled &&
                        (isNewStory() || isTitleModify || isHouseCategoryModify || isTagModify ||
                                isContentWarningModify || isIntroModify || isImageModify ||
                                isShortDescriptionModify || isDefaultReadingModeModify ||
                                isIllustratorModify || isImageAiGeneratedModify || isAllowCommentModify ||
                                isAllowTipModify)
    }

    private fun setupStoryInteractionSettings() {
        val storyInteractionSettingsBinding = binding.storyInteractionSettings
        // An existing story allows comments only when its stored value is 1; a new story defaults
        // to allowing them.
        val isAllowComment = if (!isNewStory()) {
            mWriterStoryInfo?.allowComment == 1
        } else {
            true
        }
        // Tips default to allowed when there is no story or no stored value.
        val isAllowTip = mWriterStoryInfo?.allowTip ?: true

        storyInteractionSettingsBinding.textViewAllowCommentTitle.setText(R.string.help_section_allow_comment_title)
        storyInteractionSettingsBinding.textViewAllowCommentDescription.setText(R.string.help_section_allow_comment_description)

        storyInteractionSettingsBinding.checkBoxAllowComment.isChecked = isAllowComment
        storyInteractionSettingsBinding.checkBoxAllowTip.isChecked = isAllowTip

        // Tapping a row toggles its checkbox, which fires the checkbox listener below.
        storyInteractionSettingsBinding.layoutAllowComment.setOnClickListener {
            storyInteractionSettingsBinding.checkBoxAllowComment.toggle()
        }
        storyInteractionSettingsBinding.layoutAllowTip.setOnClickListener {
            storyInteractionSettingsBinding.checkBoxAllowTip.toggle()
        }

        storyInteractionSettingsBinding.checkBoxAllowComment.setOnCheckedChangeListener { _, isChecked ->
            isAllowCommentModify = isChecked != isAllowComment
            checkButtonSaveEnabled()
        }

        storyInteractionSettingsBinding.checkBoxAllowTip.setOnCheckedChangeListener { _, isChecked ->
            isAllowTipModify = isChecked != isAllowTip
            checkButtonSaveEnabled()
        }
    }

    private fun updateIllustratorCount(length: Int) {
        // The displayed count is clamped to 0..120.
        binding.textViewIllustratorCount.text = getString(
                R.string.writer_illustrator_name_count,
                length.coerceIn(0, 120),
        )
    }

    private fun setupAiGeneratedCheckBoxListener() {
        binding.checkBoxAiGenerated.setOnCheckedChangeListener { _, isChecked ->
            applyAiGeneratedState(isChecked)
        }
    }

    private fun applyAiGeneratedState(isChecked: Boolean, shouldUpdateChangeState: Boolean = true) {
        binding.imageViewAiCoverBadge.visibility = if (isChecked) View.VISIBLE else View.GONE

        val currentIllustratorName = binding.editTextIllustratorName.text?.toString().orEmpty()
        // The mapper decides what the illustrator field should hold for the new AI state; the text
        // is replaced only when the result differs.
        val mappedIllustratorName = IllustratorNamePayloadMapper.mapIllustratorInputWhenAiToggled(
                currentInput = currentIllustratorName,
                isImageAiGenerated = isChecked,
        )

        if (mappedIllustratorName != currentIllustratorName) {
            binding.editTextIllustratorName.setText(mappedIllustratorName)
            binding.editTextIllustratorName.setSelection(mappedIllustratorName.length)
            if (!shouldUpdateChangeState) {
                // During initial load the mapped name is written into the model, so later
                // comparisons treat it as the original value.
                mCreateStoryModel?.illustratorName = mappedIllustratorName
            }
        }

        // With AI checked the field cannot be edited, focused or show a cursor.
        binding.editTextIllustratorName.isEnabled = !isChecked
        binding.editTextIllustratorName.isFocusable = !isChecked
        binding.editTextIllustratorName.isFocusableInTouchMode = !isChecked
        binding.editTextIllustratorName.isCursorVisible = !isChecked
        if (isChecked) {
            binding.editTextIllustratorName.clearFocus()
        }

        if (shouldUpdateChangeState) {
            isImageAiGeneratedModify = isChecked != oldIsImageAiGenerated
            checkButtonSaveEnabled()
        } else {
            // setText above runs the illustrator watcher before the model is updated, which can
            // set isIllustratorModify. Both flags are reset here so loading never counts as a
            // change.
            isIllustratorModify = false
            isImageAiGeneratedModify = false
        }
    }

    private fun checkShowButtonChangeCover() {
        // Shown at start only for an existing story with a cover URL; setImage shows it after any
        // successful load.
        binding.buttonChangeCover.visibility = if (mWriterStoryInfo?.imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * activity-result registration requires.
     */
    private var cropImage = registerForActivityResult(PickCropImage()) { result ->
        if (result.isSuccessful) {
            // A cancelled or failed crop leaves the previous cover and URI unchanged.
            mSelectedImageUri = result.uriContent
            setImage(mSelectedImageUri)
        }
    }

    private fun pickPhoto() {
        // Gallery only, a rectangle locked to 1:1, with the result resized to fit 800 by 800.
        cropImage.launch(
                options {
                    setImageSource(includeGallery = true, includeCamera = false)
                    setCropShape(CropImageView.CropShape.RECTANGLE)
                    setAspectRatio(1, 1)
                    setRequestedSize(800, 800, CropImageView.RequestSizeOptions.RESIZE_FIT)
                    setGuidelines(CropImageView.Guidelines.ON)
                },
        )
    }

    private fun openEditIntroActivity() {
        val novelIntroInfo = NovelIntroInfo()
        novelIntroInfo.storyId = mComicId
        novelIntroInfo.groupId = mCreateStoryModel?.groupId
        novelIntroInfo.segments = mCreateStoryModel?.segments ?: ArrayList()
        // Existing segments are first saved to the local intro store under this story id, so the
        // intro editor opens with them. Without segments it opens directly.
        if (!novelIntroInfo.segments.isNullOrEmpty()) {
            introNovelViewModel.saveStoryIntro(novelIntroInfo) {
                openCreateIntroActivity()
            }
        } else {
            openCreateIntroActivity()
        }
    }

    private fun openCreateIntroActivity() {
        // Opens the shared intro editor with this story id, the "intro" chapter id and the comic
        // content type. Its edits come back through the intro observer in observe.
        val intent = Intent(this, CreateIntroductionNovelActivity::class.java)
        intent.putExtra("storyLocalId", mComicId)
        intent.putExtra("chapterLocalId", "intro")
        intent.putExtra("CONTENT_TYPE", DisplayContent.ContentType.COMIC)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    // region novel intro

    private fun convertToBaseSegment(listSegment: List<GodSegmentInfo>?): List<BaseSegment> {
        // Builds the editor form of the segments. Image and paragraph segments are copied field by
        // field, and every other type is dropped.
        val listBaseSegmentType = ArrayList<BaseSegment>()
        listSegment?.let {
            for (info in listSegment) {
                when (info.type) {
                    SegmentType.Image -> {
                        val segmentImage = SegmentImage().apply {
                            imageUrl = info.imageUrl
                            alignment = info.alignment
                        }
                        listBaseSegmentType.add(segmentImage)
                    }
                    SegmentType.Paragraph -> {
                        val segmentParagraph = SegmentParagraph().apply {
                            // Text nodes and style flags are copied into new collections, so
                            // editing them here does not change the source segment.
                            textNodes = info.textNodes?.toMutableList() ?: ArrayList()
                            styleFlags = info.styleFlags?.toSet() ?: emptySet()
                            alignment = info.alignment
                        }
                        listBaseSegmentType.add(segmentParagraph)
                    }
                    else -> Unit
                }
            }
        }
        return listBaseSegmentType
    }

    private fun convertToGodSegment(listSegment: List<BaseSegment>?): List<GodSegmentInfo> {
        // Reverse of convertToBaseSegment. Only paragraph and image segments are kept, and a
        // missing alignment defaults to Left.
        val listBaseSegmentType = ArrayList<GodSegmentInfo>()
        listSegment?.let {
            for (info in listSegment) {
                if (info is SegmentParagraph) {
                    listBaseSegmentType.add(GodSegmentInfo().apply {
                        textNodes = info.textNodes
                        styleFlags = info.styleFlags?.toList()
                        alignment = info.alignment
                                ?: ParagraphAlignment.Left.value
                        type = SegmentType.Paragraph
                    })
                } else if (info is SegmentImage) {
                    listBaseSegmentType.add(GodSegmentInfo().apply {
                        imageUrl = info.imageUrl
                        alignment = info.alignment
                                ?: ParagraphAlignment.Left.value
                        type = SegmentType.Image
                    })
                }
            }
        }
        return listBaseSegmentType
    }

    private fun showUploadIntroImageFail() {
        DialogManager.getInstance().showErrorDialog(this, getString(R.string.warning_upload_image_fail), getString(R.string.common_confirm_button))
    }

    private fun deleteIntroFromDatabase() {
        // Removes this story's local intro draft; the empty callback ignores the result.
        introNovelViewModel.deleteIntro(mComicId) {}
    }

    suspend fun checkUploadIntroductionImage(context: Context, listSegment: List<BaseSegment>?): Result<List<BaseSegment>> {
        // A null or empty list gives Success with an empty list. A list without local images gives
        // Success with the same list, and only a list with local images is uploaded.
        if (!listSegment.isNullOrEmpty()) {
            if (shouldUploadImages(listSegment)) {
                return uploadImage(context, listSegment)
            }
            return Result.Success(listSegment)
        }
        return Result.Success(emptyList())
    }

    private fun shouldUploadImages(listSegment: List<BaseSegment>): Boolean {
        // Returns true at the first image segment with a local path, or the first social segment
        // with a local user or content image.
        for (segment in listSegment) {
            if (segment is SegmentImage) {
                if (!segment.localImagePath.isNullOrEmpty()) {
                    return true
                }
            } else {
                if (segment is BaseSegmentSocial) {
                    if (!segment.contentSocial?.localUserImageUrl.isNullOrEmpty() || !segment.contentSocial?.localContentImageUrl.isNullOrEmpty()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Suspends until the pool reports completion or failure, then resumes with Success carrying
     * the pool's list or with Error carrying the upload-failure message.
     */
    private suspend fun uploadImage(context: Context, listSegment: List<BaseSegment>) = suspendCancellableCoroutine<Result<List<BaseSegment>>> { continuation ->
        NovelUploadImagePool(listSegment).let { novelUploadImagePool ->
            novelUploadImagePool.setListener(object : NovelUploadImagePool.OnFinishTaskListener {
                // A batch with failed images resolves as Error, so nothing is saved with a local
                // path and the local intro draft is kept.
                override fun onFail(manager: NovelUploadImagePool) {
                    continuation.resume(Result.Error(ErrorInfo.create(context.getString(R.string.warning_upload_image_fail)).asThrowable))
                }

                override fun onCompleteListener(manager: NovelUploadImagePool) {
                    continuation.resume(Result.Success(manager.mListData))
                }
            })
            novelUploadImagePool.start(context)
        }
    }

    // endregion

    private fun setSynopsis(synopsis: String) {
        // The button label switches between edit and add depending on whether any synopsis text
        // exists.
        if (synopsis.isNotEmpty()) {
            binding.buttonEditSynopsis.text = getString(R.string.common_edit_button)
        } else {
            binding.buttonEditSynopsis.text = getString(R.string.writer_add_synopsis)
        }
        val paddingOfNewLine = Utils.dpToPx(24f)
        val spannableString = SpannableStringBuilder(synopsis)
        // One IndentSpan of 24dp spans the whole synopsis.
        spannableString.setSpan(IndentSpan(1, paddingOfNewLine.toInt()), 0, synopsis.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.textViewSynopsis.text = spannableString
    }

    private fun addAsteriskToTextView(textView: TextView) {
        val text = textView.text.toString()
        val asteriskColor = ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorTextRedLight)
        val asteriskString = "*"
        val asteriskSize = Utils.dpToPx(4f).toInt() // Change size here dp

        // Appends a 4dp superscript asterisk in the red-light color after the label's existing
        // text.
        val spannableStringBuilder = SpannableStringBuilder("$text$asteriskString")
        spannableStringBuilder.setSpan(SuperscriptRelativeSpan(asteriskString, asteriskSize), text.length, text.length + asteriskString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(ForegroundColorSpan(asteriskColor), text.length, text.length + asteriskString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView.text = spannableStringBuilder
    }

}
