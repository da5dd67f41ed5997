/*
 * Lets a writer build an e-book from an existing novel. It reads a story id from the launching
 * intent, then fetches the story's details and its importable chapters. Those prefill the title,
 * synopsis, keyword and content-warning chips, the illustrator field and the cover. Categories
 * come from one of two sources: a house/category dialog flow backed by EbookCategoryViewModel, or
 * a legacy spinner that sets groupId. The cover, whether cropped or downloaded, goes through
 * EbookUploadImageCenter and is kept as Base64. Save runs checkContent and then submitEBook, which
 * posts an ImportEBookInfo and switches to a success page.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Base64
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
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.melnevex.library.writer.novel.spans.IndentSpan
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.ebook.BaseChapterModel
import com.melnevex.shared.models.ebook.BaseUpdateChapterInfo
import com.melnevex.shared.models.ebook.ChapterInfo
import com.melnevex.shared.models.ebook.ImportEBookInfo
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.writer.WriterStoryDetailInfo
import com.melnevex.shared.utils.image_picker.PickCropImage
import com.melnevex.shared.utils.image_picker.options
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.CustomDropdownWithHintAdapter
import com.melnevex.tunwalai.android.adapter.SelectChapterEBookAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.WriterAPI
import com.melnevex.tunwalai.android.common.IllustratorNamePayloadMapper
import com.melnevex.tunwalai.android.controller.EbookUploadImageCenter
import com.melnevex.tunwalai.android.databinding.ActivityImportEbookBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipTextViewBinding
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.writer.category_selection.presentation.model.WriterHouseCategorySelectionUiState
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.WriterStoryMetaBlogActionBinder
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.dialog.WriterHouseCategorySelectionDialogFragment
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.dialog.WriterHouseSelectionDialogFragment
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.model.UiWriterHouseCategory
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.model.UiWriterHouseCategoryItem
import com.melnevex.tunwalai.android.flow.writer.ebook.EbookCategoryViewModel
import com.melnevex.tunwalai.android.flow.writer.edit_novel.EditSynopsisDialogFragment
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.SuperscriptRelativeSpan
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.io.Serializable
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.Utils

/**
 * Most state lives in mutable fields shared by the listeners that initView and initValue install.
 * Network callbacks later fill storyInfo, storyId, groupId and the chip maps.
 */
class ImportEbookActivity : BaseActivity() {

    private val toolBar by lazy { binding.toolbar }
    /**
     * Read once, lazily. When it or its authorize model is null, fetchAPI and getEBookDetailImport
     * quietly do nothing.
     */
    private val userInfoModel: UserInfoModel? by lazy { AppConfig.getInstance().userInfoModel }
    /**
     * Items behind the legacy spinner. Spinner position 0 is treated as the hint, so a position p
     * greater than 0 maps to index p - 1 here.
     */
    private var rankingCategoryItems: List<RankingCategoryNetwork>? = null
    private val recyclerViewChapter by lazy { binding.recyclerViewChapter }
    /**
     * Covers the wait for the story fetch. It is shown in bindNovelInfo and dismissed in bindData
     * or on a fetch error, separately from loadingDialog.
     */
    private val translucentLoading by translucentLoadingDialog()

    /**
     * Base64 of the resized cover bytes, written only by encodeImage. It stays null until the
     * first resize callback delivers bytes, and it is the cover sent in ImportEBookInfo.
     */
    private var stringBase64Image: String? = null
    private val adapter by lazy { SelectChapterEBookAdapter() }
    private val btnCreateEBook by lazy { binding.btnSave }
    private val edtEBookTitle by lazy { binding.edtEbookTitle }
    private val btnBack by lazy { binding.imageViewBack }
    private val imgCover by lazy { binding.imageCover }
    private val imgNovelDetail by lazy { binding.imvDisplay }
    private val novelInfoName by lazy { binding.tvNovelName }
    private val spinnerCategory by lazy { binding.spinnerCategory }
    private val introEmphasis by lazy { binding.tvIntroAdd }
    private val tvIntro by lazy { binding.tvEbookIntro }
    private val warningContent by lazy { binding.editTextContentWarning }
    private val tvWarningResult by lazy { binding.tvWarningResult }
    private val tvWarningEroor by lazy { binding.tvWarningError }
    private val tvSelectCtrl by lazy { binding.tvSelectCtrl }
    private val tvTotalChapter by lazy { binding.tvTotalChapter }
    /**
     * -1 means no value. It is restored from the saved bundle and written back only when it
     * differs from -1.
     */
    private var mStoryPosition = -1
    /**
     * Null or 0 blocks the cover picker. bindData sets it from the fetched story, and submitEBook
     * posts 0 when it is still null.
     */
    private var storyId: Int? = null
    /**
     * 0 means no category chosen, and checkContent rejects it. bindData and the spinner's
     * selection listener set it.
     */
    var groupId: Int = 0
    /**
     * Shown during category loading and during submit, independently of translucentLoading.
     */
    private val loadingDialog by translucentLoadingDialog()
    /**
     * Maps each keyword's exact text to the view id of its chip. The size drives the limit of 40
     * and the counter, and the keys, in insertion order, become the tags that are sent.
     */
    private val keywordList: MutableMap<String, Int> = mutableMapOf()
    /**
     * The text before the latest edit. afterTextChanged compares lengths against it to tell one
     * typed character from a larger jump such as a paste.
     */
    private var keywordOldWord: String = ""
    private var keyWordsList: List<String> = ArrayList()

    private var mSynopsis: String? = null
    private var isShortDescriptionModify = false
    private var isTagModify = false
    /**
     * Filled only by onActivityResult for SELECT_CHAPTER.
     */
    private var mSelectedChapterList: Serializable? = null
    /**
     * Same shape as keywordList, but for content-warning chips; its keys are sent as the
     * content-warning list.
     */
    private val contentWarningList: MutableMap<String, Int> = mutableMapOf()

    /**
     * True means the next tap on tvSelectCtrl selects every chapter; false means it clears the
     * selection.
     */
    private var isSelectAll = true
    private var contentOldWord: String = ""
    private var isContentWarningModify = false
    private var storyInfo: WriterStoryDetailInfo? = null
    /**
     * Set by renderHouseCategorySelection. While true, checkContent also requires at least one
     * selected house category id.
     */
    private var isUsingHouseCategorySelection = false
    /**
     * Makes getCategoryList run at most once. It is set before the writer-id check, so a missing
     * id still counts as loaded.
     */
    private var isLegacyCategoryLoaded = false
    /**
     * File path of the cover that is resized and encoded. checkContent requires it to be non-null.
     * The crop result sets it, and so does saveToInternal after the story's cover is downloaded.
     */
    var mSelectImageProfileUri: Uri? = null
    /**
     * Content URI of the last crop, used only to display the cropped cover in encodeImage.
     */
    private var mSelectImageStr: Uri? = null
    private val ebookCategoryViewModel: EbookCategoryViewModel by viewModel()

    //from novel
    private var novelStoryId: Int? = null
    private var novelStorySubject: String? = null
    private var novelStoryImageUrl: String? = null

    private lateinit var binding: ActivityImportEbookBinding

