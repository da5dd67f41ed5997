/*
 * Binds one ebook row of the promotion strip: the exclusive badge, title, author, cover image, the
 * coin-discount and unlock-chapter icons, and either a purchased label or a price. The `ebook`
 * field is shared by `bind`, the attach callback set up in `init`, and the click listener, so all
 * three act on the item bound last. `bind` registers with or unregisters from the default EventBus
 * for each item. The attach callback only ever registers, using the same countdown condition.
 * Ticks arrive in `onTrickClock` on the main thread.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.R
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhDetailStoryPromotionEbookItemBinding
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds one promoted ebook. It subscribes to the default EventBus only while its row is attached
 * and an unpurchased flash sale countdown applies. Every bind path sets that state, so a recycled
 * holder never keeps the previous item's registration.
 */
class StoryDetailPromotionEbookItemViewHolder(private val binding: VhDetailStoryPromotionEbookItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Set at the start of `bind`. It stays null until the first bind, so the attach callback
     * returns early before then.
     */
    var ebook: EbookInStoryInfo? = null

    /**
     * Built on first use and kept for the life of the holder. Its `shouldInitCountDownEBook`
     * result decides whether a flash sale countdown applies.
     */
    private val countdownController by lazy {
        CountdownController()
    }

    init {
        // Checks the same condition as `bind`, but against the current `ebook` when the block
        // runs. A row bound with a running flash sale therefore registers again.
        stayOnEventBusWhileAttached {
            // A purchased item or a missing flash sale exits the block. A null `isPurchased`
            // counts as not purchased.
            val flashSale = ebook?.takeIf { it.isPurchased != true }?.flashSale ?: return@stayOnEventBusWhileAttached
            // The `isRegistered` guard is needed because EventBus rejects registering the same
            // subscriber twice.
            if (countdownController.shouldInitCountDownEBook(flashSale.startDateTime, flashSale.durationDay) &&
                !EventBus.getDefault().isRegistered(this)
            ) {
                EventBus.getDefault().register(this)
            }
        }
    }

    fun bind(listener: OnStoryDetailAdapterListener?, data: EbookInStoryInfo) {
        ebook = data
        // The badge shows only when `exclusiveType` is non-null and is not `NoneExclusive`.
        binding.badgeExclusive.visibility =
            if (ebook?.exclusiveType != null && ebook?.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        // A null type passes resource id 0, which leaves the badge with no image.
        binding.badgeExclusive.setImageResource(ebook?.exclusiveType?.drawableRes ?: 0)
        binding.textViewTitle.text = ebook?.title
        binding.textViewAuthorName.text = ebook?.authorName

        // Glide ties the request to the item view. Loading into a recycled `ImageView` replaces
        // any earlier request for it. The placeholder shows until the cover arrives.
        Glide.with(itemView)
            .load(ebook?.coverImageUrl)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.placeholder_book_v)
                    .centerCrop()
            )
            .into(binding.imageViewCover)

        // Both branches set visibility, so a recycled row never keeps the previous item's icon.
        if (ebook?.isCoinDiscount == true) {
            binding.iconCoinDiscount.visibility =
                View.VISIBLE
        } else {
            binding.iconCoinDiscount.visibility =
                View.GONE
        }

        if (ebook?.isUnlockTunwalaiChapter == true) {
            binding.iconEbookUnlockChapter.visibility =
                View.VISIBLE
        } else {
            binding.iconEbookUnlockChapter.visibility = View.GONE
        }

        // A purchased book needs no countdown, so ticks stop and the price slot shows the
        // purchased label in gray.
        if (ebook?.isPurchased == true) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            binding.textViewPrice.text = itemView.context.getString(R.string.purchased)
            binding.textViewPrice.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorTextGray
                )
            )
        } else {
            val startDateTime = ebook?.flashSale?.startDateTime ?: ""
            val durationDay = ebook?.flashSale?.durationDay ?: 0
            // Receive clock ticks only while a flash sale countdown applies
            if (countdownController.shouldInitCountDownEBook(startDateTime, durationDay)) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
            } else {
                // Drops a registration left over from an earlier item when no countdown applies to
                // this one.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
            }
            val flashSale = ebook?.flashSale
            // Any flash sale price is shown, whether or not its countdown applies. For example, a
            // promotion price of 49.0 over a full price of 99.0 shows 49.0.
            val price = if (flashSale != null) {
                flashSale.promotionPriceTier.price
            } else {
                ebook?.fullPrice?.price
            }
            binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(price ?: 0.0)
            // A missing price becomes 0.0 and is colored green, like a free book. Any other value
            // is brown.
            val color = if ((price ?: 0.0) == 0.0) {
                R.color.colorTextGreen
            } else {
                R.color.colorTextBrown
            }
            binding.textViewPrice.setTextColor(
                ContextCompat.getColor(itemView.context, color)
            )
        }

        // Reads `ebook` when the click happens, not when it was bound. A missing id passes 0, and
        // a missing title or cover passes an empty string.
        itemView.setOnClickListener {
            listener?.onOpenEbookClick(
                binding.imageViewCover,
                ebook?.id?.toInt() ?: 0,
                ebook?.title ?: "",
                ebook?.coverImageUrl ?: ""
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrickClock(info: ClockManager.TickInfo) {
    }
}
