/*
 * Shows one recommended ebook in a list cell: the cover is loaded with Glide, then the title and
 * the optional writer name are tinted with the color resource given to the constructor. When the
 * cover is ready, the host activity resumes its postponed enter transition, so this cell can hold
 * an opening animation until its image exists. A tap first tells the adapter's listener to turn
 * auto mode off, then opens the ebook detail screen with the tracking source and category name
 * passed to bind.
 */
package com.melnevex.tunwalai.android.view_holder

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter
import com.melnevex.tunwalai.android.databinding.VhEbookRecommendListItemBinding
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class EbookRecommendListViewHolder(
    private val binding: VhEbookRecommendListItemBinding,
    @ColorRes private val textColor: Int
) : RecyclerView.ViewHolder(binding.root) {

    private var mData: EbookCategoryInfo? = null

    fun bind(data: EbookCategoryInfo?, hideWriterName: Boolean, mEventSource: AmplitudeTrackingController.EventSource?, mAmpCategoryName: String?, eventListener: ReaderRecommendAdapter.onEbookRecommendListener?) {
        mData = data
        Glide.with(itemView)
            .load(data?.coverImageUrl)
            .listener(object : RequestListener<Drawable?> {
                // Returning false leaves the failure to Glide, so the placeholder set in the
                // options below stays in the view.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                // Runs once the cover drawable is ready; it expects the holder's context to be an
                // AppCompatActivity, because of the cast that follows.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    (itemView.context as AppCompatActivity).supportStartPostponedEnterTransition()
                    // False means the event is not consumed, so Glide still puts the drawable into
                    // imageViewCover itself.
                    return false
                }
            })
            .apply(RequestOptions().placeholder(R.drawable.img_noimage_928).centerCrop())
            .into(binding.imageViewCover)
        binding.textViewTitle.text = data?.title
        // textColor is a resource id, so it is resolved through the context on every bind and
        // follows the current theme resources.
        binding.textViewTitle.setTextColor(ContextCompat.getColor(itemView.context, textColor))
        binding.textViewWriterName.setTextColor(ContextCompat.getColor(itemView.context, textColor))
        // Holders are recycled, so both branches set visibility explicitly; GONE also removes the
        // writer line's space from the layout.
        if (hideWriterName) {
            binding.textViewWriterName.visibility = View.GONE
        } else {
            binding.textViewWriterName.visibility = View.VISIBLE
            binding.textViewWriterName.text = data?.authorName
        }

        itemView.setOnClickListener {
            eventListener?.onAutoOff()
            // The id becomes a String, or null when data or its id is missing, and the category
            // name goes out as the recommend argument.
            ActivityNavigate.getInstance().onOpenEbookDetailActivity(itemView.context, data?.id?.toString(), null, null, data?.coverImageUrl, null, mEventSource, recommend = mAmpCategoryName)
        }
    }

}
