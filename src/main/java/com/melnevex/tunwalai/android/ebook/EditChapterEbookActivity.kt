/*
 * Edits one ebook chapter by loading it either from a local draft or from the server, saving the
 * editor text back as a draft, and publishing it. Each load first calls fetchImage, which fills
 * imageMatcher and mEbookImageMatcher with the chapter's server images, and only then parses the
 * content into the editor. create and update save a draft, read that draft back from the view
 * model, upload any segment images that still have local paths through EbookUploadImagePool, and
 * then post the content. A successful post deletes the draft. The activity keeps one
 * DraftEbookContentInfo object and reuses it for every save.
 */
package com.melnevex.tunwalai.android.ebook

import activity.BaseEditEbookActivity
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.library.writer.novel.parser.EditorParser
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.library.writer.novel.writer.ObjectWriter
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.controller.EbookUploadImageCenter
import com.melnevex.tunwalai.android.dialog.FullScreenLoadingDialog
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.fullScreenLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.ebook.controller.EbookUploadImagePool
import com.melnevex.tunwalai.android.ebook.controller.ImagePathMatcher
import com.melnevex.tunwalai.android.ebook.model.CoreEbookContentInfo
import com.melnevex.tunwalai.android.ebook.model.EbookContentInfo
import com.melnevex.tunwalai.android.ebook.model.ListImageEbookInfo
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo
import com.melnevex.tunwalai.android.parser.FileObjectParser
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.EditChapterEbookViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.locks.ReentrantLock
import model.NovelMode

class EditChapterEbookActivity : BaseEditEbookActivity() {

    /**
     * Holds the database subscriptions made by loadDataFromDatabase, create and update; onDestroy
     * clears them so their callbacks stop once the activity is going away.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Created on first access through ViewModelProvider, so the same view model is kept for this
     * activity across configuration changes.
     */
    val mViewModel: EditChapterEbookViewModel by lazy {
        ViewModelProvider(this).get(EditChapterEbookViewModel::class.java)
    }

    /**
     * Covers the whole create or update sequence; each failure path and each successful draft
     * deletion dismisses it.
     */
    private val translucentLoading: TranslucentLoadingDialog by translucentLoadingDialog()

    /**
     * Created on the first saveDraft and then reused, with its fields overwritten on every save;
     * the lambda parameters named contentInfo in the subscriptions below shadow this field.
     */
    private var contentInfo: DraftEbookContentInfo? = null

    private var ebookContenInfo: EbookContentInfo? = null

    /**
     * Serializes the body of saveDraft, so two saves cannot build and hand over the shared
     * contentInfo at the same time; work that saveEbookContentInfo runs after it returns falls
     * outside the lock.
     */
    private val draftLock = ReentrantLock()

    /**
     * Filled by fetchImage with server image entries keyed by path, written to a cache file by
     * saveMatchImageUrl before a preview, and read by getPathImageFromServer.
     */
    val imageMatcher = ImagePathMatcher()

    /**
     * Read once from the "allChapterId" intent extra; it is null when the extra is absent, and
     * isNew then treats the chapter as new.
     */
    val listAllChapterId : ArrayList<String>? by lazy {
        intent.getStringArrayListExtra("allChapterId")
    }

    override val toastPleaseInputMessage: String
        get() = getString(R.string.toast_please_input_chapter_content)

