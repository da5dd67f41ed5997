/*
 * Binds an e-book entry in a category list: cover, title, author, exclusive badge, price and an
 * optional flash-sale countdown. A click opens the detail screen. bind stores the item in mInfo
 * and calls setFlashSaleLayout, which also runs on each ClockManager tick and from the callback
 * given to stayOnEventBusWhileAttached. setFlashSaleLayout keeps the holder on the default
 * EventBus only while the controller returns non-empty countdown text and shows the promotion
 * price during that time. In every other case it unregisters and shows the full price.
 */
package com.melnevex.tunwalai.android.view_holder

import android.app.Activity
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhEbookCategoryItemBinding
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@StabilityInferred(parameters = 0)
class EbookCategoryItemViewHolder(
    val binding: VhEbookCategoryItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    var mInfo: EbookCategoryInfo? = null
    /**
     * Turns the sale's start time and duration in days into countdown text. Null or empty text is
     * treated as no running sale.
     */
    var controller = CountdownController()

    init {
        stayOnEventBusWhileAttached { setFlashSaleLayout(mInfo) }
    }

    /**
     * No thread mode is given, so EventBus delivers this on the thread that posted the tick. The
     * payload is ignored and the layout is rebuilt from mInfo.
     */
    @Subscribe
    fun onTick(tickInfo: ClockManager.TickInfo) {
        setFlashSaleLayout(mInfo)
    }

    fun bind(info: EbookCategoryInfo?, source: AmplitudeTrackingController.EventSource?) {
        mInfo = info
        Glide.with(itemView).load(info?.coverImageUrl)
            .apply(RequestOptions().placeholder(R.drawable.ic_article_placeholder))
            .into(binding.imageViewCover)
        binding.textViewItemTitle?.text = info?.title
        binding.textViewAuthorName.text = info?.authorName

        setFlashSaleLayout(mInfo)

        itemView.setOnClickListener {
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                it.context as Activity,
                binding.imageViewCover,
                itemView.context.getString(R.string.cover_transition)
            )
            // Passes the id as a string (null if info or its id is null), along with the tracking
            // source and cover URL given to bind.
            ActivityNavigate.getInstance().onOpenEbookDetailActivity(itemView.context,
                info?.id?.toString(),
                source = source,
                imageUrl = info?.coverImageUrl)
        }
        binding.badgeExclusive?.visibility =
            if (info?.exclusiveType != null && info.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        // A null exclusive type gives resource 0, so no badge image is set.
        binding.badgeExclusive?.setImageResource(info?.exclusiveType?.drawableRes ?: 0)

    }

    /**
     * Does nothing for a null info. Example: a sale whose countdown text comes back empty is
     * handled exactly like no sale. The full price is shown, the sale layout is hidden and the
     * holder is unregistered.
     */
    fun setFlashSaleLayout(info: EbookCategoryInfo?) {
        info?.let {
            if (info.flashSale != null) {
                info.flashSale?.let {
                    val timeDuration = controller.updateTextCountDown(it.startDateTime, it.durationDay)
                    if (!timeDuration.isNullOrEmpty()) {
                        // The check is needed because this runs on every tick and EventBus throws
                        // when a subscriber is registered twice.
                        if (!EventBus.getDefault().isRegistered(this)) {
                            EventBus.getDefault().register(this)
                        }
                        binding.textViewFlashSaleDuration?.text = timeDuration
                        // During a sale, the text and its colour both come from the promotion
                        // tier's price, so the colour matches the value shown.
                        binding.textViewPrice?.text = NumberUtils.getEbookDisplayPrice(it.promotionPriceTier.price)
                        binding.textViewPrice.setTextColor(
                            EbookUtils.getEbookPriceTextColor(
                                itemView.context,
                                it.promotionPriceTier.price
                            )
                        )
                        binding.layoutFlashSale?.visibility = View.VISIBLE
                    } else {
                        if (EventBus.getDefault().isRegistered(this)) {
                            // This ends ticks for the holder. A later bind with a running sale
                            // registers it again.
                            EventBus.getDefault().unregister(this)
                        }
                        binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(info.fullPrice.price)
                        binding.textViewPrice.setTextColor(
                            EbookUtils.getEbookPriceTextColor(
                                itemView.context,
                                info.fullPrice.price
                            )
                        )
                        binding.layoutFlashSale?.visibility = View.GONE
                    }
                }
            } else {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(info.fullPrice.price)
                binding.textViewPrice.setTextColor(
                    EbookUtils.getEbookPriceTextColor(
                        itemView.context,
                        info.fullPrice.price
                    )
                )
                binding.layoutFlashSale?.visibility = View.GONE
            }
        }
    }
}
