/*
 * Renders one favourite item from the library in a grid cell: cover, badges, title, writer, update
 * date, an edit-mode selection tick, a three-dot action sheet and a flash-sale countdown label.
 * bind stores the model, selection counter and listener in fields, and the click handlers, onTick
 * and the attach-scoped callback read them later. While a flash sale is active and its countdown
 * text is non-empty, the holder registers itself on the default EventBus. Each TickInfo then
 * re-runs setFlashSale to refresh the label. When the sale is absent or over, the holder
 * unregisters and hides the label.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.R
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.adapter.FavoriteStoryAdapter.ActionSheetListener
import com.melnevex.tunwalai.android.adapter.FavoriteStoryAdapter.CounterSelection
import com.melnevex.tunwalai.android.controller.ClockManager.TickInfo
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhFavGridItemBinding
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached

import java.time.OffsetDateTime

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@StabilityInferred(parameters = 0)
class FavGridItemViewHolder(
    val binding: VhFavGridItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the selection count object passed to bind; tick clicks raise or lower its
     * counterSelection.
     */
    private var counter: CounterSelection? = null
    /**
     * Last bound model; stays null until the first bind, and while it is null onTick and the
     * attach callback do nothing.
     */
    private var mData: LibraryFavModel? = null
    private var actionSheetListener: ActionSheetListener? = null
    /**
     * One controller per holder; it turns the sale's endedAt string into the countdown text.
     */
    private var countdownController: CountdownController = CountdownController()

    init {
        binding.icNewBadge?.visibility = View.INVISIBLE
        stayOnEventBusWhileAttached {
            // Only acts once a model with a flash sale has been bound, re-rendering that model's
            // countdown.
            mData?.let { if (it.flashSale != null) setFlashSale(it) }
        }
    }

    /**
     * Every listener is set again on each call because a recycled holder must drop handlers that
     * captured the previous model; type true offers the story delete action and false the comic
     * one.
     */
    fun bind(
        type: Boolean,
        counter: CounterSelection,
        model: LibraryFavModel,
        isEditMode: Boolean,
        onItemClickCallback: ((LibraryFavModel) -> Unit)?,
        listener: ActionSheetListener?
    ) {
        mData = model
        this.counter = counter
        this.actionSheetListener = listener

        binding.apply {
            // The badge shows for any non-null exclusive type other than NoneExclusive.
            badgeExclusive.visibility = if (model.exclusiveType != null && model.exclusiveType != ExclusiveType.NoneExclusive) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // A null exclusive type passes resource 0, which clears any image left from an earlier
            // bind.
            badgeExclusive.setImageResource(model.exclusiveType?.drawableRes ?: 0)


            if (isEditMode) {
                img3DotItem.visibility = View.INVISIBLE
                iconTick.visibility = View.VISIBLE
                // In edit mode, a tap anywhere on the item is forwarded to the tick icon, so it
                // toggles selection the same way.
                this@FavGridItemViewHolder.itemView.setOnClickListener {
                    binding.iconTick.performClick()
                }
            } else {
                img3DotItem.visibility = View.VISIBLE
                iconTick.visibility = View.GONE
                this@FavGridItemViewHolder.itemView.setOnClickListener {
                    onItemClickCallback?.invoke(model)
                }
            }
            iconTick.setOnClickListener(null)
            // The icon is set from model.isChecked so a recycled cell never shows the previous
            // item's tick state.
            iconTick.setImageResource(if (model.isChecked) R.drawable.ic_tick_square_active else R.drawable.ic_tick_square_non_active)
            iconTick.setOnClickListener {
                // The count changes before isChecked flips, so the listener receives the new
                // total: with a count of 2, tapping an unchecked item reports 3, and tapping a
                // checked one reports 1.
                if (model.isChecked.not()) {
                    counter.counterSelection += 1
                } else {
                    counter.counterSelection -= 1
                }
                actionSheetListener?.onSelectItem(counter.counterSelection)
                model.isChecked = model.isChecked.not()
                iconTick.setImageResource(if (model.isChecked) R.drawable.ic_tick_square_active else R.drawable.ic_tick_square_non_active)
            }

            // This grid always hides the medal, coin, discount and view or comment count views,
            // whatever the model holds.
            imageViewBookMedalIcon.visibility = View.GONE
            imageViewBookCoinIcon.visibility = View.GONE

            Glide.with(root.context)
                .load(model.coverImageUrl)
                .apply(RequestOptions().placeholder(R.drawable.ic_no_img))
                .centerCrop()
                .into(imageViewNewRankBook)

            imageViewAiCoverBadge.visibility =
                if (AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                        itemView.context,
                        model.isImageAiGenerated,
                        true
                    )
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            viewAiCoverMask.visibility =
                if (AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
                        itemView.context,
                        model.isImageAiGenerated
                    )
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // The date line reads as the localized update label, then ": ", then the model's
            // formatted update date.
            binding.textViewDate.context?.let {
                binding.textViewDate.text = it.getString(R.string.fragment_library_update) + ": " + model.getUpdateDate(it)
            }
            binding.textViewNewRankTitle.text = model.title ?: ""
            binding.textViewNewRankDesc.text = model.writerName ?: ""
            binding.textViewDiscountPercent.visibility = View.GONE
            binding.textViewNewRankViewCount.visibility = View.GONE
            binding.textViewNewRankCommentCount.visibility = View.GONE
            binding.llCommentCount.visibility = View.GONE
            binding.llViewCount.visibility = View.GONE

            // The sheet list is built on each click, always with go-to-story first and then the
            // story or comic delete entry chosen by type.
            binding.img3DotItem?.setOnClickListener {
                val listActionSheet = ArrayList<ActionSheetModel>()
                listActionSheet.add(MenuActionUtil().ACTION_GOTO_STORY)
                if (type)
                    listActionSheet.add(MenuActionUtil().ACTION_DELETE_FROM_FAV)
                else
                    listActionSheet.add(MenuActionUtil().ACTION_DELETE_FROM_FAV_COMIC)
                ActionSheet(it.context, listActionSheet)
                    .setColorData(ContextCompat.getColor(it.context, R.color.colorBlackDayNight))
                    .setColorTitleCancel(ContextCompat.getColor(it.context, R.color.colorTextRed))
                    .setTitle(model.title ?: "")
                    .setWriterName(model.writerName ?: "")
                    .setImageUrl(model.coverImageUrl)
                    .create(object : ActionSheetCallBack {
                        // Ids not listed here are ignored; the listener receives the sheet
                        // position together with the captured model.
                        override fun data(data: ActionSheetModel, position: Int) {
                            // 43: go to story; 45 and 60: delete from favourites
                            when (data.id) {
                                43 -> actionSheetListener?.onToStory(
                                    position,
                                    model
                                )
                                45, 60 -> actionSheetListener?.onCallDelete(
                                    position,
                                    model
                                )
                            }
                        }
                    })
            }

            imageViewContentType.setImageResource(model.tDisplayContentType.drawableRes)
            if (model.flashSale != null) {
                setFlashSale(model)
            } else {
                // Without a flash sale the holder leaves the bus, so later ticks cannot redraw a
                // countdown on a cell now showing another item.
                if (EventBus.getDefault().isRegistered(this@FavGridItemViewHolder))
                    EventBus.getDefault().unregister(this@FavGridItemViewHolder)
                binding.textViewCountdown.gone()
            }
        }
    }

    /**
     * Runs on the main thread for every posted tick and re-checks the current model, so the label
     * disappears once the sale stops being active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: TickInfo) {
        mData?.run {
            if (flashSale != null)
                setFlashSale(this)
            else
                binding.textViewCountdown.gone()
        }
    }

    fun setFlashSale(data: LibraryFavModel) {
        // Prefix depends on the sale type: FREE uses the like-coin title and any other type the
        // discount title; a null type gives an empty prefix, which leaves a leading space before
        // the countdown.
        val text = data.flashSale?.type?.let {
            if (it.value == DisplayTypeFlashSale.FREE.value) itemView.context.getString(R.string.like_coin_title) else itemView.context.getString(R.string.discount_title)
        } ?: ""
        if (checkActiveFlashSale(data)) {
            val textCountdown = countdownController.updateTextCountDownFlashSale(data.flashSale?.endedAt ?: "")
            // Empty countdown text is treated as a finished sale, so the holder unregisters and
            // hides the label.
            if (textCountdown.isNotEmpty()) {
                // The isRegistered guard matters because each tick calls this again, and
                // greenrobot EventBus throws if a subscriber registers twice.
                if (!EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().register(this)
                binding.textViewCountdown.visible()
                binding.textViewCountdown.background = ContextCompat.getDrawable(itemView.context,R.drawable.background_flash_sale)
                val setText = "$text $textCountdown"
                setTextCountdown(setText)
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

    /**
     * Start is inclusive and end is inclusive: with a start of 10:00 and an end of 12:00, a time
     * of 12:00 is active and 12:00:01 is not.
     */
    fun checkActiveFlashSale(data: LibraryFavModel): Boolean {
        val currentDate = OffsetDateTime.now()
        // A missing or unparsed date falls back to the same now instance, so a missing start
        // counts as already started and a missing end counts as not yet passed; the result is
        // active in both cases.
        val startDate = DateTimeUtils.getDateTime(data.flashSale?.startedAt) ?: currentDate
        val endDate = DateTimeUtils.getDateTime(data.flashSale?.endedAt) ?: currentDate
        return (currentDate.isEqual(startDate) || currentDate.isAfter(startDate)) && currentDate.isAfter(
            endDate
        ).not()
    }

    private fun setTextCountdown(time: String) {
        binding.textViewCountdown.text = time
    }

}
