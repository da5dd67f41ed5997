/*
 * Edits a story's introduction in the shared ebook editor, loading and saving it through
 * IntroNovelViewModel by the "storyLocalId" extra. Loaded segments are serialized to JSON and fed
 * to spannedParser. Saving turns the editor text into segments under draftLock, wraps them with
 * the stored story id and group id in a NovelIntroInfo, and returns RESULT_OK with storyLocalId.
 * The activity context is rebuilt in attachBaseContext to follow NightModeUtils. Most base-editor
 * hooks are overridden as no-ops.
 */
package com.melnevex.tunwalai.android.activity

import activity.BaseEditEbookActivity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import com.google.gson.Gson
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.parser.EditorParser
import com.melnevex.library.writer.novel.writer.ObjectWriter
import com.melnevex.shared.models.novel.NovelIntroInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.IntroNovelViewModel
import java.util.concurrent.locks.ReentrantLock

class CreateIntroductionNovelActivity : BaseEditEbookActivity() {

    override val contentViewID: Int
        get() = R.layout.activity_create_introduction_novel

    companion object {
        const val CONTENT_TYPE: String = "CONTENT_TYPE"
        const val INFO: String = "writer_info"
    }

    //region ========= Variables =========
    private val textViewSave: TextView? by lazy {
        findViewById(R.id.textViewSaveIntro)
    }
    private val viewModel: IntroNovelViewModel by viewModels()
    /**
     * Falls back to NOVEL when the extra is missing or is not a ContentType.
     */
    private val contentType: DisplayContent.ContentType by lazy {
        intent?.getSerializableExtra(CONTENT_TYPE) as? DisplayContent.ContentType ?: DisplayContent.ContentType.NOVEL
    }

    //endregion
    //region ========= Variables for  Save Draft =========
    private var isContentEnabled = false
    private var listBaseSegment: List<BaseSegment>? = null
    /**
     * Replaced by the loaded intro's storyId when that is non-null. It is not used for the result
     * intent, which sends the base class's storyLocalId.
     */
    private var mStoryId = ""
    private var mGroupId = 0

    /**
     * Guards conversion of the editor text. A ReentrantLock lets the same thread lock it again.
     */
    private val draftLock = ReentrantLock()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only COMIC gets the comic hint; every other content type gets the novel hint.
        editText.setHint(
            if (contentType == DisplayContent.ContentType.COMIC) {
                R.string.hint_write_intro
            } else {
                R.string.hint_write_intro_novel
            }
        )

