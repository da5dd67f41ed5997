/*
 * Stateless singleton EbookDetailUiState for loading; it carries no data to show.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.model

object EbookDetailLoadingUiState : EbookDetailUiState
