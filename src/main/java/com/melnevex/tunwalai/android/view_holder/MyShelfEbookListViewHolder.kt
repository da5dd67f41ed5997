/*
 * Binds one ebook row on the "my shelf" list and works out its download state from the files under
 * the app's files directory. The ebook's extracted folder and its toc.json are checked against the
 * item's tag to choose between pending, update and normal states, unless an in-flight download
 * record on the item takes priority. The overflow menu, select-mode ticking and normal taps each
 * re-run getMode when clicked, so the state seen at click time can differ from the one drawn at
 * bind time. updateProgress is called separately to push live download progress into the same
 * progress view.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.library.writer.novel.ebook.EBookReader
import com.melnevex.shared.models.R
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.adapter.LibraryV2UIAdapter
import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter
import com.melnevex.tunwalai.android.databinding.VhMyShelfEbookListBinding
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.view.DownloadProgressView
import java.io.File
import org.apache.commons.io.FilenameUtils
import utils.EbookUserPref

class MyShelfEbookListViewHolder(
    val binding: VhMyShelfEbookListBinding,
    c: LibraryV2UIAdapter.CounterSelection,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set from outside after construction; while it is null, menu actions and selection changes
     * are dropped.
     */
    var actionSheetListener: MyShelfEbookAdapter.ActionSheetListener? = null
    /**
     * Shared selection counter from the adapter, so every holder changes the same count.
     */
    lateinit var counter: LibraryV2UIAdapter.CounterSelection

    fun bind(
        context: Context?,
        data: MyShelfEbookAdapter.Data,
        isSelectMode: Boolean,
        mClickListener: MyShelfEbookAdapter.OnItemClickListener?,
        mLongClickItemListener: MyShelfEbookAdapter.OnLongClickItemListener?
    ) {
        val title = data.title ?: ""
        binding.textViewEbookName.text = title
        val authorName = data.authorName ?: ""
        binding.textViewAuthorName.text = authorName;
        binding.textViewUpdateDate.text = ""
        // The badge shows only when an exclusive type is present and is not NoneExclusive; a null
        // type also gets resource 0 on the next line.
        binding.badgeExclusive.isVisible = data.exclusiveType != null && data.exclusiveType != ExclusiveType.NoneExclusive
        binding.badgeExclusive.setImageResource(data.exclusiveType?.drawableRes ?: 0)
        // A null cover URL is loaded as an empty string, so the error placeholder is drawn
        // instead.
        Glide.with(itemView.context).load(data.coverImageUrl ?: "").apply(RequestOptions().error(R.drawable.bg_place_holder_gradiant_yellow)).into(binding.imageViewCover)
        binding.imageViewAiCoverBadge.setImageResource(R.drawable.ic_ai_cover_badge)
        binding.imageViewAiCoverBadge.isVisible = AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
            itemView.context,
            data.isImageAiGenerated,
            true,
        )
        binding.viewAiCoverMask.isVisible = AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
            itemView.context,
            data.isImageAiGenerated,
        )

        // Extracted ebook lives in <filesDir>/<id>/ebook
        val id = data.id.toString()
        // With id 123 this resolves to <filesDir>/123, and the next line adds the base name of
        // "ebook.zip", giving <filesDir>/123/ebook.
        val parent = File(context?.filesDir, id)
        val folder = File(parent, FilenameUtils.getBaseName("ebook.zip"))
        // With no download record, the state comes only from disk: a missing folder, a missing
        // toc.json or an unreadable toc all count as not cached, at half opacity.
        if(data.download == null){
            if (!folder.exists()) {
                binding.downloadProgressView.status = DownloadProgressView.Status.PENDING
                binding.imageViewCover.alpha = 0.5F
                data.haveCacheFile = false
            } else {
                val toc = File(folder, "toc.json")
                if (toc.exists()) {
                    val tocObj = EBookReader(binding.root.context).readToc(toc)
                    val tag = data.tag
                    when {
                        tocObj == null -> {
                            binding.downloadProgressView.status = DownloadProgressView.Status.PENDING
                            binding.imageViewCover.alpha = 0.5F
                            data.haveCacheFile = false
                        }
                        // A readable toc whose tag differs from the item's tag, for example "v2"
                        // on disk against "v1" on the item, still counts as cached but is marked
                        // for update at 0.6 opacity.
                        tocObj.tag != tag -> {
                            binding.downloadProgressView.status = DownloadProgressView.Status.UPDATE
                            binding.imageViewCover.alpha = 0.6F
                            data.haveCacheFile = true
                        }
                        else -> {
                            binding.downloadProgressView.status = DownloadProgressView.Status.NORMAL
                            binding.imageViewCover.alpha = 1F
                            data.haveCacheFile = true
                        }
                    }
                } else {
                    binding.downloadProgressView.status = DownloadProgressView.Status.PENDING
                    binding.imageViewCover.alpha = 0.5F
                    data.haveCacheFile = false
                }
            }
        }else{
            // Download records are handled only as Complete or Downloading; the disk is not
            // checked in this branch.
            when(data.download!!.status){
                is MyShelfEbookAdapter.DownloadStatus.Complete -> {
                    // Clearing the record on completion makes the next bind fall back to the disk
                    // check above.
                    data.download = null
                    binding.downloadProgressView.status = DownloadProgressView.Status.NORMAL
                    binding.imageViewCover.alpha = 1F
                    data.haveCacheFile = true
                }
                is MyShelfEbookAdapter.DownloadStatus.Downloading -> {
                    binding.downloadProgressView.status = DownloadProgressView.Status.DOWNLOADING
                    binding.downloadProgressView.setProgress(data.download!!.progress, true)
                    binding.imageViewCover.alpha = 0.5F
                    data.haveCacheFile = false
                }
            }
        }

        binding.img3DotItem.setOnClickListener {
            val actionArrayList = ArrayList<ActionSheetModel>()
            // The mode is computed when the menu is tapped, not at bind time, so it reflects the
            // files as they are then and may show the missing-toc dialog.
            val mode = getMode(data, folder, isSelectMode)
            if (mode == MyShelfEbookAdapter.Mode.HAS_NEW_VERSION) {
                actionArrayList.add(MenuActionUtil().ACTION_EBOOK_UPDATE)
            }else{
                actionArrayList.add(MenuActionUtil().ACTION_EBOOK_DOWNLOAD)
            }
            actionArrayList.add(MenuActionUtil().ACTION_GOTO_EBOOK)
            // A saved last reading position for this user and ebook id is what makes the
            // history-delete entry appear.
            if (EbookUserPref.getLastPosition(
                    itemView.context, UserStorage.getMelnevexId() ?: "", "${data.id}"
                ) != null
            ) {
                actionArrayList.add(MenuActionUtil().ACTION_DELETE_FROM_LIBRARY_HISTORY)
            }
            // A copy on disk, current or outdated, gets a remove entry in place of the download
            // entry.
            if(mode == MyShelfEbookAdapter.Mode.HAS_NEW_VERSION || mode == MyShelfEbookAdapter.Mode.OPEN){
                actionArrayList.add(MenuActionUtil().ACTION_EBOOK_REMOVE)
                actionArrayList.remove(MenuActionUtil().ACTION_EBOOK_DOWNLOAD)
            }
            ActionSheet(it.context, actionArrayList)
                .setColorData(ContextCompat.getColor(it.context, R.color.colorTextGrayDayNight))
                .setColorTitleCancel(ContextCompat.getColor(it.context, R.color.colorTextRed))
                .setTitle(title)
                .setWriterName(authorName)
                .setImageUrl(data.coverImageUrl ?: "")
                .create(object : ActionSheetCallBack {
                    override fun data(actionData: ActionSheetModel, position: Int) {
                        when (actionData.id) {
                            // Menu entries are told apart by their numeric id, each sent to one
                            // listener call with the menu position and the item.
                            45 -> actionSheetListener?.removeFromFavorite(position, data)
                            46 -> actionSheetListener?.open(data)
                            50 -> actionSheetListener?.download(position, data)
                            51 -> actionSheetListener?.update(position, data)
                            52 -> actionSheetListener?.review(position, data)
                            53 -> actionSheetListener?.delete(position, data)
                        }
                    }
                })
        }

        if (isSelectMode) {
            binding.iconTick.isVisible = true
            binding.downloadProgressView.isInvisible = true
            binding.img3DotItem.isInvisible = true
            itemView.setOnClickListener {
                if (!data.isChecked) {
                    // The count changes before isChecked flips, so onSelectItem already receives
                    // the count for the new state: ticking an unchecked item when the count is 2
                    // reports 3.
                    counter.counterSelection++
                } else {
                    counter.counterSelection--
                }
                actionSheetListener?.onSelectItem(counter.counterSelection)

                data.isChecked = !data.isChecked
                binding.iconTick.setImageResource(if (data.isChecked) R.drawable.icon_tick_green_check else R.drawable.ic_empty_tick)
            }
        } else {
            binding.downloadProgressView.isVisible = true
            binding.img3DotItem.isVisible = true
            binding.iconTick.isVisible = false
            // A normal tap hands the listener both the extracted folder path and the zip path
            // beside it, <filesDir>/<id>/ebook.zip, along with a freshly computed mode.
            itemView.setOnClickListener {
                val path = folder.absolutePath
                val zipFile = File(parent, "ebook.zip").absolutePath
                val mode = getMode(data, folder, isSelectMode)
                mClickListener?.onItemClick(bindingAdapterPosition, mode, path, zipFile, data)

            }
        }
        // Tapping the tick runs the row's own click handler, so in select mode it toggles the same
        // way.
        binding.iconTick.setOnClickListener {
            itemView.performClick()
        }
        binding.iconTick.setImageResource(if (data.isChecked) R.drawable.icon_tick_green_check else R.drawable.ic_empty_tick)
        binding.imageViewContentType.setImageResource((data.displayContentType ?: DisplayContentType.Ebook).drawableRes)
    }

    /**
     * Maps the item and its folder to the action mode; an active download returns DOWNLOADING
     * before any disk check or select-mode mapping.
     */
    private fun getMode(
        data: MyShelfEbookAdapter.Data,
        folder: File,
        isSelectMode: Boolean
    ): MyShelfEbookAdapter.Mode {
        data.download?.let {
            if(it.status == MyShelfEbookAdapter.DownloadStatus.Downloading) return MyShelfEbookAdapter.Mode.DOWNLOADING
        }
        var mode = if (folder.exists()) {
            val toc = File(folder, "toc.json")
            if(!toc.exists()){
                // A folder without toc.json shows a dialog as a side effect and is treated as
                // needing a download.
                AlertDialog.Builder(itemView.context)
                    .setMessage("Toc not found")
                    .setPositiveButton(R.string.ok) { di, _ -> di?.dismiss() }
                    .create().show()
                return MyShelfEbookAdapter.Mode.DOWNLOAD
            }

            val tocObj = EBookReader(itemView.context).readToc(toc)
            when {
                tocObj == null -> MyShelfEbookAdapter.Mode.DOWNLOAD
                tocObj.tag != data.tag -> MyShelfEbookAdapter.Mode.HAS_NEW_VERSION
                else -> MyShelfEbookAdapter.Mode.OPEN
            }
        }
        else MyShelfEbookAdapter.Mode.DOWNLOAD
        // In select mode only an OPEN book becomes SELECT; a missing, unreadable or outdated copy
        // becomes IDLE, for example HAS_NEW_VERSION turns into IDLE.
        if (isSelectMode) mode = if (mode == MyShelfEbookAdapter.Mode.OPEN) MyShelfEbookAdapter.Mode.SELECT
        else MyShelfEbookAdapter.Mode.IDLE
        return mode
    }

    /**
     * Values at or below 0 and values between 1 and 99 both show the downloading state; at 100 or
     * above, the switch to normal and full opacity waits until the progress animation's end
     * listener fires.
     */
    fun updateProgress(progress: Int) {
        when {
            progress <= 0 -> binding.downloadProgressView.status = DownloadProgressView.Status.DOWNLOADING
            progress >= 100 -> binding.downloadProgressView
                .setOnProgressAnimationEndListener(object : DownloadProgressView.OnProgressAnimationEndListener{
                    override fun onAnimationEnd() {
                        binding.downloadProgressView.status = DownloadProgressView.Status.NORMAL
                        binding.imageViewCover.alpha = 1F
                    }
                })
            else -> binding.downloadProgressView.status = DownloadProgressView.Status.DOWNLOADING
        }
        // The bar animates only for progress above 0, so a reset to 0 jumps straight to empty.
        binding.downloadProgressView.setProgress(progress, progress > 0)
    }
    /**
     * Sets the lateinit counter from the constructor argument, so it is ready before any bind or
     * click reads it.
     */
    init {
        this.counter = c
    }

    companion object
}
