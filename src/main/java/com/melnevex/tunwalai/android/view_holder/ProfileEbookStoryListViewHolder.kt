/*
 * Renders one ebook row: the cover through Glide, the title, an optional writer name, a tap that
 * opens the ebook detail screen, and a price area that shows either a flash-sale countdown with
 * the promotion price or the full price. bind stores the item in mData and ends by calling
 * setPriceEbook. setPriceEbook keeps the holder registered on the default EventBus only while
 * CountdownController returns a non-empty countdown. Each ClockManager tick then reaches onTick,
 * which re-runs setPriceEbook on mData, so the row switches itself to the full price once the
 * countdown text becomes empty.
 */
package com.melnevex.tunwalai.android.view_holder

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhEbookListItemBinding
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileEbookStoryListViewHolder(val binding: VhEbookListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Last bound item; onTick and the init block read it, so a tick always refreshes whatever the
     * recycled holder currently shows.
     */
    var mData: EbookCategoryInfo? = null
    var controller: CountdownController = CountdownController()

    init {
        // The block re-applies pricing for the currently bound item, if any.
        stayOnEventBusWhileAttached {
            mData?.let { setPriceEbook(it) }
        }
    }

    fun bind(
        data: EbookCategoryInfo?,
        hideWriterName: Boolean,
        source: AmplitudeTrackingController.EventSource?,
        recommend: String?
    ) {

        this.mData = data

        Glide.with(itemView)
            .load(data?.coverImageUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide, so the placeholder stays
                    // in the view.
                    return false
                }

                // Resumes a postponed activity enter transition once the cover is ready; this
                // requires the view's context to be an AppCompatActivity.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    (itemView.context as AppCompatActivity).supportStartPostponedEnterTransition()
                    // False lets Glide still set the drawable on the target itself.
                    return false
                }
            })
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
            )
            .into(binding.imageViewCover)

        binding.textViewTitle.text = data?.title

        if (hideWriterName) {
            binding.textViewWriterName.visibility = View.GONE
        } else {
            binding.textViewWriterName.visibility = View.VISIBLE
            binding.textViewWriterName.text = data?.authorName
        }

        // The listener captures this bind's data; a null data or id passes a null id string to the
        // detail screen.
        itemView.setOnClickListener {
            ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                itemView.context,
                data?.id?.toString(),
                imageUrl = data?.coverImageUrl,
                section = null,
                paymentResult = null,
                source = source,
                recommend = recommend,
            )
        }

        this.setPriceEbook(data)
    }

    /**
     * There are three outcomes. A flash sale with countdown text shows the promotion price and the
     * countdown, and registers for ticks. A flash sale whose countdown is empty shows the full
     * price and unregisters. With no flash sale, the code unregisters, hides the countdown, and
     * shows fullPrice, or hides the price when fullPrice is null. When textViewFlashSale is absent
     * from the layout, the flash-sale branch does not return, so the row falls through to the
     * no-flash-sale path.
     */
    fun setPriceEbook(data: EbookCategoryInfo?) {
        data?.flashSale?.let { flashSale ->
            val countdownFormat = controller.updateTextCountDown(
                flashSale.startDateTime,
                flashSale.durationDay
            )
            // The countdown comes from startDateTime plus durationDay days; an empty result means
            // the sale window has passed.
            if (countdownFormat.isEmpty()) {
                // Flash sale is over: stop listening to ticks and show the full price
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                val fullPrice = data.fullPrice

                binding.textViewFlashSale?.visibility = View.GONE
                binding.textViewPrice?.visibility = View.VISIBLE
                binding.textViewPrice?.text = NumberUtils.getEbookDisplayPrice(fullPrice.price)
                binding.textViewPrice.setTextColor(
                    EbookUtils.getEbookPriceTextColor(
                        itemView.context,
                        fullPrice.price
                    )
                )
            } else {
                // Keep receiving clock ticks while the countdown is running
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                binding.textViewFlashSale?.text = countdownFormat
                binding.textViewPrice?.visibility = View.VISIBLE
                binding.textViewPrice?.text = NumberUtils.getEbookDisplayPrice(flashSale.promotionPriceTier.price)
                binding.textViewPrice.setTextColor(
                    EbookUtils.getEbookPriceTextColor(
                        itemView.context,
                        flashSale.promotionPriceTier.price
                    )
                )
                binding.textViewFlashSale?.visibility = View.VISIBLE
            }
            if (binding.textViewFlashSale != null) {
                // Autosizes the countdown between 16 and 28 sp in 2 sp steps (16, 18, …, 28) so
                // long countdowns fit.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    binding.textViewFlashSale!!, 16, 28, 2, TypedValue.COMPLEX_UNIT_SP
                )
                return
            }
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        binding.textViewFlashSale?.visibility = View.GONE
        val fullPrice = data?.fullPrice
        if (fullPrice != null) {
            binding.textViewPrice?.visibility = View.VISIBLE
            binding.textViewPrice?.text = NumberUtils.getEbookDisplayPrice(fullPrice.price)
            binding.textViewPrice.setTextColor(
                EbookUtils.getEbookPriceTextColor(
                    itemView.context,
                    fullPrice.price
                )
            )
        } else {
            binding.textViewPrice?.visibility = View.GONE
        }
    }


    /**
     * Delivered on the main thread, so views can be touched; tickInfo itself isn't read, and each
     * tick just recomputes the price area from mData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo) {
        mData?.let {
            setPriceEbook(it)
        }
    }
}
