package com.melnevex.tunwalai.android.flow.review

/**
 * The view types of the all-review list. Its ConcatAdapter shares one view-type space across the
 * header, own-review and review adapters, so each [type] is distinct; none is 0, the type a
 * load-state footer uses. The order follows the list: header first, then the user's own review,
 * then the reviews.
 */
enum class ReviewItemViewType(val type: Int) {
    Header(1),
    MyReview(2),
    ReviewItem(3),
}
