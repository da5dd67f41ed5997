/*
 * Runs the screen for creating or editing a novel's cover information: title, cover image,
 * illustrator and AI flag, house categories, keyword and content-warning chips, synopsis,
 * introduction preview and interaction switches. Each input's listener updates an enabled or
 * modified flag and then calls checkButtonSaveEnabled, which decides whether the toolbar save item
 * can be pressed. onCreate wires the listeners in initView before initValue fills the fields, so
 * the watchers run once on the loaded values, with mCreateStoryModel as the baseline. Category
 * data flows from EditNovelViewModel's state into renderStoryMetaSelection and the two selection
 * dialogs. uploadStoryToServer copies every field into mCreateStoryModel before calling addStory
 * or editStory.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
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
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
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
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.kotlin.getColorCode
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.invisible
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.novel.NovelIntroInfo
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.shared.utils.image_picker.PickCropImage
import com.melnevex.shared.utils.image_picker.TunwalaiPickImageContractOptions
import com.melnevex.shared.utils.image_picker.options
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.CreateIntroductionNovelActivity
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.IllustratorNamePayloadMapper
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.databinding.ActivityEditCoverNovelBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipTextViewBinding
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.emoji.ParagraphReactionFeature
import com.melnevex.tunwalai.android.flow.writer.category_selection.presentation.mapper.WriterCategorySelectionSummaryMapper
import com.melnevex.tunwalai.android.flow.writer.edit_novel.presentation.model.NovelStoryMetaSelectionUiState
import com.melnevex.tunwalai.android.flow.writer.edit_novel.ui.dialog.NovelHouseCategorySelectionDialogFragment
import com.melnevex.tunwalai.android.flow.writer.edit_novel.ui.dialog.NovelHouseSelectionDialogFragment
import com.melnevex.tunwalai.android.flow.writer.edit_novel.ui.model.UiNovelHouseCategory
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.ui.SuperscriptRelativeSpan
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.ImageResizer
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.IntroNovelViewModel
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import parser.HtmlParser
import utils.Utils

class BaseCoverNovelActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initView runs; because the property is lateinit, any access
     * before that throws.
     */
    lateinit var binding: ActivityEditCoverNovelBinding

    /**
     * The story being saved. initValue points it at the same instance as mWriterStoryInfo when
     * editing, so writes to it also change mWriterStoryInfo; for a new story it is a fresh
     * WriterStoryInfo. Its subject, illustratorName and tags serve as the baselines for the
     * modified checks until uploadStoryToServer overwrites them.
     */
    var mCreateStoryModel: WriterStoryInfo? = null
    /**
     * Kept so checkButtonSaveEnabled can reach the save item. It stays null until
     * onCreateOptionsMenu runs, and the safe calls make any earlier check do nothing.
     */
    var mMenu: Menu? = null
    /**
     * The three Enabled flags record that required inputs are present: title text, a loaded cover
     * and a non-empty introduction. The Modify flags below record differences from the loaded
     * story. When editing, checkButtonSaveEnabled needs every Enabled flag and at least one Modify
     * flag.
     */
    var isTitleEnabled = false
    var isImageEnabled = false
    var isIntroEnabled = false
    var isTitleModify = false
    var isHouseCategoryModify = false
    var isTagModify = false
    var isContentWarningModify = false
    var isIntroModify = false
    var isImageModify = false
    var isShortDescriptionModify = false
    var isIllustratorModify = false
    var isImageAiGeneratedModify = false
    var isAllowCommentModify = false
    var isAllowTipModify = false
    var isAllowReactionModify = false

    /**
     * AI-generated value the story was loaded with; applyAiGeneratedState compares user toggles
     * against it.
     */
    var oldIsImageAiGenerated: Boolean = false

    /**
     * Introduction content in editor segment form. Its emptiness decides between the hint page and
     * the rendered introduction in setWebView, and it blocks saving in onOptionsItemSelected when
     * empty.
     */
    var listContentSegmentDraft: List<BaseSegment>? = null
    /**
     * Synopsis sent on upload; it changes only when the synopsis sheet saves.
     */
    var mSynopsis: String? = null

    /**
     * Maps keyword chip text to the chip's view id. LinkedHashMap keeps insertion order, so tags
     * are uploaded and compared in the order the chips were added. Keys are case-sensitive, which
     * is why the send handler lowercases both sides for its duplicate check.
     */
    val keywordList: MutableMap<String, Int> = LinkedHashMap()

    /**
     * Same structure for content-warning chips. The send handler and addContentWarningChipList
     * keep it at 10 entries.
     */
    val contentWarningList: MutableMap<String, Int> = LinkedHashMap()

    val viewModel: IntroNovelViewModel by viewModels()
    val editNovelViewModel: EditNovelViewModel by viewModel()

    /**
     * Story passed in by the caller under "extra_story_detail"; null means the screen is creating
     * a new story. It is read lazily and only once, so later changes to the intent are not seen.
     */
    val mWriterStoryInfo: WriterStoryInfo? by lazy {
        intent?.getSerializableExtra("extra_story_detail") as? WriterStoryInfo
    }

    /**
     * Fixed for the activity's life. It selects the toolbar title, the save item label, the delete
     * button, the confirm sheet and whether addStory or editStory is called.
     */
    private val isNewStory: Boolean by lazy {
        mWriterStoryInfo == null
    }

    val toolbarTitle: String
        get() = getString(
            if (isNewStory) R.string.title_create_novel else R.string.title_edit_novel_info
        )

    val loadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()

    /**
     * Text of the content-warning field captured before each change, so afterTextChanged can tell
     * how many characters one edit added.
     */
    var contentOldWord: String = ""

    /**
     * The same snapshot for the keyword field.
     */
    var keywordOldWord: String = ""

    /**
     * Registered while the activity is being constructed, as the AndroidX result API requires
     * registration before the activity reaches STARTED. A successful crop passes the cropped Uri
     * to setImage, which counts a Uri as a modified image.
     */
    var cropImage: ActivityResultLauncher<TunwalaiPickImageContractOptions> =
        registerForActivityResult(PickCropImage()) { result ->
            if (result.isSuccessful) {
                setImage(result.uriContent)
            }
        }

    /**
     * Window background hex string for the current night mode. It is parsed with Color.parseColor
     * for the web view so its background matches the screen before content loads.
     */
    private val bgColor by lazy {
        if (NightModeUtils.isNightMode()) getColorCode(com.melnevex.shared.models.R.color.colorWindowBackgroundDark) else getColorCode(
            com.melnevex.shared.models.R.color.colorWindowBackgroundLight
        )
    }

    override fun getScreenName(): String = "EditNovelActivity"

    /**
     * Ordered by keywordList insertion.
     */
    private fun getTagsList(): List<String> = keywordList.keys.toList()

    @SuppressLint("InflateParams")
    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = toolbarTitle
        binding.webView.setBackgroundColor(Color.parseColor(bgColor))

        // Content is drawn behind the system bars; the insets listener below turns the bars into
        // margins on the root layout.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutRoot) { _, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // The bottom margin follows the keyboard while it is shown and the navigation bar
            // otherwise; the top margin always follows the status bar.
            val bottomInset = if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                imeInsets.bottom
            } else {
                systemBarInsets.bottom
            }
            binding.layoutRoot.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(leftMargin, systemBarInsets.top, rightMargin, bottomInset)
            }

            // When the keyboard opens while the keyword or content-warning field has focus, the
            // scroll view is nudged down by 36dp. The check compares the field's on-screen bottom
            // with the height of the keyboard inset.
            if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                if (currentFocus?.id ==
                    R.id.editTextKeyword ||
                    currentFocus?.id ==
                    R.id.editTextContentWarning
                ) {
                    val rec = Rect()
                    currentFocus?.getGlobalVisibleRect(rec)
                    if (rec.bottom > imeInsets.bottom) {
                        binding.nestedScrollView.scrollBy(0, 36.toPx())
                    }
                }
            }

            // The insets are returned unchanged, so child views still receive them.
            insets
        }

        // The keyword chips sit in a horizontal scroll view that would otherwise take taps meant
        // for the field. A touch counts as a tap when the finger moves at most the touch slop
        // horizontally and lifts within the jump-tap timeout; the keyword field then gets focus
        // and the keyboard, and the event is consumed. Any other gesture returns false, so the
        // scroll view still scrolls.
        binding.scrollViewKeyWord.setOnTouchListener(
            object : View.OnTouchListener {

                var startX: Int = 0
                var startTime: Long = 0

                @SuppressLint("ClickableViewAccessibility")
                override fun onTouch(
                    v: View,
                    event: MotionEvent?
                ): Boolean {
                    when (event?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startX = event.x.toInt()
                            startTime = System.currentTimeMillis()
                        }
                        MotionEvent.ACTION_UP -> {
                            if (Math.abs(startX - event.x) <= ViewConfiguration.get(
                                    this@BaseCoverNovelActivity
                                ).scaledTouchSlop
                            ) {
                                if (Math.abs(
                                        startTime -
                                            System.currentTimeMillis()
                                    ) <= ViewConfiguration.getJumpTapTimeout()
                                ) {
                                    if (!binding.editTextKeyword.isFocused) {
                                        binding.editTextKeyword.requestFocus()
                                    }
                                    Util.showKeyboard(
                                        this@BaseCoverNovelActivity,
                                        binding.editTextKeyword
                                    )
                                    // Only the recognised tap is consumed; drags fall through to
                                    // the scroll view.
                                    return true
                                }
                            }
                        }
                    }
                    return false
                }
            }
        )

        // Same tap detection for the content-warning chip row, focusing editTextContentWarning
        // instead.
        binding.scrollViewContentWarning.setOnTouchListener(
            object : View.OnTouchListener {

                var startX: Int = 0
                var startTime: Long = 0

                @SuppressLint("ClickableViewAccessibility")
                override fun onTouch(
                    v: View,
                    event: MotionEvent?
                ): Boolean {
                    when (event?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startX = event.x.toInt()
                            startTime = System.currentTimeMillis()
                        }
                        MotionEvent.ACTION_UP -> {
                            if (Math.abs(startX - event.x) <= ViewConfiguration.get(
                                    this@BaseCoverNovelActivity
                                ).scaledTouchSlop
                            ) {
                                if (Math.abs(
                                        startTime -
                                            System.currentTimeMillis()
                                    ) <= ViewConfiguration.getJumpTapTimeout()
                                ) {
                                    if (!binding.editTextContentWarning.isFocused) {
                                        binding.editTextContentWarning.requestFocus()
                                    }
                                    Util.showKeyboard(
                                        this@BaseCoverNovelActivity,
                                        binding.editTextContentWarning
                                    )
                                    return true
                                }
                            }
                        }
                    }
                    return false
                }
            }
        )

        // The cover image and the change label both open the same picker.
        binding.imageViewCover.setOnClickListener {
            pickPhoto()
        }

        binding.textViewChangeImage.setOnClickListener {
            pickPhoto()
        }

        binding.editTextStoryTitle.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // The title is required, and it counts as modified only when it is non-empty and
                // differs from the stored subject. Clearing the title sets both flags false, which
                // disables saving for an existing story.
                override fun afterTextChanged(s: Editable?) {
                    isTitleEnabled = (s?.length ?: 0) > 0
                    isTitleModify = isTitleEnabled && s?.toString() != mCreateStoryModel?.subject
                    checkButtonSaveEnabled()
                }
            }
        )
        binding.editTextIllustratorName.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                // Compared with the model's illustratorName. applyAiGeneratedState can replace
                // that value during loading, so a name it rewrote is not counted as a user change.
                override fun afterTextChanged(s: Editable?) {
                    val illustratorName = s?.toString().orEmpty()
                    updateIllustratorCount(illustratorName.length)
                    isIllustratorModify = illustratorName != mCreateStoryModel?.illustratorName.orEmpty()
                    checkButtonSaveEnabled()
                }
            }
        )
        // Attached here and again in initValue. initValue detaches it while it sets the loaded
        // checked state, so loading does not count as an edit.
        setupAiGeneratedCheckBoxListener()

        // Filter order matters. KeyWordValidateFilter rejects whitespace first, then the length
        // filter caps the field at 32 characters. That is two above the 30-character keyword limit
        // and leaves room for the watcher's 31 and 32 cases.
        binding.editTextKeyword.filters = arrayOf(
            KeyWordValidateFilter(),
            InputFilter.LengthFilter(32)
        )

        // Same scheme for content warnings: ContentValidateFilter first, then a 42-character cap
        // over the 40-character limit that the watcher enforces.
        binding.editTextContentWarning.filters = arrayOf(
            ContentValidateFilter(),
            InputFilter.LengthFilter(42)
        )

        binding.editTextKeyword.addTextChangedListener(
            object : TextWatcher {
                // Set when the watcher trims an overflow. The trim re-enters afterTextChanged at
                // 30 characters, and this flag stops that nested call from clearing the error just
                // shown.
                private var isLimetedKeyword = false
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    s?.let {
                        keywordOldWord = it.toString()
                    }
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        // At 40 keywords, typed text is left as it is and the error stays; only an
                        // emptied field clears it.
                        if (keywordList.size >= 40) {
                            if (it.isNotEmpty()) {
                                return
                            }
                            setErrorKeyword(null)
                        } else {
                            // Overflow handling. At 32 characters the error is cleared. At 31 the
                            // limit error is shown unless more than two characters arrived in one
                            // edit. Example: old text of 30 characters plus one typed gives 31, a
                            // difference of 1, so the error shows; old text of 27 with four pasted
                            // gives 31, a difference of 4, so the error clears. Either way the
                            // text is then cut back to 30.
                            if (it.toString().length > 30) {
                                isLimetedKeyword = true
                                when {
                                    it.toString().length == 32 -> {
                                        setErrorKeyword(null)
                                    }
                                    it.toString().length == 31 -> {
                                        if (it.toString().length - keywordOldWord.length > 2) {
                                            setErrorKeyword(null)
                                        } else {
                                            setErrorKeyword(
                                                getString(
                                                    R.string.limit_keyword,
                                                    30
                                                )
                                            )
                                        }
                                    }
                                }
                                // The delete re-triggers this watcher with 30 characters, which
                                // takes the flag branch below.
                                if (binding.editTextKeyword.text.toString().length > 30) {
                                    binding.editTextKeyword.text?.delete(
                                        30, it.length
                                    )
                                }
                            } else {
                                // Nested call after the trim above: the flag is consumed and the
                                // error is kept. Any other edit at 30 characters or fewer clears
                                // the error.
                                if (isLimetedKeyword) {
                                    isLimetedKeyword = false
                                } else {
                                    setErrorKeyword(null)
                                }
                            }
                        }
                    }
                }
            }
        )

        // Suppresses the text selection action menu
        binding.editTextKeyword.customSelectionActionModeCallback =
            object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

                override fun onDestroyActionMode(mode: ActionMode?) = Unit
            }

        // The keyboard's send action is the only way typed text becomes a keyword chip. Checks run
        // in order: the 40-chip limit, a case-insensitive duplicate of the trimmed text, then the
        // 30-character length. Only when all pass is a chip added and the field emptied. Returning
        // true marks the send action as handled even when an error was shown.
        binding.editTextKeyword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val strKeyword = binding.editTextKeyword.text.toString()

                if (keywordList.size >= 40) {
                    setErrorKeyword(getString(R.string.limit_keyword_words, 40))
                } else {
                    // Example: an existing chip "Magic" rejects " magic ", because both sides are
                    // lowercased and the input is trimmed.
                    if (keywordList.any { it.key.lowercase() == strKeyword.trim().lowercase() }) {
                        setErrorKeyword(getString(R.string.keyword_duplicated))
                    } else {
                        // Length is measured before trimming; checkInsertKeywordChip trims
                        // afterwards.
                        if (strKeyword.length >
                            30
                        ) {
                            setErrorKeyword(
                                getString(R.string.limit_keyword, 30)
                            )
                        } else {
                            checkInsertKeywordChip(strKeyword)
                            // Clearing the field fires the keyword watcher, which clears any error
                            // unless the overflow flag is pending.
                            binding.editTextKeyword.setText("")
                        }
                    }
                }
                true
            } else {
                false
            }
        }

        // Counters start at zero; chip insertions and removals rewrite them with the live counts.
        binding.textViewKeywordCount.text = getString(R.string.count_keyword, 0, 40)

        binding.textViewContentWarningCount.text = getString(R.string.edit_introduce_count, 0, 10)

        binding.editTextContentWarning.addTextChangedListener(
            object : TextWatcher {
                // Overflow flag for the content-warning field, with the same role as
                // isLimetedKeyword.
                private var isLimetedContent = false
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    contentOldWord = s.toString()
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        // At 10 content warnings, typed text stays and so does the error; only an
                        // empty field clears it.
                        if (contentWarningList.size >= 10) {
                            if (it.isNotEmpty()) {
                                return
                            }
                            setErrorContentWarning(null)
                        } else {
                            // Same overflow rules at 40, 41 and 42 characters. Example: old text
                            // of 40 characters plus one typed gives 41, a difference of 1, so the
                            // error shows and the text is cut back to 40.
                            if (it.toString().length > 40) {
                                isLimetedContent = true
                                when {
                                    it.toString().length == 42 -> {
                                        setErrorContentWarning(null)
                                    }
                                    it.toString().length == 41 -> {
                                        if (it.toString().length - contentOldWord.length > 2) {
                                            setErrorContentWarning(null)
                                        } else {
                                            setErrorContentWarning(
                                                getString(
                                                    R.string.limit_content_warning,
                                                    40
                                                )
                                            )
                                        }
                                    }
                                }
                                if (binding.editTextContentWarning.text.toString()
                                        .length > 40
                                ) {
                                    binding.editTextContentWarning.text?.delete(
                                        40, it.length
                                    )
                                }
                            } else {
                                if (isLimetedContent) {
                                    isLimetedContent = false
                                } else {
                                    setErrorContentWarning(null)
                                }
                            }
                        }
                    }
                }
            }
        )

        // Suppresses the text selection action menu
        binding.editTextContentWarning.customSelectionActionModeCallback =
            object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

                override fun onDestroyActionMode(mode: ActionMode?) = Unit
            }

        // Send handler for content warnings, with the same order of checks as keywords but a
        // 10-item and 40-character limit. addContentWarning empties the field itself in its
        // inserted callback.
        binding.editTextContentWarning.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val strContentWarning = binding.editTextContentWarning.text.toString()

                // When the list is full, the error is shown and the action is reported as not
                // handled.
                if (contentWarningList.size >= 10) {
                    setErrorContentWarning(getString(R.string.limit_content_warning_items, 10))
                    return@setOnEditorActionListener false
                }
                if (contentWarningList.size >= 10) {
                    setErrorContentWarning(getString(R.string.limit_content_warning_items, 10))
                } else {
                    if (contentWarningList.any {
                            it.key.lowercase() == strContentWarning.trim().lowercase()
                        }
                    ) {
                        setErrorContentWarning(getString(R.string.content_warning_duplicated))
                    } else {
                        // The limit is measured on the untrimmed text; addContentWarning trims
                        // before inserting.
                        if (strContentWarning.length > 40) {
                            setErrorContentWarning(getString(R.string.limit_content_warning, 40))
                        } else {
                            addContentWarning(strContentWarning)
                        }
                    }
                }
                true
            } else {
                false
            }
        }

        binding.buttonEditIntroduction.setOnClickListener {
            openEditIntroActivity()
        }

        // The synopsis sheet starts from the text shown now. Saving compares the new text with the
        // synopsis the story was loaded with, so editing back to the original clears the modified
        // flag.
        binding.buttonEditSynopsis.setOnClickListener {
            val bottomSheet = EditSynopsisDialogFragment.newInstance(
                binding.textViewSynopsis.text.toString()
            ).apply {
                setOnSaveSynopsisListener(
                    object : EditSynopsisDialogFragment.OnSaveSynopsisListener {
                        override suspend fun onSave(synopsis: String): Boolean? {
                            isShortDescriptionModify = mWriterStoryInfo?.synopsis.orEmpty() != synopsis
                            mSynopsis = synopsis
                            setSynopsis(synopsis)
                            checkButtonSaveEnabled()
                            return true
                        }
                    }
                )
            }
            bottomSheet.show(
                supportFragmentManager,
                "EditSynopsisDialogFragment"
            )
        }

        // Only existing stories can be deleted, and deleteStory runs only after the confirmation
        // dialog.
        if (shouldShowDeleteButton()) {
            binding.buttonDeleteNovel.visibility = View.VISIBLE
            binding.buttonDeleteNovel.setOnClickListener {
                DialogUtil.showConfirmDeleteNovelStoryDialog(this) {
                    deleteStory()
                }
            }
        } else {
            binding.buttonDeleteNovel.visibility = View.GONE
        }

        // Toggles the introduction preview between a fixed maximum height and its full height,
        // switching the label and rotating the arrow by 180 degrees.
        binding.layoutReadMore.setOnClickListener {
            val params = binding.webView.layoutParams
            if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                params.height = resources.getDimensionPixelSize(R.dimen.size_max_introduction_web_view)
                binding.webView.layoutParams = params
                binding.textViewSeeMore.setText(R.string.edit_see_more)
                binding.imageViewReadMore.rotation = 0f
            } else {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                binding.webView.layoutParams = params
                binding.textViewSeeMore.setText(R.string.edit_see_less)
                binding.imageViewReadMore.rotation = 180f
            }
        }
        // Builds a focusable tooltip that closes on outside touches and sizes the window from its
        // measured content. It is shown 16dp from the left edge.
        binding.iconContentWarningInfo.setOnClickListener { anchorView ->
            val popupBinding = PopupTooltipTextViewBinding.inflate(layoutInflater, null, false)
            val popupWindow = PopupWindow(this)
            popupWindow.contentView = popupBinding.root
            popupWindow.isOutsideTouchable = true
            popupWindow.isClippingEnabled = true
            popupWindow.isFocusable = true
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_box_12_white))
            popupBinding.textView.text = getString(R.string.edit_content_warning_info)
            popupWindow.contentView.measure(50000, 50000)
            popupWindow.width = popupWindow.contentView.measuredWidth
            popupWindow.height = popupWindow.contentView.measuredHeight

            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)
            val x = 16.toPx()
            // The anchor's screen top minus the popup height puts the popup's bottom edge at the
            // icon's top.
            val y = location[1] - popupWindow.height
            popupWindow.showAtLocation(binding.layoutRoot, Gravity.NO_GRAVITY, x, y)
        }
    }

    /**
     * Writes the selected category ids into the story: only enabled categories, duplicates
     * removed, the first two kept, and null instead of an empty list. Example: enabled ids [5, 5,
     * 9, 12] become [5, 9]; with none enabled the result is null.
     */
    fun WriterStoryInfo.applyStoryMetaSelectionPayload(
        state: NovelStoryMetaSelectionUiState
    ) {
        val selectedCategoryIds = state.selectedCategories
            .filter { it.isEnabled }
            .map { it.id }
            .distinct()
            .take(2)
        categoryIds = if (selectedCategoryIds.isEmpty()) null else selectedCategoryIds
    }

    fun shouldShowDeleteButton(): Boolean = !isNewStory

    /**
     * Story id from the "story_id" extra, or 1 when the extra is absent. It also keys the local
     * introduction draft.
     */
    val mStoryId: Long
        get() = intent?.getLongExtra("story_id", 1) ?: -1

    val mSubject: String
        get() = binding.editTextStoryTitle.text.toString()

    /**
     * Order matters. initView's listeners must exist before initValue fills the fields, so the
     * watchers set the initial flags. The metadata request, result listeners and state collection
     * follow. The stored introduction draft, once observed, replaces the loaded segments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditCoverNovelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initValue()
        initService()
        setupStoryMetaSelectionResultListeners()
        observeStoryMetaSelection()
        getIntroFromDataBase()
    }

    fun initService() {
        // Requests house and category metadata, passing the story's existing category ids (an
        // empty list for a new story).
        editNovelViewModel.getStoryMeta(getPreselectedStoryCategoryIds())
    }

    fun observeStoryMetaSelection() {
        // Collection runs only while the activity is at least STARTED and restarts on each return,
        // rendering every emitted state.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                editNovelViewModel.storyMetaSelectionUiState.collect { state ->
                    renderStoryMetaSelection(state)
                }
            }
        }
    }

    /**
     * "\S+" must match the whole string, so a single character passes only when it is not
     * whitespace.
     */
    private fun checkAllowedCharacter(name: String): Boolean {
        val pattern: Pattern = Pattern.compile("\\S+")
        val matcher = pattern.matcher(name)
        return matcher.matches()
    }

    /**
     * "." matches exactly one character that is not a line terminator, so newlines are rejected
     * while spaces pass.
     */
    private fun checkAllowedContentCharacter(name: String): Boolean {
        val pattern: Pattern = Pattern.compile(".")
        val matcher = pattern.matcher(name)
        return matcher.matches()
    }

    /**
     * The save item starts disabled. Any checkButtonSaveEnabled calls made before this point found
     * mMenu null, so the item stays disabled until the next check runs.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.save_toolbar_menu, menu)
        this.mMenu = menu
        mMenu?.findItem(R.id.itemSaveToolBar)?.isEnabled = false
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Labels the same item as publish for a new story and complete for an edit.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.itemSaveToolBar)?.title =
            getString(if (isNewStory) R.string.action_publish else R.string.action_complete)
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Validation runs in order and stops at the first failure with an error sheet: title, cover (a
     * newly picked image or an existing URL), categories, then introduction content. A new story
     * asks for confirmation before uploading; an edit uploads at once. Other items, such as home,
     * fall through to the base handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.itemSaveToolBar) {
            if (binding.editTextStoryTitle.text.isEmpty()) {
                val errorMessage = getString(R.string.validate_story_title_empty)
                showErrorDialog(description = errorMessage)
                return false
            }
            if (mCreateStoryModel?.postImage == null) {
                if (mCreateStoryModel?.imageUrl == null) {
                    val errorMessage = getString(R.string.validate_story_image_empty)
                    showErrorDialog(description = errorMessage)
                    return false
                }
            }
            if (!validateStoryMetaSelection()) {
                return false
            }
            if (listContentSegmentDraft.isNullOrEmpty()) {
                val errorMessage = getString(R.string.validate_story_content_empty)
                showErrorDialog(description = errorMessage)
                return false
            }

            if (isNewStory) {
                val bottomSheetDialog = ConfirmOptionBottomSheet.newInstance(
                    buttonConfirmText = getString(R.string.title_upload),
                    description = getString(R.string.edit_novel_you_can_edit_information),
                    buttonCancelText = getString(R.string.cancel),
                    confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                        override fun callback() {
                            uploadStoryToServer(mCreateStoryModel)
                        }
                    }
                )
                bottomSheetDialog.show(
                    supportFragmentManager, "ConfirmOptionBottomSheet"
                )
            } else {
                uploadStoryToServer(mCreateStoryModel)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reacts to the AI-generated checkbox. It shows the AI badge, lets
     * IllustratorNamePayloadMapper rewrite the illustrator field, and disables that field while
     * checked. With shouldUpdateChangeState false (the initial load), the rewritten name becomes
     * the model's baseline. Both related modified flags are then reset, because setText has
     * already fired the illustrator watcher.
     */
    private fun applyAiGeneratedState(
        isChecked: Boolean,
        shouldUpdateChangeState: Boolean = true
    ) {
        binding.imageViewAiCoverBadge.visibility = if (isChecked) View.VISIBLE else View.GONE

        val oldIllustratorName = binding.editTextIllustratorName.text?.toString().orEmpty()
        val nextIllustratorName =
            IllustratorNamePayloadMapper.mapIllustratorInputWhenAiToggled(
                currentInput = oldIllustratorName,
                isImageAiGenerated = isChecked
            )
        // The field is rewritten only when the text differs, which avoids firing the illustrator
        // watcher needlessly; when it is rewritten, the cursor moves to the end.
        if (nextIllustratorName != oldIllustratorName) {
            binding.editTextIllustratorName.setText(nextIllustratorName)
            binding.editTextIllustratorName.setSelection(nextIllustratorName.length)

            if (!shouldUpdateChangeState) {
                mCreateStoryModel?.illustratorName = nextIllustratorName
            }
        }

        binding.editTextIllustratorName.isEnabled = !isChecked
        binding.editTextIllustratorName.isFocusable = !isChecked
        binding.editTextIllustratorName.isFocusableInTouchMode = !isChecked
        binding.editTextIllustratorName.isCursorVisible = !isChecked
        if (isChecked) {
            binding.editTextIllustratorName.clearFocus()
        }

        // A user toggle compares with the loaded value, so checking and then unchecking again
        // leaves no modification.
        if (shouldUpdateChangeState) {
            isImageAiGeneratedModify = isChecked != oldIsImageAiGenerated
            checkButtonSaveEnabled()
        } else {
            isIllustratorModify = false
            isImageAiGeneratedModify = false
        }
    }

    /**
     * Loads the three interaction switches from the story and tracks each against its loaded
     * value. allowComment is an Int where only 1 means allowed. allowTip and allowReaction are
     * Booleans where null counts as allowed. A new story starts with all three on.
     */
    private fun setupStoryInteractionSettings() {
        val interactionBinding = binding.storyInteractionSettings
        val allowComment = mWriterStoryInfo?.allowComment?.let { it == 1 } ?: true
        val allowTip = mWriterStoryInfo?.allowTip != false
        val allowReaction = mWriterStoryInfo?.allowReaction != false

        interactionBinding.textViewAllowCommentTitle.setText(R.string.edit_story_allow_comment)
        interactionBinding.textViewAllowCommentDescription.isVisible = false
        interactionBinding.textViewAllowTipDescription.isVisible = false

        val rowMinHeightPx = Utils.dpToPx(40f).toInt()
        listOf(
            interactionBinding.layoutAllowComment,
            interactionBinding.layoutAllowTip,
            interactionBinding.layoutAllowReaction
        ).forEach { row ->
            row.minimumHeight = rowMinHeightPx
        }
        interactionBinding.layoutAllowTip.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = 0
        }
        interactionBinding.layoutAllowReaction.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = 0
        }
        // The reaction row is hidden unless ParagraphReactionFeature reports emoji enabled; its
        // checkbox value is still uploaded either way.
        interactionBinding.layoutAllowReaction.visibility =
            if (ParagraphReactionFeature.isEmojiEnabled()) View.VISIBLE else View.GONE

        // Initial states are set before the change listeners are attached, so loading marks
        // nothing as modified.
        interactionBinding.checkBoxAllowComment.isChecked = allowComment
        interactionBinding.checkBoxAllowTip.isChecked = allowTip
        interactionBinding.checkBoxAllowReaction.isChecked = allowReaction

        interactionBinding.layoutAllowComment.setOnClickListener {
            interactionBinding.checkBoxAllowComment.toggle()
        }
        interactionBinding.layoutAllowTip.setOnClickListener {
            interactionBinding.checkBoxAllowTip.toggle()
        }
        interactionBinding.layoutAllowReaction.setOnClickListener {
            interactionBinding.checkBoxAllowReaction.toggle()
        }

        interactionBinding.checkBoxAllowComment.setOnCheckedChangeListener { _, isChecked ->
            isAllowCommentModify = isChecked != allowComment
            checkButtonSaveEnabled()
        }
        interactionBinding.checkBoxAllowTip.setOnCheckedChangeListener { _, isChecked ->
            isAllowTipModify = isChecked != allowTip
            checkButtonSaveEnabled()
        }
        interactionBinding.checkBoxAllowReaction.setOnCheckedChangeListener { _, isChecked ->
            isAllowReactionModify = isChecked != allowReaction
            checkButtonSaveEnabled()
        }
    }

    /**
     * Fills the form from the story passed in, or with blanks for a new story, in an order the
     * watchers depend on.
     */
    override fun initValue() {
        // When editing, mCreateStoryModel is the same object as mWriterStoryInfo, not a copy.
        mCreateStoryModel = mWriterStoryInfo ?: WriterStoryInfo()
        oldIsImageAiGenerated = mWriterStoryInfo?.isImageAiGenerated == true
        // Detaching before setting the checked state keeps the load from running
        // applyAiGeneratedState as a user change. The explicit call below then applies the state
        // with shouldUpdateChangeState false.
        binding.checkBoxAiGenerated.setOnCheckedChangeListener(null)
        binding.checkBoxAiGenerated.isChecked = oldIsImageAiGenerated
        setupAiGeneratedCheckBoxListener()
        setupStoryInteractionSettings()
        // Fires the title watcher with mCreateStoryModel already set, so an unchanged subject is
        // not counted as modified.
        binding.editTextStoryTitle.setText(mWriterStoryInfo?.subject ?: "")
        binding.editTextStoryTitle.setSelection(binding.editTextStoryTitle?.length() ?: 0)
        binding.editTextIllustratorName.setText(mWriterStoryInfo?.illustratorName ?: "")
        updateIllustratorCount(binding.editTextIllustratorName.text?.length ?: 0)
        applyAiGeneratedState(isChecked = oldIsImageAiGenerated, shouldUpdateChangeState = false)

        // The change label shows only when the story already has an image; setImage also reveals
        // it after any successful load.
        binding.textViewChangeImage.isVisible =
            mWriterStoryInfo?.postImage != null || mWriterStoryInfo?.imageUrl != null
        // An existing cover arrives as a String, which setImage loads without marking the image
        // modified; null does nothing.
        setImage(mWriterStoryInfo?.imageUrl)

        // Chips are inserted one by one, and each insertion refreshes the counters and the tag
        // comparison.
        addKeywordChipData(mWriterStoryInfo?.tags)
        addContentWarningChipList(mWriterStoryInfo?.contentWarning)

        // Story segments are converted to editor form; unknown types are dropped.
        listContentSegmentDraft = convertToBaseSegment(mWriterStoryInfo?.segments)

        isTitleEnabled = binding.editTextStoryTitle.text.isNotEmpty()

        mSynopsis = mWriterStoryInfo?.synopsis
        setSynopsis(
            mSynopsis ?: ""
        )
        // Renders either the hint page or the introduction, and sets isIntroEnabled when content
        // exists.
        setWebView()
        // Each call appends another asterisk to the label's current text.
        addAsteriskToTextView(binding.labelStoryTitle)
        addAsteriskToTextView(binding.labelCategory)
        addAsteriskToTextView(binding.labelIntro)
    }

    /**
     * Removes the local introduction draft for this story id whenever the activity is destroyed,
     * before the base cleanup runs.
     */
    override fun onDestroy() {
        deleteIntroFromDatabase()
        super.onDestroy()
    }

    /**
     * Links the two selection dialogs. Picking a house looks it up by id in the current state and
     * opens that house's category dialog; an id missing from the state does nothing. The category
     * dialog either asks to go back, which reopens the house list with the current state, or
     * returns the chosen ids to the view model (an empty list when the array is missing).
     */
    fun setupStoryMetaSelectionResultListeners() {
        supportFragmentManager.setFragmentResultListener(
            "NovelHouseSelectionDialogFragment.REQUEST_KEY",
            this
        ) { _, bundle ->
            val houseId = bundle.getInt(
                "NovelHouseSelectionDialogFragment.KEY_HOUSE_ID"
            )
            val selectedHouse = editNovelViewModel.storyMetaSelectionUiState.value
                .houses
                .firstOrNull { it.id == houseId }
            if (selectedHouse != null) {
                openCategorySelectionDialog(selectedHouse)
            }
        }

        supportFragmentManager.setFragmentResultListener(
            "NovelHouseCategorySelectionDialogFragment.REQUEST_KEY",
            this
        ) { _, bundle ->
            val shouldNavigateBackToHouseSelection = bundle.getBoolean(
                "NovelHouseCategorySelectionDialogFragment.KEY_NAVIGATE_BACK_TO_HOUSE_SELECTION"
            )
            if (shouldNavigateBackToHouseSelection) {
                openHouseSelectionDialog(editNovelViewModel.storyMetaSelectionUiState.value)
                return@setFragmentResultListener
            }
            val selectedIds = bundle.getIntArray(
                "NovelHouseCategorySelectionDialogFragment.KEY_SELECTED_CATEGORY_IDS"
            )?.toList() ?: emptyList()
            editNovelViewModel.selectCategories(selectedIds)
        }
    }

    /**
     * No dialog opens while the state has no houses.
     */
    fun openHouseSelectionDialog(state: NovelStoryMetaSelectionUiState) {
        if (state.houses.isEmpty()) {
            return
        }

        val dialog = NovelHouseSelectionDialogFragment.newInstance(
            state.houses,
            state.selectedCategories.map { it.id }
        )
        dialog.show(
            supportFragmentManager,
            "NovelHouseSelectionDialogFragment"
        )
    }

    /**
     * Passes only the selected ids that belong to this house. Example: with [3, 8] selected and a
     * house holding categories 1 to 5, the dialog receives [3].
     */
    fun openCategorySelectionDialog(house: UiNovelHouseCategory) {
        val selectedUiState =
            editNovelViewModel.storyMetaSelectionUiState.value
        val selectedCategoryIdsForHouse =
            selectedUiState.selectedCategories.filter { selected ->
                house.categories.any { it.id == selected.id }
            }.map { it.id }
        val dialog =
            NovelHouseCategorySelectionDialogFragment.newInstance(
                house = house,
                selectedCategoryIds = selectedCategoryIdsForHouse
            )
        dialog.show(supportFragmentManager, "NovelHouseCategorySelectionDialogFragment")
    }

    /**
     * Runs on every state emission. It writes the selection summary (the placeholder when nothing
     * is selected) and colours it red when something is selected, gray otherwise. It then rebinds
     * the click to open the house dialog with this state and refreshes the modified flag.
     */
    fun renderStoryMetaSelection(state: NovelStoryMetaSelectionUiState) {
        val hasSelectedCategory = state.selectedCategories.isNotEmpty()
        binding.textViewHouseCategorySelected.text = WriterCategorySelectionSummaryMapper.map(
            houseTitle = state.selectedHouse?.title,
            categoryTitles = state.selectedCategories.map { it.title },
            placeholder = getString(R.string.edit_story_selected_none),
            summaryFormatter = { houseTitle, categories -> getString(R.string.edit_story_selected_item, houseTitle, categories) }
        )
        binding.textViewHouseCategorySelected.setTextColor(
            ContextCompat.getColor(
                this,
                if (hasSelectedCategory) {
                    com.melnevex.shared.models.R.color.colorTextRedLight
                } else {
                    com.melnevex.shared.models.R.color.colorTextGray
                }
            )
        )
        binding.layoutHouseCategorySelection.setOnClickListener {
            openHouseSelectionDialog(state)
        }
        updateHouseCategoryModifiedState(state)
    }

    /**
     * Skipped while loading or before houses arrive. The comparison is ordered list equality with
     * the story's initial ids, so the same categories in another order count as a change: [3, 7]
     * against [7, 3] is modified.
     */
    fun updateHouseCategoryModifiedState(state: NovelStoryMetaSelectionUiState) {
        if (state.isLoading || state.houses.isEmpty()) {
            return
        }

        val currentSelectedCategoryIds = state.selectedCategories
            .map { it.id }
        val initialSelectedCategoryIds = getPreselectedStoryCategoryIds()
        isHouseCategoryModify = currentSelectedCategoryIds != initialSelectedCategoryIds
        checkButtonSaveEnabled()
    }

    /**
     * Save-time check on the current state: at least one category, at most two, and none disabled.
     * Each failure shows its own error sheet.
     */
    fun validateStoryMetaSelection(): Boolean {
        val selectedCategories = editNovelViewModel.storyMetaSelectionUiState.value.selectedCategories
        if (selectedCategories.isEmpty()) {
            val errorMessage = getString(R.string.validate_story_category_empty)
            showErrorDialog(description = errorMessage)
            return false
        }
        if (selectedCategories.size > 2) {
            val errorMessage = getString(R.string.validate_story_category_max, 2)
            showErrorDialog(description = errorMessage)
            return false
        }
        if (selectedCategories.any { !it.isEnabled }) {
            val errorMessage = getString(R.string.validate_story_category_disabled)
            showErrorDialog(description = errorMessage)
            return false
        }
        return true
    }

    /**
     * Initial category ids of the story: categoryIds without zeros or duplicates or, when that
     * leaves nothing, the ids from the categories list filtered the same way. A new story has
     * none. Example: categoryIds [0, 4, 4] give [4]; null categoryIds with categories of ids [2,
     * null, 0] give [2].
     */
    fun getPreselectedStoryCategoryIds(): List<Int> {
        val storyInfo = mWriterStoryInfo ?: return emptyList()
        val direct = storyInfo.categoryIds
            ?.filter { it != 0 }
            ?.distinct()
            .orEmpty()
        if (direct.isNotEmpty()) {
            return direct
        }

        return storyInfo.categories
            .orEmpty()
            .mapNotNull { it.id }
            .filter { it != 0 }
            .distinct()
    }

    /**
     * Prefers the server error message of a TunwalaiErrorException, then the throwable's own
     * message, then a generic string.
     */
    fun getSubmitErrorMessage(throwable: Throwable): String {
        val tunwalaiError = throwable as? TunwalaiErrorException
        return tunwalaiError?.errorInfo?.message ?: throwable.message ?: getString(R.string.msg_default_error)
    }

    /**
     * Gallery only, a rectangle crop fixed at 1:1 with guidelines, and the result resized to fit
     * within 700 by 700 pixels.
     */
    private fun pickPhoto() {
        val cropImageOptions = options {
            setImageSource(includeGallery = true, includeCamera = false)
            setCropShape(CropImageView.CropShape.RECTANGLE)
            setAspectRatio(1, 1)
            setRequestedSize(700, 700, CropImageView.RequestSizeOptions.RESIZE_FIT)
            setGuidelines(CropImageView.Guidelines.ON)
        }
        cropImage.launch(cropImageOptions)
    }

    /**
     * Null or empty hides the keyword error with gone, which collapses its space, and restores the
     * normal line colour. Any text shows the error and turns the line red.
     */
    private fun setErrorKeyword(error: String?) {
        if (error.isNullOrEmpty()) {
            binding.textViewKeywordError.text = ""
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
            binding.lineKeyword.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.red
                )
            )
        }
    }

    /**
     * Like setErrorKeyword, except that the cleared message is made invisible, so the
     * content-warning row keeps its height.
     */
    private fun setErrorContentWarning(error: String?) {
        if (error.isNullOrEmpty()) {
            binding.textViewContentWarningError.text = ""
            binding.textViewContentWarningError.invisible()
            binding.lineContentWarning.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    com.melnevex.shared.models.R.color.colorLine
                )
            )
        } else {
            binding.textViewContentWarningError.text = error
            binding.textViewContentWarningError.visible()
            binding.lineContentWarning.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.red
                )
            )
        }
    }

    /**
     * Loads stored tags into chips after removing parentheses and spaces, skipping tags that end
     * up blank. Example: "(slow burn)" becomes "slowburn", and "( )" is dropped. No count limit is
     * applied here.
     */
    fun addKeywordChipData(tags: Array<String>?) {
        if (!tags.isNullOrEmpty()) {
            val tagListWithoutSpecialCharacters: MutableList<String> = ArrayList()
            tags.let { tagList ->
                tagList.forEach { tag ->
                    tagListWithoutSpecialCharacters.add(tag.replace("[() ]".toRegex(), ""))
                }
            }

            val tagListWithoutExtraEmptySpaces: MutableList<String> = mutableListOf()
            tagListWithoutSpecialCharacters.forEach { tag ->
                if (tag.isNotBlank()) {
                    tagListWithoutExtraEmptySpaces.add(tag)
                }
            }

            tagListWithoutExtraEmptySpaces.forEach { tag ->
                checkInsertKeywordChip(tag)
            }
        }
    }

    /**
     * Only the first 10 stored warnings are added, and they do not mark the list modified.
     */
    private fun addContentWarningChipList(contentWarning: List<String>?) {
        contentWarning?.take(10)?.let {
            it.forEach { contentWarning ->
                addContentWarning(contentWarning, isCheckIsContentWarningModify = false)
            }
        }
    }

    /**
     * For a new story, save is enabled whenever this runs, and validation happens when it is
     * pressed. An edit needs a title, a loaded cover, a category, an introduction and at least one
     * modified flag.
     */
    fun checkButtonSaveEnabled() {
        if (isNewStory) {
            mMenu?.findItem(R.id.itemSaveToolBar)?.isEnabled = true
        } else {
            val isHouseCategoryEmpty =
                editNovelViewModel.storyMetaSelectionUiState.value.selectedCategories.isEmpty()
            mMenu?.findItem(R.id.itemSaveToolBar)?.isEnabled =
                isTitleEnabled &&
                    isImageEnabled &&
                    !isHouseCategoryEmpty &&
                    isIntroEnabled &&
                    (
                        isTitleModify ||
                            isHouseCategoryModify ||
                            isTagModify ||
                            isContentWarningModify ||
                            isIntroModify ||
                            isImageModify ||
                            isShortDescriptionModify ||
                            isIllustratorModify ||
                            isImageAiGeneratedModify ||
                            isAllowCommentModify ||
                            isAllowTipModify ||
                            isAllowReactionModify
                        )
        }
    }

    /**
     * The shown count is clamped to the range 0 to 120; the field itself is not limited here.
     */
    private fun updateIllustratorCount(countChar: Int) {
        binding.textViewIllustratorCount.text = getString(
            R.string.edit_story_illustrator_count,
            countChar.coerceIn(0, 120)
        )
    }

    /**
     * Every user toggle recomputes the AI state and its modified flag.
     */
    private fun setupAiGeneratedCheckBoxListener() {
        binding.checkBoxAiGenerated.setOnCheckedChangeListener { _, isChecked ->
            applyAiGeneratedState(isChecked = isChecked)
        }
    }

    /**
     * Input filter for the keyword field. Example: with "ab" in the field and the cursor at the
     * end, pasting "cd e" stops at the space, and setText receives "abcd".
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
            // Each inserted character must be non-whitespace. At the first one that is not, the
            // field is set to its existing text with only the part of source before it put in,
            // the cursor moves to the end, and the scan stops. Returning null keeps the insertion
            // as given.
            for (i in start until end) {
                val editTextWord = binding.editTextKeyword.text.toString().trim()
                var newWord = ""

                newWord = source?.get(i)?.toString() ?: ""
                when {
                    checkAllowedCharacter(newWord) -> {
                    }
                    else -> {
                        val existing = dest?.toString().orEmpty()
                        binding.editTextKeyword.setText(existing.substring(0, dstart) + (source?.toString()?.substring(start, i) ?: "") + existing.substring(dend))
                        binding.editTextKeyword.setSelection(binding.editTextKeyword.length())
                        break
                    }
                }
            }
            return null
        }
    }

    /**
     * Input filter for the content-warning field. It checks each inserted character with
     * checkAllowedContentCharacter. At the first line terminator it sets the field to the inserted
     * text before that character, without the field's existing text, moves the cursor to the end
     * and stops. Returning null keeps the insertion as given. Example: inserting "ab\ncd" sets the
     * text to "ab".
     */
    inner class ContentValidateFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            for (i in start until end) {
                val editTextWord = binding.editTextContentWarning.text.toString().trim()
                val newWord = source?.get(i)?.toString()
                when {
                    checkAllowedContentCharacter(newWord ?: "") -> {
                    }
                    else -> {
                        binding.editTextContentWarning.setText(
                            source?.toString()?.substring(
                                0,
                                i
                            ) ?: ""
                        )
                        binding.editTextContentWarning.setSelection(
                            binding.editTextContentWarning.length()
                        )
                        break
                    }
                }
            }
            return null
        }
    }

    /**
     * Deletes on the server using the stored user id (or "0" when there is none) and the story id.
     * On success it clears the local introduction draft and finishes with RESULT_OK and
     * "is_delete" set to true. On error the screen stays open with the message. The loading dialog
     * is dismissed in both cases.
     */
    private fun deleteStory() {
        lifecycleScope.launch {
            loadingDialog.show()
            when (
                val result = editNovelViewModel.deleteStory(
                    UserStorage.getMelnevexIdOrNull() ?: "0",
                    mStoryId
                )
            ) {
                is Result.Success -> {
                    loadingDialog.dismiss()
                    val bundle = Intent()
                    bundle.putExtra("is_delete", true)
                    deleteIntroFromDatabase()
                    setResult(Activity.RESULT_OK, bundle)
                    finish()
                }
                is Result.Error -> {
                    loadingDialog.dismiss()
                    showErrorDialog(description = getSubmitErrorMessage(result.throwable))
                }
                Result.Loading -> {
                }
            }
        }
    }

    /**
     * The local draft is keyed by the story id as text; the callback ignores the result.
     */
    private fun deleteIntroFromDatabase() {
        viewModel.deleteIntro(
            mStoryId.toString(),
            callback = {
            }
        )
    }

    /**
     * Loads a picked Uri or an existing URL String; any other type, including null, is ignored.
     * The listener handles the bitmap itself and returns true, so Glide does not put it into the
     * image view. A failure returns false, leaving Glide's usual failure handling in place.
     */
    private fun setImage(uri: Any?) {
        if (uri != null && (uri is Uri || uri is String)) {
            val glide = Glide.with(this)
                .asBitmap()
                .load(uri)
                .listener(
                    object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            if (resource != null) {
                                binding.textViewChangeImage.visible()
                                // Palette runs asynchronously. Its light vibrant colour
                                // (transparent when there is none) starts a top-to-bottom gradient
                                // whose other five stops are the window background. With six
                                // evenly spaced stops, the tint fades out over the first fifth of
                                // the height.
                                Palette.from(resource).generate { palette ->
                                    val swatch = palette?.getLightVibrantColor(
                                        ContextCompat.getColor(
                                            this@BaseCoverNovelActivity,
                                            com.melnevex.shared.models.R.color.colorTransparent
                                        )
                                    )

                                    val swatchGradient = ContextCompat.getColor(
                                        this@BaseCoverNovelActivity,
                                        com.melnevex.shared.models.R.color.colorWindowBackground
                                    )
                                    val gd = GradientDrawable(
                                        GradientDrawable.Orientation.TOP_BOTTOM,
                                        intArrayOf(
                                            swatch!!,
                                            swatchGradient,
                                            swatchGradient,
                                            swatchGradient,
                                            swatchGradient,
                                            swatchGradient
                                        )
                                    )
                                    binding.layoutInfo.background = gd

                                    // Everything below runs inside the palette callback, so the
                                    // flags and the preview update only after the palette
                                    // finishes.
                                    val bmp = ImageResizer().resizeBitmap(resource)
                                    binding.textViewAddImage.visibility = View.GONE
                                    isImageEnabled = true
                                    // Only a newly picked image is encoded into postImage for
                                    // upload, as Base64 without line breaks, and counted as a
                                    // change. An existing URL only enables saving.
                                    if (uri is Uri) {
                                        mCreateStoryModel?.postImage = Base64.encodeToString(
                                            bmp.toByteArray(),
                                            Base64.NO_WRAP
                                        )
                                        isImageModify = true
                                    }
                                    checkButtonSaveEnabled()
                                    // The preview is decoded from the resized bytes, so it shows
                                    // the resized image rather than the loaded bitmap.
                                    binding.imageViewCover.setImageBitmap(
                                        BitmapFactory.decodeByteArray(
                                            bmp.toByteArray(),
                                            0,
                                            bmp.toByteArray().size
                                        )
                                    )
                                }
                            }
                            return true
                        }
                    }
                )
            glide.into(binding.imageViewCover)
        }
    }

    /**
     * Tags are compared as comma-joined text, in order. Example: chips "a" and "b" against stored
     * ["b", "a"] give "a,b" versus "b,a", which counts as modified.
     */
    fun currentTagsText(): String = TextUtils.join(",", getTagsList())

    fun tagsAsText(tags: Array<String>?): String = tags?.joinToString(",").orEmpty()

    fun updateTagModifyState() {
        // The baseline is the model's tags, which keep the loaded tags until an upload writes the
        // chip list into them.
        isTagModify = currentTagsText() != tagsAsText(mCreateStoryModel?.tags)
        checkButtonSaveEnabled()
    }

    fun updateKeywordCount() {
        binding.textViewKeywordCount.text = getString(R.string.count_keyword, keywordList.size, 40)
    }

    fun updateKeywordState() {
        updateKeywordCount()
        updateTagModifyState()
    }

    /**
     * Newlines are removed and the ends trimmed before insertion; insertChip ignores a blank
     * result.
     */
    private fun checkInsertKeywordChip(text: String?) {
        val inputText = (text ?: "").replace("\n", "").trim()

        // After insertion, once layout has run, the row scrolls to the chip group's width minus
        // the field's width, then the count and tag state refresh. Closing a chip refreshes them
        // too and clears any error.
        insertChip(
            text = inputText,
            chipList = keywordList,
            chipGroup = binding.chipGroupKeyWord,
            defStyleAttr = R.attr.ChipThemedCrossNoBorder,
            onClosed = {
                updateKeywordState()
                setErrorKeyword(null)
            },
            onInserted = {
                binding.scrollViewKeyWord.smoothScrollTo(
                    binding.chipGroupKeyWord.width - binding.editTextKeyword.width,
                    binding.chipGroupKeyWord.y.toInt()
                )
                updateKeywordState()
            }
        )
    }

    /**
     * Shared by keywords and content warnings, and blank text is ignored. Each chip gets a fresh
     * id and a close icon that removes both the view and its map entry by text. The chip goes in
     * just before the group's last child, which keeps that child at the end. onInserted is posted
     * so it runs after the new chip is laid out. updateTagModifyState runs whichever map is
     * passed.
     */
    private fun insertChip(
        text: String,
        chipList: MutableMap<String, Int>,
        chipGroup: ChipGroup,
        @AttrRes defStyleAttr: Int,
        onClosed: (() -> Unit)?,
        onInserted: (() -> Unit)?
    ) {
        if (text.isBlank()) return

        val chip = Chip(this, null, defStyleAttr)
        chip.text = text
        chip.id = ViewCompat.generateViewId()
        chip.isCloseIconVisible = true
        chip.setOnCloseIconClickListener {
            chipGroup.removeView(chip)
            chipList.remove(text)
            onClosed?.invoke()
        }

        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Utils.dpToPx(42f).toInt()
        )

        chipGroup.addView(chip, chipGroup.childCount - 1, lp)
        // The key is the chip's text, so text already in the map is overwritten with the newest
        // chip's id.
        chipList[chip.text.toString()] = chip.id
        chipGroup.post { onInserted?.invoke() }
        updateTagModifyState()
    }

    /**
     * Trims, then inserts. After insertion the field is emptied and the count refreshed. Load-time
     * calls pass false, so stored warnings do not mark the list modified; closing any chip always
     * does.
     */
    private fun addContentWarning(
        contentWarning: String,
        isCheckIsContentWarningModify: Boolean = true
    ) {
        val warning = contentWarning.trim()
        insertChip(
            text = warning,
            chipList = contentWarningList,
            chipGroup = binding.chipGroupContentWarning,
            defStyleAttr = R.attr.ChipThemedCrossNoBorderNoRemoveLastIcon,
            onClosed = {
                binding.textViewContentWarningCount.text =
                    getString(
                        R.string.edit_introduce_count,
                        contentWarningList.size,
                        10
                    )
                setErrorContentWarning(null)
                checkContentWarningModified()
                checkButtonSaveEnabled()
            },
            onInserted = {
                binding.editTextContentWarning.setText("")
                binding.textViewContentWarningCount.text = getString(
                    R.string.edit_introduce_count,
                    contentWarningList.size,
                    10
                )
                if (isCheckIsContentWarningModify) {
                    checkContentWarningModified()
                }
                checkButtonSaveEnabled()
            }
        )
    }

    /**
     * Only ever sets the flag and never compares with the stored list, so once set it stays set.
     */
    private fun checkContentWarningModified() {
        isContentWarningModify = true
    }

    /**
     * Opens the introduction editor for this story's local draft under chapter id "intro", with
     * request code 339 and a fade transition.
     */
    private fun openCreateIntroActivity() {
        val intent = Intent(this, CreateIntroductionNovelActivity::class.java).apply {
            putExtra("storyLocalId", mStoryId.toString())
            putExtra(
                "chapterLocalId",
                "intro"
            )
        }
        startActivityForResult(intent, 339)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Existing introduction segments are saved to the local database first, and the editor opens
     * only from the save callback. With no segments, it opens at once.
     */
    private fun openEditIntroActivity() {
        val introInfo = NovelIntroInfo().also {
            it.storyId = mStoryId.toString()
            it.groupId = mCreateStoryModel?.groupId
            it.segments = mCreateStoryModel?.segments ?: ArrayList()
        }

        if (introInfo.segments.isNullOrEmpty()) {
            openCreateIntroActivity()
        } else {
            viewModel.saveStoryIntro(introInfo) {
                openCreateIntroActivity()
            }
        }
    }

    /**
     * The button reads edit or add depending on whether there is text. The whole synopsis gets an
     * IndentSpan with one trailing space and a 24dp line width.
     */
    fun setSynopsis(synopsis: String) {
        if (synopsis.isNotEmpty()) {
            binding.buttonEditSynopsis.text = getString(R.string.edit)
        } else {
            binding.buttonEditSynopsis.text = getString(R.string.edit_add_short_description)
        }
        val synopsisSpannableStringBuilder = SpannableStringBuilder(synopsis)
        synopsisSpannableStringBuilder.setSpan(
            IndentSpan(
                trailingSpaceCount = 1,
                lineWidthPx = Utils.dpToPx(24f).toInt()
            ),
            0,
            synopsis.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.textViewSynopsis.text = synopsisSpannableStringBuilder
    }

    /**
     * Converts editor segments back to the upload form. Paragraphs keep their text nodes, style
     * flags (as a list) and alignment; images keep their URL and alignment. Both default to left
     * alignment when none is set, and other segment subtypes are dropped.
     */
    private fun convertToGodSegment(listSegment: List<BaseSegment>?): List<GodSegmentInfo> {
        val list: MutableList<GodSegmentInfo> = mutableListOf()
        listSegment?.forEach { baseSegment ->
            when (baseSegment) {
                is SegmentParagraph -> {
                    val godSegment = GodSegmentInfo().also {
                        it.textNodes =
                            baseSegment.textNodes
                        it.styleFlags =
                            baseSegment.styleFlags?.toList()
                        it.alignment =
                            baseSegment.alignment ?: ParagraphAlignment.Left.value
                        it.type = SegmentType.Paragraph
                    }
                    list.add(godSegment)
                }
                is SegmentImage -> {
                    val godSegment = GodSegmentInfo().also {
                        it.imageUrl =
                            baseSegment.imageUrl
                        it.alignment =
                            baseSegment.alignment ?: ParagraphAlignment.Left.value
                        it.type = SegmentType.Image
                    }
                    list.add(godSegment)
                }
            }
        }
        return list
    }

    /**
     * Runs in the lifecycle scope with the loading dialog shown. checkUploadImage must succeed
     * first; otherwise the dialog is dismissed and nothing is sent. Every field on screen is then
     * copied into createStoryModel, which is the story object itself when editing. An edit returns
     * the updated data under an extra and finishes. A new story shows a message and finishes from
     * its callback. Errors show the message and keep the screen open.
     */
    fun uploadStoryToServer(createStoryModel: WriterStoryInfo?) {
        lifecycleScope.launch {
            loadingDialog.show()
            if (!editNovelViewModel.checkUploadImage(this@BaseCoverNovelActivity, listContentSegmentDraft).isSucceeded()) {
                loadingDialog.dismiss()
                return@launch
            }
            createStoryModel?.apply {
                // Comment permission is encoded as 1 when allowed and 2 otherwise, the same Int
                // that setupStoryInteractionSettings reads back.
                allowComment = if (binding.storyInteractionSettings.checkBoxAllowComment.isChecked) {
                    1
                } else {
                    2
                }
                allowTip = binding.storyInteractionSettings.checkBoxAllowTip.isChecked
                allowReaction = binding.storyInteractionSettings.checkBoxAllowReaction.isChecked
                writerName = AppConfig.getInstance()?.userInfoModel?.userProfileModel?.displayName ?: ""
                isImageAiGenerated = binding.checkBoxAiGenerated.isChecked
                // IllustratorNamePayloadMapper receives the field text and the AI flag; a null
                // result is sent as an empty string.
                illustratorName = IllustratorNamePayloadMapper.mapIllustratorName(
                    input = binding.editTextIllustratorName.text?.toString().orEmpty(),
                    isImageAiGenerated = isImageAiGenerated == true,
                    useNullWhenBlank = false
                ).orEmpty()
                tags = getTagsList().toTypedArray()
                subject = mSubject
                segments = convertToGodSegment(listContentSegmentDraft)
                synopsis = mSynopsis
                // An empty warning list is sent as null.
                contentWarning = contentWarningList.keys.takeIf { it.isNotEmpty() }?.toMutableList()
                applyStoryMetaSelectionPayload(editNovelViewModel.storyMetaSelectionUiState.value)
            }
            if (!isNewStory) {
                when (
                    val result = editNovelViewModel.editStory(
                        UserStorage.getMelnevexIdOrNull()
                            ?: "",
                        mStoryId,
                        createStoryModel!!
                    )
                ) {
                    is Result.Success -> {
                        deleteIntroFromDatabase()
                        val bundle = Intent()
                        bundle.putExtra(
                            "com.melnevex.tunwalai.android.flow.writer.edit_novel.BaseCoverNovelActivity.extra_data",
                            result.data
                        )
                        setResult(Activity.RESULT_OK, bundle)
                        finish()
                    }
                    is Result.Error -> {
                        showErrorDialog(description = getSubmitErrorMessage(result.throwable))
                    }
                    Result.Loading -> {
                    }
                }
                // Dismissed after either outcome; on success, finish() has already been requested.
                loadingDialog.dismiss()
            } else {
                when (
                    val result =
                        editNovelViewModel.addStory(UserStorage.getMelnevexIdOrNull() ?: "", createStoryModel!!)
                ) {
                    is Result.Success -> {
                        // Finishing waits for the message callback, while the loading dialog is
                        // dismissed right away.
                        DialogUtil.showMessage(this@BaseCoverNovelActivity, "สร้างนิยายสำเร็จ") {
                            deleteIntroFromDatabase()
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                        loadingDialog.dismiss()
                    }
                    is Result.Error -> {
                        showErrorDialog(description = getSubmitErrorMessage(result.throwable))
                        loadingDialog.dismiss()
                    }
                    Result.Loading -> {
                        loadingDialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Observes the local introduction draft for this story id. A draft marked modified sets
     * isIntroModify, which nothing resets. A non-empty draft replaces both the model's segments
     * and the editor draft and re-renders the preview; an empty one keeps the loaded content.
     */
    fun getIntroFromDataBase() {
        viewModel.getStoryIntro(mStoryId.toString()).observe(this) { introInfo ->
            if (introInfo?.isModify == true) {
                isIntroModify = true
            }

            if (!introInfo?.segments.isNullOrEmpty()) {
                mCreateStoryModel?.segments = introInfo?.segments as? List<GodSegmentInfo>
                    ?: ArrayList()
                listContentSegmentDraft =
                    introInfo?.segments ?: arrayListOf()
                setWebView()
            }
        }
    }

    /**
     * Converts upload-form segments to editor form. Paragraph style flags become a set, so
     * repeated flags collapse, and types other than paragraph and image are skipped.
     */
    private fun convertToBaseSegment(listSegment: List<GodSegmentInfo>?): List<BaseSegment> {
        val list: MutableList<BaseSegment> = arrayListOf()
        listSegment?.forEach { godSegment ->
            when (godSegment.type) {
                SegmentType.Paragraph -> {
                    val baseSegment = SegmentParagraph().also {
                        it.textNodes = godSegment.textNodes?.toMutableList() ?: arrayListOf()
                        it.styleFlags = godSegment.styleFlags?.toSet() ?: emptySet()
                        it.alignment = godSegment.alignment
                    }
                    list.add(baseSegment)
                }
                SegmentType.Image -> {
                    val baseSegment = SegmentImage().also {
                        it.imageUrl = godSegment.imageUrl
                        it.alignment = godSegment.alignment
                    }
                    list.add(baseSegment)
                }
                else -> {
                    Unit
                }
            }
        }
        return list
    }

    /**
     * With an empty draft, it shows a hint page that uses a bundled font and the day-night gray
     * text colour, with the background matched to the window, and hides read-more; isIntroEnabled
     * is left unchanged. With content, it sets isIntroEnabled and renders the segments through
     * HtmlParser with the introduction template. It then makes the web view transparent and shows
     * read-more.
     */
    private fun setWebView() {
        if (listContentSegmentDraft.isNullOrEmpty()) {
            binding.webView?.apply {
                setBackgroundColor(Color.parseColor(bgColor))
                // A hardware layer is set only when the window is not flagged as hardware
                // accelerated.
                if (window.attributes.flags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED == 0) {
                    setLayerType(View.LAYER_TYPE_HARDWARE, null)
                }

                WebView.setWebContentsDebuggingEnabled(false)

                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                val html =
                    "<html>" +
                        "\n<style>" +
                        "\n@font-face { font-family:font-rec; src: url('file:///android_asset/fonts/mn_pae_thai_med_3_2_1.ttf');}" +
                        "\nbody { margin : 8px 16px;}" +
                        "</style>" +
                        "\n<body>" +
                        "\n<div id=\"content\" style=\"font-size: 20px; font-weight: lighter; word-wrap: break-word; color: ${getColorCode(com.melnevex.shared.models.R.color.colorTextGrayDayNight)}; font-family: font-rec;\">" +
                        "\n${getString(R.string.hint_edit_novel_introduction)}" +
                        "</div>" +
                        "\n</body>" +
                        "\n</html>"
                loadDataWithBaseURL(
                    "http://localhost/",
                    html,
                    "text/html",
                    "utf-8",
                    null
                )

                visibility = View.VISIBLE
            }

            binding.layoutReadMore.gone()
        } else {
            val listSegmentInfo = ListSegmentInfo().also {
                it.addAll(listContentSegmentDraft!!)
            }
            isIntroEnabled = true
            checkButtonSaveEnabled()
            val parser = HtmlParser(
                listSegmentInfo,
                HashMap(),
                null
            )
            // The theme background follows the current night mode.
            parser.setUseBackgroundThemeColor(true, NightModeUtils.isNightMode())
            parser.htmlTemplateFileFromAsset = "obhtml_template_introduction_novel_with_padding.html"

            binding.buttonEditIntroduction.text = getString(R.string.edit)
            binding.webView?.apply {
                // A fully transparent background, unlike the hint page's solid colour.
                setBackgroundColor(0x00000000)
                if (window.attributes.flags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED == 0) {
                    setLayerType(View.LAYER_TYPE_HARDWARE, null)
                }
                WebView.setWebContentsDebuggingEnabled(false)

                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                val htmlContent = parser.buildToHtml(this@BaseCoverNovelActivity)
                loadDataWithBaseURL(
                    "http://localhost/",
                    htmlContent,
                    "text/html",
                    "utf-8",
                    null
                )
                visibility = View.VISIBLE
            }
            binding.layoutReadMore.visible()
        }
    }

    /**
     * Appends "*" after the label text, with a superscript span offset by 4dp and the red text
     * colour, both covering only that one character.
     */
    private fun addAsteriskToTextView(textView: TextView) {
        val textViewText = textView.text.toString()
        val spannableStringBuilder = SpannableStringBuilder("$textViewText*")
        spannableStringBuilder.setSpan(
            SuperscriptRelativeSpan("*", Utils.dpToPx(4f).toInt()),
            textViewText.length,
            textViewText.length + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorTextRedLight)),
            textViewText.length,
            textViewText.length + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableStringBuilder
    }

    /**
     * Shows the error bottom sheet; the title defaults to none.
     */
    fun showErrorDialog(
        title: String? = null,
        description: String
    ) {
        ErrorBottomSheetDialogFragment.newInstance(
            title = title,
            message = description
        ).show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
    }

    companion object
}
