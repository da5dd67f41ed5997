/*
 * Models the loaded ebook detail screen as one EbookDetailUiState case; promotion, related novel
 * and rating may be absent.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.model

/**
 * pintoTotalCount is held apart from pintoEbooks, so it can differ from that list's size.
 */
data class EbookDetailSuccessUiState(
    val ebookId: String,
    val header: EbookDetailHeaderUiModel,
    val content: EbookDetailContentUiModel,
    val salePromotion: EbookDetailSalePromotionUiModel?,
    val relatedNovel: EbookRelatedNovelUiModel?,
    val rating: EbookDetailRatingUiModel?,
    val relatedEbooks: List<EbookDetailItemUiModel>,
    val pintoEbooks: List<EbookDetailItemUiModel>,
    val pintoTotalCount: Int,
    val bottomBar: EbookDetailBottomBarUiModel,
) : EbookDetailUiState
