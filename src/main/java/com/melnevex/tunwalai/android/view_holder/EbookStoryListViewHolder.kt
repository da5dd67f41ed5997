/*
 * Fills a cell for an ebook linked to a story, showing a badge, cover, title, author and a price.
 * The price comes from setPriceEbook, which also manages this holder's EventBus subscription.
 * While a flash sale is running, the holder stays registered and every ClockManager tick re-checks
 * the sale. Once the sale ends, or when there is none, it unregisters and shows the full price
 * instead. A tap from a user with no stored user info opens a login bottom sheet, and any other
 * tap opens the ebook detail screen.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.R
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.bottomsheet.LoginBottomSheet
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhEbookOtherItemBinding
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EbookStoryListViewHolder(private val binding: VhEbookOtherItemBinding) : RecyclerView.ViewHolder(binding.root) {

    private var mInfo: EbookInStoryInfo? = null
    /**
     * Each holder has its own CountdownController, which is used only to ask whether the
     * flash-sale window still yields countdown text.
     */
    private var controller = CountdownController()

    init {
        // The block re-applies the last bound info, so setPriceEbook, not this call site, decides
        // whether the holder registers.
        stayOnEventBusWhileAttached {
            mInfo?.let { setPriceEbook(ebookInfo = it) }
        }
    }

    fun bind(info: EbookInStoryInfo?) {
        mInfo = info
        // Null and NoneExclusive hide the badge.
        binding.badgeExclusive.visibility = if (mInfo?.exclusiveType != null && mInfo?.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        // With no exclusive type the resource id is 0, which clears any badge image left from an
        // earlier recycled item.
        binding.badgeExclusive.setImageResource(
            mInfo
                ?.exclusiveType
                ?.drawableRes
                ?: 0
        )
        Glide.with(itemView).load(info?.coverImageUrl).into(binding.imageViewCover)

        binding.textViewTitle.text = info?.title
        binding.textViewWriterName.text = info?.authorName
        setPriceEbook(ebookInfo = info)

        itemView.setOnClickListener {
            // A null user model counts as logged out.
            if (AppConfig.getInstance().getUserInfoModel() == null) {
                val loginBottomSheet = LoginBottomSheet()
                // The sheet's listener gets this holder, so the outcome of the login can come back
                // to this cell.
                loginBottomSheet.setListener(LoginSheetListener(this))
                (itemView.context as? FragmentActivity)?.let {
                    // The sheet is shown only when the context is a FragmentActivity; with any
                    // other context the tap does nothing.
                    loginBottomSheet.show(it.supportFragmentManager, LoginBottomSheet::class.java.simpleName)
                }
            } else {
                ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                    itemView.context,
                    info?.id?.toString(),
                    null,
                    null,
                    info?.coverImageUrl,
                    null,
                    source = AmplitudeTrackingController.EventSource.NOVEL_DETAIL
                )
            }
        }
    }

    /**
     * The subscriber is delivered on the main thread because it changes views, and it fires only
     * while setPriceEbook keeps the holder registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo) {
        mInfo?.let {
            setPriceEbook(ebookInfo = it)
        }
    }


    private fun setPriceEbook(ebookInfo: EbookInStoryInfo?) {
        val status = ebookInfo?.flashSale
        if (status != null) {
            // Non-empty countdown text is the only test for "sale running"; the text itself is not
            // shown here, only the promotion price in red.
            if (controller.updateTextCountDown(status.startDateTime, status.durationDay).isNotEmpty()) {
                // The isRegistered guard is needed because EventBus throws when the same
                // subscriber registers twice, and this branch runs again on every tick.
                if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
                binding.textViewPrice.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorTextRed))
                binding.textViewPrice.visibility = View.VISIBLE
                binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(status.promotionPriceTier.price)
            } else {
                // The sale window has passed, so ticks are no longer needed and the holder falls
                // back to the full price.
                if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
                // ebookInfo is known to be non-null here because flashSale was read from it.
                val priceTierInfo = ebookInfo.fullPrice
                if (priceTierInfo != null) {
                    binding.textViewPrice.setTextColor(EbookUtils.getEbookPriceTextColor(itemView.context, priceTierInfo.price))
                    binding.textViewPrice.visibility = View.VISIBLE
                    binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(priceTierInfo.price)
                } else {
                    binding.textViewPrice.visibility = View.GONE
                }
            }
        } else {
            // Without flash-sale data there is nothing to count down, so any earlier subscription
            // is dropped before the full price or nothing is shown.
            if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
            val priceTierInfo = ebookInfo?.fullPrice
            if (priceTierInfo != null) {
                binding.textViewPrice.visibility = View.VISIBLE
                binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(priceTierInfo.price)
                binding.textViewPrice.setTextColor(EbookUtils.getEbookPriceTextColor(itemView.context, priceTierInfo.price))
            } else {
                binding.textViewPrice.visibility = View.GONE
            }
        }
    }

}
