/*
 * Sealed root for screen states; implementations must share this package and module.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.model

sealed interface EbookDetailUiState
