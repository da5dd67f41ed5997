/*
 * Renders one row of an ebook category ranking from an EbookCategoryInfo: the cover through Glide,
 * the title and author, the badges and a price that may be a live flash-sale countdown. bind
 * stores the info in mInfo and then calls setFlashSaleLayout. Each clock tick calls
 * setFlashSaleLayout again through onTick. The holder subscribes to EventBus only while the
 * countdown text is non-empty and unsubscribes once it ends or there is no sale.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhEbookCategoryRankingItemBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Holds the last bound info so that tick callbacks, which carry no row data, can redraw the price.
 */
class EbookCategoryRankItemViewHolder(val binding: VhEbookCategoryRankingItemBinding) : RecyclerView.ViewHolder(binding.root) {

	var mInfo: EbookCategoryInfo? = null
	/**
	 * Each holder has its own controller, so countdowns in different rows do not share state.
	 */
	var controller = CountdownController()

	init {
		// Passes a lambda that redraws the price from the current mInfo to
		// stayOnEventBusWhileAttached.
		stayOnEventBusWhileAttached { setFlashSaleLayout(mInfo) }
	}

	/**
	 * Only redraws the price area; the cover, title and badges are left as bind set them.
	 */
	@Subscribe
	fun onTick(tickInfo: ClockManager.TickInfo) {
		setFlashSaleLayout(mInfo)
	}

	fun bind(info: EbookCategoryInfo?, source: AmplitudeTrackingController.EventSource?) {

		mInfo = info

		Glide.with(itemView).load(AiGeneratedCoverDisplayHelper.resolveCoverImageSource(itemView.context, info?.coverImageUrl, info?.isImageAiGenerated ?: false)).apply(RequestOptions().placeholder(R.drawable.placehoder_ebook_square)).into(binding.imageViewCover)

		binding.textViewTitle.text = info?.title
		binding.textViewAuthorName.text = info?.authorName

		// Shown only when a type is present and is not NoneExclusive, so both null and
		// NoneExclusive hide it.
		binding.badgeExclusive.visibility = if (info?.exclusiveType != null && info.exclusiveType != ExclusiveType.NoneExclusive) VISIBLE else GONE
		// Falls back to resource 0 when the type is null, while the badge is already GONE.
		binding.badgeExclusive.setImageResource(info?.exclusiveType?.drawableRes ?: 0)
		binding.imageViewAiCoverBadge.visibility =
			if (AiGeneratedCoverDisplayHelper.shouldShowAiBadge(itemView.context, info?.isImageAiGenerated ?: false, hideWhenMaskVisible = true)) VISIBLE else GONE
		binding.viewAiCoverMask.visibility =
			if (AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(itemView.context, info?.isImageAiGenerated ?: false)) VISIBLE else GONE

		// Must run after mInfo is assigned, because it reads the same value that later ticks will
		// use.
		setFlashSaleLayout(mInfo)

		itemView.setOnClickListener {
			// The click captures info from this bind call, not mInfo, and null fields are passed
			// through as null.
			ActivityNavigate.getInstance().onOpenEbookDetailActivity(itemView.context, id = info?.id?.toString(), imageUrl = info?.coverImageUrl, section = null, source = source)
		}

		binding.imageViewContentType.setImageResource(info?.displayContentType?.drawableRes ?: DisplayContentType.Ebook.drawableRes)
	}

	private fun setFlashSaleLayout(info: EbookCategoryInfo?) {

		// With null info, the price views and the EventBus registration stay as the previous
		// binding left them.
		if (info == null) return

		val flashSale = info.flashSale
		if (flashSale != null) {

			// An empty string marks a countdown that has not started or has ended, and the sale
			// price is used only when the string is non-empty.
			val duration = this.controller.updateTextCountDown(flashSale.startDateTime, flashSale.durationDay)
			if (duration.isNotEmpty()) {

				// Keep receiving ticks while the countdown is running
				if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

				binding.textViewFlashSaleDuration.text = duration
				binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(flashSale.promotionPriceTier.price)
				binding.textViewPrice.setTextColor(EbookUtils.getEbookPriceTextColor(itemView.context, price = flashSale.promotionPriceTier.price))
				binding.imageViewFlashSaleDuration.visible()
				binding.textViewFlashSaleDuration.visible()

				return
			} else {

				// The sale has ended, so ticks are no longer needed and the row falls back to the
				// full price.
				if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)

				binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(info.fullPrice.price)
				binding.textViewPrice.setTextColor(EbookUtils.getEbookPriceTextColor(itemView.context, price = info.fullPrice.price))
				binding.imageViewFlashSaleDuration.gone()
				binding.textViewFlashSaleDuration.gone()
			}
		} else {

			// No flash sale, so the full price is shown and any registration from an earlier
			// binding of this recycled holder is dropped.
			if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)

			binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(info.fullPrice.price)
			binding.textViewPrice.setTextColor(EbookUtils.getEbookPriceTextColor(itemView.context, price = info.fullPrice.price))
			binding.imageViewFlashSaleDuration.gone()
			binding.textViewFlashSaleDuration.gone()
		}
	}
}
