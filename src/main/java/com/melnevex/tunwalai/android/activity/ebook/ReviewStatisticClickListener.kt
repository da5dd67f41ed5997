/*
 * Routes taps on review-statistic items to the activity. Only the category item does anything;
 * every other item type is ignored.
 */
package com.melnevex.tunwalai.android.activity.ebook

import com.melnevex.tunwalai.android.adapter.EBookReviewStatisticInfoAdapter
import com.melnevex.tunwalai.android.view_holder.EBookInfoStatisticViewHolder

class ReviewStatisticClickListener(private val activity: EbookDetailActivityV2) :
    EBookReviewStatisticInfoAdapter.OnClickItem {

    override fun onClickReviewItem(itemClickType: EBookInfoStatisticViewHolder.TYPE) {
        when (itemClickType) {
            EBookInfoStatisticViewHolder.TYPE.TYPE_CATEGORY -> {
                activity.openCategory()
            }

            else -> { /* no-op */
            }
        }
    }
}
