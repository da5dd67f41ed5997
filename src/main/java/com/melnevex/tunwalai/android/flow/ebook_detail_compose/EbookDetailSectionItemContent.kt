/*
 * Renders one entry of a lazy ebook-detail list: the caller passes the row index, and the section
 * kind at that index picks which section composable to draw. The class holds the ordered section
 * list, the screen state and the click callbacks, and passes each callback through to the section
 * that uses it. Every branch casts the state to EbookDetailSuccessUiState, so an instance must
 * only be invoked while that state is current; any other state throws ClassCastException.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.flow.ebook_detail_compose.component.EbookDetailContentSection
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.component.EbookDetailIntroductionSection
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.component.EbookDetailMetadataSection
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.component.EbookDetailPromotionSection
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.component.EbookDetailSectionDivider
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailPromotionAction
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailSection
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailUiState
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.promotion.EbookRelatedNovelSection
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.related.EbookDetailHorizontalListSection
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.review.EbookDetailRatingSection

/**
 * The order of items sets the on-screen order of sections, and one instance serves every row of
 * the list.
 */
internal class EbookDetailSectionItemContent(
    private val items: List<EbookDetailSection>,
    private val uiState: EbookDetailUiState,
    private val onKeywordClick: (String) -> Unit,
    private val onPromotionClick: (EbookDetailPromotionAction) -> Unit,
    private val onRelatedEbookClick: (String) -> Unit,
    private val onSeeAllRelatedEbooksClick: () -> Unit,
    private val onPintoClick: (String) -> Unit,
    private val onSeeAllPintoClick: () -> Unit,
    private val onPintoInfoClick: () -> Unit,
    private val onRelatedNovelClick: (String) -> Unit,
    private val onWriteReviewClick: () -> Unit,
    private val onSeeAllReviewClick: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws IndexOutOfBoundsException.
        val section = items[index]
        // Each row starts with a 12dp gap. Index 0 gets only this gap, while index 2 gets the gap,
        // a divider and a second 12dp gap before its content.
        Spacer(modifier = Modifier.height(12.dp))
        // Every section after the first is separated by a divider
        if (index > 0) {
            EbookDetailSectionDivider()
            Spacer(modifier = Modifier.height(12.dp))
        }
        when (section) {
            EbookDetailSection.Intro -> EbookDetailIntroductionSection(
                segments = (uiState as EbookDetailSuccessUiState).content.introductionSegments
            )

            EbookDetailSection.DetailContent -> EbookDetailContentSection(
                uiModel = (uiState as EbookDetailSuccessUiState).content,
                onKeywordClick = onKeywordClick
            )

            // When relatedNovel is null, no section content is drawn, but the gap and divider
            // above are still emitted.
            EbookDetailSection.RelatedNovel -> {
                val related = (uiState as EbookDetailSuccessUiState).relatedNovel
                if (related != null) {
                    EbookRelatedNovelSection(
                        uiModel = related,
                        onClick = onRelatedNovelClick
                    )
                }
            }

            EbookDetailSection.Promotion -> EbookDetailPromotionSection(
                promotions = (uiState as EbookDetailSuccessUiState).content.promotionLabels,
                onPromotionClick = onPromotionClick
            )

            EbookDetailSection.Metadata -> EbookDetailMetadataSection(
                uiModel = (uiState as EbookDetailSuccessUiState).content
            )

            // As with the related novel, a null rating leaves only the gap and divider for this
            // row.
            EbookDetailSection.Review -> {
                val rating = (uiState as EbookDetailSuccessUiState).rating
                if (rating != null) {
                    EbookDetailRatingSection(
                        uiModel = rating,
                        onWriteReviewClick = onWriteReviewClick,
                        onSeeAllReviewClick = onSeeAllReviewClick
                    )
                }
            }

            // The title's count is the size of the list being shown, so four related ebooks put 4
            // in the parentheses.
            EbookDetailSection.Series -> EbookDetailHorizontalListSection(
                title = "เล่มอื่นๆ ในซีรีส์ (${(uiState as EbookDetailSuccessUiState).relatedEbooks.size})",
                items = (uiState as EbookDetailSuccessUiState).relatedEbooks,
                onItemClick = onRelatedEbookClick,
                onSeeAllClick = onSeeAllRelatedEbooksClick.takeIf {
                    (uiState as EbookDetailSuccessUiState).relatedEbooks.size > 3
                }
            )

            // Unlike the series row, the title count comes from pintoTotalCount rather than from
            // pintoEbooks.size, so the number shown can differ from the number of items listed.
            EbookDetailSection.Pinto -> EbookDetailHorizontalListSection(
                title = "ฉบับอีบุ๊กในปิ่นโต (${(uiState as EbookDetailSuccessUiState).pintoTotalCount})",
                items = (uiState as EbookDetailSuccessUiState).pintoEbooks,
                onItemClick = onPintoClick,
                onSeeAllClick = onSeeAllPintoClick.takeIf {
                    (uiState as EbookDetailSuccessUiState).pintoTotalCount > 10
                },
                onInfoClick = onPintoInfoClick,
                isListStyle = true
            )
        }
    }
}
