/*
 * Holds a free-claim outcome as a success flag with a message.
 */
package com.melnevex.tunwalai.android.usecase.ebook_detail.model

data class EbookFreeClaimResult(
    val isSuccess: Boolean,
    val message: String,
)
