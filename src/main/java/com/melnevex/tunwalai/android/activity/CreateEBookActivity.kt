/*
 * Builds the screen where a writer creates a new e-book from a title, a synopsis, keyword and
 * content-warning chips, an illustrator name, an AI-generated flag, house categories and a cropped
 * cover image. Input setup happens in onCreate, and category state arrives from
 * EbookCategoryViewModel through a collected flow plus fragment-result listeners for the two
 * selection dialogs. Pressing done runs a chain: checkContent, then reSizeImage hands the cover to
 * EbookUploadImageCenter, then encodeImage Base64-encodes the returned bytes, then
 * saveDataToCreateEBook sends one CreateEBookReq. The keyword and content-warning fields share one
 * pattern: a length filter two characters over the limit, a TextWatcher that trims back and sets
 * an error, and an IME send action that turns the text into a chip tracked in a map.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.content.Context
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
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.melnevex.library.writer.novel.spans.IndentSpan
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.CreateEBookReq
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.utils.image_picker.PickCropImage
import com.melnevex.shared.utils.image_picker.options
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.common.IllustratorNamePayloadMapper
import com.melnevex.tunwalai.android.controller.EbookUploadImageCenter
import com.melnevex.tunwalai.android.databinding.ActivityCreateEbookBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipTextViewBinding
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.writer.category_selection.presentation.mapper.WriterCategorySelectionSummaryMapper
import com.melnevex.tunwalai.android.flow.writer.category_selection.presentation.model.WriterHouseCategorySelectionUiState
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.dialog.WriterHouseCategorySelectionDialogFragment
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.dialog.WriterHouseSelectionDialogFragment
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.model.UiWriterHouseCategory
import com.melnevex.tunwalai.android.flow.writer.ebook.EbookCategoryViewModel
import com.melnevex.tunwalai.android.flow.writer.edit_novel.EditSynopsisDialogFragment
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.SuperscriptRelativeSpan
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util

import java.util.Locale
import java.util.regex.Pattern

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import utils.Utils

import com.melnevex.shared.models.R as SharedR

/**
 * Holds all form state itself except the house/category selection, which lives in
 * ebookCategoryViewModel and is read through categorySelectionUiState.value whenever it is needed.
 */
class CreateEBookActivity : BaseActivity() {
    /**
     * Assigned in onCreate before initView runs, so every method reached from onCreate can rely on
     * it.
     */
    private lateinit var binding: ActivityCreateEbookBinding

    companion object {
        const val CREATE_NEW_EBOOK = 434
        const val EBOOK_ID = "ebookId"
        /**
         * Upper bound on keyword chips, checked both in the keyword TextWatcher and in the IME
         * send action.
         */
        private const val MAX_KEYWORD_COUNT = 40
        /**
         * Only caps the number shown in the illustrator counter; the field's own length is not
         * limited here.
         */
        private const val MAX_ILLUSTRATOR_NAME_LENGTH = 120
        /**
         * Upper bound on content-warning chips; at this many, typing still works but send reports
         * an error.
         */
        private const val MAX_CONTENT_WARNING_COUNT = 10
        /**
         * Longest content warning accepted; the field's InputFilter allows 42 so the watcher can
         * spot an overflow and trim it back.
         */
        private const val MAX_CONTENT_WARNING_LENGTH = 40
    }

