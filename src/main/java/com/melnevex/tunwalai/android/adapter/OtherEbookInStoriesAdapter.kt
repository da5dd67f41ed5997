/*
 * Lists e-books in a RecyclerView, each row showing a cover, title, author, exclusive badge and a
 * price that can follow a live flash-sale countdown. The adapter only holds the list and a click
 * callback, and hands both to EBookInStoryViewHolder.bind. The holder's setPriceEbook chooses
 * between the promotion price and the full price. It registers the holder on the default EventBus
 * only while a countdown is running, so onTick keeps redrawing the price, and unregisters it as
 * soon as no countdown applies.
 */
package com.melnevex.tunwalai.android.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhEbookOtherItemBinding
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@StabilityInferred(parameters = 0)
class OtherEbookInStoriesAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var ebookList: List<EbookInStoryInfo>? = null
    private var mCallback: ((View, Long, String?) -> Unit)? = null

    init {
        // Stable ids come from getItemId, which uses the row position as the id.
        setHasStableIds(true)
        ebookList = ArrayList()
    }

    fun setEbookListInfo(list: List<EbookInStoryInfo>) {
        // Stores a mutable copy, so later changes to the caller's list do not reach the adapter.
        ebookList = list.toMutableList()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            VhEbookOtherItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EBookInStoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return ebookList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EBookInStoryViewHolder).bind(ebookList?.get(position), mCallback)
    }

    @SuppressLint("CallbackMethodName")
    fun setOnItemClickListener(callback: (View, Long, String?) -> Unit) {
        mCallback = callback
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class EBookInStoryViewHolder(private val binding: VhEbookOtherItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var mData: EbookInStoryInfo? = null
        /**
         * setPriceEbook treats a null or empty result from this controller as no running
         * countdown.
         */
        private var controller = CountdownController()

        init {
            // The block passed here re-runs setPriceEbook with the current mData.
            stayOnEventBusWhileAttached {
                setPriceEbook(mData)
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            if (mData != null) {
                setPriceEbook(mData!!)
            }
        }

        fun bind(subWidgetData: EbookInStoryInfo?, mCallback: ((View, Long, String?) -> Unit)?) {
            mData = subWidgetData
            // Null and NoneExclusive hide the badge.
            binding.badgeExclusive.visibility =
                if (mData?.exclusiveType != null && mData?.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
            binding.badgeExclusive.setImageResource(mData?.exclusiveType?.drawableRes ?: 0)
            // Both listener callbacks return false, so Glide still handles the result itself. Once
            // the cover is ready, the listener resumes the host activity's postponed enter
            // transition, which requires the row's context to be an AppCompatActivity.
            Glide.with(itemView)
                .load(subWidgetData?.coverImageUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        (itemView.context as AppCompatActivity).supportStartPostponedEnterTransition()
                        return false
                    }
                })
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.placeholder_image)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                )
                .into(binding.imageViewCover)
            binding.textViewTitle.text = subWidgetData?.title
            binding.textViewWriterName?.text = subWidgetData?.authorName
            setPriceEbook(subWidgetData)
            itemView.setOnClickListener {
                // A missing item still fires the callback, with id 0 and a null cover URL.
                val id = subWidgetData?.id ?: 0L
                val coverUrl = subWidgetData?.coverImageUrl
                mCallback?.invoke(binding.imageViewCover, id, coverUrl)
            }
        }

        /**
         * Decides the price text. A running flash sale shows the promotion tier price and keeps
         * the holder on the EventBus. Otherwise the holder is unregistered and the full price is
         * shown, or the price view is hidden when there is no full price either.
         */
        fun setPriceEbook(subWidgetData: EbookInStoryInfo?) {
            val coinDiscount = subWidgetData?.isCoinDiscount
            // A null flag leaves the icon as it was, which on a recycled row is whatever the
            // previous item set; the unlock-chapter icon below follows the same rule.
            if (coinDiscount != null) {
                binding.iconCoinDiscount.visibility =
                    if (coinDiscount) View.VISIBLE else View.GONE
            }
            if (subWidgetData?.isUnlockTunwalaiChapter  != null){
                binding.iconEbookUnlockChapter.visibility =
                    if (subWidgetData.isUnlockTunwalaiChapter == true) View.VISIBLE else View.GONE
            }
            // true means a price was already drawn in this block: either the promotion price, or
            // the full price when a flash sale exists but has no countdown. It is false when there
            // is no flash sale at all, or when a flash sale has neither a countdown nor a full
            // price.
            val hasFlashSale =
                subWidgetData?.flashSale?.let flashSale@{
                    val flashCountDown = controller.updateTextCountDown(
                        it.startDateTime,
                        it.durationDay
                    )
                    if (!flashCountDown.isNullOrEmpty()) {
                        // EventBus rejects a second register of the same subscriber, and this code
                        // runs again on every tick, so the check is needed.
                        if (!EventBus.getDefault().isRegistered(this)) {
                            EventBus.getDefault().register(this)
                        }
                        binding.textViewPrice?.visibility = View.VISIBLE
                        binding.textViewPrice?.text =
                            NumberUtils.getEbookDisplayPrice(it.promotionPriceTier.price)
                        binding.textViewPrice.setTextColor(
                            EbookUtils.getEbookPriceTextColor(
                                itemView.context,
                                it.promotionPriceTier.price
                            )
                        )
                        return@flashSale true
                    } else {
                        if (EventBus.getDefault().isRegistered(this)) {
                            EventBus.getDefault().unregister(this)
                        }
                        subWidgetData.let { ebook ->
                            ebook.fullPrice?.let { fullPrice ->
                                binding.textViewPrice?.visibility = View.VISIBLE
                                binding.textViewPrice?.text =
                                    NumberUtils.getEbookDisplayPrice(fullPrice.price)
                                binding.textViewPrice.setTextColor(
                                    EbookUtils.getEbookPriceTextColor(
                                        itemView.context,
                                        fullPrice.price
                                    )
                                )
                                return@flashSale true
                            }
                        }
                        return@flashSale false
                    }
                } ?: false

            // Reached with no flash sale, or with a flash sale lacking both a countdown and a full
            // price. In the second case the full price is null, so the price view is hidden.
            if (!hasFlashSale) {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                subWidgetData?.fullPrice?.let {
                    binding.textViewPrice?.visibility = View.VISIBLE
                    binding.textViewPrice?.text = NumberUtils.getEbookDisplayPrice(it.price)
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookPriceTextColor(
                            itemView.context,
                            it.price
                        )
                    )
                } ?: run {
                    binding.textViewPrice?.visibility = View.GONE
                }
            }
        }
    }
}
