/*
 * Contract shared by the local and remote chapter detail sources, each returning a Single of
 * ChapterDetailModel.
 */
package com.melnevex.tunwalai.android.flow.reader

import com.melnevex.shared.models.ChapterDetailModel

import io.reactivex.Single

interface ChapterDetailDataSource {
    fun getChapterDetail(melnevexNumericId: String, chapterId: String): Single<ChapterDetailModel>
    fun getChapterComicDetail(userId: String, chapterId: String): Single<ChapterDetailModel>
}
