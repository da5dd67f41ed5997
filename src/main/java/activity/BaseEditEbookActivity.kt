package activity

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.melnevex.library.writer.novel.editor.WriterEditText
import com.melnevex.library.writer.novel.editor.WriterToolbarView
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.library.writer.novel.spans.WidgetItem
import com.melnevex.library.writer.novel.spans.WidgetSpan
import com.melnevex.library.writer.novel.spans.WidgetSpanFactory
import com.melnevex.library.writer.novel.widget.JBookContentSocialWidget
import com.melnevex.library.writer.novel.widget.PhotoWidget
import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import com.melnevex.shared.models.novel.model.SegmentWidget
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.writer.novel.widget.BaseContentSocialWidget
import kotlinx.coroutines.launch
import java.io.File

/**
 * Base of the rich-text chapter editors (novel chapter, ebook chapter, story introduction): the
 * WriterEditText with its toolbar, loading the content once the editor has its size, turning
 * stored segments into editor text, image insertion, the modified flag and the periodic draft save.
 *
 * The story and chapter come in the extras "storyLocalId" and "chapterLocalId".
 */
abstract class BaseEditEbookActivity : AppCompatActivity() {

    /**
     * The layout of the screen; a screen that builds its own view gives it in contentView instead.
     */
    open val contentViewID: Int
        get() = R.layout.activity_editor_novel

    open val contentView: View?
        get() = null

    /**
     * Shown when the writer tries to save an empty editor.
     */
    abstract val toastPleaseInputMessage: String

    val storyLocalId: String by lazy { intent?.getStringExtra(EXTRA_STORY_LOCAL_ID) ?: "" }
    val chapterLocalId: String by lazy { intent?.getStringExtra(EXTRA_CHAPTER_LOCAL_ID) ?: "" }

    lateinit var editText: WriterEditText
    lateinit var toolbar: WriterToolbarView
    lateinit var imgBack: View
    var txtChapterName: TextView? = null
    var textChangeTitle: View? = null

    val spannedParser: SpannedParser by lazy { SpannedParser(this) }

    /**
     * Server url of each image path of the chapter, filled by the screen when it fetches them.
     */
    var mEbookImageMatcher: HashMap<String, String>? = null

    /**
     * True while the screen edits a story introduction rather than a chapter.
     */
    var isIntro: Boolean = false

    /**
     * How many dialogs of the screen are open; the periodic draft save waits while one is.
     */
    var showDialogCount: Int = 0

    /**
     * True while the editor holds the server copy as it was loaded.
     */
    var isServerData: Boolean = false
        private set

    /**
     * Any edit of the content or title sets this; a save clears it.
     */
    @get:JvmName("getModifiedFlag")
    @set:JvmName("setModifiedFlag")
    var isModified: Boolean = false

    fun isModified(): Boolean = isModified

    fun setModified(modified: Boolean) {
        isModified = modified
    }

    fun setServerData(serverData: Boolean) {
        isServerData = serverData
    }