    companion object {

        /**
         * Intent extra keys. bindInfoDetail reads the first three, and a missing or zero STORY_ID
         * finishes the screen.
         */
        const val STORY_ID = "story_id"
        const val STORY_SUBJECT = "story_subject"
        const val STORY_IMAGE_URL = "story_image_url"
        const val FROM_NOVEL = "from_novel"

        /**
         * Request code matched in onActivityResult.
         */
        const val SELECT_CHAPTER = 1123
        const val SELECT_NOVEL = 1124
        /**
         * The keyword limit of 40 and the content-warning limit of 10 are enforced at entry.
         * Prefill takes at most 10 keywords and 10 warnings. The house and category maxima only
         * feed the summary text.
         */
        private const val MAX_KEYWORD_COUNT = 40
        private const val MAX_CONTENT_WARNING_COUNT = 10
        private const val MAX_SELECTED_HOUSE_COUNT = 1
        private const val MAX_SELECTED_CATEGORY_COUNT = 2
        /**
         * Used only to clamp the number shown in the illustrator counter.
         */
        private const val MAX_ILLUSTRATOR_NAME_LENGTH = 120
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.IMPORT_EBOOK.screenName
    }

    /**
     * Appends "*" to the label's current text and styles only that character. For "Title" (5
     * chars) both spans cover index 5 to 6, raising the star by 4dp and colouring it red. A second
     * call would add a second star.
     */
    private fun addAsteriskToTextView(textView: TextView) {
        val textStr = textView.text.toString()
        val spannable = SpannableStringBuilder("$textStr*")
        spannable.setSpan(
                SuperscriptRelativeSpan("*", Utils.dpToPx(4f).toInt()),
                textStr.length,
                textStr.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
                ForegroundColorSpan(
                        ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorTextRedLight)
                ),
                textStr.length,
                textStr.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView.text = spannable
    }

    /**
     * Sets up edge-to-edge insets, the required-field stars and tap-to-focus on both chip rows.
     * onCreate runs it before initValue.
     */
    override fun initView() {
        WriterStoryMetaBlogActionBinder.bind(binding.textViewHouseCategoryDescription)

        // Once the window no longer fits system windows, the listener below must apply the bars
        // and keyboard as root margins itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.ime())
            // The bottom margin is the keyboard height while the IME is visible and the navigation
            // bar height otherwise, so content always sits above whichever is larger at that
            // moment.
            val imeBottom = if (insets.isVisible(androidx.core.view.WindowInsetsCompat.Type.ime())) {
                imeInsets.bottom
            } else {
                systemBars.bottom
            }
            // Margins are set on the existing params and then assigned back. Reassigning
            // layoutParams makes the root lay out again with the new margins.
            val rootLayoutParams = (binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(leftMargin, systemBars.top, rightMargin, imeBottom)
            }
            binding.root.layoutParams = rootLayoutParams
            
            // This runs only when the keyboard is up and the content-warning field has focus. It
            // compares the field's bottom in screen coordinates with the keyboard's pixel height
            // and, if larger, scrolls 36dp.
            if (insets.isVisible(androidx.core.view.WindowInsetsCompat.Type.ime())) {
                val currentFocus = currentFocus
                if (currentFocus != null && currentFocus.id == binding.editTextContentWarning.id) {
                    val viewRect = Rect()
                    currentFocus.getGlobalVisibleRect(viewRect)
                    if (viewRect.bottom > imeInsets.bottom) {
                        // A fixed 36dp step on each insets dispatch that meets the condition.
                        binding.nestedScrollView.scrollBy(0, 36.toPx())
                    }
                }
            }
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
        addAsteriskToTextView(binding.tvEbookName)
        addAsteriskToTextView(binding.tvCategory)
        addAsteriskToTextView(binding.tvSelectChapter)

        // A tap on the keyword row focuses the keyword input and opens the keyboard
        binding.scrollViewKeyWord.setOnTouchListener(object : View.OnTouchListener {
            // Down position and time are kept between events of one gesture. Only horizontal
            // movement is measured.
            var startX: Int = 0
            var startTime: Long = 0
            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                val action = event?.action
                if (action != null) {
                    when (action) {
                        MotionEvent.ACTION_DOWN -> {
                            startX = event.x.toInt()
                            startTime = System.currentTimeMillis()
                        }

                        MotionEvent.ACTION_UP -> {
                            // An up event counts as a tap when it moves no more than the touch
                            // slop in x and comes within the jump-tap timeout of the down event.
                            // Any other up falls through to false, so the scroll view keeps
                            // scrolling.
                            if (Math.abs(startX - event.x) <= ViewConfiguration.get(this@ImportEbookActivity).scaledTouchSlop
                                    && Math.abs(startTime - System.currentTimeMillis()) <= ViewConfiguration.getJumpTapTimeout()) {
                                if (!binding.editTextKeyword.isFocused){
                                    binding.editTextKeyword.requestFocus()
                                }
                                Util.showKeyboard(this@ImportEbookActivity,binding.editTextKeyword)
                                // Only a recognised tap is consumed. ACTION_DOWN returns false, so
                                // the scroll view still gets the start of every gesture.
                                return true
                            }
                        }
                    }
                }
                // Anything other than down or up, or a null event, is left to the scroll view.
                return false
            }

        })

        // Same tap detection as the keyword row, but it focuses the content-warning field instead.
        binding.chipScrollView.setOnTouchListener(object : View.OnTouchListener {
            var startX: Int = 0
            var startTime: Long = 0
            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                val action = event?.action
                if (action != null) {
                    when (action) {
                        MotionEvent.ACTION_DOWN -> {
                            startX = event.x.toInt()
                            startTime = System.currentTimeMillis()
                        }

                        MotionEvent.ACTION_UP -> {
                            if (Math.abs(startX - event.x) <= ViewConfiguration.get(this@ImportEbookActivity).scaledTouchSlop
                                    && Math.abs(startTime - System.currentTimeMillis()) <= ViewConfiguration.getJumpTapTimeout()) {
                                if (!binding.editTextContentWarning.isFocused){
                                    binding.editTextContentWarning.requestFocus()
                                }
                                Util.showKeyboard(this@ImportEbookActivity,binding.editTextContentWarning)
                                return true
                            }
                        }
                    }
                }
                return false
            }

        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before initView and initValue, because every lazy view field
        // reads it on first access.
        binding = ActivityImportEbookBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A fresh start uses -1, which onSaveInstanceState treats as no value.
        mStoryPosition = if (savedInstanceState != null) {
            savedInstanceState.getInt("storyPosition")
        } else {
            -1
        }
        initView()
        initValue()
    }

