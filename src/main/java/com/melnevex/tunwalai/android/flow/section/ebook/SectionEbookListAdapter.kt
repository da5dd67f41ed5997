/*
 * Shows a paged list of ebook cards with cover, title, author, price and exclusive badge, and
 * keeps a flash-sale countdown running on each card whose sale is still live. Paging data passes
 * through the DiffUtil callback into onBindViewHolder, which gives each non-null item to the
 * holder's bind. bind stores the item in mItem so that later clock ticks can redraw the same row.
 * setFlashSaleLayout is the one place that registers or unregisters a holder on the default
 * EventBus, so ticks keep calling it only until the countdown text comes back empty.
 */
package com.melnevex.tunwalai.android.flow.section.ebook

import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.home.section.SectionEbookItemModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhSectionSeeallEbookItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.stayOnEventBusWhileAttached

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@StabilityInferred(parameters = 0)
class SectionEbookListAdapter(val amplitudeBundle: AmplitudeBundle?) :
    PagingDataAdapter<SectionEbookItemModel, RecyclerView.ViewHolder>(object :
        DiffUtil.ItemCallback<SectionEbookItemModel>() {
        /**
         * Rows are matched by id, so a refreshed page that still holds the same ebook keeps its
         * row instead of removing and re-inserting it.
         */
        override fun areItemsTheSame(
            oldItem: SectionEbookItemModel,
            newItem: SectionEbookItemModel
        ): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Contents are compared with equals, so any field that differs between the old and new
         * item causes a rebind of that row.
         */
        override fun areContentsTheSame(
            oldItem: SectionEbookItemModel,
            newItem: SectionEbookItemModel
        ): Boolean {
            return oldItem == newItem
        }
    }) {
    // Every row uses this one binding and holder type, whatever position or viewType is passed in.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate =
            VhSectionSeeallEbookItemBinding.inflate(parent.context.inflater, parent, false)
        return SectionEbookListViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any holder of another type is left untouched.
        val viewHolder = holder as? SectionEbookListViewHolder ?: return
        // getItem can return null for a placeholder that is not loaded yet. In that case bind is
        // skipped, and a recycled holder keeps its previous views and mItem.
        val item = getItem(position)
        item?.let { viewHolder.bind(it, amplitudeBundle) }
    }

    // The layout resource id is returned as the view type, so every row reports the same type,
    // matching the single holder created above.
    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_section_seeall_ebook_item
    }

    inner class SectionEbookListViewHolder(val binding: VhSectionSeeallEbookItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the last bound item for the tick handler and the attach callback. It is null until
         * the first bind, and while it is null both do nothing.
         */
        var mItem: SectionEbookItemModel? = null
        /**
         * Each holder creates one controller and reuses it across rebinds and ticks.
         */
        var controller: CountdownController = CountdownController()

        init {
            // The block given here redraws the price and countdown for the current item. It does
            // nothing before the first bind.
            stayOnEventBusWhileAttached {
                mItem?.let { setFlashSaleLayout(it) }
            }
        }

        /**
         * EventBus calls this only while the holder is registered, which setFlashSaleLayout allows
         * only while a flash sale still has time left. Each tick recomputes the remaining time.
         */
        @Subscribe
        fun onTick(tickInfo: ClockManager.TickInfo) {
            mItem?.let {
                setFlashSaleLayout(it)
            }
        }

        fun bind(item: SectionEbookItemModel, amplitudeBundle: AmplitudeBundle?) {
            // mItem is set before setFlashSaleLayout runs, so a recycled holder's ticks read the
            // new item and not the previous one.
            mItem = item
            Glide.with(itemView).load(item.coverImageUrl)
                .apply(RequestOptions().placeholder(R.drawable.bg_placeholder))
                .into(binding.imageViewCover)

            binding.textViewTitle.text = item.title
            binding.textViewAuthorName.text = item.authorName

            setFlashSaleLayout(item)

            // The listener captures this item and bundle and is replaced on every bind, so a
            // recycled row opens the correct ebook.
            itemView.setOnClickListener {
                ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                    context = itemView.context,
                    id = item.id.toString(),
                    imageUrl = item.coverImageUrl,
                    source = amplitudeBundle?.source
                )
            }

            // The badge is hidden only for NoneExclusive, but its image is set in both cases.
            binding.badgeExclusive.visibility =
                if (item.exclusiveType == ExclusiveType.NoneExclusive) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            binding.badgeExclusive.setImageResource(item.exclusiveType.drawableRes)
        }

        fun setFlashSaleLayout(info: SectionEbookItemModel) {
            // With no flash sale, the holder stops listening for ticks and shows the full price.
            if (info.flashSale == null) {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(info.fullPrice.price)
                // set textview price color by state
                binding.textViewPrice.setTextColor(
                    EbookUtils.getEbookPriceTextColor(
                        itemView.context,
                        info.fullPrice.price
                    )
                )

                binding.layoutFlashSale.visibility = View.GONE
            } else {
                val flashSale = info.flashSale!!

                // The start time and day count are turned into display text. An empty result is
                // handled the same way as having no flash sale.
                val timeRemaining = controller.updateTextCountDown(
                    flashSale.startDateTime,
                    flashSale.durationDay
                )

                if (timeRemaining.isEmpty()) {
                    // Unregistering here stops further ticks for a sale whose countdown has ended.
                    if (EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this)
                    }
                    binding.textViewPrice.text =
                        NumberUtils.getEbookDisplayPrice(info.fullPrice.price)
                    // set textview price color by state
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookPriceTextColor(
                            itemView.context,
                            info.fullPrice.price
                        )
                    )

                    binding.layoutFlashSale.visibility = View.GONE
                } else {
                    // The guard avoids registering twice, which EventBus rejects with an exception
                    // when a tick re-enters this branch.
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }
                    // While the sale runs, both the price text and its colour come from the
                    // promotion tier instead of the full price.
                    binding.textViewFlashSaleDuration.text = timeRemaining
                    binding.textViewPrice.text =
                        NumberUtils.getEbookDisplayPrice(flashSale.promotionPriceTier.price)
                    // set textview price color by state
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookPriceTextColor(
                            itemView.context,
                            flashSale.promotionPriceTier.price
                        )
                    )

                    binding.layoutFlashSale.visibility = View.VISIBLE
                }
            }
        }
    }
}
