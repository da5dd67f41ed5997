/*
 * Binds one ebook search result row, showing the title, the author, the cover through Glide, the
 * exclusive, AI and content-type badges, and a price. The price shows either a flash-sale
 * countdown with the promotion price or the full price. bind stores the item in mData, and both
 * the tick handler and the callback given in init read it again to refresh the price.
 * setPriceEbook registers the holder on the default EventBus only while the countdown text is
 * non-empty and unregisters it otherwise, so tick events reach only rows with a running sale.
 * After each price update, updateAiBadgePosition moves the AI badge above the flash-sale strip.
 */
package com.melnevex.tunwalai.android.view_holder

import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhEbookListSearchItemBinding
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchEbookViewHolder(val binding: VhEbookListSearchItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Last bound item; it stays null until bind runs, and while it is null neither tick refreshes
     * nor the init callback do anything.
     */
    var mData: EbookCategoryInfo? = null
    /**
     * Each holder has its own controller, which turns a sale's start time and day count into
     * countdown text; an empty result is handled as no running sale.
     */
    var controller : CountdownController = CountdownController()

    init {
        // The block given here rebuilds the price row from the stored item rather than waiting for
        // a new bind.
        stayOnEventBusWhileAttached {
            mData?.let { setPriceEbook(it) }
        }
    }

    /**
     * Runs on the main thread because it changes views, and only receives ticks while
     * setPriceEbook keeps the holder registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo){
        mData?.let {
            setPriceEbook(it)
        }
    }

    fun bind(info: EbookCategoryInfo?) {
        mData = info
        binding.textViewTitle.setSpanString(mData?.title ?: "-")
        binding.textViewWriterName.text = mData?.authorName
        // Hidden first; setPriceEbook shows it again only when a countdown is running.
        binding.textViewFlashSale.visibility = View.GONE
        // The cover source comes from the helper, using the URL and the AI flag, and the
        // placeholder shows until loading finishes.
        Glide.with(itemView)
            .load(
                AiGeneratedCoverDisplayHelper.resolveCoverImageSource(
                    itemView.context,
                    mData?.coverImageUrl,
                    mData?.isImageAiGenerated == true
                )
            )
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.placeholder_book_cover)
                    .centerCrop()
            )
            .into(binding.imageViewCover)


        setPriceEbook(mData)
        updateAiBadgePosition()
        // mData is read at click time, so the row opens whatever item is bound then; a missing id
        // is passed as null.
        itemView.setOnClickListener {
            ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                itemView.context,
                mData?.id?.toString(),
                null,
                null,
                mData?.coverImageUrl,
                null, AmplitudeTrackingController.EventSource.SEARCH
            )
        }

        // Shown only for a non-null type other than NoneExclusive; with a null type, resource 0
        // leaves the badge with no image.
        binding.badgeExclusive.visibility = if (mData?.exclusiveType != null && mData?.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        binding.badgeExclusive.setImageResource(mData?.exclusiveType?.drawableRes ?: 0)

        // Show AI cover badge when applicable
        binding.imageViewAiCoverBadge.visibility = if (AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                itemView.context,
                mData?.isImageAiGenerated == true,
                true
            )) View.VISIBLE else View.GONE

        // Show/hide AI cover mask overlay
        binding.viewAiCoverMask.visibility = if (AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(
                itemView.context,
                mData?.isImageAiGenerated == true
            )) View.VISIBLE else View.GONE

        // Set content type badge
        val contentType = mData?.displayContentType ?: DisplayContentType.Ebook
        // An item without a display type gets the Ebook icon.
        binding.imageViewContentType.setImageResource(contentType.drawableRes)
    }

    /**
     * There are three outcomes: with no item or no flash sale, the full price shows if present and
     * is hidden if not; a sale with countdown text shows the promotion price and coin icon and
     * subscribes to ticks; a sale whose text is empty falls back to the full price and
     * unsubscribes.
     */
    private fun setPriceEbook(t: EbookCategoryInfo?) {

        val promotionPriceTier = t?.flashSale
        if (t == null || promotionPriceTier == null) {
            // Without a sale there is nothing to count down, so ticks stop reaching this row.
            if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
            binding.textViewFlashSale.visibility = View.GONE
            binding.imageViewBookCoinIcon.visibility = View.GONE

            // For example, an item with a null fullPrice ends with the price hidden.
            if (t != null && t.fullPrice != null) {

                binding.textViewPrice.visibility = View.VISIBLE
                binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(t.fullPrice.price)
                binding.textViewPrice.setTextColor(
                    EbookUtils.getEbookPriceTextColor(itemView.context, t.fullPrice.price)
                )
            } else {
                binding.textViewPrice.visibility = View.GONE
            }

        } else {

            val txtCountDown = controller.updateTextCountDown(
                promotionPriceTier.startDateTime,
                promotionPriceTier.durationDay
            )

            if (txtCountDown.isNotEmpty()) {
                // EventBus throws when the same subscriber registers twice, and this runs on every
                // tick, so the check is needed.
                if (!EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().register(this)
                binding.textViewFlashSale.setText(txtCountDown)
                binding.textViewFlashSale.visibility = View.VISIBLE
                binding.imageViewBookCoinIcon.visibility = View.VISIBLE
                binding.textViewPrice.visibility = View.VISIBLE
                binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(promotionPriceTier.promotionPriceTier.price)
                binding.textViewPrice.setTextColor(
                    EbookUtils.getEbookPriceTextColor(itemView.context, promotionPriceTier.promotionPriceTier.price)
                )
            } else {
                // Once the countdown text turns empty, the row stops listening and shows the full
                // price.
                if (EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().unregister(this)
                binding.textViewFlashSale.visibility = View.GONE
                binding.imageViewBookCoinIcon.visibility = View.GONE


                val fullPriceInfo = t.fullPrice
                binding.textViewPrice.visibility = View.VISIBLE
                binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(fullPriceInfo.price)
                binding.textViewPrice.setTextColor(
                    EbookUtils.getEbookPriceTextColor(itemView.context, fullPriceInfo.price)
                )
            }
            // Text auto-sizes from 16 to 28 sp in steps of 2, and only in the flash-sale branch.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.textViewFlashSale,
                16,
                28,
                2,
                TypedValue.COMPLEX_UNIT_SP
            )
        }
        // Flash-sale visibility may have just changed, so the AI badge is placed again.
        updateAiBadgePosition()

    }

    fun updateAiBadgePosition() {
        // Posted so the flash-sale height is read after layout; for example, density 2.0 with a 40
        // px strip gives a margin of 8 + 40 = 48 px, and a hidden strip gives 8 px.
        binding.textViewFlashSale.post {
            val density = itemView.resources.displayMetrics.density
            val marginPx = (4 * density).toInt()
            val flashSaleHeight = if (binding.textViewFlashSale.visibility == View.VISIBLE)
                binding.textViewFlashSale.height else 0
            // The cast requires the badge to sit in a FrameLayout, otherwise it throws.
            val params = binding.imageViewAiCoverBadge.layoutParams as FrameLayout.LayoutParams
            params.bottomMargin = marginPx + flashSaleHeight
            binding.imageViewAiCoverBadge.layoutParams = params
        }
    }
}
