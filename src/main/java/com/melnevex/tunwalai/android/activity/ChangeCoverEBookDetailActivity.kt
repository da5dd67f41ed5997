/*
 * Edits an existing ebook's details (cover image, title, synopsis, illustrator name, AI-generated
 * flag, house categories, content warnings and keywords), then saves them or deletes the ebook
 * through EbookWriterAPI. onCreate runs initView for window insets and required-field asterisks,
 * then initValue, which reads the intent extras as the baseline, wires every input listener and
 * finally calls bindData to fill the views, then initService, which drives category selection from
 * EbookCategoryViewModel state. Each editable area sets its own change flag by comparing against
 * that baseline, and checkSaveButton ORs the flags to enable saving. Keywords and content warnings
 * live in maps from chip text to chip view id; these maps drive both the chip groups and the lists
 * sent on save.
 */
package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ActionMode
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.doAfterTextChanged
import androidx.core.widget.doBeforeTextChanged
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.canhub.cropper.CropImageView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.melnevex.library.writer.novel.spans.IndentSpan
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.ebook.BaseUpdateChapterInfo
import com.melnevex.shared.models.ebook.EditTitleAndDescriptionReq
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.utils.image_picker.PickCropImage
import com.melnevex.shared.utils.image_picker.options
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.common.IllustratorNamePayloadMapper
import com.melnevex.tunwalai.android.controller.EbookUploadImageCenter
import com.melnevex.tunwalai.android.databinding.ActivityChangeCoverEbookDetailBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipTextViewBinding
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.writer.category_selection.presentation.mapper.WriterCategorySelectionSummaryMapper
import com.melnevex.tunwalai.android.flow.writer.category_selection.presentation.model.WriterHouseCategorySelectionUiState
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.dialog.WriterHouseCategorySelectionDialogFragment
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.dialog.WriterHouseSelectionDialogFragment
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.model.UiWriterHouseCategory
import com.melnevex.tunwalai.android.flow.writer.ebook.EbookCategoryViewModel
import com.melnevex.tunwalai.android.flow.writer.edit_novel.EditSynopsisDialogFragment
import com.melnevex.tunwalai.android.kotlin.getScreenDisplayMetric
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.ui.SuperscriptRelativeSpan
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.abs
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.Utils

/**
 * Holds the intent baseline values and one change flag per editable area. Every listener
 * recomputes its flag and then calls checkSaveButton, so the save button is enabled only while at
 * least one area differs from what the screen opened with.
 */
class ChangeCoverEBookDetailActivity : BaseActivity() {
    companion object {
        const val EBOOK_ID = "ebookId"
        const val EBOOK_CATEGORY_ID = "categoryId"
        const val EBOOK_CATEGORY_IDS = "categoryIds"
        const val URL_IMAGE_COVER = "imgCover"
        const val TEXT_TITLE = "title"
        const val TEXT_INTRO = "intro"
        const val TEXT_ILLUSTRATOR_NAME = "illustratorName"
        const val TEXT_IS_IMAGE_AI_GENERATED = "isImageAiGenerated"
        const val WARNING_WORDS = "ebookWarningWords"
        const val KEYWORDS = "ebookKeywords"
        /**
         * Not referenced anywhere inside this class.
         */
        const val EDIT_EBOOK_DETAIL = 222
        /**
         * Enforced when a chip is about to be added. The keyword field's own length cap is 32
         * characters, set in initValue, while chip text may be at most 30 characters.
         */
        private const val MAX_KEYWORD_COUNT = 40
        private const val MAX_CONTENT_WARNING_COUNT = 10
        private const val MAX_CONTENT_WARNING_LENGTH = 40
        /**
         * Length cap for the warning input filter. It is two characters above
         * MAX_CONTENT_WARNING_LENGTH so that the text watcher can see an overflow, report it and
         * trim back to 40.
         */
        private const val MAX_CONTENT_PASTE_TEXT = 42
        /**
         * Only caps the number shown in the illustrator character counter; the field's text itself
         * is not cut here.
         */
        private const val MAX_ILLUSTRATOR_NAME_LENGTH = 120
    }

    /**
     * Inflated lazily on first access, which is setContentView in onCreate, so every later use of
     * binding reuses that one view tree.
     */
    private val binding by lazy { ActivityChangeCoverEbookDetailBinding.inflate(layoutInflater) }
    private val ebookCategoryViewModel: EbookCategoryViewModel by viewModel()
    /**
     * Replaced in initValue by the intent extra, or 0 when the extra is absent.
     */
    private var eBookId: Long? = 0
    private var title: String? = ""
    private var intro: String? = ""
    private var imgCover: String? = ""
    /**
     * Single category id from the intent. It is the fallback when the id-list extra holds no
     * usable ids, and it is also sent as-is in the save request.
     */
    private var selectCategoryId: Int? = 0
    /**
     * Starts from the intent extra, then is overwritten by renderHouseCategorySelection with the
     * view model's current selection.
     */
    private var selectedCategoryIds: List<Int> = emptyList()
    /**
     * Baseline used to decide isCategoryChange. It is computed once in initValue after both
     * category extras have been read.
     */
    private var oldCategoryIds: List<Int> = emptyList()
    /**
     * File URI of the cropped cover. saveImageCover uploads it only when it is non-null and isCrop
     * is set.
     */
    private var mSelectImageProfileUri: Uri? = null
    /**
     * The is...Changed and is...Modify flags below are all read together by checkSaveButton.
     */
    private var isIntroChanged: Boolean = false
    private var isTitleChanged: Boolean = false
    private var isImageChange: Boolean = false
    private var isCategoryChange: Boolean = false
    private var isContentWarningModify: Boolean = false
    private var isTagModify: Boolean = false
    private var isShortDescriptionModify: Boolean = false
    private var mSynopsis: String? = null
    /**
     * Baseline for isIllustratorChanged. applyAiGeneratedState may rewrite it during bindData when
     * the mapper clears the name for an AI-generated cover.
     */
    private var oldIllustratorName: String = ""
    private var isIllustratorChanged: Boolean = false
    /**
     * Baseline for isImageAiGeneratedChanged, taken from the intent extra.
     */
    private var oldIsImageAiGenerated = false
    private var isImageAiGeneratedChanged: Boolean = false

