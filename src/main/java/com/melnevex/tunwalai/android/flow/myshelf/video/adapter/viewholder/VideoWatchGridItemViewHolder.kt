/*
 * Binds one watch-history video entry to a grid cell, showing title, creator, episode title, cover
 * and a relative date, and switches the cell between a normal mode and a selection mode. In normal
 * mode a tap reports the item to the click callback, and the three-dot icon opens an action sheet
 * whose choices go to the adapter's listener. In selection mode the tick icon toggles the item's
 * isChecked flag and adjusts a counter object shared through the adapter. Holders are recycled, so
 * bind sets every listener, visibility and background again on each call.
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
import com.melnevex.tunwalai.android.databinding.ItemNovelReadHistoryGridBinding
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.flow.library.data.SortLibrary
import com.melnevex.tunwalai.android.flow.myshelf.video.adapter.VideoWatchHistoryListAdapter
import com.melnevex.tunwalai.android.kotlin.getTime
import timber.log.Timber
import java.time.OffsetDateTime

class VideoWatchGridItemViewHolder(private val binding: ItemNovelReadHistoryGridBinding) : RecyclerView.ViewHolder(binding.root) {
    private var mData: LibraryVideoModel? = null
    private var counter: VideoWatchHistoryListAdapter.CounterSelection? = null
    /**
     * Used once in init to resolve the theme's ripple background, whose resource id is then kept
     * for the life of the holder.
     */
    private val outValue = TypedValue()
    private val selectableItemBackgroundResId: Int

    init {
        // Passing true resolves references, so resourceId points at the drawable itself and not at
        // another attribute.
        itemView.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        selectableItemBackgroundResId = outValue.resourceId
    }

    @SuppressLint("SetTextI18n")
    fun bind(
        typeNovel: Boolean,
        item: LibraryVideoModel,
        isSelected: Boolean?,
        sortLibrary: SortLibrary?,
        selectedMode: Boolean,
        onItemClickCallback: ((item: LibraryVideoModel) -> Unit)?,
        counter: VideoWatchHistoryListAdapter.CounterSelection,
        actionSheetListener: VideoWatchHistoryListAdapter.ActionSheetListener?
    ) {
        mData = item
        this.counter = counter
        val context = binding.root.context

        // A failure while filling the texts is only logged, so the listeners, cover and background
        // below are still set for this item.
        try {
            binding.textViewNovelName.text = item.title ?: ""
            binding.textViewNovelWriterName.text = item.creatorName ?: ""
            // A non-null sort other than FROM_UPDATE shows the latest-watched date. For example, a
            // null sort or FROM_UPDATE shows the update date instead.
            if (sortLibrary != null && sortLibrary !== SortLibrary.FROM_UPDATE) {
                val novelDate: OffsetDateTime? = DateUtils.parseToDate(item.displayLatestReadDateText)
                // A missing or unparseable date becomes 0L, which is still passed to the time
                // formatter.
                val timeDate: Long = novelDate?.getTime() ?: 0L
                binding.textViewNovelLatestRead.setText(context.getString(R.string.latest_read, Util.getTimeCoolFormat(context, timeDate)))
            } else {
                val novelDate: OffsetDateTime? = DateUtils.parseToDate(item.displayUpdateText)
                val timeDate: Long = novelDate?.getTime() ?: 0L
                binding.textViewNovelLatestRead.setText(context.getString(R.string.latest_updated, Util.getTimeCoolFormat(context, timeDate)))
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        if (selectedMode) {
            binding.img3DotItem.setVisibility(View.INVISIBLE)
            binding.iconTick.setVisibility(View.VISIBLE)
            // In selection mode, tapping anywhere on the cell delegates to the tick's click, so
            // both paths share the same toggle and counter logic.
            binding.novelReadHistoryContainer.setOnClickListener({ v->
                binding.iconTick.performClick()
            })
        } else {
            binding.img3DotItem.setVisibility(View.VISIBLE)
            binding.iconTick.setVisibility(View.GONE)
            binding.novelReadHistoryContainer.setOnClickListener({ v->
                onItemClickCallback?.invoke(item)
            })
        }

        binding.iconTick.setOnClickListener(null)
        binding.iconTick.setImageResource(if (item.isChecked) R.drawable.ic_box_shelf_selected else R.drawable.ic_box_shelf_unselected)
        // The counter is adjusted from the state before the flip. For example, an unchecked item
        // with the counter at 2 sets it to 3, reports 3, then becomes checked. Flipping first
        // would move the counter the wrong way.
        binding.iconTick.setOnClickListener({ v->
            if (!item.isChecked) counter.counterSelection =
                                counter.counterSelection + 1 else counter.counterSelection =
                                    counter.counterSelection - 1
            actionSheetListener?.onSelectItem(counter.counterSelection)
            item.isChecked = !item.isChecked

            binding.iconTick.setImageResource(if (item.isChecked) R.drawable.ic_box_shelf_selected else R.drawable.ic_box_shelf_unselected)
        })

        // The menu list and the action sheet are built anew on each tap, using this item's title,
        // creator and cover.
        binding.img3DotItem?.setOnClickListener({ theView ->
            val actionArr = arrayListOf(
                MenuActionUtil().ACTION_GOTO_VIDEO,
                MenuActionUtil().ACTION_DELETE_FROM_LIBRARY_HISTORY_VIDEO
            )

            ActionSheet(
                theView.context,
                actionArr
            )
                .setColorData(ContextCompat.getColor(theView.context, R.color.colorBlackDayNight))
                .setColorTitleCancel(ContextCompat.getColor(theView.context, R.color.colorTextRed))
                .setTitle(item.title ?: "")
                .setWriterName(item.creatorName ?: "")
                .setImageUrl(item.coverImgUrl ?: "")
                .create(object : ActionSheetCallBack {
                    override fun data(data: ActionSheetModel, position: Int) {
                        // Action ids: 42 opens the video, 45 deletes it from the watch history
                        when (data.id) {
                            42 -> {
                                // The position passed on is the action sheet's row index, not the
                                // adapter position of this item.
                                actionSheetListener?.onToVideo(position, item)
                            }
                            45 -> {
                                actionSheetListener?.onCallDelete(position, item)
                            }
                        }
                    }
                })
        })

        // The episode title fills the last-watched line, with an empty string when it is null.
        binding.txtLastRead.text = item.episodeTitle ?: ""

        // Binding the request to the item view lets Glide tie it to that view. The same drawable
        // serves as both placeholder and error image.
        Glide.with(this.itemView)
            .load(item.coverImgUrl)
            .centerCrop()
            .placeholder(R.drawable.ic_image_horizontal_error)
            .error(R.drawable.ic_image_horizontal_error)
            .into(binding.imageViewNovelThumbnail)

        // Resource 0 clears the background, so selection mode has no ripple, while normal mode
        // restores the resolved ripple.
        binding.novelReadHistoryContainer.setBackgroundResource(if (selectedMode) 0 else selectableItemBackgroundResId)

        binding.imageViewContentType.setImageResource(R.drawable.ic_video_content_type)
    }
}
