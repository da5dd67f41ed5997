/*
 * Binds one blog card in a RecyclerView from a possibly null CategorySubWidgetModel. The name and
 * description fill the two text views, and Glide loads the image with a placeholder and center
 * crop. Tapping the card opens the model's link by scheme.
 */
package com.melnevex.tunwalai.android.view_holder

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhWidgetBlogContentItemBinding
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class WidgetBlogContentViewHolder(val binding: VhWidgetBlogContentItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    @SuppressLint("SetTextI18n")
    fun bind(categoryInfo: CategorySubWidgetModel?) {
        // A null model or a null field gives empty text, so a recycled view never keeps the
        // previous item's value.
        binding.textView.text = categoryInfo?.name ?: ""
        binding.textViewDate.text = categoryInfo?.description ?: ""
        Glide.with(itemView.context)
            .load(categoryInfo?.imageUrl)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.tun_card_blog_list_drawable_7f0805f3)
                    .centerCrop()
            )
            .into(binding.imageView)
        binding.layoutBlog.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context,
                categoryInfo?.linkUrl ?: "",
                categoryInfo?.name ?: ""
            )
        }
    }
}
