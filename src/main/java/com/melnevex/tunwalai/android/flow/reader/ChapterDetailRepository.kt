package com.melnevex.tunwalai.android.flow.reader

import com.melnevex.shared.models.ChapterDetailModel

import io.reactivex.Single

/**
 * execute is keyed by melnevexNumericId and executeComic by userId; both also take chapterId.
 */
interface ChapterDetailRepository {
    fun execute(melnevexNumericId: String, chapterId: String): Single<ChapterDetailModel>
    fun executeComic(userId: String, chapterId: String): Single<ChapterDetailModel>
}
