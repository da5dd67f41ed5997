/*
 * Fills one list row of video watch history. It sets the title and creator, a date line chosen by
 * the sort mode, badges, the episode label and the cover. It also wires the selection tick and the
 * three-dot action sheet. Every view state and click listener is set again on each bind, so a
 * recycled row keeps nothing from its previous item. Checking an item updates the item's flag, the
 * counter shared with the adapter and the listener callback.
 */
package com.melnevex.tunwalai.android.flow.myshelf.video.adapter.viewholder

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.R
import com.melnevex.shared.models.v2.library.LibraryVideoModel
import com.melnevex.shared.utils.DateUtils
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.databinding.ItemNovelReadHistoryListBinding
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.flow.library.data.SortLibrary
import com.melnevex.tunwalai.android.flow.myshelf.video.adapter.VideoWatchHistoryListAdapter
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import timber.log.Timber

/**
 * Holders are created by VideoWatchHistoryListAdapter, which passes the same counter and listeners
 * to each bind.
 */
internal class VideoHistoryListItemViewHolder(private val binding: ItemNovelReadHistoryListBinding) : RecyclerView.ViewHolder(binding.root) {
    private val outValue = TypedValue()
    private val selectableItemBackgroundResId: Int
    private var mData: LibraryVideoModel? = null
    private var counter: VideoWatchHistoryListAdapter.CounterSelection? = null

    init {
        // Resolves the theme's ripple background once per holder; the resource id is reused on
        // every bind at the end of bind.
        itemView.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        selectableItemBackgroundResId = outValue.resourceId
    }

    @SuppressLint("SetTextI18n")
    fun bind(
            typeNovel: Boolean,
            item: LibraryVideoModel,
            isUseForWidget: Boolean?,
            sortLibrary: SortLibrary?,
            selectedMode: Boolean,
            onItemClickCallback: ((LibraryVideoModel) -> Unit)?,
            counter: VideoWatchHistoryListAdapter.CounterSelection,
            actionSheetListener: VideoWatchHistoryListAdapter.ActionSheetListener?
    ) {
        mData = item
        this.counter = counter
        val context = binding.root.context
        // If any line in this block throws, the exception is only logged. The remaining text lines
        // in the block are skipped and bind goes on with the badges and listeners.
        try {
            binding.textViewNovelName.text = item.title ?: ""
            binding.textViewNovelWriterName.text = item.creatorName ?: ""
            // With no sort or FROM_UPDATE, the row shows the update date. Any other sort shows the
            // last-watched date. A date that does not parse becomes 0L before formatting.
            if (sortLibrary == null || sortLibrary == SortLibrary.FROM_UPDATE) {
                val date = DateUtils.parseToDate(item.displayUpdateText)?.getTime()
                        ?: 0L
                binding.textViewNovelLatestRead
                        .text = context.getString(R.string.library_novel_updated, Util.getTimeCoolFormat(context, date))
            } else {
                val date = DateUtils.parseToDate(item.displayLatestReadDateText)?.getTime()
                        ?: 0L
                binding.textViewNovelLatestRead
                        .text = context.getString(R.string.library_novel_read_latest, Util.getTimeCoolFormat(context, date))
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }

        binding.icNewBadge.visibility = if (item.haveVideoUpdate()) View.VISIBLE else View.GONE
        if (item.isEnd) {
            binding.imageViewEndNovel.visibility = View.VISIBLE
        } else {
            binding.imageViewEndNovel.visibility = View.GONE
        }

        // In selection mode, a tap anywhere on the row goes to the tick, so both use one toggle
        // path. The dot menu is INVISIBLE rather than GONE, so its space in the layout is kept.
        if (selectedMode) {
            binding.img3DotItem.visibility = View.INVISIBLE
            binding.iconTick.visibility = View.VISIBLE
            binding.novelReadHistoryContainer.setOnClickListener {
                binding.iconTick.performClick()
            }
        } else {
            binding.img3DotItem.visibility = View.VISIBLE
            binding.iconTick.visibility = View.GONE

            binding.novelReadHistoryContainer.setOnClickListener {
                onItemClickCallback?.invoke(item)
            }
        }

        binding.iconTick.setOnClickListener(null)
        if (item.isChecked) {
            binding.iconTick.setImageResource(R.drawable.ic_option_tick_green_active)
        } else {
            binding.iconTick.setImageResource(R.drawable.ic_option_tick_green_disabled)
        }

        // The count changes based on the old isChecked value, the listener gets the new count, and
        // only then is the flag flipped. For example, with a count of 2 and an unchecked item, the
        // count becomes 3, onSelectItem(3) is called, and the item is shown as checked.
        binding.iconTick.setOnClickListener {
            if (!item.isChecked) {
                counter.counterSelection = counter.counterSelection + 1
            } else {
                counter.counterSelection = counter.counterSelection - 1
            }
            actionSheetListener?.onSelectItem(counter.counterSelection)
            item.isChecked = !item.isChecked
            if (item.isChecked) {
                binding.iconTick.setImageResource(R.drawable.ic_option_tick_green_active)
            } else {
                binding.iconTick.setImageResource(R.drawable.ic_option_tick_green_disabled)
            }
        }

        // The menu list and the sheet are built again on every tap, using this bind's item for the
        // title, creator and cover.
        binding.img3DotItem.setOnClickListener { view ->
            val listData = ArrayList<ActionSheetModel>()
            listData.add(MenuActionUtil().ACTION_GOTO_VIDEO)
            listData.add(MenuActionUtil().ACTION_DELETE_FROM_LIBRARY_HISTORY_VIDEO)

            ActionSheet(view.context, listData)
                    .setColorData(ContextCompat.getColor(view.context, com.melnevex.shared.models.R.color.colorBlackDayNight))
                    .setColorTitleCancel(ContextCompat.getColor(view.context, com.melnevex.shared.models.R.color.colorTextRed))
                    .setTitle(item.title ?: "")
                    .setWriterName(item.creatorName ?: "")
                    .setImageUrl(item.coverImgUrl ?: "")
                    .create(object : ActionSheetCallBack {
                        override fun data(data: ActionSheetModel, position: Int) {
                            // Chooses the action by the menu entry's id; any other id does
                            // nothing.
                            when (data.id) {
                                // go to video
                                42 -> {
                                    actionSheetListener?.onToVideo(position, item)
                                }
                                // delete from watch history
                                45 -> {
                                    actionSheetListener?.onCallDelete(position, item)
                                }
                            }
                        }
                    })
        }

        // Shows the episode title with a "#" prefix, and hides the label when the title is null or
        // empty.
        if (item.episodeTitle.isNullOrEmpty()) {
            binding.txtLastRead.gone()
        } else {
            binding.txtLastRead.visible()
            binding.txtLastRead.text =  "#" + item.episodeTitle.orEmpty()
        }

        // Tied to the item view's lifecycle. Loading into the same ImageView replaces an earlier
        // request, so a recycled row does not end up with the previous cover.
        Glide.with(itemView)
                .load(item.coverImgUrl)
                .centerCrop()
                .placeholder(R.drawable.placeholder_square)
                .error(R.drawable.placeholder_square)
                .into(binding.imageViewNovelThumbnail)

        // The ripple is shown only outside selection mode; resource 0 removes the background.
        binding.novelReadHistoryContainer.setBackgroundResource(if (!selectedMode) selectableItemBackgroundResId else 0)
        binding.imageViewContentType.setImageResource(R.drawable.ic_reading_content_nav_video)
    }
}
