/*
 * Requests a story's chapters and their statistics separately, then zips them into one
 * ListChaptersModel, pairing each chapter with its statistic by chapter id.
 */
package com.melnevex.tunwalai.android.flow.story_detail

import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.v2.chapter.ChapterStatisticInfo
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.tunwalai.android.api.CatalogV2API
import io.reactivex.Single

class AutoPriceStoryInteractor {

    fun getChapterAll(storyId: String): Single<ListChaptersModel> {
        // An error becomes an empty list, so the zip still emits, giving a model with no items.
        val chapterListSingle = CatalogV2API.apiService.getStoryChaptersV2All(storyId)
            .map { it.data.items }
            .onErrorReturnItem(emptyList<StoryChapterV2>())
        // If ids repeat, associateBy keeps the last entry; an error becomes an empty map, leaving
        // every chapter without a statistic.
        val chapterStatisticSingle = CatalogV2API.apiService.getChapterAllStatistic(storyId)
            .map { response ->
                response.data.items.associateBy { it.id }
            }
            .onErrorReturnItem(emptyMap<Int, ChapterStatisticInfo>())

        return Single.zip(
            chapterListSingle,
            chapterStatisticSingle
        ) { chapters, statisticsById ->
            ListChaptersModel().apply {
                items = chapters.map { chapter ->
                    chapter.parseToChapterModel().apply {
                        // Receives null when no statistic has this chapter's id.
                        setStatisticFromV2(statisticsById[chapter.id])
                    }
                }.toMutableList()
            }
        }
    }
}
