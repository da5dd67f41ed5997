package com.melnevex.tunwalai.android.flow.ebook_detail_compose.model

/**
 * Error variant of EbookDetailUiState; message is the text shown above the retry button.
 */
data class EbookDetailErrorUiState(
    val message: String,
) : EbookDetailUiState
