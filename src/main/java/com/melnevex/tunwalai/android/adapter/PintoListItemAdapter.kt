/*
 * Shows a list of ebook entries in a RecyclerView, each row with a cover, title, authors, price,
 * discount badge and a flash-sale countdown. The adapter keeps a growing list of detail wrappers
 * and binds each entry's node to a ViewHolder. Each holder stores the bound description, registers
 * itself on the default EventBus, and redraws only the countdown label on every ClockManager tick.
 * bind must run before ticks have any effect, because both onTick and the registration block check
 * the stored description first. Holders are reused across rows, so the normal branch of bind
 * restores styling that the invalid-item branch changes.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.R
import com.melnevex.shared.models.pintoebooks.PintoEbookDesc
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.PintoReaderDetailItemBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PintoListItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for the rows; bindData only appends to it.
     */
    var mData: MutableList<PintoNodeEbookDetail> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = PintoReaderDetailItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An entry whose node is null is not bound, so its holder keeps whatever views an earlier
        // bind left behind.
        mData[position].node?.let { (holder as ViewHolder).bind(it) }
    }

    /**
     * Appends rather than replaces, then rebinds every row; two calls with 3 and 2 items give 5
     * rows.
     */
    fun bindData(list: List<PintoNodeEbookDetail>) {
        mData.addAll(list.toMutableList())
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: PintoReaderDetailItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set by bind and read by onTick and by the registration block; it stays null until the
         * first bind.
         */
        var mData: PintoEbookDesc? = null
        var controller = CountdownController()
        /**
         * These are captured at construction, before any bind alters the views, so a holder
         * recycled from an invalid row can go back to its layout's own typeface and colours.
         */
        private val defaultTitleTypeface = binding.textViewTitle.typeface
        private val defaultTitleColors = binding.textViewTitle.textColors
        private val defaultWriterNameColors = binding.textViewWriterName.textColors
        private val defaultSynopsisColors = binding.textViewSynopsis.textColors

        init {
            // The block registers only when bind has already stored data and the holder is not yet
            // registered; greenrobot EventBus throws if the same subscriber registers twice.
            stayOnEventBusWhileAttached {
                if (mData != null && !EventBus.getDefault().isRegistered(this@ViewHolder)) {
                    EventBus.getDefault().register(this@ViewHolder)
                }
            }
        }

        /**
         * Delivered on the main thread, so the view can be touched directly; it repaints only the
         * flash-sale label, not the rest of the row.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            val data = mData
            if (data != null) {
                setFlashSale(data)
            }
        }

        fun bind(data: PintoEbookDesc) {
            mData = data

            Glide
                .with(itemView.context)
                .load(data.coverImageUrl)
                .apply(RequestOptions().placeholder(R.drawable.img_avatar_bubble))
                .into(binding.imageViewCover)

            // Invalid items return early, so they skip setFlashSale and get no click listener;
            // clearing the listener stops a recycled row from opening the previous item's page.
            if (data.isInvalidItem) {
                binding.clDiscount.gone()
                binding.textViewPrice.gone()
                binding.textViewFullPrice.gone()
                binding.textViewTitle.text = itemView.context.getString(R.string.ebook_invalid_title_book)
                binding.textViewWriterName.text = "-"
                binding.textViewSynopsis.text = "-"
                binding.textViewTitle.setTypeface(
                    binding.textViewTitle.getTypeface(),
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
                itemView.setOnClickListener(null)
                return
            } else {
                binding.textViewTitle.text = data.title
                // Undoes the italic and grey styling that the invalid branch may have left on this
                // reused holder.
                binding.textViewTitle.setTypeface(defaultTitleTypeface, Typeface.NORMAL)
                binding.textViewTitle.setTextColor(defaultTitleColors)
                binding.textViewWriterName.setTextColor(defaultWriterNameColors)
                binding.textViewSynopsis.setTextColor(defaultSynopsisColors)

                // A null author list leaves the old writer text in place, while an empty list
                // shows "-"; names are joined with a bare comma, so ["A","B"] becomes "A,B".
                data.authorNames?.let {
                    if (it.isNotEmpty()) {
                        binding.textViewWriterName.text = it.joinToString(",")
                    } else {
                        binding.textViewWriterName.text = "-"
                    }
                }

                // A null ratio hides the discount badge.
                data.discountRatio?.toDouble()?.let {
                    binding.clDiscount.visible()
                    // The ratio is a fraction that is rounded, so 0.29 shows as "ลด 29 %" although
                    // 0.29 * 100 is 28.999... in floating point.
                    binding.textViewDiscountPercent.text = "ลด ${Math.round(it * 100)} %"
                } ?: run {
                    binding.clDiscount.gone()
                }

                // The struck-through original price appears only when the discount has a non-empty
                // endedAt; a null discount, a null endedAt or an empty one all fall back to
                // setPriceCaseEmpty.
                data.discount?.let { disCount ->
                    disCount.endedAt?.let { endAt ->
                        if (endAt.isNotEmpty()) {
                            binding.textViewFullPrice.visible()
                            binding.textViewPrice.visible()
                            binding.textViewPrice.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.colorCherry700
                                )
                            )

                            // A null original price is formatted as 0.0.
                            val orgPricePinto =
                                NumberUtils.getEbookPintoDisplayPrice(data.originalPriceThb ?: 0.0)
                            val spannableString = SpannableString(orgPricePinto)
                            // The span covers the whole price string, and the flags argument is 0.
                            spannableString.setSpan(
                                StrikethroughSpan(),
                                0,
                                orgPricePinto.length,
                                0
                            )
                            binding.textViewFullPrice.text = spannableString

                            // The sale price is formatted with 2 as the second argument and
                            // followed by the baht unit; a null price is formatted as 0.
                            binding.textViewPrice.text =
                                "${NumberUtils.getNumberFormat(data.priceThb ?: 0, 2)} บาท"
                        } else {
                            setPriceCaseEmpty(data)
                        }
                    } ?: run {
                        setPriceCaseEmpty(data)
                    }
                } ?: run {
                    setPriceCaseEmpty(data)
                }

                data.description?.let {
                    binding.textViewSynopsis.text = it
                } ?: run {
                    binding.textViewSynopsis.text = "-"
                }
            }

            // Runs once here so the countdown shows right away instead of waiting for the next
            // tick.
            setFlashSale(data)

            // Opens webUrl with ACTION_VIEW; when the URL is null, a tap does nothing.
            itemView.setOnClickListener {
                data.webUrl?.let {
                    itemView.context.startActivity(Intent(Intent.ACTION_VIEW).also { intent ->
                        intent.data = Uri.parse(it)
                    })
                }
            }
        }

        /**
         * Handles rows with no discount end time: it hides the struck price and shows one price
         * line.
         */
        fun setPriceCaseEmpty(data: PintoEbookDesc) {
            binding.textViewFullPrice.gone()
            binding.textViewPrice.visible()

            // Only an exact 0.0 for both prices shows the free label in mint. A null priceThb
            // fails this test, so it goes to the else branch and shows 0 formatted with 2.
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

        fun setFlashSale(data: PintoEbookDesc) {
            // When there is no end time, an empty string is passed; a null or empty result hides
            // the label.
            val aftFormat = controller.updateTextCountDownPinto(data.discount?.endedAt ?: "")
            if (aftFormat.isNullOrEmpty()) {
                // Both branches register the holder if needed, so it keeps getting ticks whether
                // or not a countdown is showing.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                binding.textViewFlashSale.gone()
            } else {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                binding.textViewFlashSale.visible()
                binding.textViewFlashSale.text = aftFormat
            }
        }
    }
}
