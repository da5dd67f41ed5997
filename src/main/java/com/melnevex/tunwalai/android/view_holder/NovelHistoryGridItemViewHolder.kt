/*
 * Binds one grid cell of the novel or comic read history. It shows the title, author, last-read
 * time, chapter, cover, badges and an optional flash-sale countdown. bind sets every view and
 * wires the clicks: the row opens the item, or toggles its tick when selectedMode is on. The tick
 * updates the shared CounterSelection and the item's isChecked flag, and the three-dot menu sends
 * choices to ActionSheetListener. The countdown follows the same EventBus cycle of register, tick
 * and unregister that setFlashSale and onTick drive from mData.
 */
package com.melnevex.tunwalai.android.view_holder

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.shared.utils.Util
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.adapter.FavoriteStoryAdapter
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.ItemNovelReadHistoryGridBinding
import com.melnevex.tunwalai.android.flow.library.NovelReadHistoryListAdapter
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import java.time.OffsetDateTime
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

@StabilityInferred(parameters = 0)
class NovelHistoryGridItemViewHolder(val binding: ItemNovelReadHistoryGridBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Scratch value for resolving the theme attribute. After init only its resourceId is used.
     */
    val outValue = TypedValue()
    /**
     * Resolved once per holder so that each bind can restore the ripple background without
     * querying the theme again.
     */
    val selectableItemBackgroundResId: Int
    /**
     * Last bound item, read by onTick and by the attach callback to redraw the countdown.
     */
    var mData: LibraryFavModel? = null
    /**
     * Shared selection count set on each bind. It is the same object the tick listener changes.
     */
    var counter: NovelReadHistoryListAdapter.CounterSelection? = null

    var countdownController: CountdownController = CountdownController()

    init {
        itemView.context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            outValue,
            true
        )
        selectableItemBackgroundResId = outValue.resourceId
        // Redraws the countdown from mData only when that item has a flash sale.
        stayOnEventBusWhileAttached {
            mData?.let { if (it.flashSale != null) setFlashSale(it) }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(
        typeNovel: Boolean,
        item: LibraryFavModel,
        isSelected: Boolean?,
        selectedMode: Boolean,
        onItemClickCallback: ((LibraryFavModel) -> Unit)?,
        counter: NovelReadHistoryListAdapter.CounterSelection,
        actionSheetListener: FavoriteStoryAdapter.ActionSheetListener?
    ) {
        mData = item
        this.counter = counter
        val context = binding.root.context

        // Title
        binding.textViewNovelName.text = item.title ?: ""

        // Author / Writer
        binding.textViewNovelWriterName.text = item.writerName ?: ""

        // Exclusive badge
        binding.badgeExclusive.visibility =
            if (item.exclusiveType != null && item.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        // Without an exclusive type this sets resource 0, and the badge is already hidden in that
        // case.
        binding.badgeExclusive.setImageResource(item.exclusiveType?.drawableRes ?: 0)

        // Timestamp
        try {
            // A date that parses to null shows time 0. If the lookup or formatting throws, the
            // error is logged and the text keeps whatever this recycled view showed before.
            val timeStampDate =
                DateUtils.parseToDate(item.getDisplayLatestReadDate(context))?.getTime() ?: 0L
            binding.textViewNovelLatestRead.text =
                context.getString(R.string.last_time_read, Util.getTimeCoolFormat(context, timeStampDate))
        } catch (e: Exception) {
            Timber.e(e)
        }

        // In selection mode the menu is hidden but keeps its space, since INVISIBLE is used rather
        // than GONE. A tap anywhere on the row is forwarded to the tick so that both paths run the
        // same toggle code.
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

        // Selection checkbox
        binding.iconTick.setOnClickListener(null)
        binding.iconTick.setImageResource(
            if (item.isChecked == true) R.drawable.ic_checkbox_tick
            else R.drawable.ic_checkbox_tick_un_check
        )

        // The counter is updated from the state before the toggle. For example, with a count of 2,
        // tapping an unchecked item gives 3, the listener is told 3, and the item then becomes
        // checked.
        binding.iconTick.setOnClickListener {
            if (item.isChecked == false) {
                counter.counterSelection = counter.counterSelection + 1
            } else {
                counter.counterSelection = counter.counterSelection - 1
            }
            actionSheetListener?.onSelectItem(counter.counterSelection)

            item.isChecked = !item.isChecked
            binding.iconTick.setImageResource(
                if (item.isChecked == true) R.drawable.ic_checkbox_tick
                else R.drawable.ic_checkbox_tick_un_check
            )
        }

        // Three-dot menu
        binding.img3DotItem?.setOnClickListener { view ->
            val usedItem = ArrayList<ActionSheetModel>().apply {
                // The menu always holds three entries: go to story, a favourite action that
                // depends on typeNovel, and delete from history.
                add(MenuActionUtil().ACTION_GOTO_STORY)
                if (typeNovel) {
                    add(MenuActionUtil().ACTION_ADD_TO_FAV)
                } else {
                    add(MenuActionUtil().ACTION_ADD_TO_FAV_COMIC)
                }
                add(MenuActionUtil().ACTION_DELETE_FROM_LIBRARY_HISTORY)
            }

            ActionSheet(view.context, usedItem)
                .setColorData(ContextCompat.getColor(view.context, com.melnevex.shared.models.R.color.colorBlackDayNight))
                .setColorTitleCancel(ContextCompat.getColor(view.context, com.melnevex.shared.models.R.color.colorTextRed))
                .setTitle(item.title ?: "")
                .setWriterName(item.writerName ?: "")
                .setImageUrl(item.coverImageUrl ?: "")
                .create(object : ActionSheetCallBack {
                    override fun data(data: ActionSheetModel, position: Int) {
                        // Ids 44 and 61 both call addToLibrary. Any other id is ignored. position
                        // is the index within the action sheet, not the adapter position.
                        when (data.id) {
                            43 -> actionSheetListener?.onToStory(
                                position,
                                item
                            )
                            44 -> actionSheetListener?.addToLibrary(
                                position,
                                item
                            )
                            61 -> actionSheetListener?.addToLibrary(
                                position,
                                item
                            )
                            45 -> actionSheetListener?.onCallDelete(
                                position,
                                item
                            )
                        }
                    }
                })
        }

        // Chapter title
        binding.txtLastRead.text = item.chapterTitle ?: ""

        // Cover image
        Glide.with(itemView)
            .load(item.coverImageUrl)
            .centerCrop()
            .placeholder(R.drawable.ic_placeholder_cover)
            .error(R.drawable.ic_placeholder_cover)
            .into(binding.imageViewNovelThumbnail)

        // AI cover badge & mask
        binding.imageViewAiCoverBadge.visibility =
            if (AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                    itemView.context,
                    item.isImageAiGenerated,
                    true
                )
            ) View.VISIBLE else View.GONE
        // The badge and the mask are decided separately, so either can show without the other.
        binding.viewAiCoverMask.visibility =
            if (AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
                    itemView.context,
                    item.isImageAiGenerated
                )
            ) View.VISIBLE else View.GONE

        // Content type icon
        binding.imageViewContentType.setImageResource(item.tDisplayContentType.drawableRes)

        // Container background
        binding.novelReadHistoryContainer.setBackgroundResource(
            if (selectedMode) 0 else selectableItemBackgroundResId
        )

        // Flash-sale countdown
        if (item.flashSale != null) {
            // Each bind re-evaluates the countdown, because a recycled holder may still be
            // registered from its previous item.
            setFlashSale(item)
        } else {
            // With no flash sale the holder leaves the EventBus so that it stops getting ticks.
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this)
            binding.textViewCountdown.gone()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo) {
        // Runs on the main thread for each tick while registered. Before the first bind mData is
        // null and nothing happens.
        if (mData != null) {
            if (mData!!.flashSale != null) {
                setFlashSale(mData!!)
            } else {
                binding.textViewCountdown.gone()
            }
        }
    }

    /**
     * Produces "<type label> <remaining time>". The label is the free-ended string for FREE, and
     * the ended string for any other type.
     */
    fun setFlashSale(data: LibraryFavModel) {
        // No label when the flash sale or its type is missing
        val typeText = data.flashSale?.type?.let {
            if (it.value == DisplayTypeFlashSale.FREE.value) {
                itemView.context.getString(R.string.txt_new_item_ended_free)
            } else {
                itemView.context.getString(R.string.txt_new_item_ended)
            }
        } ?: ""

        // An inactive window or an empty countdown string both hide the label and unregister the
        // holder, so the EventBus only keeps holders that have a live countdown.
        if (checkActiveFlashSale(data)) {
            val time = countdownController.updateTextCountDownFlashSale(
                data.flashSale?.endedAt ?: ""
            )

            if (time.isNotEmpty()) {
                // The registration check keeps repeated ticks and binds from registering the
                // holder twice.
                if (!EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().register(this)

                binding.textViewCountdown.visible()
                binding.textViewCountdown.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_home_time_new)
                setTextCountdown("$typeText $time")
            } else {
                if (EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().unregister(this)
                binding.textViewCountdown.gone()
            }
        } else {
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this)
            binding.textViewCountdown.gone()
        }
    }

    private fun checkActiveFlashSale(data: LibraryFavModel): Boolean {
        val now = OffsetDateTime.now()
        // A missing or unparsed date falls back to now, so a sale with neither date counts as
        // active, since now equals itself.
        val startDate = DateTimeUtils.getDateTime(data.flashSale?.startedAt) ?: now
        val endDate = DateTimeUtils.getDateTime(data.flashSale?.endedAt) ?: now

        // The window includes both ends. For a sale from 10:00 to 12:00, now at 12:00 is still
        // active and 12:00:01 is not.
        return if (now.isEqual(startDate) || now.isAfter(startDate)) {
            !now.isAfter(endDate)
        } else {
            false
        }
    }

    private fun setTextCountdown(time: String) {
        binding.textViewCountdown.text = time
    }
}
