/*
 * Maps the last sliding-page state to the adapter position to capture: expanded adds the offset to
 * the current position, collapsed states read the tag only when it is an Int, and end-page or
 * dragging give null.
 */
package com.melnevex.tunwalai.android.view

internal fun resolveSlidingPageCapturePosition(
    lastState: SlidingPageLayout.STATE,
    adapterPosition: Int,
    targetTag: Any?,
    expandedPositionOffset: Int,
): Int? {
    return when (lastState) {
        SlidingPageLayout.STATE.EXPANDED -> adapterPosition + expandedPositionOffset
        SlidingPageLayout.STATE.COLLAPSED_PREVIOUS,
        SlidingPageLayout.STATE.COLLAPSED_NEXT,
        -> targetTag as? Int
        SlidingPageLayout.STATE.END_PAGE,
        SlidingPageLayout.STATE.DRAGGING,
        -> null
    }
}