    /**
     * Set to true whenever a content-warning chip is added or removed.
     */
    private var isContentWarningModify = false
    var isShortDescriptionModify = false
    var mSynopsis: String? = null
    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.CREATE_EBOOK.screenName
    }

    /**
     * Starts at 0 and is only read in reSizeImage, where its string form goes to the upload
     * helper.
     */
    private var eBookId: Long? = 0
    /**
     * Set to true when a keyword chip is inserted, or removed while checkModified was true.
     */
    private var isTagModify = false
    /**
     * File-path Uri of the cropped cover. It is null until a crop succeeds, and both checkContent
     * and reSizeImage refuse to proceed while it is null.
     */
    private var mSelectImageProfileUri: Uri? = null
    /**
     * True while a create chain started from done is running.
     */
    private var isCreatingEbook = false
    /**
     * Shared by the category-loading state and the create request. Each shows it and dismisses it
     * when it finishes.
     */
    private val loadingDialog by translucentLoadingDialog()
    private val ebookCategoryViewModel: EbookCategoryViewModel by viewModel()
    /**
     * Read once from the AppConfig singleton on first access and cached for the life of the
     * activity.
     */
    private val userInfoModel: UserInfoModel? by lazy {
        AppConfig.getInstance().userInfoModel
    }
    /**
     * Sets up the toolbar, edge-to-edge inset handling, required-field asterisks and tap-to-focus
     * on the two chip scroll areas. It only touches views, so it must run after binding is
     * inflated.
     */
    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Stops the window from fitting system windows, so the insets listener below must place
        // the content clear of the status bar, navigation bar and keyboard itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The listener returns the insets unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->

            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())

            val keyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

            // The keyboard inset replaces the navigation-bar inset while the keyboard is up, since
            // the keyboard already covers that area.
            val bottomPadding =
                if (keyboardVisible) {
                    ime.bottom
                } else {
                    systemBars.bottom
                }

            // Only the top and bottom margins change; the left and right margins are kept as they
            // are.
            binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(leftMargin, systemBars.top, rightMargin, bottomPadding)
            }

            // When the content-warning field has focus under an open keyboard, the scroll view is
            // nudged down by 36 units (via toPx) to keep it in view. Comparing the field's visible
            // bottom with the keyboard's top edge decides whether that happens.
            if (keyboardVisible) {
                val focusedView: View? = currentFocus
                if (focusedView?.id == binding.edtEbookWarning.id) {
                    val location = Rect()
                    currentFocus?.getGlobalVisibleRect(location)
                    if (location.bottom > binding.root.rootView.height - ime.bottom) {
                        binding.nestedScrollV.scrollBy(0, 36.toPx())
                    }
                }
            }

            insets
        }
        // Marks the title and category labels as required. Each call appends one styled asterisk.
        addAsteriskToTextView(binding.tvEbookName)
        addAsteriskToTextView(binding.tvCategory)

        // Turns a tap on the keyword scroll area into focus plus keyboard on the keyword field. A
        // drag still scrolls normally because ACTION_DOWN is never consumed.
        binding.scrollViewKeyWord.setOnTouchListener(
            object : View.OnTouchListener {
                // Shared between the DOWN and UP events of one gesture; each DOWN overwrites them.
                var startX = 0
                var startTime: Long = 0

                override fun onTouch(
                    v: View?,
                    event: MotionEvent?,
                ): Boolean {
                    when (event?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startX = event.x.toInt()
                            startTime = System.currentTimeMillis()
                            return false
                        }

                        MotionEvent.ACTION_UP -> {
                            // A tap here means the horizontal movement stays within the system
                            // touch slop and the press lasts no longer than the jump-tap timeout.
                            // For example, a 3 px move over 80 ms counts as a tap, while a 40 px
                            // swipe is left to the scroll view.
                            if (kotlin.math.abs(startX - event.x) <= ViewConfiguration.get(this@CreateEBookActivity).scaledTouchSlop &&
                                kotlin.math.abs(startTime - System.currentTimeMillis()) <= ViewConfiguration.getJumpTapTimeout()
                            ) {
                                if (!binding.editTextKeyword.isFocused) {
                                    binding.editTextKeyword.requestFocus()
                                }
                                Util.showKeyboard(
                                    this@CreateEBookActivity,
                                    binding.editTextKeyword,
                                )
                                // Consuming the UP event stops the scroll view from treating the
                                // tap as a click of its own.
                                return true
                            }
                            return false
                        }

                        else -> return false
                    }
                }
            },
        )

        // Same tap detection as the keyword area, aimed at the content-warning field.
        binding.scrollViewContentWarning.setOnTouchListener(
            object : View.OnTouchListener {
                var startX = 0
                var startTime: Long = 0

                override fun onTouch(
                    v: View?,
                    event: MotionEvent?,
                ): Boolean {
                    when (event?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startX = event.x.toInt()
                            startTime = System.currentTimeMillis()
                            return false
                        }

                        MotionEvent.ACTION_UP -> {
                            if (kotlin.math.abs(startX - event.x) <= ViewConfiguration.get(this@CreateEBookActivity).scaledTouchSlop &&
                                kotlin.math.abs(startTime - System.currentTimeMillis()) <= ViewConfiguration.getJumpTapTimeout()
                            ) {
                                if (!binding.edtEbookWarning.isFocused) {
                                    binding.edtEbookWarning.requestFocus()
                                }
                                Util.showKeyboard(
                                    this@CreateEBookActivity,
                                    binding.edtEbookWarning,
                                )
                                return true
                            }
                            return false
                        }

                        else -> return false
                    }
                }
            },
        )
    }

    /**
     * Appends a single asterisk and styles only that character. For the text "Title" (length 5),
     * both spans cover index 5 to 6, so the label text itself keeps its style.
     */
    private fun addAsteriskToTextView(textView: TextView) {
        val text = textView.text.toString()
        val spannable = SpannableStringBuilder("$text*")
        // SuperscriptRelativeSpan raises the asterisk by 4 dp converted to pixels, and the colour
        // span after it turns the same character red.
        spannable.setSpan(
            SuperscriptRelativeSpan("*", Utils.dpToPx(4f).toInt()),
            text.length,
            text.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, SharedR.color.colorTextRedLight)),
            text.length,
            text.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        textView.text = spannable
    }

    /**
     * The order matters: views are wired in initView and initValue before initService starts
     * collecting category state that renders into them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateEbookBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initValue()
        initService()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_edit_ebook, menu)
        return true
    }

    /**
     * The done item starts the create chain only after checkContent passes. If validation fails, a
     * toast has already explained why, and super still runs in either case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.done && !isCreatingEbook && checkContent()) {
            isCreatingEbook = true
            reSizeImage()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sets up the keyword, illustrator, AI-flag, content-warning, synopsis, tooltip and cover
     * inputs, then calls bindData.
     */
    override fun initValue() {
        // The 32-character length filter is two characters above the 30-character keyword limit.
        // This lets the watcher below tell a typed 31st character from a paste that was cut at 32.
        binding.editTextKeyword.filters = arrayOf(KeyWordValidateFilter(), InputFilter.LengthFilter(32))

        // These live in the closure, shared between the watcher and the calls back into it when
        // the watcher itself deletes text.
        var isLimitedKeyword = false
        var keywordOldWord = ""
        binding.editTextKeyword.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    // Snapshot of the text before each edit, used later to measure how much one
                    // edit added.
                    if (s != null) {
                        keywordOldWord = s.toString()
                    }
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                // Trimming text inside this callback runs the callback again with the shorter
                // text. isLimitedKeyword makes that nested call return without clearing the error
                // that the outer call set.
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        // Once the chip limit is reached, nothing is trimmed here. The error is
                        // only cleared when the field is emptied, and the send action reports the
                        // limit instead.
                        if (keywordList.size >= MAX_KEYWORD_COUNT) {
                            if (s.isEmpty()) {
                                setErrorKeyword(null)
                            }
                            return
                        } else if (s.toString().length > 30) {
                            isLimitedKeyword = true
                            if (s.toString().length == 32) {
                                setErrorKeyword(null)
                            } else if (s.toString().length == 31) {
                                // A jump of more than two characters at length 31 is taken as a
                                // paste rather than typing, so no error is shown.
                                if (s.toString().length - keywordOldWord.length > 2) {
                                    setErrorKeyword(null)
                                } else {
                                    setErrorKeyword(getString(R.string.write_ebook_keyword_over_30_chars, 30))
                                }
                            }
                            // Cuts the text back to 30 characters, which triggers the nested
                            // callback with length 30.
                            if (binding.editTextKeyword.text
                                    .toString()
                                    .length > 30
                            ) {
                                binding.editTextKeyword.text
                                    ?.delete(30, s.length)
                            }
                        } else {
                            // This is the nested call caused by the delete above. It resets the
                            // flag and keeps whatever error the outer call set.
                            if (isLimitedKeyword) {
                                isLimitedKeyword = false
                                return
                            }
                            setErrorKeyword(null)
                        }
                    }
                }
            },
        )

        // Blocks the text selection action menu
        binding.editTextKeyword.customSelectionActionModeCallback =
            object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

                override fun onDestroyActionMode(mode: ActionMode?) {}
            }
        // Send turns the current text into a keyword chip. The action is consumed even when an
        // error stops the insert, so the keyboard stays on the field.
        binding.editTextKeyword.setOnEditorActionListener { _, actionId, _ ->
            val result: Boolean
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val newKeyWord = binding.editTextKeyword.text.toString()
                // Checks run in order: chip limit, then duplicate, then length. Only the first
                // failure is shown.
                if (keywordList.size >= MAX_KEYWORD_COUNT) {
                    setErrorKeyword(getString(R.string.write_ebook_keyword_over_40, MAX_KEYWORD_COUNT))
                } else {
                    // The duplicate test ignores case and surrounding spaces, so "Love " matches
                    // an existing "love".
                    for (k in keywordList.keys) {
                        if (k.lowercase(Locale.ROOT) == newKeyWord.trim().lowercase(Locale.ROOT)) {
                            setErrorKeyword(
                                getString(R.string.write_ebook_keyword_duplicate),
                            )
                            return@setOnEditorActionListener true
                        }
                    }
                    if (newKeyWord.length > 30) {
                        setErrorKeyword(getString(R.string.write_ebook_keyword_over_30_chars, 30))
                    } else {
                        // The field is cleared right away here. Content warnings instead clear
                        // theirs in the chip's onInserted callback.
                        checkInsertKeywordChip(newKeyWord)
                        binding.editTextKeyword.setText("")
                    }
                }
                result = true
            } else {
                result = false
            }
            return@setOnEditorActionListener result
        }

        // Counters start at zero. Chip callbacks later refresh them from the map sizes.
        binding.textViewKeywordCount.text =
            getString(R.string.write_ebook_keyword_count, 0, MAX_KEYWORD_COUNT)
        binding.textViewIllustratorCount.text = getString(R.string.write_ebook_illustrator_count, 0)
        binding.edtIllustratorName.addTextChangedListener(
            object : TextWatcher {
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

                override fun afterTextChanged(s: Editable?) {
                    // Clamps the displayed count to 0..120. A 130-character name shows 120.
                    val count = (s?.length ?: 0).coerceIn(0, MAX_ILLUSTRATOR_NAME_LENGTH)
                    binding.textViewIllustratorCount.text = getString(R.string.write_ebook_illustrator_count, count)
                }
            },
        )
        // The initial call to applyAiGeneratedState makes the illustrator field match the checkbox
        // state from the layout before the user touches anything.
        setupAiGeneratedCheckBoxListener()
        applyAiGeneratedState(binding.checkBoxAiGenerated.isChecked)

        binding.tvWarningResult.text = getString(R.string.write_ebook_warning_result, 0)
        // As with keywords, the 42-character filter leaves two spare characters over the
        // 40-character limit so the watcher can detect an overflow.
        binding.edtEbookWarning.filters =
            arrayOf(ValidateFilter(), InputFilter.LengthFilter(42))

        var isLimitedContent = false
        var contentOldWord = ""
        binding.edtEbookWarning.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    // Records the pre-edit text for the paste-versus-typing test at length 41.
                    contentOldWord = s.toString()
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                // Mirrors the keyword watcher with limits of 40/41/42. isLimitedContent lets the
                // nested callback caused by the delete keep the error.
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        if (contentWarningList.size >= MAX_CONTENT_WARNING_COUNT) {
                            if (s.isEmpty()) {
                                setErrorContentWarning(null)
                            }
                            return
                        } else if (s.toString().length > MAX_CONTENT_WARNING_LENGTH) {
                            isLimitedContent = true
                            if (s.toString().length == 42) {
                                setErrorContentWarning(null)
                            } else if (s.toString().length == 41) {
                                if (s.toString().length - contentOldWord.length > 2) {
                                    setErrorContentWarning(null)
                                } else {
                                    setErrorContentWarning(
                                        getString(R.string.write_ebook_warning_over_40_chars, MAX_CONTENT_WARNING_LENGTH),
                                    )
                                }
                            }
                            // Deleting past index 40 re-enters afterTextChanged with length 40,
                            // which takes the isLimitedContent branch.
                            if (binding.edtEbookWarning.text?.toString()?.length ?: 0 > MAX_CONTENT_WARNING_LENGTH) {
                                binding.edtEbookWarning.text?.delete(MAX_CONTENT_WARNING_LENGTH, s.length)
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
            },
        )

        // Send turns the text into a content-warning chip after checking the count, a
        // case-insensitive duplicate and the length, and it reports only the first failure.
        binding.edtEbookWarning.setOnEditorActionListener { _, actionId, _ ->
            val result: Boolean
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val newContentWarning = binding.edtEbookWarning.text.toString()
                if (contentWarningList.size >= MAX_CONTENT_WARNING_COUNT) {
                    setErrorContentWarning(getString(R.string.write_ebook_warning_input_over_10))
                } else {
                    for (k in contentWarningList.keys) {
                        if (k.lowercase(Locale.ROOT) == newContentWarning.trim().lowercase(Locale.ROOT)) {
                            setErrorContentWarning(
                                getString(R.string.write_ebook_warning_duplicate),
                            )
                            return@setOnEditorActionListener true
                        }
                    }
                    // The field itself is cleared later, when the chip's onInserted callback runs;
                    // here only the old-word snapshot is reset.
                    if (newContentWarning.length > MAX_CONTENT_WARNING_LENGTH) {
                        setErrorContentWarning(
                            getString(R.string.write_ebook_warning_input_over_40),
                        )
                    } else {
                        addContentWarning(newContentWarning)
                        contentOldWord = ""
                    }
                }
                result = true
            } else {
                result = false
            }
            return@setOnEditorActionListener result
        }
        // Blocks the text selection action menu
        binding.edtEbookWarning.customSelectionActionModeCallback =
            object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

                override fun onDestroyActionMode(mode: ActionMode?) {}
            }
        // Opens the synopsis editor pre-filled with the current intro text. Saving routes through
        // setSynopsis, which restyles the text.
        binding.tvIntroAdd.setOnClickListener {
            val dialog = EditSynopsisDialogFragment.newInstance(binding.tvEbookIntro.text.toString(), true)
            dialog.setOnSaveSynopsisListener(
                object : EditSynopsisDialogFragment.OnSaveSynopsisListener {
                    override suspend fun onSave(synopsis: String): Boolean? {
                        setSynopsis(synopsis)
                        return true
                    }
                },
            )
            dialog.show(supportFragmentManager, "EditSynopsisDialogFragment")
        }
        binding.imvInfo.setOnClickListener {
            // The tooltip popup is sized from a measure of its content and dismisses on an outside
            // touch because it is focusable and outside-touchable.
            val bindingPopup = PopupTooltipTextViewBinding.inflate(layoutInflater, null, false)
            val popup = PopupWindow(this)
            popup.contentView = bindingPopup.root
            popup.isOutsideTouchable = true
            popup.isClippingEnabled = true
            popup.isFocusable = true
            popup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_popup))
            bindingPopup.textView.text = getString(R.string.write_dialog_synopsis_how)
            // Width and height come from this measurement, so the popup matches its text content.
            popup.contentView.measure(50000, 50000)
            popup.width = popup.contentView.measuredWidth
            popup.height = popup.contentView.measuredHeight

            val location = kotlin.IntArray(2)
            it.getLocationOnScreen(location)
            // Places the popup 16 units (via toPx) from the left edge. Its y position is the
            // icon's top minus the popup height, so the popup's bottom sits at the icon's top.
            popup.showAtLocation(binding.root, Gravity.NO_GRAVITY, 16.toPx(), location[1] - popup.height)
        }

        binding.imageCover.setOnClickListener {
            startPickImage()
        }

        bindData()
    }

    /**
     * Also called from the synopsis dialog callback. An empty synopsis switches the button back to
     * its add label.
     */
    fun setSynopsis(synopsis: String) {
        hideKeyboard()
        if (synopsis.isNotEmpty()) {
            binding.tvIntroAdd.text = getString(R.string.action_edit)
        } else {
            binding.tvIntroAdd.text = getString(R.string.write_ebook_intro_add)
        }
        val spannableStringBuilder = SpannableStringBuilder(synopsis)
        // A single IndentSpan covers the whole synopsis. saveDataToCreateEBook reads
        // tvEbookIntro.text.toString(), so only the plain text is sent.
        spannableStringBuilder.setSpan(
            IndentSpan(
                1,
                Utils.dpToPx(24f).toInt(),
            ),
            0,
            synopsis.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        binding.tvEbookIntro.text = spannableStringBuilder
    }

    /**
     * Registers the dialog result listeners, renders every category state emission, and asks the
     * view model for metadata.
     */
    private fun initService() {
        setupCategorySelectionResultListeners()
        // The collection is tied to lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            ebookCategoryViewModel.categorySelectionUiState.collect(::renderHouseCategorySelection)
        }
        // Metadata loads only when a non-blank user id is stored. Otherwise no state emission ever
        // has isLoaded set, and the category row never gets a click listener.
        UserStorage.melnevexIdOrNull
            ?.takeIf(String::isNotBlank)
            ?.let { melnevexId ->
                ebookCategoryViewModel.loadEbookMeta(melnevexId = melnevexId)
            }
    }

    /**
     * Checks the title, then the categories, then the cover. Only the first failing check shows a
     * toast. A title made only of spaces counts as present.
     */
    private fun checkContent(): Boolean {
        if (binding.edtEbookTitle.text.toString().isEmpty()) {
            Toast.makeText(this, "กรุณาระบุชื่ออีบุ๊ก", Toast.LENGTH_LONG).show()
            return false
        }

        // Uses the filtered id list, so selections whose id is 0 do not count.
        if (getSelectedHouseCategoryIds().isEmpty()) {
            Toast.makeText(this, getString(R.string.select_house_category), Toast.LENGTH_LONG).show()
            return false
        }

        if (mSelectImageProfileUri == null) {
            Toast.makeText(this, "กรุณาเพิ่มรูปปก", Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    /**
     * Links the two selection dialogs. A house pick opens that house's category dialog, the
     * category dialog can send the user back to houses, and a final pick is passed to the view
     * model.
     */
    private fun setupCategorySelectionResultListeners() {
        supportFragmentManager.setFragmentResultListener(
            "WriterHouseSelectionDialogFragment.REQUEST_KEY",
            this,
        ) { _, bundle ->
            val houseId = bundle.getInt("WriterHouseSelectionDialogFragment.KEY_HOUSE_ID")
            // The house is looked up in the latest state by id. An id missing from the list ends
            // the flow without opening anything.
            val selectedHouse =
                ebookCategoryViewModel.categorySelectionUiState.value.houses
                    .firstOrNull { it.id == houseId }
                    ?: return@setFragmentResultListener

            // The category dialog opens with only this house's previous selections preselected.
            openCategorySelectionDialog(selectedHouse)
        }
        // A back-navigation flag takes priority over any category ids in the same bundle.
        supportFragmentManager.setFragmentResultListener(
            "WriterHouseCategorySelectionDialogFragment.REQUEST_KEY",
            this,
        ) { _, bundle ->
            if (bundle.getBoolean("WriterHouseCategorySelectionDialogFragment.KEY_NAVIGATE_BACK_TO_HOUSE_SELECTION")) {
                openHouseSelectionDialog(ebookCategoryViewModel.categorySelectionUiState.value)
                return@setFragmentResultListener
            }

            // A missing id array is treated as an empty selection and still passed on.
            val selectedCategoryIds =
                bundle.getIntArray("WriterHouseCategorySelectionDialogFragment.KEY_SELECTED_CATEGORY_IDS")
                    ?.toList()
                    ?: emptyList()

            ebookCategoryViewModel.selectCategories(selectedCategoryIds)
        }
    }

    /**
     * Called for every emission of categorySelectionUiState. Loading shows the shared dialog; any
     * other state dismisses it and renders only once the data has loaded.
     */
    internal fun renderHouseCategorySelection(state: WriterHouseCategorySelectionUiState) {
        if (state.isLoading) {
            loadingDialog.show()
            return
        }
        loadingDialog.dismiss()
        if (!state.isLoaded) {
            return
        }

        // The click listener is replaced on each loaded emission, so the house dialog opens with
        // the most recently rendered state.
        bindHouseCategorySelection(state)
        binding.layoutHouseCategorySelection.setOnClickListener {
            openHouseSelectionDialog(state)
        }
    }

    /**
     * The summary text comes from WriterCategorySelectionSummaryMapper. The text colour is gray
     * when nothing is selected and red-light once at least one category is chosen.
     */
    private fun bindHouseCategorySelection(state: WriterHouseCategorySelectionUiState) {
        val isMissingSelection = state.selectedCategories.isEmpty()
        binding.textViewHouseCategorySelected.text =
            WriterCategorySelectionSummaryMapper.map(
                houseTitle = state.selectedHouse?.title,
                categoryTitles = state.selectedCategories.map { it.title },
                placeholder = getString(R.string.pick_house_category),
                summaryFormatter = { houseTitle, categoriesText ->
                    getString(R.string.pick_house_category_result, houseTitle, categoriesText)
                },
            )
        binding.textViewHouseCategorySelected.setTextColor(
            ContextCompat.getColor(
                this,
                if (isMissingSelection) {
                    SharedR.color.colorTextGray
                } else {
                    SharedR.color.colorTextRedLight
                },
            ),
        )
    }

    /**
     * With no houses loaded, a tap on the category row does nothing.
     */
    private fun openHouseSelectionDialog(state: WriterHouseCategorySelectionUiState) {
        if (state.houses.isEmpty()) {
            return
        }

        WriterHouseSelectionDialogFragment
            .newInstance(
                houses = state.houses,
                selectedCategoryIds = state.selectedCategories.map { it.id },
            ).show(supportFragmentManager, "WriterHouseSelectionDialogFragment")
    }

    /**
     * Keeps only the selected categories that belong to this house. For example, selections 2 and
     * 9 against a house holding 1, 2 and 3 give just 2.
     */
    private fun openCategorySelectionDialog(house: UiWriterHouseCategory) {
        val selectedCategoryIdsInHouse =
            ebookCategoryViewModel.categorySelectionUiState.value.selectedCategories
                .filter { selected -> house.categories.any { category -> category.id == selected.id } }
                .map { category -> category.id }

        WriterHouseCategorySelectionDialogFragment
            .newInstance(house = house, selectedCategoryIds = selectedCategoryIdsInHouse)
            .show(supportFragmentManager, "WriterHouseCategorySelectionDialogFragment")
    }

    /**
     * Drops 0 ids and repeats, keeping first-seen order. For example, 3, 0, 3, 5 becomes 3, 5.
     */
    private fun getSelectedHouseCategoryIds(): List<Int> =
        ebookCategoryViewModel.categorySelectionUiState.value.selectedCategories
            .map { it.id }
            .filter { it != 0 }
            .distinct()

    /**
     * Last step of the done chain. It gathers every field into CreateEBookReq, posts it, and
     * closes with RESULT_OK on success. On error it stays open with the form intact so the user
     * can retry.
     */
    private fun saveDataToCreateEBook(imageEncode: String) {
        loadingDialog.show()
        val title = binding.edtEbookTitle.text.toString()
        val description = binding.tvEbookIntro.text.toString()
        val contentWarning = contentWarningList.keys.toList()
        val tags = getTagsList()
        // The mapper receives the raw name and the AI flag with useNullWhenBlank fixed to false, and
        // a null result is sent as an empty string.
        val illustrator =
            IllustratorNamePayloadMapper.mapIllustratorName(
                input = binding.edtIllustratorName.text?.toString().orEmpty(),
                isImageAiGenerated = binding.checkBoxAiGenerated.isChecked,
                useNullWhenBlank = false,
            ).orEmpty()
        val isAiGenerated: Boolean = binding.checkBoxAiGenerated.isChecked
        // An empty category list is sent as null rather than an empty list. The tag and
        // content-warning lists follow the insertion order of their maps.
        val createBookReq =
            CreateEBookReq(
                0,
                title,
                description,
                imageEncode,
                contentWarning,
                tags,
                illustrator,
                isAiGenerated,
                getSelectedHouseCategoryIds().takeIf { it.isNotEmpty() },
            )

        // The user's numeric id falls back to an empty string when no user info is available.
        EbookWriterAPI.getInstance().createNewEBook(
            userInfoModel?.authorizeModel?.melnevexNumericId ?: "",
            createBookReq,
            object : IRequestListener<BooleanModel> {
                override fun onComplete(model: BooleanModel) {
                    loadingDialog.dismiss()
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                // The loading dialog is dismissed on both outcomes, so a failed request never
                // leaves the screen blocked.
                override fun onError(error: ErrorInfo) {
                    isCreatingEbook = false
                    loadingDialog.dismiss()
                    DialogUtil.showErrorMessage(this@CreateEBookActivity, error)
                }
            },
        )
    }

    /**
     * Hands the cropped cover to EbookUploadImageCenter with the CREATE_EBOOK_COVER upload type.
     * Only the resized-bytes callback continues the chain, and onFinish is left empty.
     */
    private fun reSizeImage() {
        if (mSelectImageProfileUri != null) {
            EbookUploadImageCenter(
                this,
                eBookId.toString(),
                null,
                mSelectImageProfileUri,
                object : EbookUploadImageCenter.OnUploadImageListener {
                    // The resized bytes go to encodeImage, which either encodes them and posts the
                    // request or shows a toast.
                    override fun onResizeForImageBase64(responseByteArray: ByteArray?) {
                        encodeImage(responseByteArray)
                    }

                    override fun onFinish(newUrl: String) {}

                    // A failure only shows its message. No loading dialog has been shown yet at
                    // this point, so none needs dismissing.
                    override fun onFail(message: String?) {
                        isCreatingEbook = false
                        Toast.makeText(this@CreateEBookActivity, message, Toast.LENGTH_LONG).show()
                    }
                },
                userInfoModel!!.authorizeModel.melnevexNumericId,
            ).upload(EbookUploadImageCenter.UploadType.CREATE_EBOOK_COVER)
        } else {
            // This toast is reached only if the cover Uri was cleared after checkContent passed.
            isCreatingEbook = false
            Toast
                .makeText(
                    this,
                    "กรุณาเลือกรูปปกใหม่อีกครั้งค่ะ",
                    Toast.LENGTH_SHORT,
                ).show()
        }
    }

    /**
     * Null bytes stop the chain with a toast, so no request is sent without a cover.
     */
    private fun encodeImage(responseByteArray: ByteArray?) {
        if (responseByteArray != null) {
            // Base64.DEFAULT adds line breaks to the output, and that string is sent as-is in the
            // request.
            val byte = Base64.encodeToString(responseByteArray, Base64.DEFAULT)
            saveDataToCreateEBook(byte)
        } else {
            Toast
                .makeText(
                    this,
                    "ไม่สามารถอ่านไฟล์ cover ได้กรุณาลองใหม่",
                    Toast.LENGTH_SHORT,
                ).show()
            isCreatingEbook = false
        }
    }

    /**
     * Shared chip logic for keywords and content warnings. chipList maps each chip's text to its
     * generated view id, so removal and duplicate detection work by text.
     */
    private fun insertChip(
        keyword: String,
        chipList: MutableMap<String, Int>,
        chipGroup: ChipGroup,
        defStyleAttr: Int,
        onClosed: (() -> Unit)? = null,
        onInserted: (() -> Unit)? = null,
    ) {
        // Blank input is ignored silently, with no error shown.
        if (keyword.isNotBlank()) {
            // An exact-text duplicate creates no chip. Instead the existing chip's pressed state
            // is switched on and then off. A missing id falls back to -1.
            if (chipList.containsKey(keyword)) {
                chipGroup.findViewById<Chip>(chipList[keyword] ?: -1)?.isPressed = true
                chipGroup.findViewById<Chip>(chipList[keyword] ?: -1)?.isPressed = false
            } else {
                // defStyleAttr selects the keyword or content-warning chip style.
                val chip = Chip(this, null, defStyleAttr)
                chip.text = keyword
                chip.id = ViewCompat.generateViewId()
                chip.isCloseIconVisible = true
                // Closing a chip removes both the view and its map entry before onClosed runs, so
                // counters read in onClosed already reflect the removal.
                chip.setOnCloseIconClickListener {
                    chipGroup.removeView(chip)
                    chipList.remove(keyword)
                    onClosed?.invoke()
                }
                val layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Utils.dpToPx(42f).toInt(),
                    )
                // Inserting at childCount - 1 keeps the group's existing last child in last place
                // after the new chip.
                chipGroup.addView(chip, chipGroup.childCount - 1, layoutParams)
                // The key is taken back from chip.text, which equals the trimmed keyword passed
                // in.
                chipList[chip.text.toString()] = chip.id
                // onInserted is posted so it runs after the current UI message, once the chip is
                // part of the group. The keyword scroll uses the updated width there.
                chipGroup.post {
                    onInserted?.invoke()
                }
            }
        }
    }

    /**
     * Adds one content-warning chip. onInserted clears the input field and refreshes the count,
     * and the modify flag is set unless checkModified is false.
     */
    private fun addContentWarning(
        keyword: String,
        checkModified: Boolean = true,
    ) {
        // Only surrounding whitespace is trimmed. Embedded whitespace cannot arrive here because
        // ValidateFilter rejects it.
        val newKeyWord = keyword.trim().toString()
        insertChip(
            keyword = newKeyWord,
            chipList = contentWarningList,
            chipGroup = binding.chipGroupContentWarning,
            defStyleAttr = R.attr.chipStyleContentWarning,
            onClosed = {
                binding.tvWarningResult.text =
                    getString(R.string.write_ebook_warning_result, contentWarningList.size)
                checkContentWarningModified()
            },
            onInserted = {
                binding.edtEbookWarning.setText("")
                binding.tvWarningResult.text =
                    getString(R.string.write_ebook_warning_result, contentWarningList.size)
                if (checkModified) {
                    checkContentWarningModified()
                }
            },
        )
    }

    /**
     * A null or empty error hides the message.
     */
    private fun setErrorContentWarning(error: String?) {
        if (!error.isNullOrEmpty()) {
            binding.tvWarningError.text = error
            binding.tvWarningError.visibility = View.VISIBLE
        } else {
            binding.tvWarningError.text = ""
            // INVISIBLE keeps the error line's space reserved, so the layout does not jump. The
            // keyword error uses gone() instead.
            binding.tvWarningError.visibility = View.INVISIBLE
        }
    }

    private fun checkContentWarningModified() {
        this.isContentWarningModify = true
    }

    /**
     * Does nothing when no view has focus.
     */
    private fun hideKeyboard() {
        val view = this.currentFocus
        view?.let { v ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun setupAiGeneratedCheckBoxListener() {
        binding.checkBoxAiGenerated.setOnCheckedChangeListener { _, isChecked ->
            applyAiGeneratedState(isChecked)
        }
    }

    /**
     * Lets IllustratorNamePayloadMapper rewrite the illustrator text for the new AI state, then
     * locks or unlocks the field.
     */
    private fun applyAiGeneratedState(isChecked: Boolean) {
        val currentInput = binding.edtIllustratorName.text?.toString().orEmpty()
        val updated = IllustratorNamePayloadMapper.mapIllustratorInputWhenAiToggled(currentInput, isChecked)
        // The text is written back only when the mapper changed it. This avoids a needless setText
        // and cursor move.
        if (updated != currentInput) {
            binding.edtIllustratorName.setText(updated)
            binding.edtIllustratorName.setSelection(updated.length)
        }
        // While the box is checked, the field is disabled, cannot take focus and hides its cursor.
        // Any current focus is cleared so the keyboard has nothing to type into.
        binding.edtIllustratorName.isEnabled = !isChecked
        binding.edtIllustratorName.isFocusable = !isChecked
        binding.edtIllustratorName.isFocusableInTouchMode = !isChecked
        binding.edtIllustratorName.isCursorVisible = !isChecked
        if (isChecked) {
            binding.edtIllustratorName.clearFocus()
        }
    }

    /**
     * Shows the cropped image as a centre-cropped cover preview. The label then switches from the
     * add hint to the change hint, and a null uri leaves both untouched.
     */
    fun handleCropImageResult(uri: Uri?) {
        if (uri != null) {
            Glide
                .with(this)
                .load(uri)
                .apply(
                    RequestOptions().centerCrop(),
                ).into(binding.imageCover)

            binding.tvTextChangeCover.visibility = View.VISIBLE
            binding.tvTextAddNew.visibility = View.GONE
        }
    }

    /**
     * Registered in a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val cropImage =
        registerForActivityResult(PickCropImage()) { result ->
            if (result.isSuccessful) {
                // Use the returned uri.
                val uriContent = result.uriContent
                // Two Uris come back from the crop. The file-path form is stored for upload and
                // the content Uri feeds the preview. Without a file path, neither is updated and a
                // previous cover stays selected.
                val uriFilePath = result.getUriFilePath(applicationContext, true)
                if (uriFilePath != null) {
                    mSelectImageProfileUri = Uri.parse(uriFilePath)
                    handleCropImageResult(uriContent)
                }
            }
        }

    /**
     * Launches the pick-and-crop flow with a fixed rectangular 12:17 crop.
     */
    fun startPickImage() {
        cropImage.launch(
            options {
                setImageSource(true, false)
                setCropShape(CropImageView.CropShape.RECTANGLE)
                setAspectRatio(12, 17)
                // RESIZE_FIT scales the result to fit within 1000 by 1000 while keeping the ratio.
                // A 12:17 crop becomes about 706 by 1000.
                setRequestedSize(1000, 1000, CropImageView.RequestSizeOptions.RESIZE_FIT)
                setGuidelines(CropImageView.Guidelines.ON)
            },
        )
    }

    /**
     * Shows or clears the keyword error, and colours the underline red or back to the normal line
     * colour to match.
     */
    private fun setErrorKeyword(error: String?) {
        if (!error.isNullOrEmpty()) {
            binding.textViewKeywordError.text = error
            binding.textViewKeywordError.visible()
            binding.lineKeyword.setBackgroundColor(ContextCompat.getColor(this, R.color.colorRed))
        } else {
            binding.textViewKeywordError.text = ""
            binding.textViewKeywordError.gone()
            binding.lineKeyword.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    SharedR.color.colorLine,
                ),
            )
        }
    }

    /**
     * Adds one keyword chip. The chip's onInserted scrolls to the end of the row and refreshes the
     * counter. Removing a chip refreshes the counter, clears the error, and sets isTagModify when
     * checkModified is true.
     */
    private fun checkInsertKeywordChip(
        keyword: String?,
        checkModified: Boolean = true,
    ) {
        // Line breaks are removed before trimming, so a pasted "a\nb" becomes "ab". A null keyword
        // becomes empty, which insertChip ignores.
        val newKeyWord = keyword?.replace("\n", "")?.trim()?.toString().orEmpty()
        insertChip(
            keyword = newKeyWord,
            chipList = keywordList,
            chipGroup = binding.chipGroupKeyWord,
            defStyleAttr = R.attr.chipStyleKeyword,
            onClosed = {
                binding.textViewKeywordCount.text =
                    getString(R.string.write_ebook_keyword_count, keywordList.size, MAX_KEYWORD_COUNT)
                if (checkModified) {
                    isTagModify = true
                }
                setErrorKeyword(null)
            },
            onInserted = {
                (binding.scrollViewKeyWord)
                    .smoothScrollTo(
                        binding.chipGroupKeyWord.width - binding.editTextKeyword.width,
                        binding.chipGroupKeyWord.y.toInt(),
                    )
                binding.textViewKeywordCount.text =
                    getString(R.string.write_ebook_keyword_count, keywordList.size, MAX_KEYWORD_COUNT)
                isTagModify = true
            },
        )
    }

    /**
     * Screens every character of an inserted chunk with checkAllowedCharacter. It never changes
     * the chunk through its return value and instead may rewrite the whole field.
     */
    inner class KeyWordValidateFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int,
        ): CharSequence? {
            // Checks source positions start until end and stops at the first whitespace character.
            for (i in start until end) {
                val char =
                    if (source != null) {
                        source[i].toString()
                    } else {
                        null
                    }
                // A null source yields an empty string, which fails the check.
                if (!checkAllowedCharacter(char ?: "")) {
                    val finalString =
                        if (source != null) {
                            val existing = dest?.toString().orEmpty()
                            existing.substring(0, dstart) + source.toString().substring(start, i) + existing.substring(dend)
                        } else {
                            ""
                        }
                    // Rewrites the field as its existing text with only the characters of source
                    // before position i inserted. For example, inserting "ab c" into an empty
                    // field leaves it reading "ab". setText runs the filters again on that new text.
                    binding.editTextKeyword.setText(finalString)
                    binding.editTextKeyword.setSelection(binding.editTextKeyword.length())
                    break
                }
            }
            // Returning null accepts the original source unchanged.
            return null
        }
    }

    /**
     * Same per-character whitespace screening as KeyWordValidateFilter, aimed at the
     * content-warning field.
     */
    inner class ValidateFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int,
        ): CharSequence? {
            for (i in start until end) {
                val char =
                    if (source != null) {
                        source[i].toString()
                    } else {
                        null
                    }
                if (!checkAllowedCharacter(char ?: "")) {
                    val finalString =
                        if (source != null) {
                            val existing = dest?.toString().orEmpty()
                            existing.substring(0, dstart) + source.toString().substring(start, i) + existing.substring(dend)
                        } else {
                            ""
                        }
                    binding.edtEbookWarning.setText(finalString)
                    binding.edtEbookWarning.setSelection(binding.edtEbookWarning.length())
                    break
                }
            }
            return null
        }
    }

    /**
     * The pattern \S+ must match the entire input. A single character passes only when it is not
     * whitespace, and an empty string always fails.
     */
    private fun checkAllowedCharacter(char: String): Boolean {
        val pattern: Pattern = Pattern.compile("\\S+")
        val matcher = pattern.matcher(char)
        return matcher.matches()
    }

    /**
     * Keyword text mapped to chip view id. mutableMapOf keeps insertion order, so getTagsList
     * returns keywords in the order they were added.
     */
    private val keywordList = mutableMapOf<String, Int>()
    /**
     * Content-warning text mapped to chip view id. Its keys, in insertion order, become the
     * request's content-warning list.
     */
    private val contentWarningList = mutableMapOf<String, Int>()

    /**
     * Returns a snapshot copy of the keys, so later chip changes do not alter an already-built
     * request.
     */
    private fun getTagsList(): List<String> = (keywordList.keys.toList())

    private fun bindData() {
    }
}
