/*
 * Opens the discount setup screen for a comic through the activity's result launcher. It passes
 * the current published flag and whether any chapter is paid or promotionally free.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.models.home.StoryType
import com.melnevex.tunwalai.android.activity.SetDiscountStoryActivity
import com.melnevex.tunwalai.android.flow.writer.comic.adapter.EditComicDetailDiscountViewHolder

class DiscountClickListener(val activity: EditComicDetailActivity) :
    EditComicDetailDiscountViewHolder.OnDiscountClickListener {
    override fun onDiscountClick(storyId: String, discountTier: Int) {
        val isPublished = activity.editComicDetailViewModel.isPublished.value
        // True when any loaded chapter has a coin price or a free option marked as promotion; a
        // null chapter list gives false.
        val isHaveKey = activity.editComicDetailViewModel.editComicDetailChapterList
            .value
            ?.any { item ->
                item.purchaseOptions.coin != null ||
                        item.purchaseOptions.free?.isPromotion == true
            } ?: false
        activity.discountLauncher.launch(
            SetDiscountStoryActivity.getIntent(
                activity,
                storyId,
                discountTier,
                isPublished,
                isHaveKey,
                StoryType.COMIC
            )
        )
    }
}
