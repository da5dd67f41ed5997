/*
 * Shows a tunlist's stories in a RecyclerView with a single row type. submitData replaces the
 * whole list and the owner flag, and every row is then rebound. Each holder keeps the story it
 * last bound in its own mData. bind and the EventBus clock ticks both read that story to draw the
 * flash-sale badge and countdown. A holder registers itself on EventBus only while a sale is
 * active and has countdown text. It unregisters once the sale ends or the countdown text is empty.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail

import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhTunlistDetailItemBinding
import com.melnevex.tunwalai.android.flow.common.presentation.mapper.DetailCategoryPillUiModelMapper
import com.melnevex.tunwalai.android.flow.common.ui.component.DetailCategoryPillGroupBinder
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.noveltap.utils.dp
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import java.time.OffsetDateTime
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The onClickListener given here is the one dataVisible attaches to each available row, so rows
 * shown as deleted get no listener.
 */
class TunListDetailAdapter(private val onClickListener: OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TUNLIST_ITEM = R.layout.vh_tunlist_detail_item
    }

    private val mData = arrayListOf<TunListStoryResponseModel>()
    /**
     * This flag applies to every row and is read at bind time, so it only takes effect through
     * submitData's full rebind.
     */
    private var isOwner = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = VhTunlistDetailItemBinding.inflate(inflater, parent, false)
        return TunListDetailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TunListDetailViewHolder) {
            holder.bind(mData[position], onClickListener)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Replaces the data rather than diffing it, and notifyDataSetChanged rebinds every row because
     * the owner flag can change how any row looks.
     */
    fun submitData(data: List<TunListStoryResponseModel>, owner: Boolean) {
        isOwner = owner
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Always returns the layout id, so onBindViewHolder's type check only ever sees
     * TunListDetailViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return TUNLIST_ITEM
    }

    interface OnClickListener {
        fun onItemClick(data: TunListStoryResponseModel)
    }

    inner class TunListDetailViewHolder(val binding: VhTunlistDetailItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Built once per holder, on first use in bind, and reused on every rebind as the Glide
         * placeholder.
         */
        private val placeholder: RoundedBitmapDrawable by lazy {
            val drawable = RoundedBitmapDrawableFactory.create(
                itemView.context.resources,
                BitmapFactory.decodeResource(itemView.context.resources, R.drawable.image_placeholder_vertical)
            )
            drawable.cornerRadius = 8.dp()
            drawable
        }

        /**
         * These defaults are captured when the holder is created, before any bind can gray or
         * italicize the text. dataVisible uses them to restore a recycled row that last showed a
         * deleted story.
         */
        private val defaultTitleColors = binding.textViewTitle.textColors
        private val defaultTitleTypeface = binding.textViewTitle.typeface
        private val defaultWriterNameColors = binding.textViewWriterName.textColors
        private val defaultWriterNameTypeface = binding.textViewWriterName.typeface

        /**
         * This is the last bound story. The EventBus callbacks re-read it, so a recycled holder
         * always ticks for the row it currently shows.
         */
        private var mData: TunListStoryResponseModel? = null
        var countdownController = CountdownController()

        init {
            // The block passed in redraws the flash sale for the current story, and only when that
            // story has one.
            stayOnEventBusWhileAttached {
                mData?.takeIf { it.flashSale != null }?.let { setFlashSale(it) }
            }
        }

        fun bind(
            data: TunListStoryResponseModel, onClickListener: OnClickListener
        ) {
            mData = data

            binding.iconMore.gone()

            // A null exclusiveType and NoneExclusive both hide the badge.
            if(data.exclusiveType != null && data.exclusiveType != ExclusiveType.NoneExclusive) {
                binding.badgeExclusive.visibility = View.VISIBLE
            } else {
                binding.badgeExclusive.visibility = View.GONE
            }
            // When exclusiveType is null, resource id 0 is passed, so no badge image is set from
            // the model.
            binding.badgeExclusive.setImageResource(data.exclusiveType?.drawableRes ?: 0)

            Glide.with(itemView.context).load(data.imageUrl)
                .apply(
                    RequestOptions().placeholder(placeholder)
                        .transform(CenterCrop(), RoundedCornersTransformation(8, 0))
                ).into(binding.imageViewStory)

            if (isOwner) {
                // Non-owners always see full data. Only an owner sees an unavailable story, and it
                // appears as a gray, italic deleted-story row that cannot be clicked.
                if (data.isAvailable) {
                    dataVisible(data)
                }else {
                    // Clearing the listener matters because a recycled holder may still carry the
                    // click listener from an earlier available story.
                    binding.root.setOnClickListener(null)
                    binding.categoryPillGroup.gone()
                    binding.badgeEnd.gone()
                    binding.textViewDescription.gone()

                    binding.textViewTitle.setTextColor(ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorGray600))
                    binding.textViewTitle.text = itemView.context.getString(R.string.tunlist_deleted_story_title)
                    binding.textViewTitle.setTypeface(binding.textViewTitle.typeface, Typeface.ITALIC)

                    binding.textViewWriterName.setTextColor(ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorGray600))
                    binding.textViewWriterName.text = itemView.context.getString(R.string.tunlist_deleted_story_description)
                    binding.textViewWriterName.setTypeface(binding.textViewTitle.typeface, Typeface.ITALIC)
                }
            } else {
                dataVisible(data)
            }

            binding.imageViewContentType.setImageResource(data.getTDisplayContentType().drawableRes)

            // setFlashSale can still hide this layout right after it is made visible, when the
            // sale is outside its time window.
            if (data.flashSale != null) {
                binding.layoutPromote.root.visible()
                setFlashSale(data)
            } else {
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }

        /**
         * Resets every style that the deleted branch changes, then fills the text, pills and click
         * listener from data.
         */
        fun dataVisible(data: TunListStoryResponseModel) {
            binding.badgeEnd.isVisible = data.isEnd
            binding.textViewDescription.visible()
            binding.textViewTitle.setTextColor(defaultTitleColors)
            binding.textViewTitle.setTypeface(defaultTitleTypeface, Typeface.NORMAL)
            binding.textViewWriterName.setTextColor(defaultWriterNameColors)
            binding.textViewWriterName.setTypeface(defaultWriterNameTypeface, Typeface.NORMAL)
            binding.textViewTitle.text = data.title
            binding.textViewWriterName.text = data.writerName
            binding.textViewDescription.text = data.synopsis
            bindCategoryPills(data)
            binding.root.setOnClickListener { onClickListener.onItemClick(data) }
        }

        private fun bindCategoryPills(data: TunListStoryResponseModel) {
            val pillItems = DetailCategoryPillUiModelMapper.map(data.categories)
            DetailCategoryPillGroupBinder.bind(
                group = binding.categoryPillGroup,
                items = pillItems,
                pillLayoutRes = R.layout.chip_category
            )
        }

        /**
         * Runs on bind and on each clock tick. It works out the promote label, then either shows
         * the running countdown or hides the promote views. EventBus registration follows whether
         * a countdown is shown.
         */
        fun setFlashSale(data: TunListStoryResponseModel) {
            binding.layoutPromote.textViewPromote.gone()

            // Empty when the flash sale or its type is missing
            val textPromoteType = data.flashSale?.type?.let { type ->
                if (type.value == DisplayTypeFlashSale.FREE.value) {
                    itemView.context.getString(R.string.flash_sale_free)
                } else {
                    itemView.context.getString(R.string.flash_sale_coin)
                }
            } ?: ""

            // When endedAt is missing, the controller receives an empty string. The countdown is
            // shown only if the controller returns non-empty text.
            if(checkActiveFlashSale(data)) {
                val countText =
                    countdownController.updateTextCountDownFlashSale(data.flashSale?.endedAt ?: "")
                if (countText.isNotEmpty()) {
                    // The guard avoids a second register call on each tick, since EventBus rejects
                    // registering the same subscriber twice.
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }

                    binding.layoutPromote.textViewPromoteType.gone()
                    binding.textViewCountdown.visible()

                    binding.layoutPromote.textViewPromoteTypeFlashSale.visible()
                    binding.layoutPromote.textViewPromoteTypeFlashSale.text = textPromoteType

                    binding.textViewCountdown.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_border_radius_2_fe3b30)
                    // The countdown text is shown after a fixed label.
                    setTextCountdown("อีก $countText")
                } else {
                    // Stops ticks for this holder once its countdown has no text. The promote
                    // layout stays as bind left it.
                    if (EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this)
                    }
                    binding.textViewCountdown.gone()
                }
            } else {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                // Outside the sale window, the promote block and countdown are hidden. The holder
                // also leaves EventBus, so ticks stop until a later bind finds an active sale.
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }

        /**
         * If startedAt or endedAt yields null from getDateTime, that bound falls back to now, so a
         * missing bound never makes the sale inactive. For example, with start 10:00 and end
         * 12:00, the sale is active at 10:00 and at 12:00, but not at 09:59 or 12:01.
         */
        private fun checkActiveFlashSale(data: TunListStoryResponseModel): Boolean {
            val now = OffsetDateTime.now()
            val startAt = DateTimeUtils.getDateTime(data.flashSale?.startedAt) ?: now
            val endAt = DateTimeUtils.getDateTime(data.flashSale?.endedAt) ?: now
            val isAfterPublich = now.isEqual(startAt) || now.isAfter(startAt)
            return isAfterPublich && !now.isAfter(endAt)
        }

        private fun setTextCountdown(time: String) {
            binding.textViewCountdown.text = time
        }

        /**
         * Runs on the main thread for each tick while the holder is registered, and redraws the
         * flash sale from the stored story.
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
}