    /**
     * Saves under the draft id "preview" rather than the chapter id, so the preview reads its own
     * record and the chapter draft is left as it was; the reader is started only from the save
     * callback, after the save has finished.
     */
    override fun openPreview() {
        saveDraft(true) {
        saveMatchImageUrl()

        // A missing melnevex id is looked up as an empty-string key; any mode other than NOVEL_TAP
        // opens the chapter preview screen.
        val mode = SharePrefNovelUtils.getNovelMode(this, UserStorage.melnevexId ?: "")
        if (mode == NovelMode.NOVEL_TAP) {
            val intent = Intent(this, PreviewEbookNovelTapReaderActivity::class.java)
            intent.putExtra("storyId", storyLocalId)
            intent.putExtra("ebook_chapter_id", chapterLocalId)
            intent.putExtra("ebook_online_image_url", ebookContenInfo?.coverImageUrl)
            intent.putExtra("ebook_online_title_name", ebookContenInfo?.title)
            startActivity(intent)
        } else {
            val intent = Intent(this, PreviewChapterEbookActivity::class.java)
            intent.putExtra("storyId", storyLocalId)
            intent.putExtra("chapterLocalId", chapterLocalId)
            intent.putExtra("writerName", ebookContenInfo?.title)
            intent.putExtra("urlImage", ebookContenInfo?.coverImageUrl)
            intent.putExtra("storyTitle", txtChapterName?.text)
            startActivity(intent)
        }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nested posts wait until the edit text and then the toolbar have been laid out before
        // turning on indent and applying paragraph indentation.
        editText.post {
            toolbar.post {
                toolbar.setIndent(true)
                toolbar.isEnableMenuAddComponent(true)
            }
            editText.applyIndentParagraph()
        }
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * Sets the process-wide default night mode from NightModeUtils and returns a context whose
     * configuration matches it, so resources resolved through that context use the same mode.
     */
    fun setupTheme(ctx: Context?): Context? {
        val resources = ctx?.resources
        var flag: Int
        if (NightModeUtils.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            flag = Configuration.UI_MODE_NIGHT_YES
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            flag = Configuration.UI_MODE_NIGHT_NO
        }

        // Only the night bits of uiMode are replaced; the device-type bits are kept. A null
        // context gives a null result.
        val config = Configuration(resources?.configuration)
        // For example, a uiMode of 0x11 (normal type, night off) in night mode gives 0x11 and not
        // 0x30 = 0x01, then 0x01 or 0x20 = 0x21.
        config.uiMode = flag or (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())

        return ctx?.createConfigurationContext(config)
    }

    override fun attachBaseContext(newBase: Context?) {
        // attachBaseContext runs before onCreate, so everything the activity inflates already sees
        // the themed configuration.
        super.attachBaseContext(setupTheme(newBase))

    }

    /**
     * The draft is read off the main thread only after the image list request finishes, so images
     * in the parsed segments can be matched to server URLs; a query error is ignored and the
     * editor keeps its current content.
     */
    override fun loadDataFromDatabase() {
        fetchImage {
            compositeDisposable.add(
                mViewModel.getEbookChapterInfo(chapterLocalId)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ contentInfo: DraftEbookContentInfo ->
                        txtChapterName?.text = contentInfo.title
                        val segments = ListSegmentInfo()
                        // A draft with null content is parsed as an empty segment list.
                        segments.addAll(contentInfo.content ?: ArrayList())
                        spannedParser.parse(segments, true)
                    }) {}
            )
        }
    }

    /**
     * With no connection, the dialog's OK button closes the activity, and the early return keeps
     * any request from being sent.
     */
    override fun loadDataFromServer() {
        if (!Util.isInternetAvailable(this)) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(getString(R.string.ebook_edit_require_connection))
            builder.setPositiveButton(getString(R.string.ok)) { d, _ ->
                d.dismiss()
                this@EditChapterEbookActivity.finish()
            }
            builder.create()
            builder.show()
            return
        }

