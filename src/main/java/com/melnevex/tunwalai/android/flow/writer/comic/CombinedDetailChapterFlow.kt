/*
 * Merges six upstream flows into one CombineDetailChapter value and emits a new value whenever any
 * source emits, once every source has emitted at least once. The array is positional: slot 0 holds
 * the comic detail, 1 the chapter list, 2 the ordering, 3 and 4 the price lists, and 5 the
 * promotion response. Each collect call runs combine again over the same flows.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.models.comic.ComicChapterData
import com.melnevex.shared.models.comic.EditComicDetailResponseModel
import com.melnevex.shared.models.writer.WriterPromotionResponseModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedDetailChapterFlow(private val flows: Array<Flow<*>>) :
    Flow<EditComicDetailViewModel.CombineDetailChapter> {
    override suspend fun collect(collector: FlowCollector<EditComicDetailViewModel.CombineDetailChapter>) {
        combine(*flows) {
            // The casts fail with ClassCastException when a slot carries another type, and the
            // list casts are unchecked, so wrong element types only fail later when the elements
            // are read.
            val item0 = it[0] as EditComicDetailResponseModel
            val item1 = it[1] as List<ComicChapterData>
            val item2 = it[2] as ChapterOrdering
            val item3 = it[3] as List<ComicEpisodePriceInfoData>
            val item4 = it[4] as List<ComicChapterPriceInfoData>
            val item5 = it[5] as WriterPromotionResponseModel
            EditComicDetailViewModel.CombineDetailChapter(
                editComicDetail = item0,
                chapter = item1,
                chapterOrdering = item2,
                episodePriceInfoData = item3,
                chapterPriceInfoData = item4,
                promotionResponseModel = item5
            )
        }.collect(collector)
    }
}
