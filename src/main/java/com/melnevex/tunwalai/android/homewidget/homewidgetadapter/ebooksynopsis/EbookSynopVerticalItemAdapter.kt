/*
 * Shows up to three ebook entries in a vertical list, each with cover, title, category, author,
 * optional description, badges and price. onBindViewHolder sends the item's impression URLs and
 * passes the item to ViewHolder.bind. bind loads the cover with Glide, fills the text and badge
 * views, and then calls setPriceEbook. When a flash sale yields countdown text, the holder
 * registers itself on the default EventBus, so onTick re-runs setPriceEbook on the main thread. It
 * unregisters once the countdown text is empty or the sale is gone. mData holds the last bound
 * model and is read by bind, onTick and the attach callback.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter.ebooksynopsis

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.ListAdapter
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
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.ItemEbookSynopVerticalBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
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

@StabilityInferred(parameters = 1)
class EbookSynopVerticalItemAdapter(
    val source: AmplitudeTrackingController.EventSource?
) : ListAdapter<CategorySubWidgetModel, EbookSynopVerticalItemAdapter.ViewHolder>(
    CATEGORY_SUB_WIDGET_DIFF_CALLBACK
) {

    companion object {}

    /**
     * Each holder keeps its own model and countdown state, and it subscribes to clock ticks only
     * while a flash sale countdown is showing.
     */
    class ViewHolder(val binding: ItemEbookSynopVerticalBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Last model given to bind. It is null until the first bind, and until then onTick and the
         * attach callback do nothing.
         */
        var mData: CategorySubWidgetModel? = null
        /**
         * Turns a sale's start time and duration in days into countdown text; an empty or null
         * result means no countdown is shown.
         */
        var controller: CountdownController = CountdownController()

        init {
            // The lambda re-renders the price from the current model, so the countdown text is
            // brought up to date from mData.
            stayOnEventBusWhileAttached {
                mData?.let { setPriceEbook(it) }
            }
        }

        /**
         * EventBus calls this on the main thread for each posted TickInfo while the holder is
         * registered. Each call refreshes the countdown and can end in unregistering, once
         * setPriceEbook finds no countdown text.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            mData?.let {
                setPriceEbook(it)
            }
        }

        fun bind(model: CategorySubWidgetModel, source: AmplitudeTrackingController.EventSource?) {
            mData = model
            // The cover source comes from AiGeneratedCoverDisplayHelper rather than straight from
            // the model. DiskCacheStrategy.RESOURCE caches only the decoded result, not the
            // original data.
            Glide.with(itemView)
                .load(AiGeneratedCoverDisplayHelper.resolveCoverImageSource(itemView.context, model))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        t: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves failure handling to Glide, so the placeholder
                        // stays in place.
                        return false
                    }

                    // Requires itemView.context to be an AppCompatActivity, because the cast
                    // throws otherwise. A loaded cover resumes any postponed shared-element enter
                    // transition.
                    override fun onResourceReady(
                        resource: Drawable,
                        t: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        (itemView.context as AppCompatActivity).supportStartPostponedEnterTransition()
                        // Returning false lets Glide still set the drawable on imageViewCover.
                        return false
                    }

                })
                .apply(RequestOptions().placeholder(R.drawable.shape_recyclerview_placeholder_2x3_small)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(binding.imageViewCover)

            binding.textViewWidgetTitle.text = model.name
            binding.textViewWidgetCatagory.text = model.groupDesc
            binding.textViewWidgetAuthor.text = model.authorName
            // The description is shown only when it is non-null and non-empty. For example, ""
            // gives length 0, so the view is GONE.
            binding.textViewWidgetDesc.visibility =
                if ((model.description?.length ?: 0) > 0) View.VISIBLE else View.GONE
            if (model.description != null) binding.textViewWidgetDesc.text = model.description
            setPriceEbook(model)
            // The listener captures this bind's model, so a recycled view always opens the item it
            // currently shows.
            itemView.setOnClickListener {
                ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                    itemView.context,
                    model.id,
                    imageUrl = model.imageUrl,
                    source = source,
                )
            }
            // Exclusive badge
            binding.badgeExclusive.visibility =
                if (model.exclusiveType != null && model.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
            // With no exclusive type the resource id is 0, which clears any badge image left from
            // a recycled row.
            binding.badgeExclusive.setImageResource(model.exclusiveType?.drawableRes ?: 0)
            binding.imageViewAiCoverBadge.visibility =
                if (AiGeneratedCoverDisplayHelper.shouldShowAiBadge(itemView.context, model, true)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            binding.viewAiCoverMask.visibility =
                if (AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(itemView.context, model)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Sets the gold medal drawable at the start of the author line.
            binding.textViewWidgetAuthor.drawableStart(model.goldMedalDrawableRes)
        }

        /**
         *  set price ebook
         */
        private fun setPriceEbook(subWidgetData: CategorySubWidgetModel) {
            // There are three cases: a sale with live countdown text, a sale whose countdown gives
            // nothing, and no sale. The last two render the same plain price.
            if (subWidgetData.flashSale != null) {
                val timeDisPlay = controller.updateTextCountDown(
                    subWidgetData.flashSale!!.startDateTime,
                    subWidgetData.flashSale!!.durationDay
                )
                if (!timeDisPlay.isNullOrEmpty()) {
                    // Registers only when attached and not already registered. EventBus rejects a
                    // second registration of the same subscriber, and a detached row needs no
                    // ticks.
                    if (itemView.isAttachedToWindow && !EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }
                    binding.iconFlashsale.visible()
                    binding.textViewFlashSale.visible()
                    binding.textViewFullPrice.visible()
                    binding.textViewPrice.visible()

                    // set timer
                    binding.textViewFlashSale.text = timeDisPlay
                    // set promotionPrice
                    binding.textViewPrice.text =
                        NumberUtils.getEbookDisplayPrice(subWidgetData.flashSale!!.promotionPriceTier.price)
                    // The true flag asks EbookUtils for the sale-price colour for the promotion
                    // price.
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookFlashSalePriceTextColor(
                            itemView.context,
                            true,
                            subWidgetData.flashSale!!.promotionPriceTier.price,
                        ),
                    )

                    // set full Price
                    val fullPrice = SpannableString(
                        NumberUtils.getEbookDisplayFullPrice(subWidgetData.fullPrice?.price ?: 0.0)
                    )
                    // The strike spans the whole formatted full price. The same formatter runs
                    // twice with the same input, so the end index matches the text length. A
                    // missing full price is formatted as 0.0.
                    fullPrice.setSpan(
                        StrikethroughSpan(),
                        0,
                        NumberUtils.getEbookDisplayFullPrice(subWidgetData.fullPrice?.price ?: 0.0).length,
                        0
                    )
                    binding.textViewFullPrice.text = fullPrice
                } else {
                    // Stops ticks once the countdown text is empty, for example after the sale
                    // window ends.
                    if (EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this)
                    }
                    binding.iconFlashsale.gone()
                    binding.textViewFlashSale.gone()
                    binding.textViewFullPrice.gone()
                    // Falls back to the plain full price, and hides the price entirely when there
                    // is no full price.
                    val fullPrice = subWidgetData.fullPrice
                    if (fullPrice != null) {
                        binding.textViewPrice.visible()
                        binding.textViewPrice.text =
                            NumberUtils.getEbookDisplayPrice(fullPrice.price)
                        binding.textViewPrice.setTextColor(
                            EbookUtils.getEbookFlashSalePriceTextColor(
                                itemView.context,
                                false,
                                fullPrice.price,
                            ),
                        )
                    } else {
                        binding.textViewPrice.gone()
                    }
                }
            } else {
                // Without a sale nothing needs ticks, so a holder registered from an earlier bind
                // is removed here.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.iconFlashsale.gone()
                binding.textViewFlashSale.gone()
                binding.textViewFullPrice.gone()
                val fullPrice = subWidgetData.fullPrice
                if (fullPrice != null) {
                    binding.textViewPrice.visible()
                    binding.textViewPrice.text =
                        NumberUtils.getEbookDisplayPrice(fullPrice.price)
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookFlashSalePriceTextColor(
                            itemView.context,
                            false,
                            fullPrice.price,
                        ),
                    )
                } else {
                    binding.textViewPrice.gone()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Caps the rows at three. A list of 5 shows 3, a list of 2 shows 2, and an empty list
        // shows none.
        return Math.min(currentList.size, 3)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = ItemEbookSynopVerticalBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Guards against a position outside the current list before getItem is called.
        if (currentList.isNotEmpty() && position < currentList.size) {
            val item = getItem(position)
            // Impression URLs are sent on every bind, so a row that is rebound or recycled back
            // into view sends them again.
            item.thirdPartyImpressionUrl?.let { TrackerThirdPartyAPI.getSendData(it) }
            item.impressionUrl?.let { TrackerThirdPartyAPI.getSendData(it) }
            holder.bind(item, source)
        }
    }

}
