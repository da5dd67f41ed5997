/*
 * Binds one library read-history entry into a row: title, writer, last-read time, badges, cover,
 * selection tick, a three-dot action sheet and a live flash-sale countdown. bind fills every view
 * from a LibraryFavModel and keeps it in mData. setFlashSale uses the sale window and the
 * countdown text to decide whether the promo and countdown views show, and it registers the holder
 * on the default EventBus only while a countdown is running. Each ClockManager.TickInfo then
 * reaches onTick, which reruns setFlashSale on mData so the countdown is redrawn. Selection lives
 * on each item's isChecked flag and is tallied in the CounterSelection passed into bind.
 */
package com.melnevex.tunwalai.android.view_holder

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.R
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.adapter.FavoriteStoryAdapter
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.ItemNovelReadHistoryListBinding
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

class NovelHistoryListItemViewHolder(val binding: ItemNovelReadHistoryListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Scratch holder, filled once in init by resolving the theme's selectableItemBackground
     * attribute.
     */
    val outValue = TypedValue()
    /**
     * Ripple background resolved from the theme. It is applied to the row outside selection mode
     * and replaced by 0 inside it.
     */
    val selectableItemBackgroundResId: Int
    /**
     * Item last passed to bind. onTick and the init block read it to redraw the flash-sale views.
     */
    var mData: LibraryFavModel? = null
    /**
     * Shared selection tally from the adapter, replaced on each bind.
     */
    var counter: NovelReadHistoryListAdapter.CounterSelection? = null
    /**
     * Turns the sale's end time into countdown text; an empty result means no countdown is shown.
     */
    var countdownController: CountdownController

    init {
        itemView.context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            outValue,
            true
        )
        selectableItemBackgroundResId = outValue.resourceId
        countdownController = CountdownController()
        // The block refreshes the flash-sale views from mData, but only when the current item
        // carries a flash sale.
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
        binding.textViewNovelName.text = item.title ?: ""
        binding.textViewNovelWriterName.text = item.writerName ?: ""
        // The badge is hidden when the type is null or NoneExclusive. With a null type, the image
        // resource falls back to 0.
        binding.badgeExclusive.visibility =
            if (item.exclusiveType == null || item.exclusiveType == ExclusiveType.NoneExclusive) View.GONE else View.VISIBLE
        binding.badgeExclusive.setImageResource(item.exclusiveType?.drawableRes ?: 0)
        try {
            // A display date that parses to null gives 0L to the formatter. If parsing throws, the
            // error is logged and the last-read text is left as it was.
            val timeAgo = DateUtils.parseToDate(item.getDisplayLatestReadDate(context))
                ?.getTime() ?: 0L
            binding.textViewNovelLatestRead.text = context.getString(
                R.string.novel_last_read_date,
                Util.getTimeCoolFormat(context, timeAgo)
            )
        } catch (e: java.lang.Exception) {
            Timber.e(e)
        }
        // The new-chapter badge needs both a last-read time and haveChapterUpdate(), so an item
        // that has never been read never shows it.
        if (item.latestReadAtUtc.isNullOrEmpty()) {
            binding.icNewBadge.visibility = View.GONE
        } else {
            binding.icNewBadge.visibility =
                if (item.haveChapterUpdate()) View.VISIBLE else View.GONE
        }
        if (item.isEnd) {
            binding.imageViewEndNovel.visibility = View.VISIBLE
        } else {
            binding.imageViewEndNovel.visibility = View.GONE
        }
        // In selection mode a row tap is forwarded to the tick, so tapping anywhere on the row
        // toggles selection. Otherwise the tap opens the item through onItemClickCallback.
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
                if (onItemClickCallback != null) {
                    onItemClickCallback.invoke(item)
                }
            }
        }
        binding.iconTick.setOnClickListener(null)
        if (item.isChecked) {
            binding.iconTick.setImageResource(R.drawable.ic_check_circle_selected)
        } else {
            binding.iconTick.setImageResource(R.drawable.ic_check_circle_unselected_lined)
        }
        // The tally is adjusted from the state before the toggle, so the listener gets the new
        // count. For example, an unchecked item with count 2 sends 3 and then becomes checked.
        binding.iconTick.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (!item.isChecked) {
                    counter.counterSelection = counter.counterSelection + 1
                } else {
                    counter.counterSelection = counter.counterSelection - 1
                }

                if (actionSheetListener != null) {
                    actionSheetListener.onSelectItem(counter.counterSelection)
                }
                item.isChecked = !item.isChecked
                if (item.isChecked) {
                    binding.iconTick.setImageResource(R.drawable.ic_check_circle_selected)
                } else {
                    binding.iconTick.setImageResource(R.drawable.ic_check_circle_unselected_lined)
                }
            }
        })

        if (binding.img3DotItem != null) {
            // The menu has three entries: go to story, add to favourites (the novel or comic
            // variant, chosen by typeNovel), and delete from history.
            binding.img3DotItem.setOnClickListener { v ->
                val LIST = ArrayList<ActionSheetModel>()
                LIST.add(MenuActionUtil().ACTION_GOTO_STORY)
                if (typeNovel) {
                    LIST.add(MenuActionUtil().ACTION_ADD_TO_FAV)
                } else {
                    LIST.add(MenuActionUtil().ACTION_ADD_TO_FAV_COMIC)
                }
                LIST.add(MenuActionUtil().ACTION_DELETE_FROM_LIBRARY_HISTORY)
                val actionSheet = ActionSheet(v.context, LIST)
                    .setColorData(
                        ContextCompat.getColor(
                            v.context,
                            R.color.colorBlackDayNight
                        )
                    )
                    .setColorTitleCancel(
                        ContextCompat.getColor(
                            v.context,
                            R.color.colorTextRed
                        )
                    )
                    .setTitle(item.title ?: "")
                    .setWriterName(item.writerName ?: "")
                    .setImageUrl(item.coverImageUrl ?: "")

                actionSheet.create(object : ActionSheetCallBack {
                    override fun data(`object`: ActionSheetModel, position: Int) {
                        // Ids 61 and 44 both go to addToLibrary, 45 asks for deletion and 43 opens
                        // the story. Any other id is ignored.
                        when (`object`.id) {
                            61 -> {
                                actionSheetListener?.addToLibrary(position, item)
                            }
                            44 -> {
                                actionSheetListener?.addToLibrary(position, item)
                            }
                            45 -> {
                                actionSheetListener?.onCallDelete(position, item)
                            }
                            43 -> {
                                if (actionSheetListener != null) {
                                    actionSheetListener.onToStory(position, item)
                                }
                            }
                        }
                    }
                })
            }
        }

        binding.txtLastRead.text = item.chapterTitle ?: ""
        Glide.with(itemView).load(item.coverImageUrl).centerCrop()
            .placeholder(R.drawable.novel_place_holder_vertical)
            .error(R.drawable.novel_place_holder_vertical)
            .into(binding.imageViewNovelThumbnail)
        binding.imageViewAiCoverBadge.visibility =
            if (AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                    itemView.context, item.isImageAiGenerated, true
                )
            ) View.VISIBLE else View.GONE
        binding.viewAiCoverMask.visibility =
            if (AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
                    itemView.context, item.isImageAiGenerated
                )
            ) View.VISIBLE else View.GONE
        // Selection mode removes the ripple by passing 0 as the background resource.
        binding.novelReadHistoryContainer.setBackgroundResource(if (selectedMode) 0 else selectableItemBackgroundResId)
        binding.imageViewContentType.setImageResource(item.tDisplayContentType.drawableRes)
        // Without a flash sale the holder leaves the EventBus, so ticks stop reaching this row.
        if (item.flashSale != null) {
            binding.layoutPromote.root.visible()
            setFlashSale(item)
        } else {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            binding.layoutPromote.root.gone()
            binding.textViewCountdown.gone()
        }
    }


    /**
     * Picks the badge label from the sale type, free or discount. It then shows a countdown only
     * when the sale window is open and the countdown text is non-empty. Every other case
     * unregisters from the EventBus and hides the countdown. While registered, it runs again on
     * each tick.
     */
    fun setFlashSale(data: LibraryFavModel) {
        binding.layoutPromote.textViewPromote.gone()
        var count = ""
        // The label is empty when the sale or its type is missing.
        val textPromoteType: String = if (data.flashSale != null && data.flashSale!!.type != null) {
            if (data.flashSale!!.type!!.value == DisplayTypeFlashSale.FREE.value) {
                itemView.context.getString(R.string.flash_sale_promtion_badge_free)
            } else {
                itemView.context.getString(R.string.flash_sale_promtion_badge_discount)
            }
        } else {
            ""
        }
        if (checkActiveFlashSale(data)) {
            count = countdownController.updateTextCountDownFlashSale(
                data.flashSale?.endedAt ?: ""
            )

            // The guard keeps repeated calls from onTick from registering twice.
            if (count.isNotEmpty()) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                binding.layoutPromote.textViewPromoteType.gone()
                binding.textViewCountdown.visible()
                binding.layoutPromote.textViewPromoteTypeFlashSale.visible()
                binding.layoutPromote.textViewPromoteTypeFlashSale.text =
                    textPromoteType
                binding.textViewCountdown.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.round_top_bottom_red)
                // The remaining time is shown after a fixed word and a space.
                setTextCountdown("\u0e2d\u0e35\u0e01 $count")
            } else {
                // An empty countdown hides only the countdown view and leaves the promo layout as
                // the caller set it.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.textViewCountdown.gone()
            }
        } else {
            // Outside the window, both the promo layout and the countdown are hidden.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            binding.layoutPromote.root.gone()
            binding.textViewCountdown.gone()
        }
    }

    /**
     * A sale is active when start <= now <= end, inclusive at both ends. With start 10:00 and end
     * 12:00, now 12:00 is active and 12:01 is not. A date that fails to parse is replaced by now,
     * so a missing start counts as already started and a missing end keeps a started sale active.
     */
    private fun checkActiveFlashSale(data: LibraryFavModel): Boolean {
        val timeNow = OffsetDateTime.now()
        val timeStart = DateTimeUtils.getDateTime(data.flashSale?.startedAt)
            ?: timeNow
        val timeEnd = DateTimeUtils.getDateTime(data.flashSale?.endedAt)
            ?: timeNow
        return ((timeNow.isEqual(timeStart)
                || timeNow.isAfter(timeStart))
                && !timeNow.isAfter(timeEnd))
    }

    private fun setTextCountdown(time: String) {
        binding.textViewCountdown.text = time
    }

    /**
     * Runs on the main thread for each ClockManager.TickInfo posted while this holder is
     * registered. The tick's contents are unused; only mData is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo) {
        // With no bound item, a tick changes nothing.
        if (mData != null) {
            if (mData!!.flashSale != null) {
                binding.layoutPromote.root.visible()
                setFlashSale(mData!!)
            } else {
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }
    }

}