    /**
     * Set while parsed content is put into the editor, so that loading does not count as an edit.
     */
    private var isBindingContent = false
    private var mCharactersSinceCount = 0
    private var mProgressDialog: ProgressDialog? = null
    private val autoSaveHandler = Handler(Looper.getMainLooper())
    private val autoSaveRunnable = object : Runnable {
        override fun run() {
            if (isModified && showDialogCount == 0 && !isFinishing) {
                saveDraft()
            }
            autoSaveHandler.postDelayed(this, AUTO_SAVE_INTERVAL_MS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = contentView
        if (view != null) {
            setContentView(view)
        } else {
            setContentView(contentViewID)
        }
        editText = findViewById<WriterEditText>(R.id.editText)!!
        toolbar = findViewById<WriterToolbarView>(R.id.editor_toolbar)!!
        imgBack = findViewById<View>(R.id.imageViewBack)!!
        txtChapterName = findViewById<TextView>(R.id.editTextChapterTitle)
        editText.setToolbar(toolbar)
        editText.setListener(editorListener)
        initValue()
    }

    /**
     * Sets up the editor's watchers and loads the content once the editor has been measured.
     * Subclasses add their own setup after calling this.
     */
    open fun initValue() {
        imgBack.setOnClickListener { onBackPressed() }
        editText.addTextChangedListener(contentWatcher)
        txtChapterName?.addTextChangedListener(titleWatcher)
        editText.viewTreeObserver.addOnGlobalLayoutListener(AfterMeasuredLayoutListener(editText, this))
    }

    /**
     * Loads the chapter from the server behind the loading dialog; the screen dismisses it.
     */
    fun loadData() {
        showLoadingDialog(getString(R.string.loading), false)
        loadDataFromServer()
    }

    override fun onStart() {
        super.onStart()
        startAutoSaveDraft()
    }

    override fun onStop() {
        stopAutoSaveDraft()
        super.onStop()
    }

    override fun onDestroy() {
        mProgressDialog?.takeIf { it.isShowing }?.dismiss()
        mProgressDialog = null
        super.onDestroy()
    }

    private fun startAutoSaveDraft() {
        autoSaveHandler.removeCallbacks(autoSaveRunnable)
        autoSaveHandler.postDelayed(autoSaveRunnable, AUTO_SAVE_INTERVAL_MS)
    }

    fun stopAutoSaveDraft() {
        autoSaveHandler.removeCallbacks(autoSaveRunnable)
    }

    fun hideAddComponent() {
        toolbar.hideAddComponent()
    }

    open fun showLoadingDialog(message: String, isCancelable: Boolean) {
        if (isFinishing) {
            return
        }
        val dialog = mProgressDialog ?: ProgressDialog(this).also { mProgressDialog = it }
        dialog.setMessage(message)
        dialog.setCancelable(isCancelable)
        dialog.show()
    }

    open fun dismissLoadingDialog() {
        mProgressDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * The server url of an image path of the chapter, or an empty string when none is known.
     */
    open fun getPathImageFromServer(path: String): String {
        return mEbookImageMatcher?.get(path) ?: ""
    }

    fun updateWidgetSpan(widgetSpan: WidgetSpan) {
        editText.updateWidgetSpan(widgetSpan)
    }

    /**
     * Deletes the local copies of the editor's images (kept until the chapter is uploaded).
     */
    fun deleteAllImagePath() {
        val text = editText.text ?: return
        for (span in text.getSpans(0, text.length, WidgetSpan::class.java)) {
            val segment = span.widgetItem.segment as? SegmentImage ?: continue
            segment.localImagePath?.let { File(it).delete() }
            segment.localImagePath = null
        }
    }

    /**
     * Hooks the image widgets of the editor to the image lookup of this screen.
     */
    private fun attachWidgetListeners() {
        val text = editText.text ?: return
        for (span in text.getSpans(0, text.length, WidgetSpan::class.java)) {
            attachWidgetListener(span)
        }
    }

    private fun attachWidgetListener(span: WidgetSpan) {
        when (val view = span.widgetItem.view) {
            is PhotoWidget -> view.callback = CropImageLoadListener(this, span)
            is BaseContentSocialWidget -> view.callback = CropImageLoadListener(this, span)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            data?.data?.let { insertImage(it) }
        }
    }

    /**
     * Copies the picked image into the app's files and puts it into the editor as an image widget.
     */
    private fun insertImage(uri: android.net.Uri) {
        val file = File(filesDir, "editor_image_${System.currentTimeMillis()}.jpg")
        val copied = contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
            true
        } ?: false
        if (!copied) {
            return
        }
        val segment = SegmentImage()
        segment.localImagePath = file.absolutePath
        val span = CustomWidgetSpanFactory(this).setSegment(segment).build() ?: return
        editText.insertWidgetSpan(span)
        attachWidgetListener(span)
        isModified = true
        onImageModified()
    }

    private val contentWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (isBindingContent) {
                return
            }
            isModified = true
            // The count is refreshed once every characterCountDivider() typed characters.
            mCharactersSinceCount += maxOf(count, before)
            if (mCharactersSinceCount >= characterCountDivider()) {
                mCharactersSinceCount = 0
                updateTextCount()
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private val titleWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (isBindingContent) {
                return
            }
            onUpdateChapterTitle(EbookWriterInfo(storyLocalId, chapterLocalId, s?.toString()))
        }
    }

    private val editorListener = object : WriterEditText.WriterEditTextListener {
        override fun onStartTyping(editText: WriterEditText) {}

        override fun onStopTyping(editText: WriterEditText) {}

        override fun onShowAddComponent() {
            toolbar.showAddComponent()
        }

        override fun onHideAddComponent() {
            toolbar.hideAddComponent()
        }

        override fun onInsertImageSelected() {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK_IMAGE)
        }

        override fun onStyleChanged(editText: WriterEditText) {
            if (!isBindingContent) {
                isModified = true
            }
            this@BaseEditEbookActivity.onStyleChanged()
        }

        override fun onImageSpanClicked(span: ImageSpan) {}

        override fun onWidgetSpanAdded(span: WidgetSpan) {
            attachWidgetListener(span)
        }

        override fun onWidgetSpanChanged(span: WidgetSpan) {}

        override fun onWidgetSpanRemoved(span: WidgetSpan) {
            if (!isBindingContent) {
                isModified = true
                onImageModified()
            }
        }

        override fun onWidgetSpanClicked(span: WidgetSpan) {}
    }

