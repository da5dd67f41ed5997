/*
 * Binds one writer rank row in the ebook layout: a 1-based rank badge, the profile image with its
 * frame and badge URLs, the name, and a tap that opens the model's link by scheme. The model is
 * kept in mCategorySubWidgetModel after each bind.
 */
package com.melnevex.tunwalai.android.view_holder

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.databinding.VhAuthorNewRankEbookBinding
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class WriterRankEbookViewHolder(val binding: VhAuthorNewRankEbookBinding) : RecyclerView.ViewHolder(binding.root) {

    var mCategorySubWidgetModel: CategorySubWidgetModel? = null
    var mIsShowCoin = true

    @SuppressLint("SetTextI18n")
    fun setInfo(categorySubWidgetModel: CategorySubWidgetModel?, displayPosition: Int) {
        mCategorySubWidgetModel = categorySubWidgetModel
        // displayPosition is zero-based and comes from the caller, not the adapter position, so 0
        // shows "1".
        binding.textViewBadgeNewRankPos.text = (displayPosition + 1).toString()
        binding.profileView.setImageUrl(mCategorySubWidgetModel?.imageUrl)
        binding.profileView.setFrameUrl(mCategorySubWidgetModel?.profileAssets?.profileFrameUrl)
        binding.profileView.setBadgeUrl(mCategorySubWidgetModel?.profileAssets?.profileBadgeUrl)
        binding.textViewNewRankTitle.text = mCategorySubWidgetModel?.name ?: ""
        // The listener captures the bind-time parameter, which is the same model stored in the
        // field, and each bind replaces the previous listener.
        binding.root.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context,
                categorySubWidgetModel?.linkUrl,
                categorySubWidgetModel?.name
            )
        }
    }

    fun setShowCoin(isShowCoin: Boolean) {
        mIsShowCoin = isShowCoin
    }
}
