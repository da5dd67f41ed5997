/*
 * Renders an ebook card from a CategorySubWidgetModel: the cover, title, category, writer with an
 * optional medal icon, badges and a price block. The price block shows either a flash-sale
 * countdown with a struck-through full price, or just the full price. bind stores the model in
 * mData and calls setPriceEbook. onTick and the attach hook re-run setPriceEbook from mData, and
 * the holder stays on EventBus only while a countdown string is returned. Loading the cover also
 * restarts the host activity's postponed enter transition.
 */
package com.melnevex.tunwalai.android.view_holder

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhEbookPlainItemBinding
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.drawableStart
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The holder must live in an AppCompatActivity context, because the cover listener casts
 * itemView.context to one.
 */
class EbookItemViewHolder(val binding: VhEbookPlainItemBinding) : RecyclerView.ViewHolder(binding.root) {
	/**
	 * Kept so that ticks and attach events can redraw the price without a new bind.
	 */
	var mData: CategorySubWidgetModel? = null
	var controller = CountdownController()

	init {
		// Does nothing while no model has been bound.
		stayOnEventBusWhileAttached { mData?.let { setPriceEbook(it) } }
	}

	/**
	 * MAIN delivery means the views are updated on the UI thread whatever thread posts the tick.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onTick(tickInfo: ClockManager.TickInfo) {
		mData?.let {
			setPriceEbook(it)
		}
	}

	fun bind(subWidgetData: CategorySubWidgetModel?, source: AmplitudeTrackingController.EventSource?) {
		mData = subWidgetData
		Glide.with(itemView).load(AiGeneratedCoverDisplayHelper.resolveCoverImageSource(itemView.context, subWidgetData))
		.listener(object : RequestListener<Drawable> {
			// Returning false lets Glide carry on with its normal failure handling for the target.
			override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
				return false
			}

			override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
				(itemView.context as AppCompatActivity).supportStartPostponedEnterTransition()
				return false
			}
		}).apply(
			RequestOptions().placeholder(R.drawable.placeholder_ebook_portrait)
				.centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
		).into(binding.imageViewCover)
		binding.textViewTitle.text = subWidgetData?.name
		binding.textViewCategory.text = subWidgetData?.groupDesc
		binding.textViewWriterName.text = subWidgetData?.authorName ?: ""

		// Called after mData is set, so it and later ticks render the same model.
		setPriceEbook(subWidgetData)

		itemView.setOnClickListener {
			ActivityNavigate.getInstance().onOpenEbookDetailActivity(
				itemView.context,
				id = subWidgetData?.id,
				imageUrl = subWidgetData?.imageUrl,
				section = null,
				source = source
			)
		}
		// If exclusiveType is null, the badge visibility and image keep whatever a previous
		// binding of this recycled holder set.
		subWidgetData?.exclusiveType?.let {
			binding.badgeExclusive.visibility =
				if (it != ExclusiveType.NoneExclusive) VISIBLE else GONE
			binding.badgeExclusive.setImageResource(it.drawableRes)
		}
		binding.imageViewAiCoverBadge.visibility =
			if (AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
					itemView.context,
					subWidgetData,
					hideWhenMaskVisible = true
				)
			) VISIBLE else GONE
		binding.viewAiCoverMask.visibility =
			if (AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(itemView.context, subWidgetData)) {
				VISIBLE
			} else {
				GONE
			}
		// Resource 0 is passed when the model has no medal.
		binding.textViewWriterName.drawableStart(subWidgetData?.goldMedalDrawableRes ?: 0)

	}

	/**
	 * Picks one of three layouts: a running flash sale, a flash sale whose countdown text is
	 * empty, or no sale or no data. Only the first keeps the holder subscribed to ticks.
	 */
	private fun setPriceEbook(subWidgetData: CategorySubWidgetModel?) {
		val flashSale = subWidgetData?.flashSale
		if (subWidgetData != null && flashSale != null) {
			val duration =
				this.controller.updateTextCountDown(
					flashSale.startDateTime,
					flashSale.durationDay
				)
			if (duration.isNotEmpty()) {
				// Keep receiving ticks while the countdown is running
				if (itemView.isAttachedToWindow && !EventBus.getDefault().isRegistered(this)) {
					EventBus.getDefault().register(this)
				}

				binding.textViewFlashSale.visibility = VISIBLE
				binding.textViewFullPrice.visibility = VISIBLE
				binding.textViewFlashSale.text = duration
				binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(flashSale.promotionPriceTier.price)
				// isFlashSale = true selects the sale colouring for the promotion price.
				binding.textViewPrice.setTextColor(EbookUtils.getEbookFlashSalePriceTextColor(itemView.context, isFlashSale = true, price = flashSale.promotionPriceTier.price))

				// A missing full price is formatted from 0.0 rather than hidden, so the
				// struck-through text still appears.
				val mString =
					SpannableString(NumberUtils.getEbookDisplayFullPrice(subWidgetData.fullPrice?.price ?: 0.0))
				val mSpan = StrikethroughSpan()
				// The span runs from 0 to the length of the same formatted string, so the whole
				// full price is struck through, and flag 0 is passed.
				mString.setSpan(
					mSpan,
					0,
					NumberUtils.getEbookDisplayFullPrice(subWidgetData.fullPrice?.price ?: 0.0).length,
					0
				)
				binding.textViewFullPrice.text = mString

			} else {

				if (EventBus.getDefault().isRegistered(this))
					EventBus.getDefault().unregister(this)

				binding.textViewFlashSale.visibility = GONE
				binding.textViewFullPrice.visibility = GONE
				// subWidgetData is known to be non-null in this branch, so no safe call is needed.
				val fullPrice = subWidgetData.fullPrice
				if (fullPrice != null) {
					binding.textViewPrice.visibility = VISIBLE
					binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(fullPrice.price)
					binding.textViewPrice.setTextColor(EbookUtils.getEbookFlashSalePriceTextColor(itemView.context, isFlashSale = false, price = fullPrice.price))
				} else binding.textViewPrice.visibility = GONE
			}
		} else {

			// Covers a null model as well as a model without a flash sale, and drops any tick
			// subscription left from earlier.
			if (EventBus.getDefault().isRegistered(this))
				EventBus.getDefault().unregister(this)


			binding.textViewFlashSale.visibility = GONE
			binding.textViewFullPrice.visibility = GONE
			val fullPrice = subWidgetData?.fullPrice
			if (fullPrice != null) {
				binding.textViewPrice.visibility = VISIBLE
				binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(fullPrice.price)
				binding.textViewPrice.setTextColor(EbookUtils.getEbookFlashSalePriceTextColor(itemView.context, isFlashSale = false, price = fullPrice.price))
			} else binding.textViewPrice.visibility = GONE
		}
	}
}