    /**
     * The number of typed characters after which the character count is refreshed.
     */
    open fun characterCountDivider(): Int = 1

    open fun onImageModified() {}

    open fun onStyleChanged() {}

    open fun onUpdateChapterTitle(ebookWriterInfo: EbookWriterInfo) {}

    open fun removeLocalModify() {}

    abstract fun isNew(): Boolean
    abstract fun isDraft(): Boolean
    abstract fun hasInternetConnection(): Boolean
    abstract fun loadDataFromDatabase()
    abstract fun loadDataFromServer()
    abstract fun create()
    abstract fun update()
    abstract fun saveDraft()
    abstract fun openPreview()
    abstract fun searchYoutube()
    abstract fun showEditChapterDialog()
    abstract fun isEmptyContentAndTitle(): Boolean
    abstract fun updateTextCount()

    /**
     * Identifies the chapter whose title the writer changed, with the new title.
     */
    class EbookWriterInfo(val storyId: String, val chapterId: String, val title: String?)

    /**
     * Turns stored segments (as JSON or as objects) into the editor's text. fromDraft tells whether
     * they come from the local draft (true) or are the server copy (false).
     */
    class SpannedParser(val editNovel: BaseEditEbookActivity) {

        fun parse(json: String?, fromDraft: Boolean) {
            editNovel.lifecycleScope.launch {
                bind(spannableFromJson(this@SpannedParser, json ?: ""), fromDraft)
            }
        }

        fun parse(listSegment: ListSegmentInfo, fromDraft: Boolean) {
            editNovel.lifecycleScope.launch {
                bind(spannableFromSegment(this@SpannedParser, listSegment), fromDraft)
            }
        }

        private fun bind(content: CharSequence, fromDraft: Boolean) {
            editNovel.isBindingContent = true
            try {
                editNovel.editText.setNewText(content)
            } finally {
                editNovel.isBindingContent = false
            }
            editNovel.setServerData(!fromDraft)
            editNovel.attachWidgetListeners()
            editNovel.updateTextCount()
        }
    }

    /**
     * Builds the view of each widget segment: a photo for an image, a social post card otherwise.
     */
    class CustomWidgetSpanFactory(private val editNovel: BaseEditEbookActivity) : WidgetSpanFactory() {
        override fun createWidgetItem(segment: SegmentWidget): WidgetItem? {
            return when (segment) {
                is SegmentImage -> WidgetItem(PhotoWidget(editNovel, segment), segment)
                is BaseSegmentSocial -> {
                    val widget = JBookContentSocialWidget(editNovel)
                    widget.segmentSocial = segment
                    WidgetItem(widget, segment)
                }
                else -> null
            }
        }
    }

    companion object {
        const val EXTRA_STORY_LOCAL_ID = "storyLocalId"
        const val EXTRA_CHAPTER_LOCAL_ID = "chapterLocalId"
        private const val REQUEST_PICK_IMAGE = 3101
        private const val AUTO_SAVE_INTERVAL_MS = 30_000L
    }
}