    private val translucentLoading: TranslucentLoadingDialog by translucentLoadingDialog()
    val userInfoModel: UserInfoModel? by lazy { AppConfig.getInstance().userInfoModel }

    /**
     * Maps trimmed chip text to the generated Chip view id, so insertChip can find an existing
     * chip. mutableMapOf keeps insertion order, which is the order of the keys sent by
     * saveTitleAndIntro.
     */
    private val keywordList: MutableMap<String, Int> = mutableMapOf()
    private val contentWarningList: MutableMap<String, Int> = mutableMapOf()
    /**
     * Text of the field just before the latest edit. The after-text watchers use the length jump
     * from this to tell a paste of more than 2 characters from ordinary typing.
     */
    private var keywordOldWord: String = ""
    private var contentOldWord: String = ""
    private var isCrop: Boolean = false
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity is started. On success, the file-path URI is kept for upload and the
     * content URI is shown through onImagePicked; a null file path leaves everything unchanged.
     */
    private val cropImage = registerForActivityResult(PickCropImage()) { result ->
        if (result.isSuccessful) {
            val imageUri = result.uriContent
            val filePath: String? = result.getUriFilePath(applicationContext, true)
            filePath?.let {
                isCrop = true
                mSelectImageProfileUri = filePath.toUri()
                onImagePicked(imageUri)
            }
        }
    }
    private var warningWords: List<String> = arrayListOf()
    private var keyWordsList: List<String> = arrayListOf()

    override fun getScreenName(): String = ""

