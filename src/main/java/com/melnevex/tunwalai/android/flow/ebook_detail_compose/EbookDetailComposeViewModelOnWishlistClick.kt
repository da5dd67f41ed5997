/*
 * Sends a wishlist add or remove request for an ebook and reports the outcome. previous is the
 * wishlist state before the click: false means add, true means remove.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import com.melnevex.tunwalai.android.common.domain.Result
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailShowMessageEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailWishlistAddedEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailWishlistRemovedEvent
import com.melnevex.tunwalai.android.usecase.ebook_detail.EbookWishlistParams

internal suspend fun EbookDetailComposeViewModel.onWishlistClick(melnevexId: Int, ebookId: Int, previous: Boolean) {
    val params = EbookWishlistParams(melnevexId, ebookId)
    val hasError = if (!previous) {
        val result = addEbookWishlistUseCase(params)
        // A Success carrying false counts as an error, the same as a Failure.
        result is Result.Failure || (result is Result.Success && !result.data)
    } else {
        val result = removeEbookWishlistUseCase(params)
        result is Result.Failure || (result is Result.Success && !result.data)
    }
    if (hasError) {
        // Sets the wishlist state back to previous before showing the error message.
        updateWishlist(previous)
        emit(EbookDetailShowMessageEvent("อัปเดต Wishlist ไม่สำเร็จ กรุณาลองใหม่"))
        return
    }
    if (!previous) {
        // Without a loaded detail the add is neither tracked nor announced.
        val ebookDetail = currentDetail ?: return
        trackAddEbookToWishlist(ebookDetail)
        emit(EbookDetailWishlistAddedEvent)
    } else {
        emit(EbookDetailWishlistRemovedEvent)
    }
}
