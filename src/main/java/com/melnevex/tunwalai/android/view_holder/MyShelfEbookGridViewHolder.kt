/*
 * Binds one grid cell of the e-book shelf and works out the book's local cache state. A running
 * download comes from data.download; otherwise the state is read from a folder under filesDir
 * holding toc.json. Each bind writes data.haveCacheFile and may clear a finished download. getMode
 * reruns the same disk check on each tap to pick the mode handed to the click listener, and to
 * choose the items in the three-dot action sheet. In select mode, taps toggle data.isChecked and
 * keep the shared counter and the action-sheet listener in step.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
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
import com.melnevex.tunwalai.android.databinding.VhMyShelfEbookGridBinding
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.EbookDetailComposeActivity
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

@StabilityInferred(parameters = 0)
class MyShelfEbookGridViewHolder(val binding: VhMyShelfEbookGridBinding, c: LibraryV2UIAdapter.CounterSelection) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Set through setActionSheetListener rather than bind. While it is null, menu actions 45 and
     * 50–53 and selection-count updates go nowhere.
     */
    private var actionSheetListener: MyShelfEbookAdapter.ActionSheetListener? = null
    /**
     * Holds the number of checked items. Each select-mode toggle adjusts it before it is reported
     * to actionSheetListener.
     */
    lateinit var counter: LibraryV2UIAdapter.CounterSelection

    init {
        this.counter = c
    }

    fun setActionSheetListener(l: MyShelfEbookAdapter.ActionSheetListener?) {
        actionSheetListener = l
    }

    /**
     * The context argument is used only to find filesDir. The cover, dialogs and activity launches
     * use itemView.context instead.
     */
    fun bind(context: Context?, data: MyShelfEbookAdapter.Data, isSelectMode: Boolean, mClickListener: MyShelfEbookAdapter.OnItemClickListener?, mLongClickItemListener: MyShelfEbookAdapter.OnLongClickItemListener?) {
        val ebookTitle = data.title ?: ""
        val authorName = data.authorName ?: ""

        binding.textViewEbookName.text = ebookTitle
        binding.textViewAuthorName.text = authorName

        // Exclusive Badge
        binding.badgeExclusive.visibility = if (data.exclusiveType != null && data.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        // A null exclusiveType sets resource 0 here, while the visibility line above hides the
        // badge.
        binding.badgeExclusive.setImageResource(data.exclusiveType?.drawableRes ?: 0)

        // Cover Image
        Glide.with(itemView.context)
            .load(data.coverImageUrl ?: "")
            .apply(RequestOptions().error(R.drawable.no_ebook_cover_vertical))
            .into(binding.imageViewCover)

        binding.imageViewAiCoverBadge.setImageResource(R.drawable.ic_ai_cover_badge)
        binding.imageViewAiCoverBadge.isVisible =
            AiGeneratedCoverDisplayHelper.shouldShowAiBadge(itemView.context, data.isImageAiGenerated, true)
        binding.viewAiCoverMask.isVisible =
            AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(itemView.context, data.isImageAiGenerated)

        // File path
        val towReadFile = File(context?.filesDir, data.id.toString())
        val tocFile = File(towReadFile, FilenameUtils.getBaseName("ebook.zip"))

        // Download & Progress
        if (data.download == null) {
            if (!tocFile.exists()) {
                binding.downloadProgressView.setStatus(DownloadProgressView.Status.PENDING)
                binding.imageViewCover.alpha = 0.5f
                data.haveCacheFile = false
            } else {
                val toc = File(tocFile, "toc.json")
                if (toc.exists()) {
                    val currentTag = EBookReader(binding.root.context).readToc(toc)
                    val tag = data.tag
                    if (currentTag == null) {
                        binding.downloadProgressView.setStatus(DownloadProgressView.Status.PENDING)
                        binding.imageViewCover.alpha = 0.5f
                        data.haveCacheFile = false
                    } else {
                        // A readable toc whose tag differs from the server tag still counts as
                        // cached. It is shown as updatable with a slightly dimmer cover.
                        if (currentTag.tag != tag) {
                            binding.downloadProgressView.setStatus(DownloadProgressView.Status.UPDATE)
                            binding.imageViewCover.alpha = 0.6f
                            data.haveCacheFile = true
                        } else {
                            binding.downloadProgressView.setStatus(DownloadProgressView.Status.NORMAL)
                            binding.imageViewCover.alpha = 1f
                            data.haveCacheFile = true
                        }
                    }
                } else {
                    // A folder without toc.json counts as not cached, matching getMode's DOWNLOAD.
                    binding.downloadProgressView.setStatus(DownloadProgressView.Status.PENDING)
                    binding.imageViewCover.alpha = 0.5f
                    data.haveCacheFile = false
                }
            }
        } else {
            val download = data.download!!
            when (download.status) {
                is MyShelfEbookAdapter.DownloadStatus.Downloading -> {
                    binding.downloadProgressView.setStatus(DownloadProgressView.Status.DOWNLOADING)
                    binding.downloadProgressView.setProgress(download.progress, true)
                    binding.imageViewCover.alpha = 0.5f
                    data.haveCacheFile = false
                }
                is MyShelfEbookAdapter.DownloadStatus.Complete -> {
                    // The finished download is cleared, so the next bind takes the disk-check
                    // branch above.
                    data.download = null
                    binding.downloadProgressView.setStatus(DownloadProgressView.Status.NORMAL)
                    binding.imageViewCover.alpha = 1f
                    data.haveCacheFile = true
                }
            }
        }

        // Menu Action
        binding.img3DotItem.setOnClickListener {
            // Mode is computed at tap time, so it reflects the files on disk then rather than at
            // bind time.
            val actions = mutableListOf<ActionSheetModel>()
            // getMode may also pop up a dialog if the book folder exists without toc.json.
            val mode = getMode(data, tocFile, isSelectMode)
            if (mode == MyShelfEbookAdapter.Mode.HAS_NEW_VERSION) {
                actions.add(MenuActionUtil().ACTION_EBOOK_UPDATE)
            } else {
                actions.add(MenuActionUtil().ACTION_EBOOK_DOWNLOAD)
            }
            actions.add(MenuActionUtil().ACTION_GOTO_EBOOK)
            // A saved reading position for this user and book adds the history-delete action. With
            // no Melnevex id, an empty string is used as the user key.
            EbookUserPref.getLastPosition(
                itemView.context,
                UserStorage.getMelnevexId() ?: "",
                data.id.toString()
            )?.let {
                actions.add(MenuActionUtil().ACTION_DELETE_FROM_LIBRARY_HISTORY)
            }

            // A cached book (new version or openable) gets the remove action, and the download
            // action is taken out of the list.
            if (mode == MyShelfEbookAdapter.Mode.HAS_NEW_VERSION || mode == MyShelfEbookAdapter.Mode.OPEN) {
                actions.add(MenuActionUtil().ACTION_EBOOK_REMOVE)
                actions.remove(MenuActionUtil().ACTION_EBOOK_DOWNLOAD)
            }

            ActionSheet(it.context, actions)
                .setColorData(ContextCompat.getColor(it.context, R.color.colorTextGrayDayNight))
                .setColorTitleCancel(ContextCompat.getColor(it.context, R.color.colorTextRed))
                .setTitle(ebookTitle)
                .setWriterName(authorName)
                .setImageUrl(data.coverImageUrl ?: "")
                .create(object : ActionSheetCallBack {
                    // position comes from the action sheet callback, not from the adapter.
                    override fun data(actionData: ActionSheetModel, position: Int) {
                        // Each action id goes to one listener method with the position from the
                        // sheet. Id 46 opens the detail screen with the book id and cover URL. Ids
                        // not listed are ignored.
                        when (actionData.id) {
                            45 -> actionSheetListener?.removeFromFavorite(position, data)
                            46 -> {
                                val intent = Intent(itemView.context, EbookDetailComposeActivity::class.java)
                                intent.putExtra("id", data.id.toLong())
                                intent.putExtra("thumbnailImage", data.coverImageUrl ?: "")
                                itemView.context.startActivity(intent)
                            }
                            50 -> actionSheetListener?.download(position, data)
                            51 -> actionSheetListener?.update(position, data)
                            52 -> actionSheetListener?.review(position, data)
                            53 ->  actionSheetListener?.delete(position, data)
                        }
                    }
                })
        }

        if (isSelectMode) {
            binding.iconTick.visibility = View.VISIBLE

            // The counter changes before isChecked flips and is reported after the change.
            // Example: count 2 and an unchecked item is tapped: count becomes 3, the listener gets
            // 3, then the item is marked checked.
            itemView.setOnClickListener {
                if (!data.isChecked) {
                    counter.counterSelection += 1
                } else {
                    counter.counterSelection -= 1
                }
                actionSheetListener?.onSelectItem(counter.counterSelection)
                data.isChecked = !data.isChecked
                if (data.isChecked) {
                    binding.iconTick.setImageResource(R.drawable.ic_circle_tick_active)
                } else {
                    binding.iconTick.setImageResource(R.drawable.ic_circle_tick_inactive)
                }
            }

            // INVISIBLE rather than GONE keeps the grid cell's layout the same while selecting.
            binding.downloadProgressView.visibility = View.INVISIBLE
            binding.img3DotItem.visibility = View.INVISIBLE
        } else {
            binding.downloadProgressView.visibility = View.VISIBLE
            binding.img3DotItem.visibility = View.VISIBLE
            binding.iconTick.visibility = View.GONE
            // A normal tap passes the computed mode, the toc folder path and the archive path.
            // bindingAdapterPosition is read at click time.
            itemView.setOnClickListener {
                val tocPath = tocFile.absolutePath
                val epubPath = File(towReadFile, "ebook.zip").absolutePath
                val mode = getMode(data, tocFile, isSelectMode)
                mClickListener?.onItemClick(bindingAdapterPosition, mode, tocPath, epubPath, data)
            }
        }

        // Tapping the tick runs whichever itemView click handler the current mode installed.
        binding.iconTick.setOnClickListener { itemView.performClick() }

        // The tick image is set from data on every bind, so a recycled cell does not show the
        // previous item's state.
        if (data.isChecked) {
            binding.iconTick.setImageResource(R.drawable.ic_circle_tick_active)
        } else {
            binding.iconTick.setImageResource(R.drawable.ic_circle_tick_inactive)
        }

        // Books without a display content type show the Ebook icon.
        binding.imageViewContentType.setImageResource(data.displayContentType?.drawableRes ?: DisplayContentType.Ebook.drawableRes)
    }

    /**
     * Checks run in this order: a running download gives DOWNLOADING; a missing folder gives
     * DOWNLOAD; a folder without toc.json gives DOWNLOAD plus a dialog; an unreadable toc gives
     * DOWNLOAD; a tag mismatch gives HAS_NEW_VERSION; otherwise OPEN. Here the download status is
     * compared with == against Downloading, while bind uses an is check.
     */
    fun getMode(data: MyShelfEbookAdapter.Data, file: File, isSelectMode: Boolean): MyShelfEbookAdapter.Mode {
        if (data.download?.status == MyShelfEbookAdapter.DownloadStatus.Downloading) {
            return MyShelfEbookAdapter.Mode.DOWNLOADING
        }

        var mode = MyShelfEbookAdapter.Mode.IDLE
        if (file.exists()) {
            val tocFile = File(file, "toc.json")
            if (!tocFile.exists()) {
                AlertDialog.Builder(itemView.context)
                    .setMessage("Toc not found")
                    .setPositiveButton(com.tapjoy.sdk.R.string.ok) { dialog, _ -> dialog?.dismiss() }.create().show()
                // This early return skips the select-mode mapping below, so DOWNLOAD comes back
                // even in select mode.
                return MyShelfEbookAdapter.Mode.DOWNLOAD
            }
            val toc = EBookReader(itemView.context).readToc(tocFile)
            mode = when {
                toc == null -> MyShelfEbookAdapter.Mode.DOWNLOAD
                toc.tag != data.tag -> MyShelfEbookAdapter.Mode.HAS_NEW_VERSION
                else -> MyShelfEbookAdapter.Mode.OPEN
            }
        } else {
            mode = MyShelfEbookAdapter.Mode.DOWNLOAD
        }

        // In select mode, only an openable book becomes SELECT. Example: HAS_NEW_VERSION or
        // DOWNLOAD map to IDLE.
        return if (isSelectMode) {
            if (mode == MyShelfEbookAdapter.Mode.OPEN) MyShelfEbookAdapter.Mode.SELECT else MyShelfEbookAdapter.Mode.IDLE
        } else mode
    }

    /**
     * Progress of 0 or less, and values between 1 and 99, both show DOWNLOADING. At 100 or above,
     * a listener restores NORMAL status and full cover opacity once the progress animation ends.
     */
    fun updateProgress(progress: Int) {
        when {
            progress <= 0 -> binding.downloadProgressView.setStatus(DownloadProgressView.Status.DOWNLOADING)
            progress >= 100 -> {
                binding.downloadProgressView.setOnProgressAnimationEndListener(object : DownloadProgressView.OnProgressAnimationEndListener {
                    override fun onAnimationEnd() {
                        binding.downloadProgressView.setStatus(DownloadProgressView.Status.NORMAL)
                        binding.imageViewCover.alpha = 1f
                    }
                })
            }
            else -> binding.downloadProgressView.setStatus(DownloadProgressView.Status.DOWNLOADING)
        }
        // Animation is requested only for positive progress. Zero or negative values are set
        // without animating.
        binding.downloadProgressView.setProgress(progress, progress > 0)
    }

    companion object
}
