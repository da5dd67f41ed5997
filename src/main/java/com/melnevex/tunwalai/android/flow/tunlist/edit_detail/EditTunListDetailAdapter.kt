/*
 * Shows the stories of a list being edited in a RecyclerView, followed by one add-story row
 * whenever the list holds at least one story. submitData replaces the backing list and rebinds
 * everything, and onBindViewHolder hands each story row its model and the shared OnClickListener.
 * Story rows grey out and disable unavailable books, and show a promote badge and countdown for
 * stories with a flash sale. While a countdown runs, a row stays registered on the default
 * EventBus so each ClockManager.TickInfo re-runs setFlashSale; it unregisters once the sale is
 * inactive, the countdown text is empty, or the row is rebound to a story without a sale.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit_detail

import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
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
import com.melnevex.tunwalai.android.databinding.VhEditTunlistDetailAddStoryBinding
import com.melnevex.tunwalai.android.databinding.VhEditTunlistDetailItemBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.noveltap.utils.dp
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.time.OffsetDateTime

@StabilityInferred(parameters = 0)
class EditTunListDetailAdapter(
    val listener: OnClickListener? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for the story rows. Positions 0 until mData.size map one-to-one onto it; the
     * extra add-story row has no entry here.
     */
    val mData = mutableListOf<TunListStoryResponseModel>()
    /**
     * Set only by submitData, so an empty list produces zero rows, with no add-story button
     * either.
     */
    var isShowCreateTunList: Boolean = false

    /**
     * viewType is the layout resource id returned by getItemViewType, so any id other than the
     * add-story layout falls through to a story row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.vh_edit_tunlist_detail_add_story -> AddStoryToTunListViewHolder(
                VhEditTunlistDetailAddStoryBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            else -> TunListDetailViewHolder(
                VhEditTunlistDetailItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add-story holder sits at position mData.size, so only story holders index into
        // mData.
        when (holder) {
            is TunListDetailViewHolder -> holder.bind(mData[position], listener)
            is AddStoryToTunListViewHolder -> holder.bind(listener)
        }
    }

    // The row right after the last story is the add-story button
    override fun getItemViewType(position: Int) =
        if (position == mData.size)
            R.layout.vh_edit_tunlist_detail_add_story
        else
            R.layout.vh_edit_tunlist_detail_item

    /**
     * For example, 3 stories give 4 rows, with the add-story row at position 3; 0 stories give 0
     * rows.
     */
    override fun getItemCount() = mData.size + if (isShowCreateTunList) 1 else 0

    /**
     * Clears and refills in place rather than replacing the list, then calls notifyDataSetChanged,
     * so every visible row is rebound.
     */
    fun submitData(data: List<TunListStoryResponseModel>) {
        mData.clear()
        mData.addAll(data)
        isShowCreateTunList = data.isNotEmpty()
        notifyDataSetChanged()
    }

    /**
     * Holds no data; clicks are forwarded to whichever listener the adapter was built with, which
     * may be null.
     */
    inner class AddStoryToTunListViewHolder(val binding: VhEditTunlistDetailAddStoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(listener: OnClickListener?) {
            binding.buttonAddStory.setOnClickListener {
                listener?.onAddStoryClick()
            }
        }
    }

    inner class TunListDetailViewHolder(val binding: VhEditTunlistDetailItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Decoded once per holder, on first bind, and reused as the Glide placeholder so every
         * image slot starts with the same rounded shape.
         */
        private val placeholder by lazy {
            RoundedBitmapDrawableFactory.create(
                itemView.context.resources, BitmapFactory.decodeResource(
                    itemView.context.resources,
                    R.drawable.img_placeholder
                )
            ).apply {
                cornerRadius = 8.dp()
            }
        }
        /**
         * Story last bound to this holder, read again by the EventBus callbacks so a tick
         * refreshes the story currently shown.
         */
        var mData: TunListStoryResponseModel? = null
        var countdownController = CountdownController()
        /**
         * Captured at construction, before any bind changes them, so a recycled holder that last
         * showed an unavailable book can get its original colors and typeface back.
         */
        private val defaultTitleColors = binding.textViewTitle.textColors
        private val defaultTitleTypeface = binding.textViewTitle.typeface
        private val defaultWriterColors = binding.textViewWriterName.textColors
        private val defaultWriterTypeface = binding.textViewWriterName.typeface

        init {
            // The block only re-applies the flash sale when the bound story has one, so rows
            // without a sale do nothing here.
            stayOnEventBusWhileAttached {
                mData?.takeIf { it.flashSale != null }?.let { setFlashSale(it) }
            }
        }

        fun bind(data: TunListStoryResponseModel, listener: OnClickListener?) {
            mData = data
            Glide.with(itemView.context)
                .load(data.imageUrl)
                .apply(RequestOptions().placeholder(placeholder).transform(CenterCrop(), RoundedCornersTransformation(8, 0)))
                .into(binding.imageViewStory)

            // The more icon is shown only for available books, matching the click listeners that
            // are set only in the available branch below.
            binding.imageViewMore.visibility = if (data.isAvailable) View.VISIBLE else View.GONE
            binding.badgeExclusive.visibility = if (data.exclusiveType != null && data.exclusiveType != ExclusiveType.NoneExclusive){
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.badgeExclusive.setImageResource(data.exclusiveType?.drawableRes?: 0)
            // Each branch sets every view and listener the other branch touches, because a holder
            // can be recycled from an available row into an unavailable one and back.
            if (data.isAvailable) {
                binding.badgeEnd.visibility = if (data.isEnd) View.VISIBLE else View.GONE
                binding.textViewDescription.visible()
                binding.textViewTitle.setTextColor(defaultTitleColors)
                binding.textViewTitle.setTypeface(defaultTitleTypeface, Typeface.NORMAL)
                binding.textViewWriterName.setTextColor(defaultWriterColors)
                binding.textViewWriterName.setTypeface(defaultWriterTypeface, Typeface.NORMAL)
                binding.textViewTitle.text = data.title
                binding.textViewWriterName.text = data.writerName
                binding.textViewDescription.text = data.synopsis
                binding.imageViewMore.setOnClickListener {
                    listener?.onIconMoreClick(data)
                }
                binding.root.setOnClickListener {
                    listener?.onItemClick(data)
                }
            } else {
                // Listeners are cleared so a recycled row cannot fire clicks with a story it
                // showed before.
                binding.imageViewMore.setOnClickListener(null)
                binding.root.setOnClickListener(null)
                binding.badgeEnd.gone()
                binding.textViewDescription.gone()
                binding.textViewTitle.run {
                    setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            com.melnevex.shared.models.R.color.colorGray600
                        )
                    )
                    text = itemView.context.getString(R.string.text_book_unavailable)
                    setTypeface(typeface, Typeface.ITALIC)
                }
                binding.textViewWriterName.run {
                    setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            com.melnevex.shared.models.R.color.colorGray600
                        )
                    )
                    text = itemView.context.getString(R.string.text_by_book_unavailable)
                    setTypeface(binding.textViewTitle.typeface, Typeface.ITALIC)
                }
            }
            binding.imageViewContentType.setImageResource(data.getTDisplayContentType().drawableRes)

            // The promote layout is made visible here before setFlashSale runs, which may hide it
            // again if the sale is not active now.
            if (data.flashSale != null) {
                binding.layoutPromote.root.visible()
                setFlashSale(data)
            } else {
                // With no sale there is nothing to tick, so a registration left over from a
                // previous story on this holder is dropped.
                if (EventBus.getDefault().isRegistered(this@TunListDetailViewHolder)) {
                    EventBus.getDefault().unregister(this@TunListDetailViewHolder)
                }
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }

        fun setFlashSale(data: TunListStoryResponseModel) {
            binding.layoutPromote.textViewPromote.gone()
            // A flash sale whose type matches FREE by value gets the free hint, any other type
            // gets the discount hint, and a missing type gives an empty title.
            val titleFlashSale = data.flashSale?.type?.let {
                if (it.value == DisplayTypeFlashSale.FREE.value) {
                    itemView.context.getString(R.string.hint_promote_type_free)
                } else {
                    itemView.context.getString(R.string.hint_promote_type_discount)
                }
            }
                ?: ""
            // The countdown path needs both an active time window and a non-empty countdown
            // string; if either fails, the holder leaves the EventBus so ticks stop.
            if (checkActiveFlashSale(data)) {
                val text = countdownController.updateTextCountDownFlashSale(data.flashSale?.endedAt.orEmpty())
                if (text.isNotEmpty()) {
                    // Registration is guarded because setFlashSale runs again on every tick, and
                    // registering the same subscriber twice is not allowed by EventBus.
                    if (!EventBus.getDefault().isRegistered(this@TunListDetailViewHolder)) {
                        EventBus.getDefault().register(this@TunListDetailViewHolder)
                    }

                    binding.layoutPromote.textViewPromoteType.gone()
                    binding.textViewCountdown.visible()
                    binding.layoutPromote.textViewPromoteTypeFlashSale.visible()
                    binding.layoutPromote.textViewPromoteTypeFlashSale.text = titleFlashSale
                    binding.textViewCountdown.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.background_countdown_promote)

                    // The countdown text gets a fixed prefix before the time returned by the
                    // controller.
                    setTextCountdown("\u0e2d\u0e35\u0e01 $text")
                } else {
                    if (EventBus.getDefault().isRegistered(this@TunListDetailViewHolder)) {
                        EventBus.getDefault().unregister(this@TunListDetailViewHolder)
                    }
                    binding.textViewCountdown.gone()
                }
            } else {
                if (EventBus.getDefault().isRegistered(this@TunListDetailViewHolder)) {
                    EventBus.getDefault().unregister(this@TunListDetailViewHolder)
                }
                binding.layoutPromote.root.gone()
                binding.textViewCountdown.gone()
            }
        }

        /**
         * A start or end that is missing or that DateTimeUtils cannot turn into a date falls back
         * to the current time, which counts as inside the window. For example, with start 10:00
         * and end 12:00, 11:00 and 12:00 give true, while 09:59 and 12:01 give false.
         */
        private fun checkActiveFlashSale(data: TunListStoryResponseModel): Boolean {
            val currentTime = OffsetDateTime.now()
            val startsAt = DateTimeUtils.getDateTime(data.flashSale?.startedAt) ?: currentTime
            val endsAt = DateTimeUtils.getDateTime(data.flashSale?.endedAt) ?: currentTime
            // The start bound is inclusive via isEqual or isAfter, and the end bound is inclusive
            // via not isAfter.
            return ((currentTime.isEqual(startsAt) || currentTime.isAfter(startsAt)) && !currentTime.isAfter(
                endsAt
            ))
        }

        private fun setTextCountdown(time: String) {
            binding.textViewCountdown.text = time
        }

        /**
         * Delivered on the main thread because it updates views; it arrives only while
         * setFlashSale keeps the holder registered.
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

    interface OnClickListener {
        fun onAddStoryClick()
        fun onItemClick(data: TunListStoryResponseModel)
        fun onIconMoreClick(data: TunListStoryResponseModel)

    }

}
