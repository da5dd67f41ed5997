/*
 * Binds one popup banner. Glide loads the banner image. A tap opens the model's link by scheme,
 * or, when there is no link, opens a dialog activity that gets the banner's image URLs.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.PopupBannerImageUrlActivityDialog
import com.melnevex.tunwalai.android.databinding.VhPopupBannerListBinding
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class WidgetPopupBannerListViewHolder(val binding : VhPopupBannerListBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: CategorySubWidgetModel?) {

        Glide.with(itemView)
            .load(data?.imageUrl)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.widget_manual_content_view_holder_drawable_7f080931)
            )
            .into(binding.imageViewBanner)

        itemView.setOnClickListener {
            // isNullOrEmpty treats a null model and a null or empty linkUrl alike as no link, so
            // all those cases go to the image dialog.
            if (data?.linkUrl.isNullOrEmpty()) {
                val intent = Intent(itemView.context, PopupBannerImageUrlActivityDialog::class.java)
                // A null model or null imageUrls sends an empty list under the key bannerUrlList.
                intent.putExtra("bannerUrlList", ArrayList(data?.imageUrls ?: arrayListOf()))
                itemView.context.startActivity(intent)
            } else {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    itemView.context,
                    data?.linkUrl,
                    ""
                )
            }
        }
    }
}
