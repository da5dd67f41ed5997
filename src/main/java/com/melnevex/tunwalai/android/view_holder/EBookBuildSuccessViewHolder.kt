/*
 * Fills a list row with one e-book's details and redraws its status and price area from the stored
 * info whenever a clock tick arrives. bindInfo saves the info in mInfo, sets the fixed fields,
 * hides the cover overlay and then calls updateTextCountDown. That method picks one display from
 * isBan, publishStatus, isPublish and the flash-sale phase that CountdownController reports. While
 * a flash sale is counting down, it registers the holder on the default EventBus; the other
 * status-2 states unregister it, so onTrickClock re-renders only during a live sale. Ticks reuse
 * mInfo without rebinding, so colours and texts that one branch changes are reset explicitly by
 * the others.
 */
package com.melnevex.tunwalai.android.view_holder

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.text.Layout
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.R
import com.melnevex.shared.models.ebook.EBookUpdateInfo
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.adapter.MyEBookSectionAdapter
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhMyEbookStatusBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Row for a built e-book. It subscribes to EventBus clock ticks so the flash-sale countdown
 * re-renders while the row is shown. The holder registers while a running sale is bound and the
 * row is attached.
 */
class EBookBuildSuccessViewHolder(val binding: VhMyEbookStatusBinding) :
    androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

    /**
     * Read on every redraw; while it is null, updateTextCountDown leaves all views as they are.
     */
    var mInfo: EBookUpdateInfo? = null
    /**
     * Decides which flash-sale phase applies for a start time and duration, and formats the
     * remaining time shown in the countdown.
     */
    var controller: CountdownController = CountdownController()
    /**
     * Captured at construction, before any branch recolours the price, so setting it back undoes
     * the cherry colour left on a recycled holder.
     */
    private val defaultPriceColors: ColorStateList = binding.textViewPrice.textColors

    init {
        // Hands updateTextCountDown to stayOnEventBusWhileAttached as the refresh action; the sale
        // branches below also register and unregister directly, each guarded by isRegistered.
        stayOnEventBusWhileAttached { updateTextCountDown() }
    }

    fun bindInfo(info: EBookUpdateInfo?, listener: MyEBookSectionAdapter.OnClickSection?) {
        mInfo = info
        // Null and NoneExclusive hide the badge.
        binding.badgeExclusive.visibility =
            if (info?.exclusiveType != null && info.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        // Falls back to resource id 0 when the type is null; the line above hides the badge in
        // that case anyway.
        binding.badgeExclusive.setImageResource(info?.exclusiveType?.drawableRes ?: 0)
        binding.imageViewPinto.visibility = if (mInfo?.hasPintoEbook == true) View.VISIBLE else View.GONE
        // The overlay is reset here because the status branches only ever make it visible, never
        // hide it.
        binding.layoutCoverImg.root.visibility = View.GONE

        Glide.with(itemView.context)
            .load(info?.coverImageUrl)
            .apply(RequestOptions().error(R.drawable.placeholder_contain))
            .into(binding.imgCover)
        // Whether the AI badge shows depends on the helper's decision for this context, not only
        // on the flag.
        binding.imageViewAiCoverBadge.visibility = if (
            AiGeneratedCoverDisplayHelper.shouldShowAiBadge(
                itemView.context,
                info?.isImageAiGenerated == true,
            )
        ) View.VISIBLE else View.GONE
        binding.txtTitleEbook.text = info?.title
        binding.txtUpdateEbook.text =
            itemView.context?.getString(R.string.ebook_text_last_update_prefix) + " " + DateUtils.format(
                info?.updateAt,
                DD_MM_YYYY_FORMAT
            )
        // A null page count is shown as 0 rather than left blank.
        binding.txtCountPage.text = "จำนวนหน้า: ${NumberUtils.getNumberFormat(info?.pageCount ?: 0L)}"
        binding.txtCountChapter.text =
            "จำนวนตอน: ${NumberUtils.getNumberFormat(info?.chapterCount ?: 0)}"
        // Renders the status and price area at bind time, without waiting for the first tick, and
        // sets the EventBus registration for the new info.
        updateTextCountDown()
        // Passes the info captured at this bind; with a null listener the click does nothing.
        itemView.setOnClickListener {
            listener?.onClickItemInMyEBookList(info)
        }
        // The content-type icon is always the Ebook one, tinted with the brand colour.
        binding.imageViewContentType.setImageResource(DisplayContentType.Ebook.drawableRes)
        ImageViewCompat.setImageTintList(
            binding.imageViewContentType,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.color_icon_brand_default
                )
            )
        )
    }

    /**
     * Runs on the main thread so views can be changed directly; the tick payload is ignored and
     * only triggers a full redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrickClock(info: ClockManager.TickInfo) {
        updateTextCountDown()
    }

    @SuppressLint("SetTextI18n")
    private fun updateTextCountDown() {
        mInfo?.run {
            // Checked first, so a banned book shows the ban overlay whatever its publishStatus is.
            if (isBan) {
                binding.imageViewFlashsale.visibility = View.GONE
                binding.imageViewBolt.gone()
                binding.textViewCountdownTime.visibility = View.GONE
                binding.textViewPrice.visibility = View.GONE
                binding.textViewFlashSaleDescription.visibility = View.GONE
                binding.layoutCoverImg.root.visibility = View.VISIBLE
                binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.rating_ban)
                binding.layoutCoverImg.imageViewCover.setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.white
                    )
                )
                binding.layoutCoverImg.textViewCoverDetail.text = "ระงับการเผยแพร่"
                binding.vEndCard.visible()
            } else if (publishStatus == 0) {
                binding.imageViewFlashsale.visibility = View.GONE
                binding.imageViewBolt.gone()
                binding.textViewCountdownTime.visibility = View.GONE
                binding.textViewPrice.visibility = View.GONE
                binding.textViewFlashSaleDescription.visibility = View.GONE
                binding.vEndCard.visible()
            } else if (publishStatus == 1) {
                binding.imageViewFlashsale.visibility = View.GONE
                binding.imageViewBolt.gone()
                binding.textViewCountdownTime.visibility = View.GONE
                binding.textViewPrice.visibility = View.GONE
                binding.textViewFlashSaleDescription.visibility = View.GONE
                binding.layoutCoverImg.root.visibility = View.VISIBLE
                binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.info_ban_2x)
                binding.layoutCoverImg.imageViewCover.setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.white
                    )
                )
                // Contains a real line break, so the overlay caption wraps onto two lines.
                binding.layoutCoverImg.textViewCoverDetail.text = "ยังไม่\nเผยแพร่"
                binding.vEndCard.visible()
            } else if (publishStatus == 2) {
                binding.textViewFlashSaleDescription.visibility = View.GONE
                binding.vEndCard.gone()
                // Status 2 without isPublish shows the waiting overlay; with no sale shown, the
                // holder stops taking ticks.
                if (!isPublish) {
                    if (EventBus.getDefault().isRegistered(this@EBookBuildSuccessViewHolder)) {
                        EventBus.getDefault().unregister(this@EBookBuildSuccessViewHolder)
                    }
                    binding.imageViewFlashsale.visibility = View.GONE
                    binding.imageViewBolt.gone()
                    binding.textViewCountdownTime.visibility = View.GONE
                    binding.textViewPrice.visibility = View.GONE
                    binding.vEndCard.visible()
                    binding.layoutCoverImg.root.visibility = View.VISIBLE
                    binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_verify)
                    binding.layoutCoverImg.imageViewCover.setColorFilter(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.white
                        )
                    )
                    binding.layoutCoverImg.textViewCoverDetail.text =
                        itemView.context.getString(R.string.ebook_waiting_publish)
                } else {

                    // Published: the price area is made visible first, and the sale branches below
                    // hide the parts they do not use.
                    binding.imageViewFlashsale.visible()
                    binding.imageViewBolt.visible()
                    binding.textViewCountdownTime.visible()
                    binding.textViewPrice.visible()
                    binding.textViewFlashSaleDescription.gone()
                    flashSale?.apply {
                        // True means the sale is running now: register for ticks, strike through
                        // the full price, and show the promotion price in cherry with the
                        // remaining time.
                        if (controller.shouldInitCountDownEBook(
                                startDateTime,
                                durationDay
                            )
                        ) {
                            // The isRegistered guard is needed because EventBus rejects
                            // registering the same subscriber twice, and this runs on every tick.
                            if (!EventBus.getDefault().isRegistered(this@EBookBuildSuccessViewHolder)) {
                                EventBus.getDefault().register(this@EBookBuildSuccessViewHolder)
                            }
                            val fullPriceTiers = NumberUtils.getEbookDisplayPrice(fullPrice.price)
                            val spanNotFullPriceTiers = SpannableString(fullPriceTiers)
                            // The strikethrough covers the whole price string, from 0 to its
                            // length.
                            spanNotFullPriceTiers.setSpan(
                                StrikethroughSpan(),
                                0,
                                fullPriceTiers.length,
                                0
                            )
                            binding.textViewFullPrice.text = spanNotFullPriceTiers
                            binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(
                                promotionPriceTier.price
                            )
                            binding.textViewPrice.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.colorCherry700
                                )
                            )
                            // Recomputed from startDateTime and durationDay on each tick, so the
                            // text moves forward once per tick.
                            binding.textViewCountdownTime.text =
                                controller.updateTextCountDown(startDateTime, durationDay)


                        } else {
                            // The sale is not running, so ticks would change nothing; the holder
                            // leaves the bus.
                            if (EventBus.getDefault().isRegistered(this@EBookBuildSuccessViewHolder)) {
                                EventBus.getDefault().unregister(this@EBookBuildSuccessViewHolder)
                            }
                            binding.textViewPrice.text =
                                NumberUtils.getEbookDisplayPrice(promotionPriceTier.price)
                            // Pre-start case: hides the flash icon and countdown but keeps the
                            // bolt, and shows the sale start date with the promotion price.
                            if (controller.shouldCountDownBeforeStartFlashSaleEBook(
                                    startDateTime
                                )
                            ) {
                                binding.imageViewFlashsale.visibility = View.GONE
                                binding.textViewCountdownTime.visibility = View.GONE
                                binding.textViewFlashSaleDescription.visibility = View.VISIBLE
                                val date = DateUtils.formatDateEBookDetail(startDateTime)
                                // The two parts of the formatted date are joined with no separator
                                // between them.
                                val flashSale =
                                    "Flashsale: " + date.first + date.second
                                binding.textViewFlashSaleDescription.text = flashSale
                                val fullPriceTiers =
                                    NumberUtils.getEbookDisplayPrice(fullPrice.price)
                                val spanNotFullPriceTiers = SpannableString(fullPriceTiers)
                                // Unlike the running sale, the full price gets only a
                                // normal-alignment span here, so it is not struck through.
                                spanNotFullPriceTiers.setSpan(
                                    AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), 0,
                                    fullPriceTiers.length, 0
                                )
                                binding.textViewFullPrice.text = spanNotFullPriceTiers
                                binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(
                                    promotionPriceTier.price
                                )
                                binding.textViewPrice.setTextColor(
                                    ContextCompat.getColor(
                                        itemView.context,
                                        R.color.colorCherry700
                                    )
                                )
                            } else {
                                // Neither running nor upcoming: the holder shows the plain full
                                // price in its default colour.
                                binding.imageViewFlashsale.visibility = View.GONE
                                binding.imageViewBolt.gone()
                                binding.textViewCountdownTime.visibility = View.GONE
                                // Clears a struck-through price that a running sale may have left
                                // in this recycled row.
                                binding.textViewFullPrice.text = ""
                                binding.textViewPrice.setTextColor(defaultPriceColors)
                                binding.textViewPrice.text =
                                    NumberUtils.getEbookDisplayPrice(fullPrice.price)
                            }
                        }

                    } ?: run {
                        // Runs only when flashSale is null; apply returns its receiver, so a
                        // present sale never reaches this block.
                        if (EventBus.getDefault().isRegistered(this@EBookBuildSuccessViewHolder)) {
                            EventBus.getDefault().unregister(this@EBookBuildSuccessViewHolder)
                        }
                        binding.imageViewFlashsale.visibility = View.GONE
                        binding.imageViewBolt.gone()
                        binding.textViewCountdownTime.visibility = View.GONE
                        binding.vEndCard.visible()
                        binding.textViewFullPrice.text = ""
                        binding.textViewPrice.setTextColor(defaultPriceColors)
                        // A null fullPrice is displayed as the price 0.0.
                        binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(
                            fullPrice?.price ?: 0.0
                        )
                        // Only a real price of 0.0 gets the brand colour; with fullPrice null the
                        // test is null == 0.0, which is false, so 0.0 keeps the default colour.
                        if (fullPrice?.price == 0.0) {
                            binding.textViewPrice.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.text_and_icon_brand_default
                                )
                            )
                        }
                    }
                }
            } else {
                // Any publishStatus other than 0, 1 or 2 hides pricing just as status 0 does.
                binding.imageViewFlashsale.visibility = View.GONE
                binding.imageViewBolt.gone()
                binding.textViewCountdownTime.visibility = View.GONE
                binding.textViewPrice.visibility = View.GONE
                binding.textViewFlashSaleDescription.visibility = View.GONE
                binding.vEndCard.visible()
            }
        }
    }

    companion object {
        /**
         * Day/month/year pattern passed to DateUtils.format for the last-update line.
         */
        private const val DD_MM_YYYY_FORMAT = "dd/MM/yyyy"
    }
}
