/*
 * Binds one favorite story to a list row and keeps its flash-sale strip up to date. bind fills the
 * badges, cover, texts and the edit-mode tick. It wires the tick to a shared CounterSelection and
 * the three-dot button to an ActionSheet whose choices go to ActionSheetListener. When the model
 * has a flash sale, setFlashSale checks the sale window with checkActiveFlashSale, shows the
 * countdown and registers this holder on the default EventBus; each ClockManager.TickInfo then
 * reaches onTick, which calls setFlashSale again. The holder unregisters once the countdown text
 * is empty, the sale is outside its window, or a rebound model has no flash sale.
 */
package com.melnevex.tunwalai.android.view_holder

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.R
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.adapter.FavoriteStoryAdapter
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhFavListItemBinding
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel

import java.time.OffsetDateTime

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FavListItemViewHolder(val binding: VhFavListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Last model given to bind; onTick and the init block read it, and it is null until the first
     * bind.
     */
    var mData: LibraryFavModel? = null
    var counter: FavoriteStoryAdapter.CounterSelection? = null
    var actionSheetListener: FavoriteStoryAdapter.ActionSheetListener? = null

    /**
     * One controller per holder; setFlashSale asks it to turn the sale end time into the countdown
     * text on every call.
     */
    var countdownController = CountdownController()

    init {
        binding.icNewBadge?.visibility = View.INVISIBLE
        // The block re-applies setFlashSale for the current model when that model has a flash
        // sale; before the first bind mData is null and the block does nothing.
        stayOnEventBusWhileAttached {
            mData?.let { if (it.flashSale != null) setFlashSale(it) }
        }
    }

    /**
     * type picks which delete action the three-dot menu offers: true gives ACTION_DELETE_FROM_FAV,
     * false gives ACTION_DELETE_FROM_FAV_COMIC. Every view is set on each call because a recycled
     * holder still shows the previous row's state.
     */
    fun bind(
        type: Boolean,
        counter: FavoriteStoryAdapter.CounterSelection,
        model: LibraryFavModel,
        isEditMode: Boolean,
        onItemClickCallback: ((LibraryFavModel) -> Unit)?,
        listener: FavoriteStoryAdapter.ActionSheetListener?
    ) {
        mData = model
        this.counter = counter
        actionSheetListener = listener
        // The exclusive badge shows only for a non-null type other than NoneExclusive; a null type
        // also sets resource 0, which leaves no image.
        binding.badgeExclusive.visibility =
            if (model.exclusiveType != null && model.exclusiveType != ExclusiveType.NoneExclusive) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.badgeExclusive.setImageResource(model.exclusiveType?.drawableRes ?: 0)

        // In edit mode a tap anywhere on the row acts as a tap on the tick, so the row and the
        // tick share one toggle path.
        if (isEditMode) {
            binding.img3DotItem.visibility = View.INVISIBLE
            binding.iconTick.visibility = View.VISIBLE
            itemView.setOnClickListener {
                binding.iconTick.performClick()
            }
        } else {
            binding.img3DotItem.visibility = View.VISIBLE
            binding.iconTick.visibility = View.GONE
            itemView.setOnClickListener {
                onItemClickCallback?.invoke(model)
            }
        }
        binding.iconTick.setOnClickListener(null)
        binding.iconTick.setImageResource(if (model.isChecked) R.drawable.ic_active_radio_text else R.drawable.ic_block_radio)

        // The counter changes before isChecked flips, so the current state decides the direction:
        // with a counter of 2, tapping an unchecked row sets 3, reports 3 to onSelectItem and then
        // marks the row checked.
        binding.iconTick.setOnClickListener {
            if (!model.isChecked) {
                counter.counterSelection = counter.counterSelection.plus(1)
            } else {
                counter.counterSelection = counter.counterSelection.minus(1)
            }
            actionSheetListener?.onSelectItem(counter.counterSelection)
            model.isChecked = !model.isChecked
            binding.iconTick.setImageResource(if (model.isChecked) R.drawable.ic_active_radio_text else R.drawable.ic_block_radio)
        }

        binding.imageViewBookMedalIcon.visibility = View.GONE
        binding.imageViewBookCoinIcon.visibility = View.GONE

        // The placeholder shows while the cover image loads into the centre-cropped view.
        Glide.with(binding.root.context)
                .load(model.coverImageUrl)
                .apply(RequestOptions().placeholder(R.drawable.ic_gallery))
                .centerCrop()
                .into(binding.imageViewNewRankBook)
        // The AI badge and the cover mask are decided separately by AiGeneratedCoverDisplayHelper
        // from the same isImageAiGenerated flag.
        binding.imageViewAiCoverBadge.visibility =
            if (AiGeneratedCoverDisplayHelper.shouldShowAiBadge(itemView.context, model.isImageAiGenerated, true)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.viewAiCoverMask.visibility =
            if (AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(itemView.context, model.isImageAiGenerated)) {
                View.VISIBLE
            } else {
                View.GONE
            }

        //Bind Date
        binding.textViewDate.context?.let {
            binding.textViewDate.text =
                "${it.getString(R.string.Daily_Pick_Update)}: ${model.getUpdateDate(it)}"
        }
        binding.textViewNewRankTitle.text = model.title ?: ""
        binding.textViewNewRankDesc.text = model.writerName ?: ""
        binding.textViewDiscountPercent.visibility = View.INVISIBLE
        try {
            binding.textViewNewRankViewCount.visibility = View.GONE
            binding.textViewNewRankCommentCount.visibility = View.GONE
            binding.llCommentCount.visibility = View.GONE
            binding.llViewCount.visibility = View.GONE
        } catch (ex: Exception) {
        }


        val latestReadAtUtc = model.latestReadAtUtc
        val latestNewChapterAtUtc = model.latestNewChapterAtUtc
        // The new-chapter badge needs both timestamps; if either is null or empty it stays hidden
        // and haveChapterUpdate is not called.
        if (latestReadAtUtc.isNullOrEmpty() || latestNewChapterAtUtc.isNullOrEmpty()) {
            binding.icNewBadge.visibility = View.GONE
        } else {
            binding.icNewBadge.visibility = if (model.haveChapterUpdate()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        if (model.isEnd) {
            binding.imageViewEndStat.visibility = View.VISIBLE
        } else {
            binding.imageViewEndStat.visibility = View.GONE
        }

        binding.img3DotItem?.setOnClickListener {
            // The menu always starts with ACTION_GOTO_STORY and adds one delete action chosen by
            // type.
            val actions = mutableListOf(MenuActionUtil().ACTION_GOTO_STORY)
            if (type) {
                actions.add(MenuActionUtil().ACTION_DELETE_FROM_FAV)
            } else {
                actions.add(MenuActionUtil().ACTION_DELETE_FROM_FAV_COMIC)
            }
            ActionSheet(it.context, actions)
                .setColorData(ContextCompat.getColor(it.context, R.color.colorBlackDayNight))
                .setColorTitleCancel(ContextCompat.getColor(it.context, R.color.colorTextRed))
                .setTitle(model.title ?: "")
                .setWriterName(model.writerName ?: "")
                .setImageUrl(model.coverImageUrl)
                .create(object : ActionSheetCallBack {
                    override fun data(data: ActionSheetModel, position: Int) {
                        // ids of the chosen menu actions
                        when (data.id) {
                            // Id 43 opens the story, and ids 45 and 60 both ask for deletion; each
                            // passes the sheet position and this row's model to the listener.
                            43 ->
                                actionSheetListener?.onToStory(position, model)
                            45 ->
                                actionSheetListener?.onCallDelete(position, model)
                            60 ->
                                actionSheetListener?.onCallDelete(position, model)
                        }
                    }
                })
        }

        //Set NovelType
        binding.imageViewContentType.setImageResource(model.tDisplayContentType.drawableRes)

        //Set Flashsale
        if (model.flashSale != null) {
            binding.layoutPromote.root.visible()
            setFlashSale(model)
        } else {
            // Without a flash sale the holder leaves the EventBus, so ticks meant for a previous
            // row's sale no longer redraw this row.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            binding.layoutPromote.root.gone()
            binding.textViewCountdown.gone()
        }
    }

    /**
     * Recomputes everything from the current time, so the same method serves as the first draw
     * from bind and as the per-tick refresh from onTick.
     */
    fun setFlashSale(data: LibraryFavModel) {
        binding.layoutPromote.textViewPromote.gone()
        // FREE sale types take the free label, other types take the general flash-sale label, and
        // a null type leaves the label empty.
        val typeText = data.flashSale?.type?.let {
            if (it.value == DisplayTypeFlashSale.FREE.value) itemView.context.getString(
                R.string.novel_detail_free_flash_sale
            ) else itemView.context.getString(R.string.novel_detail_flash_sale)
        } ?: ""
        // Registration happens only here, once the sale is active and the countdown text is
        // non-empty; each later tick comes back to this method through onTick.
        if (checkActiveFlashSale(data)) {
            val countdownText = countdownController.updateTextCountDownFlashSale(
                data.flashSale?.endedAt ?: ""
            )
            if (countdownText.isNotEmpty()) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                binding.layoutPromote.textViewPromoteType.gone()
                binding.textViewCountdown.visible()
                binding.layoutPromote.textViewPromoteTypeFlashSale.visible()
                binding.layoutPromote.textViewPromoteTypeFlashSale.text = typeText
                binding.textViewCountdown.setBackground(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_fill_promote_type_flashsale
                    )
                )
                // The countdown is written after a fixed prefix string through setTextCountdown.
                setTextCountdown("\u0e2d\u0e35\u0e01 $countdownText")
            } else {
                // An empty countdown hides only the countdown view; the promote layout keeps its
                // current visibility.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.textViewCountdown.gone()
            }
        } else {
            // Outside the sale window the whole promote strip is hidden and ticks stop reaching
            // this holder.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            binding.layoutPromote.root.gone()
            binding.textViewCountdown.gone()
        }
    }

    /**
     * A missing start or end time falls back to now, and that case counts as active. The window
     * includes both ends: with a start of 10:00 and an end of 12:00, a time of exactly 12:00
     * returns true and 12:01 returns false.
     */
    private fun checkActiveFlashSale(data: LibraryFavModel): Boolean {
        val nowTime = OffsetDateTime.now()
        val startTime =
            DateTimeUtils.getDateTime(data.flashSale?.startedAt) ?: nowTime
        val endTime = DateTimeUtils.getDateTime(data.flashSale?.endedAt) ?: nowTime

        return (nowTime.isEqual(startTime) || nowTime.isAfter(startTime)) && !nowTime.isAfter(
            endTime
        )
    }

    @SuppressLint("SetTextI18n")
    private fun setTextCountdown(time: String) {
        binding.textViewCountdown.text = time
    }

    /**
     * Runs on the main thread so the views can be changed directly. Each tick redraws the sale
     * state of mData, or hides the strip if that model has no flash sale.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo) {
        mData?.let {
            if (it.flashSale != null) {
                binding.layoutPromote.root.visible()
                setFlashSale(it)
            } else {
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }
    }
}
