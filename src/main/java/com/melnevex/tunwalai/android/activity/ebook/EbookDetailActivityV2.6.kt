package com.melnevex.tunwalai.android.activity.ebook

import android.annotation.SuppressLint
import android.view.View
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.BaseEBookZipFile
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.ContentWarningListAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.ActivityEbookDetailV4Binding
import com.melnevex.tunwalai.android.flow.explore.ExploreActivity
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreContentTab
import com.melnevex.tunwalai.android.offline.DownloadEbookWorker
import com.melnevex.tunwalai.android.offline.UnzipEbookWorker
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.widget.RotateDrawable
import java.io.File
import org.apache.commons.io.FilenameUtils

@SuppressLint("SetTextI18n")
class EbookDetailActivityV2 : BaseActivity(), BaseActivity.BackForPromotionSuggestion {
    // Opens the already unzipped ebook, otherwise downloads and unzips it in the background
    private fun readEbook() {
        // With no detail id, every such book shares the single "ebook" folder.
        val rootForlder = File(filesDir, ebookDetail?.id?.toString() ?: "ebook")
        // getBaseName strips the extension, so this checks the path without ".zip" (for id 123,
        // filesDir/123/ebook), while the download goes to filesDir/123/ebook.zip.
        val downloadsFile = File(rootForlder, FilenameUtils.getBaseName("ebook.zip"))
        if (downloadsFile.exists()) {
            openEbookReaderActivity(
                ebookId = ebookDetail?.id.toString(),
                filePath = downloadsFile.absolutePath,
                ebookTitle = ebookDetail?.title ?: "",
                imgUrl = ebookDetail?.coverImageUrl ?: "",
                writerId = ebookDetail?.authorId?.toString() ?: "",
                categoryId = ebookDetail?.groupId,
                storyId = ebookDetail?.storyId?.toString() ?: "",
                exclusiveType = ebookDetail?.exclusiveType ?: ExclusiveType.NoneExclusive,
            )
        } else {
            EbookWriterAPI.getInstance()
                .getEBookZipFile(
                    UserStorage.getMelnevexId()?.toInt() ?: 0,
                    ebookDetail?.id ?: 0L,
                    object : IRequestListener<BaseEBookZipFile> {
                        override fun onComplete(result: BaseEBookZipFile) {
                            // Set only when the zip-file request succeeds, never on the local-file
                            // path or on error.
                            shouldOpenReader = true
                            val filePath = File(rootForlder, "ebook.zip").absolutePath

                            val downloadEbookWorker =
                                OneTimeWorkRequest.Builder(DownloadEbookWorker::class.java)
                                    .setInputData(
                                        workDataOf(
                                            Pair("input_url", result.data),
                                            Pair("input_download_path", filePath)
                                        )
                                    )
                                        /** Entity ID want download **/
                                    .addTag(getEbookId().toString())
                                    .addTag("tag_download_ebook")
                                    .build()

                            // Has no input data of its own; in a WorkManager chain it receives the
                            // download worker's output data as its input.
                            val unzipEbookWorker =
                                OneTimeWorkRequest.Builder(UnzipEbookWorker::class.java)
                                    .addTag(getEbookId().toString())
                                    .addTag("tag_download_ebook")
                                    .addTag("tag_unzip_ebook")
                                    .build()

                            // The unzip runs only after the download succeeds; if the download
                            // fails or is cancelled, the unzip does not run.
                            WorkManager.getInstance(this@EbookDetailActivityV2)
                                .beginWith(downloadEbookWorker)
                                .then(unzipEbookWorker)
                                .enqueue()

                            // Shown after the work is enqueued; it is not hidden here.
                            getTranslucentLoading().show()
                        }

                        // Nothing is enqueued on error, so shouldOpenReader keeps its previous
                        // value.
                        override fun onError(errorInfo: ErrorInfo) {
                            DialogUtil.showErrorMessage(this@EbookDetailActivityV2, errorInfo)
                        }
                    })
        }
    }

    internal fun openEbookReaderActivity(
        ebookId: String,
        filePath: String,
        ebookTitle: String,
        imgUrl: String,
        writerId: String,
        categoryId: Int?,
        storyId: String,
        exclusiveType: ExclusiveType,
    ) {
        ActivityNavigate.getInstance().onOpenEbookReaderActivity(
            activity = this,
            filePath = filePath,
            ebookId = ebookId,
            title = ebookTitle,
            imgUrl = imgUrl,
            writerId = writerId,
            categoryId = categoryId,
            isCompleted = true,
            storyId = storyId,
            exclusiveType = exclusiveType,
            isImageAiGenerated = ebookDetail?.isImageAiGenerated == true
        )
    }

    private fun callServiceIsInWishlist() {
        EbookWriterAPI.getInstance()
            .getIsInWishlist(
                UserStorage.getMelnevexId()?.toInt() ?: 0,
                getEbookId().toInt(),
                object : IRequestListener<CoreBooleanModel> {
                    override fun onComplete(result: CoreBooleanModel) {
                        isWishlist = result.data.isSuccess
                        checkWishlistStatus()
                    }

                    // Errors are ignored, so the icon keeps its current state and is not
                    // re-enabled here.
                    override fun onError(errorInfo: ErrorInfo) {
                    }
                }
            )
    }