        // The full-screen loading dialog stays up through the image fetch and the chapter request;
        // every path after this dismisses it.
        showLoadingDialog("Loading...", true)
        fetchImage {
            // Without an melnevex id the request is never sent and parsing never happens.
            EbookWriterAPI.instance.getEditDataEBookChapter(
                UserStorage.melnevexId ?: return@fetchImage dismissLoadingDialog(),
                storyLocalId,
                chapterLocalId,
                object : IRequestListener<ApiResult<EbookContentInfo>> {
                    override fun onComplete(result: ApiResult<EbookContentInfo>) {
                        dismissLoadingDialog()
                        val contents: List<GodSegmentInfo>? = result.data.segments
                        // The segments are turned back into a JSON string because the server data
                        // is parsed from text; null segments give a null string and lead to the
                        // error toast, while an empty list gives "[]", which is not empty and is
                        // parsed.
                        val jsonString = contents?.let { Gson().toJson(it) }
                        txtChapterName?.text = result.data.title ?: "-"

                        if (jsonString.isNullOrEmpty().not()) {
                            // Marks the editor content as coming from the server; the next
                            // saveDraft sets this back to false.
                            setServerData(true)
                            spannedParser.parse(jsonString, false)
                        } else {
                            Toast.makeText(this@EditChapterEbookActivity, "load data from server error", Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        dismissLoadingDialog()
                    }
                })
        }
    }

    /**
     * The draft is saved first and then read back, so the content that gets posted is exactly what
     * was stored. Images are uploaded with the first-create upload type before the new chapter is
     * posted. A read error or an upload failure only dismisses the overlay.
     */
    override fun create() {
        translucentLoading.show()
        saveDraft(false) { //Save Before upload server
            compositeDisposable.add(
                mViewModel.getEbookChapterInfo(chapterLocalId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ contentInfo: DraftEbookContentInfo ->
                        val list = contentInfo.content ?: ArrayList()
                        if (shouldUploadImages(list)) {
                            uploadImageFirstCreate(list, object : EbookUploadImagePool.OnFinishTaskListener {
                                override fun onCompleteListener(uploadManager: EbookUploadImagePool) {
                                    uploadNewChapterToServer(contentInfo)
                                }

                                override fun onFail(uploadManager: EbookUploadImagePool) {
                                    translucentLoading.dismiss()
                                }

                            })
                        } else {
                            uploadNewChapterToServer(contentInfo)
                        }
                    }) { translucentLoading.dismiss() }
            )
        }

    }

