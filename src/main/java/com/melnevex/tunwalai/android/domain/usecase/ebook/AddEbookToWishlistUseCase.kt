/*
 * Adds an ebook to a user's wishlist through the repository and reduces the outcome to a Boolean.
 */
package com.melnevex.tunwalai.android.domain.usecase.ebook

import com.melnevex.shared.models.ebook.AddEbookToWishlistRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.data.repository.ebook.AddEbookToWishlistRepository

class AddEbookToWishlistUseCase(
    private val repository: AddEbookToWishlistRepository,
) : FlowUseCase<AddEbookToWishlistRequestModel, Boolean>() {

    /**
     * A null repository result counts as failure, so it yields false.
     */
    override suspend fun execute(params: AddEbookToWishlistRequestModel): Boolean =
        repository.addToWishlist(params.melnevexId, params.ebookId)?.isSuccess ?: false
}
