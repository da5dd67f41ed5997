/*
 * Binds one flash-sale ebook row and keeps a live countdown on it. The row shows the title,
 * author, rating, cover, discount percent, struck-through full price, red sale price and exclusive
 * badge. The holder registers itself on the default EventBus only while the sale countdown
 * applies, and each clock tick redraws the countdown. When CountdownController returns empty text,
 * the row shows zeros and unregisters. bindInfo must store the item in info first, because the
 * attach block in init and updateTextCountDown both read it.
 */
package com.melnevex.tunwalai.android.view_holder

import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.EBookFlashSalePromotionInfo
import com.melnevex.shared.models.R
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.adapter.PromotionEBookAdapter
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.EbookPromotionItemviewBinding
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PromotionEBookViewHolder(val binding: EbookPromotionItemviewBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Assigned by bindInfo and null before the first bind; the attach block and countdown updates
     * do nothing while it is null.
     */
    var info: EBookFlashSalePromotionInfo? = null
    var countdownController = CountdownController()

    init {
        stayOnEventBusWhileAttached {
            // The block registers only when a sale is stored, its countdown still applies and no
            // registration exists yet, since EventBus throws on a second register of the same
            // subscriber.
            val flashSale = info?.flashSale ?: return@stayOnEventBusWhileAttached
            if (countdownController.shouldInitCountDownEBook(flashSale.startDateTime, flashSale.durationDay) &&
                !EventBus.getDefault().isRegistered(this)
            ) {
                EventBus.getDefault().register(this)
                updateTextCountDown()
            }
        }
    }

    /**
     * Runs on the main thread for each TickInfo posted while registered; the payload is ignored
     * and the text is recomputed from info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrickClock(@Suppress("UNUSED_PARAMETER") info: ClockManager.TickInfo) {
        updateTextCountDown()
    }

    /**
     * Computes the percent off the full price, e.g. full 100.0 and sale 75.0 give (100-75)/100*100
     * = 25, so "25%". Pattern #.# keeps at most one decimal, as in "33.3%". A missing or 0.0 price
     * on either side yields "100%".
     */
    fun getPercentDiscount(): String {
        val priceBySaleInfo: Double = info?.flashSale?.promotionPriceTier?.price ?: 0.0
        val fullPrice: Double = info?.fullPrice?.price ?: 0.0

        return "${if (priceBySaleInfo == 0.0 || fullPrice == 0.0) "100" else (DecimalFormat("#.#").format(((fullPrice - priceBySaleInfo) / fullPrice).toFloat() * 100))}%"
    }

    fun bindInfo(listener: PromotionEBookAdapter.OnClickItemEBook?, info: EBookFlashSalePromotionInfo?) {
        this.info = info
        binding.txtTitle.text = info?.title
        binding.txtWriter.text = info?.authorName

        binding.txtRating.text = NumberUtils.getNumberFormat(info?.rating ?: 0, 1)
        binding.ratingBar.rating = info?.rating?.toFloat() ?: 0f

        Glide.with(itemView.context).load(info?.coverImageUrl).into(binding.imgCover)
        binding.txtPercentDiscount.text = "-${getPercentDiscount()}"

        val flashSale = info?.flashSale

        // Each branch either starts ticking or clears to zeros and unregisters, so a recycled
        // holder does not keep the subscription of its previous item.
        if (info != null && flashSale != null) {
            val shouldShowCountDown = countdownController.shouldInitCountDownEBook(flashSale.startDateTime, flashSale.durationDay)
            if (shouldShowCountDown) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                updateTextCountDown()
            } else {
                binding.txtCountdown.text = "00:00:00"
                if (EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().unregister(this)
            }

            val displayFullPrice = NumberUtils.getEbookDisplayPrice(info.fullPrice.price)
            val spannableString = SpannableString(displayFullPrice)
            // The strikethrough span covers the whole formatted full price.
            spannableString.setSpan(
                StrikethroughSpan(),
                0, displayFullPrice.length, 0
            )
            binding.txtFullPrice.text = spannableString

            val priceBySaleInfo: Double = flashSale.promotionPriceTier.price
            binding.txtPrice.text = NumberUtils.getEbookDisplayPrice(priceBySaleInfo)
            binding.txtPrice.setTextColor(ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorTextRed))
        } else {
            binding.txtCountdown.text = "00:00:00"
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this)
        }

        // The badge is hidden only for NoneExclusive; a null item or type leaves it visible, with
        // image resource 0.
        binding.badgeExclusive.visibility = if (info?.exclusiveType == ExclusiveType.NoneExclusive) View.GONE else View.VISIBLE
        binding.badgeExclusive.setImageResource(info?.exclusiveType?.drawableRes ?: 0)

        // The price text and the whole row both pass the cover view and the item captured at bind
        // time to the listener.
        binding.txtPrice.setOnClickListener {
            listener?.onEbookClick(binding.imgCover, info)
        }
        itemView.setOnClickListener {
            listener?.onEbookClick(binding.imgCover, info)
        }
    }

    /**
     * Called from bindInfo, the attach block and every tick. Empty text from the controller means
     * the countdown is over, so it shows zeros and unregisters to stop the ticks. A missing sale
     * passes "" and 0 to the controller.
     */
    fun updateTextCountDown() {
        if (info != null) {
            binding.txtCountdown.let {
                binding.txtCountdown.visibility = View.VISIBLE
                val text = countdownController.updateTextCountDown(info?.flashSale?.startDateTime ?: "", info?.flashSale?.durationDay ?: 0)
                if (text.isEmpty()) {
                    binding.txtCountdown.text = "00:00:00"
                    if (EventBus.getDefault().isRegistered(this))
                        EventBus.getDefault().unregister(this)
                }
                else {
                    binding.txtCountdown.text = text
                }
            }
        }
    }
}