    /**
     * Follows the same save, read back and image upload sequence as create, but uses the default
     * upload type and the update endpoint, and the activity stays open afterwards.
     */
    override fun update() {
        translucentLoading.show()
        saveDraft(false) { //Save Before upload server
            compositeDisposable.add(
                mViewModel.getEbookChapterInfo(chapterLocalId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ contentInfo: DraftEbookContentInfo ->
                        val list = contentInfo.content ?: ArrayList()
                        if (shouldUploadImages(list)) {
                            uploadImage(list, object : EbookUploadImagePool.OnFinishTaskListener {
                                override fun onCompleteListener(uploadManager: EbookUploadImagePool) {
                                    uploadContentToServer(contentInfo)
                                }

                                override fun onFail(uploadManager: EbookUploadImagePool) {
                                    translucentLoading.dismiss()
                                }

                            })
                        } else {
                            uploadContentToServer(contentInfo)
                        }
                    }) { translucentLoading.dismiss() }
            )
        }


    }

    /**
     * Fails with a NullPointerException if no user info is loaded; a null draft title is sent as
     * an empty string.
     */
    fun uploadContentToServer(draft: DraftEbookContentInfo) {
        EbookWriterAPI.instance.updateEditDataEBookChapter(
            AppConfig.getInstance().userInfoModel!!.authorizeModel.melnevexNumericId.orEmpty(),
            storyLocalId,
            chapterLocalId,
            draft.title ?: "",
            draft,
            object : IRequestListener<CoreEbookContentInfo> {
                override fun onComplete(result: CoreEbookContentInfo) {
                    // The overlay is dismissed and the result set only after the local draft has
                    // been deleted.
                    mViewModel.deleteDraft(draft.id) {
                        translucentLoading.dismiss()
                        // Removing the extra makes isDraft return false for the rest of this
                        // activity's life.
                        intent.removeExtra("key_is_draft_ebook")
                        deleteAllImagePath()
                        setResult(RESULT_OK)
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    translucentLoading.dismiss()
                    DialogUtil.showErrorMessage(this@EditChapterEbookActivity, errorInfo)
                }
            })
    }

    fun uploadNewChapterToServer(draft: DraftEbookContentInfo) {
        // The chapter name is taken from the title view rather than from draft.title; an empty
        // name is sent as "Untitled".
        var chapterName = txtChapterName?.text.toString()
        chapterName = if (chapterName.isEmpty()) "Untitled" else chapterName
        EbookWriterAPI.instance.postCreateNewChapterEBook(
            AppConfig.getInstance().userInfoModel!!.authorizeModel.melnevexNumericId.orEmpty(),
            storyLocalId.toInt(),
            draft,
            chapterName,
            object : IRequestListener<CoreEbookContentInfo> {
                override fun onComplete(result: CoreEbookContentInfo) {
                    mViewModel.deleteDraft(draft.id) {
                        translucentLoading.dismiss()
                        deleteAllImagePath()
                        setResult(RESULT_OK)
                        // Unlike update, a successful create closes the editor.
                        finish()
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    translucentLoading.dismiss()
                    DialogUtil.showErrorMessage(this@EditChapterEbookActivity, errorInfo)
                }
            })
    }

    /**
     * Returns true at the first segment that needs an upload; an empty list gives false, so the
     * content is posted directly.
     */
    private fun shouldUploadImages(list: List<BaseSegment>): Boolean {
        for (baseSegment in list) {
            if (shouldUploadImage(baseSegment)) {
                return true
            }
        }
        return false
    }

    /**
     * An image segment needs an upload when its local path is set and non-empty. A social segment
     * needs one when either its local user image or its local content image is non-empty. Any
     * other segment type never does.
     */
    fun shouldUploadImage(baseSegment: BaseSegment): Boolean {
        if (baseSegment is SegmentImage) {
            val imagePath = baseSegment.localImagePath
            return (imagePath != null && imagePath.isNotEmpty())
        } else if (baseSegment is BaseSegmentSocial) {
            val segmentSocial = baseSegment as BaseSegmentSocial
            return !TextUtils.isEmpty(segmentSocial.contentSocial?.localUserImageUrl) ||
                    !TextUtils.isEmpty(segmentSocial.contentSocial?.localContentImageUrl)
        }
        return false
    }

    fun uploadImage(list: List<BaseSegment>, listener: EbookUploadImagePool.OnFinishTaskListener) {
        // The whole segment list is handed to the pool; both outcomes are passed straight on to
        // the caller's listener.
        val uploadImagePool = EbookUploadImagePool(storyLocalId, chapterLocalId, list)
        uploadImagePool.setListener(object : EbookUploadImagePool.OnFinishTaskListener {
            override fun onCompleteListener(uploadManager: EbookUploadImagePool) {
                listener.onCompleteListener(uploadManager)
            }

            override fun onFail(uploadManager: EbookUploadImagePool) {
                listener.onFail(uploadManager)
            }

        })
        uploadImagePool.start(this)
    }

    fun uploadImageFirstCreate(list: List<BaseSegment>, listener: EbookUploadImagePool.OnFinishTaskListener) {
        // Same as uploadImage except for the EBOOK_CONTENT_IMAGE_FIRST_CREATE upload type, which
        // create uses for a chapter not yet on the server.
        val uploadImagePool = EbookUploadImagePool(storyLocalId, chapterLocalId, list,
            EbookUploadImageCenter.UploadType.EBOOK_CONTENT_IMAGE_FIRST_CREATE
        )
        uploadImagePool.setListener(object : EbookUploadImagePool.OnFinishTaskListener {
            override fun onCompleteListener(uploadManager: EbookUploadImagePool) {
                listener.onCompleteListener(uploadManager)
            }

            override fun onFail(uploadManager: EbookUploadImagePool) {
                listener.onFail(uploadManager)
            }

        })
        uploadImagePool.start(this)
    }

    override fun saveDraft() {
        // A plain save stores under the chapter id, with no callback.
        saveDraft(false)
    }

    fun saveDraft(isForPreview: Boolean, callback: (() -> Unit)? = null) {
        draftLock.lock()
        try {
            val writer = ObjectWriter()
            val parser = EditorParser()
            // The writer's result becomes the draft's segment list, so the stored draft mirrors
            // the editor at this moment.
            parser.writeMarkdown(editText.editableText, writer) //Convert editText -> Obj

            if (contentInfo == null) {
                contentInfo = DraftEbookContentInfo()
            }

            contentInfo?.run {
                id = if (isForPreview) "preview" else chapterLocalId
                // An empty chapter title is stored as "Untitled".
                title = if (txtChapterName?.text.toString().isEmpty()) "Untitled" else txtChapterName?.text.toString()
                type = "ebook"
                content = writer.result
                storyId = storyLocalId

                // The second argument is true when the chapter id is in the intent's list of
                // chapter ids; the callback sets RESULT_OK and then runs the caller's follow-up
                // step.
                mViewModel.saveEbookContentInfo(this, isNew().not()) {
                    setResult(RESULT_OK)
                    // Only a non-preview save clears the modified flag; a preview save leaves it
                    // unchanged.
                    if (!isForPreview) setModified(false)
                    callback?.invoke()
                }
            }
            // This runs as soon as the save has been handed to the view model, without waiting for
            // its callback.
            setServerData(false)
        } finally {
            draftLock.unlock()
        }
    }

    fun saveMatchImageUrl() {
        // Writes the current imageMatcher to the cache match file, which openPreview does before
        // starting a reader.
        FileObjectParser.objectToFile(FileObjectParser.getCacheMatchFile(this), imageMatcher)
    }

    @SuppressLint("InflateParams")
    override fun showEditChapterDialog() {
        //Inflate the dialog with custom view
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_edit_chapter, null)
        // The field starts with the current chapter name. Confirming with an empty field sets
        // "Untitled" and marks the chapter modified, while cancelling changes nothing.
        val edtChapterName: EditText = dialogView.findViewById<EditText>(R.id.edtChapterName)!!
        edtChapterName.setText(txtChapterName?.text)
        //AlertDialogBuilder
        val dialogBuilder = AlertDialog.Builder(this)
            .setTitle("แก้ไขชื่อตอน")
            .setView(dialogView)
            .setPositiveButton("ตกลง") { dialog, _ ->
                txtChapterName?.text = if (edtChapterName.text.toString().isEmpty()) "Untitled" else edtChapterName.text.toString()
                setModified(true)
                dialog.dismiss()
            }
            .setNegativeButton("ยกเลิก") { dialog, _ ->
                dialog.dismiss()
            }
        //AlertDialog show
        dialogBuilder.create().show()
    }

    override fun updateTextCount() {
    }

    override fun hasInternetConnection(): Boolean {
        return Util.isInternetAvailable(this)
    }

    override fun showLoadingDialog(message: String, isCancelable: Boolean) {
        fullScreenLoading.show()
    }

    override fun dismissLoadingDialog() {
        fullScreenLoading.dismiss()
    }

    override fun isEmptyContentAndTitle(): Boolean {
        return false
    }

    override fun isNew(): Boolean {
        // True when the id list is absent or does not hold this chapter. For example, with the
        // list ["12", "15"], chapter "15" gives false and chapter "20" gives true.
        return listAllChapterId?.contains(chapterLocalId)?.not() ?: true
    }

    override fun isDraft(): Boolean {
        // False when the extra is absent; a successful update also removes the extra.
        return intent?.getBooleanExtra("key_is_draft_ebook", false) ?: false
    }

    val fullScreenLoading: FullScreenLoadingDialog by fullScreenLoadingDialog()

    override fun searchYoutube() {
    }

    /**
     * The parse callback runs after the chapter's image list loads. On error it still runs,
     * without any server image matches.
     */
    fun fetchImage(parse: () -> Unit) {
        // On success, mEbookImageMatcher is replaced with a new map, while imageMatcher.map is
        // only added to, and an entry with the same path is overwritten. On error, both are left
        // as they were and parsing still goes ahead.
        EbookWriterAPI.instance.getAllImageInChapter(
            AppConfig.getInstance().userInfoModel!!.authorizeModel.melnevexNumericId.orEmpty(),
            storyLocalId,
            chapterLocalId,
            object : IRequestListener<ApiResult<ListImageEbookInfo>> {
                override fun onComplete(result: ApiResult<ListImageEbookInfo>) {
                    mEbookImageMatcher = HashMap() // Mapping main url
                    result.data.items.forEach {
                        imageMatcher.map[it.path] = it
                        mEbookImageMatcher?.put(it.path, it.url)
                    }
                    parse()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    parse()
                }

            })
    }

    override fun getPathImageFromServer(path: String): String {
        // A path with no server match gives an empty string.
        return imageMatcher.getServerUrlPath(path)?.url ?: ""
    }

    companion object

}
