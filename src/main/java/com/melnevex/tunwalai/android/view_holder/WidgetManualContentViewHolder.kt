/*
 * Binds a manual content tile. Glide loads the model's image into the single image view, and
 * tapping that image opens the model's link by scheme with its name as the title.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhWidgetManualContentItemBinding
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class WidgetManualContentViewHolder(val binding: VhWidgetManualContentItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CategorySubWidgetModel?) {
        // DiskCacheStrategy.RESOURCE caches only the decoded, transformed image on disk, not the
        // original download; the placeholder shows until loading ends.
        Glide.with(itemView.context)
            .load(item?.imageUrl)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.widget_manual_content_view_holder_drawable_7f080931)
            )
            .into(binding.imageView)
        // Only the image is clickable, not the whole item view.
        binding.imageView.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context,
                item?.linkUrl ?: "",
                item?.name ?: ""
            )
        }
    }
}
