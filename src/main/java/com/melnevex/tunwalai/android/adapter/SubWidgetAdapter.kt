/*
 * Shows a category's sub-widgets through a ListAdapter that diffs CategorySubWidgetModel items
 * with CATEGORY_SUB_WIDGET_DIFF_CALLBACK. The owner calls the setters (type, size limit, sequence,
 * description colour, separator) to configure the adapter. setType picks a single layout for every
 * row via getItemViewType, and onCreateViewHolder maps that to a holder class. On each bind,
 * onBindViewHolder sends impression URLs. Golden-writer holders then get their own click handling
 * and setInfo, while other holders go through bindBasicInfo and a Glide cover load. A click opens
 * the item's link scheme and reports its click URL.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.databinding.VhHomeHoriItemBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.holder.GoldenWriterViewHolder
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController.EventSource
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AiGeneratedCoverDisplayHelper
import com.melnevex.tunwalai.android.utils.drawableStart
import com.melnevex.tunwalai.android.utils.GlideCircleTransform
import com.melnevex.tunwalai.android.view.DrawableTextView
import com.melnevex.tunwalai.android.view_holder.NewWidgetViewHolder
import com.melnevex.tunwalai.android.view_holder.WidgetCircleItemViewHolder
import com.melnevex.tunwalai.android.view_holder.WidgetListItemViewHolder

@StabilityInferred(parameters = 0)
class SubWidgetAdapter : ListAdapter<CategorySubWidgetModel, RecyclerView.ViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {

    /**
     * This is a layout selector read by getItemViewType for every position, not per item.
     */
    private var mType: Int = 0
    /**
     * When this is true, getItemCount shows at most five rows.
     */
    private var isLimitSize: Boolean = false
    /**
     * The sequence value and mSequenceName are read when a row is clicked, not when it is bound,
     * so later setSequence calls affect rows that are already bound.
     */
    private var mSequence: Int = 0
    private var mSequenceName: List<String> = emptyList()
    /**
     * A value of 0 means no colour was set, and the layout's description colour is kept.
     */
    private var mDescColor: Int = 0
    private var mIsShowLineSeparator: Boolean = true

    fun setIsLimitSize(isLimitSize: Boolean) {
        this.isLimitSize = isLimitSize
    }

    fun setType(type: Int) {
        mType = type
    }

    fun setSequence(sequence: Int, nameList: List<String>) {
        mSequence = sequence
        mSequenceName = nameList
    }

    fun setDescColor(color: Int) {
        mDescColor = color
    }

    fun setShowLineSeparator(showLineSeparator: Boolean) {
        mIsShowLineSeparator = showLineSeparator
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // View types 0 and any unknown value give NewWidgetViewHolder. Type 1 gives the list
        // holder. Types 2 and 10 both give GoldenWriterViewHolder, but with different layouts.
        when (viewType) {
            0 -> {
                val binding = VhHomeHoriItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                holder = NewWidgetViewHolder(binding)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.widget_item_2, parent, false)
                holder = WidgetListItemViewHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.widget_item_circle, parent, false)
                holder = GoldenWriterViewHolder(view)
            }
            10 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.vh_widget_item_native, parent, false)
                holder = GoldenWriterViewHolder(view)
            }
            else -> {
                val binding = VhHomeHoriItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                holder = NewWidgetViewHolder(binding)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This guards getItem against binding when the list is empty.
        if (currentList.size <= 0)
            return

        val viewHolder: RecyclerView.ViewHolder
        val item: CategorySubWidgetModel = getItem(position)

        // Impression URLs are sent on every bind, including re-binds after a row scrolls back into
        // view.
        item.thirdPartyImpressionUrl?.let {
            TrackerThirdPartyAPI.getSendData(it)
        }

        item.impressionUrl?.let {
            TrackerThirdPartyAPI.getSendData(it)
        }

        if (holder is GoldenWriterViewHolder) {
            viewHolder = holder
            // Exceptions here are swallowed, so a failure can leave the row partly bound.
            try {
                // The listener captures this bind's item. A recycled holder gets a new listener on
                // its next bind.
                holder.setOnClickListener(View.OnClickListener {
                    ActivityNavigate.getInstance().onOpenActivityByScheme(
                        holder.itemView.context,
                        item.linkUrl,
                        item.name
                    )
                    item.clickUrl?.let {
                        TrackerThirdPartyAPI.getSendData(it)
                    }
                })
                holder.setInfo(item)
            } catch (ex: Exception) {
                // Binding errors are ignored
            }

        } else {
            // Every holder that is not a golden-writer holder must be a WidgetViewHolder. This
            // cast sits outside the try, so a mismatch throws.
            viewHolder = holder as WidgetViewHolder

            this.bindBasicInfo(viewHolder, item)
            try {
                (holder as WidgetViewHolder).imageViewWidget?.let {
                    when (holder) {
                        is WidgetListItemViewHolder -> {
                            // The list and new-widget rows take their cover from
                            // AiGeneratedCoverDisplayHelper. The circle row instead loads
                            // item.imageUrl directly with a circular transform.
                            val imageUrl = AiGeneratedCoverDisplayHelper.resolveCoverImageSource(
                                context = holder.itemView.context,
                                model = item,
                            )
                            Glide.with(holder.itemView.context)
                                .load(imageUrl)
                                .apply(RequestOptions().placeholder(R.drawable.empty_photo))
                                .into(it)
                            holder.bind()
                        }
                        is WidgetCircleItemViewHolder -> {
                            Glide.with(holder.itemView.context).load(item.imageUrl).apply(RequestOptions().transform(
                                GlideCircleTransform()
                            ).placeholder(R.drawable.empty_photo)).into(it)
                            holder.bind()
                        }
                        is NewWidgetViewHolder -> {
                            val imageUrl = AiGeneratedCoverDisplayHelper.resolveCoverImageSource(
                                context = holder.itemView.context,
                                model = item,
                            )
                            Glide.with(holder.itemView.context)
                                .load(imageUrl)
                                .apply(RequestOptions().placeholder(R.drawable.empty_photo))
                                .into(it)
                            holder.bind(item)
                        }
                    }
                }
            } catch (ex: Exception) {
                // Binding errors are ignored
            }

        }
    }

    override fun getItemCount(): Int {
        // For example, with the limit on, 8 items give 5 rows and 3 items give 3. With the limit
        // off, 8 items give 8.
        return if (isLimitSize) {
            if (currentList.size > 5)
                5
            else
                currentList.size
        } else {
            currentList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position is ignored. For example, mType 6 gives type 1 (widget_item_2), 8 gives 2, 10
        // gives 10, and 3 gives 0.
        return when (mType) {
            5, 6 -> 1
            7, 8 -> 2
            10 -> 10
            else -> 0
        }
    }

    /**
     * This fills the shared text, click, colour, badge and visibility state for any
     * WidgetViewHolder. Each view is optional, so any view missing from a layout is skipped.
     */
    private fun bindBasicInfo(holder: WidgetViewHolder, model: CategorySubWidgetModel) {

        holder.textViewWidgetTitle?.setText(model.name)
        holder.textViewWidgetDesc?.setText(model.description)
        holder.textViewWidgetCatagory?.setText(model.groupDesc)
        // The click passes the cover view and a HOME AmplitudeBundle to the navigator, then sends
        // the click URL if the item has one.
        holder.itemView.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                holder.itemView.context,
                model.linkUrl,
                model.name,
                holder.imageViewWidget,
                EventSource.HOME,
                AmplitudeBundle(EventSource.HOME, null, AmplitudeViewStoryDetailBundle(mSequence, mSequenceName))
            )
            model.clickUrl?.let {
                TrackerThirdPartyAPI.getSendData(it)
            }
        }

        if (mDescColor != 0) {
            holder.textViewWidgetDesc?.setTextColor(mDescColor)
        }

        // Both branches set visibility so that a recycled row never keeps the previous item's
        // state. The end-status and badge blocks below do the same.
        if (mIsShowLineSeparator) {
            holder.viewWidgetLineSeparator?.visibility = View.VISIBLE
        } else {
            holder.viewWidgetLineSeparator?.visibility = View.GONE
        }

        if (model.isEnd) {
            holder.imageViewEndStat?.visibility = View.VISIBLE
        } else {
            holder.imageViewEndStat?.visibility = View.GONE
        }

        // Null and NoneExclusive hide the badge.
        holder.badgeExclusive?.setVisibility(
            if (model.exclusiveType != null && model.exclusiveType !== ExclusiveType.NoneExclusive) View.VISIBLE
            else View.GONE
        )
        // The resource is 0 when exclusiveType is null, which clears the image.
        holder.badgeExclusive?.setImageResource(
            model.exclusiveType?.drawableRes ?: 0
        )
        // The AI badge and the cover mask are each shown only when AiGeneratedCoverDisplayHelper
        // allows it for this model.
        holder.imageViewAiCoverBadge?.setVisibility(
            if (AiGeneratedCoverDisplayHelper.shouldShowAiBadge(holder.itemView.context, model, true)) View.VISIBLE
            else View.GONE,
        )
        holder.viewAiCoverMask?.setVisibility(
            if (AiGeneratedCoverDisplayHelper.shouldShowAiCoverMask(holder.itemView.context, model)) View.VISIBLE
            else View.GONE,
        )

        // The start drawables come from the model's content-type and gold-medal resources.
        holder.textViewWidgetTitle?.drawableStart(model.contentTypeDrawableRes)
        holder.textViewWidgetDesc?.drawableStart(model.goldMedalDrawableRes)
    }

    /**
     * Each view is looked up once by id and may be null when the inflated layout lacks that id.
     * This is why bindBasicInfo uses safe calls throughout.
     */
    open class WidgetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewWidgetTitle: DrawableTextView? = itemView.findViewById(R.id.textViewWidgetTitle) as DrawableTextView?
        val textViewWidgetDesc: DrawableTextView? = itemView.findViewById(R.id.textViewWidgetDesc) as DrawableTextView?
        val textViewWidgetCatagory: TextView? = itemView.findViewById(R.id.textViewWidgetCatagory) as TextView?
        val imageViewWidget: ImageView? = itemView.findViewById(R.id.imageViewWidget) as ImageView?
        val viewWidgetLineSeparator: View? = itemView.findViewById(R.id.viewWidgetLineSeparator)
        val imageViewEndStat: ImageView? = itemView.findViewById(R.id.imageViewEndStat) as ImageView?
        val badgeExclusive: ImageView? = itemView.findViewById(R.id.badgeExclusive) as ImageView?
        val imageViewAiCoverBadge: ImageView? = itemView.findViewById(R.id.imageViewAiCoverBadge) as ImageView?
        val viewAiCoverMask: View? = itemView.findViewById(R.id.viewAiCoverMask)

    }

    companion object
}