    private fun checkWishlistStatus() {
        // The icon is enabled on every status refresh, including rollbacks after failed calls.
        binding.iconAddWishList.isEnabled = true
        Glide.with(this)
            .load(if (isWishlist) R.drawable.ic_wishlist else R.drawable.gray_add_wishlist_rounded)
            .into(binding.iconAddWishList)
    }

    private fun addToWishlist(melnevexId: Int) {
        EbookWriterAPI.getInstance()
            .addWishlist(
                melnevexId,
                ebookDetail?.id?.toInt() ?: 0,
                object : IRequestListener<CoreBooleanModel> {
                    override fun onComplete(result: CoreBooleanModel) {
                        trackAmplitudeAddEbookToWishlist()
                        promotionSuggestionManager.addEbookToWishlistStackCount()
                    }

                    // Rolls the flag back to not-in-wishlist and redraws the icon.
                    override fun onError(errorInfo: ErrorInfo) {
                        isWishlist = false
                        checkWishlistStatus()
                    }
                })
    }

    private fun trackAmplitudeAddEbookToWishlist() {
        AmplitudeTrackingController.trackEvent(
            "add_ebook_to_wishlist",
            AmplitudeTrackingController.AmplitudeAddEbookToWishList(
                ebookId = getEbookId().toString(),
                ebookWriterId = ebookDetail?.authorId?.toString() ?: "",
                ebookType = ebookDetail?.contentType ?: "novel",
                category = ebookDetail?.groupId ?: 0,
                modelSegment = "model segment",
                eventSource = getEventSource(),
                storyId = if (ebookDetail?.storyId?.toString() == "0") {
                    ""
                } else ebookDetail?.storyId?.toString() ?: "",
            ).toJSONObject()
        )
    }

    private fun removeFromWishlist(melnevexId: Int) {
        EbookWriterAPI.getInstance()
            .removeWishlist(
                melnevexId,
                ebookDetail?.id?.toInt() ?: 0,
                object : IRequestListener<CoreBooleanModel> {
                    // On success the flag is left as it is.
                    override fun onComplete(result: CoreBooleanModel) {
                    }

                    // Rolls the flag back to in-wishlist and redraws the icon.
                    override fun onError(errorInfo: ErrorInfo) {
                        isWishlist = true
                        checkWishlistStatus()
                    }
                })
    }

    internal fun openCategory() {
        // Does nothing until both the detail and its category text are available.
        if (ebookDetail == null || categoryString.isNullOrEmpty()) return
        ExploreActivity.launch(
            context = this,
            categories = listOf(ebookDetail?.groupId ?: 0),
            tab = ExploreContentTab.Ebook
        )
    }

    private fun bindContentWarning(eBookDetailInfo: EBookDetailInfo?) {
        // A null list becomes empty, which hides the whole warning section.
        val warningWords = eBookDetailInfo?.warningWords?.toMutableList() ?: mutableListOf()

        binding.contentWarning.root.visibility =
            if (warningWords.size > 0) View.VISIBLE else View.GONE

        // Applies the stored expanded state, so a rebind keeps what the user last chose.
        checkContentWarningVisibleState(showContentWarning)

        // A new layout manager is created on every bind.
        binding.contentWarning.recyclerViewContentWarning.layoutManager =
            FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP)
        contentWarningListAdapter.setContentWarningList(warningWords)
        binding.contentWarning.recyclerViewContentWarning.adapter = contentWarningListAdapter

        binding.contentWarning.textViewSeeMore.setOnClickListener {
            showContentWarning = !showContentWarning
            checkContentWarningVisibleState(showContentWarning)
        }
    }

    private fun checkContentWarningVisibleState(isShow: Boolean) {
        val rotation: Float
        if (isShow) {
            binding.contentWarning.labelSpoilerAlert.gone()
            binding.contentWarning.recyclerViewContentWarning.visible()
            binding.contentWarning.textViewSeeMore.setText(R.string.collapse)
            rotation = 180f
        } else {
            binding.contentWarning.labelSpoilerAlert.visible()
            binding.contentWarning.recyclerViewContentWarning.gone()
            binding.contentWarning.textViewSeeMore.setText(R.string.content_warning_expand)
            rotation = 0f
        }
        // The same drawable instance is reused, rotated 180 degrees when expanded and 0 when
        // collapsed.
        binding.contentWarning.textViewSeeMore.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            rotateDrawable.apply { this.angle = rotation },
            null
        )
    }

    internal lateinit var binding: ActivityEbookDetailV4Binding
    internal var ebookDetail: EBookDetailInfo? = null
    private var categoryString: String? = null
    private var title: String = ""
    private var isWishlist = false

    companion object

    /**
     * Created on first access and then shared by every state change.
     */
    private val rotateDrawable by lazy {
        RotateDrawable(this)
    }

    internal var shouldOpenReader = false
    private var showContentWarning = false
    private val contentWarningListAdapter = ContentWarningListAdapter()
}
