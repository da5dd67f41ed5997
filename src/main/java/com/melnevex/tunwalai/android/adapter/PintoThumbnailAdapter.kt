/*
 * Fills a RecyclerView with Pinto ebook rows that show cover, title, authors, discount badge,
 * prices and synopsis, with no click handling. bindData replaces the node list, and
 * onBindViewHolder passes each non-null node to ViewHolder.bind. Invalid items get a gray italic
 * placeholder. Each holder owns a CountdownController and stays on the default EventBus only while
 * its item has countdown text. During that time, every ClockManager.TickInfo reaches onTick and
 * redraws the flash-sale label.
 */
package com.melnevex.tunwalai.android.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.R
import com.melnevex.shared.models.pintoebooks.PintoEbookDesc
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.PintoStoryDetailBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@StabilityInferred(parameters = 0)
class PintoThumbnailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One layout serves every row, so viewType is ignored. The binding is not attached to parent
     * here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val localInflater = LayoutInflater.from(parent.context)
        val views = PintoStoryDetailBinding.inflate(localInflater, parent, false)
        return ViewHolder(views)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only this ViewHolder type.
        mData[position].node?.let { (holder as ViewHolder).bind(it) }
    }

    private var mData: MutableList<PintoNodeEbookDetail> = mutableListOf()

    /**
     * Copies the incoming list with toMutableList, then redraws every row. Later edits to the
     * caller's list are not seen until the next bindData call.
     */
    fun bindData(list: List<PintoNodeEbookDetail>) {
        mData.clear()
        mData = list.toMutableList()

        notifyDataSetChanged()
    }

    @StabilityInferred(parameters = 0)
    class ViewHolder(private val binding: PintoStoryDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The last item given to bind, read by onTick and the attach block; null before the first
         * bind.
         */
        private var mData: PintoEbookDesc? = null

        /**
         * mData is set first so that ticks and the attach block redraw the new item. The valid
         * branch restores the default typeface and colours saved at construction, which undoes the
         * gray italic look left by an invalid item on a recycled row.
         */
        fun bind(data: PintoEbookDesc) {
            mData = data
            Glide.with(itemView.context)
                .load(data.coverImageUrl)
                .apply(RequestOptions().placeholder(R.drawable.ic_tw_white_placeholder))
                .into(binding.imageViewCover)

            if (!data.isInvalidItem) {
                binding.textViewPrice.visible()
                binding.textViewTitle.text = data.title
                binding.textViewTitle.typeface = defaultTitleTypeface
                binding.textViewTitle.setTextColor(defaultTitleColors)
                binding.textViewWriterName.setTextColor(defaultWriterColors)
                binding.textViewSynopsis.setTextColor(defaultSynopsisColors)

                // Authors are joined with a bare comma, so ["A", "B"] shows "A,B". An empty list
                // shows "-".
                data.authorNames?.let {
                    if(it.isNotEmpty()) {
                        binding.textViewWriterName.text = it.joinToString(",")
                    } else {
                        binding.textViewWriterName.text = "-"
                    }
                }

                // Rounded, so a discountRatio of 0.29 shows "ลด 29 %". A null ratio hides
                // the discount badge.
                val discount = data.discountRatio?.toDouble()
                discount?.let {
                    binding.clDiscount.visible()
                    val discountPercent = "ลด ${Math.round(it * 100)} %"
                    binding.textViewDiscountPercent.text = discountPercent
                } ?: run {
                    binding.clDiscount.gone()
                }

                // A non-empty end time means a running sale: the original price is struck through
                // and the current price shown in cherry. A null or empty end time falls back to
                // setPriceCaseEmpty.
                data.discount?.endedAt?.let {
                    if (it.isNotEmpty()) {
                        binding.textViewPrice.visible()
                        binding.textViewFullPrice.visible()
                        binding.textViewPrice.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.colorCherry700
                            )
                        )
                        val displayPrice =
                            NumberUtils.getEbookPintoDisplayPrice(data.originalPriceThb?.toDouble() ?: 0.0)
                        val str = SpannableString(displayPrice)
                        str.setSpan(StrikethroughSpan(), 0, displayPrice.length, 0)
                        binding.textViewFullPrice.text = str
                        binding.textViewPrice.text =
                            "${NumberUtils.getNumberFormat(data.priceThb ?: 0, 2)} บาท"
                    } else {
                        setPriceCaseEmpty(data)
                    }
                } ?: run {
                    setPriceCaseEmpty(data)
                }

                // set synopsis
                data.description?.let {
                    binding.textViewSynopsis.text = it
                } ?: run {
                    binding.textViewSynopsis.text = "-"
                }

                // Draws the countdown immediately and, if there is any, registers for ticks.
                setFlashSale(data)
            } else {
                // The invalid branch hides all price views and the discount badge. The title gets
                // ITALIC on top of its current typeface; the next valid bind resets it.
                binding.textViewFullPrice.gone()
                binding.clDiscount.gone()
                binding.textViewPrice.gone()
                binding.textViewTitle.text =
                    itemView.context.getString(R.string.txt_pinto_reader_invalid_text)
                binding.textViewWriterName.text = "-"
                binding.textViewSynopsis.text = "-"
                binding.textViewTitle.setTypeface(
                    binding.textViewTitle.typeface,
                    Typeface.ITALIC
                )
                binding.textViewTitle.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorGray600
                    )
                )
                binding.textViewWriterName.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorGray600
                    )
                )
                binding.textViewSynopsis.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorGray600
                    )
                )
            }
        }

        /**
         * Both prices must equal 0.0 to show the fixed zero-price text in mint. A null price fails
         * that comparison, so it falls to the formatted-price branch, where the null is formatted
         * as 0.
         */
        fun setPriceCaseEmpty(data: PintoEbookDesc) {
            binding.textViewFullPrice.gone()
            binding.textViewPrice.visible()
            if (data.originalPriceThb == 0.0 && data.priceThb == 0.0) {
                binding.textViewPrice.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorMint700
                    )
                )
                binding.textViewPrice.text = "ฟรี"
            } else {
                binding.textViewPrice.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorTunwalai700
                    )
                )
                binding.textViewPrice.text =
                    "${NumberUtils.getNumberFormat(data.priceThb ?: 0, 2)} บาท"
            }
        }

        /**
         * Non-empty countdown text shows the label and registers the holder. Null or empty text
         * hides the label and unregisters, so ticks stop once the sale has no countdown text.
         */
        fun setFlashSale(data: PintoEbookDesc) {
            controller.updateTextCountDownPinto(data.discount?.endedAt ?: "")?.takeIf { it.isNotEmpty() }?.let {
                if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
                binding.textViewFlashSale.visible()
                binding.textViewFlashSale.text = it
            } ?: kotlin.run {
                if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
                binding.textViewFlashSale.gone()
            }
        }

        /**
         * Runs on the main thread for each TickInfo posted while the holder is registered. Only
         * the held item is used; the tick's fields are never read.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            mData?.let {
                setFlashSale(it)
            }
        }

        private var controller: CountdownController = CountdownController()

        /**
         * These are read from the layout at construction, before any bind, so they hold the
         * layout's original style for later restoration.
         */
        private val defaultTitleTypeface = binding.textViewTitle.typeface
        private val defaultTitleColors = binding.textViewTitle.textColors
        private val defaultWriterColors = binding.textViewWriterName.textColors
        private val defaultSynopsisColors = binding.textViewSynopsis.textColors

        init {
            stayOnEventBusWhileAttached {
                // The block re-applies the flash sale for the last bound item, skipping invalid
                // items and unbound holders.
                mData?.let { if (!it.isInvalidItem) setFlashSale(it) }
            }
        }
    }
}
