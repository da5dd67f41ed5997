/*
 * Stateless singleton EbookDetailUiState carrying no data; every reference is the same instance.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.model

object EbookDetailEmptyUiState : EbookDetailUiState