        // Posted so the toolbar and editor are configured after onCreate finishes. The
        // add-component menu stays hidden for intros.
        toolbar.post {
            toolbar.setIndent(true)
            toolbar.isEnableMenuAddComponent(false)
            hideAddComponent()
            editText.applyIndentParagraph()
        }
    }

    override fun onBackPressed() {
        when {
            // The save-or-quit prompt appears only when there are changes and the text is
            // non-empty. Clearing all text and pressing back leaves without asking.
            isModified() && editText.text.isNotEmpty() -> showModifiedAlertDialog()
            else -> {
                finish()
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }

    /**
     * Copies the context's configuration with its night bits replaced, and also sets the
     * process-wide AppCompat night mode. Returns null when ctx is null.
     */
    fun setupTheme(ctx: Context?): Context? {
        val res = ctx?.resources
        val conf = Configuration(res?.configuration)
        val uiMode: Int = if (NightModeUtils.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            Configuration.UI_MODE_NIGHT_YES
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            Configuration.UI_MODE_NIGHT_NO
        }

        // Only the night bits are swapped. For example, uiMode 0x11 (normal type, night no) with
        // night mode on becomes (0x11 and not 0x30) or 0x20 = 0x21.
        conf.uiMode = uiMode or (conf.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
        return ctx?.createConfigurationContext(conf)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(setupTheme(newBase))
    }

    /**
     * Each start stops the base class's auto-save draft.
     */
    override fun onStart() {
        super.onStart()
        stopAutoSaveDraft()
    }

    override fun initValue() {
        super.initValue()

        imgBack.setOnClickListener {
            onBackPressed()
        }

        // isNew always returns false here, so a non-empty editor always saves through update.
        textViewSave?.setOnClickListener {
            when {
                editText.length() < 1 -> DialogUtil.showMessage(this, toastPleaseInputMessage)
                isNew() -> create()
                else -> update()
            }
        }

        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Tracks only whether any text exists; checkButtonSaveEnabled also reuses this
                // value after image changes.
                isContentEnabled = (s?.length ?: 0) > 0
                checkButtonSaveEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // do nothing
            }

        })

        isIntro = true
        textChangeTitle?.visibility = View.GONE
        // Empty when the extra is missing; the intro is then looked up with an empty id.
        mStoryId = intent.getStringExtra("storyLocalId") ?: ""

        txtChapterName?.setText(R.string.write_intro)

        getIntroFromDataBase()
    }

    private fun showModifiedAlertDialog() {

        val options = arrayOf(getString(R.string.save_draft), getString(R.string.quit))
        val title = getString(R.string.dialog_uncomfirm_edit_title)
        DialogUtil.getDialogList(
            this, title, options, { dialog, which ->
                val option = options[which]
                // The chosen option is matched by its display string, so both branches depend on
                // those strings staying distinct.
                when {
                    option == getString(R.string.quit) -> {
                        dialog.dismiss()
                        finish()
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    }
                    option == getString(R.string.save_draft) -> {
                        when {
                            // Dismiss runs after update, which may already have finished the
                            // activity through its save callback.
                            isNew() -> create()
                            else -> update()
                        }
                        dialog.dismiss()
                    }
                }
            }, getString(R.string.cancel), null
        ).show()
    }

    override fun showEditChapterDialog() {

    }

    override fun onUpdateChapterTitle(ebookWriterInfo: EbookWriterInfo) {}

    override fun isEmptyContentAndTitle(): Boolean {
        return false
    }

    override fun onImageModified() {
        checkButtonSaveEnabled()
    }

    private fun checkButtonSaveEnabled() {
        if (isContentEnabled) {
            textViewSave?.visibility = View.VISIBLE
        } else {
            textViewSave?.visibility = View.GONE
        }
    }

    override fun updateTextCount() {}

    private fun getIntroFromDataBase() {
        // Runs on every emission while this activity observes, not only the first. A null emission
        // keeps mStoryId and resets mGroupId to 0.
        viewModel.getStoryIntro(mStoryId).observe(this) {
            listBaseSegment = it?.segments
            mStoryId = it?.storyId ?: mStoryId
            mGroupId = it?.groupId ?: 0
            val gson = Gson()
            // Segments are serialized to JSON because spannedParser takes a JSON string.
            val json = gson.toJson(listBaseSegment)
            spannedParser.parse(json, true)
            dismissLoadingDialog()
        }
    }

    override fun loadDataFromDatabase() {
    }

    override fun loadDataFromServer() {

        dismissLoadingDialog()
    }

    /**
     * Saves the current listBaseSegment without first converting the editor text.
     */
    override fun create() {

        doSaveDraft {
            val intent = Intent()
            intent.putExtra("storyLocalId", storyLocalId)
            setResult(RESULT_OK, intent)
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * Converts the editor text to segments, then saves and finishes.
     */
    private fun generateObject() {
        draftLock.lock()
        try {
            val objectWriter = ObjectWriter()
            EditorParser().writeMarkdown(editText.editableText, objectWriter)
            val content = objectWriter.result
            listBaseSegment = content

        } finally {
            // The lock is released before doSaveDraft takes it again. Because the save sits in
            // finally, it still runs if conversion throws, leaving listBaseSegment at its previous
            // value.
            draftLock.unlock()
            doSaveDraft {
                val intent = Intent()
                intent.putExtra("storyLocalId", storyLocalId)
                setResult(RESULT_OK, intent)
                finish()
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }

    override fun saveDraft() {
    }

    override fun isNew(): Boolean {
        return false
    }

    override fun isDraft(): Boolean {
        return false
    }

    override fun removeLocalModify() {

    }

    override fun openPreview() {}

    override fun update() {
        generateObject()
    }

    /**
     * Stores listBaseSegment, not the output of its own writeMarkdown call, so callers must
     * refresh listBaseSegment first, as generateObject does.
     */
    private fun doSaveDraft(callback: (() -> Unit)? = null) {
        draftLock.lock()
        try {
            val objectWriter = ObjectWriter()
            EditorParser().writeMarkdown(editText.editableText, objectWriter)
            val intro = NovelIntroInfo()
            intro.storyId = mStoryId
            intro.groupId = mGroupId
            intro.segments = listBaseSegment
            intro.isModify = true
            // The completion lambda clears the modified and server-data flags.
            viewModel.saveStoryIntro(intro) {
                setModified(false)
                setServerData(false)
            }
        } finally {
            draftLock.unlock()
            // Invoked in finally once saveStoryIntro returns, whether or not its completion lambda
            // has run yet, and even if the try block threw.
            callback?.invoke()
        }

    }

    override fun searchYoutube() {

    }

    override fun hasInternetConnection(): Boolean = Util.isInternetAvailable(this)

    override val toastPleaseInputMessage: String
        get() = getString(R.string.toast_please_input_story_intro)

    override fun characterCountDivider(): Int {
        return 20
    }

}
