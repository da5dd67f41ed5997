/*
 * Binds one writer entry of a category widget: the profile picture with its frame and badge, the
 * name, the view count, and a row tap that opens the entry's linkUrl through ActivityNavigate.
 */
package com.melnevex.tunwalai.android.view_holder

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.databinding.VhGoldenCoinWriterBinding
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class GoldenCoinWriterItemViewHolder(binding: VhGoldenCoinWriterBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds the model from the last setInfo call; null until the first call.
     */
    var mCategorySubWidgetModel: CategorySubWidgetModel? = null
    val binding: VhGoldenCoinWriterBinding

    fun setInfo(categorySubWidgetModel: CategorySubWidgetModel) {
        mCategorySubWidgetModel = categorySubWidgetModel
        binding.profileView.setImageUrl(categorySubWidgetModel.imageUrl)
        binding.profileView.setFrameUrl(mCategorySubWidgetModel?.profileAssets?.profileFrameUrl)
        binding.profileView.setBadgeUrl(mCategorySubWidgetModel?.profileAssets?.profileBadgeUrl)
        // An empty or null name clears the current text.
        if (!TextUtils.isEmpty(mCategorySubWidgetModel?.name)) {
            binding.textViewWriterName.setText(mCategorySubWidgetModel?.name)
        } else {
            binding.textViewWriterName.text = ""
        }
        // A null viewCount shows an empty text rather than 0.
        if (mCategorySubWidgetModel?.viewCount != null) {
            binding.textViewWriterPoint.text = (mCategorySubWidgetModel?.viewCount ?: 0).toString()
        } else {
            binding.textViewWriterPoint.text = ""
        }
        // The click uses the model passed to this call, not the mCategorySubWidgetModel field, and
        // passes its linkUrl and name.
        itemView.setOnClickListener { view ->
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context,
                categorySubWidgetModel.linkUrl,
                categorySubWidgetModel.name
            )
        }
    }

    /**
     * binding is a val without an initializer, so it must be assigned here from the constructor
     * argument before setInfo can use it.
     */
    init {
        this.binding = binding
    }
}
