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
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailItemUiModel
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailSection
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailUiState
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookRelatedNovelUiModel
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.promotion.EbookRelatedNovelSection
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.related.EbookDetailHorizontalListSection
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.review.EbookDetailRatingSection

/**
 * Item content for a lazy list: called with the item scope and the position of the section to
 * draw.
 */
private class EbookDetailSectionItemContent(
    private val items: List<EbookDetailSection>,
    private val uiState: EbookDetailUiState,
    private val onKeywordClick: (String) -> Unit,
    private val onPromotionClick: (String) -> Unit,
    private val onRelatedEbookClick: (EbookDetailItemUiModel) -> Unit,
    private val onSeeAllRelatedEbooksClick: () -> Unit,
    private val onPintoClick: (EbookDetailItemUiModel) -> Unit,
    private val onSeeAllPintoClick: () -> Unit,
    private val onPintoInfoClick: () -> Unit,
    private val onRelatedNovelClick: (EbookRelatedNovelUiModel) -> Unit,
    private val onWriteReviewClick: () -> Unit,
    private val onSeeAllReviewClick: () -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or this throws.
        val section = items[index]
        // The top gap is added for every section, the first included; only the divider depends on
        // the position.
        Spacer(modifier = Modifier.height(12.dp))
        // Every section after the first is separated by a divider
        if (index > 0) {
            EbookDetailSectionDivider()
            Spacer(modifier = Modifier.height(12.dp))
        }
        // Every branch casts uiState to EbookDetailSuccessUiState, so this content assumes the
        // success state; any other state throws ClassCastException.
        when (section) {
            EbookDetailSection.Intro -> EbookDetailIntroductionSection(
                paragraphs = (uiState as EbookDetailSuccessUiState).content.introductionSegments
            )

            EbookDetailSection.DetailContent -> EbookDetailContentSection(
                uiModel = (uiState as EbookDetailSuccessUiState).content,
                onKeywordClick = onKeywordClick
            )

            // When relatedNovel is null, this section adds nothing of its own.
            EbookDetailSection.RelatedNovel -> {
                val related = (uiState as EbookDetailSuccessUiState).relatedNovel
                if (related != null) {
                    EbookRelatedNovelSection(
                        card = related,
                        onCardClick = onRelatedNovelClick
                    )
                }
            }

            EbookDetailSection.Promotion -> EbookDetailPromotionSection(
                chips = (uiState as EbookDetailSuccessUiState).content.promotionLabels,
                onChipClick = onPromotionClick
            )

            EbookDetailSection.Metadata -> EbookDetailMetadataSection(
                uiState = (uiState as EbookDetailSuccessUiState).content
            )

            // When rating is null, this section adds nothing of its own.
            EbookDetailSection.Review -> {
                val rating = (uiState as EbookDetailSuccessUiState).rating
                if (rating != null) {
                    EbookDetailRatingSection(
                        rating = rating,
                        onWriteReviewClick = onWriteReviewClick,
                        onSeeAllClick = onSeeAllReviewClick
                    )
                }
            }

            // The count in the title is the list size. takeIf passes null unless there are more
            // than 3 books: 4 books pass the see-all action, 3 pass null.
            EbookDetailSection.Series -> EbookDetailHorizontalListSection(
                title = "เล่มอื่นๆ ในซีรีส์ (${(uiState as EbookDetailSuccessUiState).relatedEbooks.size})",
                items = (uiState as EbookDetailSuccessUiState).relatedEbooks,
                onCardClick = onRelatedEbookClick,
                onTrailingClick = onSeeAllRelatedEbooksClick.takeIf {
                    (uiState as EbookDetailSuccessUiState).relatedEbooks.size > 3
                }
            )

            // The title uses pintoTotalCount, not the size of pintoEbooks. See-all is passed only
            // when the total is above 10, so a total of 11 passes it and 10 passes null.
            EbookDetailSection.Pinto -> EbookDetailHorizontalListSection(
                title = "ฉบับอีบุ๊กในปิ่นโต (${(uiState as EbookDetailSuccessUiState).pintoTotalCount})",
                items = (uiState as EbookDetailSuccessUiState).pintoEbooks,
                onCardClick = onPintoClick,
                onTrailingClick = onSeeAllPintoClick.takeIf {
                    (uiState as EbookDetailSuccessUiState).pintoTotalCount > 10
                },
                onSubtitleClick = onPintoInfoClick,
                showSubtitleArrow = true
            )
        }
    }
}
