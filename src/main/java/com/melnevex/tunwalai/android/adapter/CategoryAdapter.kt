package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategoryModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate

/**
 * The stories of one category, a page at a time: addList appends the next page after the ones
 * already shown. Rows use the top-chart row layout without a rank; a tapped row opens the story,
 * tracked with the source and bundle the category screen set.
 */
class CategoryAdapter : RecyclerView.Adapter<TopchartAdapter.WidgetViewHolder>() {

    /** Every story loaded so far, in page order; its size is the offset of the next page. */
    val items: MutableList<CategoryModel> = mutableListOf()

    private var source: AmplitudeTrackingController.EventSource? = null
    private var amplitudeBundle: AmplitudeBundle? = null

    fun setSource(source: AmplitudeTrackingController.EventSource?) {
        this.source = source
    }

    fun setAmplitudeBundle(amplitudeBundle: AmplitudeBundle?) {
        this.amplitudeBundle = amplitudeBundle
    }

    fun addList(list: List<CategoryModel>?) {
        if (list.isNullOrEmpty()) return
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopchartAdapter.WidgetViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_topchart, parent, false)
        return TopchartAdapter.WidgetViewHolder(view).apply {
            // A category list has no ranking, so the rank and key columns stay hidden.
            txtRankNumber?.visibility = View.GONE
            viewKeyTextView?.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TopchartAdapter.WidgetViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.picImageView?.let {
            Glide.with(context).load(item.imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.bg_placholder_image_03))
                .into(it)
        }
        holder.txtTitle?.text = item.title
        holder.txtSubTitle?.text = item.authorName
        holder.updateDateTextView?.text = item.getUpdateDateText(context)
        holder.badgeView?.visibility = if (item.isNew) View.VISIBLE else View.INVISIBLE
        holder.viewCountTextView?.text = "" + item.allDayViewCount
        holder.rootView?.setOnClickListener {
            // The new flag is cleared before opening; the badge hides when the row is rebound.
            item.setIsNew(false)
            ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                context,
                item.id,
                item.title ?: "",
                source = source,
                amplitudeBundle = amplitudeBundle
            )
        }
    }
}