    /**
     * Reads every intent extra into the baseline fields, wires the text watchers, editor actions
     * and click and touch listeners, and ends by calling bindData. Because the watchers already
     * exist when bindData sets the text, they run once with values equal to the baseline and leave
     * their flags false.
     */
    override fun initValue() {
        eBookId = intent.getLongExtra(EBOOK_ID, 0L)
        title = intent.getStringExtra(TEXT_TITLE) ?: ""
        intro = intent.getStringExtra(TEXT_INTRO) ?: ""
        mSynopsis = intro
        oldIllustratorName = intent.getStringExtra(TEXT_ILLUSTRATOR_NAME) ?: ""
        oldIsImageAiGenerated = intent.getBooleanExtra(TEXT_IS_IMAGE_AI_GENERATED, false)
        imgCover = intent.getStringExtra(URL_IMAGE_COVER) ?: ""
        selectCategoryId = intent.getIntExtra(EBOOK_CATEGORY_ID, 0)
        selectedCategoryIds = intent.getIntArrayExtra(EBOOK_CATEGORY_IDS)?.toList() ?: emptyList()
        // Must run after both category extras are read, since getInitialSelectedCategoryIds reads
        // selectedCategoryIds and selectCategoryId.
        oldCategoryIds = getInitialSelectedCategoryIds()
        warningWords = intent.getStringArrayListExtra(WARNING_WORDS)?.toMutableList() ?: arrayListOf()
        keyWordsList = intent.getStringArrayListExtra(KEYWORDS)?.toMutableList() ?: arrayListOf()

        binding.imageViewBack.setOnClickListener { finish() }

        binding.editTextKeyword.apply {
            // The validate filter stops at whitespace. LengthFilter(32) deliberately lets up to
            // two characters beyond the 30-character keyword limit in, so the watcher below can
            // detect the overflow and trim it.
            filters = arrayOf<InputFilter>(KeyWordValidateFilter(), InputFilter.LengthFilter(32))
        }
        // Set when the watcher trims the text. The trim fires the watcher again, and that second
        // call sees this flag, clears it and returns without touching the error line, so an error
        // shown on the first pass stays visible.
        var isLimitedKeyword = false
        binding.editTextKeyword.doBeforeTextChanged { text, _, _, _ ->
            if (text != null) keywordOldWord = text.toString()
        }
        binding.editTextKeyword.doAfterTextChanged { text ->
            if (text == null) return@doAfterTextChanged
            // Once 40 chips exist, further typing leaves the error state as it is. Emptying the
            // field clears the error.
            if (keywordList.size >= MAX_KEYWORD_COUNT) {
                if (text.isNotEmpty())
                    return@doAfterTextChanged
                else setErrorKeyword(null)
            } else {
                // Traced examples: typing a 31st character (old length 30, difference 1) shows the
                // limit error and trims back to 30. Pasting text that the filter caps at 32 clears
                // the error and trims silently. Reaching 31 from 28 by pasting (difference 3) also
                // clears the error.
                when {
                    text.toString().length > 30 -> {
                        isLimitedKeyword = true
                        if (text.toString().length == 32) {
                            setErrorKeyword(null)
                        } else if (text.toString().length == 31) {
                            if (text.toString().length - keywordOldWord.length > 2) {
                                setErrorKeyword(null)
                            } else {
                                setErrorKeyword(text = getString(R.string.novel_tag_limit, 30))
                            }
                        }
                        if (binding.editTextKeyword.text.toString().length > 30) {
                            // Removes everything after the 30th character. This triggers the
                            // re-entrant watcher call handled by the isLimitedKeyword branch.
                            binding.editTextKeyword.text?.delete(30, text.length)
                        }
                    }

                    isLimitedKeyword -> {
                        isLimitedKeyword = false
                        return@doAfterTextChanged
                    }

                    else -> {
                        setErrorKeyword(null)
                    }
                }
            }
        }
        // Lets the selection action mode be created, but its callbacks add no menu items and
        // handle no clicks themselves.
        binding.editTextKeyword.customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = true

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
        // Only IME_ACTION_SEND is handled and consumed; any other action returns false so the
        // default IME handling still runs.
        binding.editTextKeyword.setOnEditorActionListener { text, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val keyword = binding.editTextKeyword.text.toString()
                if (keywordList.size >= MAX_KEYWORD_COUNT) setErrorKeyword(getString(R.string.novel_tag_limit_10, MAX_KEYWORD_COUNT))
                else {

                    // Case-insensitive check against the trimmed input, so with "Magic" already a
                    // chip, "magic " is rejected with an error and the field keeps its text.
                    if (keywordList.keys.any { it.lowercase(Locale.ROOT) == keyword.trim().lowercase(Locale.ROOT) }) {
                        setErrorKeyword(getString(R.string.novel_tag_modified))
                        return@setOnEditorActionListener true
                    }

                    // On success, checkInsertKeywordChip trims the input and strips newlines
                    // before inserting, and the field is cleared right away.
                    if (keyword.length > 30) setErrorKeyword(getString(R.string.novel_tag_limit, 30))
                    else {
                        checkInsertKeywordChip(keyword)
                        binding.editTextKeyword.setText("")
                    }

                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Starting counter texts. The chip insert and close callbacks rewrite them with the
        // current map sizes.
        binding.textViewKeywordCount.text = getString(R.string.novel_count_tag_40, 0, MAX_KEYWORD_COUNT)
        binding.tvWarningResult.text = getString(R.string.writer_current_warning_count, 0)

        binding.edtEbookWarning.apply {
            // Same scheme as the keyword field: whitespace is cut by ValidateFilter, and the
            // 42-character cap leaves two characters of overflow for the watcher to detect.
            filters = arrayOf<InputFilter>(ValidateFilter(), InputFilter.LengthFilter(MAX_CONTENT_PASTE_TEXT))
        }
        var isLimitedContent = false
        binding.edtEbookWarning.doBeforeTextChanged { text, _, _, _ ->
            contentOldWord = text.toString()
        }
        // Mirrors the keyword watcher, with a limit of 40 characters and at most 10 warnings.
        binding.edtEbookWarning.doAfterTextChanged { text ->
            if (text == null) return@doAfterTextChanged
            if (contentWarningList.size >= MAX_CONTENT_WARNING_COUNT) {
                if (text.isNotEmpty()) return@doAfterTextChanged
                else setErrorContentWarning(null)
            } else {
                when {
                    text.toString().length > MAX_CONTENT_WARNING_LENGTH -> {
                        isLimitedContent = true
                        // Unlike the keyword watcher, any growth of more than 2 characters counts
                        // as a paste. Example: typing a 41st character (difference 1) shows the
                        // error and trims to 40; pasting 42 characters onto an empty field clears
                        // the error and trims silently.
                        if (text.toString().length == MAX_CONTENT_PASTE_TEXT) {
                            setErrorContentWarning(null)
                        } else if (text.toString().length - contentOldWord.length > 2) {
                            setErrorContentWarning(null)
                        } else {
                            setErrorContentWarning(text = getString(R.string.warning_word_count_character_invalid, MAX_CONTENT_WARNING_LENGTH))
                        }
                        if (binding.edtEbookWarning.text?.toString()?.length ?: 0 > MAX_CONTENT_WARNING_LENGTH) {
                            binding.edtEbookWarning.text?.delete(MAX_CONTENT_WARNING_LENGTH, text.length)
                        }
                    }

                    isLimitedContent -> {
                        isLimitedContent = false
                        return@doAfterTextChanged
                    }

                    else -> {
                        setErrorContentWarning(null)
                    }
                }
            }
        }
        // The warning text is not trimmed before the length check, but addContentWarning trims it
        // before inserting. The field is emptied only in the chip's onInserted callback, so
        // rejected input stays visible for correction.
        binding.edtEbookWarning.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val contentWarningText = binding.edtEbookWarning.text.toString()
                if (contentWarningList.size >= MAX_CONTENT_WARNING_COUNT) setErrorContentWarning(getString(R.string.warning_word_limit_10))
                else {
                    // Case-insensitive duplicate test on the trimmed text, matching the keyword
                    // rule.
                    if (contentWarningList.keys.any { it.lowercase(Locale.ROOT) == contentWarningText.trim().lowercase(Locale.ROOT) }) {
                        setErrorContentWarning(getString(R.string.warning_word_modified))
                        return@setOnEditorActionListener true
                    }

                    if (contentWarningText.length > MAX_CONTENT_WARNING_LENGTH) setErrorContentWarning(
                        getString(R.string.warning_word_count_character_invalid_40)
                    )
                    else addContentWarning(contentWarningText)
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.edtEbookWarning.customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = true

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

            override fun onDestroyActionMode(mode: ActionMode?) {}
        }

        // Opens the synopsis editor seeded with the currently displayed synopsis. Save and remove
        // both update the intro flag and the displayed text, which saveTitleAndIntro reads back
        // later.
        binding.tvIntroAdd.setOnClickListener {
            EditSynopsisDialogFragment.newInstance(binding.tvEbookIntro.text.toString(), true).apply {
                setOnSaveSynopsisListener(object : EditSynopsisDialogFragment.OnSaveSynopsisListener {
                    override suspend fun onSave(saveSynopsis: String): Boolean? {
                        // The flag is set before checkSaveButton so the button state reflects this
                        // edit; setSynopsis then refreshes the view and hides the keyboard. An
                        // empty save removes the synopsis.
                        isIntroChanged = saveSynopsis != mSynopsis
                        checkSaveButton()
                        setSynopsis(saveSynopsis)
                        return true
                    }

                    fun onRemove() {
                        setSynopsis("")
                        isIntroChanged = mSynopsis?.isNotEmpty() == true
                        checkSaveButton()
                    }

                    fun onCancel() {}
                })
            }.show(supportFragmentManager, "EditSynopsisDialogFragment")
        }

        // Compared with the intent title, so retyping the original text clears the flag again.
        binding.edtEbookTitle.doOnTextChanged { text, _, _, _ ->
            val textString = text?.toString().orEmpty()
            isTitleChanged = textString != this.title
            checkSaveButton()
        }

        // The counter shows at most 120 even when the text is longer. The change flag compares the
        // raw text with oldIllustratorName.
        binding.edtIllustratorName.doAfterTextChanged { text ->
            val inputText = text?.toString().orEmpty()
            val nextLength = inputText.length.coerceIn(0, MAX_ILLUSTRATOR_NAME_LENGTH)
            binding.textViewIllustratorCount.text = getString(R.string.writer_current_illustrator_name_count_x_120, nextLength)
            isIllustratorChanged = inputText != oldIllustratorName
            checkSaveButton()
        }

        // Attached here so checkbox taps are tracked. bindData then detaches and reattaches it
        // around its own programmatic isChecked change.
        setupAiGeneratedCheckBoxListener()
        bindData()

        binding.tvTextAddNew.setOnClickListener {
            pickPhoto()
        }

        binding.imageCover.setOnClickListener {
            pickPhoto()
        }

        // Deletion runs only after the user confirms; Cancel just closes the dialog.
        binding.buttonDeleteEbook.setOnClickListener {
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.writer_delete_ebook_messages))
                .setPositiveButton(getString(R.string.ok)) { dialog, which ->
                    callServiceDeleteEbook()
                    dialog.dismiss()
                }
                .setNegativeButton(getString(R.string.cancel)) { dialog, which -> dialog.dismiss() }
                .create()
                .show()
        }

        // Builds a fresh tooltip on each tap. The content is measured with AT_MOST screen-size
        // specs so the popup wraps the text, then it is placed 16dp from the left with its bottom
        // edge at the icon's top (screen y minus popup height).
        binding.imvInfo.setOnClickListener {
            val bindingTooltip = PopupTooltipTextViewBinding.inflate(layoutInflater, null, false)

            val mPopupWindow = PopupWindow(this)
            mPopupWindow.contentView = bindingTooltip.root
            mPopupWindow.isOutsideTouchable = true
            mPopupWindow.isClippingEnabled = true
            mPopupWindow.isFocusable = true

            mPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this@ChangeCoverEBookDetailActivity, R.drawable.shadow_last_chapter))
            val displayMetrics = getScreenDisplayMetric()
            val width = View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.AT_MOST)
            val height = View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.AT_MOST)

            bindingTooltip.textView.text = getString(R.string.cover_image_size_infomation)
            mPopupWindow.contentView.measure(width, height)
            mPopupWindow.width = mPopupWindow.contentView.measuredWidth
            mPopupWindow.height = mPopupWindow.contentView.measuredHeight

            val locations = IntArray(2)
            it.getLocationOnScreen(locations)
            mPopupWindow.showAtLocation(
                binding.root,
                Gravity.NO_GRAVITY,
                16.toPx(),
                locations[1] - mPopupWindow.height
            )
        }

        // Turns a short tap on the keyword scroll area into focusing the keyword field and opening
        // the keyboard. The tap counts only if the finger moved no more than the touch slop
        // horizontally and was lifted within the jump-tap timeout; otherwise false is returned so
        // scrolling works normally.
        @SuppressLint("ClickableViewAccessibility")
        binding.scrollViewKeyWord.setOnTouchListener(object : View.OnTouchListener {
            // Per-listener gesture state, recorded on ACTION_DOWN and checked on ACTION_UP.
            var startTime: Long = 0
            var startX: Int = 0
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event == null) return false
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x.toInt()
                        startTime = System.currentTimeMillis()
                    }
                    MotionEvent.ACTION_UP -> {
                        if (abs(startX - event.x) <= ViewConfiguration.get(this@ChangeCoverEBookDetailActivity).scaledTouchSlop &&
                            abs(startTime - System.currentTimeMillis()) <= ViewConfiguration.getJumpTapTimeout()
                        ) {
                            if (!binding.editTextKeyword.isFocused) binding.editTextKeyword.requestFocus()
                            Util.showKeyboard(
                                this@ChangeCoverEBookDetailActivity,
                                binding.editTextKeyword
                            )
                            return true
                        }
                    }
                }
                return false
            }
        })

        // Same tap detection as the keyword area, but it focuses the content warning field.
        @SuppressLint("ClickableViewAccessibility")
        binding.scrollViewContentWarning.setOnTouchListener(object : View.OnTouchListener {
            var startTime: Long = 0
            var startX: Int = 0
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event == null) return false
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x.toInt()
                        startTime = System.currentTimeMillis()
                    }
                    MotionEvent.ACTION_UP -> {
                        if (abs(startX - event.x) <= ViewConfiguration.get(this@ChangeCoverEBookDetailActivity).scaledTouchSlop &&
                            abs(startTime - System.currentTimeMillis()) <= ViewConfiguration.getJumpTapTimeout()
                        ) {
                            if (!binding.edtEbookWarning.isFocused) binding.edtEbookWarning.requestFocus()
                            Util.showKeyboard(
                                this@ChangeCoverEBookDetailActivity,
                                binding.edtEbookWarning
                            )
                            return true
                        }
                    }
                }
                return false
            }
        })
    }

    /**
     * Scans only the inserted range. At the first whitespace character it sets the field to its
     * existing text with only the inserted text before that character put in, and moves the cursor
     * to the end. It returns null in every case, so it never substitutes a replacement itself.
     */
    inner class KeyWordValidateFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            for (i in start until end) {
                val word = source?.get(i)?.toString().orEmpty()
                if (!checkAllowedCharacter(word)) {
                    val existing = dest?.toString().orEmpty()
                    binding.editTextKeyword.setText(existing.substring(0, dstart) + source?.substring(start, i).orEmpty() + existing.substring(dend))
                    binding.editTextKeyword.setSelection(binding.editTextKeyword.length())
                    break
                }
            }
            return null
        }
    }

    /**
     * Same scan as KeyWordValidateFilter, applied to the content warning field.
     */
    inner class ValidateFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            for (i in start until end) {
                val word = source?.get(i)?.toString().orEmpty()
                if (!checkAllowedCharacter(word)) {
                    val existing = dest?.toString().orEmpty()
                    binding.edtEbookWarning.setText(existing.substring(0, dstart) + source?.substring(start, i).orEmpty() + existing.substring(dend))
                    binding.edtEbookWarning.setSelection(binding.edtEbookWarning.length())
                    break
                }
            }
            return null
        }
    }

    /**
     * "\S+" must match the whole string, so a single character passes unless it is whitespace, and
     * an empty string fails. The pattern is compiled again on every call.
     */
    private fun checkAllowedCharacter(word: String): Boolean {
        val pattern = Pattern.compile("\\S+")
        val matcher = pattern.matcher(word)
        return matcher.matches()
    }

    /**
     * Appends one "*" and spans only that last character, raising it by 4dp and colouring it red,
     * so the label text before it keeps its style.
     */
    private fun addAsteriskToTextView(textView: TextView) {
        val originalText = textView.text.toString()
        val spannableString = SpannableStringBuilder("$originalText*")
        spannableString.setSpan(
            SuperscriptRelativeSpan(
                "*",
                Utils.dpToPx(4f).toInt()
            ),
            originalText.length, originalText.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorTextRedLight)),
            originalText.length,
            originalText.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
    }

    /**
     * Draws edge to edge and applies the insets as root margins: the status-bar height on top, and
     * at the bottom the keyboard height while it is visible, otherwise the navigation-bar height.
     */
    override fun initView() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val bottomInsets =
                if (windowInsets.isVisible(WindowInsetsCompat.Type.ime())) imeInsets.bottom else systemBarsInsets.bottom
            binding.root.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(params.leftMargin, systemBarsInsets.top, params.rightMargin, bottomInsets)
                layoutParams = params
            }
            // When the keyboard is up and the focused view is edit_text_intro, the container
            // scrolls down 36dp if that view's visible bottom is below the keyboard inset height.
            if (windowInsets.isVisible(WindowInsetsCompat.Type.ime())) {
                currentFocus?.let {
                    when (it.id) {
                        R.id.edit_text_intro -> {
                            val outRect = Rect()
                            currentFocus?.getGlobalVisibleRect(outRect)
                            if (outRect.bottom > imeInsets.bottom) {
                                binding.scrollViewContainer.scrollBy(0, 36.toPx())
                            }
                        }
                    }
                }
            }
            // Returned unconsumed so child views still receive the insets.
            windowInsets
        }
        // Marks the name and category labels as required; checkContent enforces both on save.
        addAsteriskToTextView(binding.tvEbookName)
        addAsteriskToTextView(binding.tvCategory)
    }

    /**
     * Syncs the AI badge and the illustrator field with the checkbox. With shouldUpdateChangeState
     * false (used only by bindData), the result becomes the new baseline instead of counting as an
     * edit.
     */
    private fun applyAiGeneratedState(isChecked: Boolean, shouldUpdateChangeState: Boolean = true) {
        binding.imageViewAiCoverBadge.visibility = if (isChecked) View.VISIBLE else View.GONE
        val currentName = binding.edtIllustratorName.text?.toString().orEmpty()
        // The mapper decides what the illustrator text becomes after the toggle. Only when that
        // differs is the text replaced, and the replacement fires the illustrator watcher.
        val clearedName = IllustratorNamePayloadMapper.mapIllustratorInputWhenAiToggled(currentName, isChecked)
        if (clearedName != currentName) {
            binding.edtIllustratorName.setText(clearedName)
            binding.edtIllustratorName.setSelection(clearedName.length)
            // During binding, a name cleared by the mapper becomes the baseline, so it is not
            // reported as a user change.
            if (!shouldUpdateChangeState) {
                oldIllustratorName = clearedName
            }
        }
        // An AI-generated cover makes the illustrator field non-editable and unfocusable;
        // unchecking restores it.
        binding.edtIllustratorName.isEnabled = !isChecked
        binding.edtIllustratorName.isFocusable = !isChecked
        binding.edtIllustratorName.isFocusableInTouchMode = !isChecked
        binding.edtIllustratorName.isCursorVisible = !isChecked
        if (isChecked) {
            binding.edtIllustratorName.clearFocus()
        }

        if (shouldUpdateChangeState) {
            isImageAiGeneratedChanged = isChecked != oldIsImageAiGenerated
            checkSaveButton()
        } else {
            isIllustratorChanged = false
            isImageAiGeneratedChanged = false
        }
    }

    /**
     * The button label switches between edit and add depending on whether text is present. An
     * IndentSpan of 24dp covers the whole synopsis; for an empty string it spans 0..0.
     */
    private fun setSynopsis(synopsis: String) {
        hideKeyboard()
        if (synopsis.isNotEmpty()) binding.tvIntroAdd.text = getString(R.string.novel_edit)
        else binding.tvIntroAdd.text = getString(R.string.novel_add)

        val builder = SpannableStringBuilder().apply {
            append(synopsis)
            setSpan(IndentSpan(1, Utils.dpToPx(24f).toInt()), 0, synopsis.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvEbookIntro.text = builder
    }

    /**
     * Single place where the change flags are combined. The separate tvSave label colour follows
     * the button's enabled state.
     */
    private fun checkSaveButton() {
        binding.btnSave.isEnabled =
            isIntroChanged || isTitleChanged || isImageChange || isCategoryChange || isContentWarningModify || isTagModify || isIllustratorChanged || isImageAiGeneratedChanged
        if (!binding.btnSave.isEnabled) binding.tvSave.setTextColor(ContextCompat.getColor(this, R.color.colorTextGray))
        else binding.tvSave.setTextColor(ContextCompat.getColor(this, R.color.colorTextBrown))
    }

    /**
     * The layout must be set before initView touches the root's layout params. initService runs
     * last, so category state renders into views that have already been bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initValue()
        initService()
    }

    /**
     * Result listeners are registered before any dialog can deliver results. The state collector
     * runs in lifecycleScope, so it ends when the activity is destroyed. Category metadata is
     * requested only when a non-blank Melnevex id exists.
     */
    private fun initService() {
        setupCategorySelectionResultListeners()
        lifecycleScope.launch {
            ebookCategoryViewModel.categorySelectionUiState.collect { state ->
                renderHouseCategorySelection(state)
            }
        }
        val melnevexId = UserStorage.getMelnevexIdOrNull()
        if (!melnevexId.isNullOrBlank()) {
            ebookCategoryViewModel.loadEbookMeta(
                melnevexId,
                getInitialSelectedCategoryIds()
            )
        }
    }


    /**
     * Fills every field from the baseline values. Chips are added with change tracking off, so the
     * initial lists do not count as modifications.
     */
    private fun bindData() {
        addContentWarningChipList(warningWords)
        addKeywordChipList(keyWordsList)
        binding.edtEbookTitle.setText(title)
        // Detaching the listener keeps the programmatic isChecked change from running
        // applyAiGeneratedState with change tracking on.
        binding.checkBoxAiGenerated.setOnCheckedChangeListener(null)
        binding.checkBoxAiGenerated.isChecked = oldIsImageAiGenerated
        setupAiGeneratedCheckBoxListener()
        binding.edtIllustratorName.setText(oldIllustratorName)
        binding.textViewIllustratorCount.text = getString(
            R.string.writer_current_illustrator_name_count_x_120,
            binding.edtIllustratorName.text?.length?.coerceIn(0, MAX_ILLUSTRATOR_NAME_LENGTH) ?: 0
        )
        // Applies the AI state as baseline, so a name cleared by the mapper updates
        // oldIllustratorName instead of enabling Save.
        applyAiGeneratedState(oldIsImageAiGenerated, shouldUpdateChangeState = false)
        Glide.with(this).load(imgCover)
            .into(binding.imageCover)
        setSynopsis(intro ?: "")
        /**
         * save btn
         * */
        binding.btnSave.setOnClickListener {
            // Nothing is sent unless validation passes. The cover upload and the text update then
            // start together; only the text update's success finishes the activity.
            if (checkContent()) {
                translucentLoading.show()
                saveImageCover()
                saveTitleAndIntro()
            }
        }

    }

    /**
     * Checks run in order and stop at the first failure with a long toast: empty title, no
     * selected house category, then no cover (neither a newly cropped image nor an existing cover
     * URL).
     */
    private fun checkContent(): Boolean {
        if (binding.edtEbookTitle.text.toString().length == 0) {
            Toast.makeText(this, getString(R.string.upload_ebook_cover_image), Toast.LENGTH_LONG).show()
            return false
        } else if (getSelectedHouseCategoryIds().isEmpty()) {
            Toast.makeText(this, getString(R.string.upload_ebook_error_empty_category), Toast.LENGTH_LONG).show()
            return false
        } else if (mSelectImageProfileUri == null && imgCover.isNullOrEmpty()) {
            Toast.makeText(this, getString(R.string.upload_ebook_error_empty_cover_image), Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    /**
     * House dialog result: the chosen house id is looked up in the current state, and if it is not
     * found the result is ignored; otherwise that house's category dialog opens. Category dialog
     * result: either reopen house selection or pass the chosen ids to the view model, whose new
     * state reaches renderHouseCategorySelection.
     */
    private fun setupCategorySelectionResultListeners() {
        supportFragmentManager.setFragmentResultListener(
            "WriterHouseSelectionDialogFragment.REQUEST_KEY",
            this
        ) { _, result ->
            val selectedHouseId =
                result.getInt("WriterHouseSelectionDialogFragment.KEY_HOUSE_ID")
            val house = ebookCategoryViewModel.categorySelectionUiState.value
                .houses
                .firstOrNull { it.id == selectedHouseId }
                ?: return@setFragmentResultListener
            openCategorySelectionDialog(house)
        }
        supportFragmentManager.setFragmentResultListener(
            "WriterHouseCategorySelectionDialogFragment.REQUEST_KEY",
            this
        ) { _, result ->
            if (result.getBoolean("WriterHouseCategorySelectionDialogFragment.KEY_NAVIGATE_BACK_TO_HOUSE_SELECTION")) {
                openHouseSelectionDialog(ebookCategoryViewModel.categorySelectionUiState.value)
                return@setFragmentResultListener
            }

            // A missing id array becomes an empty list, which clears the selection in the view
            // model.
            val selectedCategoryIds = result.getIntArray(
                "WriterHouseCategorySelectionDialogFragment.KEY_SELECTED_CATEGORY_IDS"
            )?.toList().orEmpty()
            ebookCategoryViewModel.selectCategories(selectedCategoryIds)
        }
    }

    /**
     * Shows the loading dialog while loading and dismisses it otherwise. Until the state is
     * loaded, nothing is rendered.
     */
    private fun renderHouseCategorySelection(state: WriterHouseCategorySelectionUiState) {
        if (state.isLoading) {
            translucentLoading.show()
            return
        }

        translucentLoading.dismiss()

        if (!state.isLoaded) return

        // With no houses, only the summary text is shown and no click listener is attached, so
        // selection cannot be opened.
        if (state.houses.isEmpty()) {
            bindHouseCategorySelection(state)
            return
        }

        selectedCategoryIds = state.selectedCategories.map { it.id }
        // Sorted comparison ignores order, so a selection of [3, 1] against a baseline of [1, 3]
        // is not a change.
        isCategoryChange = selectedCategoryIds.sorted() != oldCategoryIds.sorted()
        checkSaveButton()
        bindHouseCategorySelection(state)

        // The listener is replaced on every render, so it always opens the dialog with the latest
        // state.
        binding.layoutHouseCategorySelection.setOnClickListener {
            openHouseSelectionDialog(state)
        }
    }

    /**
     * The summary text comes from the mapper, with a placeholder when nothing is chosen. The text
     * turns red once at least one category is selected and gray otherwise.
     */
    private fun bindHouseCategorySelection(state: WriterHouseCategorySelectionUiState) {
        val categorySelectionSummary = WriterCategorySelectionSummaryMapper.map(
            state.selectedHouse?.title,
            state.selectedCategories.map { it.title },
            getString(R.string.writer_category_selection_edit_placeholder)
        ) { firstHouseTitle, selectedTitles ->
            getString(R.string.writer_category_selection_edit_value, firstHouseTitle, selectedTitles)
        }

        binding.textViewHouseCategorySelected.text = categorySelectionSummary
        binding.textViewHouseCategorySelected.setTextColor(
            ContextCompat.getColor(
                this,
                if (state.selectedCategories.isNotEmpty()) R.color.colorTextRedLight else R.color.colorTextGray
            )
        )
    }

    /**
     * No-op when there are no houses to choose from.
     */
    private fun openHouseSelectionDialog(state: WriterHouseCategorySelectionUiState) {
        if (state.houses.isEmpty()) return

        WriterHouseSelectionDialogFragment.newInstance(
            state.houses,
            state.selectedCategories.map { it.id }
        ).show(supportFragmentManager, "WriterHouseSelectionDialogFragment")
    }

    /**
     * Pre-selects only those current selections that belong to this house, so choices from other
     * houses are not passed into its dialog.
     */
    private fun openCategorySelectionDialog(house: UiWriterHouseCategory) {
        val selectedCategoryIds = ebookCategoryViewModel.categorySelectionUiState.value
            .selectedCategories
            .filter { selectedCategory ->
                house.categories.any { it.id == selectedCategory.id }
            }
            .map { it.id }

        WriterHouseCategorySelectionDialogFragment.newInstance(
            house,
            selectedCategoryIds
        ).show(supportFragmentManager, "WriterHouseCategorySelectionDialogFragment")
    }

    /**
     * Drops 0 ids and duplicates. An empty result blocks saving in checkContent and is sent as
     * null in the save request.
     */
    private fun getSelectedHouseCategoryIds(): List<Int> {
        return ebookCategoryViewModel.categorySelectionUiState.value.selectedCategories
            .map { it.id }
            .filter { it != 0 }
            .distinct()
    }

    /**
     * Prefers the id list and falls back to the single id. Examples: a list of [0, 5, 5] gives
     * [5]; an empty list with single id 7 gives [7]; an empty list with single id 0 gives [].
     */
    private fun getInitialSelectedCategoryIds(): List<Int> {
        return selectedCategoryIds
            .filter { it != 0 }
            .distinct()
            .takeIf { it.isNotEmpty() }
            ?: listOf(selectCategoryId ?: 0)
                .filter { it != 0 }
                .distinct()
    }


    /**
     * Reads every value from the views at send time. The intro is the displayed synopsis text, and
     * the warnings and keywords are the chip maps' keys in insertion order. Success returns
     * RESULT_OK and finishes; an error keeps the screen open and shows the error dialog.
     */
    private fun saveTitleAndIntro() {
        val isImageAiGenerated = binding.checkBoxAiGenerated.isChecked
        EbookWriterAPI.getInstance().updateTitleAndDescriptionEBook(
            userInfoModel?.authorizeModel?.melnevexNumericId ?: "",
            (eBookId ?: 0L),
            EditTitleAndDescriptionReq(
                (selectCategoryId ?: 0),
                binding.edtEbookTitle.text.toString(),
                binding.tvEbookIntro.text.toString(),
                contentWarningList.keys.toList(),
                keywordList.keys.toList(),
                IllustratorNamePayloadMapper.mapIllustratorName(
                    binding.edtIllustratorName.text?.toString().orEmpty(),
                    isImageAiGenerated,
                    false
                ) ?: "",
                isImageAiGenerated,
                getSelectedHouseCategoryIds().takeIf { it.isNotEmpty() }
            ),
            object : IRequestListener<BaseUpdateChapterInfo> {
                override fun onComplete(result: BaseUpdateChapterInfo) {
                    translucentLoading.dismiss()
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    translucentLoading.dismiss()
                    DialogUtil.showErrorMessage(this@ChangeCoverEBookDetailActivity, errorInfo)
                }
            })
    }

    /**
     * Uploads only an image chosen and cropped on this screen. The upload callbacks dismiss the
     * loading dialog, and success sets RESULT_OK, but neither callback finishes the activity.
     */
    private fun saveImageCover() {
        if (mSelectImageProfileUri != null && isCrop) {
            EbookUploadImageCenter(
                this@ChangeCoverEBookDetailActivity,
                eBookId.toString(),
                null,
                mSelectImageProfileUri,
                object : EbookUploadImageCenter.OnUploadImageListener {
                    override fun onFinish(newUrl: String) {
                        translucentLoading.dismiss()
                        setResult(Activity.RESULT_OK)
                    }

                    override fun onFail(message: String?) {
                        translucentLoading.dismiss()
                    }

                    override fun onResizeForImageBase64(byteArray: ByteArray?) {

                    }
                },
                userInfoModel!!.authorizeModel.melnevexNumericId
            )
                .upload(EbookUploadImageCenter.UploadType.EBOOK_COVER)
        }

    }

    private fun setupAiGeneratedCheckBoxListener() {
        binding.checkBoxAiGenerated.setOnCheckedChangeListener { _, isChecked ->
            applyAiGeneratedState(isChecked = isChecked)
        }
    }

    /**
     * The image change is recorded only after Glide has loaded the image successfully, so a failed
     * load leaves Save unchanged. Both callbacks return false so Glide still updates the target
     * itself.
     */
    private fun onImagePicked(data: Uri?) {
        data?.let {
            Glide.with(this)
                .load(data)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        isImageChange = true
                        checkSaveButton()
                        return false
                    }
                })
                .into(binding.imageCover)
        }
    }

    /**
     * Returns before showing loading when no numeric Melnevex id is available. On success, the
     * result intent carries isDeleteThisEbook = true before finishing.
     */
    private fun callServiceDeleteEbook() {
        val userInfoModel = AppConfig.getInstance().userInfoModel
        val melnevexId = userInfoModel?.authorizeModel?.melnevexNumericId?.toInt() ?: return
        translucentLoading.show()
        EbookWriterAPI.getInstance().deleteEbook(
            melnevexId,
            eBookId?.toInt() ?: 0,
            object : IRequestListener<CoreBooleanModel> {
                override fun onComplete(result: CoreBooleanModel) {
                    translucentLoading.dismiss()
                    val intent = Intent()
                    intent.putExtra("isDeleteThisEbook", true)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    translucentLoading.dismiss()
                    DialogUtil.showErrorMessage(this@ChangeCoverEBookDetailActivity, errorInfo)
                }
            })
    }

    /**
     * Applies at most MAX_CONTENT_WARNING_COUNT initial warnings, with change tracking off.
     */
    private fun addContentWarningChipList(contentWarningList: List<String>?) {
        contentWarningList?.take(MAX_CONTENT_WARNING_COUNT)?.forEach {
            addContentWarning(it, false)
        }
    }

    /**
     * Shared chip logic for keywords and warnings. The map and the chip group are kept in step: a
     * chip is added to both or removed from both.
     */
    private fun insertChip(
        keyword: String,
        chipList: MutableMap<String, Int>,
        chipGroup: ChipGroup,
        chipStyle: Int,
        onClosed: (() -> Unit)? = null,
        onInserted: (() -> Unit)? = null
    ) {

        // Blank text never becomes a chip.
        if (keyword.isBlank()) return
        if (chipList.containsKey(keyword)) {
            // An exact-text duplicate briefly presses and releases the existing chip as feedback
            // instead of adding another. This check is case-sensitive, unlike the editor-action
            // checks.
            chipGroup.findViewById<Chip>(chipList[keyword] ?: -1)?.isPressed = true
            chipGroup.findViewById<Chip>(chipList[keyword] ?: -1)?.isPressed = false
            return
        }
        val chip = Chip(this, null, chipStyle).apply {
            text = keyword
            id = ViewCompat.generateViewId()
            isCloseIconVisible = true
            // Closing a chip removes it from the group and the map before onClosed runs, so
            // counters computed in onClosed already exclude it.
            setOnCloseIconClickListener {
                chipGroup.removeView(this)
                chipList.remove(keyword)
                onClosed?.invoke()
            }
        }
        // Inserted at index childCount - 1, so the group's last child stays last and new chips
        // appear just before it. The height is fixed at 42dp.
        chipGroup.addView(
            chip,
            chipGroup.childCount - 1,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dpToPx(42f).toInt())
        )
        chipList[chip.text.toString()] = chip.id
        // Posted so the callback runs after the chip has been added and laid out, which lets
        // scroll positions use the updated widths.
        chipGroup.post {
            onInserted?.invoke()
        }

    }

    /**
     * Text is trimmed before insertion. Both callbacks refresh the warning counter from the map
     * size.
     */
    private fun addContentWarning(text: String, checkModified: Boolean = true) {
        insertChip(
            keyword = text.trim(),
            chipList = contentWarningList,
            chipGroup = binding.chipGroupContentWarning,
            chipStyle = R.style.AppTheme_Chip_Category_Small,
            onClosed = {
                binding.tvWarningResult.text = getString(R.string.writer_current_warning_count, contentWarningList.size)
                checkContentWarningModified()
                checkSaveButton()
            },
            onInserted = {
                binding.edtEbookWarning.setText("")
                binding.tvWarningResult.text = getString(R.string.writer_current_warning_count, contentWarningList.size)
                if (checkModified) checkContentWarningModified()
                checkSaveButton()
            }
        )
    }

    private fun setErrorContentWarning(text: String?) {
        if (text.isNullOrEmpty()) {
            binding.tvWarningError.text = ""
            binding.tvWarningError.visibility = View.INVISIBLE
        } else {
            binding.tvWarningError.text = text
            binding.tvWarningError.visibility = View.VISIBLE
        }
    }

    /**
     * Any addition or removal sets the flag; it is never reset back to false.
     */
    private fun checkContentWarningModified() {
        isContentWarningModify = true
    }

    private fun hideKeyboard() {
        val view = currentFocus
        if (view != null) {
            (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                view.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * Opens the crop screen in rectangular 12:17 mode with guidelines on. RESIZE_FIT bounds the
     * output to 1000x1000 while keeping the ratio, e.g. roughly 706x1000.
     */
    private fun pickPhoto() {
        cropImage.launch(
            options {
                setImageSource(true, false)
                setCropShape(CropImageView.CropShape.RECTANGLE)
                setAspectRatio(12, 17)
                setRequestedSize(1000, 1000, CropImageView.RequestSizeOptions.RESIZE_FIT)
                setGuidelines(CropImageView.Guidelines.ON)
            }
        )
    }

    /**
     * An empty or null message hides the error line with gone() and restores the normal underline
     * colour; a message shows it and turns the underline red.
     */
    private fun setErrorKeyword(text: String?) {
        if (text.isNullOrEmpty()) {
            binding.textViewKeywordError.text = ""
            binding.textViewKeywordError.gone()
            binding.lineKeyword.setBackgroundColor(ContextCompat.getColor(this, R.color.colorLine))
        } else {
            binding.textViewKeywordError.text = text
            binding.textViewKeywordError.visible()
            binding.lineKeyword.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorTextRedLight
                )
            )
        }
    }

    /**
     * Removes newlines and trims before insertion. Closing a chip also clears any keyword error.
     * Insertion scrolls the keyword row toward its end so the new chip and the input field are
     * visible.
     */
    private fun checkInsertKeywordChip(text: String?, checkModified: Boolean = true) {
        insertChip(
            keyword = text?.replace("\n", "")?.trim() ?: "",
            chipList = keywordList,
            chipGroup = binding.chipGroupKeyWord,
            chipStyle = R.style.AppTheme_Chip_Keyword,
            onClosed = {
                binding.textViewKeywordCount.text = getString(R.string.novel_count_tag_40, keywordList.size, MAX_KEYWORD_COUNT)
                isTagModify = true
                checkSaveButton()
                setErrorKeyword(null)
            },
            onInserted = {
                binding.scrollViewKeyWord.smoothScrollTo(
                    binding.chipGroupKeyWord.width - binding.editTextKeyword.width,
                    binding.chipGroupKeyWord.y.toInt()
                )
                binding.textViewKeywordCount.text = getString(R.string.novel_count_tag_40, keywordList.size, MAX_KEYWORD_COUNT)
                if (checkModified) isTagModify = true
                checkSaveButton()
            }
        )
    }

    /**
     * Applies at most MAX_KEYWORD_COUNT initial keywords, with change tracking off.
     */
    private fun addKeywordChipList(data: List<String>?) {
        data?.take(MAX_KEYWORD_COUNT)?.forEach {
            checkInsertKeywordChip(it, false)
        }
    }
}
