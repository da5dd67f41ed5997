/*
 * Shows one of the user's e-books as a grid cell with cover, title, chapter count, exclusive badge
 * and either a status overlay or a flash-sale countdown. bindInfo stores the item in mInfo, hides
 * the overlay, fills the fixed fields and then calls updateTextCountDown. updateTextCountDown
 * chooses the status view from isBan first, then publishStatus, isPublish and flashSale. The
 * holder registers itself on the default EventBus only while the controller says a sale countdown
 * should run, so each ClockManager tick re-runs the same refresh; the other sale-related branches
 * unregister it.
 */
package com.melnevex.tunwalai.android.view_holder

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.R
import com.melnevex.shared.models.ebook.EBookUpdateInfo
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.adapter.MyEBookSectionAdapter
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhEbookStatusGridBinding
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@StabilityInferred(parameters = 0)
class EbookBuildSuccessGridViewHolder(val binding: VhEbookStatusGridBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
    }

    init {
        // The callback re-runs updateTextCountDown, which does nothing while mInfo is null.
        stayOnEventBusWhileAttached { updateTextCountDown() }
    }

    /**
     * Item last bound; every tick reads it again, so the text of a reused holder follows its
     * current item.
     */
    var mInfo: EBookUpdateInfo? = null
    /**
     * The same instance answers both whether a sale countdown should run and what its text is.
     */
    var controller = CountdownController()

    fun bindInfo(info: EBookUpdateInfo?, listener: MyEBookSectionAdapter.OnClickSection?) {
        mInfo = info
        // Null and NoneExclusive hide the badge.
        binding.badgeExclusive.visibility =
            if (info?.exclusiveType != null && info.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        // A null exclusive type gives resource 0, which leaves the badge with no image.
        binding.badgeExclusive.setImageResource(info?.exclusiveType?.drawableRes ?: 0)
        // Only updateTextCountDown ever shows the overlay, so this reset is what clears a previous
        // item's overlay when the holder is reused.
        binding.layoutCoverImg.root.visibility = View.GONE
        Glide.with(itemView.context).load(info?.coverImageUrl)
            .apply(RequestOptions().error(R.drawable.img_cover_fallback)).into(binding.imageViewCover)
        binding.imageViewAiCoverBadge.visibility =
            if (AiGeneratedCoverDisplayHelper.shouldShowAiBadge(itemView.context, info?.isImageAiGenerated == true)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.textViewTitle.text = info?.title
        // A null info or chapter count shows 0.
        binding.textViewChapterCount.text = "จำนวนตอน: ${info?.chapterCount ?: 0}"
        // Runs after mInfo is set, so the status view matches this item and the holder registers
        // or unregisters for ticks straight away.
        updateTextCountDown()

        itemView.setOnClickListener {
            // Passes the info captured at bind time, which may be null.
            listener?.onClickItemInMyEBookList(info)
        }
        binding.imageViewContentType.setImageResource(DisplayContentType.Ebook.drawableRes)
        ImageViewCompat.setImageTintList(
            binding.imageViewContentType,
            ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.color_icon_brand_default))
        )
    }


    /**
     * Runs on the main thread because it changes views. The tick's payload is ignored, and the
     * text is rebuilt from mInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onTrickClock(info: ClockManager.TickInfo) {
        updateTextCountDown()
    }


    @SuppressLint("SetTextI18n")
    private fun updateTextCountDown() {
        // Nothing is done when no item is bound. A banned item takes precedence over
        // publishStatus: it shows the block overlay and label and leaves EventBus registration as
        // it is.
        mInfo?.let { info ->
            if (info.isBan) {
                binding.textViewCountdownTime.visibility = View.GONE
                binding.layoutCoverImg.root.visibility = View.VISIBLE
                binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_block_white)
                binding.layoutCoverImg.imageViewCover.setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        sg.bigo.ads.R.color.white
                    )
                )
                binding.layoutCoverImg.textViewCoverDetail.text = "ระงับการเผยแพร่"
            } else {
                // Status 0 only hides the countdown and keeps the overlay that bindInfo hid.
                if (info.publishStatus == 0) {
                    binding.textViewCountdownTime.visibility = View.GONE
                }
                else if (info.publishStatus == 1) {
                    // Status 1 shows the close-icon overlay with a two-line label.
                    binding.textViewCountdownTime.visibility = View.GONE
                    binding.layoutCoverImg.root.visibility = View.VISIBLE
                    binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_close_circle)
                    binding.layoutCoverImg.imageViewCover.setColorFilter(
                        ContextCompat.getColor(
                            itemView.context,
                            sg.bigo.ads.R.color.white
                        )
                    )
                    binding.layoutCoverImg.textViewCoverDetail.text = "ยังไม่\nเผยแพร่"
                }
                else if (info.publishStatus == 2) {

                    // For status 2, an item with isPublish false shows the hidden overlay and
                    // stops listening for ticks. The early return skips the flash-sale handling
                    // below.
                    if (!info.isPublish) {
                        // EBook is hide
                        if (EventBus.getDefault().isRegistered(this@EbookBuildSuccessGridViewHolder)) EventBus.getDefault().unregister(this@EbookBuildSuccessGridViewHolder)
                        binding.textViewCountdownTime.visibility = View.GONE
                        binding.layoutCoverImg.root.visibility = View.VISIBLE
                        binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_view_hide)
                        binding.layoutCoverImg.imageViewCover.setColorFilter(
                            ContextCompat.getColor(
                                itemView.context,
                                sg.bigo.ads.R.color.white
                            )
                        )
                        binding.layoutCoverImg.textViewCoverDetail.text = itemView.context.getString(R.string.is_hide)
                        return
                    }
                    // Flash sale
                    binding.textViewCountdownTime.visibility = View.VISIBLE
                    val flashSale = info.flashSale
                    //check if ebook has flash sale
                    if (flashSale == null) {
                        // With no flash sale, ticking stops and the countdown that was just made
                        // visible is hidden again.
                        if (EventBus.getDefault().isRegistered(this@EbookBuildSuccessGridViewHolder)) EventBus.getDefault().unregister(this@EbookBuildSuccessGridViewHolder)
                        binding.textViewCountdownTime.visibility = View.GONE
                    } else {
                        // The controller decides from the start time and duration in days whether
                        // to count down. Registration is checked first because EventBus throws if
                        // the same subscriber is registered twice.
                        if (controller.shouldInitCountDownEBook(flashSale.startDateTime, flashSale.durationDay)) {
                            if (!EventBus.getDefault().isRegistered(this@EbookBuildSuccessGridViewHolder)) EventBus.getDefault().register(this@EbookBuildSuccessGridViewHolder)

                            val ebookPrice = info.fullPrice.price
                            val ebookDisplayPrice = NumberUtils.getEbookDisplayPrice(ebookPrice)

                            SpannableString(ebookDisplayPrice).also {
                                it.setSpan(StrikethroughSpan(), 0, ebookDisplayPrice.length, 0)
                            }

                            // This is recomputed on every tick, so the text advances while the
                            // holder stays registered.
                            binding.textViewCountdownTime.text =
                                controller.updateTextCountDown(flashSale.startDateTime, flashSale.durationDay)

                        } else {
                            // If the controller rules the sale out, unregistering stops later
                            // ticks from refreshing this holder.
                            if (EventBus.getDefault().isRegistered(this@EbookBuildSuccessGridViewHolder)) EventBus.getDefault().unregister(this@EbookBuildSuccessGridViewHolder)
                            binding.textViewCountdownTime.visibility = View.GONE

                        }
                    }
                } else {
                    // Any other publishStatus value hides the countdown.
                    binding.textViewCountdownTime.visibility = View.GONE
                }
            }
        }
    }

}