    /**
     * Nothing is written when the position is -1, so a later restore reads getInt's default of 0
     * from a bundle that lacks the key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (mStoryPosition != -1) {
            outState.putInt("storyPosition", mStoryPosition)
        }
    }

    /**
     * Result listeners are registered before any dialog can deliver a result. Collection of the
     * category state then starts, and the story and chapter fetches follow.
     */
    override fun initValue() {
        setupCategorySelectionResultListeners()
        // Collects for as long as the lifecycle scope lives. Every emitted state is rendered,
        // including loading ones that show loadingDialog.
        lifecycleScope.launch {
            ebookCategoryViewModel.categorySelectionUiState.collect {
                renderHouseCategorySelection(it)
            }
        }

        //check intent from novel
        bindInfoDetail()
        // Must follow bindInfoDetail, which sets novelStoryId. Called earlier, novelStoryId would
        // still be null and no chapters would load.
        getEBookDetailImport()
        // The length cap is 32, not 30, so afterTextChanged can see text over 30 and trim it back
        // to 30 itself. The whitespace filter runs first.
        binding.editTextKeyword.filters = arrayOf<InputFilter>(
                KeyWordValidateFilter(),
                InputFilter.LengthFilter(32)
        )
        // Set when over-30 text is trimmed. The trimming delete re-enters afterTextChanged with 30
        // characters, and this flag makes that nested pass keep whatever error the outer pass
        // chose instead of clearing it.
        var nextKeywordTypeWarning = false
        binding.editTextKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                s?.let { keywordOldWord = it.toString() }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return

                // At 40 keywords, non-empty text is left untouched and empty text clears the
                // error.
                if (keywordList.size >= MAX_KEYWORD_COUNT) {
                    if (s.isNotEmpty()) {
                        return
                    }
                    setErrorKeyword(null)
                    return
                }

                when {
                    // Typing a 31st character (old 30, new 31, difference 1) shows the length
                    // warning. A jump of more than 2, or reaching the filter cap of 32, clears the
                    // error instead. In every case the text is cut back to 30.
                    s.toString().length > 30 -> {
                        nextKeywordTypeWarning = true
                        if (s.toString().length == 32) {
                            setErrorKeyword(null)
                        } else if (s.toString().length == 31) {
                            if (s.toString().length - keywordOldWord.length > 2) {
                                setErrorKeyword(null)
                            } else {
                                setErrorKeyword(getString(R.string.ebool_keyword_limit_length, 30))
                            }
                        }
                        // The delete fires this watcher again, which lands in the
                        // nextKeywordTypeWarning branch below.
                        if (binding.editTextKeyword.text.toString().length > 30) {
                            binding.editTextKeyword.text?.delete(30, s.length)
                        }
                    }

                    // Consumes the flag on the nested pass so the next ordinary edit clears the
                    // error again.
                    nextKeywordTypeWarning -> {
                        nextKeywordTypeWarning = false
                    }

                    else -> {
                        setErrorKeyword(null)
                    }
                }
            }

        })

        // onCreateActionMode returning false stops the selection action mode from starting, so no
        // cut/copy/paste bar appears for this field.
        binding.editTextKeyword.customSelectionActionModeCallback =
            object : ActionMode.Callback {

                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    return false
                }

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    return false
                }

                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                    return false
                }

                override fun onDestroyActionMode(mode: ActionMode?) {}

            }

        // IME send checks, in order: the count limit, a case-insensitive trimmed duplicate, then
        // length. Only when all pass is the chip added and the field cleared. For example, with
        // "Cat" already present, "cat " is rejected here, although insertChip alone compares exact
        // text.
        binding.editTextKeyword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val keyWord = binding.editTextKeyword.text.toString()

                if (keywordList.size >= MAX_KEYWORD_COUNT) {
                    setErrorKeyword(getString(R.string.ebool_keyword_limit_number, MAX_KEYWORD_COUNT))
                    return@setOnEditorActionListener true
                }

                if (keywordList.keys.any { it.lowercase() == keyWord.trim().lowercase() }) {
                    setErrorKeyword(getString(R.string.ebook_already_this_keyword))
                    return@setOnEditorActionListener true
                }

                if (keyWord.length > 30) {
                    setErrorKeyword(getString(R.string.ebool_keyword_limit_length, 30))
                    return@setOnEditorActionListener true
                }

                // checkInsertKeywordChip removes newlines and trims before inserting. A text that
                // is blank after that adds nothing but still clears the field.
                checkInsertKeywordChip(keyWord)
                binding.editTextKeyword.setText("")
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Counters start at zero. The chip callbacks rewrite them as chips are added or removed.
        binding.textViewKeywordCount.text = getString(R.string.ebook_counter_keyword, 0, MAX_KEYWORD_COUNT)
        binding.textViewIllustratorCount.text = getString(R.string.ebook_counter_illustrator, 0)
        binding.edtIllustratorName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val illustratorNameLength = s?.length ?: 0
                // The count shown is clamped to 0..120, so longer text still shows 120.
                val safeLength = illustratorNameLength.coerceIn(0, MAX_ILLUSTRATOR_NAME_LENGTH)
                binding.textViewIllustratorCount.text = getString(R.string.ebook_counter_illustrator, safeLength)
            }
        })
        // The listener is attached first, and the initial checkbox state is then applied once by
        // hand, since setting the listener does not fire it.
        setupAiGeneratedCheckBoxListener()
        applyAiGeneratedState(binding.checkBoxAiGenerated.isChecked)
        tvWarningResult.text = getString(R.string.import_count_waring, 0)
        // The content-warning field mirrors the keyword rules, with a cap of 42 and a trim to 40.
        warningContent.filters = arrayOf<InputFilter>(
                ValidateFilter(),
                InputFilter.LengthFilter(42)
        )
        // Same role as nextKeywordTypeWarning, for the content-warning field.
        var nextContentTypeWarning = false
        warningContent.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { contentOldWord = s.toString() }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                // At 10 warnings only empty text clears the error. Other edits are left untouched,
                // and the length checks are skipped.
                if (contentWarningList.size >= MAX_CONTENT_WARNING_COUNT) {
                    if (s.isEmpty()) {
                        setErrorContentWarning(null)
                    }
                } else
                    when {
                        // Typing a 41st character shows the 40-character warning. A jump of more
                        // than 2, or reaching 42, clears it. Either way the text is cut back to
                        // 40.
                        s.toString().length > 40 -> {
                            nextContentTypeWarning = true
                            when {
                                s.toString().length == 42 -> setErrorContentWarning(null)
                                (s.toString().length == 41) -> if (s.toString().length - contentOldWord.length > 2) {
                                    setErrorContentWarning(null)
                                } else {
                                    setErrorContentWarning(getString(R.string.ebool_warning_limit_length, 40))
                                }
                            }

                            // The delete re-enters this watcher. Returning here leaves the flag
                            // set for that nested pass to consume.
                            if (warningContent.text?.toString()?.length ?: 0 > 40) {
                                warningContent.text?.delete(40, s.length)
                                return
                            }
                        }
                        // The nested pass after a trim resets the flag and keeps the current
                        // error.
                        nextContentTypeWarning -> nextContentTypeWarning = false
                        else -> setErrorContentWarning(null)
                    }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        // Checks the count, then a case-insensitive trimmed duplicate, then length. Only a passing
        // text is added. The field is cleared later, in addContentWarning's add callback, so
        // rejected text stays for editing.
        warningContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val keyWord = warningContent.text.toString()
                when {
                    contentWarningList.size >= MAX_CONTENT_WARNING_COUNT -> { setErrorContentWarning(getString(R.string.ebook_warning_limit_number)) }
                    // Duplicate detection ignores case and surrounding spaces, so "Gore" blocks "
                    // gore".
                    contentWarningList.keys.any { it.lowercase() == keyWord.trim().lowercase() } -> { setErrorContentWarning(getString(R.string.ebook_already_this_warning)) }
                    keyWord.length > 40 -> { setErrorContentWarning(getString(R.string.ebool_warning_limit_length_format)) }
                    else -> addContentWarning(keyWord)
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // As with the keyword field, refusing the action mode removes the text-selection toolbar.
        warningContent.customSelectionActionModeCallback =
            object : ActionMode.Callback {

                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    return false
                }

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    return false
                }

                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                    return false
                }

                override fun onDestroyActionMode(mode: ActionMode?) {}

            }

        binding.imageViewBack.setOnClickListener {
            finish()
        }
        // btnBack is binding.imageViewBack, so this replaces the listener set just above with the
        // same finish action.
        if (btnBack != null) {
            btnBack.setOnClickListener {
                finish()
            }
        }
        // Submission happens only when every check in checkContent passes; otherwise a toast
        // explains the first failure.
        if (btnCreateEBook != null) {
            btnCreateEBook.setOnClickListener {
                if (checkContent()) {
                    submitEBook()
                }
            }
        }

        // Picking a cover needs a loaded story id, which bindData sets. Before that a fixed-text
        // toast is shown and the picker does not open.
        imgCover.setOnClickListener {
            if (storyId == 0 || storyId == null) {
                Toast.makeText(this, "กรุณาเลือกนิยาย", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            pickPhoto()
        }

        // Opens the synopsis editor with the current text. The second argument passed to
        // newInstance is true.
        introEmphasis.setOnClickListener {
            val dialog = EditSynopsisDialogFragment.newInstance(tvIntro.text.toString(), true)
            // The save callback applies the text through setSynopsis and reports success by
            // returning true.
            dialog.setOnSaveSynopsisListener(object : EditSynopsisDialogFragment.OnSaveSynopsisListener {
                override suspend fun onSave(synopsis: String): Boolean? {
                    setSynopsis(synopsis)
                    return true
                }
            })
            dialog.show(supportFragmentManager, "EditSynopsisDialogFragment")
        }
        // The initial label matches isSelectAll, which starts true, so the first tap selects every
        // chapter.
        tvSelectCtrl.text =
            getString(if (isSelectAll) R.string.import_ebook_chapter_select_all else R.string.import_ebook_chapter_unselect_all)
        tvSelectCtrl.setOnClickListener {
            if (isSelectAll) {
                tvSelectCtrl.text = getString(R.string.import_ebook_chapter_unselect_all)
                adapter.selectAllChapter()
            } else {
                tvSelectCtrl.text = getString(R.string.import_ebook_chapter_select_all)
                adapter.clearAllSelectedChapter()
            }
            // The flag flips after the label and adapter are updated, so the next tap does the
            // opposite.
            isSelectAll = !isSelectAll
        }
        // Shows a one-off tooltip above the info icon. A new PopupWindow is built on every tap.
        binding.imvInfo.setOnClickListener { view ->
            val inflater = layoutInflater
            // This local binding shadows the activity's binding inside the lambda, which is why
            // the anchor view below is reached through this@ImportEbookActivity.
            val binding = PopupTooltipTextViewBinding.inflate(inflater, null, false)

            // Creating the PopupWindow
            val popupWindow = PopupWindow(this)
            popupWindow.contentView = binding.root
            popupWindow.isOutsideTouchable = true
            popupWindow.isClippingEnabled = true
            popupWindow.isFocusable = true
            popupWindow.setBackgroundDrawable(
                    ContextCompat.getDrawable(this, R.drawable.bg_popup_window)
            )
            binding.textView.text = getString(R.string.ebook_toolbar_select_tooltip)
            // UNSPECIFIED mode bits, so the content measures to its own size
            val measureSpec = 50000
            popupWindow.contentView.measure(measureSpec, measureSpec)
            // The window takes the content's measured size, so the popup wraps the tooltip text
            // exactly.
            popupWindow.width = popupWindow.contentView.measuredWidth
            popupWindow.height = popupWindow.contentView.measuredHeight

            val location = IntArray(2)
            view.getLocationOnScreen(location)


            // x is a fixed 16dp from the left. y is the icon's top on screen minus the popup
            // height, which puts the popup's bottom edge at the icon's top.
            popupWindow.showAtLocation(
                    this@ImportEbookActivity.binding.containerRoot,
                    Gravity.NO_GRAVITY,
                    16.toPx(),
                    location[1] - popupWindow.height
            )
        }
        // The adapter starts empty. getEBookDetailImport fills it with chapters later.
        recyclerViewChapter.layoutManager = LinearLayoutManager(this)
        recyclerViewChapter.adapter = adapter
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the result API requires. On success it keeps the file path for upload and the content URI
     * for display, then resizes in crop mode. If no file path is available, nothing changes.
     */
    private val cropImage = registerForActivityResult(PickCropImage()) {
        // handling the image result here
        if (it.isSuccessful) {
            val imageUriContent = it.uriContent
            // The true argument asks for a file path from the crop result. A null result skips
            // every assignment below.
            it.getUriFilePath(this.applicationContext, true)?.let { urlString ->
                mSelectImageProfileUri = Uri.parse(urlString)
                mSelectImageStr = imageUriContent
                handleCropImageResult(imageUriContent)
            }
        }
    }

    /**
     * Gallery only, with guidelines shown.
     */
    private fun pickPhoto() {
        cropImage.launch(options {
            this.setImageSource(includeGallery = true, includeCamera = false)
            this.setCropShape(CropImageView.CropShape.RECTANGLE)
            // A 12:17 rectangle fitted inside 1000 by 1000 while keeping its ratio ends up about
            // 706 by 1000 px.
            this.setAspectRatio(12, 17)
            this.setRequestedSize(1000, 1000, CropImageView.RequestSizeOptions.RESIZE_FIT)
            this.setGuidelines(CropImageView.Guidelines.ON)
        })
    }

    /**
     * Also reached from the synopsis dialog. An empty synopsis switches the button back to its add
     * label.
     */
    fun setSynopsis(synopsis: String) {
        hideKeyboard()
        introEmphasis.text = if (synopsis.isNotEmpty()) {
            getString(R.string.common_text_edit)
        } else {
            getString(R.string.ebook_synopsis_add)
        }

        // One IndentSpan covers the whole synopsis. For an empty string the span is 0 to 0.
        val spannable = SpannableStringBuilder(synopsis).apply {
            setSpan(IndentSpan(1, Utils.dpToPx(24f).toInt()), 0, synopsis.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvIntro.text = spannable
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    private fun hideKeyboard() {
        val view = currentFocus
        if (view != null) {
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Checks run in this order and stop at the first failure: title, at least one selected
     * chapter, a non-zero groupId, house categories while that flow is active, then a cover file
     * URI.
     */
    private fun checkContent(): Boolean {
        if ((edtEBookTitle?.text?.length ?: 0) == 0) {
            Toast.makeText(this, getString(R.string.ebook_empty_description), Toast.LENGTH_LONG).show()
            return false
        }

        if (adapter.listChapterId.isEmpty()) {
            Toast.makeText(this, getString(R.string.ebook_please_select_chapter), Toast.LENGTH_LONG).show()
            return false
        }

        if (groupId == 0) {
            Toast.makeText(this, getString(R.string.error_not_select_category), Toast.LENGTH_LONG).show()
            return false
        }

        if (isUsingHouseCategorySelection && getSelectedHouseCategoryIds().isEmpty()) {
            Toast.makeText(this, getString(R.string.error_not_select_category), Toast.LENGTH_LONG).show()
            return false
        }

        if (mSelectImageProfileUri == null) {
            Toast.makeText(this, getString(R.string.ebook_cover_empty), Toast.LENGTH_LONG).show()
            return false
        }

        return true
    }

    /**
     * keywordList comes from mutableMapOf, which keeps insertion order, so tags are sent in the
     * order the chips were added.
     */
    private val tagsList: List<String> get() = keywordList.keys.toList()

    /**
     * Builds the payload from the current fields and posts it. On success the screen switches to
     * its done page; on failure it stays editable and shows the error.
     */
    private fun submitEBook() {
        loadingDialog.show()
        // The two false values are passed as literals in the constructor's fourth and fifth
        // positions. House category ids become null when the list is empty, so the legacy flow
        // sends none.
        val layoutCover = ImportEBookInfo(
                groupId,
                edtEBookTitle?.text?.toString() ?: "",
                tvIntro?.text?.toString() ?: "",
                false,
                false,
                adapter.listChapterId,
                stringBase64Image,
                contentWarningList.keys.toList(),
                tagsList,
                IllustratorNamePayloadMapper.mapIllustratorName(
                        binding.edtIllustratorName.text?.toString().orEmpty(),
                        binding.checkBoxAiGenerated.isChecked,
                        false
                ).orEmpty(),
                binding.checkBoxAiGenerated.isChecked,
                getSelectedHouseCategoryIds().takeIf { it.isNotEmpty() }
        )

        // Falls back to an empty numeric id and story id 0 when either is missing.
        EbookWriterAPI.getInstance().postImportStory(
                userInfoModel?.authorizeModel?.melnevexNumericId ?: "",
                storyId ?: 0,
                layoutCover,
                object : IRequestListener<BaseUpdateChapterInfo> {
                    override fun onComplete(result: BaseUpdateChapterInfo) {
                        loadingDialog.dismiss()
                        setResult(RESULT_OK)
                        // Moves the switcher to its next child and hides the toolbar and its
                        // divider.
                        binding.viewSwitcher.showNext()
                        binding.vLineToolbar.visibility = View.INVISIBLE
                        toolBar.visibility = View.INVISIBLE
                        // Only this button finishes the screen after success. It returns RESULT_OK
                        // with an intent carrying FLAG_ACTIVITY_CLEAR_TOP.
                        binding.btnGoToMyStory.setOnClickListener {
                            val intent = Intent()
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    }

                    override fun onError(error: ErrorInfo) {
                        loadingDialog.dismiss()
                        DialogUtil.showErrorMessage(this@ImportEbookActivity, error)
                    }
                })
    }

    /**
     * Takes the story's own category ids without zeros or repeats; if none remain it uses groupId
     * when non-zero. For example, [0, 5, 5] gives [5], [] with groupId 7 gives [7], and [] with
     * groupId 0 gives [].
     */
    private fun getInitialSelectedCategoryIds(): List<Int> =
            (storyInfo?.categoryIds ?: emptyList())
                    .filter { it != 0 }
                    .distinct()
                    .ifEmpty { listOf(groupId).filter { categoryId -> categoryId != 0 }.distinct() }

    /**
     * Casts the current view-model state. The selected category ids are returned without zeros or
     * repeats, in their original order.
     */
    private fun getSelectedHouseCategoryIds(): List<Int> =
            (ebookCategoryViewModel.categorySelectionUiState.value as WriterHouseCategorySelectionUiState)
                    .selectedCategories
                    .map { it.id }
                    .filter { it != 0 }
                    .distinct()

    /**
     * Opens the category dialog for one house.
     */
    private fun openCategorySelectionDialog(house: UiWriterHouseCategory) {
        val currentState =
            ebookCategoryViewModel.categorySelectionUiState.value as WriterHouseCategorySelectionUiState
        // Only selections that belong to this house are passed in, so categories chosen under
        // another house start unchecked.
        val selectedCategoryIds = ArrayList(
            currentState.selectedCategories
                .filter { selectedCategory ->
                    house.categories.any { it.id == selectedCategory.id }
                }
                .map(UiWriterHouseCategoryItem::id)
        )

        WriterHouseCategorySelectionDialogFragment.newInstance(
            house = house,
            selectedCategoryIds = selectedCategoryIds
        ).show(
            supportFragmentManager,
            "WriterHouseCategorySelectionDialogFragment"
        )
    }

    /**
     * Called after the story fetch succeeds. Title, illustrator and the AI flag are applied first;
     * everything else runs only when storyInfo is non-null.
     */
    fun bindData() {
        binding.edtEbookTitle.setText(storyInfo?.subject ?: "")
        binding.edtIllustratorName.setText(storyInfo?.illustratorName.orEmpty())
        binding.checkBoxAiGenerated.isChecked = storyInfo?.isImageAiGenerated == true
        applyAiGeneratedState(binding.checkBoxAiGenerated.isChecked)
        // Cover, categories and chips are filled only for a real story. A null storyInfo leaves
        // translucentLoading showing.
        if (storyInfo != null) {
            translucentLoading.dismiss()
            storyId = storyInfo?.storyId ?: 0
            // groupId must be set before loadCategoryMetaForCurrentStory, whose initial ids and
            // spinner preselection both read it.
            groupId = storyInfo?.groupId ?: 0
            loadCategoryMetaForCurrentStory()
            setSynopsis(storyInfo?.synopsis ?: "")
            // Parentheses and spaces are stripped from each tag and blanks are dropped; at most 10
            // are then added. For example, "(dark fantasy)" becomes "darkfantasy".
            addKeywordChipList(storyInfo?.tags?.map { it.replace("[() ]".toRegex(), "") }?.filter { it.isNotBlank() })
            addContentWarningChipList(storyInfo?.contentWarning)
            Glide.with(this@ImportEbookActivity)
                    .asBitmap()
                    .load(storyInfo?.imageUrl)
                    .apply(RequestOptions().error(R.drawable.no_image))
                    .into(imgCover);
            // Uses the text after the last "/" as the local file name, so "a/b/c.jpg" gives
            // "c.jpg". A URL with no "/" is used whole.
            val customName = if (storyInfo?.imageUrl != null) {
                val arrTmp = storyInfo?.imageUrl?.split("/")
                arrTmp!![arrTmp.size - 1]
            } else ""
            // The block receives a Bitmap and stores it under customName. That file becomes
            // mSelectImageProfileUri before a non-crop resize encodes it and redisplays it.
            doAsync {
                mSelectImageProfileUri = saveToInternal(it, customName)
                reSizeImage()
            }.execute(storyInfo?.imageUrl)
        }
    }

    /**
     * A missing or zero STORY_ID is passed on as null, which makes bindNovelInfo finish the
     * screen.
     */
    private fun bindInfoDetail() {
        bindNovelInfo(
                intent?.getIntExtra(STORY_ID, 0)?.takeIf { it != 0 },
                intent?.getStringExtra(STORY_SUBJECT),
                intent?.getStringExtra(STORY_IMAGE_URL)
        )
    }

    /**
     * Records the novel's id, subject and image for the header, then starts the story fetch.
     */
    private fun bindNovelInfo(storyId: Int?, subject: String?, imageUrl: String?) {
        if (storyId == null) {
            // finish() does not stop this method, so the return is needed to skip the fetch.
            finish()
            return
        }
        // The loading dialog stays up until bindData or the fetch error handler dismisses it.
        translucentLoading.show()

        novelStoryId = storyId
        novelStorySubject = subject
        novelStoryImageUrl = imageUrl

        novelInfoName.text = novelStorySubject
        Glide.with(this)
                .load(novelStoryImageUrl)
                .apply(RequestOptions().error(R.drawable.emptypic))
                .into(imgNovelDetail)
        fetchAPI()
    }

    /**
     * Stores the chapter list returned for SELECT_CHAPTER with RESULT_OK. Every other result is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SELECT_CHAPTER && resultCode == RESULT_OK) {
            mSelectedChapterList = data?.getSerializableExtra("listSelectedChapter")
        }
    }

    /**
     * A non-null URI triggers a resize in crop mode. The URI itself is not used; reSizeImage reads
     * mSelectImageProfileUri.
     */
    fun handleCropImageResult(uri: Uri?) {
        uri?.let {
            reSizeImage(true)
        }
    }

    /**
     * Does nothing without a cover file URI. isCrop is carried through to encodeImage to choose
     * which URI to display.
     */
    private fun reSizeImage(isCrop: Boolean = false) {
        if (mSelectImageProfileUri != null) {
            // Only onFail and onResizeForImageBase64 act. onFail shows the message, and
            // onResizeForImageBase64 hands the resized bytes to encodeImage; onFinish is empty.
            val listener = object : EbookUploadImageCenter.OnUploadImageListener {
                override fun onFinish(newUrl: String) {}
                override fun onFail(message: String?) {
                    Toast.makeText(this@ImportEbookActivity, message, Toast.LENGTH_LONG).show()
                }

                override fun onResizeForImageBase64(byteArray: ByteArray?) {
                    encodeImage(byteArray, isCrop)
                }

            }
            // The upload is created for the current story and user, and started with the cover
            // type.
            val imageUpload = EbookUploadImageCenter(this, storyId.toString(), null, mSelectImageProfileUri, listener, userInfoModel!!.authorizeModel.melnevexNumericId)
            imageUpload.upload(EbookUploadImageCenter.UploadType.CREATE_EBOOK_COVER)
        }
    }

    /**
     * Null bytes change nothing, so the previous Base64 and the previous cover image stay.
     */
    private fun encodeImage(byteArray: ByteArray?, crop: Boolean) {
        if (byteArray != null) {
            // Base64.DEFAULT wraps the output with line breaks every 76 characters.
            stringBase64Image = Base64.encodeToString(byteArray, Base64.DEFAULT)
            // A downloaded cover is shown from its saved file; a cropped one is shown from its
            // content URI.
            if (!crop) {
                Glide.with(this@ImportEbookActivity)
                        .load(mSelectImageProfileUri)
                        .apply(RequestOptions().centerCrop().error(R.drawable.emptypic))
                        .into(imgCover)
            } else {
                Glide.with(this@ImportEbookActivity)
                        .load(mSelectImageStr)
                        .apply(RequestOptions().centerCrop().error(R.drawable.emptypic))
                        .into(imgCover)
            }
        }
    }

    /**
     * Prefills at most 10 warnings without marking the list as modified.
     */
    private fun addContentWarningChipList(contentWarningList: List<String>?) {
        contentWarningList?.take(MAX_CONTENT_WARNING_COUNT)?.forEach { addContentWarning(it, false) }
    }

    /**
     * Runs only with both a novel story id and a numeric user id. The subscription is added to
     * compositeDisposable.
     */
    private fun fetchAPI() {
        novelStoryId?.let { storyId ->
            userInfoModel?.authorizeModel?.melnevexNumericId?.let { numericId ->
                WriterAPI.getApiService().getWriterStory(
                        melnevexNumericId = numericId,
                        storyId = storyId.toString()
                ).doOnSubscribe { compositeDisposable.add(it) }
                        .subscribeWithResult { result ->
                            result.onSuccess {
                                storyInfo = it.data
                                bindData()
                            }
                            // On failure the loading dialog closes and an alert shows the server's
                            // error message when available, otherwise the throwable's message.
                            result.exceptionOrNull()?.let { throwable ->
                                translucentLoading.dismiss()
                                val message = when (throwable) {
                                    is TunwalaiErrorException -> throwable.errorInfo.errorMessage
                                    else -> throwable.message
                                }
                                // Dismissing the alert by any means finishes the screen, so a
                                // failed load never leaves an empty form.
                                AlertDialog.Builder(this)
                                        .setMessage(message)
                                        .setPositiveButton(com.tapjoy.sdk.R.string.ok, null)
                                        .setOnDismissListener { finish() }
                                        .show()
                            }
                        }
            }
        }
    }

    /**
     * Writes the bitmap into the app-private "images" directory under the given name and returns a
     * URI of the plain absolute path, with no scheme.
     */
    fun saveToInternal(bitmapImage: Bitmap, mProfileName: String): Uri? {
        val cw = ContextWrapper(this)
        // getDir creates the directory when it is missing.
        val directory = cw.getDir("images", Context.MODE_PRIVATE)
        val mypath = File(directory, mProfileName)
        // A file with the same name is deleted first, so each download replaces the earlier copy.
        if (mypath.exists()) {
            mypath.delete()
        }
        try {
            val fos: OutputStream = FileOutputStream(mypath)
            // JPEG at quality 100.
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: Exception) {
            // Any write failure returns null, which leaves mSelectImageProfileUri null and skips
            // the resize.
            return null
        }
        return Uri.parse(mypath.absolutePath)
    }

    /**
     * Both listeners are tied to this activity's lifecycle. A house pick opens that house's
     * category dialog, and a category result either goes back to house selection or updates the
     * view model.
     */
    private fun setupCategorySelectionResultListeners() {
        supportFragmentManager.setFragmentResultListener(
                "WriterHouseSelectionDialogFragment.REQUEST_KEY",
                this
        ) { _, bundle ->
            val selectedHouseId =
                bundle.getInt("WriterHouseSelectionDialogFragment.KEY_HOUSE_ID")
            val currentState =
                ebookCategoryViewModel.categorySelectionUiState.value as WriterHouseCategorySelectionUiState
            // An id that matches no house in the current state opens nothing.
            currentState.houses.firstOrNull { it.id == selectedHouseId }?.let(::openCategorySelectionDialog)
        }

        supportFragmentManager.setFragmentResultListener(
            "WriterHouseCategorySelectionDialogFragment.REQUEST_KEY",
            this
        ) { _, bundle ->
            if (bundle.getBoolean("WriterHouseCategorySelectionDialogFragment.KEY_NAVIGATE_BACK_TO_HOUSE_SELECTION")) {
                // The back request reopens house selection from the latest state, and the result's
                // other keys are not read.
                val currentState =
                    ebookCategoryViewModel.categorySelectionUiState.value as WriterHouseCategorySelectionUiState
                openHouseSelectionDialog(currentState)
                return@setFragmentResultListener
            }

            // A missing id array becomes an empty list, which selectCategories receives as is.
            val selectedCategoryIds = bundle.getIntArray(
                "WriterHouseCategorySelectionDialogFragment.KEY_SELECTED_CATEGORY_IDS"
            )?.toList().orEmpty()

            ebookCategoryViewModel.selectCategories(
                categoryIds = selectedCategoryIds
            )
        }
    }
    /**
     * Starts the legacy category list first, so the spinner loads even when the writer id is
     * missing or blank and the house metadata is never requested.
     */
    private fun loadCategoryMetaForCurrentStory() {
        getCategoryList()

        // Both a null and a blank writer id stop here.
        val writerId = UserStorage.getMelnevexIdOrNull() ?: return
        if (writerId.isBlank()) return

        ebookCategoryViewModel.loadEbookMeta(
            melnevexId = writerId,
            selectedCategoryIds = getInitialSelectedCategoryIds()
        )
    }

    /**
     * While loading, the method shows loadingDialog and returns. A state that is not yet loaded
     * changes nothing else.
     */
    private fun renderHouseCategorySelection(state: WriterHouseCategorySelectionUiState) {
        if (state.isLoading) {
            loadingDialog.show()
            return
        }
        loadingDialog.dismiss()
        if (!state.isLoaded) return

        when {
            // With no houses the legacy spinner is used. getCategoryList is a no-op if it already
            // ran.
            state.houses.isEmpty() -> {
                isUsingHouseCategorySelection = false
                binding.layoutHouseCategorySelection.visibility = View.GONE
                getCategoryList()
            }

            else -> {
                // The click listener is replaced on every render, so the dialog always opens from
                // the latest state.
                isUsingHouseCategorySelection = true
                bindHouseCategorySelection(state)
                binding.layoutHouseCategorySelection.visibility = View.VISIBLE
                binding.layoutHouseCategorySelection.setOnClickListener {
                    openHouseSelectionDialog(state)
                }
            }
        }
    }

    private fun bindHouseCategorySelection(state: WriterHouseCategorySelectionUiState) {
        // The house count is only 0 or 1, matching MAX_SELECTED_HOUSE_COUNT.
        val houseSelectedCount = if (state.selectedHouse != null) 1 else 0
        val categorySelectedCount = state.selectedCategories.size
        // A null or blank house title falls back to the "none" string.
        val houseTitle = state.selectedHouse?.title.orEmpty().ifBlank { getString(R.string.writerhouse_house_none) }
        binding.textViewHouseCategorySelected.text = getHouseCategorySelectionLine(houseTitle, houseSelectedCount, MAX_SELECTED_HOUSE_COUNT)
        binding.textViewHouseCategorySelected.setTextColor(ContextCompat.getColor(this, getSelectedTextColor(houseSelectedCount)))
        val categorySelected =
            getSelectedCategoryNames(state).ifBlank { getString(R.string.writerhouse_category_none) }
        binding.textViewHouseCategorySelectedCategory.text =
            getHouseCategorySelectionLine(
                categorySelected,
                categorySelectedCount,
                MAX_SELECTED_CATEGORY_COUNT
            )
        binding.textViewHouseCategorySelectedCategory.setTextColor(
            ContextCompat.getColor(this, getSelectedTextColor(categorySelectedCount))
        )
    }

    /**
     * Titles are joined with " , ", so two categories read "A , B" and none give an empty string.
     */
    private fun getSelectedCategoryNames(state: WriterHouseCategorySelectionUiState): String {
        return state.selectedCategories
            .joinToString(" , ") { category -> category.title }
    }


    /**
     * Formats the title, the selected count and the maximum into one summary line.
     */
    private fun getHouseCategorySelectionLine(title: String, selectedCount: Int, maxCount: Int): String {
        return getString(R.string.writerhouse_category_summary_long, title, selectedCount, maxCount)
    }


    /**
     * Passes every selected category id, not only those of one house.
     */
    private fun openHouseSelectionDialog(state: WriterHouseCategorySelectionUiState) {
        if (state.houses.isEmpty()) return

        WriterHouseSelectionDialogFragment.newInstance(
            houses = state.houses,
            selectedCategoryIds = ArrayList(
                state.selectedCategories.map(UiWriterHouseCategoryItem::id)
            )
        ).show(
            supportFragmentManager,
            "WriterHouseSelectionDialogFragment"
        )
    }

    /**
     * Gray when nothing is selected; red-light once at least one item is.
     */
    private fun getSelectedTextColor(selectedCount: Int): Int =
        if (selectedCount == 0) com.melnevex.shared.models.R.color.colorTextGray
        else com.melnevex.shared.models.R.color.colorTextRedLight

    /**
     * Loads the writer's e-book categories into the spinner once per activity.
     */
    private fun getCategoryList() {
        if (isLegacyCategoryLoaded) return
        // Set before the id check, so a missing writer id still blocks later calls.
        isLegacyCategoryLoaded = true

        val writerId = UserStorage.getMelnevexIdOrNull() ?: return
        // Loading, success and error each switch loadingDialog; only success fills the spinner.
        lifecycleScope.launch {
            ebookCategoryViewModel.getEbookCategory(writerId).collect {
                when (it) {
                    is Result.Loading -> {
                        loadingDialog.show()
                    }

                    is Result.Success -> {
                        loadingDialog.dismiss()
                        // The writer's e-book categories fill the spinner; the name is shown.
                        rankingCategoryItems = it.data.map { category ->
                            RankingCategoryNetwork(id = category.id, name = category.name, shortName = category.name)
                        }
                        setCategoryList()
                    }

                    is Result.Error -> {
                        loadingDialog.dismiss()
                        DialogUtil.showErrorMessage(this@ImportEbookActivity, it.throwable.message)
                    }
                }
            }
        }
    }

    private fun setCategoryList() {
        binding.tvCategory.visibility = View.VISIBLE
        binding.spinnerCategory.visibility = View.VISIBLE

        // Spinner labels are the short names, with null becoming "". A null list gives an empty
        // dropdown.
        val categoryList =
                (rankingCategoryItems?.map { it.shortName ?: "" } ?: mutableListOf()).toMutableList()
        val adapter = CustomDropdownWithHintAdapter(this, categoryList)
        adapter.setHint(getString(R.string.error_not_select_category))
        // The hint string is given to the adapter; the listener below treats position 0 as that
        // hint.
        spinnerCategory.adapter = adapter

        spinnerCategory.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
            ) {
                // Position 0 leaves groupId unchanged. Position p selects item p - 1, so position
                // 2 gives the id of the second item.
                if (position != 0) {
                    groupId = rankingCategoryItems?.get(position - 1)?.id ?: 0
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Posted so the selection is set after the spinner has its new adapter. The index is that
        // of the first label equal to the current group's short name, or 0 when none matches.
        spinnerCategory.post {
            val categoryPosition =
                    categoryList.indexOfFirst { it == rankingCategory?.shortName }.takeIf {
                        it != -1
                    } ?: 0
            spinnerCategory.setSelection(categoryPosition)
        }
    }

    /**
     * The category whose id equals groupId; null when the list is not loaded or no item matches.
     */
    private val rankingCategory: RankingCategoryNetwork? get() {
        return rankingCategoryItems?.firstOrNull { it.id == groupId }
    }

    /**
     * True only when the whole string is one or more non-whitespace characters. The filters call
     * it with one character at a time.
     */
    private fun checkAllowedCharacter(target: String): Boolean {
        return Pattern.compile("\\S+").matcher(target).matches()
    }

    /**
     * At the first whitespace character in the inserted text, the field keeps its existing text
     * with only the inserted text up to that character put in. For example, "cat dog" typed into
     * an empty field leaves "cat". Returning null accepts the insert as given.
     */
    inner class KeyWordValidateFilter : InputFilter {
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            for (i in start until end) {
                if (!checkAllowedCharacter(source?.get(i)?.toString() ?: "")) {
                    val existing = dest?.toString().orEmpty()
                    binding.editTextKeyword.setText(existing.substring(0, dstart) + (source?.toString()?.substring(start, i) ?: "") + existing.substring(dend))
                    // After the rebuilt text is set, the cursor moves to the end of the field.
                    binding.editTextKeyword.setSelection(binding.editTextKeyword.length())
                    break
                }
            }
            return null
        }
    }

    /**
     * Applies the same whitespace cut as KeyWordValidateFilter to the content-warning field. It
     * too returns null, so the insert is accepted as given whenever no whitespace is found.
     */
    inner class ValidateFilter : InputFilter {
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            val keyword = warningContent.text.toString().trim()
            for (i in start until end) {
                if (!checkAllowedCharacter(source?.get(i)?.toString() ?: "")) {
                    val existing = dest?.toString().orEmpty()
                    warningContent.setText(existing.substring(0, dstart) + (source?.toString()?.substring(start, i) ?: "") + existing.substring(dend))
                    warningContent.setSelection(warningContent.length())
                    break
                }
            }
            return null
        }
    }

    /**
     * Cleans the text, then inserts it as a keyword chip with callbacks that keep the counter, the
     * error line and the modify flag in step.
     */
    private fun checkInsertKeywordChip(keyword: String?, checkModify: Boolean = true) {
        val text = keyword?.replace("\n", "")?.trim() ?: ""
        // The remove callback refreshes the counter and clears the error. checkModify controls
        // only whether removal sets isTagModify.
        insertChip(text, keywordList, binding.chipGroupKeyWord, R.attr.import_ebook_activity_attr_7f0403f5, {
            binding.textViewKeywordCount.text = getString(
                    R.string.ebook_counter_keyword,
                    keywordList.size,
                    MAX_KEYWORD_COUNT
            )
            if (checkModify) {
                isTagModify = true
            }
            setErrorKeyword(null)
        }, {
            // Scrolls so the input at the end of the chip row is visible; for example, a 900 px
            // group with a 200 px input scrolls to x 700.
            val scrollX = binding.chipGroupKeyWord.width - binding.editTextKeyword.width
            binding.scrollViewKeyWord.smoothScrollTo(scrollX, binding.chipGroupKeyWord.y.toInt())

            binding.textViewKeywordCount.text = getString(R.string.ebook_counter_keyword, keywordList.size, MAX_KEYWORD_COUNT)
            // The add callback sets isTagModify on every add, whatever checkModify is.
            isTagModify = true
        })
    }

    /**
     * Prefill adds at most the first 10 keywords.
     */
    private fun addKeywordChipList(data: List<String>?) {
        data?.take(10)?.forEach { checkInsertKeywordChip(it, false) }
    }

    /**
     * Shared by keyword and warning chips. The map entry and the chip view are added and removed
     * together, and the callbacks run after each change.
     */
    private fun insertChip(keyword: String, chipList: MutableMap<String, Int>, chipGroup: ChipGroup, defStyleAttr: Int, onRemove: (() -> (Unit))? = null, onAddComplete: (() -> Unit)? = null) {
        if (keyword.isBlank()) return
        // Duplicates here are exact-text matches. The existing chip's pressed state is toggled on
        // and straight off, and nothing is added.
        if (chipList.containsKey(keyword)) {
            chipGroup.findViewById<Chip>(chipList[keyword] ?: -1)?.isPressed = true
            chipGroup.findViewById<Chip>(chipList[keyword] ?: -1)?.isPressed = false
            return
        }

        // defStyleAttr picks the chip style for each row.
        val chip = Chip(this, null, defStyleAttr)
        chip.text = keyword
        chip.id = ViewCompat.generateViewId()
        chip.isCloseIconVisible = true
        // Removing drops both the view and the map entry before onRemove runs, so callbacks see
        // the new size.
        chip.setOnCloseIconClickListener {
            chipGroup.removeView(chip)
            chipList.remove(keyword)
            if (onRemove != null) {
                onRemove()
            }
        }

        // Inserted before the last child, keeping the input as the last view in the row. Each chip
        // is 42dp tall.
        chipGroup.addView(chip, chipGroup.childCount - 1, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dpToPx(42f).toInt()))
        // Keyed by the chip's text, which equals the keyword passed in.
        chipList[chip.text.toString()] = chip.id
        // Posted so the callback runs after the new chip is laid out, when widths used for
        // scrolling are current.
        chipGroup.post {
            onAddComplete?.invoke()
        }
    }

    /**
     * Trims the text and adds it as a warning chip. The add callback clears the input and
     * refreshes the counter; checkModified decides whether that add sets isContentWarningModify.
     */
    private fun addContentWarning(text: String, checkModified: Boolean = true) {
        insertChip(text.trim(), contentWarningList, binding.chipGroup, R.attr.import_ebook_activity_attr_7f0401b7, {
            tvWarningResult.text = getString(R.string.import_count_waring, contentWarningList.size)
            checkContentWarningModified()
        }, {
            warningContent.setText("")
            tvWarningResult.text = getString(R.string.import_count_waring, contentWarningList.size)
            if (checkModified) {
                checkContentWarningModified()
            }
        })
    }

    /**
     * An error line for the content-warning field.
     */
    private fun setErrorContentWarning(error: String?) {
        if (error.isNullOrEmpty()) {
            tvWarningEroor.text = ""
            // INVISIBLE rather than GONE, so the error line keeps its space and the layout does
            // not jump.
            tvWarningEroor.visibility = View.INVISIBLE
        } else {
            tvWarningEroor.text = error
            tvWarningEroor.visibility = View.VISIBLE
        }
    }

    private fun checkContentWarningModified() {
        isContentWarningModify = true
    }

    /**
     * Needs both the novel story id and the numeric user id; otherwise no chapters load.
     */
    private fun getEBookDetailImport() {
        novelStoryId?.let {
            userInfoModel?.authorizeModel?.melnevexNumericId?.also {userId ->
                EbookWriterAPI.getInstance().getImportStory(userId, it, object : IRequestListener<BaseChapterModel> {
                    override fun onComplete(t: BaseChapterModel) {
                        t.data?.let {
                            adapter.setChapterListInfo(it.chapters)
                            // The select control shows only when at least one chapter is valid.
                            if (it.chapters.isEmpty()) {
                                tvSelectCtrl.visibility = View.GONE
                            } else {
                                tvSelectCtrl.visibility = if (it.chapters.any(ChapterInfo::isValid)) View.VISIBLE else View.GONE
                            }
                        }
                        // The selection listener is attached on every successful load, even when
                        // the response carries no data.
                        adapter.setListenerChapter(object : SelectChapterEBookAdapter.ISelectChapterListener {
                            override fun onSelectChapterListener(totalSelectChapter: Long) {
                                updateTextTotalSelectedChapter(totalSelectChapter)
                            }
                        })
                        adapter.notifyDataSetChanged()
                    }

                    override fun onError(error: ErrorInfo) {
                        DialogUtil.showErrorMessage(this@ImportEbookActivity, error)
                    }
                })
            }
        }
    }

    /**
     * Three chapters show "(3)"; zero shows nothing.
     */
    private fun updateTextTotalSelectedChapter(totalSelectChapter: Long) {
        tvTotalChapter.text = if (totalSelectChapter > 0L) "($totalSelectChapter)" else ""
    }

    /**
     * A null or empty error hides the message and restores the normal line colour; any other text
     * shows it and colours the line with the accent.
     */
    private fun setErrorKeyword(error: String?) {
        if (error.isNullOrEmpty()) {
            binding.textViewKeywordError.text = ""
            // GONE here, unlike the content-warning error, which stays INVISIBLE.
            binding.textViewKeywordError.gone()
            binding.lineKeyword.setBackgroundColor(
                    ContextCompat.getColor(
                            this,
                            com.melnevex.shared.models.R.color.colorLine
                    )
            )
        } else {
            binding.textViewKeywordError.text = error
            binding.textViewKeywordError.visible()
            binding.lineKeyword.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent))
        }
    }
    /**
     * Every toggle reapplies the illustrator field state.
     */
    private fun setupAiGeneratedCheckBoxListener() {
        binding.checkBoxAiGenerated.setOnCheckedChangeListener { _, isChecked ->
            applyAiGeneratedState(isChecked)
        }
    }

    /**
     * Rewrites the illustrator text through the mapper and locks or unlocks the field to match the
     * AI flag.
     */
    private fun applyAiGeneratedState(isChecked: Boolean) {
        val currentInput = binding.edtIllustratorName.text?.toString().orEmpty()
        val updatedInput =
                IllustratorNamePayloadMapper.mapIllustratorInputWhenAiToggled(
                        currentInput = currentInput,
                        isImageAiGenerated = isChecked
                )
        // setText runs only when the mapper changed the text, so an untouched field keeps its
        // cursor. When it does run, the counter watcher updates.
        if (updatedInput != currentInput) {
            binding.edtIllustratorName.setText(updatedInput)
            binding.edtIllustratorName.setSelection(updatedInput.length)
        }

        // While AI-generated is checked the field cannot be edited, focused or show a cursor.
        binding.edtIllustratorName.isEnabled = !isChecked
        binding.edtIllustratorName.isFocusable = !isChecked
        binding.edtIllustratorName.isFocusableInTouchMode = !isChecked
        binding.edtIllustratorName.isCursorVisible = !isChecked

        // Focus is dropped so a field that was being edited does not keep the keyboard target.
        if (isChecked) {
            binding.edtIllustratorName.clearFocus()
        }
    }

}
